/*
 * Closes the task and kills this process, but only when sipActions.shutdown() returns true.
 */
package app.main

import android.os.Process
import pl.aldemex.sip.MainActivity

internal suspend fun MainActivity.restartApp() {
    if (sipActions.shutdown()) {
        finishAndRemoveTask()
        Process.killProcess(Process.myPid())
    }
}
