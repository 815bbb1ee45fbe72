package app.sip.support

/**
 * The number reduced to its dialable characters, the key contact rows are told apart by (see
 * CallHelpers.normalizeNumber). Never null.
 */
fun String.keepDialableChars(): String = CallHelpers.normalizeNumber(this) ?: ""
