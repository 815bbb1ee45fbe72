package decision

/**
 * Names the decision an account-save verification takes after its registration probe, for the
 * debug log of SaveProductAccountCoroutine: 1 and 2 apply the checked account (1 after the probe
 * registered and unregistered cleanly), 5 leaves everything as it is, anything else refuses it
 * with the probe's result message.
 */
object SaveDecision {
    @JvmStatic
    fun describe(decision: Int): String = when (decision) {
        1 -> "APPLY_VERIFIED"
        2 -> "APPLY"
        5 -> "UNCHANGED"
        else -> "REFUSE($decision)"
    }
}
