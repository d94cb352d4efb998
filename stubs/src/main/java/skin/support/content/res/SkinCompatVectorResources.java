// Stand-in for skin-support's SkinCompatVectorResources (library not served): once created, the app's drawables that
// the skin does not replace are loaded through AppCompat, so vector drawables load too.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class SkinCompatVectorResources {
    static SkinCompatVectorResources sInstance;

    public static synchronized SkinCompatVectorResources getInstance() {
        if (sInstance == null) sInstance = new SkinCompatVectorResources();
        return sInstance;
    }

    Drawable getAppDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
