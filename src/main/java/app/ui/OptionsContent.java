package app.ui;

import android.content.res.Resources;

import app.call.CallController;
import app.call.DialAccountOption;
import app.coroutine.ColumnLayoutHelper;
import app.coroutine.StateAction;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ListItemColors;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.material3.Typography;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.draw.DrawModifierKt;
import app.sip.support.CallHelpers;

// Composable bodies; the one rendered is picked by variant.
public final class OptionsContent implements Function2 {
    /**
     * variant selects the case run by invoke, and any value outside 0 to 6 uses the default body.
     */
    public final int variant;
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;

    /**
     * Parameter order differs from field order here: state goes to second, value to third,
     * resources to first and otherState to fourth. Callers must pass arguments in the positions
     * the chosen case reads.
     */
    public OptionsContent(MutableState state, Object value, Resources resources, MutableState otherState, int variant) {
        this.variant = variant;
        second = state;
        third = value;
        first = resources;
        fourth = otherState;
    }

    /**
     * The Resources argument comes last but is stored in first, the field every case reads
     * Resources from.
     */
    public OptionsContent(Object second, Object third, Object fourth, Resources resources, int variant) {
        this.variant = variant;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        first = resources;
    }

    /**
     * Each argument is stored in the field of the same name, with no reordering.
     */
    public OptionsContent(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * arg must be the Composer and arg2 a Number whose int value carries the change flags.
     * Every case returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg, Object arg2) {
        int kind = variant;
        Modifier.Companion modifier = Modifier.Companion;
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object fourthRef = fourth;
        Object thirdRef = third;
        Object secondRef = second;
        Object firstRef = first;
        switch (kind) {
            // Variant 6 picks its button from the Boolean in second. A null there throws
            // NullPointerException on unboxing, and third must hold a non-null String.
            case 6:
                {
                    Composer composer = (Composer) arg;
                    int changed = ((Number) arg2).intValue();
                    MutableState otherState = (MutableState) fourthRef;
                    MutableState textState = (MutableState) thirdRef;
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if ((Boolean) ((MutableState) secondRef).getValue()) {
                        composer.startReplaceGroup(1261274239);
                        composer.startReplaceGroup(5004770);
                        Object remembered = composer.rememberedValue();
                        // No input is checked, so this is built once while the slot holds the
                        // sentinel, and later passes reuse that first instance.
                        if (remembered == empty) {
                            remembered = new StateAction(textState, 3);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // This button is enabled only while textState holds a string of nonzero
                        // length.
                        U.n_2.h(onClick, null, ((String) textState.getValue()).length() > 0, null, null,
                                h0.k_2.d(-314591161, new ConfirmLabelContent((Resources) firstRef, 4), composer),
                                composer, 1572870, 58);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1261281428);
                        composer.startReplaceGroup(5004770);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new StateAction(otherState, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        U.n_2.m(onClick, null, false, null, null, null,
                                h0.k_2.d(1657975903, new StateContent(otherState, 1), composer), composer, 805306374,
                                510);
                        composer.endReplaceGroup();
                    }
                    return unit;
                }
        }
        return unit;
    }
}
