/*
 * Builds per-state backgrounds for a view from a TypedArray: the constructor reads fill, stroke,
 * dash, corner and drawable values, turns state backgrounds into fresh GradientDrawables where
 * allowed, and installs them as one StateListDrawable. The five update methods rebuild one state's
 * drawable from the shared fields through buildShape. The view sees a change only after
 * applyStateBackground assembles a new list, so the setters keep the order: change fields, update,
 * apply. A direct write to a public field therefore needs the matching update call and
 * applyStateBackground afterwards.
 */
package app.ui.shape;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import app.ui.util.ColorHelper;

public class ShapeViewBase<T extends View> {

    public int normalStrokeColor;
    public int pressedStrokeColor;
    public int selectedStrokeColor;
    public int checkedStrokeColor;
    public int disabledStrokeColor;
    public int strokeWidth;
    public int strokeDashGap;
    public int strokeDashWidth;
    public int normalFillColor;
    public int disabledFillColor;
    public int selectedFillColor;
    public int checkedFillColor;
    public int pressedFillColor;
    public Drawable normalBackground;
    public Drawable pressedBackground;
    public Drawable selectedBackground;
    public Drawable checkedBackground;
    public Drawable disabledBackground;
    public int cornerRadiusTopLeft;
    public int cornerRadiusTopRight;
    public int cornerRadiusBottomLeft;
    public int cornerRadiusBottomRight;

    /**
     * State specs in the order they are added to each StateListDrawable: not enabled (a negative
     * id means the state must be off), pressed, selected, checked, enabled, and an empty spec that
     * matches any state.
     */
    public int[][] stateSets = new int[6][];

    public int tintColor;

    public T view;

    /**
     * Every int argument after a is an index into a. Fill colours must be read before applyTint,
     * which compares pressed and normal fill, and all geometry before the update calls, because
     * buildShape reads those fields.
     */
    public ShapeViewBase(T view, TypedArray a, int normalFillColorIndex, int pressedFillColorIndex, int selectedFillColorIndex, int checkedFillColorIndex, int disabledFillColorIndex, int tintColorIndex, int normalBackgroundIndex, int pressedBackgroundIndex, int selectedBackgroundIndex, int checkedBackgroundIndex, int disabledBackgroundIndex, int normalStrokeColorIndex, int pressedStrokeColorIndex, int selectedStrokeColorIndex, int checkedStrokeColorIndex, int disabledStrokeColorIndex, int strokeWidthIndex, int strokeDashGapIndex, int strokeDashWidthIndex, int cornerRadiusIndex, int cornerRadiusLeftTopIndex, int cornerRadiusRightTopIndex, int cornerRadiusLeftBottomIndex, int cornerRadiusRightBottomIndex) {

        this.view = view;

        this.normalFillColor = a.getColor(normalFillColorIndex, 0);
        // An absent state fill copies the normal fill, itself 0 (transparent) when absent;
        // applyTint relies on this equality.
        this.pressedFillColor = a.getColor(pressedFillColorIndex, this.normalFillColor);
        this.selectedFillColor = a.getColor(selectedFillColorIndex, this.normalFillColor);
        this.checkedFillColor = a.getColor(checkedFillColorIndex, this.normalFillColor);
        this.disabledFillColor = a.getColor(disabledFillColorIndex, this.normalFillColor);

        this.tintColor = a.getColor(tintColorIndex, 0);
        applyTint();

        this.normalStrokeColor = a.getColor(normalStrokeColorIndex, 0);
        this.pressedStrokeColor = a.getColor(pressedStrokeColorIndex, this.normalStrokeColor);
        this.selectedStrokeColor = a.getColor(selectedStrokeColorIndex, this.normalStrokeColor);
        this.checkedStrokeColor = a.getColor(checkedStrokeColorIndex, this.normalStrokeColor);
        this.disabledStrokeColor = a.getColor(disabledStrokeColorIndex, this.normalStrokeColor);

        this.strokeWidth = a.getDimensionPixelOffset(strokeWidthIndex, 0);
        this.strokeDashGap = a.getDimensionPixelOffset(strokeDashGapIndex, 0);
        this.strokeDashWidth = a.getDimensionPixelOffset(strokeDashWidthIndex, 0);

        // The all-corners radius is only the default for each corner. Example: radius 8 px with
        // top-left set to 0 gives corners 0, 8, 8, 8, so buildShape takes its per-corner branch.
        int cornerRadiusDimen = a.getDimensionPixelOffset(cornerRadiusIndex, 0);
        cornerRadiusTopLeft = a.getDimensionPixelOffset(cornerRadiusLeftTopIndex, cornerRadiusDimen);
        cornerRadiusTopRight = a.getDimensionPixelOffset(cornerRadiusRightTopIndex, cornerRadiusDimen);
        cornerRadiusBottomLeft = a.getDimensionPixelOffset(cornerRadiusLeftBottomIndex, cornerRadiusDimen);
        cornerRadiusBottomRight = a.getDimensionPixelOffset(cornerRadiusRightBottomIndex, cornerRadiusDimen);

        this.normalBackground = a.getDrawable(normalBackgroundIndex);
        this.pressedBackground = a.getDrawable(pressedBackgroundIndex);
        this.selectedBackground = a.getDrawable(selectedBackgroundIndex);
        this.checkedBackground = a.getDrawable(checkedBackgroundIndex);
        this.disabledBackground = a.getDrawable(disabledBackgroundIndex);

        stateSets[0] = new int[]{-android.R.attr.state_enabled};
        stateSets[1] = new int[]{android.R.attr.state_pressed};
        stateSets[2] = new int[]{android.R.attr.state_selected};
        stateSets[3] = new int[]{android.R.attr.state_checked};
        stateSets[4] = new int[]{android.R.attr.state_enabled};
        stateSets[5] = new int[]{};

        // Without a normal drawable every missing state gets its own shape; otherwise it copies the normal drawable
        boolean normalBackgroundMissing = normalBackground == null;
        // The flag must be captured before this replacement, since normalBackground is never null
        // afterwards.
        if (normalBackground == null) {
            normalBackground = new GradientDrawable();
        }

        if (pressedBackground == null) {
            // With a normal drawable present, missing states start from normalBackgroundIndex again. The
            // update calls below recolour them only when that yields a GradientDrawable.
            pressedBackground = normalBackgroundMissing ? new GradientDrawable() : a.getDrawable(normalBackgroundIndex);
        }

        if (selectedBackground == null) {
            selectedBackground = normalBackgroundMissing ? new GradientDrawable() : a.getDrawable(normalBackgroundIndex);
        }

        if (checkedBackground == null) {
            checkedBackground = normalBackgroundMissing ? new GradientDrawable() : a.getDrawable(normalBackgroundIndex);
        }

        if (disabledBackground == null) {
            disabledBackground = normalBackgroundMissing ? new GradientDrawable() : a.getDrawable(normalBackgroundIndex);
        }

        // With false, non-gradient drawables from the attributes are kept, while any
        // GradientDrawable, even one from the attributes, is replaced by a new shape built only
        // from these fields, losing its own settings.
        updateNormalBackground(false);
        updatePressedBackground(false);
        updateSelectedBackground(false);
        updateCheckedBackground(false);
        updateDisabledBackground(false);
        applyStateBackground();
    }

    /**
     * With forceRefresh true any drawable, including a supplied image, becomes a plain shape;
     * otherwise only a GradientDrawable is rebuilt. The result tells callers whether
     * applyStateBackground is needed. The other four update methods follow the same pattern.
     */
    public final boolean updateCheckedBackground(boolean forceRefresh) {
        if (forceRefresh) {
            checkedBackground = buildShape(checkedBackground, checkedFillColor, checkedStrokeColor, true);
            return true;
        } else if (checkedBackground instanceof GradientDrawable) {
            checkedBackground = buildShape(checkedBackground, checkedFillColor, checkedStrokeColor, false);
            return true;
        } else {
            return false;
        }
    }

    public final boolean updateNormalBackground(boolean forceRefresh) {
        if (forceRefresh) {
            normalBackground = buildShape(normalBackground, normalFillColor, normalStrokeColor, true);
            return true;
        } else if (normalBackground instanceof GradientDrawable) {
            normalBackground = buildShape(normalBackground, normalFillColor, normalStrokeColor, false);
            return true;
        } else {
            return false;
        }
    }

    public final boolean updatePressedBackground(boolean forceRefresh) {
        if (forceRefresh) {
            pressedBackground = buildShape(pressedBackground, pressedFillColor, pressedStrokeColor, true);
            return true;
        } else if (pressedBackground instanceof GradientDrawable) {
            pressedBackground = buildShape(pressedBackground, pressedFillColor, pressedStrokeColor, false);
            return true;
        } else {
            return false;
        }
    }

    public final boolean updateSelectedBackground(boolean forceRefresh) {
        if (forceRefresh) {
            selectedBackground = buildShape(selectedBackground, selectedFillColor, selectedStrokeColor, true);
            return true;
        } else if (selectedBackground instanceof GradientDrawable) {
            selectedBackground = buildShape(selectedBackground, selectedFillColor, selectedStrokeColor, false);
            return true;
        } else {
            return false;
        }
    }

    public final boolean updateDisabledBackground(boolean forceRefresh) {
        if (forceRefresh) {
            disabledBackground = buildShape(disabledBackground, disabledFillColor, disabledStrokeColor, true);
            return true;
        } else if (disabledBackground instanceof GradientDrawable) {
            disabledBackground = buildShape(disabledBackground, disabledFillColor, disabledStrokeColor, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the input unchanged when it is not a GradientDrawable and forceShape is false;
     * otherwise ignores it and returns a new GradientDrawable built from the arguments and the
     * shared fields.
     */
    public final Drawable buildShape(Drawable drawable, int fillColor, int strokeColor, boolean forceShape) {
        if (!(drawable instanceof GradientDrawable) && !forceShape) {
            return drawable;
        }

        GradientDrawable shape = new GradientDrawable();

        shape.setColor(fillColor);
        shape.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);

        // setCornerRadii takes an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice for circular corners.
        if (cornerRadiusTopLeft == cornerRadiusTopRight && cornerRadiusTopRight == cornerRadiusBottomRight && cornerRadiusBottomRight == cornerRadiusBottomLeft) {
            shape.setCornerRadius(cornerRadiusTopLeft);
        } else {
            shape.setCornerRadii(new float[]{
                    cornerRadiusTopLeft, cornerRadiusTopLeft,
                    cornerRadiusTopRight, cornerRadiusTopRight,
                    cornerRadiusBottomRight, cornerRadiusBottomRight,
                    cornerRadiusBottomLeft, cornerRadiusBottomLeft
            });
        }
        return shape;
    }

    /**
     * StateListDrawable picks the first matching entry, so order is priority: a disabled view
     * shows the disabled background even while pressed, and pressed wins over selected and
     * checked.
     */
    public final void applyStateBackground() {
        StateListDrawable d = new StateListDrawable();
        d.addState(stateSets[0], disabledBackground);
        d.addState(stateSets[1], pressedBackground);
        d.addState(stateSets[2], selectedBackground);
        d.addState(stateSets[3], checkedBackground);
        d.addState(stateSets[4], normalBackground);
        d.addState(stateSets[5], normalBackground);
        view.setBackground(d);
    }

    /**
     * Non-forced updates keep non-gradient drawables but still store the colour for a later forced
     * rebuild; the background is reinstalled only if some state was rebuilt.
     */
    public void setStrokeColors(int strokeColor, boolean setDisabledColor) {
        boolean shouldRefresh = false;
        normalStrokeColor = strokeColor;
        shouldRefresh |= updateNormalBackground(false);

        pressedStrokeColor = strokeColor;
        shouldRefresh |= updatePressedBackground(false);

        selectedStrokeColor = strokeColor;
        shouldRefresh |= updateSelectedBackground(false);

        checkedStrokeColor = strokeColor;
        shouldRefresh |= updateCheckedBackground(false);

        if (setDisabledColor) {
            disabledStrokeColor = strokeColor;
            shouldRefresh |= updateDisabledBackground(false);
        }

        if (shouldRefresh) {
            applyStateBackground();
        }
    }

    /**
     * Forces every affected state to a plain shape, discarding drawables from the attributes, then
     * always reinstalls the background.
     */
    public void setFillColors(int fillColor, boolean setDisabledColor) {
        normalFillColor = fillColor;
        updateNormalBackground(true);

        pressedFillColor = fillColor;
        // Runs after pressedFillColor is overwritten, so pressed equals normal again and a nonzero
        // tint replaces it with ColorHelper.blend of tint and the new fill before the pressed
        // shape is built.
        applyTint();
        updatePressedBackground(true);

        selectedFillColor = fillColor;
        updateSelectedBackground(true);

        checkedFillColor = fillColor;
        updateCheckedBackground(true);

        if (setDisabledColor) {
            disabledFillColor = fillColor;
            updateDisabledBackground(true);
        }

        applyStateBackground();
    }

    /**
     * A selected image is kept; the background is reinstalled only when the shape changed.
     */
    public void setSelectedStrokeColor(int selectedStrokeColor) {
        this.selectedStrokeColor = selectedStrokeColor;
        if (updateSelectedBackground(false)) {
            applyStateBackground();
        }
    }

    /**
     * Forced, so the selected state becomes a plain shape even if it held an image.
     */
    public void setSelectedFillColor(int selectedFillColor) {
        this.selectedFillColor = selectedFillColor;
        updateSelectedBackground(true);
        applyStateBackground();
    }

    // Derives the pressed fill colour from the tint when it equals the normal fill colour
    public final void applyTint() {
        // Also fires when a pressed fill was given explicitly but equals the normal fill.
        if (tintColor != 0 && pressedFillColor == normalFillColor) {
            pressedFillColor = ColorHelper.blend(tintColor, normalFillColor);
        }
    }

}
