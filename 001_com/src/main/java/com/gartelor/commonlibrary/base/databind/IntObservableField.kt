/*
 * Data-binding field holding an Int, default 0, read back as non-null.
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class IntObservableField(value: Int = 0) :
    ObservableField<Int?>(value) {

    override fun get(): Int {
        return super.get()!!
    }
}
