package com.telriza.previewmodule.rs001;

/**
 * Receives the calibration data read from the camera: CMDDataManager (RS001) and Rs300CmdData
 * (RS300) call it, the IR fragments implement it.
 */
public interface CMDDataCallback {
    /** The temperature correction tables (private data, kt, bt, NUC table; high and low gain). */
    void onTempCorrectParams(byte[] privHigh, byte[] privLow, short[] ktHigh, short[] ktLow, short[] btHigh,
                             short[] btLow, short[] nucTableHigh, short[] nucTableLow);

    /** The gain mode (1 high gain) with its two data blocks and the time of the reading. */
    void onCMDData(int gainModel, byte[] dataHigh, byte[] dataLow, long time);
}
