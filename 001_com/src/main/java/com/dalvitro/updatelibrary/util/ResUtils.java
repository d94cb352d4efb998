/*
 * Gives static access to app resources through one Context stored by init. Every getter except the
 * format-only getString reaches resources through that Context, so init must run first or those
 * calls throw NullPointerException.
 */
package com.dalvitro.updatelibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.Locale;

@SuppressLint("StaticFieldLeak")
public class ResUtils {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    private static @NonNull Context getContext() {
        return mContext;
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static Configuration getConfiguration() {
        return getResource().getConfiguration();
    }

    public static String getString(@StringRes int id) {
        return getResource().getString(id);
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        return getResource().getString(id, formatArgs);
    }

    /**
     * Formats with the default locale only and needs no Context, so it works before init.
     */
    public static String getString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    public static int[] getIntArr(@ArrayRes int id) {
        return getResource().getIntArray(id);
    }

    public static String[] getStringArr(@ArrayRes int id) {
        return getResource().getStringArray(id);
    }

    @ColorInt
    public static int getColor(@ColorRes int id) {
        // Goes through ContextCompat, which resolves the color against the Context's theme where
        // the platform supports it.
        return ContextCompat.getColor(getContext(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return getResource().getDrawable(id);
    }

    public static float getDimension(@DimenRes int id) {
        // Returns the value scaled to pixels for the current display, as a float; for example, 8dp
        // at density 2.0 gives 16.0.
        return getResource().getDimension(id);
    }

    public static int getDimensionPixelOffset(@DimenRes int id) {
        // Same scaling, truncated to an int, so 10.7 pixels becomes 10.
        return getResource().getDimensionPixelOffset(id);
    }

}
