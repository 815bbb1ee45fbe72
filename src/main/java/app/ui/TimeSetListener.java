/*
 * Handles a TimePickerDialog result by writing the chosen hour and minute into a shared Calendar,
 * clamping the time to now, and publishing it to two states.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar $calendar;
    public final MutableState $hourState;
    public final MutableState $minuteState;

    public TimeSetListener(Calendar calendar, MutableState mutableState, MutableState mutableState2) {
        this.$calendar = calendar;
        this.$hourState = mutableState;
        this.$minuteState = mutableState2;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and the date
        // part keeps whatever $calendar already held.
        this.$calendar.set(11, i);
        this.$calendar.set(12, i2);
        this.$calendar.set(13, 0);
        this.$calendar.set(14, 0);
        // A picked time never lies in the future
        Long lMin = Math.min(this.$calendar.getTimeInMillis(), System.currentTimeMillis());
        // For example, picking 18:00 on today's date at 09:15 stores the 09:15 timestamp in
        // $hourState, while $minuteState is always reset to null.
        this.$hourState.setValue(lMin);
        this.$minuteState.setValue(null);
    }
}
