/*
 * Plain View whose background, border and corners are set up by a ShapeViewBase built from the
 * ColorView styleable attributes. Each constructor calls init after super(). init gives the helper
 * the view, the TypedArray and the index of each state-specific background colour, ripple,
 * background drawable, border, dash and corner attribute, then recycles the array. Public setters
 * forward fill and border colours to the helper, while the deprecated background overrides go
 * straight to the parent.
 */
package com.sylefen.saas_reconfiguration.lib.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.sylefen.saas_reconfiguration.R;

import app.ui.shape.ShapeViewBase;

public class ColorView extends View {

    /**
     * Set once in init; it is null only before the constructor reaches init.
     */
    public ShapeViewBase<View> colorHelper;

    public ColorView(Context context) {
        super(context);
        init(null);
    }

    public ColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ColorView(Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ColorView(Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Final, so no subclass override runs from the constructor before the subclass is set up.
     * attrs may be null and is passed on unchanged.
     */
    public final void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorView);
        colorHelper = new ShapeViewBase<View>(this, typedArray,
                R.styleable.ColorView_bg_color_normal, R.styleable.ColorView_bg_color_pressed,
                R.styleable.ColorView_bg_color_selected, R.styleable.ColorView_bg_color_checked,
                R.styleable.ColorView_bg_color_unable, R.styleable.ColorView_bg_color_ripple,
                R.styleable.ColorView_bg_drawable_normal, R.styleable.ColorView_bg_drawable_pressed,
                R.styleable.ColorView_bg_drawable_selected, R.styleable.ColorView_bg_drawable_checked,
                R.styleable.ColorView_bg_drawable_unable, R.styleable.ColorView_border_color_normal,
                R.styleable.ColorView_border_color_pressed, R.styleable.ColorView_border_color_selected,
                R.styleable.ColorView_border_color_checked, R.styleable.ColorView_border_color_unable,
                R.styleable.ColorView_border_width, R.styleable.ColorView_border_dash_gap,
                R.styleable.ColorView_border_dash_width, R.styleable.ColorView_corner_radius,
                R.styleable.ColorView_corner_radius_top_left, R.styleable.ColorView_corner_radius_top_right,
                R.styleable.ColorView_corner_radius_bottom_left, R.styleable.ColorView_corner_radius_bottom_right);
        // The array must not be read after recycle, so the helper can only use it during its
        // constructor.
        typedArray.recycle();
    }

    /**
     * Returns the raw ShapeViewBase type, dropping the View type argument the field declares.
     */
    public ShapeViewBase getColorViewHelper() {
        return colorHelper;
    }

    @Deprecated
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Changes the background only through the parent; colorHelper is not called.
        super.setBackgroundColor(color);
    }

    @Deprecated
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Deprecated
    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
    }

    /**
     * 设置背景色
     *
     * @param color int
     */
    public void setBackgroundColorAll(int color) {
        // Passes true. setBackgroundColorWithoutUnable passes false with the same colour, and that
        // flag is the only difference.
        colorHelper.setFillColors(color, true);
    }

    /**
     * 设置背景色
     *
     * @param color int
     */
    public void setBackgroundColorWithoutUnable(int color) {
        colorHelper.setFillColors(color, false);
    }

    /**
     * 设置边框色
     *
     * @param color int
     */
    public void setBorderColorAll(int color) {
        // Forwards with true; this class has no border variant that passes false.
        colorHelper.setStrokeColors(color, true);
    }
}
