/*
 * Loads ISP data on a new background thread and reports success through IspInitCallback.
 */
package com.dalvitro.usbirmodule.rs300;

public class IspHelper {

    private static final String TAG = "IspHelper";
    private short[] nuc_table_high = new short[8192];
    private short[] nuc_table_low = new short[8192];

    private byte[] tau_data_H;
    private byte[] tau_data_L;
    private int gainStatus = 1;


    public void initIsp() {

    }

    private void intiIspModule(IspInitCallback ispInitCallback) {
        switch (gainStatus) {
            case 0x01:
                break;
        }
        // onSuccess is invoked on the worker thread that loadIspData starts, so a callback that
        // touches views has to switch threads first.
        if (ispInitCallback != null) {
            ispInitCallback.onSuccess();
        }

    }


    private void loadData(IspInitCallback ispInitCallback) {

        intiIspModule(ispInitCallback);
    }


    /**
     * Returns at once; the callback may be null, and then nothing is reported.
     */
    public void loadIspData(final IspInitCallback ispInitCallback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData(ispInitCallback);
            }
        }).start();
    }


    public interface IspInitCallback {

        void onSuccess();

        void onFail();
    }
}
