/*
 * Builds AutoDispose converters that dispose a subscription once a LifecycleOwner reaches a
 * lifecycle event. Both methods return null when the owner is null.
 */
package com.telriza.baselibrary.net.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 自动取消订阅
 */
public class RxLifecycleUtils {

    /**
     * 自动绑定 生命周期
     */
    public static <T> AutoDisposeConverter<T> autoBindLifecycle(LifecycleOwner provider) {
        AutoDisposeConverter<T> converter = null;
        if (provider != null) {
            // ON_DESTROY is fixed here, so streams bound through this method run until the owner
            // is destroyed.
            converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(provider, Lifecycle.Event.ON_DESTROY));
        }
        return converter;
    }

    /**
     * 自动绑定 生命周期
     */
    public static <T> AutoDisposeConverter<T> untilBindLifecycle(LifecycleOwner provider, Lifecycle.Event event) {
        AutoDisposeConverter<T> converter = null;
        if (provider != null) {
            // The caller picks the disposal event; for example, ON_STOP ends the subscription as
            // soon as the owner stops.
            converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(provider, event));
        }
        return converter;
    }


}
