// Stand-in for the camera vendor's UVC camera kind (com.gartelor.iruvc.uvc.UVCType, not in the tree), written from its
// caller Rs001PreviewManager.
package com.gartelor.iruvc.uvc;

public enum UVCType {
    USB_UVC
}
