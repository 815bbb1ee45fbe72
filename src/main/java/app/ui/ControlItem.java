package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One control of the call screen's control grid: its short label, the description read out for
 * it, its symbol, whether it shows as on (muted, keypad open, speaker or Bluetooth, recording), and
 * what a tap does.
 */
public final class ControlItem {
    public final String label;
    public final String description;
    public final CallSymbol icon;
    public final Boolean active;
    public final Function0 onClick;

    public ControlItem(String label, String description, CallSymbol icon, Boolean active, Function0 onClick) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.label = label;
        this.description = description;
        this.icon = icon;
        this.active = active;
        this.onClick = onClick;
    }

    /** The same control under another label and description (the add-call control reuses the transfer one). */
    public static ControlItem withText(ControlItem item, String label, String description) {
        return new ControlItem(label, description, item.icon, item.active, item.onClick);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControlItem)) {
            return false;
        }
        ControlItem other = (ControlItem) obj;
        return this.label.equals(other.label) && this.description.equals(other.description) && this.icon == other.icon
                && Intrinsics.areEqual(this.active, other.active) && this.onClick.equals(other.onClick);
    }

    @Override
    public final int hashCode() {
        int result = this.label.hashCode();
        result = (result * 31) + this.description.hashCode();
        result = (result * 31) + this.icon.hashCode();
        result = (result * 31) + (this.active == null ? 0 : this.active.hashCode());
        return (result * 31) + this.onClick.hashCode();
    }

    @Override
    public final String toString() {
        return "ControlItem(label=" + this.label + ", description=" + this.description + ", icon=" + this.icon
                + ", active=" + this.active + ", onClick=" + this.onClick + ")";
    }
}
