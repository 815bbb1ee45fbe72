package app.flow.impl

/**
 * The "no initial value" marker of shared-flow sharing: a shared flow started without an initial
 * value has its replay cache reset on STOP_AND_RESET_REPLAY_CACHE instead of being set back.
 * collectShared passes a typed initial value, so only this marker itself compares equal.
 */
internal object SharingValues {
    @JvmField
    val NO_VALUE: Any = Any()
}
