/*
 * Each setter passes its value to the one IRCMD made in the constructor and returns the builder
 * for chaining. build returns whatever that IRCMD's onCreate returns.
 */
package com.gartelor.iruvc.ircmd;

import com.gartelor.iruvc.utils.OnCreateResultCallback;

/**
 * Builds an IRCMD: sets its type, camera handle, debug mode and create callback, then runs its onCreate().
 */
public class ConcreteIRCMDBuilder {
    private final IRCMD ircmd;

    /**
     * isStandardSDK goes to the IRCMD constructor and stays fixed for the builder's life.
     */
    public ConcreteIRCMDBuilder(boolean isStandardSDK) {
        ircmd = new IRCMD(isStandardSDK);
    }

    public ConcreteIRCMDBuilder setIrcmdType(IRCMDType ircmdType) {
        ircmd.setIrcmdType(ircmdType);
        return this;
    }

    public ConcreteIRCMDBuilder setIdCamera(long idCamera) {
        ircmd.setId_camera(idCamera);
        return this;
    }

    public ConcreteIRCMDBuilder setDebugMode(boolean isDebug) {
        ircmd.setDebugMode(isDebug);
        return this;
    }

    public ConcreteIRCMDBuilder setCreateResultCallback(OnCreateResultCallback callback) {
        ircmd.setCreateResultCallback(callback);
        return this;
    }

    public IRCMD build() {
        // Calling build again runs onCreate again on the same IRCMD.
        return ircmd.onCreate();
    }
}
