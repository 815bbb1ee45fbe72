/*
 * Writes the date chosen in a DatePickerDialog into the shared Calendar, then shows a 24-hour
 * TimePickerDialog whose TimeSetListener gets that same Calendar and both MutableState holders.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import androidx.compose.runtime.MutableState;

public final class DateTimePickerListener implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;
    public final Context context;
    public final MutableState dateSelection;
    public final MutableState timeSelection;

    /**
     * The second state argument becomes timeSelection and the third becomes dateSelection, and
     * onDateSet passes them to TimeSetListener in that order.
     */
    public DateTimePickerListener(Calendar calendar, Context context, MutableState timePickerCallRecord, MutableState dateErrorCallRecord) {
        this.calendar = calendar;
        this.context = context;
        this.timeSelection = timePickerCallRecord;
        this.dateSelection = dateErrorCallRecord;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // set(year, month, day) keeps the hour and minute, so the time dialog opens at the
        // Calendar's current time of day; month is zero-based as DatePicker delivers it.
        calendar.set(year, month, day);
        MutableState dateRef = dateSelection;
        MutableState timeRef = this.timeSelection;
        Context ctx = this.context;
        // After the date is chosen, ask for the time of day
        TimePickerDialog tp = new TimePickerDialog(
                ctx,
                new TimeSetListener(calendar, timeRef, dateRef),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        );
        tp.show();
    }
}
