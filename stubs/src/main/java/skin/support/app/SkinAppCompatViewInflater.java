// Stand-in for skin-support's SkinAppCompatViewInflater (library not served): creates the platform widgets of a layout
// (names without a package), as their AppCompat versions where AppCompat has one, so the skin delegate sees them.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if (name.indexOf('.') >= 0) return null;
        switch (name) {
            case "TextView": return new AppCompatTextView(context, attrs);
            case "ImageView": return new AppCompatImageView(context, attrs);
            case "Button": return new AppCompatButton(context, attrs);
            case "EditText": return new AppCompatEditText(context, attrs);
            case "Spinner": return new AppCompatSpinner(context, attrs);
            case "ImageButton": return new AppCompatImageButton(context, attrs);
            case "CheckBox": return new AppCompatCheckBox(context, attrs);
            case "RadioButton": return new AppCompatRadioButton(context, attrs);
            case "CheckedTextView": return new AppCompatCheckedTextView(context, attrs);
            case "AutoCompleteTextView": return new AppCompatAutoCompleteTextView(context, attrs);
            case "MultiAutoCompleteTextView": return new AppCompatMultiAutoCompleteTextView(context, attrs);
            case "RatingBar": return new AppCompatRatingBar(context, attrs);
            case "SeekBar": return new AppCompatSeekBar(context, attrs);
            default:
                for (String prefix : PREFIXES) {
                    View view = SkinCompatDelegate.createView(context, prefix + name, attrs);
                    if (view != null) return view;
                }
                return null;
        }
    }
}
