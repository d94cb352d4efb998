/*
 * Holds a value from its superclass and a selector fixed at construction, and builds a keyframe
 * animation over that value cast to a list. The selector picks both the animation class and the
 * integer mode passed to it.
 */
package com.airbnb.lottie.model.animatable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.amap.api.col._2sl.hp;

import java.util.List;

public final class AnimatableTextFrame extends hp {
    // Selects which keyframe animation createAnimation() builds.
    public final int classId;

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // For example, classId 3 gives a text animation with mode 2 and classId 4 a point
        // animation with mode 0; any value outside 0 to 5, including negatives, gives a shape
        // animation.
        switch (this.classId) {
            case 0:
                return new TextKeyframeAnimation(0, (List) this.a);
            case 1:
                return new TextKeyframeAnimation(1, (List) this.a);
            case 2:
                return new PointKeyframeAnimation(1, (List) this.a);
            case 3:
                return new TextKeyframeAnimation(2, (List) this.a);
            case 4:
                return new PointKeyframeAnimation(0, (List) this.a);
            case 5:
                return new PointKeyframeAnimation(2, (List) this.a);
            default:
                return new ShapeKeyframeAnimation((List) this.a);
        }
    }

    public AnimatableTextFrame(int i, List list) {
        // The superclass always gets 1 whatever i is; i only sets classId.
        super(1, list);
        this.classId = i;
    }
}
