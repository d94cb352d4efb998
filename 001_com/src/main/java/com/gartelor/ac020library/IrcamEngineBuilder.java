/*
 * Gathers device, stream, frame-format, driver and log settings through chained setters, then
 * build() copies them into one DevHandleParam and passes it to a new IrcamEngine. The driver type
 * decides which handle-parameter object supplies the device fields: the UVC one for the two single
 * USB UVC types, the MIPI one for the two MIPI I2C types, and the dual UVC one for the two dual
 * USB types. Setters may be called in any order, but all of them must come before build(), which
 * reads only the current field values.
 */
package com.gartelor.ac020library;

import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DevHandleParam;
import com.gartelor.ac020library.bean.DualUvcHandleParam;
import com.gartelor.ac020library.bean.MipiHandleParam;
import com.gartelor.ac020library.bean.UvcHandleParam;

public class IrcamEngineBuilder {
    /**
     * Created once in the constructor and filled in place by each build(), so a second build()
     * hands the same object, still holding fields set by earlier calls, to another engine.
     */
    private DevHandleParam mDevHandleParam;
    private int mStreamWidth;                                       //输出码流宽度
    private int mStreamHeight;                                      //输出码流高度
    private int mUpgradeStatus;                                     //升级状态
    private CommonParams.FrameOutputFormat mFrameOutputFormat;      //视频帧输出格式
    private CommonParams.DriverType mDriverType;                    //驱动类型
    private CommonParams.LogLevel mLogLevel;
    private MipiHandleParam mMipiHandleParam;
    private UvcHandleParam mUvcHandleParam;
    private DualUvcHandleParam mDualUvcHandleParam;

    /**
     * Only the target DevHandleParam is allocated here; every other setting stays null or zero
     * until its setter runs.
     */
    public IrcamEngineBuilder() {
        mDevHandleParam = new DevHandleParam();
    }

    /**
     * Driver type and log level must be set before this call, as must the handle param matching
     * the driver type, because build() dereferences them without null checks and would throw a
     * NullPointerException.
     */
    public IrcamEngine build() {
        // Single USB UVC (isochronous or bulk) copies USB identity, file descriptor, bus and
        // device numbers, fps, bandwidth and product name from the UVC param.
        if (mDriverType == CommonParams.DriverType.USB_IR_UVC || mDriverType == CommonParams.DriverType.USB_IR_UVC_BULK) {
            mDevHandleParam.setCtrlBlock(mUvcHandleParam.getCtrlBlock());
            mDevHandleParam.setVenderId(mUvcHandleParam.getVenderId());
            mDevHandleParam.setProductId(mUvcHandleParam.getProductId());
            mDevHandleParam.setFileDescriptor(mUvcHandleParam.getFileDescriptor());
            mDevHandleParam.setBusNum(mUvcHandleParam.getBusNum());
            mDevHandleParam.setDevNum(mUvcHandleParam.getDevNum());
            mDevHandleParam.setUsbFSName(mUvcHandleParam.getUsbFSName());
            mDevHandleParam.setFps(mUvcHandleParam.getFps());
            mDevHandleParam.setBandwidth(mUvcHandleParam.getBandwidth());
            mDevHandleParam.setProductName(mUvcHandleParam.getProductName());
        } else if (mDriverType == CommonParams.DriverType.MIPI_IR_I2C_CAMERA || mDriverType == CommonParams.DriverType.MIPI_DUAL_I2C_CAMERA) {
            mDevHandleParam.setIrCameraId(mMipiHandleParam.getIrCameraId());
            mDevHandleParam.setIrCameraWidth(mMipiHandleParam.getIrCameraWidth());
            mDevHandleParam.setIrCameraHeight(mMipiHandleParam.getIrCameraHeight());
            mDevHandleParam.setIrCameraFps(mMipiHandleParam.getIrFps());
            mDevHandleParam.setVlCameraId(mMipiHandleParam.getVlCameraId());
            mDevHandleParam.setVlCameraWidth(mMipiHandleParam.getVlCameraWidth());
            mDevHandleParam.setVlCameraHeight(mMipiHandleParam.getVlCameraHeight());
            mDevHandleParam.setVlCameraFps(mMipiHandleParam.getVlFps());
            mDevHandleParam.setI2cNode(mMipiHandleParam.getI2cNode());
        } else if (mDriverType == CommonParams.DriverType.USB_DUAL_TWO_INTER) {
            mDevHandleParam.setCtrlBlock(mDualUvcHandleParam.getCtrlBlock());
            mDevHandleParam.setVenderId(mDualUvcHandleParam.getVenderId());
            mDevHandleParam.setProductId(mDualUvcHandleParam.getProductId());
            mDevHandleParam.setFileDescriptor(mDualUvcHandleParam.getFileDescriptor());
            mDevHandleParam.setBusNum(mDualUvcHandleParam.getBusNum());
            mDevHandleParam.setDevNum(mDualUvcHandleParam.getDevNum());
            mDevHandleParam.setUsbFSName(mDualUvcHandleParam.getUsbFSName());
            mDevHandleParam.setVlWidth(mDualUvcHandleParam.getVlWidth());
            mDevHandleParam.setVlHeight(mDualUvcHandleParam.getVlHeight());
            // The boolean is stored as an int, so true becomes 1 and false becomes 0.
            mDevHandleParam.setMultiThreadEnable(mDualUvcHandleParam.getMultiThreadEnable() ? 1 : 0);
        } else if (mDriverType == CommonParams.DriverType.USB_DUAL_UVC_CAMERA) {
            mDevHandleParam.setCtrlBlock(mDualUvcHandleParam.getCtrlBlock());
            mDevHandleParam.setVenderId(mDualUvcHandleParam.getVenderId());
            mDevHandleParam.setProductId(mDualUvcHandleParam.getProductId());
            mDevHandleParam.setFileDescriptor(mDualUvcHandleParam.getFileDescriptor());
            mDevHandleParam.setBusNum(mDualUvcHandleParam.getBusNum());
            mDevHandleParam.setDevNum(mDualUvcHandleParam.getDevNum());
            mDevHandleParam.setUsbFSName(mDualUvcHandleParam.getUsbFSName());
            mDevHandleParam.setBandwidth(mDualUvcHandleParam.getBandwidth());
            mDevHandleParam.setFps(mDualUvcHandleParam.getIrFps());
            mDevHandleParam.setVlWidth(mDualUvcHandleParam.getVlWidth());
            mDevHandleParam.setVlHeight(mDualUvcHandleParam.getVlHeight());
            mDevHandleParam.setVlCameraFps(mDualUvcHandleParam.getVlFps());
        }

        // Copied for every driver type, including one that matches no branch above; an unset width
        // or height arrives as 0.
        mDevHandleParam.setStreamWidth(mStreamWidth);
        mDevHandleParam.setStreamHeight(mStreamHeight);

        // The frame format is optional; when it is null, DevHandleParam keeps whatever value it
        // already holds.
        if (mFrameOutputFormat != null) {
            mDevHandleParam.setFrameOutputFormat(mFrameOutputFormat.getValue());
        }
        mDevHandleParam.setDriverType(mDriverType.getValue());
        mDevHandleParam.setLogLevel(mLogLevel.getLevel());
        return new IrcamEngine(mDevHandleParam);
    }

    /**
     * Each setter only stores its argument and returns this, so calls can be chained in any order
     * ahead of build().
     */
    public IrcamEngineBuilder setDualUvcHandleParam(DualUvcHandleParam dualUvcHandleParam) {
        this.mDualUvcHandleParam = dualUvcHandleParam;
        return this;
    }

    public IrcamEngineBuilder setUvcHandleParam(UvcHandleParam uvcHandleParam) {
        this.mUvcHandleParam = uvcHandleParam;
        return this;
    }

    public IrcamEngineBuilder setDriverType(CommonParams.DriverType driverType) {
        mDriverType = driverType;
        return this;
    }

    public IrcamEngineBuilder setFrameOutputFormat(CommonParams.FrameOutputFormat frameFormat) {
        mFrameOutputFormat = frameFormat;
        return this;
    }

    public IrcamEngineBuilder setStreamWidth(int streamWidth) {
        mStreamWidth = streamWidth;
        return this;
    }

    public IrcamEngineBuilder setStreamHeight(int streamHeight) {
        mStreamHeight = streamHeight;
        return this;
    }

    public IrcamEngineBuilder setMipiHandleParam(MipiHandleParam mipiHandleParam) {
        this.mMipiHandleParam = mipiHandleParam;
        return this;
    }

    public IrcamEngineBuilder setLogLevel(CommonParams.LogLevel logLevel) {
        this.mLogLevel = logLevel;
        return this;
    }
}
