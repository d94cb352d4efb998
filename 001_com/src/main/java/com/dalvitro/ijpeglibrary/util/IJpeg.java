/*
 * Holds an ijpeg file's signature in two forms: a string, and a deprecated array with one short
 * per character. Both setters reject strings longer than 8 characters, and the array getter turns
 * shorts back into a trimmed string.
 */
package com.dalvitro.ijpeglibrary.util;

public class IJpeg {
    /**
     * [in|out]ijpeg签名。
     */
    private String ijpeg_sign;
    /**
     * [in|out]ijpeg签名。后续版本不再使用。
     */
    @Deprecated
    private short [] ijpeg_sign_v011;

    public String getIjpeg_sign() {
        return ijpeg_sign;
    }

    @Deprecated
    public String getIjpeg_sign_v011() {
        if (this.ijpeg_sign_v011 == null) {
            return null;
        } else {
            StringBuilder retVal = new StringBuilder();
            for (short elmt : ijpeg_sign_v011) {
                // Each short is cast back to a char, and trim drops the setter's space padding, so
                // "AB" round-trips unless it had its own outer spaces.
                retVal.append((char) elmt);
            }
            return retVal.toString().trim();
        }
    }

    public void setIjpeg_sign(String ijpeg_sign) {
        DataHelper.checkStringValue(8, ijpeg_sign);
        this.ijpeg_sign = ijpeg_sign;
    }

    @Deprecated
    public void setIjpeg_sign_v011(String ijpeg_sign_v011) {
        DataHelper.checkStringValue(8, ijpeg_sign_v011);
        char[] signCharArray = ijpeg_sign_v011.toCharArray();
        // Always 8 slots, pre-filled with spaces and then overwritten from index 0, so "AB"
        // becomes A, B and six spaces; the length check keeps the index below 8.
        this.ijpeg_sign_v011 = new short[8];
        this.ijpeg_sign_v011[0] = ' ';
        this.ijpeg_sign_v011[1] = ' ';
        this.ijpeg_sign_v011[2] = ' ';
        this.ijpeg_sign_v011[3] = ' ';
        this.ijpeg_sign_v011[4] = ' ';
        this.ijpeg_sign_v011[5] = ' ';
        this.ijpeg_sign_v011[6] = ' ';
        this.ijpeg_sign_v011[7] = ' ';
        for (int i = 0; i < signCharArray.length; i++) {
            this.ijpeg_sign_v011[i] = (short)signCharArray[i];
        }
    }
}
