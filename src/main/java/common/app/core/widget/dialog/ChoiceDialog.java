package common.app.core.widget.dialog;

import android.content.Context;

import app.client.main.view.dialog.OptionsDialog;

/**
 * The list of options (OptionsDialog) under the name the vote screen uses: a tap closes it and
 * tells the listener which one (from 0).
 */
public class ChoiceDialog extends OptionsDialog {

    public interface Listener extends OptionsDialog.OnOptionSelectedListener {
    }

    public ChoiceDialog(Context context, String[] items, Listener listener) {
        super(context, items, listener);
    }
}
