package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

import app.client.main.ui.header.BaseHeaderListener;

/**
 * The title bar: back button, title, and an optional right icon or text. The back button calls the
 * listener's back(); the right icon or text calls onConfirm() when the listener is a BaseHeaderListener.
 */
public class V4_HeaderViewDark extends LinearLayout implements View.OnClickListener {

    /** The header's listener: back() runs on the back button. */
    public interface IBack {
        void back();
    }

    public ImageView backIcon;
    public TextView titleText;
    public TextView rightText;
    public ImageView rightIcon;
    public IBack listener;

    public V4_HeaderViewDark(Context context) {
        this(context, null);
    }

    public V4_HeaderViewDark(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.v4_header_view_dark, this);
        backIcon = findViewById(R.id.mIvHeaderBack);
        titleText = findViewById(R.id.mTvHeaderTitle);
        rightText = findViewById(R.id.mTvHeaderRight);
        rightIcon = findViewById(R.id.mIvHeaderRight);
        backIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    /** Title and back button. */
    public void init(String title, IBack listener) {
        this.listener = listener;
        titleText.setText(title);
    }

    /** Title, back button and a right icon. */
    public void init(String title, int rightIconRes, IBack listener) {
        init(title, listener);
        setRightImage(rightIconRes);
    }

    /** Title, back button and a right text. */
    public void init(String title, String rightText, IBack listener) {
        init(title, listener);
        setRightText(rightText);
    }

    /** Shows text at the right, in place of any right icon; empty text hides it. */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        rightIcon.setVisibility(GONE);
    }

    /** Shows an icon at the right, in place of any right text. */
    public void setRightImage(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == backIcon) {
            listener.back();
        } else if (listener instanceof BaseHeaderListener) {
            ((BaseHeaderListener) listener).onConfirm();
        }
    }
}
