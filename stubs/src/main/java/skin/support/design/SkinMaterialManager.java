// Stand-in for skin-support's SkinMaterialManager (library not served): adds the material widgets' inflater to the
// skin manager, once.
package skin.support.design;

import android.content.Context;

import skin.support.SkinCompatManager;
import skin.support.design.app.SkinMaterialViewInflater;

public class SkinMaterialManager {
    private static volatile SkinMaterialManager sInstance;

    public static SkinMaterialManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinMaterialManager.class) {
                if (sInstance == null) {
                    SkinCompatManager.init(context).addInflater(new SkinMaterialViewInflater(0));
                    sInstance = new SkinMaterialManager();
                }
            }
        }
        return sInstance;
    }
}
