// Stand-in for skin-support's SkinCompatResources (library not served): while a skin package is loaded, colours and
// drawables are answered by resource name from the skin where it has them, else from the app.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SkinCompatResources {
    private static Resources sSkinResources;
    private static String sSkinPackage;

    /** Uses the loaded skin package (null: the app's own resources). */
    public static void setupSkin(Resources skinResources, String skinPackage) {
        sSkinResources = skinResources;
        sSkinPackage = skinPackage;
    }

    public static boolean isDefaultSkin() {
        return sSkinResources == null;
    }

    /** The id of the resource of the same type and name in the skin, or 0. */
    static int skinId(Context context, int resId) {
        Resources skin = sSkinResources;
        if (skin == null || resId == 0) return 0;
        try {
            Resources app = context.getResources();
            return skin.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), sSkinPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        int id = skinId(context, resId);
        return id != 0 ? sSkinResources.getColor(id, null) : ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int id = skinId(context, resId);
        return id != 0 ? sSkinResources.getColorStateList(id, null) : ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int id = skinId(context, resId);
        if (id != 0) return sSkinResources.getDrawable(id, null);
        return SkinCompatVectorResources.sInstance != null
                ? SkinCompatVectorResources.sInstance.getAppDrawable(context, resId) : ContextCompat.getDrawable(context, resId);
    }
}
