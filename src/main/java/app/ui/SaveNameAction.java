/*
 * Exposes a reference to saveName as a no-argument callback. It stores two flags, a save callback,
 * the focus manager, the keyboard controller and two state holders, then passes them unchanged to
 * CallScreens.checkInput on each invoke.
 */
package app.ui;

import app.call.CallScreens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SaveNameAction extends FunctionReferenceImpl implements Function0 {
    public final /* synthetic */ boolean $allowEmpty;
    public final /* synthetic */ FocusManager $focusManager;
    public final /* synthetic */ boolean $isEditing;
    public final /* synthetic */ SoftwareKeyboardController $keyboardController;
    public final /* synthetic */ Function1 $onSave;
    public final /* synthetic */ MutableState $selectedId$delegate;
    public final /* synthetic */ MutableState $fieldState$delegate;

    public SaveNameAction(boolean z, boolean z2, Function1 function1, FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, MutableState mutableState, MutableState mutableState2) {
        // The super call records arity 0, the name saveName and the JVM signature of the
        // referenced function. The descriptor lists the same seven parameter types in the order
        // the constructor takes them.
        super(0, Intrinsics.Kotlin.class, "saveName", "PresentedNameField$saveName(ZZLkotlin/jvm/functions/Function1;Landroidx/compose/ui/focus/FocusManager;Landroidx/compose/ui/platform/SoftwareKeyboardController;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.$allowEmpty = z;
        this.$isEditing = z2;
        this.$onSave = function1;
        this.$focusManager = focusManager;
        this.$keyboardController = softwareKeyboardController;
        this.$selectedId$delegate = mutableState;
        this.$fieldState$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.$selectedId$delegate;
        MutableState mutableState2 = this.$fieldState$delegate;
        // Arguments go in constructor order. checkInput receives the state holders themselves
        // rather than their values, so it sees whatever they hold at call time.
        CallScreens.checkInput(this.$allowEmpty, this.$isEditing, this.$onSave, this.$focusManager, this.$keyboardController, mutableState, mutableState2);
        return Unit.INSTANCE;
    }
}
