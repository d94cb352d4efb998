/*
 * Data-binding field holding a Boolean, default false; get throws if null was stored.
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class BooleanObservableField(value: Boolean = false) :
    ObservableField<Boolean?>(value) {

    override fun get(): Boolean {
        return super.get()!!
    }
}
