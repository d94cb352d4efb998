/*
 * Data-binding field holding a Short, default 0, read back as non-null.
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class ShortObservableField(value: Short = 0) :
    ObservableField<Short?>(value) {

    override fun get(): Short {
        return super.get()!!
    }
}
