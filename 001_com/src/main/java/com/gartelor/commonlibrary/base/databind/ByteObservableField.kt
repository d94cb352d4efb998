/*
 * Data-binding field holding a Byte, default 0, read back as non-null.
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class ByteObservableField(value: Byte = 0) :
    ObservableField<Byte>(value) {

    override fun get(): Byte {
        return super.get()!!
    }
}
