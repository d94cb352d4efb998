// Stand-in for skin-support's SkinAppCompatDelegateImpl (library not served; it lives in AppCompat's package to extend
// AppCompat's delegate): an activity's AppCompat delegate whose view factory is the skin delegate, which makes the
// skin inflaters' views and hands the rest to AppCompat. One delegate per activity, kept in sDelegateMap.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.core.view.LayoutInflaterCompat;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.app.SkinCompatDelegate;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    public static final Map<Activity, WeakReference<AppCompatDelegate>> sDelegateMap = new WeakHashMap<>();

    /** host is the activity that owns this delegate (AppCompat takes it from context, which is that activity). */
    public SkinAppCompatDelegateImpl(Context context, Window window, AppCompatCallback callback, Object host) {
        super(context, window, callback);
    }

    @Override
    public void installViewFactory() {
        SkinCompatDelegate skinDelegate = SkinCompatDelegate.of(mContext);
        skinDelegate.setAppCompatDelegate(this);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inflater.getFactory() == null) LayoutInflaterCompat.setFactory2(inflater, skinDelegate);
    }
}
