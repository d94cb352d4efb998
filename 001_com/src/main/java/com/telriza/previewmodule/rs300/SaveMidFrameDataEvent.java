package com.telriza.previewmodule.rs300;

/**
 * EventBus event posted by the save-mid-frame button of the professional debug build.
 */
public class SaveMidFrameDataEvent {
}
