/*
 * Returns the initial value that belongs to a numeric kind, one switch case per kind. Each kind
 * that yields state builds a fresh MutableState with the structural equality policy. Under that
 * policy, setting a value that equals() the current one is not counted as a change. Kind 26
 * returns the IO dispatcher instead of a state, kinds 24 and 27 return null, and kind 25 and every
 * kind outside 0 to 27 throw IllegalStateException. Nothing is cached, so two calls with the same
 * kind give two independent objects.
 */
package app.ui;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Supplies an initial value for each kind. Most kinds wrap FALSE, TRUE, "" or null through
 * SnapshotStateKt.mutableStateOf; kinds 3 and 14 create a new object on every call.
 */
public final class DefaultValueProvider implements Function0 {
    /**
     * Fixed at construction; every invoke() on one instance takes the same branch.
     */
    public final int kind;

    public DefaultValueProvider(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases are independent; equal initial values in different kinds still give separate state
        // objects.
        switch (kind) {
            case 0: {
                // Example: kind 0 gives a state holding FALSE, and setting FALSE on it again does
                // not notify readers.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 1: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 2: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 3: {
                return new LinkedHashMap<>();
            }
            case 4: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 5: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 6: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 7: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 8: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 9: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 10: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 11: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 12: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 13: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 14: {
                return N.h_2.create();
            }
            case 15: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 16: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 17: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 18: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 19: {
                // The only kind whose state starts as an empty String rather than a Boolean or
                // null.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            }
            case 20: {
                // The only kind whose state starts as TRUE.
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 21: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 22: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 23: {
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 24: {
                // The default of a nullable library CompositionLocal: no value.
                return null;
            }
            // Kind 25 never returns a value; invoke() always throws for it.
            case 25: {
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 26: {
                CoroutineDispatcher dispatchers = Dispatchers.getDefault();
                // Returns Dispatchers.getIO() directly, not wrapped in a MutableState.
                return Dispatchers.getIO();
            }
            case 27: {
                // The default of a nullable library CompositionLocal: no value.
                return null;
            }
            // Kind 28 and the default kind were library CompositionLocal defaults (a foundation
            // selection value and a material3 constant) that nothing in the app constructs; those
            // branches were dropped, so any other kind has no value.
            default: {
                // The message carries the kind; for example, kind 28 gives "No default value of
                // kind 28".
                throw new IllegalStateException("No default value of kind " + kind);
            }
        }
    }
}
