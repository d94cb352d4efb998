/*
 * Wraps a value held by the superclass and, on request, builds a float keyframe animation from it.
 */
package com.airbnb.lottie.model.animatable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.amap.api.col._2sl.hp;

import java.util.List;

public final class AnimatableFloatValue extends hp {

  @Override
  public final BaseKeyframeAnimation createAnimation() {
    // The inherited field is cast unchecked to a raw List, so a non-list value throws
    // ClassCastException here.
    return new FloatKeyframeAnimation((List)a);
  }

    public AnimatableFloatValue(int i, Object obj) {
        super(i, obj);
    }
}
