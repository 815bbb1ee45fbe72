/*
 * Coroutine body that returns a SHA-256 string for the file at request.sourceDir and caches it in
 * the shared static AboutScreenKt.signatureCache map, keyed by that path. invoke makes a new
 * instance through create, which records the coroutine scope, and then runs invokeSuspend with
 * Unit as the resume value. Concurrent callers for the same path may each compute the hash, but
 * all of them return whichever value was stored first.
 */
package app.ui;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that returns the SHA-256 of request.sourceDir, computing it at most once per path in
 * signatureCache.
 */
public final class CachedFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppInfo request;
    public Object coroutineScope;

    /**
     * Arity 2 matches the two arguments of the Function2 invoke: the scope and the continuation.
     */
    public CachedFileLoader(final AppInfo request, final Continuation continuation) {
        super(2, continuation);
        this.request = request;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        final CoroutineScope scope = (CoroutineScope) coroutineScope;
        return ((CachedFileLoader) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object coroutineScope, final Continuation continuation) {
        // Each run gets a new instance that carries the same request, so coroutineScope belongs to
        // one run and is never shared between concurrent calls.
        final CachedFileLoader loader = new CachedFileLoader(this.request, continuation);
        loader.coroutineScope = coroutineScope;
        return loader;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // If the coroutine is resumed with a failure, this rethrows it before any work is done.
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
        final ConcurrentHashMap outFile = AboutScreenKt.signatureCache;
        final String path = this.request.sourceDir;
        Object cached = outFile.get(path);
        if (cached == null) {
            Object computed;
            try {
                computed = AboutScreenKt.computeFileSha256(new File(path));
            } catch (Throwable error) {
                computed = ResultKt.createFailure(error);
            }
            // A failed computation is cached as an empty string
            cached = (String) ((computed instanceof Result.Failure ? ((Result.Failure) computed).exception : null) != null ? "" : computed);
            // putIfAbsent settles a race: if another caller stored a value for this path first,
            // that stored value replaces the one just computed, so every caller sees one value per
            // path.
            final Object previous = outFile.putIfAbsent(path, cached);
            if (previous != null) {
                cached = previous;
            }
        }
        return cached;
    }
}
