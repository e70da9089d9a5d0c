/*
 * Wraps AlertDialog so that both buttons report to a ConfirmDialog.Listener. The constructor
 * stores the listener and message. The buttons are attached only in onCreate, which reads
 * showCancel, so hideCancelButton must be called before the dialog is first shown.
 */
package app.core.main.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.sylefen.manager_cjzq.R;

import app.client.main.view.dialog.ConfirmDialog;

/**
 * A message with confirm and cancel buttons, each calling its listener method; with the cancel
 * button hidden it is a notice that only confirm closes.
 */
public class MessageDialog extends AlertDialog {

    private final ConfirmDialog.Listener listener;
    private boolean showCancel = true;

    public MessageDialog(Context context, String message, ConfirmDialog.Listener listener) {
        super(context);
        this.listener = listener;
        setMessage(message);
    }

    public void hideCancelButton() {
        showCancel = false;
        // Also blocks the back key and outside taps, leaving confirm as the only way out.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The buttons are set before super.onCreate, which builds the layout from the buttons set
        // so far.
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.message_dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, getContext().getString(R.string.message_dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onCancel();
                }
            });
        }
        super.onCreate(savedInstanceState);
    }
}
