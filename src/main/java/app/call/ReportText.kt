package app.call

/**
 * The text of a problem report as it is checked for private data: line breaks become "\n" and
 * every other control or invisible formatting character (zero-width spaces, direction marks) is
 * dropped, so none of them can split a number, an address or a name that the redaction looks for.
 */
fun String.cleanText(): String {
    val text = replace("\r\n", "\n").replace('\r', '\n')
    val builder = StringBuilder(text.length)
    for (ch in text) {
        if (ch == '\n' || ch == '\t') {
            builder.append(ch)
        } else if (!Character.isISOControl(ch) && Character.getType(ch) != Character.FORMAT.toInt()) {
            builder.append(ch)
        }
    }
    return builder.toString()
}
