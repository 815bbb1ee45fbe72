/*
 * Zero-argument maintenance actions on a RecordingController, chosen by kind. Kind 0 deletes stale
 * files and prunes by the current retention days when that value is non-zero, kind 1 only
 * refreshes storage usage, and other kinds delete each listed recording file. Every path ends with
 * refreshStorageUsage, and storage failures are caught so that refresh still runs.
 */
package app.call;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import recording.RecordingStore;

import java.util.ArrayList;
import java.util.UUID;

public final class SipCleanupTask implements Function0 {
    public final int kind;
    public final RecordingController owner;

    public SipCleanupTask(RecordingController recorder, int type) {
        this.kind = type;
        this.owner = recorder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                RecordingController ctrl = owner;
                try {
                    ctrl.storage.deleteStaleFiles();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }

                // Reads the retention days from the current UI state; zero skips pruning.
                int window = ((ProductRecordingUiState) ctrl.state.getValue()).retentionDays;
                if (window != 0) {
                    try {
                        ctrl.storage.pruneOldEntries(window);
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                    }
                }
                ctrl.refreshStorageUsage();
                break;
            }
            case 1: {
                owner.refreshStorageUsage();
                break;
            }
            default: {
                RecordingController ctrl = owner;
                try {
                    RecordingStore store = (RecordingStore) ctrl.storage.getTarget();
                    // Deletes each recording by the UUID held in the first slot of its pair; a
                    // delete that returns false is skipped and the loop goes on.
                    ArrayList<Pair> list = store.listRecordingFiles();
                    if (!list.isEmpty()) {
                        int removed = 0;
                        for (Pair entry : list) {
                            if (store.delete((UUID) entry.getFirst())) {
                                removed++;
                                if (removed < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                } catch (Throwable th3) {
                    ResultKt.createFailure(th3);
                }
                ctrl.refreshStorageUsage();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
