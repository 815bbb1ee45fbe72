package app.actionmode;

import app.coroutine.Disposer;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * kind 0 builds the menu data and kind 1 the positioning rect, both through scheduler.observeReads, reading
 * back what the Disposer stores in the ref. Any other kind computes the rect directly.
 */
public final class ValueSupplier implements Function0 {
    public final int kind;
    public final SelectionActionModeController controller;
    public final TextContextMenuDataProvider scope;

    public ValueSupplier(SelectionActionModeController controller, TextContextMenuDataProvider scope, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SelectionActionModeController selectionActionModeController = this.controller;
                ViewActionDispatcher viewActionDispatcher = selectionActionModeController.invalidateAction;

                FilteredItemsSupplier filteredItemsSupplier = new FilteredItemsSupplier(this.scope, 0);
                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                selectionActionModeController.scheduler.observeReads("dataBuilder", viewActionDispatcher, new Disposer(5, objectRef, filteredItemsSupplier));
                Object data = objectRef.element;
                // The value is read as soon as scheduler.observeReads returns, so it must have been set
                // synchronously. If it is still null, the path ends in throw null, raising a
                // NullPointerException.
                if (data != null) {
                    return (TextContextMenuData) data;
                }
                Intrinsics.throwUninitializedPropertyAccessException("result");
                throw null;
            case 1:
                SelectionActionModeController selectionActionModeController2 = this.controller;
                ViewActionDispatcher viewActionDispatcher2 = selectionActionModeController2.hideAction;

                // The positioner nests a kind 2 supplier, which does the actual computation.
                ValueSupplier valueSupplier = new ValueSupplier(selectionActionModeController2, this.scope, 2);
                Ref.ObjectRef objectRef2 = new Ref.ObjectRef();
                selectionActionModeController2.scheduler.observeReads("positioner", viewActionDispatcher2, new Disposer(5, objectRef2, valueSupplier));
                Object data2 = objectRef2.element;
                if (data2 != null) {
                    return (Rect) data2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("result");
                throw null;
            default:
                LayoutCoordinates validOrNull = (LayoutCoordinates) this.controller.selectionCallback.invoke();
                // A value whose isAttached() is false counts as absent, and absence yields Rect.Zero.
                LayoutCoordinates focusEventData = !validOrNull.isAttached() ? null : validOrNull;
                return focusEventData == null ? Rect.Companion.getZero() : t0.c_2.j(this.scope.contentBounds(focusEventData), L0.w_2.M(focusEventData, 0L));
        }
    }
}
