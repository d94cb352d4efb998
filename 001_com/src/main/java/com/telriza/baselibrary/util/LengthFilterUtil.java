/*
 * Limits input to a weighted length in which chars up to 128 count 1 and all others count 2. Any
 * insertion containing one of the listed ASCII or full-width punctuation marks is rejected whole.
 */
package com.telriza.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LengthFilterUtil implements InputFilter {
    private final int maxLength;

    public LengthFilterUtil(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String emojiFilter = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“\"\"’。，、？-]";
        Pattern emoji = Pattern.compile(emojiFilter);
        Matcher emojiMatcher = emoji.matcher(source.toString());
        if (emojiMatcher.find()) {
            return "";
        }
        int dindex = 0;
        int count = 0;

        // Counts the text that is kept, skipping the replaced range dstart to dend-1; dindex has
        // already been advanced at this point. If the kept text alone is over the limit, the
        // insertion is rejected.
        while (count <= maxLength && dindex < dest.length()) {
            char c = dest.charAt(dindex++);
            if (dindex > dstart && dindex <= dend) {
                continue;
            }
            if (c <= 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        if (count > maxLength) {
            return "";
        }

        int sindex = 0;
        // Example with limit 10, kept "abc" (3) and source 你好你好: the count goes 5, 7, 9, 11 and
        // stops with sindex 4. The decrement then keeps 你好你.
        while (count <= maxLength && sindex < source.length()) {
            char c = source.charAt(sindex++);
            if (c <= 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        if (count > maxLength) {
            sindex--;
        }

        return source.subSequence(0, sindex);
    }
}
