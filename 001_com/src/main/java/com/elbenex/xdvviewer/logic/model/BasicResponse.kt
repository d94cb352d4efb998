/*
 * A reply shape that holds only a numeric result and an info text.
 */
package com.elbenex.xdvviewer.logic.model

class BasicResponse(val result: Int, val info: String)
