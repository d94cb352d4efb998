/*
 * Holds integer view identifiers that activity and fragment code passes to findViewById to reach
 * widgets declared in its layouts; that lookup returns null when the current layout lacks the
 * identifier. The fields are compile-time constants, so the classes that read them hold copies of
 * the values. Several names form parallel sets, and code that addresses one grid position or scene
 * has to keep the matching identifiers in step.
 */
package com.elbenex.xdvviewer;

public final class R$id {
    public static final int PickPseudoColorView = 2131296263;
    public static final int chronometer = 2131296437;
    /**
     * The land and portal fakeColorView identifiers form a pair that differs only by suffix.
     */
    public static final int fakeColorView_land = 2131296589;
    public static final int fakeColorView_portal = 2131296590;
    public static final int first_page = 2131296598;
    public static final int flPseudoBg = 2131296610;
    public static final int float_ball = 2131296614;
    public static final int idPage = 2131296664;
    public static final int imgMenuAlbum = 2131296682;
    public static final int imgMenuTakePhoto = 2131296686;
    public static final int imgMenuTakeVideo = 2131296687;
    public static final int imgPseudo = 2131296689;
    public static final int imgPseudoForgound = 2131296690;
    public static final int imgSwitch = 2131296694;
    public static final int img_device = 2131296704;
    public static final int img_hint = 2131296705;
    public static final int img_last_page = 2131296706;
    public static final int img_logo = 2131296707;
    public static final int img_next_page = 2131296708;
    public static final int img_switch = 2131296710;
    public static final int ivBird = 2131296738;
    public static final int ivJungle = 2131296748;
    public static final int ivModel = 2131296753;
    public static final int ivPlain = 2131296754;
    public static final int ivPseudoColorColdWarm = 2131296756;
    /**
     * The RowNColumnM names cover a two-by-two grid, and each cell has three identifiers, an iv,
     * an ll and a tv one; for example, ivRow2Column1, llRow2Column1 and tvRow2Column1 all belong
     * to the second row, first column.
     */
    public static final int ivRow1Column1 = 2131296757;
    public static final int ivRow1Column2 = 2131296758;
    public static final int ivRow2Column1 = 2131296759;
    public static final int ivRow2Column2 = 2131296760;
    public static final int ivScene = 2131296762;
    public static final int ivShutter = 2131296764;
    public static final int iv_back = 2131296769;
    public static final int iv_middle = 2131296778;
    public static final int layout_xdv_no_data = 2131296804;
    public static final int lelVideoTiming = 2131296812;
    public static final int linea_camera = 2131296820;
    /**
     * The ll, iv and tv identifiers exist only for bird, jungle and plain, three names per scene,
     * whereas the drawable scene icons also cover city and rain.
     */
    public static final int llBird = 2131296827;
    public static final int llJungle = 2131296837;
    public static final int llPlain = 2131296842;
    public static final int llRow1Column1 = 2131296846;
    public static final int llRow1Column2 = 2131296847;
    public static final int llRow2Column1 = 2131296849;
    public static final int llRow2Column2 = 2131296850;
    public static final int ll_middle = 2131296862;
    public static final int ll_scene_mode = 2131296864;
    public static final int rscan_layout = 2131297144;
    public static final int rtsp_view = 2131297145;
    public static final int second_page = 2131297178;
    public static final int stHeadBar = 2131297254;
    public static final int tev_camera = 2131297367;
    public static final int tev_disconnect = 2131297373;
    public static final int tev_introduce = 2131297376;
    public static final int tev_title = 2131297378;
    public static final int tvBird = 2131297421;
    public static final int tvJungle = 2131297445;
    public static final int tvPlain = 2131297460;
    public static final int tvRow1Column1 = 2131297465;
    public static final int tvRow1Column2 = 2131297466;
    public static final int tvRow2Column1 = 2131297467;
    public static final int tvRow2Column2 = 2131297468;
    public static final int tv_middle = 2131297508;
    public static final int zoomScaleTextView = 2131297598;

    /**
     * The private constructor prevents instances of this constant holder.
     */
    private R$id() {
    }
}
