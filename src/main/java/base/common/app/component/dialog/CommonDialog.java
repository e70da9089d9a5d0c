/*
 * A plain Dialog whose content is built in onCreate from values given before it is shown: title
 * and message come through the constructor, and single-button mode and the confirm label come
 * through setters. One click handler serves both buttons and tells them apart by comparing with
 * confirmButton.
 */
package base.common.app.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

/**
 * A title, a message and the buttons cancel and confirm (confirm alone with setSingleButton).
 * Either button closes the dialog; confirm then calls the listener.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final String title;
    private final String message;
    private final OnConfirmListener listener;
    /**
     * Read only in onCreate, so setting it after the dialog was first shown does not change the
     * cancel button.
     */
    private boolean singleButton;
    /**
     * Null keeps the label that comes from the layout.
     */
    private String confirmText;

    /**
     * Both buttons are null until onCreate runs.
     */
    public TextView cancelButton;
    public TextView confirmButton;

    public CommonDialog(Context context, String title, String message, OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        ((TextView) findViewById(R.id.mTvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.mTvDialogMessage)).setText(message);
        cancelButton = findViewById(R.id.mTvDialogCancel);
        confirmButton = findViewById(R.id.mTvDialogConfirm);
        cancelButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first lets the listener open another dialog or close the screen. With a null
        // listener, confirm only closes the dialog.
        dismiss();
        if (v == confirmButton && listener != null) {
            listener.onConfirm();
        }
    }
}
