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

    public final void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorTextView);
        // The text colour passed here is the one TextView resolved in super(). The other numbers
        // are positional and shared with ColorEditText, so change both together.
        colorHelper = new ShapeTextView(this, typedArray, this.getCurrentTextColor(),
                25, 26, 27, 24, 28, 1, 2, 4, 0, 5, 3, 7, 8, 9, 6, 10, 12, 13,
                14, 11, 15, 18, 16, 17, 19, 22, 23, 20, 21
        );
        // Recycled immediately, so nothing may keep a reference to the array.
        typedArray.recycle();
    }

    public ShapeTextView getColorTextViewHelper() {
        return colorHelper;
    }

    @Deprecated
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }

    @Deprecated
    @Override
    public void setBackground(Drawable background) {
        // Forwards to TextView only, never to colorHelper. View's constructor may reach it while
        // colorHelper is still null.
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
        colorHelper.setFillColors(color, true);
    }

    /**
     * 设置背景色
     *
     * @param color int
     */
    public void setBackgroundColorWithoutUnable(int color) {
        // Differs from setBackgroundColorAll only in the false argument.
        colorHelper.setFillColors(color, false);
    }

    /**
     * 设置边框色
     *
     * @param color int
     */
    public void setBorderColorAll(int color) {
        colorHelper.setStrokeColors(color, true);
    }

    /**
     * 设置边框色
     *
     * @param color int
     */
    public void setBorderColorWithoutUnable(int color) {
        // Same as setBorderColorAll with false as the second argument.
        colorHelper.setStrokeColors(color, false);
    }

    @Deprecated
    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    /**
     * Colour goes through colorHelper rather than TextView's own setter.
     */
    public void setTextColorAll(int color) {
        colorHelper.setTextColors(color, true);
    }

    /**
     * Passes false where setTextColorAll passes true.
     */
    public void setTextColorWithoutUnable(int color) {
        colorHelper.setTextColors(color, false);
    }

    @Deprecated
    @Override
    public void setTextColor(ColorStateList colors) {
        // TextView's constructor calls this before colorHelper is assigned. It only forwards, so
        // the null helper is never touched.
        super.setTextColor(colors);
    }
}
