/*
 * Lists the commands passed through to the device core, all filed under DataType.DEVICE_CMD. Each
 * constant pairs that type code with a two-character message ID and a description, and getDataType
 * and getValue return the two codes separately.
 */
package com.telriza.wifimoudle.socket.cmd;

/**
 * 以下0: 透传机芯的指令
 */
public enum DeviceMsgID {
    /**
     * Each constant reads DataType.DEVICE_CMD.getValue() when the enum initialises, so all of them
     * carry that same type code.
     */
    UPDATE_B(DataType.DEVICE_CMD.getValue(), "00", "打快门,B值校正"),
    UPDATE_OOC(DataType.DEVICE_CMD.getValue(), "01", "OOC值校正"),
    UPDATE_OOC_OR_B(DataType.DEVICE_CMD.getValue(), "02", "OCC_B值校正"),
    GET_DEVICE_MODE(DataType.DEVICE_CMD.getValue(), "03", "获取模组模式"),
    GET_DEVICE_PN(DataType.DEVICE_CMD.getValue(), "04", "获取模组PN"),
    GET_DEVICE_SN(DataType.DEVICE_CMD.getValue(), "05", "获取模组SN"),
    GET_DEVICE_PROJECT_INFO(DataType.DEVICE_CMD.getValue(), "06", "获取模组PROJECT_INFO"),
    OSD_WRITE(DataType.DEVICE_CMD.getValue(), "07", "往机芯预留空间写入数据"),
    OSD_READ(DataType.DEVICE_CMD.getValue(), "08", "读取写入机芯预留空间的数据"),
    OSD_ERASE(DataType.DEVICE_CMD.getValue(), "09", "擦除写入机芯预留空间的数据"),
    GET_PREVIEW_STOP_STATUS(DataType.DEVICE_CMD.getValue(), "0A", "判断是否执行过机芯里面的stopPreview方法"),
    /**
     * START_PREVIEW and START_PREVIEW_50 differ only in their ID; the descriptions give 25 Hz and
     * 50 Hz image output.
     */
    START_PREVIEW(DataType.DEVICE_CMD.getValue(), "0B", "25HZ出图"),
    START_PREVIEW_50(DataType.DEVICE_CMD.getValue(), "18", "50HZ出图"),
    STOP_PREVIEW(DataType.DEVICE_CMD.getValue(), "0C", "停图"),
    START_Y16MODE_PREVIEW_SNR(DataType.DEVICE_CMD.getValue(), "0D", "出中间图SNR"),
    START_Y16MODE_PREVIEW_TNR(DataType.DEVICE_CMD.getValue(), "0E", "出中间图TNR"),
    GET_CURRENT_VTEMP(DataType.DEVICE_CMD.getValue(), "0F", "获取机芯温度"),
    SET_AUTO_SHUTTER_ON(DataType.DEVICE_CMD.getValue(), "10", "打开自动快门"),
    SET_AUTO_SHUTTER_OFF(DataType.DEVICE_CMD.getValue(), "11", "关闭自动快门"),
    READ_NUC_TABLE(DataType.DEVICE_CMD.getValue(), "12", "读取机芯NUC数据"),
    READ_PRIV_DATA(DataType.DEVICE_CMD.getValue(), "13", "读取机芯PRIV数据"),
    READ_KT_DATA(DataType.DEVICE_CMD.getValue(), "14", "读取机芯KT数据"),
    READ_BT_DATA(DataType.DEVICE_CMD.getValue(), "15", "读取机芯BT数据"),
    UPDATE_ORG_ENV_PARAM(DataType.DEVICE_CMD.getValue(), "16", "根据环境变量更新测温二次修正参数"),
    TEMPERATURE_CORRECTION(DataType.DEVICE_CMD.getValue(), "17", "测温修正"),
    GET_DEVICE_PID(DataType.DEVICE_CMD.getValue(), "18", "获取模组PID"),
    ;
    /**
     * dataType and value are final and set only in the constructor; describe is not final, but
     * nothing here reassigns it.
     */
    private final String dataType;
    private final String value;
    private String describe;

    DeviceMsgID(String dataType, String value, String describe) {
        this.dataType = dataType;
        this.value = value;
        this.describe = describe;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Returns only the ID within the type, for example "0B" for START_PREVIEW; the type code comes
     * from getDataType.
     */
    public String getValue() {
        return value;
    }
}
