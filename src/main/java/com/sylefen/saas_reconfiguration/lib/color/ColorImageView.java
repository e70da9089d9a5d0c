/*
 * ImageView whose image source, background and border are set up by a StatefulShapeView built from
 * the ColorImageView styleable attributes. Each constructor calls init after super(). init gives
 * the helper the view, the TypedArray and the index of each state-specific source, background
 * colour, ripple, background drawable, border, dash and corner attribute, then recycles the array.
 * Unlike the text views, no current text colour is passed. Public setters forward background and
 * border colours to the helper, while the deprecated background and image overrides go straight to
 * the parent.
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
import android.widget.ImageView;

import com.sylefen.saas_reconfiguration.R;

import app.ui.shape.StatefulShapeView;

public class ColorImageView extends ImageView {

    /**
     * Set once in init; it is null only before the constructor reaches init.
     */
    public StatefulShapeView colorHelper;

    public ColorImageView(Context context) {
        super(context);
        init(null);
    }

    public ColorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ColorImageView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ColorImageView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Being final, it cannot be overridden, so no subclass code runs from the constructor before
     * the subclass is set up. attrs may be null and is passed on unchanged.
     */
    public final void init(AttributeSet attrs) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.ColorImageView);
        colorHelper = new StatefulShapeView(this, typedArray,
                R.styleable.ColorImageView_src_normal, R.styleable.ColorImageView_src_pressed,
                R.styleable.ColorImageView_src_selected, R.styleable.ColorImageView_src_checked,
                R.styleable.ColorImageView_src_unable, R.styleable.ColorImageView_bg_color_normal,
                R.styleable.ColorImageView_bg_color_pressed, R.styleable.ColorImageView_bg_color_selected,
                R.styleable.ColorImageView_bg_color_checked, R.styleable.ColorImageView_bg_color_unable,
                R.styleable.ColorImageView_bg_color_ripple, R.styleable.ColorImageView_bg_drawable_normal,
                R.styleable.ColorImageView_bg_drawable_pressed, R.styleable.ColorImageView_bg_drawable_selected,
                R.styleable.ColorImageView_bg_drawable_checked, R.styleable.ColorImageView_bg_drawable_unable,
                R.styleable.ColorImageView_border_color_normal, R.styleable.ColorImageView_border_color_pressed,
                R.styleable.ColorImageView_border_color_selected, R.styleable.ColorImageView_border_color_checked,
                R.styleable.ColorImageView_border_color_unable, R.styleable.ColorImageView_border_width,
                R.styleable.ColorImageView_border_dash_gap, R.styleable.ColorImageView_border_dash_width,
                R.styleable.ColorImageView_corner_radius, R.styleable.ColorImageView_corner_radius_top_left,
                R.styleable.ColorImageView_corner_radius_top_right, R.styleable.ColorImageView_corner_radius_bottom_left,
                R.styleable.ColorImageView_corner_radius_bottom_right);
        // After recycle the array must not be read, so the helper can only use it during its own
        // constructor.
        typedArray.recycle();
    }

    /**
     * Returns the same object as the public colorHelper field.
     */
    public StatefulShapeView getColorImageViewHelper() {
        return colorHelper;
    }

    @Deprecated
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Still works, but only through the parent; colorHelper is not called here.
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

    @Deprecated
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Still sets the image through the parent; colorHelper is not called for it.
        super.setImageDrawable(drawable);
    }
}
