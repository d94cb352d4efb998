/*
 * Holds the configuration that DualGpuApi.createPreview passes as a single object to nativeCreate:
 * surface, ir, vl and OSD sizes, a cache size, rotation, location, three flags and a path string.
 * It only stores values, and no setter validates or derives anything, so unset ints read 0,
 * booleans false and the path null. DualGpuApi uses the object only at creation, so every field
 * must be filled before createPreview.
 */
package com.gartelor.ac020library.dual;

public class DualGpuParam {
    /**
     * Each width and height is an independent int; nothing here checks that it is positive.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    private int irWidth;
    private int irHeight;
    private int vlWidth;
    private int vlHeight;
    private int osdWidth;
    private int osdHeight;
    /**
     * Stored as given; nothing in this class bounds it.
     */
    private int vlMaxCacheSize;
    /**
     * A plain int here, whereas DualGpuApi.rotate, used after creation, takes a
     * DualCommonParams.RotateParam and sends its value.
     */
    private int rotate;
    private int irVlLocation;
    /**
     * Boolean flags default to false when their setters are never called.
     */
    private boolean irZoomX2Enable;
    private boolean previewVlTextureEnable;
    /**
     * The only reference-typed field, so it is the only one that can be null when handed to
     * nativeCreate.
     */
    private String autoAlignMnnPath;
    private boolean prepareImageEnable;

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public void setSurfaceWidth(int surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public void setSurfaceHeight(int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
    }

    public int getIrWidth() {
        return irWidth;
    }

    public void setIrWidth(int irWidth) {
        this.irWidth = irWidth;
    }

    public int getIrHeight() {
        return irHeight;
    }

    public void setIrHeight(int irHeight) {
        this.irHeight = irHeight;
    }

    public int getVlWidth() {
        return vlWidth;
    }

    public void setVlWidth(int vlWidth) {
        this.vlWidth = vlWidth;
    }

    public int getVlHeight() {
        return vlHeight;
    }

    public void setVlHeight(int vlHeight) {
        this.vlHeight = vlHeight;
    }

    public int getOsdWidth() {
        return osdWidth;
    }

    public void setOsdWidth(int osdWidth) {
        this.osdWidth = osdWidth;
    }

    public int getOsdHeight() {
        return osdHeight;
    }

    public void setOsdHeight(int osdHeight) {
        this.osdHeight = osdHeight;
    }

    public int getVlMaxCacheSize() {
        return vlMaxCacheSize;
    }

    public void setVlMaxCacheSize(int vlMaxCacheSize) {
        this.vlMaxCacheSize = vlMaxCacheSize;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getIrVlLocation() {
        return irVlLocation;
    }

    public void setIrVlLocation(int irVlLocation) {
        this.irVlLocation = irVlLocation;
    }

    public boolean isIrZoomX2Enable() {
        return irZoomX2Enable;
    }

    public void setIrZoomX2Enable(boolean irZoomX2Enable) {
        this.irZoomX2Enable = irZoomX2Enable;
    }

    public boolean isPreviewVlTextureEnable() {
        return previewVlTextureEnable;
    }

    public void setPreviewVlTextureEnable(boolean previewVlTextureEnable) {
        this.previewVlTextureEnable = previewVlTextureEnable;
    }

    public String getAutoAlignMnnPath() {
        return autoAlignMnnPath;
    }

    public void setAutoAlignMnnPath(String autoAlignMnnPath) {
        this.autoAlignMnnPath = autoAlignMnnPath;
    }

    public boolean isPrepareImageEnable() {
        return prepareImageEnable;
    }

    public void setPrepareImageEnable(boolean prepareImageEnable) {
        this.prepareImageEnable = prepareImageEnable;
    }

}
