package app.client.main.view.dialog;

/**
 * The confirm/cancel dialog's listener. The dialog itself is
 * {@link app.core.main.widget.dialog.MessageDialog}.
 */
public final class ConfirmDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmDialog() {
    }
}
