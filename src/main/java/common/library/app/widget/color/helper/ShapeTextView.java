/*
 * Adds per-state text colours to a TextView whose background shape and state list come from
 * ShapeViewBase. The constructor reads five text colours from the TypedArray and applies them, and
 * setTextColors replaces them at runtime. applyStateTextColors builds the ColorStateList against
 * the base's stateSets, so the colour array must keep the same length and order as those sets.
 */
package common.library.app.widget.color.helper;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.TextView;

import app.ui.shape.ShapeViewBase;

public class ShapeTextView extends ShapeViewBase<TextView> {

    /**
     * These five fields hold the current per-state text colours, and changing one does nothing on
     * screen until applyStateTextColors() runs.
     */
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
    public ShapeTextView(TextView view, TypedArray a, int defaultTextColor, int normalTextColorRes, int pressedTextColorRes, int selectedTextColorRes, int checkedTextColorRes, int disabledTextColorRes, int normalFillColorIndex, int pressedFillColorIndex, int selectedFillColorIndex, int checkedFillColorIndex, int disabledFillColorIndex, int tintColorIndex, int normalBackgroundIndex, int pressedBackgroundIndex, int selectedBackgroundIndex, int checkedBackgroundIndex, int disabledBackgroundIndex, int normalStrokeColorIndex, int pressedStrokeColorIndex, int selectedStrokeColorIndex, int checkedStrokeColorIndex, int disabledStrokeColorIndex, int strokeWidthIndex, int strokeDashGapIndex, int strokeDashWidthIndex, int cornerRadiusIndex, int cornerRadiusLeftTopIndex, int cornerRadiusRightTopIndex, int cornerRadiusLeftBottomIndex, int cornerRadiusRightBottomIndex) {
        super(view, a, normalFillColorIndex, pressedFillColorIndex, selectedFillColorIndex, checkedFillColorIndex, disabledFillColorIndex, tintColorIndex, normalBackgroundIndex, pressedBackgroundIndex, selectedBackgroundIndex, checkedBackgroundIndex, disabledBackgroundIndex, normalStrokeColorIndex, pressedStrokeColorIndex, selectedStrokeColorIndex, checkedStrokeColorIndex, disabledStrokeColorIndex, strokeWidthIndex, strokeDashGapIndex, strokeDashWidthIndex, cornerRadiusIndex, cornerRadiusLeftTopIndex, cornerRadiusRightTopIndex, cornerRadiusLeftBottomIndex, cornerRadiusRightBottomIndex);

        // getColor returns the fallback when the attribute at that index is absent, so a layout
        // that gives only the normal text colour ends with all five colours equal to it.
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
        // Entry i is the colour for stateSets[i], and the last two positions both take the normal
        // colour.
        int[] colors = {disabledTextColor, pressedTextColor, selectedTextColor, checkedTextColor, normalTextColor, normalTextColor};
        view.setTextColor(new ColorStateList(stateSets, colors));
    }

    /**
     * Sets one colour for the normal, pressed, selected and checked states and reapplies the whole
     * list at once, so the change shows immediately.
     */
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
