/*
 * Holds twenty-five integer settings, one per named processing switch, each with a matching getter
 * and setter. Nothing is computed or checked: every field starts at 0, takes any int it is given
 * and is returned unchanged. The fields are independent. Related-looking names such as SNR, SNR3,
 * SNR3_GPU and SNR3_GPU_FD, or DDE and DDE_STATICLIB, are separate values, and setting one leaves
 * the others as they were.
 */
package com.dalvitro.baselibrary.bean;

public class IspSwitchBean {
    /**
     * The getters and setters below are sorted alphabetically, not in this declaration order, so
     * look each one up by name.
     */
    private int SNR3;
    private int TNR;
    private int HBC;
    private int AGC;
    private int DDE_STATICLIB;
    private int RMVC;
    private int KBC;
    private int VBC;
    private int SECOND_CAL;
    private int SECOND_COR;
    private int KTBT;
    private int TEMP_DEAL;
    private int NUCT;
    private int DDE;
    private int SNR3_GPU;
    private int SNR3_GPU_FD;
    private int BLURRED_SCREEN;
    private int DPC;
    private int BC;
    private int TRANSFORM;
    private int CROP;
    private int SNR;
    private int ENV;
    private int PSEUDO;
    /**
     * All fields are private, so a switch added here is reachable only once it has its own getter
     * and setter.
     */
    private int ZOOM;

    /**
     * Accessors keep each field's exact upper-case spelling, underscores included; for example,
     * getSNR3_GPU_FD reads SNR3_GPU_FD. They return the stored value with no mapping.
     */
    public int getAGC() {
        return AGC;
    }

    public int getBC() {
        return BC;
    }

    public int getBLURRED_SCREEN() {
        return BLURRED_SCREEN;
    }

    public int getCROP() {
        return CROP;
    }

    public int getDDE() {
        return DDE;
    }

    public int getDDE_STATICLIB() {
        return DDE_STATICLIB;
    }

    public int getDPC() {
        return DPC;
    }

    public int getENV() {
        return ENV;
    }

    public int getHBC() {
        return HBC;
    }

    public int getKBC() {
        return KBC;
    }

    public int getKTBT() {
        return KTBT;
    }

    public int getNUCT() {
        return NUCT;
    }

    public int getPSEUDO() {
        return PSEUDO;
    }

    public int getRMVC() {
        return RMVC;
    }

    public int getSECOND_CAL() {
        return SECOND_CAL;
    }

    public int getSECOND_COR() {
        return SECOND_COR;
    }

    public int getSNR() {
        return SNR;
    }

    public int getSNR3() {
        return SNR3;
    }

    public int getSNR3_GPU() {
        return SNR3_GPU;
    }

    public int getSNR3_GPU_FD() {
        return SNR3_GPU_FD;
    }

    public int getTEMP_DEAL() {
        return TEMP_DEAL;
    }

    public int getTNR() {
        return TNR;
    }

    public int getTRANSFORM() {
        return TRANSFORM;
    }

    public int getVBC() {
        return VBC;
    }

    public int getZOOM() {
        return ZOOM;
    }

    /**
     * Setters store the argument as it is, including negative values and values other than 0 or 1.
     * Any range a caller expects must be enforced by that caller.
     */
    public void setAGC(int AGC) {
        this.AGC = AGC;
    }

    public void setBC(int BC) {
        this.BC = BC;
    }

    public void setBLURRED_SCREEN(int BLURRED_SCREEN) {
        this.BLURRED_SCREEN = BLURRED_SCREEN;
    }

    public void setCROP(int CROP) {
        this.CROP = CROP;
    }

    public void setDDE(int DDE) {
        this.DDE = DDE;
    }

    public void setDDE_STATICLIB(int DDE_STATICLIB) {
        this.DDE_STATICLIB = DDE_STATICLIB;
    }

    public void setDPC(int DPC) {
        this.DPC = DPC;
    }

    public void setENV(int ENV) {
        this.ENV = ENV;
    }

    public void setHBC(int HBC) {
        this.HBC = HBC;
    }

    public void setKBC(int KBC) {
        this.KBC = KBC;
    }

    public void setKTBT(int KTBT) {
        this.KTBT = KTBT;
    }

    public void setNUCT(int NUCT) {
        this.NUCT = NUCT;
    }

    public void setPSEUDO(int PSEUDO) {
        this.PSEUDO = PSEUDO;
    }

    public void setRMVC(int RMVC) {
        this.RMVC = RMVC;
    }

    public void setSECOND_CAL(int SECOND_CAL) {
        this.SECOND_CAL = SECOND_CAL;
    }

    public void setSECOND_COR(int SECOND_COR) {
        this.SECOND_COR = SECOND_COR;
    }

    public void setSNR(int SNR) {
        this.SNR = SNR;
    }

    public void setSNR3(int SNR3) {
        this.SNR3 = SNR3;
    }

    public void setSNR3_GPU(int SNR3_GPU) {
        this.SNR3_GPU = SNR3_GPU;
    }

    public void setSNR3_GPU_FD(int SNR3_GPU_FD) {
        this.SNR3_GPU_FD = SNR3_GPU_FD;
    }

    public void setTEMP_DEAL(int TEMP_DEAL) {
        this.TEMP_DEAL = TEMP_DEAL;
    }

    public void setTNR(int TNR) {
        this.TNR = TNR;
    }

    public void setTRANSFORM(int TRANSFORM) {
        this.TRANSFORM = TRANSFORM;
    }

    public void setVBC(int VBC) {
        this.VBC = VBC;
    }

    public void setZOOM(int ZOOM) {
        this.ZOOM = ZOOM;
    }
}
