package app.actionmode;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind selected which library composable was re-invoked, always with the same modifier and
 * content; those branches were dropped.
 */
public final class ComposeInvoker implements Function2 {
    public final int kind;
    public final int changed;
    public final ComposableLambda content;
    public final Modifier modifier;

    public ComposeInvoker(Modifier modifier, ComposableLambda content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every kind re-invoked a library text-context-menu composable that nothing in the app
        // constructs; those branches were dropped, so no branch is left.
        return Unit.INSTANCE;
    }
}
