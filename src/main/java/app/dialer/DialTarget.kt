package app.dialer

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
            // The finally block runs fill(0) on the copy even when block throws.
            copy.fill(0)
        }
    }
}
