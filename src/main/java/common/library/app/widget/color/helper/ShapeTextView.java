package common.library.app.widget.color.helper;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.TextView;

import app.ui.shape.ShapeViewBase;

public class ShapeTextView extends ShapeViewBase<TextView> {

    public int normalTextColor;

    public int pressedTextColor;

    public int selectedTextColor;

    public int checkedTextColor;

    public int disabledTextColor;

    /**
     * Text colours sit beside the shape background from the base constructor, which must run
     * first because it fills stateSets. A missing state colour falls back to the normal one, and
     * the normal one to the colour the TextView already has.
     */
    public ShapeTextView(TextView view, TypedArray a, int defaultTextColor, int normalTextColorRes, int pressedTextColorRes, int selectedTextColorRes, int checkedTextColorRes, int disabledTextColorRes, int normalFillColor, int pressedFillColor, int selectedFillColor, int checkedFillColor, int disabledFillColor, int tintColor, int normalRes, int pressedRes, int selectedRes, int checkedRes, int disabledRes, int normalStrokeColor, int pressedStrokeColor, int selectedStrokeColor, int checkedStrokeColor, int disabledStrokeColor, int strokeWidth, int strokeDashGap, int strokeDashWidth, int cornerRadius, int cornerRadiusLeftTop, int cornerRadiusRightTop, int cornerRadiusLeftBottom, int cornerRadiusRightBottom) {
        super(view, a, normalFillColor, pressedFillColor, selectedFillColor, checkedFillColor, disabledFillColor, tintColor, normalRes, pressedRes, selectedRes, checkedRes, disabledRes, normalStrokeColor, pressedStrokeColor, selectedStrokeColor, checkedStrokeColor, disabledStrokeColor, strokeWidth, strokeDashGap, strokeDashWidth, cornerRadius, cornerRadiusLeftTop, cornerRadiusRightTop, cornerRadiusLeftBottom, cornerRadiusRightBottom);

        normalTextColor = a.getColor(normalTextColorRes, defaultTextColor);
        pressedTextColor = a.getColor(pressedTextColorRes, normalTextColor);
        selectedTextColor = a.getColor(selectedTextColorRes, normalTextColor);
        checkedTextColor = a.getColor(checkedTextColorRes, normalTextColor);
        disabledTextColor = a.getColor(disabledTextColorRes, normalTextColor);

        applyStateTextColors();
    }

    /**
     * Same state order as the background: the first matching entry wins.
     */
    public final void applyStateTextColors() {
        int[] colors = {disabledTextColor, pressedTextColor, selectedTextColor, checkedTextColor, normalTextColor, normalTextColor};
        view.setTextColor(new ColorStateList(stateSets, colors));
    }

    public void setTextColors(int textColor, boolean setDisabledColor) {
        normalTextColor = textColor;
        pressedTextColor = textColor;
        selectedTextColor = textColor;
        checkedTextColor = textColor;
        // Without setDisabledColor the disabled text keeps its previous colour.
        if (setDisabledColor) {
            disabledTextColor = textColor;
        }
        applyStateTextColors();
    }
}
