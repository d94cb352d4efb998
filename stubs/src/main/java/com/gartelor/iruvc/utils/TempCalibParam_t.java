// Stand-in for the camera vendor's TPD calibration parameters of the RS001 (X2) command library
// (com.gartelor.iruvc.utils.TempCalibParam_t, not in the tree), written from its callers IRCMD and LibIRCMD.
package com.gartelor.iruvc.utils;

/**
 * Plain holder for three int values. The setters store their argument unchecked, with no range or
 * sign limit.
 */
public class TempCalibParam_t {
    private int Ktemp;
    private int Btemp;
    private int AddressCA;

    public int getAddressCA() {
        return AddressCA;
    }

    public int getBtemp() {
        return Btemp;
    }

    public int getKtemp() {
        return Ktemp;
    }

    public void setAddressCA(int addressCA) {
        AddressCA = addressCA;
    }

    public void setBtemp(int btemp) {
        Btemp = btemp;
    }

    public void setKtemp(int ktemp) {
        Ktemp = ktemp;
    }
}
