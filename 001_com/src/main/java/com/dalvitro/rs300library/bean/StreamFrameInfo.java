/*
 * Declares no fields or methods, so an instance carries no frame data.
 */
package com.dalvitro.rs300library.bean;

public class StreamFrameInfo {
}
