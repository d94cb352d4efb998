/*
 * Image orientation commands under DataType.MIRROR_FLIP. IDs 00 to 03 select a rotation of 0, 90,
 * 180 or 270 degrees, and 04 and 05 switch mirroring on or off, per the descriptions.
 */
package com.telriza.wifimoudle.socket.cmd;

/**
 * 以下5: 红外翻转和旋转
 */
public enum MirrorFlipID {
    FLIP_0(DataType.MIRROR_FLIP.getValue(), "00", "红外旋转0"),
    FLIP_90(DataType.MIRROR_FLIP.getValue(), "01", "红外旋转90"),
    FLIP_180(DataType.MIRROR_FLIP.getValue(), "02", "红外旋转180"),
    FLIP_270(DataType.MIRROR_FLIP.getValue(), "03", "红外旋转270"),
    MIRROR(DataType.MIRROR_FLIP.getValue(), "04", "红外翻转"),
    MIRROR_NONE(DataType.MIRROR_FLIP.getValue(), "05", "红外不翻转"),
    ;
    private final String dataType;
    private final String value;
    private String describe;

    MirrorFlipID(String dataType, String value, String describe) {
        this.dataType = dataType;
        this.value = value;
        this.describe = describe;
    }

    /**
     * Returns the same MIRROR_FLIP type value for every constant.
     */
    public String getDataType() {
        return dataType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getValue() {
        return value;
    }
}
