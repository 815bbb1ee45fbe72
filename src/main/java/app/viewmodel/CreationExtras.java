/*
 * Holds key-value extras in insertion order, with equality and hashing taken from the map, so any
 * two instances with equal entries are equal whatever their subclass.
 */
package app.viewmodel;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/** Extras kept in insertion order; two instances are equal when their maps are equal. */
public abstract class CreationExtras {
    /**
     * Public and mutable; changing its entries changes hashCode, which breaks lookup of an
     * instance already used as a hash key.
     */
    public final LinkedHashMap extras = new LinkedHashMap<>();

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CreationExtras) {
            LinkedHashMap otherExtras = ((CreationExtras) other).extras;
            if (Intrinsics.areEqual(this.extras, otherExtras)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ")";
    }
}
