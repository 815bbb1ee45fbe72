/*
 * Shares a diagnostic log file from MainActivity: a LogFileLoader builds the file on the IO
 * dispatcher, FileProvider turns it into a content URI under the package's diagnostic-log
 * authority, and a chooser sends it as plain text. Any exception along the way shows an error
 * toast.
 */
package app.main

import android.content.ClipData
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.aldemex.sip.MainActivity
import pl.aldemex.sip.R

// Builds the log file off the main thread, then offers it through a share sheet.
internal suspend fun MainActivity.shareDiagnosticLog() {
    try {
        val file =
            withContext(Dispatchers.IO) { LogFileLoader(this@shareDiagnosticLog, null).invokeSuspend(Unit) as java.io.File }
        val uri =
            FileProvider.getUriForFile(
                this,
                "$packageName.diagnostic-log",
                file,
            )
        val intent =
            Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The URI is also set as ClipData so the read-permission flag covers it.
        intent.setClipData(
            ClipData.newRawUri(getString(R.string.diagnostic_log_title), uri)
        )
        startActivity(
            Intent.createChooser(intent, getString(R.string.diagnostic_log_share_title))
        )
    } catch (e: Exception) {
        Toast.makeText(this, getString(R.string.diagnostic_log_error), Toast.LENGTH_LONG).show()
    } finally {
        // Runs after success and failure alike, so the screen is hidden either way.
        setScreenVisible(false)
    }
}
