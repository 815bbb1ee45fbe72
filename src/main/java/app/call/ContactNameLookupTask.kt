/*
 * Looks up a contact's display name by a short numeric extension while holding the observer's
 * mutex. After a refresh it scans every phone row, normalizing each number. It then checks that
 * the lookup is still ready, its revision has not changed and read permission still holds. Only
 * then does it resolve the one contact holding the extension to its name. Any failed check or
 * caught query error gives null.
 */
package app.call

import android.content.ContentUris
import android.database.SQLException
import android.provider.ContactsContract
import app.sip.support.CallHelpers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.coroutineContext

class ContactNameLookupTask(
    private val number: String?,
    private val resolver: ContactsObserver,
) {
    private val mutex get() = resolver.mutex

    suspend fun run(): String? {
        // Only extensions of 1 to 6 ASCII digits are looked up.
        val candidate = number?.takeIf { it.length in 1..6 && it.all { c -> c in '0'..'9' } } ?: return null
        mutex.lock()
        try {
            ContactsObserver.refresh(resolver)
            val access = resolver.state as StateFlow<ContactLookupStatus>
            // The revision is captured before the scan so that a contacts change during the scan
            // is caught by the check after it.
            val lookup = access.value.revision
            if (!access.value.isLookupReady()) return null
            val rows = ArrayList<ContactNumberRow>()
            try {
                resolver.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf("contact_id", "data1"),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    var scanned = 0
                    while (cursor.moveToNext()) {
                        // On cancellation this throws, which none of the catches below handle, so
                        // it propagates after the finally unlocks the mutex.
                        coroutineContext.ensureActive()
                        // Past 2000 rows the lookup gives up with null rather than searching a
                        // partial list; the 2001st row ends it.
                        if (++scanned > 2000) return null
                        // Rows whose number cannot be normalized are skipped, not counted as
                        // matches.
                        val normalized = CallHelpers.normalizeNumber(cursor.getString(1)) ?: continue
                        rows += ContactNumberRow(
                            cursor.getLong(0),
                            normalized
                        )
                    }
                }
            } catch (_: SecurityException) {
                ContactsObserver.refresh(resolver)
                return null
            } catch (_: SQLException) {
                return null
            } catch (_: IllegalArgumentException) {
                return null
            }
            // A scan that overlapped a revision change, a loss of readiness or a revoked
            // permission is discarded.
            if (!access.value.isLookupReady() ||
                access.value.revision != lookup ||
                !resolver.hasReadPermission()
            ) return null
            return findContactByExtension(
                candidate,
                rows
            )
        } finally {
            mutex.unlock()
        }
    }

    /**
     * The display name of the one contact that holds [extension] as a number among [rows]. Null
     * when no contact or more than one holds it, or when its name cannot be read.
     */
    private fun findContactByExtension(extension: String, rows: List<ContactNumberRow>): String? {
        // The same contact listed twice collapses to one id. For example, rows (5,"101"),
        // (5,"101") and (9,"102") with extension "101" give {5}, so contact 5 is used, while a
        // second contact holding "101" would give null.
        val contactId = rows.filter { it.number == extension }.map { it.contactId }.toSet().singleOrNull()
            ?: return null
        return try {
            resolver.contentResolver.query(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                arrayOf("display_name"),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0)?.takeIf { it.isNotBlank() } else null
            }
        } catch (_: SecurityException) {
            null
        } catch (_: IllegalArgumentException) {
            null
        }
    }
}
