// Stand-in for skin-support's extra view inflaters (library not served). The app names them SkinMaterialViewInflater
// with an id, as the shrinker merged them: 0 creates the material widgets (com.google.android.material.*), 1 the
// CardView and ConstraintLayout family, so the skin delegate sees them.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinCompatDelegate;
import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    private final String[] mPackages;

    public SkinMaterialViewInflater(int id) {
        mPackages = id == 0 ? new String[]{"com.google.android.material."}
                : new String[]{"androidx.cardview.widget.", "androidx.constraintlayout.widget."};
    }

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        for (String prefix : mPackages)
            if (name.startsWith(prefix)) return SkinCompatDelegate.createView(context, name, attrs);
        return null;
    }
}
