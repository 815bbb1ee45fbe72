/*
 * Immutable settings for internal numbering: an active flag, an extension and a city number,
 * whether calls route through each of them, a directory list and an enabled flag. copy rebuilds an
 * instance with a bitmask that chooses which fields keep their old value, and intersect and
 * RouteMode.applyTo use it to change only the routing flags. toString hides every value.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class InternalNumbers {
    public final boolean active;
    public final String extension;
    public final String cityNumber;
    public final boolean cityRouted;
    public final boolean extensionRouted;
    public final List directory;
    public final boolean enabled;

    public InternalNumbers(boolean active, String extension, String cityNumber, boolean cityRouted, boolean extensionRouted, List directory, boolean enabled) {
        this.active = active;
        this.extension = extension;
        this.cityNumber = cityNumber;
        this.cityRouted = cityRouted;
        this.extensionRouted = extensionRouted;
        this.directory = directory;
        this.enabled = enabled;
    }

    /**
     * Defaults: inactive, empty extension and city number, no routing, empty directory and enabled
     * true.
     */
    public InternalNumbers() {
        this(false, "", "", false, false, CollectionsKt.emptyList(), true);
    }

    /**
     * Each set bit of which keeps the existing field: 1 active, 2 extension, 4 cityNumber, 8
     * cityRouted, 0x10 extensionRouted, 0x20 directory, 0x40 enabled; a clear bit takes the
     * argument. The null checks apply to the chosen values, so a null argument for a field whose
     * keep-bit is clear throws.
     */
    public static InternalNumbers copy(InternalNumbers options, boolean newActive, String newExtension, String newCityNumber, boolean newCityRouted, boolean newExtensionRouted, ArrayList newDirectory, boolean newEnabled, int which) {
        boolean shouldUpdateActive = (which & 1) != 0 ? options.active : newActive;
        String finalExtension = (which & 2) != 0 ? options.extension : newExtension;
        String finalCityNumber = (which & 4) != 0 ? options.cityNumber : newCityNumber;
        boolean finalCityRouted = (which & 8) != 0 ? options.cityRouted : newCityRouted;
        boolean finalExtensionRouted = (which & 0x10) != 0 ? options.extensionRouted : newExtensionRouted;
        List finalDirectory = (which & 0x20) != 0 ? options.directory : newDirectory;
        boolean finalEnabled = (which & 0x40) != 0 ? options.enabled : newEnabled;

        Intrinsics.checkNotNullParameter(finalExtension, "extension");
        Intrinsics.checkNotNullParameter(finalCityNumber, "cityNumber");
        Intrinsics.checkNotNullParameter(finalDirectory, "directory");

        return new InternalNumbers(shouldUpdateActive, finalExtension, finalCityNumber, finalCityRouted, finalExtensionRouted, finalDirectory, finalEnabled);
    }

    /**
     * which = 103 is 0x67, which keeps every field except cityRouted and extensionRouted. Each of
     * those stays true only when this and previous both route that way and the routed number is
     * the same; for example, both city-routed with different city numbers gives cityRouted false.
     */
    public final InternalNumbers intersect(InternalNumbers previous) {
        Intrinsics.checkNotNullParameter(previous, "previous");
        return copy(this, false, null, null,
                cityRouted && previous.cityRouted && Intrinsics.areEqual(cityNumber, previous.cityNumber),
                extensionRouted && previous.extensionRouted && Intrinsics.areEqual(extension, previous.extension),
                null, false, 103);
    }

    public final boolean getActive() {
        return active;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalNumbers)) {
            return false;
        }
        InternalNumbers other = (InternalNumbers) obj;
        if (active != other.active) {
            return false;
        }
        if (!Intrinsics.areEqual(extension, other.extension)) {
            return false;
        }
        if (!Intrinsics.areEqual(cityNumber, other.cityNumber)) {
            return false;
        }
        if (cityRouted != other.cityRouted) {
            return false;
        }
        if (extensionRouted != other.extensionRouted) {
            return false;
        }
        if (!Intrinsics.areEqual(directory, other.directory)) {
            return false;
        }
        return enabled == other.enabled;
    }

    /**
     * Combines the fields in the same order as equals, so equal instances hash the same.
     */
    public final int hashCode() {
        int currentHash = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashString(Boolean.hashCode(active) * 31, 31, extension), 31, cityNumber), 31, cityRouted), 31, extensionRouted);
        int hashYet = (directory.hashCode() + currentHash) * 31;
        return Boolean.hashCode(enabled) + hashYet;
    }

    /**
     * Returns fixed text, so the numbers and the directory never appear in this output.
     */
    public final String toString() {
        return "InternalNumbers(redacted)";
    }

}
