package com.gartelor.commonlibrary.view.floatball;

import android.app.Activity;

import com.gartelor.commonlibrary.view.floatball.floatball.FloatBall;
import com.gartelor.commonlibrary.view.floatball.floatball.FloatBallCfg;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;

/**
 * Makes the float ball of one page.
 */
public class FloatBallUtil {
    private static final float BALL_SIZE_DP = 44;

    /** A float ball on the given edge of the activity, shown at once; x2Style picks the dark ball of the X2 screens. */
    public static FloatBallManager initSinglePageFloatBall(Activity activity, FloatBallCfg.Gravity gravity, boolean x2Style,
                                                           FloatBallManager.OnFloatBallClickListener listener) {
        FloatBall ball = new FloatBall(activity, DensityUtil.dip2px(activity, BALL_SIZE_DP), gravity, x2Style);
        FloatBallManager manager = new FloatBallManager(activity, ball);
        ball.setOnFloatBallClickListener(listener);
        manager.show();
        return manager;
    }
}
