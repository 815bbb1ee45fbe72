/*
 * Packs one zero-argument action as a kind number plus two untyped objects, and casts them to the
 * types that kind needs only when invoke runs. Kinds 0 to 3 hand one value to a Function1
 * callback: the current Boolean of a MutableState, the opposite Protocol, a String, or a Skin.
 * Kind 4 marks a MutableState true and then launches a READ_CONTACTS permission request. Kind 17
 * passes a SendChannel and the argument on to z2.e_2.B.
 */
package app.ui;

import app.call.Protocol;
import app.call.Skin;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.SendChannel;
import androidx.activity.compose.ManagedActivityResultLauncher;

public final class ActionDispatcher implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Any kind other than 0 to 4 and 17 returns Unit, not an error.
     */
    public ActionDispatcher(int i, Object instance, Object argument) {
        this.kind = i;
        this.target = instance;
        this.argument = argument;
    }

    /**
     * Every branch assigns result exactly once; branches with nothing to return, and kinds with
     * no branch, yield Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        Object result = Unit.INSTANCE;

        // A target or argument of the wrong type for its kind is not caught at construction. It
        // throws ClassCastException only when this switch reaches the cast.
        switch (this.kind) {

            case 0: {
                Function1 callback = (Function1) this.target;
                MutableState readyState = (MutableState) this.argument;
                // The state is read at invoke time, so the callback gets the value current when
                // the action fires, not the value at construction.
                Boolean isReady = (Boolean) readyState.getValue();
                callback.invoke(isReady);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                Function1 callback = (Function1) this.target;
                Protocol current = (Protocol) this.argument;
                // Toggles between the two protocols.
                Protocol newType;
                // Any value other than OTOTELEFON, null included, maps to OTOTELEFON. For example,
                // CUSTOM gives OTOTELEFON and OTOTELEFON gives CUSTOM.
                if (current == Protocol.OTOTELEFON) {
                    newType = Protocol.CUSTOM;
                } else {
                    newType = Protocol.OTOTELEFON;
                }
                callback.invoke(newType);
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                Function1 callback = (Function1) this.target;
                String codec = (String) this.argument;
                callback.invoke(codec);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                Function1 callback = (Function1) this.target;
                Skin callHandling = (Skin) this.argument;
                callback.invoke(callHandling);
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.target;
                MutableState requestedState = (MutableState) this.argument;
                // The flag is set before launch, so anything reading this state already sees the
                // request as made while the permission result is still pending.
                requestedState.setValue(Boolean.TRUE);
                launcher.launch("android.permission.READ_CONTACTS");
                result = Unit.INSTANCE;
                break;
            }
            case 17: {
                SendChannel channel = (SendChannel) this.target;
                z2.e_2.B(channel, this.argument);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
