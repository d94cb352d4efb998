// Stand-in for skin-support's SkinCompatManager (library not served): loads a skin package (a resource apk) from the
// app's assets "skins/<name>" or restores the app's own resources, remembers the choice in SkinPreference, and tells
// its observers (the activities' skin delegates) to re-apply colours and drawables.
package skin.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObserver;
import skin.support.utils.SkinPreference;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    public static volatile SkinCompatManager sInstance;

    public boolean mSkinWindowBackgroundColorEnable = true;
    private final Context mAppContext;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final List<SkinObserver> mObservers = new ArrayList<>();

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
        SkinPreference.init(mAppContext);
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) sInstance = new SkinCompatManager(context);
            }
        }
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return mInflaters;
    }

    public synchronized void addObserver(SkinObserver observer) {
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyUpdateSkin() {
        List<SkinObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(mObservers);
        }
        for (SkinObserver observer : observers) observer.updateSkin();
    }

    /** Loads the skin skinName with the strategy (ASSETS), or restores the app's own resources (NONE or no name). */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        // skin-support's loadSkin runs the load in a background task and reports to the listener
        // later; this stub loads on the caller's thread and calls onStart, then onSuccess or
        // onFailed, before it returns.
        if (listener != null) listener.onStart();
        try {
            if (strategy == SKIN_LOADER_STRATEGY_NONE || TextUtils.isEmpty(skinName)) {
                SkinCompatResources.setupSkin(null, null);
                SkinPreference.getInstance().setSkin("", SKIN_LOADER_STRATEGY_NONE);
            } else if (strategy == SKIN_LOADER_STRATEGY_ASSETS) {
                loadAssetsSkin(skinName);
                SkinPreference.getInstance().setSkin(skinName, strategy);
            } else {
                throw new IllegalArgumentException("unknown skin loader strategy " + strategy);
            }
        } catch (Exception e) {
            if (listener != null) listener.onFailed("skin " + skinName + " not loaded: " + e);
            return;
        }
        notifyUpdateSkin();
        if (listener != null) listener.onSuccess();
    }

    private void loadAssetsSkin(String skinName) throws Exception {
        File file = new File(new File(mAppContext.getCacheDir(), "skins"), skinName);
        file.getParentFile().mkdirs();
        try (InputStream in = mAppContext.getAssets().open("skins/" + skinName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        AssetManager assets = AssetManager.class.newInstance();
        int cookie = (Integer) AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, file.getAbsolutePath());
        if (cookie == 0) throw new IOException("not a resource package: " + file);
        String skinPackage;
        try (XmlResourceParser manifest = assets.openXmlResourceParser(cookie, "AndroidManifest.xml")) {
            while (manifest.next() != XmlPullParser.START_TAG) ;
            skinPackage = manifest.getAttributeValue(null, "package");
        }
        Resources app = mAppContext.getResources();
        SkinCompatResources.setupSkin(new Resources(assets, app.getDisplayMetrics(), app.getConfiguration()), skinPackage);
    }
}
