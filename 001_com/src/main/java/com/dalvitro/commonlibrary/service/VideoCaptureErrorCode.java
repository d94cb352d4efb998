/*
 * Numeric error codes for video capture, 1000 to 1003. Each constant shares its name with a
 * message string in VideoCaptureErrorMessage, so a code and its text can be paired by name.
 */
package com.dalvitro.commonlibrary.service;

public interface VideoCaptureErrorCode {

    int ERROR_PERMISSION_DENIED = 1000;
    int ERROR_PERMISSION_LOW_VERSION_SYSTEM  = 1001;
    int ERROR_PARAMS_ILLEGAL_START = 1002;
    int ERROR_PREPARE_ENCODER = 1003;
}
