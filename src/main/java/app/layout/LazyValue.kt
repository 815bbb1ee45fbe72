package app.layout

/**
 * The payload of SwitchTask kind 4, built only by TextFieldContent (the legacy text field): a holder
 * whose get() gives the field's current text layout (foundation's LegacyTextFieldState.layoutResult,
 * which is internal). TextFieldContent passes its layout state as this holder.
 */
interface LazyValue {
    fun get(): Any?
}
