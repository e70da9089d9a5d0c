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
     * Image drawables sit on top of the shape background from the base constructor, which must run
     * first because it fills stateSets.
     */
    public StatefulShapeView(ImageView view, TypedArray a, int normalImageRes, int pressedImageRes, int selectedImageRes, int checkedImageRes, int disabledImageRes, int normalFillColor, int pressedFillColor, int selectedFillColor, int checkedFillColor, int disabledFillColor, int tintColor, int normalRes, int pressedRes, int selectedRes, int checkedRes, int disabledRes, int normalStrokeColor, int pressedStrokeColor, int selectedStrokeColor, int checkedStrokeColor, int disabledStrokeColor, int strokeWidth, int strokeDashGap, int strokeDashWidth, int cornerRadius, int cornerRadiusLeftTop, int cornerRadiusRightTop, int cornerRadiusLeftBottom, int cornerRadiusRightBottom) {
        super(view, a, normalFillColor, pressedFillColor, selectedFillColor, checkedFillColor, disabledFillColor, tintColor, normalRes, pressedRes, selectedRes, checkedRes, disabledRes, normalStrokeColor, pressedStrokeColor, selectedStrokeColor, checkedStrokeColor, disabledStrokeColor, strokeWidth, strokeDashGap, strokeDashWidth, cornerRadius, cornerRadiusLeftTop, cornerRadiusRightTop, cornerRadiusLeftBottom, cornerRadiusRightBottom);

        normalDrawable = a.getDrawable(normalImageRes);
        pressedDrawable = a.getDrawable(pressedImageRes);
        selectedDrawable = a.getDrawable(selectedImageRes);
        checkedDrawable = a.getDrawable(checkedImageRes);
        disabledDrawable = a.getDrawable(disabledImageRes);

        // A missing state image is read again from normalImageRes rather than sharing
        // normalDrawable. With no normal image, every missing state stays empty.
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
     * Null states are skipped. The first matching entry wins, so a state without its own image
     * falls through to the enabled or empty entry and shows normalDrawable.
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
