/*
 * Base activity that inflates a subclass's view binding lazily on first access, then sets its root
 * as the content view after BaseActivity's onCreate has applied theme and orientation.
 */
package com.elbenex.album.internal.ui.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 基类
 */
public abstract class BaseViewBindingActivity<VB extends ViewBinding> extends BaseActivity {
    /**
     * getViewBinding runs once, and every later getBinding call returns that same instance.
     */
    public final Lazy binding$delegate = LazyKt.lazy(() -> getViewBinding());

    /**
     * 需要绑定的ViewBinding
     */
    public abstract VB getViewBinding();

    public final VB getBinding() {
        return (VB) this.binding$delegate.getValue();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
    }
}
