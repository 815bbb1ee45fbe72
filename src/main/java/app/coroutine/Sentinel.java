package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

/**
 * A credential-slot block (kind 10): the stored password as text, for the account editor. The
 * marker byte only tells this constructor apart.
 */
public final class Sentinel implements Function2 {
    public final int kind;

    public Sentinel(int kind, byte marker) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object login, Object password) {
        return new String((byte[]) password, Charsets.UTF_8);
    }
}
