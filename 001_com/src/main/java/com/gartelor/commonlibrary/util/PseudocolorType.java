/*
 * Enumerates pseudocolor palette codes, each pairing a code string with a description. The entries
 * ending in 00, from YP0100 through YP1200, carry a description. All others, including YP1300 and
 * YP1400, carry an empty string.
 */
package com.gartelor.commonlibrary.util;

public enum PseudocolorType {
    /* 白热 */
    YP0100("YP0100", "白热"),
    YP0103("YP0103", ""),
    /* 黑热 */
    YP0200("YP0200", "黑热"),
    YP0203("YP0203", ""),
    YP0204("YP0204", ""),
    /* 铁红 */
    YP0300("YP0300", "铁红"),
    YP0301("YP0301", ""),
    YP0303("YP0303", ""),
    YP0304("YP0304", ""),
    /* 红热 */
    YP0400("YP0400", "红热"),

    YP0401("YP0401", ""),
    YP0402("YP0402", ""),
    /* 彩虹 */
    YP0500("YP0500", "彩虹"),
    YP0501("YP0501", ""),

    YP0502("YP0502", ""),
    YP0503("YP0503", ""),

    YP0506("YP0506", ""),
    /* 丛林*/
    YP0600("YP0600", "丛林"),
    YP0601("YP0601", ""),

    /* 极光 */
    YP0700("YP0700", "极光"),

    /* 城市 */
    YP0800("YP0800", "城市"),

    /* 微光 */
    YP0900("YP0900", "微光"),

    YP0901("YP0901", ""),
    /* 辉金*/
    YP1000("YP1000", "辉金"),

    /* 熔岩*/
    YP1100("YP1100", "熔岩"),

    /* 医疗 */
    YP1200("YP1200", "医疗"),
    YP1201("YP1201", ""),
    YP1204("YP1204", ""),
    YP1205("YP1205", ""),
    YP1300("YP1300", ""),
    YP1303("YP1303", ""),
    YP1304("YP1304", ""),
    YP1400("YP1400", "");



    /**
     * The code string always equals the constant's own name, so getValue matches name() for every
     * entry.
     */
    PseudocolorType(String type, String describe) {
        this.value = type;
        this.describe = describe;
    }

    private String value;
    private String describe;

    /**
     * Returns an empty string, not null, for entries without a description.
     */
    public String getDescribe() {
        return describe;
    }

    public String getValue() {
        return value;
    }
}
