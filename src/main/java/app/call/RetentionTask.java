/*
 * Zero-argument action chosen by kind, carrying an int value. Kind 0 calls pruneOldEntries on a
 * RecordingController's storage with that value and then refreshes storage usage. Kind 1 checks a
 * new retention setting against the allowed options, saves it under "retention_days", updates the
 * UI state and schedules kind 0 when the value is non-zero. The remaining kinds act on text
 * objects and use the value as an offset.
 */
package app.call;

import android.content.SharedPreferences;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RetentionTask implements Function0 {
    public final int kind;
    public final Object owner;
    public final int days;

    public RetentionTask(int days, int type, Object target) {
        this.kind = type;
        this.owner = target;
        this.days = days;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                RecordingController controller = (RecordingController) this.owner;
                int limit = this.days;
                // A pruning failure is swallowed so storage usage is still refreshed.
                try {
                    controller.storage.pruneOldEntries(limit);
                } catch (Throwable t) {
                    ResultKt.createFailure(t);
                }
                controller.refreshStorageUsage();
                return Unit.INSTANCE;
            }
            case 1: {
                RecordingController controller = (RecordingController) ((StateListener) this.owner);
                List valid = RetentionOptions.RETENTION_OPTIONS_DAYS;
                int maxAge = this.days;

                // Only values listed in RETENTION_OPTIONS_DAYS are accepted; any other value
                // changes nothing.
                if (valid.contains(maxAge)) {
                    SharedPreferences prefs = (SharedPreferences) controller.settings.getTarget();
                    prefs.edit().putInt("retention_days", maxAge).apply();

                    MutableStateFlow state = controller.state;
                    Object prev;
                    // Retries until the state was unchanged between the read and the write, so a
                    // concurrent update is not lost. Mask 1007 leaves only bit 16 clear, so only
                    // the fifth field takes maxAge and every other field is kept.
                    do {
                        prev = state.getValue();
                    } while (!state.compareAndSet(prev, ProductRecordingUiState.copy$default(
                            (ProductRecordingUiState) prev, null, false, false, false, maxAge, null, 0L, null, null, 1007)));

                    // Zero skips pruning, which matches SipCleanupTask, where pruning also runs
                    // only for a non-zero retention value.
                    if (maxAge != 0) {
                        controller.dispatcher.invoke(new RetentionTask(maxAge, 0, controller));
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LegacyTextFieldState editor = (LegacyTextFieldState) this.owner;
                O.A0_2.b1(editor, this.days);
                return Boolean.TRUE;
            }
            default: {
                // The value serves as a character offset, and the index of the line containing
                // that offset is returned.
                return ((TextLayoutResult) ((SelectableInfo) this.owner).getTextLayoutResult()).getMultiParagraph().getLineForOffset(this.days);
            }
        }
    }
}
