/*
 * Shows a year wheel and a month wheel, both set to the initial date, with confirm and cancel
 * buttons. The constructor only stores the callback and the initial date. The wheels are built in
 * onCreate, so initial must not be null by the time the dialog is shown. Either button closes the
 * dialog, and only confirm reports a date: midnight on the first day of the picked month.
 */
package app.client.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.sylefen.manager_cjzq.R;

import org.joda.time.DateTime;

/**
 * Wheels to pick a date, starting on the given one. MODE_YEAR_MONTH (the mode the app uses) shows
 * a year and a month wheel; confirm hands the callback the first day of the picked month.
 */
public class DateSelectDialog extends Dialog implements View.OnClickListener {

    public interface Callback {
        void onDateSelected(DateTime dateTime);
    }

    public static final int MODE_YEAR_MONTH = 1;

    private final Callback callback;
    private final DateTime initial;

    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public View confirmButton;

    public DateSelectDialog(Context context, Callback callback, DateTime initial, int mode) {
        super(context);
        this.callback = callback;
        this.initial = initial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.date_select_dialog);
        yearPicker = findViewById(R.id.mPickerYear);
        // The year wheel runs ten years either side of the initial year, so an initial year of
        // 2000 gives 1990 to 2010. A year outside that range can't be picked.
        yearPicker.setMinValue(initial.getYear() - 10);
        yearPicker.setMaxValue(initial.getYear() + 10);
        yearPicker.setValue(initial.getYear());
        monthPicker = findViewById(R.id.mPickerMonth);
        // Joda months run from 1 to 12, so the wheel values match getMonthOfYear and the DateTime
        // constructor with no offset.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(initial.getMonthOfYear());
        confirmButton = findViewById(R.id.mTvDialogConfirm);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.mTvDialogCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the button check, so cancel closes the dialog too. On confirm,
        // the callback runs after the dialog is already gone.
        dismiss();
        if (v == confirmButton) {
            // The result is day 1 at 00:00 in the device's zone. Picking year 2025 and month 3
            // hands over 1 March 2025, 00:00.
            callback.onDateSelected(new DateTime(yearPicker.getValue(), monthPicker.getValue(), 1, 0, 0));
        }
    }
}
