/*
 * Repeats the contact phone lookup for a URI given as a string, then runs checkPermission with
 * silent set to true and ignores the status it returns.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.compose.foundation.text.input.TextFieldState
import app.call.CallStateKt
import app.call.SipEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactUriLoader(
    private val uriString: String,
    private val context: Context,
    private val permissionHelper: TextFieldState,
    private val repository: SipEvent,
    private val resources: Resources
) {
    suspend fun run() {
        // Uri.parse does not validate its input; a malformed string still yields a Uri.
        val uri = Uri.parse(uriString)

        val phone = withContext(Dispatchers.IO) {
            ContactPhoneQuery(context, uri, null).invokeSuspend(Unit) as String?
        }

        // Nothing is done with the status here, unlike in ContactPermissionRequester.
        CallStateKt.checkPermission(
            context = context,
            permissionHelper = permissionHelper,
            repository = repository,
            resources = resources,
            phone = phone,
            silent = true
        )
    }
}
