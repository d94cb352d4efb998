/*
 * Runtime exception whose message is exactly the string given to its constructor.
 */
package com.elbenex.album

class InfiAlbumThrowable(private val exception: String) : RuntimeException() {
    override val message: String
        get() = exception

    override fun initCause(cause: Throwable?): Throwable {
        return super.initCause(cause)
    }
}
