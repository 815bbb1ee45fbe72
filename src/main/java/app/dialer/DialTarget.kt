package app.dialer

import a2.l_2

/**
 * Holds its own copy of the normalized dial target bytes.
 */
class DialTarget(bytes: ByteArray) {
    /**
     * The copy keeps later changes to the caller's array out of this object.
     */
    val data: ByteArray = bytes.copyOf()

    fun toAsciiString(): String = String(data, Charsets.US_ASCII)
    /**
     * Only the size is shown, so the bytes stay out of logs.
     */
    override fun toString(): String = "NormalizedDialTarget(size=${data.size})"

    /** Runs [block] on a separate copy of the bytes. */
    suspend fun <T> withScrubbedCopy(block: suspend (ByteArray) -> T): T {
        val copy = data.copyOf()
        return try {
            block(copy)
        } finally {
            // The finally block runs l_2.i0 on the copy even when block throws.
            l_2.i0(copy)
        }
    }
}
