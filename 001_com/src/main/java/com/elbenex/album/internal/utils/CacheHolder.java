package com.elbenex.album.internal.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The album's thumbnail memory cache, emptied when a media list is torn down.
 */
public final class CacheHolder {
    private static final CacheHolder INSTANCE = new CacheHolder();
    public final LruCache<String, Bitmap> memoryCache = new LruCache<>(100);

    public static CacheHolder getInstance() {
        return INSTANCE;
    }
}
