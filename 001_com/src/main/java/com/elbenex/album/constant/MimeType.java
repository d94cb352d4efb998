package com.elbenex.album.constant;

/**
 * The media types an album can show. Each value is the filterType bit of the type; toString gives
 * its MIME type.
 */
public enum MimeType {
    PIC(1, "image/jpeg"),
    VIDEO(2, "video/mp4"),
    PDF(4, "application/pdf"),
    GIF(8, "image/gif");

    private final int value;
    private final String mimeTypeName;

    MimeType(int value, String mimeTypeName) {
        this.value = value;
        this.mimeTypeName = mimeTypeName;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isPdf(String mimeType) {
        return PDF.toString().equals(mimeType);
    }

    public static boolean isGif(String mimeType) {
        return GIF.toString().equals(mimeType);
    }
}
