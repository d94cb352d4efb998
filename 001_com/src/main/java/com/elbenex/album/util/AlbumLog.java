package com.elbenex.album.util;

import android.util.Log;

/**
 * The album's debug log (SelectionSpec.logInterface).
 */
public class AlbumLog {
    public void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
