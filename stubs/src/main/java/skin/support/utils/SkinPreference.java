// Stand-in for skin-support's SkinPreference (library not served): the loaded skin's name and loading strategy, kept
// in SharedPreferences (keys "skin-name", "skin-strategy") so the app can load the same skin on its next start.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {
    private static SkinPreference sInstance;
    private final SharedPreferences mPref;

    private SkinPreference(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) sInstance = new SkinPreference(context);
    }

    public static SkinPreference getInstance() {
        return sInstance;
    }

    public String getSkinName() {
        return mPref.getString("skin-name", "");
    }

    public int getSkinStrategy() {
        return mPref.getInt("skin-strategy", -1);
    }

    public void setSkin(String skinName, int strategy) {
        mPref.edit().putString("skin-name", skinName).putInt("skin-strategy", strategy).commit();
    }
}
