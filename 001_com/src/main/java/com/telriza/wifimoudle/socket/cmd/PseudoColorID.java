/*
 * Palette commands under DataType.PSEUDO_COLOR, each pairing that type code with an ID from 00 to
 * 13 and a description of a color palette or scene preset. getValue returns the ID text exactly as
 * written, for example "10" for WATCH_FOREST.
 */
package com.telriza.wifimoudle.socket.cmd;

/**
 * 以下3: 伪彩红绿眼
 */
public enum PseudoColorID {
    GREEN_EYE(DataType.PSEUDO_COLOR.getValue(), "00", "绿眼"),
    RED_EYE(DataType.PSEUDO_COLOR.getValue(), "01", "红眼"),
    NIGHT_GREEN(DataType.PSEUDO_COLOR.getValue(), "02", "微光"),
    IRON_RED(DataType.PSEUDO_COLOR.getValue(), "03", "铁红"),
    HOT_RED(DataType.PSEUDO_COLOR.getValue(), "04", "红热"),
    HOT_BLACK(DataType.PSEUDO_COLOR.getValue(), "05", "黑热"),
    HOT_WHITE(DataType.PSEUDO_COLOR.getValue(), "06", "白热"),
    FLY_BIRD(DataType.PSEUDO_COLOR.getValue(), "07", "飞鸟"),
    BLACK_BIRD(DataType.PSEUDO_COLOR.getValue(), "08", "黑鸟"),
    WATCH_BIRD(DataType.PSEUDO_COLOR.getValue(), "09", "观鸟"),
    /**
     * The scene presets from here on continue the numbering after 09, running 10 through 13.
     */
    WATCH_FOREST(DataType.PSEUDO_COLOR.getValue(), "10", "丛林"),
    WATCH_PLAIN(DataType.PSEUDO_COLOR.getValue(), "11", "平原"),
    WATCH_CITY(DataType.PSEUDO_COLOR.getValue(), "12", "城市"),
    WATCH_RAIN(DataType.PSEUDO_COLOR.getValue(), "13", "雨雾"),
    ;
    /**
     * Type and ID are final; describe is assigned once in the constructor and never changed here.
     */
    private final String dataType;
    private final String value;
    private String describe;

    PseudoColorID(String dataType, String value, String describe) {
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

    public String getValue() {
        return value;
    }
}
