package app.call

/**
 * The token CallRestorer hands to AccountResolver.resolve. Kind 19 holds while the runtime the extra
 * accounts were registered on ([second]) is still the active line of [first] (a CallManager) and no
 * shutdown began; the extra registrations follow that runtime's slots as long as it holds.
 */
class ResolutionToken(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Boolean {
    override fun invoke(): Boolean =
        when (kind) {
            19 -> (first as CallManager).let { it.activeAccount === second && !it.shuttingDown }
            else -> throw IllegalStateException("unknown token kind $kind")
        }
}
