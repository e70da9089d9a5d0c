package app.client.main.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A list of options; tapping one closes the list and hands its position to the listener.
 */
public class OptionsDialog {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

    public final AlertDialog dialog;

    public OptionsDialog(Context context, String[] options, final OnOptionSelectedListener listener) {
        dialog = new AlertDialog.Builder(context).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onOptionSelected(which);
            }
        }).create();
    }

    public void show() {
        dialog.show();
    }
}
