/*
 * Activity base that builds its view binding lazily through createBinding on first read and, after
 * super.onCreate, shows that binding's root as content.
 */
package com.branomex.album.internal.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    private val bindingLazy = lazy { createBinding() }

    val binding: VB
        get() = bindingLazy.value

    abstract fun createBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
