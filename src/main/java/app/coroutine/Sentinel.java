package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

/**
 * A credential-slot block (kind 10): the stored login as text, for the account editor (AccountDetails.login). The
 * marker byte only tells this constructor apart.
 */
public final class Sentinel implements Function2 {
    public final int kind;

    public Sentinel(int kind, byte marker) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object login, Object password) {
        return new String((byte[]) login, Charsets.UTF_8);
    }
}
