/*
 * Collects camera settings through chained setters and copies them into one DevHandleParam, which
 * build wraps in a new IrcamEngine. For the USB driver type the connection fields come from the
 * UvcHandleParam. Stream size, the optional frame format, driver type and log level are then
 * applied for every driver type.
 */
package com.dalvitro.rs300library;

import com.dalvitro.rs300library.bean.CommonParams;
import com.dalvitro.rs300library.bean.DevHandleParam;
import com.dalvitro.rs300library.bean.UvcHandleParam;

/**
 * IrcamEngine的builder
 */
public class IrcamEngineBuilder {
    private UvcHandleParam mUvcHandleParam;
    /**
     * Created once per builder, so repeated build calls hand the same DevHandleParam object to
     * each engine.
     */
    private DevHandleParam mDevHandleParam;
    private int mStreamWidth;
    private int mStreamHeight;
    private CommonParams.FrameOutputFormat mFrameOutputFormat;
    private CommonParams.DriverType mDriverType;
    private CommonParams.LogLevel mLogLevel;
    private int mUpgradeStatus;

   public IrcamEngineBuilder() {
        mDevHandleParam = new DevHandleParam();
    }

    /**
     * 设置UvcHandleParam，usb相机参数
     */
    public IrcamEngineBuilder setUvcHandleParam(UvcHandleParam uvcHandleParam) {
        mUvcHandleParam = uvcHandleParam;
        return this;
    }

    public IrcamEngineBuilder setStreamWidth(int streamWidth) {
        this.mStreamWidth = streamWidth;
        return this;
    }

    public IrcamEngineBuilder setStreamHeight(int streamHeight) {
        this.mStreamHeight = streamHeight;
        return this;
    }

    public IrcamEngineBuilder setFrameOutputFormat(CommonParams.FrameOutputFormat frameFormat) {
        this.mFrameOutputFormat = frameFormat;
        return this;
    }

    public IrcamEngineBuilder setDriverType(CommonParams.DriverType driverType) {
        this.mDriverType = driverType;
        return this;
    }

    public IrcamEngineBuilder setLogLevel(CommonParams.LogLevel logLevel) {
        this.mLogLevel = logLevel;
        return this;
    }

    public IrcamEngine build() {
        // setUvcHandleParam must have been called when the driver type is USB, since every USB
        // field is read from it.
        if (mDriverType == CommonParams.DriverType.USB) {
            mDevHandleParam.setCtrlBlock(mUvcHandleParam.getCtrlBlock());
            mDevHandleParam.setVenderId(mUvcHandleParam.getVenderId());
            mDevHandleParam.setProductId(mUvcHandleParam.getProductId());
            mDevHandleParam.setFileDescriptor(mUvcHandleParam.getFileDescriptor());
            mDevHandleParam.setBusNum(mUvcHandleParam.getBusNum());
            mDevHandleParam.setDevNum(mUvcHandleParam.getDevNum());
            mDevHandleParam.setUsbFSName(mUvcHandleParam.getUsbFSName());
            mDevHandleParam.setFps(mUvcHandleParam.getFps());
            mDevHandleParam.setBandwidth(mUvcHandleParam.getBandwidth());
        }

        // Width and height that were never set are passed as 0.
        mDevHandleParam.setStreamWidth(mStreamWidth);
        mDevHandleParam.setStreamHeight(mStreamHeight);
        // Without a frame format, DevHandleParam keeps whatever value it already has.
        if (mFrameOutputFormat != null) {
            mDevHandleParam.setFrameOutputFormat(mFrameOutputFormat.getValue());
        }

        // Driver type and log level have no null check here, so both setters must be called before
        // build.
        mDevHandleParam.setDriverType(mDriverType.getValue());
        mDevHandleParam.setLogLevel(mLogLevel.getLevel());
        return new IrcamEngine(mDevHandleParam);
    }
}
