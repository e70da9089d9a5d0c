package app.core.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/** The title bar of the grassroots-star screens: the app's header (back button and title). */
public class HeaderTitleBar extends V4_HeaderViewDark {

    public HeaderTitleBar(Context context) {
        super(context);
    }

    public HeaderTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
