/*
 * Runtime exception whose message is always the string given at construction.
 */
package com.branomex.album

class InfiAlbumThrowable(private val exception: String) : RuntimeException() {
    override fun initCause(cause: Throwable?): Throwable {
        return super.initCause(cause)
    }
    override val message: String?
        get()  = exception

}
