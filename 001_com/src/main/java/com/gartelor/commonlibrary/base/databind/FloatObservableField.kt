/*
 * Data-binding field holding a Float, default 0, read back as non-null.
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class FloatObservableField(value: Float = 0F) :
    ObservableField<Float?>(value) {

    override fun get(): Float {
        return super.get()!!
    }
}
