// Stand-in for androidx.core.telecom.CallControlResult (androidx.core:core-telecom, not served by the
// registry; R8 named Success x1.c_2 in the app): the outcome of a CallControlScope request.
package androidx.core.telecom

/** The outcome of one CallControlScope request. */
abstract class CallControlResult private constructor() {

    /** The request was carried out. */
    class Success : CallControlResult() {
        override fun equals(other: Any?): Boolean = other is Success

        override fun hashCode(): Int = Success::class.hashCode()

        override fun toString(): String = "CallControlResult.Success"
    }

    /** The request was refused; errorCode tells why. */
    class Error(val errorCode: Int) : CallControlResult() {
        override fun equals(other: Any?): Boolean = other is Error && other.errorCode == errorCode

        override fun hashCode(): Int = errorCode

        override fun toString(): String = "CallControlResult.Error(errorCode=$errorCode)"
    }
}
