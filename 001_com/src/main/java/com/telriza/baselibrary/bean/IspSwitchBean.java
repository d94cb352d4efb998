/*
 * Holds a set of int switch values, one for each named step, each with a plain getter and setter
 * and no logic between them. Every value starts at 0 until its setter runs, and no setter checks
 * the range, so any int is stored as given.
 */
package com.telriza.baselibrary.bean;

/**
 * Has no equals, hashCode or toString, so two instances with equal values still compare unequal
 * and print as the default object string.
 */
public class IspSwitchBean {
    /**
     * Each accessor pair repeats its field name exactly, for example getSNR3_GPU_FD and
     * setSNR3_GPU_FD, and setting one field never changes another.
     */
    private int SNR;

    private int SNR3;

    private int SNR3_GPU;

    private int SNR3_GPU_FD;

    private int TNR;

    private int SECOND_COR;
    private int SECOND_CAL;
    private int TEMP_DEAL;
    private int NUCT;
    private int RMVC;
    private int DDE;
    private int DDE_STATICLIB;
    private int AGC;
    private int PSEUDO;
    private int BC;
    private int KBC;
    private int VBC;
    private int ENV;
    private int HBC;
    private int CROP;
    private int ZOOM;
    /**
     * Declared between ZOOM and DPC, though its getter and setter come last in the class.
     */
    private int BLURRED_SCREEN;
    private int DPC;
    private int KTBT;
    private int TRANSFORM;

    public int getSNR() {
        return SNR;
    }

    public void setSNR(int SNR) {
        this.SNR = SNR;
    }

    public int getSNR3() {
        return SNR3;
    }

    public void setSNR3(int SNR3) {
        this.SNR3 = SNR3;
    }

    public int getSNR3_GPU() {
        return SNR3_GPU;
    }

    public void setSNR3_GPU(int SNR3_GPU) {
        this.SNR3_GPU = SNR3_GPU;
    }

    public int getSNR3_GPU_FD() {
        return SNR3_GPU_FD;
    }

    public void setSNR3_GPU_FD(int SNR3_GPU_FD) {
        this.SNR3_GPU_FD = SNR3_GPU_FD;
    }

    public int getTNR() {
        return TNR;
    }

    public void setTNR(int TNR) {
        this.TNR = TNR;
    }

    public int getSECOND_COR() {
        return SECOND_COR;
    }

    public void setSECOND_COR(int SECOND_COR) {
        this.SECOND_COR = SECOND_COR;
    }

    public int getSECOND_CAL() {
        return SECOND_CAL;
    }

    public void setSECOND_CAL(int SECOND_CAL) {
        this.SECOND_CAL = SECOND_CAL;
    }

    public int getTEMP_DEAL() {
        return TEMP_DEAL;
    }

    public void setTEMP_DEAL(int TEMP_DEAL) {
        this.TEMP_DEAL = TEMP_DEAL;
    }

    public int getNUCT() {
        return NUCT;
    }

    public void setNUCT(int NUCT) {
        this.NUCT = NUCT;
    }

    public int getRMVC() {
        return RMVC;
    }

    public void setRMVC(int RMVC) {
        this.RMVC = RMVC;
    }

    public int getDDE() {
        return DDE;
    }

    public void setDDE(int DDE) {
        this.DDE = DDE;
    }

    public int getDDE_STATICLIB() {
        return DDE_STATICLIB;
    }

    public void setDDE_STATICLIB(int DDE_STATICLIB) {
        this.DDE_STATICLIB = DDE_STATICLIB;
    }

    public int getAGC() {
        return AGC;
    }

    public void setAGC(int AGC) {
        this.AGC = AGC;
    }

    public int getPSEUDO() {
        return PSEUDO;
    }

    public void setPSEUDO(int PSEUDO) {
        this.PSEUDO = PSEUDO;
    }

    public int getBC() {
        return BC;
    }

    public void setBC(int BC) {
        this.BC = BC;
    }

    public int getKBC() {
        return KBC;
    }

    public void setKBC(int KBC) {
        this.KBC = KBC;
    }

    public int getVBC() {
        return VBC;
    }

    public void setVBC(int VBC) {
        this.VBC = VBC;
    }

    public int getENV() {
        return ENV;
    }

    public void setENV(int ENV) {
        this.ENV = ENV;
    }

    public int getHBC() {
        return HBC;
    }

    public void setHBC(int HBC) {
        this.HBC = HBC;
    }

    public int getCROP() {
        return CROP;
    }

    public void setCROP(int CROP) {
        this.CROP = CROP;
    }

    public int getZOOM() {
        return ZOOM;
    }

    public void setZOOM(int ZOOM) {
        this.ZOOM = ZOOM;
    }

    public int getDPC() {
        return DPC;
    }

    public void setDPC(int DPC) {
        this.DPC = DPC;
    }

    public int getKTBT() {
        return KTBT;
    }

    public void setKTBT(int KTBT) {
        this.KTBT = KTBT;
    }

    public int getTRANSFORM() {
        return TRANSFORM;
    }

    public void setTRANSFORM(int TRANSFORM) {
        this.TRANSFORM = TRANSFORM;
    }

    public int getBLURRED_SCREEN() {
        return BLURRED_SCREEN;
    }

    public void setBLURRED_SCREEN(int BLURRED_SCREEN) {
        this.BLURRED_SCREEN = BLURRED_SCREEN;
    }
}
