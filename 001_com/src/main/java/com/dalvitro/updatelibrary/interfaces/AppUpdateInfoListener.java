package com.dalvitro.updatelibrary.interfaces;

/** Update-info listener registered beside the download listener; it has no events of its own here. */
public interface AppUpdateInfoListener {
}
