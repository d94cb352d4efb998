/*
 * Open data-binding field holding a String, default empty; get throws on stored null.
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

open class StringObservableField(value: String = "") :
    ObservableField<String?>(value) {

    override fun get(): String {
        return super.get()!!
    }
}
