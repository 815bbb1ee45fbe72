/*
 * Holds one call-screen control as an immutable value: a label, a description, a CallSymbol icon,
 * an optional selected flag and the click action. withLabelAndDescription derives a new control
 * from an existing one, and equals, hashCode and toString all cover the same five fields, so two
 * controls are equal only when their onClick actions also compare equal.
 */
package app.ui;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallControl {
    public final String label;
    public final String description;
    public final CallSymbol icon;
    /**
     * Nullable: null means the control has no selected state, and both equals and hashCode treat
     * null as its own value, hashing it to 0.
     */
    public final Boolean selected;
    public final Function0 onClick;

    public CallControl(String label, String description, CallSymbol icon, Boolean selected, Function0 onClick) {
        // onClick is the only argument checked for null here; the other fields are stored as
        // given.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.label = label;
        this.description = description;
        this.icon = icon;
        this.selected = selected;
        this.onClick = onClick;
    }

    /**
     * The icon is always replaced by CallSymbol.ADD whatever source.icon is. Only selected and
     * onClick are carried over.
     */
    public static CallControl withLabelAndDescription(CallControl source, String label, String description) {
        Boolean selected = source.selected;
        Function0 onClick = source.onClick;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        return new CallControl(label, description, CallSymbol.ADD, selected, onClick);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallControl)) {
            return false;
        }
        CallControl callControl = (CallControl) other;
        if (!Intrinsics.areEqual(this.label, callControl.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, callControl.description)) {
            return false;
        }
        // Icons are compared by reference, not through equals.
        if (this.icon != callControl.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selected, callControl.selected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClick, callControl.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The label hash times 31 is passed, with 31 and the description, to
        // ColumnLayoutHelper.hashString. Its result is then folded with icon, selected and
        // onClick, in the order equals compares them, multiplying the running value by 31 at each
        // step.
        int labelHash = ColumnLayoutHelper.hashString(this.label.hashCode() * 31, 31, this.description);
        int iconHash = (this.icon.hashCode() + labelHash) * 31;
        Boolean bool = this.selected;
        return this.onClick.hashCode() + ((iconHash + (bool == null ? 0 : bool.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "CallControl(label=" + this.label + ", description=" + this.description + ", icon=" + this.icon + ", selected=" + this.selected + ", onClick=" + this.onClick + ")";
    }
}
