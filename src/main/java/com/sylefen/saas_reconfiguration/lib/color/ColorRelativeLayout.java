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
import android.widget.RelativeLayout;

import com.sylefen.saas_reconfiguration.R;

import app.ui.shape.ShapeViewBase;

/**
 * 可定制颜色的相对布局
 */
public class ColorRelativeLayout extends RelativeLayout {
    public ShapeViewBase<View> colorHelper;

    public ColorRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public ColorRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ColorRelativeLayout(Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ColorRelativeLayout(Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Runs after super(), so attributes the parent constructor applied are already in place when
     * the helper is built.
     */
    public final void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorRelativeLayout);
        // Same positional numbers as ColorLinearLayout and ColorView. Edit all three together if
        // the ShapeViewBase constructor changes.
        colorHelper = new ShapeViewBase<View>(this, typedArray,
                1, 2, 4, 0, 5, 3, 7, 8, 9, 6, 10, 12, 13, 14, 11, 15, 18, 16, 17, 19, 22, 23, 20, 21);
        // The helper must copy what it needs before this, since the array is invalid afterwards.
        typedArray.recycle();
    }

    public ShapeViewBase getColorViewHelper() {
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
        // Bypasses colorHelper and goes to RelativeLayout. It can run during View's constructor,
        // before the helper exists.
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
        // Passes false where setBackgroundColorAll passes true.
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
}
