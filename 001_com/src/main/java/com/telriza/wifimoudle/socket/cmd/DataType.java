/*
 * Lists the data-type codes of the device protocol, each a two-character string value with a
 * Chinese description. The command enums in this package take their dataType field from getValue
 * of one of these constants, so changing a value here changes it for every command of that type.
 */
package com.telriza.wifimoudle.socket.cmd;

public enum DataType {
    /**
     * 协议中的数据类型
     */
    DEVICE_CMD("00", "透传(机芯)"),
    HEART_BEAT("FF", "心跳(保活)"),
    JSON("FA", "json"),
    PLAT_CONTROL_1("01", "云台控制"),
    PLAT_CONTROL_2("02", "云台控制"),
    PSEUDO_COLOR("03", "伪彩及红绿眼"),
    TEMPERATURE("04", "高亮追踪及温度相关"),
    MIRROR_FLIP("05", "红外翻转和旋转"),
    WIFI_HOTSPOTS("06", "手机wifi名字密码"),
    TAKE_PHOTO_VIDEO("07", "拍照或录像"),
    LASER("08", "激光"),
    ELEC_ZOOM("09", "电子变倍"),
    UPDATE_DEVICE("20", "机芯模组"),
    UPDATE_APP("21", "应用程序"),
    UPDATE_UBOOT("22", "uboot"),
    UPDATE_KERNEL("23", "kernel"),
    UPDATE_SYSTEM("24", "system"),
    UPDATE_SYSTEM_START("25", "升级开始"),
    RTSP_STREAM_STOP("30","停止拉流"),

    ;
    private String value;
    private String describe;

    DataType(String value, String describe) {
        this.value = value;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public String getValue() {
        return value;
    }
}
