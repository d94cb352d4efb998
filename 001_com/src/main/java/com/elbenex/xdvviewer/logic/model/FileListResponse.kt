/*
 * A reply shape for a file listing: a result code plus one DetailFileIno per entry.
 */
package com.elbenex.xdvviewer.logic.model

class FileListResponse(val result: Int, val info: List<DetailFileIno>){
    class DetailFileIno(
            val name: String, val duration: Int,
            val size: Int, val type:Int, val createtime: Long
    )
}
