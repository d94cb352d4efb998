/*
 * Six command target types with no attached codes, so only names identify them.
 */
package com.gartelor.irutilslibrary.bean;

/**
 * 类: IRCMDType
 * 描述:
 *
 * 机芯指令
 */

public enum IRCMDType {
    USB_IR_256_384,
    SPI_IR_256_384,
    USB_WN_640_512,
    USB_WN_384_288,
    USB_WN_640_512_V2,
    USB_WN_384_288_V2,

}
