package com.gartelor.irutilslibrary;

public final class R {
    private R() {

    }

    public static final class bool {
        public static final int isReleaseVersion = 2131034117;

        private bool() {

        }
    }

    public static final class string {
        public static final int debugVersionInfo = 2131886346;

        private string() {

        }
    }
}
