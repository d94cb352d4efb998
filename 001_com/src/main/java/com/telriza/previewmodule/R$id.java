/*
 * Holds fixed integer view ids as named constants, each with its own value. The five names
 * IspEditActivity looks up through R.id, from etEditIsp to tvEditIspSaveApply, also appear here.
 */
package com.telriza.previewmodule;

public final class R$id {
  public static final int bgView = 2131296358;

  public static final int cameraView = 2131296411;

  public static final int etEditIsp = 2131296553;

  public static final int etFileName = 2131296556;

  public static final int imgEditIspClose = 2131296676;

  public static final int ivEdit = 2131296746;

  public static final int ivImage = 2131296747;

  public static final int llLocInfo = 2131296838;

  public static final int mapView = 2131296877;

  public static final int modeImageView = 2131296918;

  public static final int recyclerView = 2131297088;

  public static final int rlEditIspTitle = 2131297118;

  public static final int surfaceView = 2131297330;

  public static final int temperatureView = 2131297350;

  public static final int tvEditIspFileName = 2131297435;

  public static final int tvEditIspSaveApply = 2131297436;

  public static final int tvFileDetail = 2131297440;

  public static final int tvImageInfo = 2131297442;

  public static final int tvLatLot = 2131297446;

  public static final int tvLocTitle = 2131297447;

  /**
   * The private constructor prevents instances, so the constants are only read statically.
   */
  private R$id() {}
}
