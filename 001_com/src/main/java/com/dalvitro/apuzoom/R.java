package com.dalvitro.apuzoom;

public final class R {
    private R() {}
}
