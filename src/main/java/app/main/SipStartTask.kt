/*
 * Passes each sipActions state emission to a CallStateCollector for this activity.
 */
package app.main

import pl.aldemex.sip.CallStateCollector
import pl.aldemex.sip.MainActivity

internal suspend fun MainActivity.startSip() {
    sipActions.state.collect(CallStateCollector(this@startSip))
}
