/*
 * Looks up a phone value for a contact URI off the main thread and passes it to checkPermission
 * with silent set to false. When the check returns status 2, the URI is kept as a string in
 * contactUriState and the READ_CONTACTS request is launched. Any other status ends the run. The
 * class is itself a suspend function of a CoroutineScope, so a coroutine builder can start it
 * directly.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import app.call.CallStateKt
import app.call.SipEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactPermissionRequester(
    private val uri: Uri,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val context: Context,
    private val permissionHelper: TextFieldState,
    private val repository: SipEvent,
    private val resources: Resources,
    private val contactUriState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    /** The form ContactPickerHandler launches: the completion is supplied by the coroutine builder. */
    constructor(
        uri: Uri,
        permissionLauncher: ActivityResultLauncher<String>,
        context: Context,
        permissionHelper: TextFieldState,
        repository: SipEvent,
        resources: Resources,
        contactUriState: MutableState<String?>,
        completion: Continuation<*>?,
    ) : this(uri, permissionLauncher, context, permissionHelper, repository, resources, contactUriState)

    /**
     * The scope is unused; invoking simply runs the lookup.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // ContactPhoneQuery's result is cast to a nullable String, so a null phone is passed on
        // unchanged.
        val phone = withContext(Dispatchers.IO) {
            ContactPhoneQuery(context, uri, null).invokeSuspend(Unit) as String?
        }

        val status = CallStateKt.checkPermission(
            context = context,
            permissionHelper = permissionHelper,
            repository = repository,
            resources = resources,
            phone = phone,
            silent = false
        )

        // 2: the contacts permission has to be granted before going on
        if (status == 2) {
            // The URI is stored before the launch, so it is already set by the time the permission
            // result can arrive.
            contactUriState.value = uri.toString()
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }
}
