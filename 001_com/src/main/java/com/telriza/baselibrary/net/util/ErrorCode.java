/*
 * Integer codes compared against ResponseException.getCode. 0 means success, and -1 is the code
 * BaseObserver gives to errors that carry no server code.
 */
package com.telriza.baselibrary.net.util;

public class ErrorCode {

    public static final String TAG="ErrorCode";
    /**
     * Uses the HTTP forbidden status value rather than the 1000xx range of the other server codes.
     */
    public static final int TOKEN_INVALID=403;
    public static final int MISS_PARAMETER=100000;
    public static final int TIMESTAMP_INVALID=100001;
    public static final int SERVER_ERROR=100002;
    public static final int SEND_VERIFICATION_CODE_FAIL=100004;
    public static final int DUPLICATE_GET_VERIFICATION_CODE=100005;
    public static final int DEVICE_ALREADY_ACTIVE=100011;
    public static final int DEVICE_NOT_FOUND=100013;
    public static final int VERIFICATION_CODE_EXPIRE=100019;
    public static final int VERIFICATION_CODE_NOT_MATCH=100020;

    public static final int SUCCESS=0;
    public static final int UNKNOWN=-1;

}
