package com.gartelor.commonlibrary;

public final class R {
  private R() {}

  public static final class array {
    public static final int markArray_align = 0x7f030000;

    public static final int markArray_align_integral = 0x7f030001;

    public static final int markArray_light = 0x7f030002;

    private array() {}
  }

  public static final class attr {
    public static final int rsb_gravity = 0x7f04046e;

    public static final int rsb_indicator_arrow_size = 0x7f04046f;

    public static final int rsb_indicator_background_color = 0x7f040470;

    public static final int rsb_indicator_drawable = 0x7f040471;

    public static final int rsb_indicator_height = 0x7f040472;

    public static final int rsb_indicator_margin = 0x7f040473;

    public static final int rsb_indicator_padding_bottom = 0x7f040474;

    public static final int rsb_indicator_padding_left = 0x7f040475;

    public static final int rsb_indicator_padding_right = 0x7f040476;

    public static final int rsb_indicator_padding_top = 0x7f040477;

    public static final int rsb_indicator_radius = 0x7f040478;

    public static final int rsb_indicator_show_mode = 0x7f040479;

    public static final int rsb_indicator_text_color = 0x7f04047a;

    public static final int rsb_indicator_text_orientation = 0x7f04047b;

    public static final int rsb_indicator_text_size = 0x7f04047c;

    public static final int rsb_indicator_width = 0x7f04047d;

    public static final int rsb_max = 0x7f04047e;

    public static final int rsb_min = 0x7f04047f;

    public static final int rsb_min_interval = 0x7f040480;

    public static final int rsb_mode = 0x7f040481;

    public static final int rsb_orientation = 0x7f040482;

    public static final int rsb_progress_color = 0x7f040483;

    public static final int rsb_progress_default_color = 0x7f040484;

    public static final int rsb_progress_drawable = 0x7f040485;

    public static final int rsb_progress_drawable_default = 0x7f040486;

    public static final int rsb_progress_height = 0x7f040487;

    public static final int rsb_progress_radius = 0x7f040488;

    public static final int rsb_step_auto_bonding = 0x7f040489;

    public static final int rsb_step_color = 0x7f04048a;

    public static final int rsb_step_drawable = 0x7f04048b;

    public static final int rsb_step_height = 0x7f04048c;

    public static final int rsb_step_radius = 0x7f04048d;

    public static final int rsb_step_width = 0x7f04048e;

    public static final int rsb_steps = 0x7f04048f;

    public static final int rsb_thumb_drawable = 0x7f040490;

    public static final int rsb_thumb_height = 0x7f040491;

    public static final int rsb_thumb_inactivated_drawable = 0x7f040492;

    public static final int rsb_thumb_scale_ratio = 0x7f040493;

    public static final int rsb_thumb_width = 0x7f040494;

    public static final int rsb_tick_mark_gravity = 0x7f040495;

    public static final int rsb_tick_mark_in_range_text_color = 0x7f040496;

    public static final int rsb_tick_mark_layout_gravity = 0x7f040497;

    public static final int rsb_tick_mark_mode = 0x7f040498;

    public static final int rsb_tick_mark_number = 0x7f040499;

    public static final int rsb_tick_mark_orientation = 0x7f04049a;

    public static final int rsb_tick_mark_text_array = 0x7f04049b;

    public static final int rsb_tick_mark_text_color = 0x7f04049c;

    public static final int rsb_tick_mark_text_margin = 0x7f04049d;

    public static final int rsb_tick_mark_text_size = 0x7f04049e;

    private attr() {}
  }

  public static final class bool {
    public static final int isReleaseVersion = 0x7f050005;

    private bool() {}
  }

  public static final class color {
    public static final int base_text_color = 0x7f06002b;

    public static final int colorAccent = 0x7f06004c;

    public static final int colorGreen50 = 0x7f06004d;

    public static final int colorPrimary = 0x7f06004e;

    public static final int colorPrimaryDark = 0x7f06004f;

    public static final int colorProgress = 0x7f060050;

    public static final int colorProgressDefault = 0x7f060051;

    public static final int dialog_bg = 0x7f06008b;

    public static final int rsbColorSeekBar = 0x7f060381;

    public static final int rsbColorSeekBarDefault = 0x7f060382;

    public static final int rsbColorThumbBorder = 0x7f060383;

    public static final int rsbColorThumbDefault = 0x7f060384;

    public static final int rsbColorThumbPressed = 0x7f060385;

    private color() {}
  }

  public static final class drawable {
    public static final int rsb_default_thumb = 0x7f08023e;

    public static final int shape_loading_bg = 0x7f08027c;

    public static final int thumb_activated = 0x7f0802ac;

    public static final int thumb_default = 0x7f0802ad;

    public static final int thumb_green_alpha = 0x7f0802ae;

    private drawable() {}
  }

  public static final class id {
    public static final int alwaysHide = 0x7f090051;

    public static final int alwaysShow = 0x7f090052;

    public static final int alwaysShowAfterTouch = 0x7f090053;

    public static final int bottom = 0x7f09006a;

    public static final int center = 0x7f0900a9;

    public static final int horizontal = 0x7f090192;

    public static final int id_tv_loadingmsg = 0x7f090199;

    public static final int left = 0x7f090225;

    public static final int number = 0x7f0902cd;

    public static final int other = 0x7f0902e0;

    public static final int range = 0x7f090309;

    public static final int right = 0x7f090355;

    public static final int rsbHorizontal = 0x7f090375;

    public static final int rsbVertical = 0x7f090377;

    public static final int showWhenTouch = 0x7f0903a8;

    public static final int single = 0x7f0903aa;

    public static final int top = 0x7f09047b;

    public static final int tvZoom = 0x7f0904cd;

    public static final int vertical = 0x7f090518;

    public static final int wrap_content = 0x7f090537;

    private id() {}
  }

  public static final class layout {
    public static final int layout_loading = 0x7f0c00a7;

    public static final int layout_range_seekview = 0x7f0c00af;

    public static final int layout_range_seekview_integral = 0x7f0c00b0;

    private layout() {}
  }

  public static final class mipmap {
    public static final int icon_point_blue = 0x7f0f0035;

    public static final int icon_point_green = 0x7f0f0036;

    public static final int icon_point_red = 0x7f0f0037;

    private mipmap() {}
  }

  public static final class string {
    public static final int debugVersionInfo = 0x7f12010a;

    private string() {}
  }

  public static final class style {
    public static final int CustomDialog = 0x7f13012a;

    public static final int CustomProgressDialog = 0x7f13012b;

    private style() {}
  }

  public static final class styleable {
    public static final int[] RangeSeekBar = { 0x7f04046e, 0x7f04046f, 0x7f040470, 0x7f040471, 0x7f040472, 0x7f040473, 0x7f040474, 0x7f040475, 0x7f040476, 0x7f040477, 0x7f040478, 0x7f040479, 0x7f04047a, 0x7f04047c, 0x7f04047d, 0x7f04047e, 0x7f04047f, 0x7f040480, 0x7f040481, 0x7f040483, 0x7f040484, 0x7f040485, 0x7f040486, 0x7f040487, 0x7f040488, 0x7f040489, 0x7f04048a, 0x7f04048b, 0x7f04048c, 0x7f04048d, 0x7f04048e, 0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494, 0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e };

    public static final int RangeSeekBar_rsb_gravity = 0x00000000;

    public static final int RangeSeekBar_rsb_indicator_arrow_size = 0x00000001;

    public static final int RangeSeekBar_rsb_indicator_background_color = 0x00000002;

    public static final int RangeSeekBar_rsb_indicator_drawable = 0x00000003;

    public static final int RangeSeekBar_rsb_indicator_height = 0x00000004;

    public static final int RangeSeekBar_rsb_indicator_margin = 0x00000005;

    public static final int RangeSeekBar_rsb_indicator_padding_bottom = 0x00000006;

    public static final int RangeSeekBar_rsb_indicator_padding_left = 0x00000007;

    public static final int RangeSeekBar_rsb_indicator_padding_right = 0x00000008;

    public static final int RangeSeekBar_rsb_indicator_padding_top = 0x00000009;

    public static final int RangeSeekBar_rsb_indicator_radius = 0x0000000a;

    public static final int RangeSeekBar_rsb_indicator_show_mode = 0x0000000b;

    public static final int RangeSeekBar_rsb_indicator_text_color = 0x0000000c;

    public static final int RangeSeekBar_rsb_indicator_text_size = 0x0000000d;

    public static final int RangeSeekBar_rsb_indicator_width = 0x0000000e;

    public static final int RangeSeekBar_rsb_max = 0x0000000f;

    public static final int RangeSeekBar_rsb_min = 0x00000010;

    public static final int RangeSeekBar_rsb_min_interval = 0x00000011;

    public static final int RangeSeekBar_rsb_mode = 0x00000012;

    public static final int RangeSeekBar_rsb_progress_color = 0x00000013;

    public static final int RangeSeekBar_rsb_progress_default_color = 0x00000014;

    public static final int RangeSeekBar_rsb_progress_drawable = 0x00000015;

    public static final int RangeSeekBar_rsb_progress_drawable_default = 0x00000016;

    public static final int RangeSeekBar_rsb_progress_height = 0x00000017;

    public static final int RangeSeekBar_rsb_progress_radius = 0x00000018;

    public static final int RangeSeekBar_rsb_step_auto_bonding = 0x00000019;

    public static final int RangeSeekBar_rsb_step_color = 0x0000001a;

    public static final int RangeSeekBar_rsb_step_drawable = 0x0000001b;

    public static final int RangeSeekBar_rsb_step_height = 0x0000001c;

    public static final int RangeSeekBar_rsb_step_radius = 0x0000001d;

    public static final int RangeSeekBar_rsb_step_width = 0x0000001e;

    public static final int RangeSeekBar_rsb_steps = 0x0000001f;

    public static final int RangeSeekBar_rsb_thumb_drawable = 0x00000020;

    public static final int RangeSeekBar_rsb_thumb_height = 0x00000021;

    public static final int RangeSeekBar_rsb_thumb_inactivated_drawable = 0x00000022;

    public static final int RangeSeekBar_rsb_thumb_scale_ratio = 0x00000023;

    public static final int RangeSeekBar_rsb_thumb_width = 0x00000024;

    public static final int RangeSeekBar_rsb_tick_mark_gravity = 0x00000025;

    public static final int RangeSeekBar_rsb_tick_mark_in_range_text_color = 0x00000026;

    public static final int RangeSeekBar_rsb_tick_mark_layout_gravity = 0x00000027;

    public static final int RangeSeekBar_rsb_tick_mark_mode = 0x00000028;

    public static final int RangeSeekBar_rsb_tick_mark_number = 0x00000029;

    public static final int RangeSeekBar_rsb_tick_mark_text_array = 0x0000002a;

    public static final int RangeSeekBar_rsb_tick_mark_text_color = 0x0000002b;

    public static final int RangeSeekBar_rsb_tick_mark_text_margin = 0x0000002c;

    public static final int RangeSeekBar_rsb_tick_mark_text_size = 0x0000002d;

    public static final int[] VerticalRangeSeekBar = { 0x7f04047b, 0x7f040482, 0x7f04049a };

    public static final int VerticalRangeSeekBar_rsb_indicator_text_orientation = 0x00000000;

    public static final int VerticalRangeSeekBar_rsb_orientation = 0x00000001;

    public static final int VerticalRangeSeekBar_rsb_tick_mark_orientation = 0x00000002;

    private styleable() {}
  }
}
