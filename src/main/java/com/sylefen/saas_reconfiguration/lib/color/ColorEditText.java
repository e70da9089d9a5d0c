/*
 * EditText whose colours and background shape are handled by a colorHelper built from the
 * ColorEditText styleable attributes. Each constructor calls init after super(). init gives the
 * helper the view, the TypedArray, the current text colour and the index of each state-specific
 * text, background, ripple, drawable, border, dash and corner attribute, then recycles the array.
 * Public setters forward to the helper's setFillColors, setStrokeColors and setTextColors, while
 * the deprecated overrides of the platform background and text-colour setters go straight to the
 * parent.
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
import android.widget.EditText;

import com.sylefen.saas_reconfiguration.R;

import common.library.app.widget.color.helper.ShapeTextView;

public class ColorEditText extends EditText {

    /**
     * Set once in init; it is null only before the constructor reaches init. Also returned by
     * getColorTextViewHelper.
     */
    public ShapeTextView colorHelper;

    public ColorEditText(Context context) {
        super(context);
        init(null);
    }

    public ColorEditText(Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ColorEditText(Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ColorEditText(Context context,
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
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorEditText);
        // getCurrentTextColor reads the colour resolved in super(), so this must stay after the
        // parent constructor.
        colorHelper = new ShapeTextView(this, typedArray, this.getCurrentTextColor(),
                R.styleable.ColorEditText_text_color_normal, R.styleable.ColorEditText_text_color_pressed,
                R.styleable.ColorEditText_text_color_selected, R.styleable.ColorEditText_text_color_checked,
                R.styleable.ColorEditText_text_color_unable, R.styleable.ColorEditText_bg_color_normal,
                R.styleable.ColorEditText_bg_color_pressed, R.styleable.ColorEditText_bg_color_selected,
                R.styleable.ColorEditText_bg_color_checked, R.styleable.ColorEditText_bg_color_unable,
                R.styleable.ColorEditText_bg_color_ripple, R.styleable.ColorEditText_bg_drawable_normal,
                R.styleable.ColorEditText_bg_drawable_pressed, R.styleable.ColorEditText_bg_drawable_selected,
                R.styleable.ColorEditText_bg_drawable_checked, R.styleable.ColorEditText_bg_drawable_unable,
                R.styleable.ColorEditText_border_color_normal, R.styleable.ColorEditText_border_color_pressed,
                R.styleable.ColorEditText_border_color_selected, R.styleable.ColorEditText_border_color_checked,
                R.styleable.ColorEditText_border_color_unable, R.styleable.ColorEditText_border_width,
                R.styleable.ColorEditText_border_dash_gap, R.styleable.ColorEditText_border_dash_width,
                R.styleable.ColorEditText_corner_radius, R.styleable.ColorEditText_corner_radius_top_left,
                R.styleable.ColorEditText_corner_radius_top_right, R.styleable.ColorEditText_corner_radius_bottom_left,
                R.styleable.ColorEditText_corner_radius_bottom_right);
        // After recycle the array must not be read, so the helper can only use it while its
        // constructor runs.
        typedArray.recycle();
    }

    public ShapeTextView getColorTextViewHelper() {
        return colorHelper;
    }

    /**
     * Still changes the background, but only through the parent; colorHelper is not called.
     */
    @Deprecated
    @Override
    public void setBackgroundColor(@ColorInt int color) {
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
        // Passes true as the second argument. setBackgroundColorWithoutUnable passes false with
        // the same colour, and that flag is the only difference between the two.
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
        // Forwards with true; this class has no variant that passes false for the border.
        colorHelper.setStrokeColors(color, true);
    }

    @Deprecated
    @Override
    public void setTextColor(@ColorInt int color) {
        // Sets the colour through the parent only, bypassing colorHelper, unlike setTextColorAll.
        super.setTextColor(color);
    }

    /**
     * Routes the colour through the helper with true as the flag.
     */
    public void setTextColorAll(int color) {
        colorHelper.setTextColors(color, true);
    }

    @Deprecated
    @Override
    public void setTextColor(ColorStateList colors) {
        // Same as the int overload: the parent takes the list directly and colorHelper is not
        // called.
        super.setTextColor(colors);
    }
}
