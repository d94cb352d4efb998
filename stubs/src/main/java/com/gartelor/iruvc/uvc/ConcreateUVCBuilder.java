// Stand-in for the camera vendor's UVC camera builder (com.gartelor.iruvc.uvc.ConcreateUVCBuilder, not in the tree),
// written from its caller Rs001PreviewManager.
package com.gartelor.iruvc.uvc;

public class ConcreateUVCBuilder {
    private UVCType uvcType;

    public ConcreateUVCBuilder setUVCType(UVCType uvcType) {
        this.uvcType = uvcType;
        return this;
    }

    public UVCCamera build() {
        return uvcType == UVCType.USB_UVC ? new UVCCamera() : null;
    }
}
