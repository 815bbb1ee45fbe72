package services

import android.content.Context
import sip.credentials.CredentialStore
import sip.credentials.LoadedCredentials

/**
 * The encrypted login and password of each account slot, for core.AccountRepository. Every call
 * opens the slot's CredentialStore; failures surface as CredentialException.
 */
class CredentialVault(@JvmField val context: Context) {

    /**
     * Hands the slot's login and password to block and returns its result. The arrays are zeroed
     * when block returns, so block copies what it keeps.
     */
    fun <T> read(slot: String, block: (ByteArray, ByteArray) -> T): T {
        val store = CredentialStore(context, slot)
        @Suppress("UNCHECKED_CAST")
        return store.query { credentials ->
            credentials as LoadedCredentials
            block(credentials.login, credentials.password)
        } as T
    }

    /**
     * Encrypts and stores login and password in the slot, replacing what it held. The caller's
     * arrays are not changed.
     */
    fun write(slot: String, login: ByteArray, password: ByteArray) {
        CredentialStore(context, slot).saveCredentials(login, password)
    }
}
