/*
 * TextView whose text colours, background and border are handled by a colorHelper built from the
 * ColorTextView styleable attributes. Each constructor calls init after super(). init gives the
 * helper the view, the TypedArray, the current text colour and the index of each state-specific
 * text, background, ripple, drawable, border, dash and corner attribute, then recycles the array.
 * The setters come in pairs that differ only by the true or false flag they pass to the helper's
 * setFillColors, setStrokeColors and setTextColors. The deprecated platform overrides go straight
 * to the parent.
 */
package com.sylefen.saas_reconfiguration.lib.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.R;

import common.library.app.widget.color.helper.ShapeTextView;

public class ColorTextView extends TextView {

    /**
     * Set once in init; it is null only before the constructor reaches init. Also returned by
     * getColorTextViewHelper.
     */
    public ShapeTextView colorHelper;

    public ColorTextView(Context context) {
        super(context);
        init(null);
    }

    public ColorTextView(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ColorTextView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ColorTextView(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Being final, it cannot be overridden, so the constructor never calls into a subclass before
     * that subclass is set up. attrs may be null and is passed on unchanged.
     */
    public final void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorTextView);
        // The text colour passed here is the one TextView resolved in super().
        colorHelper = new ShapeTextView(this, typedArray, this.getCurrentTextColor(),
                R.styleable.ColorTextView_text_color_normal, R.styleable.ColorTextView_text_color_pressed,
                R.styleable.ColorTextView_text_color_selected, R.styleable.ColorTextView_text_color_checked,
                R.styleable.ColorTextView_text_color_unable, R.styleable.ColorTextView_bg_color_normal,
                R.styleable.ColorTextView_bg_color_pressed, R.styleable.ColorTextView_bg_color_selected,
                R.styleable.ColorTextView_bg_color_checked, R.styleable.ColorTextView_bg_color_unable,
                R.styleable.ColorTextView_bg_color_ripple, R.styleable.ColorTextView_bg_drawable_normal,
                R.styleable.ColorTextView_bg_drawable_pressed, R.styleable.ColorTextView_bg_drawable_selected,
                R.styleable.ColorTextView_bg_drawable_checked, R.styleable.ColorTextView_bg_drawable_unable,
                R.styleable.ColorTextView_border_color_normal, R.styleable.ColorTextView_border_color_pressed,
                R.styleable.ColorTextView_border_color_selected, R.styleable.ColorTextView_border_color_checked,
                R.styleable.ColorTextView_border_color_unable, R.styleable.ColorTextView_border_width,
                R.styleable.ColorTextView_border_dash_gap, R.styleable.ColorTextView_border_dash_width,
                R.styleable.ColorTextView_corner_radius, R.styleable.ColorTextView_corner_radius_top_left,
                R.styleable.ColorTextView_corner_radius_top_right, R.styleable.ColorTextView_corner_radius_bottom_left,
                R.styleable.ColorTextView_corner_radius_bottom_right);
        // After recycle the array must not be read, so the helper can only use it during its
        // constructor.
        typedArray.recycle();
    }

    public ShapeTextView getColorTextViewHelper() {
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
        // Passes true. setBackgroundColorWithoutUnable below passes false with the same colour.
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
        // Passes true. setBorderColorWithoutUnable passes false, and that flag is the only
        // difference.
        colorHelper.setStrokeColors(color, true);
    }

    /**
     * 设置边框色
     *
     * @param color int
     */
    public void setBorderColorWithoutUnable(int color) {
        colorHelper.setStrokeColors(color, false);
    }

    @Deprecated
    @Override
    public void setTextColor(@ColorInt int color) {
        // Sets the colour through the parent only, bypassing colorHelper, unlike setTextColorAll
        // and setTextColorWithoutUnable.
        super.setTextColor(color);
    }

    /**
     * Passes true to setTextColors. The WithoutUnable variant below passes false with the same
     * colour.
     */
    public void setTextColorAll(int color) {
        colorHelper.setTextColors(color, true);
    }

    public void setTextColorWithoutUnable(int color) {
        colorHelper.setTextColors(color, false);
    }

    @Deprecated
    @Override
    public void setTextColor(ColorStateList colors) {
        // Same as the int overload: the parent takes the list directly and colorHelper is not
        // called.
        super.setTextColor(colors);
    }
}
