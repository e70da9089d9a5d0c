/*
 * Builds a title-less dialog from a layout whose two text rows report to one click handler, which
 * closes the dialog and then calls back.
 */
package com.client.core.module.circle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sylefen.manager_cjzq.R;

/**
 * Asks what to post: a vote or a topic. A choice closes the dialog and goes to the listener.
 */
public class PostTypeChooserDialog extends Dialog implements View.OnClickListener {

    public interface OnChooseListener {
        void onChooseVote();

        void onChooseTopic();
    }

    public final OnChooseListener listener;

    public PostTypeChooserDialog(Context context, OnChooseListener listener) {
        super(context);
        this.listener = listener;
        // The platform requires window features to be requested before setContentView, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_post_type_chooser);
        findViewById(R.id.mTvPostVote).setOnClickListener(this);
        findViewById(R.id.mTvPostTopic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so it closes whatever the listener then
        // does.
        dismiss();
        if (v.getId() == R.id.mTvPostVote) {
            listener.onChooseVote();
        } else {
            listener.onChooseTopic();
        }
    }
}
