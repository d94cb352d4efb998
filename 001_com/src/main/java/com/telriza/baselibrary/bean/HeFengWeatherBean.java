/*
 * Holds a reply's status code and its current conditions as text. No constructor or setter assigns
 * the fields, so they stay null unless something outside these accessors fills them.
 */
package com.telriza.baselibrary.bean;

/** The QWeather "now" reply: {"code":"200","now":{"temp":"24","icon":"100","text":"Sunny",...}}. */
public class HeFengWeatherBean {
    private String code;
    private Now now;

    public String getCode() {
        return code;
    }

    public Now getNow() {
        return now;
    }

    public static class Now {
        /**
         * Values stay strings as the reply gives them, so callers parse temp themselves.
         */
        private String temp;
        private String icon;
        private String text;

        public String getTemp() {
            return temp;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }
}
