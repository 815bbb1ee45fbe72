package app.call;

import android.os.PowerManager;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.Selection;

/**
 * One listener type serves three roles, chosen by the constructor and kept in kind. Kind 0 keeps a
 * PowerManager in anchor and its wake lock in target, kind 1 describes a selection layout, and
 * kind 2 drives selection handles for the controller in target. The fields mean different things
 * for each kind.
 */
public final class SelectionHandleListener implements S.m_2 {
    public final int kind;
    public Object target;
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
        this.anchor = powerManager;
        // 32 = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
        this.active = powerManager.isWakeLockLevelSupported(32);
    }

    public SelectionHandleListener(S.i0_2 selectionController) {
        this.kind = 2;
        this.target = selectionController;
        this.active = true;
    }

    @Override
    public final boolean a(long coordinates, L0.E_2 pressState, int clicks) {
        S.i0_2 selectionController = (S.i0_2) this.target;
        if (selectionController.k() && selectionController.n().a.e.length() != 0) {
            E.z0_2 layoutInfo = selectionController.d;
            if (layoutInfo != null && layoutInfo.d() != null) {
                s0.u_2 cancellable = selectionController.l;
                if (cancellable != null) {
                    s0.u_2.a(cancellable);
                }
                selectionController.o = coordinates;
                selectionController.t = -1;
                selectionController.h(true);
                // moveTo runs before the clicks check, so a multi-click press stores the position
                // resolved at the press itself as anchor.
                long jMoveTo = moveTo(selectionController.n(), selectionController.o, true, pressState);
                if (clicks >= 2) {
                    this.active = true;
                    this.anchor = new Y0.O_2(jMoveTo);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void b() {
        // moveTo clears active once its result fails the Y0.O_2.b check against anchor. After such
        // a move this does nothing until a later multi-click press sets active again.
        if (this.active) {
            S.i0_2 selectionController = (S.i0_2) this.target;
            S.i0_2.b(selectionController, (Y0.O_2) this.anchor);
        }
    }

    @Override
    public final boolean c(long coordinates) {
        S.i0_2 selectionController = (S.i0_2) this.target;
        if (selectionController.k() && selectionController.n().a.e.length() != 0) {
            E.z0_2 layoutInfo = selectionController.d;
            if (layoutInfo != null && layoutInfo.d() != null) {
                moveTo(selectionController.n(), coordinates, false, S.B_2.d);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean d(long coordinates, L0.E_2 pressState) {
        S.i0_2 selectionController = (S.i0_2) this.target;
        if (selectionController.k() && selectionController.n().a.e.length() != 0) {
            E.z0_2 layoutInfo = selectionController.d;
            if (layoutInfo != null && layoutInfo.d() != null) {
                moveTo(selectionController.n(), coordinates, false, pressState);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean e(long coordinates) {
        S.i0_2 selectionController = (S.i0_2) this.target;
        E.z0_2 layoutInfo = selectionController.d;
        // Unlike a, c and d, this does not need non-empty text, and it checks the layout before
        // k().
        if (layoutInfo != null && layoutInfo.d() != null && selectionController.k()) {
            selectionController.t = -1;
            s0.u_2 cancellable = selectionController.l;
            if (cancellable != null) {
                s0.u_2.a(cancellable);
            }
            moveTo(selectionController.n(), coordinates, false, S.B_2.d);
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

    public final long moveTo(d1.y_2 measureState, long coordinates, boolean isInTouchMode, L0.E_2 pressState) {
        S.i0_2 selectionController = (S.i0_2) this.target;
        long jResolvePosition = S.i0_2.c(selectionController, measureState, coordinates, isInTouchMode, false, pressState, false, null);
        if (!Y0.O_2.b(jResolvePosition, (Y0.O_2) this.anchor)) {
            this.active = false;
        }
        selectionController.q(Y0.O_2.d(jResolvePosition) ? E.o0_2.Cursor : E.o0_2.Selection);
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
