/*
 * Holds each line icon of the call screens as SVG path data in the enum's pathData field.
 */
package app.ui

/**
 * The app's line icons. CallIcons turns each pathData into a 24x24 stroked vector (round caps,
 * stroke 1.8), so the paths are outlines on a 24-unit grid, not filled shapes.
 */
enum class CallSymbol(@JvmField val pathData: String) {
    PHONE("M6.6 3.5h2.8l1.4 4.2-2 1.6a12 12 0 0 0 5.9 5.9l1.6-2 4.2 1.4v2.8a2 2 0 0 1-2 2A16.6 16.6 0 0 1 4.6 5.5a2 2 0 0 1 2-2z"),
    HANGUP("M3 13.5c5-4.6 13-4.6 18 0l-1.8 2.6-3.4-1.2v-2.4a11 11 0 0 0-7.6 0v2.4l-3.4 1.2z"),
    BACK("M15 5l-7 7 7 7"),
    NEXT("M9 5l7 7-7 7"),
    /**
     * Each v.1 is a stroke of 0.1 units, and with round caps and a stroke of 1.8 it draws as a dot
     * about 1.9 units across, here at y 5.5, 12 and 18.5.
     */
    MORE("M12 5.5v.1M12 12v.1M12 18.5v.1"),
    TRASH("M4 7h16M9 7V4.5h6V7M6.5 7l1 13h9l1-13M10 11v5M14 11v5"),
    DELETE("M8.5 5H20v14H8.5L3 12zM11 9.5l5 5M16 9.5l-5 5"),
    CONTACTS("M12 12a4 4 0 1 0 0-8 4 4 0 0 0 0 8zM4.5 20a7.5 7.5 0 0 1 15 0"),
    ADD("M12 5v14M5 12h14"),
    MIC("M12 3a3 3 0 0 0-3 3v6a3 3 0 0 0 6 0V6a3 3 0 0 0-3-3zM5.5 11.5a6.5 6.5 0 0 0 13 0M12 18v3"),
    /**
     * The same path as MIC plus one line from (3,3) to (21,21) across the grid, so a change to MIC
     * needs the same change here.
     */
    MIC_OFF("M12 3a3 3 0 0 0-3 3v6a3 3 0 0 0 6 0V6a3 3 0 0 0-3-3zM5.5 11.5a6.5 6.5 0 0 0 13 0M12 18v3M3 3l18 18"),
    /**
     * Dots as in MORE: three rows of three at x 6, 12 and 18, then one more below at (12,20).
     */
    KEYPAD("M6 5v.1M12 5v.1M18 5v.1M6 10v.1M12 10v.1M18 10v.1M6 15v.1M12 15v.1M18 15v.1M12 20v.1"),
    BLUETOOTH("M7 7l10 10-5 4V3l5 4L7 17"),
    SOUND("M4 9.5h3.5L12 5.5v13l-4.5-4H4zM15.5 9a4 4 0 0 1 0 6M18 6.5a7.5 7.5 0 0 1 0 11"),
    EARPIECE("M9 3h6a1.5 1.5 0 0 1 1.5 1.5v15A1.5 1.5 0 0 1 15 21H9a1.5 1.5 0 0 1-1.5-1.5v-15A1.5 1.5 0 0 1 9 3zM11 6h2"),
    RECORD("M12 5a7 7 0 1 0 0 14 7 7 0 0 0 0-14zM12 9.5a2.5 2.5 0 1 0 0 5 2.5 2.5 0 0 0 0-5z"),
    PLAY("M8 5.5v13l10-6.5z"),
    PAUSE("M8.5 5.5v13M15.5 5.5v13"),
}
