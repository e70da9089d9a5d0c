package app.client.core.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

/**
 * A small spinner dialog with an optional message, shown while a request runs. The screen bases'
 * showLoading/dismissLoading show and hide one of these.
 */
public class LoadingDialog extends Dialog {

    private String message;
    private TextView messageText;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading_dialog);
        messageText = findViewById(R.id.mTvLoadingMessage);
        setMessage(message);
    }

    /** Shows message under the spinner; null or empty shows the spinner alone. */
    public void setMessage(String message) {
        this.message = message;
        if (messageText != null) {
            messageText.setText(message);
            messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    /** Whether back and a touch outside close the dialog. */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }
}
