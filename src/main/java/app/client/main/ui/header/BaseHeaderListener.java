package app.client.main.ui.header;

import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/**
 * A header listener with a right-button action: back() runs on the back button, onConfirm() on the
 * header's right icon or text.
 */
public abstract class BaseHeaderListener implements V4_HeaderViewDark.IBack {

    public void onConfirm() {
    }
}
