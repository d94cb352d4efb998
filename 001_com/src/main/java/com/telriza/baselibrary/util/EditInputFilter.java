/*
 * Input filter that rejects an edit containing any character outside a set of letters, digits,
 * listed Unicode characters and punctuation.
 */
package com.telriza.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public Pattern pattern = null;

    public EditInputFilter() {
        pattern = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5\\u3002\\uff0c\\uff1a\\uff08\\uff09" +
                "\\uff1f\\u201c\\u201d\\u3001\\uff01,/.!:()?_\"\"—-]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Null keeps the edit; an empty string drops it all, so pasting "ab#" inserts nothing.
        Matcher matcher = pattern.matcher(source);
        if (!matcher.find()) {
            return null;
        } else {
            return "";
        }
    }
}
