/*
 * Data-binding field holding a Double, default 0.0; get throws if null was stored.
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class DoubleObservableField(value: Double = 0.0) :
    ObservableField<Double?>(value) {

    override fun get(): Double {
        return super.get()!!
    }
}
