/*
 * View model state kept across configuration changes: one snapshot value, initially null and
 * compared structurally, plus a dismissed flag.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModel;

public final class StartupViewModel extends ViewModel {
    public final MutableState state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public boolean dismissed;
}
