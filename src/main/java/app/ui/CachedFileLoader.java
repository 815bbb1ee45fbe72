package app.ui;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Coroutine body that returns the SHA-256 of request.path, computing it at most once per path in
 * signatureCache.
 */
public final class CachedFileLoader extends f2.i_2 implements m2.e_2 {
    public final SignatureRequest request;
    public Object coroutineScope;

    public CachedFileLoader(final SignatureRequest request, final d2.c_2 continuation) {
        super(2, continuation);
        this.request = request;
    }

    @Override
    public final Object e(final Object coroutineScope, final Object continuation) {
        final x2.y_2 scope = (x2.y_2) coroutineScope;
        return ((CachedFileLoader) this.p((d2.c_2) continuation, scope)).r(Z1.n_2.a);
    }

    @Override
    public final d2.c_2 p(final d2.c_2 continuation, final Object coroutineScope) {
        final CachedFileLoader loader = new CachedFileLoader(this.request, continuation);
        loader.coroutineScope = coroutineScope;
        return loader;
    }

    @Override
    public final Object r(final Object result) {
        S.W_2.P(result);
        final x2.y_2 coroutineScope = (x2.y_2) this.coroutineScope;
        final ConcurrentHashMap outFile = AboutScreenKt.signatureCache;
        final String path = this.request.path;
        // The key is the path string as given, so two spellings of the same file are cached
        // separately.
        Object cached = outFile.get(path);
        if (cached == null) {
            Object computed;
            // Failures are captured as a result value instead of propagating.
            try {
                computed = AboutScreenKt.computeFileSha256(new File(path));
            } catch (Throwable error) {
                computed = S.W_2.t(error);
            }
            // A failed computation is cached as an empty string
            cached = (String) (Z1.j_2.a(computed) != null ? "" : computed);
            // When callers race, the first stored value wins. A losing caller returns the winner's
            // value, so every caller sees the same result.
            final Object previous = outFile.putIfAbsent(path, cached);
            if (previous != null) {
                cached = previous;
            }
        }
        return cached;
    }
}
