package app.ui;

import android.content.res.Resources;
import app.coroutine.ColumnLayoutHelper;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pl.aldemex.sip.R;

/**
 * A string resource chosen by kind, in the form each caller takes: kinds 0 and 2 set the content
 * description of the automatic-recording buttons (a semantics block), kind 15 is the label of the
 * About page's service code field (a text field slot), kind 9 the label of the call screen's
 * city-number button (an OutlinedButton's RowScope content). Its arity is that of its kind's form,
 * as Kotlin checks a lambda's arity before it calls one (a composable slot is a Function2).
 */
public final class ResourceLabel extends Lambda implements Function1, Function2, Function3 {
    public final Resources resources;
    public final int kind;

    public ResourceLabel(Resources resources, int kind) {
        super(kind == 15 ? 2 : kind == 9 ? 3 : 1);
        this.resources = resources;
        this.kind = kind;
    }

    /** Kinds 0 and 2: the semantics block. */
    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        switch (this.kind) {
            case 0:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.recording_auto_on_a11y, "getString(...)"));
                break;
            // Kind 2 and any other
            default:
                SemanticsPropertiesKt.setContentDescription(receiver, ColumnLayoutHelper.semanticsString(receiver, "$this$semantics", this.resources, R.string.recording_auto_off_a11y, "getString(...)"));
                break;
        }
        return Unit.INSTANCE;
    }

    /** Kind 15: the service code field's label. */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.resources.getString(R.string.about_service_code);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }

    /** Kind 9: the call screen's button that moves the call to the city number. */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(receiver, "$this$OutlinedButton");
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = this.resources.getString(R.string.call_city_route);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            U.Z2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
