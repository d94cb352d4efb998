package com.gartelor.ijkplayerlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * The activity a player or its controller lives in.
 */
public class ContextUtils {

    /** The activity behind a context (unwrapping ContextWrappers), or null. */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    /** The activity of the context, else that of the view (the controller), or null. */
    public static Activity getActivity(Context context, View view) {
        Activity activity = scanForActivity(context);
        return activity != null || view == null ? activity : scanForActivity(view.getContext());
    }
}
