// Stand-in for skin-support's SkinLayoutInflater (library not served): creates the views of the names it knows
// (null for the others) when a layout is inflated.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
