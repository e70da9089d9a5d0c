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

    public final void init(AttributeSet attrs) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.ColorImageView);
        // Same positional list as the text-based views but without the text colour argument. Keep
        // the order in step with the StatefulShapeView constructor.
        colorHelper = new StatefulShapeView(this, typedArray,
            25, 26, 27, 24, 28, 1, 2, 4, 0, 5, 3, 7, 8, 9, 6, 10, 12, 13, 14, 11, 15, 18, 16, 17,
            19, 22, 23, 20, 21);
        // After recycle the array is invalid, so the helper cannot hold on to it.
        typedArray.recycle();
    }

    public StatefulShapeView getColorImageViewHelper() {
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
        // Same as setBackgroundColorAll except that false is passed to setFillColors.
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

    @Deprecated
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // ImageView's constructor calls this for android:src before colorHelper is set. It only
        // forwards, so the still-null helper is never reached.
        super.setImageDrawable(drawable);
    }
}
