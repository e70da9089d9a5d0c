package common.app.core.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A list of choices; a tap closes the dialog and tells the listener which one (from 0).
 */
public class ChoiceDialog {

    public interface Listener {
        void onChoice(int index);
    }

    private final AlertDialog.Builder builder;

    public ChoiceDialog(Context context, String[] items, final Listener listener) {
        builder = new AlertDialog.Builder(context).setItems(items, (dialog, which) -> listener.onChoice(which));
    }

    public void show() {
        builder.show();
    }
}
