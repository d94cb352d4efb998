// Stand-in for skin-support's SkinCompatDelegate (library not served): the LayoutInflater factory of one context. It
// creates each view through the skin inflaters (then AppCompat, then by class name), notes which colour/drawable
// resources the view's background, textColor and src name, and re-applies them from the current skin on a change.
package skin.support.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObserver;

public class SkinCompatDelegate implements LayoutInflater.Factory2, SkinObserver {
    // sorted, as obtainStyledAttributes needs: textColor, background, src
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.background, android.R.attr.src};
    private static final Map<Context, SkinCompatDelegate> sDelegates = new WeakHashMap<>();

    // weak: the delegates are kept by context, and AppCompat's delegate holds its activity
    private WeakReference<AppCompatDelegate> mAppCompatDelegate = new WeakReference<>(null);
    private final List<SkinView> mSkinViews = new ArrayList<>();

    private static final class SkinView {
        final WeakReference<View> view;
        final int textColor, background, src;

        SkinView(View view, int textColor, int background, int src) {
            this.view = new WeakReference<>(view);
            this.textColor = textColor;
            this.background = background;
            this.src = src;
        }

        void apply() {
            View v = view.get();
            if (v == null) return;
            Context context = v.getContext();
            if (background != 0) v.setBackground(SkinCompatResources.getDrawable(context, background));
            if (textColor != 0 && v instanceof TextView)
                ((TextView) v).setTextColor(SkinCompatResources.getColorStateList(context, textColor));
            if (src != 0 && v instanceof ImageView) ((ImageView) v).setImageDrawable(SkinCompatResources.getDrawable(context, src));
        }
    }

    public static synchronized SkinCompatDelegate of(Context context) {
        SkinCompatDelegate delegate = sDelegates.get(context);
        if (delegate == null) sDelegates.put(context, delegate = new SkinCompatDelegate());
        return delegate;
    }

    /** AppCompat's delegate creates the views no skin inflater knows (AppCompat widgets). */
    public void setAppCompatDelegate(AppCompatDelegate delegate) {
        mAppCompatDelegate = new WeakReference<>(delegate);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        if (SkinCompatManager.sInstance != null)
            for (SkinLayoutInflater inflater : SkinCompatManager.sInstance.getInflaters()) {
                view = inflater.createView(context, name, attrs);
                if (view != null) break;
            }
        AppCompatDelegate appCompat = mAppCompatDelegate.get();
        if (view == null && appCompat != null) view = appCompat.createView(parent, name, context, attrs);
        // fragments are left to the activity's own factory
        if (view == null && name.indexOf('.') > 0 && !name.startsWith("androidx.fragment.")) view = createView(context, name, attrs);
        if (view != null) addSkinView(view, attrs);
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** The view of the class className made with its (Context, AttributeSet) constructor, or null. */
    public static View createView(Context context, String className, AttributeSet attrs) {
        try {
            return (View) Class.forName(className, false, context.getClassLoader())
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    private void addSkinView(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS);
        SkinView skinView = new SkinView(view, a.getResourceId(0, 0), a.getResourceId(1, 0), a.getResourceId(2, 0));
        a.recycle();
        if (skinView.textColor == 0 && skinView.background == 0 && skinView.src == 0) return;
        synchronized (mSkinViews) {
            mSkinViews.add(skinView);
        }
        if (!SkinCompatResources.isDefaultSkin()) skinView.apply();
    }

    @Override
    public void updateSkin() {
        synchronized (mSkinViews) {
            for (Iterator<SkinView> it = mSkinViews.iterator(); it.hasNext(); ) {
                SkinView skinView = it.next();
                if (skinView.view.get() == null) it.remove();
                else skinView.apply();
            }
        }
    }
}
