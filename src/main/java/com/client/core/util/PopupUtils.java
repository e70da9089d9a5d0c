package com.client.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Drop-down popups: a tap outside closes them.
 */
public class PopupUtils {

    public static PopupWindow createPopupWindow(Activity activity, View contentView, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /** Shows the popup below the anchor, unless the activity is closing. */
    public static void showPopupWindow(Activity activity, PopupWindow popupWindow, View anchor) {
        if (!activity.isFinishing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
