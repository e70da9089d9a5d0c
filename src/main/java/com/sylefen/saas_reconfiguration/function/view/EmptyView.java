/*
 * Placeholder view that inflates a layout holding a tips text, a cover image and a description
 * text, then can apply a preset to it. Every constructor calls init, which inflates the layout and
 * sets the three public child fields before any XML attribute is read. applyContent is the shared
 * path for XML attributes and setContentType: a type from 1 to 7 selects a preset cover and tips
 * string, and an explicit drawable or text overrides the preset. The other setters each write one
 * child directly and skip the presets.
 */
package com.sylefen.saas_reconfiguration.function.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

/**
 * <pre>
 *     desc  :   空页面
 * </pre>
 */
public class EmptyView extends FrameLayout {

    /**
     * Assigned in init, which every constructor calls right after super(), so these are set once
     * construction returns.
     */
    public TextView tipsText;
    public ImageView coverImage;
    public TextView descText;

    public EmptyView(Context context) {
        super(context);
        init(null);
    }

    public EmptyView(Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmptyView(Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmptyView(Context context,
                     AttributeSet attrs,
                     int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflating with this as the parent attaches the layout to this view, which is why
     * findViewById on this finds the children on the next lines.
     */
    public final void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this);
        tipsText = findViewById(R.id.mTvTips);
        coverImage = findViewById(R.id.mIvCover);
        descText = findViewById(R.id.mTvDesc);
        // attrs is null from the one-argument constructor and may be null from the others. No
        // preset is applied then, and the layout's own image and text stay as inflated.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.sylefen.saas_reconfiguration.R.styleable.EmptyView);
        Drawable drawable = typedArray.getDrawable(R.styleable.EmptyView_cover);
        String tips = typedArray.getString(R.styleable.EmptyView_tips);
        // A missing content_type reads as 0, which matches no preset, so only an explicit cover or
        // tips attribute changes anything.
        int type = typedArray.getInt(R.styleable.EmptyView_content_type, 0);
        // The values are copied out first because a recycled TypedArray must not be read again.
        typedArray.recycle();
        applyContent(type, drawable, tips);
    }

    /**
     * 设置页面内容类型
     *
     * @param type int
     */
    public void setContentType(int type) {
        // With null drawable and null text the type alone decides the result. A type outside 1 to
        // 7 leaves image and tips unchanged.
        applyContent(type, null, null);
    }

    /**
     * 设置内容图标
     *
     * @param resId int
     */
    public void setCover(int resId) {
        coverImage.setImageResource(resId);
    }


    /**
     * 设置提示
     *
     * @param desc String
     */
    public void setDesc(String desc) {
        // Writes descText, which applyContent never touches.
        descText.setText(desc);
    }

    /**
     * 设置内容描述
     *
     * @param tips String
     */
    public void setTips(String tips) {
        tipsText.setText(tips);
    }

    /**
     * 设置内容描述
     *
     * @param tipsRes res
     */
    public void setTips(int tipsRes) {
        tipsText.setText(tipsRes);
    }

    /**
     * 应用内容
     *
     * @param type     int
     * @param drawable Drawable
     * @param desc     String
     */
    public final void applyContent(int type, Drawable drawable, String desc) {
        // Preset values for the type. They stay null for any type outside 1 to 7, including the
        // default 0.
        Drawable coverDrawable = null;
        String descStr = null;
        if (type == 1) {
            coverDrawable = getResources().getDrawable(R.drawable.v4_pic_default_img_null_collect);
            descStr = getResources().getString(R.string.empty_null_collection);
        } else if (type == 2) {
            coverDrawable = getResources().getDrawable(R.drawable.v4_pic_default_img_null_comment);
            descStr = getResources().getString(R.string.empty_null_comment);
        } else if (type == 3) {
            coverDrawable = getResources().getDrawable(R.drawable.v4_pic_default_img_null_content);
            descStr = getResources().getString(R.string.empty_null_content);
        } else if (type == 4) {
            coverDrawable = getResources().getDrawable(R.drawable.v4_pic_default_img_null_inform);
            descStr = getResources().getString(R.string.empty_null_message);
        } else if (type == 5) {
            coverDrawable = getResources().getDrawable(R.drawable.v4_pic_default_img_null_live);
            descStr = getResources().getString(R.string.empty_null_live);
        } else if (type == 6) {
            coverDrawable = getResources().getDrawable(R.drawable.v4_pic_default_img_null_rank);
            descStr = getResources().getString(R.string.empty_null_rank);
        } else if (type == 7) {
            coverDrawable = getResources().getDrawable(R.drawable.v4_pic_default_img_null_search);
            descStr = getResources().getString(R.string.empty_null_search);
        }
        // An explicit drawable wins over the preset. If both are null, the image already shown is
        // kept.
        if (drawable != null) {
            coverImage.setImageDrawable(drawable);
        } else if (coverDrawable != null) {
            coverImage.setImageDrawable(coverDrawable);
        }
        // desc fills tipsText, not descText. Example: type 7 with desc "No hits" shows the search
        // preset image with "No hits". A null or empty desc falls back to the preset string, and
        // with neither the text is left as it was.
        if (!TextUtils.isEmpty(desc)) {
            tipsText.setText(desc);
        } else if (!TextUtils.isEmpty(descStr)) {
            tipsText.setText(descStr);
        }
    }
}
