/*
 * Shows a date picker and a time picker in one AlertDialog and returns the combined moment as a
 * Date. The Builder collects the fragment manager, initial date, limits, clock style and listener.
 * build() hands the builder to a new dialog and show() adds it under the class name.
 * onCreateDialog reads the builder to set up both pickers, and the OK button's onClick reads them
 * back and calls the listener.
 */
package common.picker.date.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.sylefen.manager_cjzq.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and a time of day, the date between the minimum and the maximum; OK hands the
 * result to the listener. Made by its Builder and shown with show().
 */
public class DatePickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public interface Listener {
        void onDateTimeSet(Date date);
    }

    /**
     * Every setter is optional except the listener, which onClick calls without a check. Unset
     * dates mean no limit and an initial moment of now.
     */
    public static class Builder {

        private final FragmentManager manager;
        private Date initialDate;
        private Date minDate;
        private Date maxDate;
        private boolean is24HourTime;
        private Listener listener;

        public Builder(FragmentManager manager) {
            this.manager = manager;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    private Builder builder;
    public DatePicker datePicker;
    public TimePicker timePicker;

    public void show() {
        show(builder.manager, DatePickerDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.picker_date_dialog, null);
        datePicker = view.findViewById(R.id.picker_date);
        timePicker = view.findViewById(R.id.picker_time);
        Calendar initial = Calendar.getInstance();
        initial.setTime(builder.initialDate == null ? new Date() : builder.initialDate);
        // The limits are set before updateDate, so the initial date goes into a picker that
        // already knows its range.
        if (builder.minDate != null) {
            datePicker.setMinDate(builder.minDate.getTime());
        }
        if (builder.maxDate != null) {
            datePicker.setMaxDate(builder.maxDate.getTime());
        }
        // Calendar.MONTH is zero-based, the same as DatePicker's month, so it is passed unchanged.
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(builder.is24HourTime);
        timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));
        // The cancel button has no listener, so it only closes the dialog and the listener is not
        // called.
        return new AlertDialog.Builder(getActivity()).setView(view)
                .setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar picked = Calendar.getInstance();
        // clear() drops the seconds and milliseconds of now, so a picked 14:05 always yields
        // 14:05:00.000.
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        builder.listener.onDateTimeSet(picked.getTime());
    }
}
