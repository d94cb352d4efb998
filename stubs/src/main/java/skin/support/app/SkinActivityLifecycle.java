// Stand-in for skin-support's SkinActivityLifecycle (library not served): puts a skin delegate (LayoutInflater
// factory) on the application's and each activity's inflater and, on each skin change, has it re-apply the skin to
// the views it created and to the window background (when the manager enables that).
package skin.support.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.LayoutInflaterCompat;

import java.util.HashMap;
import java.util.Map;


import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObserver;

public class SkinActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static volatile SkinActivityLifecycle sInstance;
    private final Map<Context, SkinObserver> mObservers = new HashMap<>();

    public static SkinActivityLifecycle init(Application application) {
        if (sInstance == null) {
            synchronized (SkinActivityLifecycle.class) {
                if (sInstance == null) sInstance = new SkinActivityLifecycle(application);
            }
        }
        return sInstance;
    }

    private SkinActivityLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        installFactory(application);
        SkinCompatManager.init(application).addObserver(SkinCompatDelegate.of(application));
    }

    private static void installFactory(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater.getFactory() == null) LayoutInflaterCompat.setFactory2(inflater, SkinCompatDelegate.of(context));
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // before AppCompat would install its own factory (the skin inflaters make the AppCompat widgets)
        installFactory(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        installFactory(activity);
        SkinCompatDelegate delegate = SkinCompatDelegate.of(activity);
        SkinObserver observer = () -> {
            delegate.updateSkin();
            updateWindowBackground(activity);
        };
        mObservers.put(activity, observer);
        SkinCompatManager.sInstance.addObserver(observer);
        if (!SkinCompatResources.isDefaultSkin()) updateWindowBackground(activity);
    }

    private static void updateWindowBackground(Activity activity) {
        if (!SkinCompatManager.sInstance.mSkinWindowBackgroundColorEnable) return;
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int id = a.getResourceId(0, 0);
        a.recycle();
        if (id != 0) activity.getWindow().setBackgroundDrawable(SkinCompatResources.getDrawable(activity, id));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * skin-support defers a skin change for an activity that is not in front until it is resumed;
     * this stub's observer applies the change at once to every created activity, so resuming does
     * nothing.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SkinObserver observer = mObservers.remove(activity);
        if (observer != null) SkinCompatManager.sInstance.deleteObserver(observer);
    }
}
