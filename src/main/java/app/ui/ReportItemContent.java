/*
 * Composable content for one call-history row: it formats the entry's start time and direction
 * into a numbered line and passes it to U.Z2.b, skipping when the composer allows.
 */
package app.ui;

import android.content.res.Resources;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.call.CallDirection;
import app.call.CallHistoryEntry;
import app.sip.support.CallHelpers;
import androidx.compose.runtime.Composer;

public final class ReportItemContent implements Function3 {
    public final int index;
    public final CallHistoryEntry entry;
    public final Resources resources;

    public ReportItemContent(int index, CallHistoryEntry entry, Resources resources) {
        this.index = index;
        this.entry = entry;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // index is zero-based and the label is one-based, so index 0 prints as "1. ".
            int number = index + 1;
            CallHistoryEntry entry = this.entry;
            long timestamp = entry.startedAt;
            // The pattern text comes from CallHelpers under "pr_report_0" and is applied in the
            // current locale; the epoch-millisecond start time is shown in the device's default
            // time zone.
            String date = DateTimeFormatter.ofPattern(CallHelpers.getText("pr_report_0"), CallHelpers.currentLocale())
                    .format(Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()));
            CallDirection direction = entry.direction;
            CallDirection incoming = CallDirection.INCOMING;
            // Incoming calls take one resource string, and every other direction takes the second.
            U.Z2.b(number + ". " + date + " \u00b7 " + resources.getString(direction == incoming ? 2131361955 : 2131362004), null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
