package com.telriza.previewmodule.rs300;

/**
 * EventBus event posted after an RS300 scene mode command has been sent.
 */
public class SDKGlueConnect {
}
