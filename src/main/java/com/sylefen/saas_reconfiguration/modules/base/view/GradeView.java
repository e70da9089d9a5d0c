package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_cjzq.R;

/**
 * Five stars to give a score of 1 to 5: a tap on a star picks its score (while selecting is
 * allowed) and tells the score listener. setNormalStars shows a score already given.
 */
public class GradeView extends LinearLayout {

    public interface OnScoreChangeListener {
        void onScoreChange(int score);
    }

    public static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private int score;
    private boolean canSelect = true;
    private OnScoreChangeListener listener;

    public GradeView(Context context) {
        this(context, null);
    }

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int starScore = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setPadding(size / 8, size / 8, size / 8, size / 8);
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canSelect) {
                        setNormalStars(starScore);
                        if (listener != null) {
                            listener.onScoreChange(starScore);
                        }
                    }
                }
            });
            addView(stars[i], new LayoutParams(size, size));
        }
        setNormalStars(0);
    }

    /** Shows score stars lit and the rest dim. */
    public void setNormalStars(int score) {
        this.score = score;
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i < score ? R.drawable.v4_pic_grade_star_selected : R.drawable.v4_pic_grade_star_normal);
        }
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setOnScoreChangeListener(OnScoreChangeListener listener) {
        this.listener = listener;
    }

    /** The score shown, 0 when none. */
    public int getGradeScore() {
        return score;
    }
}
