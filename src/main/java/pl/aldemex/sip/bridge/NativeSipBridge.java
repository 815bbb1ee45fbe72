/*
 * Loads the telefon_jni library once in the static initializer and exposes its private native
 * methods through static and instance wrappers that turn load failures and native exceptions into
 * plain return values. Each wrapper checks LOAD_ERROR first, calls the native method through
 * INSTANCE or this, catches any Throwable into a kotlin Result.Failure, and maps it to a fixed
 * sentinel, so callers get status codes, a zero handle or null instead of an exception. The long
 * handles a caller gets from createRuntime are the runtime argument for the runtime, call, hold,
 * consult and recording wrappers. Byte arrays this class creates, such as encoded strings and
 * native snapshots, are passed to ArraysKt.fill once the native call or parse ends. Arrays
 * supplied by callers are not filled here, except the payload in callSetV2. The snapshot readers
 * decode fixed-layout native byte buffers into NativeWaitingCall, BlindTransferState and
 * AttendedTransferState.
 */
package pl.aldemex.sip.bridge;

import kotlin.jvm.functions.Function1;

import app.sip.NativeWaitingCall;

import app.dialer.IncomingIdentitySnapshot;
import app.dialer.PresentationState;

import app.call.CallEventHandler;
import app.call.AttendedTransferState;
import app.call.BlindTransferState;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.account.AccountUtils;
import app.sip.support.CallHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import kotlin.text.Charsets;


// Wrappers return Integer.MIN_VALUE when the native library failed to load
// and -2147483647 when the native call itself threw.
public final class NativeSipBridge {
    /**
     * callbackSink and runtimeHandle are volatile, so a value written on one thread is seen by
     * readers on other threads without locking.
     */
    public static volatile Function1 callbackSink;
    public static volatile CallEventHandler runtimeHandle;
    /**
     * The native methods are declared as private instance methods, so the static wrappers reach
     * them through this single object.
     */
    public static final NativeSipBridge INSTANCE = new NativeSipBridge();
    // Null when the native library was loaded, otherwise a short failure description.
    public static final String LOAD_ERROR;

    static {
        // loadResult stays null when loadLibrary returns; otherwise it holds a Result.Failure that
        // wraps whatever was thrown, such as UnsatisfiedLinkError when the library cannot be
        // found.
        Object loadResult;
        try {
            System.loadLibrary("telefon_jni");
            loadResult = null;
        } catch (Throwable th) {
            loadResult = ResultKt.createFailure(th);
        }
        Throwable loadFailure = loadResult instanceof Result.Failure ? ((Result.Failure) loadResult).exception : null;
        // On success the null loadResult becomes LOAD_ERROR. On failure the text reads, for
        // example, "loadLibrary(telefon_jni) failed: UnsatisfiedLinkError". The load is tried only
        // once, during class initialization, and the wrappers test this field instead of loading
        // again.
        LOAD_ERROR = (String) (loadFailure != null
                ? "loadLibrary(telefon_jni) failed: ".concat(loadFailure.getClass().getSimpleName())
                : loadResult);
    }

    /**
     * The native side takes accountIndex before target and gets a fixed codecMode of 3 added.
     * target is handed over as it is and is not filled afterwards, so the caller still owns it.
     */
    public static int callDialAccount(long runtime, long call, long account, byte[] target, int accountIndex) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCallDialAccount(runtime, call, account, accountIndex, target, 3);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A normal native return arrives as a boxed Integer, so the Number cast plus intValue
        // unboxes it. A caught exception is replaced by this sentinel. The other int wrappers
        // repeat the same pattern.
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int callForgetCallerId(long runtime, long call, long account, long reason) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCallForgetCallerId(runtime, call, account, reason);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int hangupCall(long runtime, long call, long account, long reason) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCallHangup(runtime, call, account, reason);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int rejectCall(long runtime, long call, long account, long reason) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCallReject(runtime, call, account, reason);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int sendDtmf(long runtime, long call, long account, long reason, char code) {
        // Only the digits 0-9, '*' and '#' are sent.
        if ('0' <= code && code < ':' || code == '*' || code == '#') {
            // A rejected character returns -1 before this check runs. So 'A' gives -1 even when
            // the library is missing, and only accepted digits can produce the load or exception
            // sentinels.
            if (LOAD_ERROR != null) {
                return Integer.MIN_VALUE;
            }
            Object result;
            try {
                // The char widens to its code for the int digit parameter. For example, '5'
                // reaches the native side as 53 and '#' as 35.
                result = INSTANCE.nativeRuntimeCallSendDtmf(runtime, call, account, reason, code);
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Integer failed = -2147483647;
            return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
        }
        return -1;
    }

    public static int setMuted(long runtime, long call, long account, long reason, boolean muted) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            // The native parameter is an int, so true is sent as 1 and false as 0.
            result = INSTANCE.nativeRuntimeCallSetMuted(runtime, call, account, reason, muted ? 1 : 0);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int callSetV2(long runtime, long call, byte[] payload) {
        int status;
        try {
            if (LOAD_ERROR != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    result = INSTANCE.nativeRuntimeCallSetV2(runtime, call, payload);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } finally {
            // The caller's payload array is passed to ArraysKt.fill on every exit, including when the
            // library is missing or the call throws. callDial and callDialAccount do not do this
            // with their target arrays.
            ArraysKt.fill(payload, (byte) 0, 0, payload.length);
        }
        // status is fixed before the finally block fills payload, so the fill cannot change the
        // returned value. The caller must not reuse payload after this call, because its contents
        // have been overwritten with zeros.
        return status;
    }

    /**
     * Unlike the int wrappers, a missing library and a thrown native call both give 0, so a result
     * of 0 means no runtime handle was obtained. checkNotNullParameter throws a
     * NullPointerException for a null callback before the native call is tried.
     */
    public static long createRuntime(NativeRuntimeFrameCallback callback, int reserved) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (LOAD_ERROR != null) {
            return 0L;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCreate(callback, reserved);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Long failed = 0L;
        return ((Number) (result instanceof Result.Failure ? failed : result)).longValue();
    }

    public static int destroyRuntime(long runtime) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeDestroy(runtime);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int primaryRegister(long runtime, long call) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            // The native force flag is passed as false here.
            result = INSTANCE.nativeRuntimePrimaryRegister(runtime, call, false);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int productKeepalive(long runtime) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeProductKeepalive(runtime);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int rebindNetwork(long runtime, long network) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeRebindNetwork(runtime, network);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int startRuntime(long runtime, long call, long callback) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeStart(runtime, call, callback);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int runtimeStatus(long runtime, long call) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeStatus(runtime, call);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int stop(long runtime, long call, long reason) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeStop(runtime, call, reason);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Returns true only for a native status of 0. The load sentinel, the exception sentinel and
     * any nonzero native status all become false.
     */
    public static boolean setDisplayName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // This string is encoded with Charsets.UTF_8, as are the other display-name and transfer-target
        // wrappers. internalManual and the internal settings wrappers use a_2.b, so the two groups
        // encode differently.
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        int status;
        try {
            if (LOAD_ERROR != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    result = INSTANCE.nativeProductSetDisplayName(bytes);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } catch (Throwable th) {
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            throw th;
        }
        boolean z = status == 0;
        ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        return z;
    }

    /**
     * Same flow as setDisplayName, with the account number passed first. value has no
     * checkNotNullParameter here, so a null value throws a NullPointerException from getBytes
     * before any native call.
     */
    public static boolean setDisplayNameAccount(int account, String value) {
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        int status;
        try {
            if (LOAD_ERROR != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    result = INSTANCE.nativeProductSetDisplayNameAccount(account, bytes);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } catch (Throwable th) {
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            throw th;
        }
        boolean z = status == 0;
        ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        return z;
    }

    public static int waitingPolicy(int appell, boolean waiting) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeWaitingPolicy(appell, waiting);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int systemHold(long runtime, long call, boolean hold) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeSystemHold(runtime, call, hold);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int systemHoldState(long runtime, long call) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeSystemHoldState(runtime, call);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int waitingAction(long runtime, long call, boolean accept) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeWaitingAction(runtime, call, accept);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Returns the raw native status, not a boolean. The UTF-8 copy of target is filled in the
     * finally block, so it is cleared even on the early MIN_VALUE path.
     */
    public static int startBlindTransfer(long runtime, long call, String target) {
        Intrinsics.checkNotNullParameter(target, "target");
        byte[] bytes = target.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        int status;
        try {
            if (LOAD_ERROR != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    result = INSTANCE.nativeBlindTransferStart(runtime, call, bytes);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } finally {
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        }
        return status;
    }

    public static int consultAction(long runtime, long call, long account, int action) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeConsultAction(runtime, call, account, action);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Encodes and clears the target the same way as startBlindTransfer, with an account handle
     * added. target has no null check, so a null throws from getBytes before the try block and
     * before any array exists.
     */
    public static int consultDial(long runtime, long call, long account, String target) {
        byte[] bytes = target.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        int status;
        try {
            if (LOAD_ERROR != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    result = INSTANCE.nativeConsultDial(runtime, call, account, bytes);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } finally {
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        }
        return status;
    }

    public static int consultStart(long runtime, long call) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            // A new zero-length array is sent as the target, so the native start receives no
            // target bytes. Target bytes are sent only by consultDial.
            result = INSTANCE.nativeConsultStart(runtime, call, new byte[0]);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * The native array is returned only when it has exactly 39 entries. A missing library, a
     * thrown call, a null result or any other length all give null; a 38-entry array, for example,
     * is dropped.
     */
    public static long[] audioStats() {
        String loadError = LOAD_ERROR;
        long[] missing = null;
        if (loadError != null) {
            return null;
        }
        Object result;
        try {
            result = INSTANCE.nativeProductDiagnosticsAudioStats();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        long[] stats = (long[]) (result instanceof Result.Failure ? null : result);
        // missing is always null, so a wrong length gives the same null as a failed call.
        return stats != null && stats.length == 39 ? stats : missing;
    }

    /**
     * Same rule as audioStats, but the array must hold exactly 20 entries.
     */
    public static long[] rtpStats() {
        String loadError = LOAD_ERROR;
        long[] missing = null;
        if (loadError != null) {
            return null;
        }
        Object result;
        try {
            result = INSTANCE.nativeProductDiagnosticsRtpStats();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        long[] stats = (long[]) (result instanceof Result.Failure ? null : result);
        return stats != null && stats.length == 20 ? stats : missing;
    }

    public static int traceFd(int fd) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeProductDiagnosticsTraceFd(fd);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Returns true only when the native status is 0. The encoded bytes are filled in the catch
     * before a rethrow, and otherwise after the comparison.
     */
    public static boolean internalManual(long runtime, long call, String city) {
        Intrinsics.checkNotNullParameter(city, "city");
        // Encodes with Charsets.US_ASCII, unlike the UTF-8 display-name and transfer wrappers.
        // String.getBytes replaces each unmappable character with '?', so "Kraków" reaches the
        // native side as "Krak?w".
        byte[] bytes = city.getBytes(Charsets.US_ASCII);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        int status;
        try {
            if (LOAD_ERROR != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    result = INSTANCE.nativeInternalManual(runtime, call, bytes);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } catch (Throwable th) {
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            throw th;
        }
        boolean z = status == 0;
        ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        return z;
    }

    /**
     * Encodes extension, city and blind, in that order, to US-ASCII. The native call reads them
     * back by position 0, 1 and 2, so the list order must match the native parameter order. blind
     * has no checkNotNullParameter, so a null blind throws from getBytes while encoding, before
     * the try block.
     */
    public static boolean internalSettings(boolean scope, boolean dnd, boolean appell, String extension, String city,
            String blind, int mode, long reserved, int flags) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        Intrinsics.checkNotNullParameter(city, "city");
        Iterable values = ArraysKt.asList(new String[]{extension, city, blind});
        // collectionSizeOrDefault gives the list size here, which is 3, because asList returns a
        // Collection. The 10 is only the fallback for iterables without a size.
        ArrayList<byte[]> encoded = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (String value : (Iterable<String>) values) {
            byte[] bytes = value.getBytes(Charsets.US_ASCII);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            encoded.add(bytes);
        }
        int index = 0;
        boolean z;
        int status;
        try {
            String loadError = LOAD_ERROR;
            // z starts true and is cleared below only when status is nonzero. The load and
            // exception sentinels are both nonzero, so they also yield false.
            z = true;
            if (loadError != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    // The native scope parameter is an int, so the boolean becomes 1 or 0.
                    result = INSTANCE.nativeInternalSettings(scope ? 1 : 0, dnd, appell, encoded.get(0), encoded.get(1),
                            encoded.get(2), mode, reserved, flags);
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } catch (Throwable th) {
            // index is shared with the loop after the try block. Because this branch rethrows,
            // only one of the two loops ever runs, and it passes each encoded array to ArraysKt.fill
            // exactly once.
            int size = encoded.size();
            while (index < size) {
                byte[] bytes = encoded.get(index);
                index++;
                ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            }
            throw th;
        }
        if (status != 0) {
            z = false;
        }
        // The normal-path clearing loop starts from the same index, which is still 0 here because
        // the catch loop did not run.
        int size = encoded.size();
        while (index < size) {
            byte[] bytes = encoded.get(index);
            index++;
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        }
        return z;
    }

    /**
     * Same flow as internalSettings, with the account number added and only extension and city
     * encoded. The native call reads them as positions 0 and 1.
     */
    public static boolean internalSettingsAccount(int account, boolean scope, boolean dnd, boolean appell,
            String extension, String city) {
        Intrinsics.checkNotNullParameter(extension, "extension");
        Intrinsics.checkNotNullParameter(city, "city");
        Iterable values = ArraysKt.asList(new String[]{extension, city});
        ArrayList<byte[]> encoded = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (String value : (Iterable<String>) values) {
            byte[] bytes = value.getBytes(Charsets.US_ASCII);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            encoded.add(bytes);
        }
        int index = 0;
        boolean z;
        int status;
        try {
            String loadError = LOAD_ERROR;
            z = true;
            if (loadError != null) {
                status = Integer.MIN_VALUE;
            } else {
                Object result;
                try {
                    result = INSTANCE.nativeInternalSettingsAccount(account, scope ? 1 : 0, dnd, appell,
                            encoded.get(0), encoded.get(1));
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Integer failed = -2147483647;
                status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
            }
        } catch (Throwable th) {
            int size = encoded.size();
            while (index < size) {
                byte[] bytes = encoded.get(index);
                index++;
                ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            }
            throw th;
        }
        // Only a native status of exactly 0 keeps z true.
        if (status != 0) {
            z = false;
        }
        int size = encoded.size();
        while (index < size) {
            byte[] bytes = encoded.get(index);
            index++;
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        }
        return z;
    }

    /**
     * These are JNI declarations resolved against telefon_jni. If loading failed, calling one
     * would throw UnsatisfiedLinkError, which is why the wrappers check LOAD_ERROR before calling.
     */
    private final native int nativeBlindTransferCancel(long runtime, long call, long account);

    private final native byte[] nativeBlindTransferSnapshot();

    private final native int nativeBlindTransferStart(long runtime, long call, byte[] target);

    private final native int nativeConsultAction(long runtime, long call, long account, int action);

    private final native int nativeConsultDial(long runtime, long call, long account, byte[] target);

    private final native byte[] nativeConsultSnapshot();

    private final native int nativeConsultStart(long runtime, long call, byte[] target);

    private final native int nativeInternalManual(long runtime, long call, byte[] city);

    private final native int nativeInternalSettings(int scope, boolean dnd, boolean appell, byte[] extension,
            byte[] city, byte[] blind, int mode, long reserved, int flags);

    private final native int nativeInternalSettingsAccount(int account, int scope, boolean dnd, boolean appell,
            byte[] extension, byte[] city);

    private final native int nativeProductAudioRecover();

    private final native int nativeProductAudioReopenInput(long runtime);

    private final native long[] nativeProductDiagnosticsAudioStats();

    private final native boolean nativeProductDiagnosticsInviteComplete();

    private final native long[] nativeProductDiagnosticsRtpStats();

    private final native int nativeProductDiagnosticsTraceFd(int fd);

    private final native int nativeProductSetDisplayName(byte[] value);

    private final native int nativeProductSetDisplayNameAccount(int account, byte[] value);

    private final native int nativeRecordingPull(long recording, short[] samples, long[] meta);

    /**
     * recordingStart maps a missing library or a thrown call to -4 instead of passing this long
     * through.
     */
    private final native long nativeRecordingStart(long runtime, long call);

    private final native int nativeRecordingStats(long recording, long[] stats);

    private final native int nativeRecordingStop(long recording);

    private final native int nativeRunKat();

    private final native int nativeRuntimeAccountClear(long runtime, long call, long account);

    /**
     * version receives a fixed 1 from accountSet.
     */
    private final native int nativeRuntimeAccountSet(long runtime, long call, long account, byte[] login,
            byte[] password, byte[] server, int flags, int version);

    private final native int nativeRuntimeAccountSlotRemove(long runtime, long call, long account, int slot);

    /**
     * version receives a fixed 1 from accountSlotSet, after scope.
     */
    private final native int nativeRuntimeAccountSlotSet(long runtime, long call, long account, int slot, int flags,
            byte[] login, byte[] password, byte[] server, int scope, int version);

    private final native int nativeRuntimeAccountSlotStatus(long runtime, long call, int slot);

    private final native int nativeRuntimeCallAccept(long runtime, long call, long account, long reason);

    private final native int nativeRuntimeCallAccount(long runtime, long call);

    private final native int nativeRuntimeCallCallerId(long runtime, long call, long account, long reason);

    /**
     * codecMode receives a fixed 3 from callDial.
     */
    private final native int nativeRuntimeCallDial(long runtime, long call, long account, byte[] target,
            int codecMode);

    /**
     * codecMode receives a fixed 3 from callDialAccount.
     */
    private final native int nativeRuntimeCallDialAccount(long runtime, long call, long account, int accountIndex,
            byte[] target, int codecMode);

    private final native int nativeRuntimeCallDialZ016(long runtime, long call, long account, byte[] target,
            byte[] callerId, byte[] displayName, byte[] context, int codecMode);

    private final native int nativeRuntimeCallForgetCallerId(long runtime, long call, long account, long reason);

    private final native int nativeRuntimeCallHangup(long runtime, long call, long account, long reason);

    private final native byte[] nativeRuntimeCallNextFrame(long runtime);

    private final native int nativeRuntimeCallReject(long runtime, long call, long account, long reason);

    /**
     * digit receives the widened DTMF character from sendDtmf.
     */
    private final native int nativeRuntimeCallSendDtmf(long runtime, long call, long account, long reason,
            int digit);

    private final native int nativeRuntimeCallSendDtmfOne(long runtime, long call, long account, long reason);

    private final native int nativeRuntimeCallSetMuted(long runtime, long call, long account, long reason,
            int muted);

    private final native byte[] nativeRuntimeCallSetNextFrameV2(long runtime);

    private final native int nativeRuntimeCallSetV2(long runtime, long call, byte[] payload);

    private final native int nativeRuntimeCallStatus(long runtime, long call);

    private final native byte[] nativeRuntimeCallerIdNextFrame(long runtime);

    /**
     * createRuntime returns this handle directly on success and 0 on any failure.
     */
    private final native long nativeRuntimeCreate(NativeRuntimeFrameCallback callback, int reserved);

    private final native int nativeRuntimeDestroy(long runtime);

    /**
     * primaryRegister always passes false for force.
     */
    private final native int nativeRuntimePrimaryRegister(long runtime, long call, boolean force);

    private final native int nativeRuntimeProductKeepalive(long runtime);

    private final native int nativeRuntimeRebindNetwork(long runtime, long network);

    private final native int nativeRuntimeStart(long runtime, long call, long callback);

    private final native int nativeRuntimeStatus(long runtime, long call);

    private final native int nativeRuntimeStop(long runtime, long call, long reason);

    private final native int nativeSystemHold(long runtime, long call, boolean hold);

    private final native int nativeSystemHoldState(long runtime, long call);

    private final native boolean nativeVerifyEd25519(byte[] manifest, byte[] signature, byte[] key);

    private final native int nativeWaitingAction(long runtime, long call, boolean accept);

    private final native int nativeWaitingPolicy(int appell, boolean waiting);

    private final native byte[] nativeWaitingSnapshot();

    /**
     * Uses the MIN_VALUE and -2147483647 sentinels, while recordingPull and recordingStart use -4.
     * stats is passed to the native side without a null check or a size check.
     */
    public static int recordingStats(long recording, long[] stats) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRecordingStats(recording, stats);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int recordingStop(long recording) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRecordingStop(recording);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Returns true only for a native status of 0. A missing library, a thrown call and any other
     * status all give false.
     */
    public static boolean audioRecover() {
        int status;
        if (LOAD_ERROR != null) {
            status = Integer.MIN_VALUE;
        } else {
            Object result;
            try {
                result = INSTANCE.nativeProductAudioRecover();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Integer failed = -2147483647;
            status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
        }
        return status == 0;
    }

    /**
     * A runtime of zero or less is rejected with -2147483647 before LOAD_ERROR is checked. So the
     * 0 returned by a failed createRuntime gives -2147483647 here even when the library is
     * missing, not MIN_VALUE.
     */
    public static int audioReopenInput(long runtime) {
        if (runtime <= 0L) {
            return -2147483647;
        }
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeProductAudioReopenInput(runtime);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * The three credential arrays are checked for null and handed to the native side as they are.
     * They are not filled here, so the caller owns them and must clear them. version is fixed at
     * 1.
     */
    public static int accountSet(long runtime, long call, long account, byte[] login, byte[] password, byte[] server,
            int flags) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(server, "server");
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeAccountSet(runtime, call, account, login, password, server, flags, 1);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int accountSlotRemove(long runtime, long call, long account, int slot) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeAccountSlotRemove(runtime, call, account, slot);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Only server goes through checkNotNullParameter; login and password are passed on unchecked.
     * scope is placed before the fixed version of 1 in the native call.
     */
    public static int accountSlotSet(long runtime, long call, long account, int slot, int flags, byte[] login,
            byte[] password, byte[] server, int scope) {
        Intrinsics.checkNotNullParameter(server, "server");
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeAccountSlotSet(runtime, call, account, slot, flags, login, password, server,
                    scope, 1);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    public static int callAccept(long runtime, long call, long account, long reason) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCallAccept(runtime, call, account, reason);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Every failure collapses into 0 here. The caller cannot tell a missing library or a thrown
     * call apart from a native result outside the slot range.
     */
    public static int callAccount(long runtime, long call) {
        int status;
        if (LOAD_ERROR != null) {
            status = Integer.MIN_VALUE;
        } else {
            Object result;
            try {
                result = INSTANCE.nativeRuntimeCallAccount(runtime, call);
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Integer failed = -2147483647;
            status = ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
        }
        // Valid account slots are 1..10; anything else maps to 0.
        Integer account = status;
        // For example, a native 3 returns 3, while 0, 11, MIN_VALUE and -2147483647 all make
        // account null and return 0.
        if (1 > status || status >= 11) {
            account = null;
        }
        return account != null ? account.intValue() : 0;
    }

    public static int callCallerId(long runtime, long call, long account, long reason) {
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCallCallerId(runtime, call, account, reason);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Same as callDialAccount without an account index. codecMode is fixed at 3, and target is not
     * filled afterwards.
     */
    public static int callDial(long runtime, long call, long account, byte[] target) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (LOAD_ERROR != null) {
            return Integer.MIN_VALUE;
        }
        Object result;
        try {
            result = INSTANCE.nativeRuntimeCallDial(runtime, call, account, target, 3);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -2147483647;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Returns the native array, or null when the library is missing or the call threw. A null from
     * the native side also comes back as null. The array is not filled here, so the caller owns
     * it.
     */
    public final byte[] callNextFrame(long runtime) {
        String loadError = LOAD_ERROR;
        Object missing = null;
        if (loadError != null) {
            return null;
        }
        Object result;
        try {
            result = nativeRuntimeCallNextFrame(runtime);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (byte[]) (!(result instanceof Result.Failure) ? result : missing);
    }

    /**
     * Same null handling as callNextFrame, using the V2 native frame call.
     */
    public final byte[] callSetNextFrame(long runtime) {
        String loadError = LOAD_ERROR;
        Object missing = null;
        if (loadError != null) {
            return null;
        }
        Object result;
        try {
            result = nativeRuntimeCallSetNextFrameV2(runtime);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (byte[]) (!(result instanceof Result.Failure) ? result : missing);
    }

    /**
     * Same null handling as callNextFrame, for caller-id frames.
     */
    public final byte[] callerIdNextFrame(long runtime) {
        String loadError = LOAD_ERROR;
        Object missing = null;
        if (loadError != null) {
            return null;
        }
        Object result;
        try {
            result = nativeRuntimeCallerIdNextFrame(runtime);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (byte[]) (!(result instanceof Result.Failure) ? result : missing);
    }

    public final NativeWaitingCall waitingSnapshot() {
        String loadError = LOAD_ERROR;
        // missingSource is always null. It is the sourceId given to NativeWaitingCall when no
        // identity record could be parsed.
        String missingSource = null;
        if (loadError == null) {
            Object result;
            try {
                result = nativeWaitingSnapshot();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            byte[] snapshot = (byte[]) (result instanceof Result.Failure ? null : result);
            if (snapshot != null) {
                try {
                    // The snapshot must be exactly 768 bytes. Any other length gives null, and the
                    // finally block below still passes the array to ArraysKt.fill.
                    if (snapshot.length != 768) {
                        return null;
                    }
                    // The layout is read little-endian at fixed offsets: runtime at 0, call at 8,
                    // account at 16, state at 20, an int at 24 and a long at 176. The reads at 24
                    // and 176 happen while the constructor arguments are evaluated, before the
                    // finally block fills snapshot, so they see the original bytes.
                    ByteBuffer buffer = ByteBuffer.wrap(snapshot).order(ByteOrder.LITTLE_ENDIAN);
                    long runtime = buffer.getLong(0);
                    long call = buffer.getLong(8);
                    int account = buffer.getInt(16);
                    int state = buffer.getInt(20);
                    // Both handles must be positive, account must be in 1..10 and state in 1..3.
                    // For example, account 11 or state 0 gives null, and the finally block still
                    // fills snapshot.
                    if (runtime <= 0L || call <= 0L || 1 > account || account >= 11 || 1 > state || state >= 4) {
                        return null;
                    }
                    // The caller identity record occupies bytes 192..768 of the snapshot.
                    byte[] record = ArraysKt.copyOfRange(snapshot, 192, 768);
                    IncomingIdentitySnapshot identity;
                    try {
                        // parseRecord receives its own 576-byte copy. Filling that copy afterwards
                        // does not affect the snapshot still being read through buffer.
                        identity = CallHelpers.parseRecord(record);
                    } finally {
                        // record is passed to ArraysKt.fill as soon as parsing ends, whether parseRecord
                        // returned or threw. Only identity is used below.
                        ArraysKt.fill(record, (byte) 0, 0, record.length);
                    }
                    AccountUtils.CallerIdentity callerId;
                    // When parseRecord returns null, callerId stays null. The check below then
                    // treats the call as withheld.
                    if (identity != null) {
                        callerId = AccountUtils.resolveCallerIdentity(identity, false);
                    } else {
                        callerId = null;
                    }
                    boolean withheld;
                    // withheld is false only when an identity was resolved and its presentation is
                    // something other than WITHHELD. A missing identity and an explicitly withheld
                    // one both give true.
                    if (callerId != null && callerId.presentation != PresentationState.WITHHELD) {
                        withheld = false;
                    } else {
                        withheld = true;
                    }
                    // When withheld, the number and label of callerId are replaced by null. sourceId
                    // still comes from the parsed identity whenever one exists.
                    return new NativeWaitingCall(runtime, call, account, state, buffer.getInt(24),
                            withheld || callerId == null ? null : callerId.number,
                            withheld || callerId == null ? null : callerId.label, withheld,
                            identity != null ? identity.sourceId : missingSource, buffer.getLong(176));
                } finally {
                    // snapshot reaches ArraysKt.fill on every exit from this block, including the early
                    // null returns for a wrong length or rejected fields.
                    ArraysKt.fill(snapshot, (byte) 0, 0, snapshot.length);
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a missing library, a thrown native call or a null array. Otherwise it
     * returns whatever CallHelpers.parseBlindTransferSnapshot makes of the bytes; this method does
     * no length check.
     */
    public final BlindTransferState blindTransferSnapshot() {
        if (LOAD_ERROR == null) {
            Object result;
            try {
                result = nativeBlindTransferSnapshot();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            byte[] snapshot = (byte[]) (result instanceof Result.Failure ? null : result);
            if (snapshot != null) {
                try {
                    // Exceptions from the parser are not caught here. They propagate after
                    // snapshot has been passed to ArraysKt.fill.
                    return CallHelpers.parseBlindTransferSnapshot(snapshot);
                } finally {
                    ArraysKt.fill(snapshot, (byte) 0, 0, snapshot.length);
                }
            }
        }
        return null;
    }

    /**
     * Same flow as blindTransferSnapshot, with AccountUtils.parseConsultSnapshot as the parser. A
     * parser exception propagates to the caller after the finally block has filled snapshot.
     */
    public final AttendedTransferState consultSnapshot() {
        if (LOAD_ERROR == null) {
            Object result;
            try {
                result = nativeConsultSnapshot();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            byte[] snapshot = (byte[]) (result instanceof Result.Failure ? null : result);
            if (snapshot != null) {
                try {
                    return AccountUtils.parseConsultSnapshot(snapshot);
                } finally {
                    ArraysKt.fill(snapshot, (byte) 0, 0, snapshot.length);
                }
            }
        }
        return null;
    }

    /**
     * Returns a boxed Boolean so that null can report a missing library or a thrown call
     * separately from a native false.
     */
    public final Boolean inviteCompleteReadbackProbe() {
        String loadError = LOAD_ERROR;
        Object missing = null;
        if (loadError != null) {
            return null;
        }
        Object result;
        try {
            result = nativeProductDiagnosticsInviteComplete();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return (Boolean) (!(result instanceof Result.Failure) ? result : missing);
    }

    /**
     * Both the missing library and a thrown call give -4, so a caller cannot tell these apart from
     * a native return of -4. samples and meta are passed to the native side unchanged.
     */
    public final int recordingPull(long recording, short[] samples, long[] meta) {
        if (LOAD_ERROR != null) {
            return -4;
        }
        Object result;
        try {
            result = nativeRecordingPull(recording, samples, meta);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Integer failed = -4;
        return ((Number) (result instanceof Result.Failure ? failed : result)).intValue();
    }

    /**
     * Uses the same -4 sentinel as recordingPull, here as a long. A native return of -4 looks the
     * same as a failure.
     */
    public final long recordingStart(long runtime, long call) {
        if (LOAD_ERROR != null) {
            return -4L;
        }
        Object result;
        try {
            result = nativeRecordingStart(runtime, call);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Long failed = -4L;
        return ((Number) (result instanceof Result.Failure ? failed : result)).longValue();
    }
}
