/*
 * One class serving three roles chosen by constructor and recorded in kind. Kind 0 keeps wake-lock
 * state for ProximityLockController. Kind 1 holds a Selection and a SelectableInfo and reports
 * their crossing status and differences. Kind 2 wraps a TextFieldSelectionManager and answers the
 * pointer callbacks a to e by updating its selection through moveTo. The callbacks and moveTo cast
 * target to TextFieldSelectionManager, and crossingState and differsFrom cast it to
 * SelectableInfo, so each group of methods suits only its own kind.
 */
package app.call;

import android.os.PowerManager;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class SelectionHandleListener implements S.m_2 {
    /*
     * Kind 2 drives the legacy text field's selection manager as its mouse observer does. The
     * manager's private fields and functions are reached through the library's own accessors, and
     * the TextRange helpers carry value-class suffixes; Java can't name either, so each is found
     * once, in a holder that only kind 2 loads.
     */
    private static final class Accessors {
        static final MethodHandle SET_DRAG_BEGIN_POSITION;
        static final MethodHandle SET_PREVIOUS_RAW_DRAG_OFFSET;
        static final MethodHandle UPDATE_SELECTION;
        static final MethodHandle SET_HANDLE_STATE;
        static final MethodHandle MAYBE_SUGGEST_SELECTION;
        static final MethodHandle RANGE_EQUALS;
        static final MethodHandle RANGE_COLLAPSED;
        static final MethodHandle RANGE_BOX;

        static {
            try {
                // publicLookup finds only public members, so each accessor must be public and
                // present with exactly the listed signature.
                MethodHandles.Lookup lookup = MethodHandles.publicLookup();
                Class<TextFieldSelectionManager> manager = TextFieldSelectionManager.class;
                SET_DRAG_BEGIN_POSITION = lookup.findStatic(manager, "access$setDragBeginPosition$p",
                        MethodType.methodType(void.class, manager, long.class));
                SET_PREVIOUS_RAW_DRAG_OFFSET = lookup.findStatic(manager, "access$setPreviousRawDragOffset$p",
                        MethodType.methodType(void.class, manager, int.class));
                UPDATE_SELECTION = lookup.findStatic(manager, "access$updateSelection-8UEBfa8",
                        MethodType.methodType(long.class, manager, TextFieldValue.class, long.class, boolean.class,
                                boolean.class, SelectionAdjustment.class, boolean.class));
                SET_HANDLE_STATE = lookup.findStatic(manager, "access$setHandleState",
                        MethodType.methodType(void.class, manager, HandleState.class));
                MAYBE_SUGGEST_SELECTION = lookup.findStatic(manager, "access$maybeSuggestSelection-OEnZFl4",
                        MethodType.methodType(void.class, manager, TextRange.class));
                RANGE_EQUALS = lookup.findStatic(TextRange.class, "equals-impl",
                        MethodType.methodType(boolean.class, long.class, Object.class));
                RANGE_COLLAPSED = lookup.findStatic(TextRange.class, "getCollapsed-impl",
                        MethodType.methodType(boolean.class, long.class));
                RANGE_BOX = lookup.findStatic(TextRange.class, "box-impl",
                        MethodType.methodType(TextRange.class, long.class));
            } catch (ReflectiveOperationException e) {
                // A failed lookup surfaces at the first use of Accessors as
                // ExceptionInInitializerError; later uses then fail with NoClassDefFoundError.
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    /**
     * Unwraps the Throwable that invokeWithArguments declares: runtime exceptions and errors pass
     * through unchanged, and checked ones are wrapped in RuntimeException. Results come back
     * boxed, and callers cast and unbox them.
     */
    private static Object invoke(MethodHandle handle, Object... arguments) {
        try {
            return handle.invokeWithArguments(arguments);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }

    public final int kind;
    public Object target;
    /**
     * In kind 2, active is true from construction and after a multi-click press, and moveTo clears
     * it when the selection moves off the range stored in anchor.
     */
    public boolean active;
    public Object anchor;

    public SelectionHandleListener(boolean z, Selection selectionAnchor, SelectableInfo selectionState) {
        this.kind = 1;
        this.active = z;
        this.anchor = selectionAnchor;
        this.target = selectionState;
    }

    public SelectionHandleListener(PowerManager powerManager) {
        this.kind = 0;
        // target stays null until updateForCall creates the lock on its first acquire.
        this.anchor = powerManager;
        // 32 = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
        this.active = powerManager.isWakeLockLevelSupported(32);
    }

    public SelectionHandleListener(TextFieldSelectionManager selectionController) {
        this.kind = 2;
        this.target = selectionController;
        // anchor starts null, so the first moveTo finds its range unequal to it and clears active.
        this.active = true;
    }

    @Override
    public final boolean a(long coordinates, SelectionAdjustment pressState, int clicks) {
        TextFieldSelectionManager selectionController = (TextFieldSelectionManager) this.target;
        if (selectionController.getEnabled() && selectionController.getValue$foundation_release().getText().length() != 0) {
            LegacyTextFieldState layoutInfo = selectionController.getState$foundation_release();
            if (layoutInfo != null && layoutInfo.getLayoutResult() != null) {
                FocusRequester cancellable = selectionController.getFocusRequester();
                if (cancellable != null) {
                    s0.u_2.a(cancellable);
                }
                invoke(Accessors.SET_DRAG_BEGIN_POSITION, selectionController, coordinates);
                invoke(Accessors.SET_PREVIOUS_RAW_DRAG_OFFSET, selectionController, -1);
                selectionController.enterSelectionMode$foundation_release(true);
                long jMoveTo = moveTo(selectionController.getValue$foundation_release(), coordinates, true, pressState);
                // The order matters: moveTo has already cleared active if the range moved, and a
                // press of two or more clicks then sets active and stores the new range in anchor
                // for b to re-suggest.
                if (clicks >= 2) {
                    this.active = true;
                    this.anchor = invoke(Accessors.RANGE_BOX, jMoveTo);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void b() {
        // moveTo clears active once its result differs from the TextRange in anchor. After such
        // a move this does nothing until a later multi-click press sets active again.
        if (this.active) {
            TextFieldSelectionManager selectionController = (TextFieldSelectionManager) this.target;
            invoke(Accessors.MAYBE_SUGGEST_SELECTION, selectionController, (TextRange) this.anchor);
        }
    }

    @Override
    public final boolean c(long coordinates) {
        TextFieldSelectionManager selectionController = (TextFieldSelectionManager) this.target;
        if (selectionController.getEnabled() && selectionController.getValue$foundation_release().getText().length() != 0) {
            LegacyTextFieldState layoutInfo = selectionController.getState$foundation_release();
            if (layoutInfo != null && layoutInfo.getLayoutResult() != null) {
                moveTo(selectionController.getValue$foundation_release(), coordinates, false, SelectionAdjustment.Companion.getNone());
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean d(long coordinates, SelectionAdjustment pressState) {
        TextFieldSelectionManager selectionController = (TextFieldSelectionManager) this.target;
        if (selectionController.getEnabled() && selectionController.getValue$foundation_release().getText().length() != 0) {
            LegacyTextFieldState layoutInfo = selectionController.getState$foundation_release();
            if (layoutInfo != null && layoutInfo.getLayoutResult() != null) {
                moveTo(selectionController.getValue$foundation_release(), coordinates, false, pressState);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean e(long coordinates) {
        TextFieldSelectionManager selectionController = (TextFieldSelectionManager) this.target;
        LegacyTextFieldState layoutInfo = selectionController.getState$foundation_release();
        if (layoutInfo != null && layoutInfo.getLayoutResult() != null && selectionController.getEnabled()) {
            invoke(Accessors.SET_PREVIOUS_RAW_DRAG_OFFSET, selectionController, -1);
            FocusRequester cancellable = selectionController.getFocusRequester();
            if (cancellable != null) {
                s0.u_2.a(cancellable);
            }
            moveTo(selectionController.getValue$foundation_release(), coordinates, false, SelectionAdjustment.Companion.getNone());
            return true;
        }
        return false;
    }

    public final CrossStatus crossingState() {
        // Example: start 5 and end 2 give CROSSED, and start equal to end gives COLLAPSED.
        SelectableInfo selectionState = (SelectableInfo) this.target;
        return selectionState.getRawStartHandleOffset() < selectionState.getRawEndHandleOffset() ? CrossStatus.NOT_CROSSED : selectionState.getRawStartHandleOffset() > selectionState.getRawEndHandleOffset() ? CrossStatus.CROSSED : CrossStatus.COLLAPSED;
    }

    public final boolean differsFrom(SelectionHandleListener other) {
        // This returns false only when this has an anchor, other is non-null, active matches, and
        // both raw start and end offsets of the two states are equal.
        if (this.anchor != null && other != null && this.active == other.active) {
            SelectableInfo selectionState = (SelectableInfo) this.target;
            SelectableInfo otherState = (SelectableInfo) other.target;
            if (selectionState.getRawStartHandleOffset() == otherState.getRawStartHandleOffset() && selectionState.getRawEndHandleOffset() == otherState.getRawEndHandleOffset()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks updateSelection for the new range as a packed long and returns it. A range that differs
     * from anchor clears active. A collapsed range sets the Cursor handle state and any other
     * range sets Selection; for example, 4..4 gives Cursor and 2..6 gives Selection.
     */
    public final long moveTo(TextFieldValue measureState, long coordinates, boolean isInTouchMode, SelectionAdjustment pressState) {
        TextFieldSelectionManager selectionController = (TextFieldSelectionManager) this.target;
        long jResolvePosition = (long) invoke(Accessors.UPDATE_SELECTION, selectionController, measureState, coordinates, isInTouchMode, false, pressState, false);
        // The primitive range is compared with the boxed anchor, so a null anchor never matches.
        if (!(boolean) invoke(Accessors.RANGE_EQUALS, jResolvePosition, this.anchor)) {
            this.active = false;
        }
        invoke(Accessors.SET_HANDLE_STATE, selectionController, (boolean) invoke(Accessors.RANGE_COLLAPSED, jResolvePosition) ? HandleState.Cursor : HandleState.Selection);
        return jResolvePosition;
    }

    public final String toString() {
        switch (this.kind) {
            case 1:
                // Only kind 1 holds a SelectableInfo in target, so other kinds use the default form, where
                // the cast would fail.
                return "SingleSelectionLayout(isStartHandle=" + this.active + ", crossed=" + crossingState() + ", info=\n\t" + ((SelectableInfo) this.target) + ')';
            default:
                return super.toString();
        }
    }
}
