package com.telriza.baselibrary.bean;

/** One captured frame: the image bytes and the temperature bytes. */
public class CaptureBean {
    private final byte[] imageSrc;
    private final byte[] temperatureSrc;

    public CaptureBean(byte[] imageSrc, byte[] temperatureSrc) {
        this.imageSrc = imageSrc;
        this.temperatureSrc = temperatureSrc;
    }

    public byte[] getImageSrc() {
        return imageSrc;
    }

    public byte[] getTemperatureSrc() {
        return temperatureSrc;
    }
}
