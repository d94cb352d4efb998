/*
 * A reply of name and value pairs that LocalDao stores and XdvParamHelper searches by name.
 */
package com.elbenex.xdvviewer.logic.model

import java.io.Serializable

class ParamDataResponse(val result: Int, val info: List<ParamData>) {
    class ParamData(val name: String, val value: Int) : Serializable
}
