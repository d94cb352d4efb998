package com.gartelor.iruvc.ircmd;

/**
 * The command set of the module: IRCMD and IRUtils send each command to the library of this type.
 */
public enum IRCMDType {
    USB_IR_256_384,
    SPI_IR_256_384,
    USB_WN_640_512,
    USB_WN_384_288,
    USB_WN_640_512_V2,
    USB_WN_384_288_V2,
}
