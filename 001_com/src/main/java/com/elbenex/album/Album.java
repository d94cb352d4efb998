package com.elbenex.album;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.elbenex.album.constant.MimeType;
import com.elbenex.album.util.SigValidUtil;

import java.lang.ref.WeakReference;
import com.elbenex.album.internal.entity.SelectionSpec;

/**
 * Activity and fragment are held weakly, so a pending selection does not keep either alive.
 */
public final class Album {

    public final WeakReference<Activity> mContext;
    public final WeakReference<Fragment> mFragment;

    /**
     * Copies the activity's current configuration into the shared selection spec before anything
     * else. The fragment may be null, as from() passes.
     */
    public Album(Activity activity, Fragment fragment) {
        //update configuration
        SelectionSpec.InstanceHolder.INSTANCE.fromConfiguration = activity.getResources().getConfiguration();
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    /**
     * Start Album Selection from an Activity.
     *
     * @param activity Activity instance.
     * @param applicationContext context used to verify the application signature.
     * @return Album instance.
     */
    public static Album from(Activity activity, Context applicationContext) {


        // The signature check runs before any Album is built. On failure it throws, so from()
        // never returns null.
        if (!SigValidUtil.checkSha1FromNative(applicationContext)) {
            throw new RuntimeException("Invalid application signature, please replace it.");
        }

        return new Album(activity, null);
    }


    /**
     * Start to select media and wait for result.
     *
     * @param mimeTypes MIME type set to select. Can be a subset of {@link MimeType}.
     * @return builder for the selection.
     * @see MimeType
     */
    public SelectionCreator chooseAndShow(MimeType... mimeTypes) {


        // One int per requested type, in the same order. No arguments gives an empty array, and a
        // null element throws.
        int[] mediaTypes = new int[mimeTypes.length];


        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            mediaTypes[i] = mimeType.getValue();
            i++;
        }

        return new SelectionCreator(this, mediaTypes);
    }
}
