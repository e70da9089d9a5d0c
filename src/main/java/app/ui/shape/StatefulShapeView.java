/*
 * Extends the shape background handling to the image an ImageView shows. After the base
 * constructor has built and installed the background, the constructor reads five per-state images
 * from the same TypedArray and installs them with applyStateDrawables as the view's image
 * drawable. Image fields are public and separate from the background, so applyStateDrawables must
 * run again after changing one.
 */
package app.ui.shape;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public class StatefulShapeView extends ShapeViewBase<ImageView> {

    public Drawable normalDrawable;

    public Drawable pressedDrawable;

    public Drawable selectedDrawable;

    public Drawable checkedDrawable;

    public Drawable disabledDrawable;

    /**
     * normalImageRes through disabledImageRes are indices into a, read after super returns;
     * stateSets is already filled by then, so applyStateDrawables can use it.
     */
    public StatefulShapeView(ImageView view, TypedArray a, int normalImageRes, int pressedImageRes, int selectedImageRes, int checkedImageRes, int disabledImageRes, int normalFillColorIndex, int pressedFillColorIndex, int selectedFillColorIndex, int checkedFillColorIndex, int disabledFillColorIndex, int tintColorIndex, int normalBackgroundIndex, int pressedBackgroundIndex, int selectedBackgroundIndex, int checkedBackgroundIndex, int disabledBackgroundIndex, int normalStrokeColorIndex, int pressedStrokeColorIndex, int selectedStrokeColorIndex, int checkedStrokeColorIndex, int disabledStrokeColorIndex, int strokeWidthIndex, int strokeDashGapIndex, int strokeDashWidthIndex, int cornerRadiusIndex, int cornerRadiusLeftTopIndex, int cornerRadiusRightTopIndex, int cornerRadiusLeftBottomIndex, int cornerRadiusRightBottomIndex) {
        super(view, a, normalFillColorIndex, pressedFillColorIndex, selectedFillColorIndex, checkedFillColorIndex, disabledFillColorIndex, tintColorIndex, normalBackgroundIndex, pressedBackgroundIndex, selectedBackgroundIndex, checkedBackgroundIndex, disabledBackgroundIndex, normalStrokeColorIndex, pressedStrokeColorIndex, selectedStrokeColorIndex, checkedStrokeColorIndex, disabledStrokeColorIndex, strokeWidthIndex, strokeDashGapIndex, strokeDashWidthIndex, cornerRadiusIndex, cornerRadiusLeftTopIndex, cornerRadiusRightTopIndex, cornerRadiusLeftBottomIndex, cornerRadiusRightBottomIndex);

        normalDrawable = a.getDrawable(normalImageRes);
        pressedDrawable = a.getDrawable(pressedImageRes);
        selectedDrawable = a.getDrawable(selectedImageRes);
        checkedDrawable = a.getDrawable(checkedImageRes);
        disabledDrawable = a.getDrawable(disabledImageRes);

        // Each missing state image is loaded again from the normal image attribute rather than
        // sharing the normalDrawable object; without a normal image, missing states stay null.
        if (pressedDrawable == null && normalDrawable != null) {
            pressedDrawable = a.getDrawable(normalImageRes);
        }

        if (selectedDrawable == null && normalDrawable != null) {
            selectedDrawable = a.getDrawable(normalImageRes);
        }

        if (checkedDrawable == null && normalDrawable != null) {
            checkedDrawable = a.getDrawable(normalImageRes);
        }

        if (disabledDrawable == null && normalDrawable != null) {
            disabledDrawable = a.getDrawable(normalImageRes);
        }

        applyStateDrawables();
    }

    /**
     * Same priority order as the background list, but null states are skipped. Without a normal
     * image no entry covers the enabled or empty specs, so a view with only a pressed image shows
     * nothing until pressed.
     */
    public final void applyStateDrawables() {
        StateListDrawable drawable = new StateListDrawable();
        if (disabledDrawable != null) {
            drawable.addState(stateSets[0], disabledDrawable);
        }
        if (pressedDrawable != null) {
            drawable.addState(stateSets[1], pressedDrawable);
        }
        if (selectedDrawable != null) {
            drawable.addState(stateSets[2], selectedDrawable);
        }
        if (checkedDrawable != null) {
            drawable.addState(stateSets[3], checkedDrawable);
        }
        if (normalDrawable != null) {
            drawable.addState(stateSets[4], normalDrawable);
        }
        if (normalDrawable != null) {
            drawable.addState(stateSets[5], normalDrawable);
        }
        view.setImageDrawable(drawable);
    }

}
