/*
 * Keeps one lazily created shared instance holding a camera engine, a command engine and a flag,
 * so other code can store them and read them back from anywhere. Each getter returns null, or
 * false for the flag, until its setter has run.
 */
package com.telriza.previewmodule.rs300;

import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;

/**
 * Process-wide holder for the camera and command engines.
 */
public class DeviceControlManager {
    private static final String TAG = "DeviceControlManager";
    /**
     * Starts false until setSendFPGACommand changes it.
     */
    private boolean mSendFPGACommand=false;
    private IrcamEngine mIrcamEngine;
    private IrcmdEngine mIrcmdEngine;

    private static DeviceControlManager mInstance=null;
    private DeviceControlManager() {

    }
    /**
     * Synchronized makes the null check and creation one step, so concurrent first calls still
     * share one instance.
     */
    public static synchronized DeviceControlManager getInstance() {

        if (mInstance == null){
            mInstance =new DeviceControlManager();
        }
        return mInstance;
    }


    public boolean isSendFPGACommand() {
        return mSendFPGACommand;
    }

    public void setSendFPGACommand(boolean mSendFPGACommand) {
        this.mSendFPGACommand = mSendFPGACommand;
    }

    /**
     * Replaces any earlier engine; passing null clears it.
     */
    public void setIrcamEngine(IrcamEngine irCamEngine) {
        mIrcamEngine=irCamEngine;
    }

    public IrcamEngine getIrcamEngine() {
        return mIrcamEngine;
    }

    public void setIrcmdEngine(IrcmdEngine ircmdEngine) {
        mIrcmdEngine= ircmdEngine;
    }

    /**
     * Null until a handle initialisation has succeeded and stored the engine.
     */
    public IrcmdEngine getIrcmdEngine() {
        return mIrcmdEngine;
    }

    public void sendFPGAParam(){
        isSendFPGACommand();
    }
}
