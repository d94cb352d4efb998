/*
 * Builds Android InputFilter objects that accept an edit only when every inserted character
 * belongs to an allowed set, and otherwise drop the whole insertion. The two factories differ only
 * in whether CJK ideographs are allowed, and returning null keeps the edit as typed.
 */
package com.telriza.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterHelper {
    /**
     * 创建允许输入中英文、大小写和数字的过滤器
     *
     * @return InputFilter 过滤器
     */
    public static InputFilter createInputFilterForChineseAlphanumeric() {
        // Each call returns a new filter that holds no state.
        return new InputFilter() {
            private boolean isChineseAlphanumeric(char c) {
                return (c >= '0' && c <= '9') || // 数字
                        (c >= 'a' && c <= 'z') || // 小写字母
                        (c >= 'A' && c <= 'Z') || // 大写字母
                        isChineseCharacter(c); // 汉字
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range of source is checked. A deletion has an empty range and
                // passes, while a paste of ab-c is rejected whole rather than trimmed to abc.
                for (int i = start; i < end; i++) {
                    if (!isChineseAlphanumeric(source.charAt(i))) {
                        return ""; // 含不允许的字符，拒绝本次输入
                    }
                }
                return null; // 全部符合标准
            }

            private boolean isChineseCharacter(char c) {
                // The check is per char, so spaces, punctuation and ideographs outside this block
                // are refused, including supplementary ones stored as surrogate pairs.
                return c >= '\u4e00' && c <= '\u9fa5'; // Unicode中文汉字的范围
            }
        };
    }

    /**
     * 创建只允许输入英文字母和数字的过滤器
     *
     * @return InputFilter 过滤器
     */
    public static InputFilter createInputFilterForAlphanumeric() {
        return new InputFilter() {
            // Accepts only ASCII digits and letters; any other character, CJK included, rejects
            // the insertion.
            private boolean isChineseAlphanumeric(char c) {
                return (c >= '0' && c <= '9') || // 数字
                        (c >= 'a' && c <= 'z') || // 小写字母
                        (c >= 'A' && c <= 'Z'); // 大写字母
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!isChineseAlphanumeric(source.charAt(i))) {
                        return ""; // 含不允许的字符，拒绝本次输入
                    }
                }
                return null; // 全部符合标准
            }
        };
    }
}
