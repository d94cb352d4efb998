package com.gartelor.commonlibrary.view.floatball.floatball;

/**
 * Where a float ball sits: which edge of the screen, centred vertically.
 */
public class FloatBallCfg {
    public enum Gravity {
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL),
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);

        private final int gravity;

        Gravity(int gravity) {
            this.gravity = gravity;
        }

        public int getGravity() {
            return gravity;
        }
    }
}
