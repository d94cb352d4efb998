/*
 * Stores the mute setting in a private SharedPreferences file through a lazily created shared
 * instance. init must run before saveIsMuted or isMuted; until then the preferences field is null
 * and both calls throw NullPointerException.
 */
package com.elbenex.album.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AudioHelper {
    private final String SP_TAG = "AudioHelper";
    private final String SP_KEY_MUTE = "SP_IS_MUTE";
    private SharedPreferences sharedPreferences;

    private static AudioHelper audioHelper;

    public static AudioHelper getInstance() {
        if (audioHelper == null) {
            audioHelper = new AudioHelper();
        }
        return audioHelper;
    }

    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_TAG, Context.MODE_PRIVATE);
    }

    public void saveIsMuted(boolean isMuted) {
        // commit writes synchronously; its boolean result is ignored.
        sharedPreferences.edit().putBoolean(SP_KEY_MUTE, isMuted).commit();
    }

    public boolean isMuted() {
        // A setting that was never saved reads as not muted.
        return sharedPreferences.getBoolean(SP_KEY_MUTE, false);
    }
}
