/*
 * Holds int string resource constants that name the Google service setting strings.
 */
package com.telriza.p2telephoto;

public final class R$string {
    public static final int default_web_client_id = 0x7f12010f;
    public static final int gcm_defaultSenderId = 0x7f1201c7;
    public static final int google_api_key = 0x7f1201cc;
    public static final int google_app_id = 0x7f1201cd;
    public static final int google_crash_reporting_api_key = 0x7f1201ce;
    public static final int google_storage_bucket = 0x7f1201cf;
    public static final int project_id = 0x7f120365;

    /**
     * The private constructor leaves the class usable only for its constants.
     */
    private R$string() {}
}
