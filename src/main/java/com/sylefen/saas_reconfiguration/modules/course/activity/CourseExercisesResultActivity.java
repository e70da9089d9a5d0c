/*
 * Shows the result of a course exercise and lets the user restart it. startExam or
 * startExamWithRaffle put the ids into the Intent, and initView reads them back. initView then
 * shows a loading state and requests the exam result through ApiClient, passing a load callback
 * built with this activity. The static accessors expose this instance's views, ids and context.
 * The retry button calls restartExam for the same examId. ExamResultAdapter paints one numbered
 * cell per question, with the colour chosen from the score and the answer state.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.core.main.modules.base.BaseActivity;
import app.client.core.modules.base.BaseListAdapter2;
import app.client.core.modules.course.activity.CourseExercisesResultBackClick;
import app.client.core.modules.course.activity.CourseExercisesResultLoadCallback;
import app.client.core.modules.course.activity.CourseExercisesResultRetryCallback;
import app.client.core.modules.examination.QuestionUtils;
import app.client.core.util.ThemeUtils;
import api.urls.ApiClient;

import java.util.List;

public class CourseExercisesResultActivity extends BaseActivity
{	
	@BindView(id = R.id.mIvResult)
	public ImageView resultIcon;
	@BindView(id = R.id.mTvResult)
	public TextView resultText;
	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark header;
	@BindView(id = R.id.mTvRetry)
	public ColorTextView retryButton;
	@BindView(id = R.id.mLayoutResultDetail)
	public View resultDetailLayout;
	@BindView(id = R.id.mGridView)
	public GridView gridView;
	
	/**
	 * examId and courseId are 0 when their extras are missing; the two raffle strings are null
	 * when the activity was started through startExam.
	 */
	public long examId;
	public long courseId;
	public String raffleEnterObjectType;
	public String raffleEnterObjectId;
	
	public static TextView getResultText(CourseExercisesResultActivity activity)
	{
		return activity.resultText;
	}
	
	public static ImageView getResultIcon(CourseExercisesResultActivity activity)
	{
		return activity.resultIcon;
	}
	
	public static long getCourseId(CourseExercisesResultActivity activity)
	{
		return activity.courseId;
	}
	
	public static String getRaffleEnterObjectType(CourseExercisesResultActivity activity)
	{
		return activity.raffleEnterObjectType;
	}
	
	public static String getRaffleEnterObjectId(CourseExercisesResultActivity activity)
	{
		return activity.raffleEnterObjectId;
	}
	
	/**
	 * The context the grid's colors and the callbacks use.
	 */
	public static Context getContext(CourseExercisesResultActivity activity)
	{
		return activity.context;
	}
	
	public static GridView getGridView(CourseExercisesResultActivity activity)
	{
		return activity.gridView;
	}
	
	public static View getResultDetailLayout(CourseExercisesResultActivity activity)
	{
		return activity.resultDetailLayout;
	}
	
	public static long getExamId(CourseExercisesResultActivity activity)
	{
		return activity.examId;
	}
	
	public static Activity getActivity(CourseExercisesResultActivity activity)
	{
		return activity.activity;
	}
	
	public static void showToast(CourseExercisesResultActivity activity, String message)
	{
		activity.showToast(message);
	}
	
	/**
	 * Only examId and courseId are put into the Intent here, so initView reads null for both
	 * raffle fields.
	 */
	public static void startExam(Context context, long examId,long courseId)
	{
		Intent intent = new Intent(context, CourseExercisesResultActivity.class);
		intent.putExtra("examId", examId);
		intent.putExtra("courseId", courseId);
		context.startActivity(intent);
	}
	
	/** 带抽奖的试卷详情(跳转到试卷结果页面) */
	public static void startExamWithRaffle(Context context, long examId,long courseId, String raffleEnterObjectType, String raffleEnterObjectId)
	{
		Intent intent = new Intent(context, CourseExercisesResultActivity.class);
		intent.putExtra("examId", examId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
		intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
		context.startActivity(intent);
	}
	
	
	@Override
	public void initView()
	{
		super.initView();
		
		// getLongExtra falls back to 0, so a missing examId still reaches getExamResult below as
		// 0.
		examId = getIntent().getLongExtra("examId", 0);
		courseId = getIntent().getLongExtra("courseId", 0);
		raffleEnterObjectType = getIntent().getStringExtra("raffleEnterObjectType");
		raffleEnterObjectId = getIntent().getStringExtra("raffleEnterObjectId");
		
		// The back handler is built with this activity and handles the header's back click.
		header.init(getString(R.string.course_exercises_result_activity_001), new CourseExercisesResultBackClick(this));
		
		// The click reaches onClick below, which acts only on the R.id.mTvRetry id.
		retryButton.setOnClickListener(this);
		
		retryButton.setBackgroundColorAll(ThemeUtils.getThemeColor());
		
		// The loading state is shown before the asynchronous request, and the callback gets this
		// activity so it can fill in the result views.
		showLoading();
		ApiClient.getExamResult(examId, new CourseExercisesResultLoadCallback(this));
	}
	
	@Override
	public void initContentView()
	{
		setContentView(R.layout.course_exercises_result_activity);
	}
	
	@Override
	public void onClick(View v)
	{
		// The base handling runs first for every click; the retry branch then shows loading and
		// restarts the exam under the same examId.
		super.onClick(v);
		if (v.getId() == R.id.mTvRetry)
		{
			showLoading();
			ApiClient.restartExam(examId, new CourseExercisesResultRetryCallback(this));
		}
	}
	
	/**
	 * Binds each ExamQuestionVo into a pass_result_activity_item_item cell; the colour rules
	 * depend on the user score, the question type and the answer state.
	 */
	public class ExamResultAdapter extends BaseListAdapter2<ExamQuestionVo>
	{
		
		public ExamResultAdapter(Context context, List<ExamQuestionVo> list)
		{
			super(context, list, R.layout.pass_result_activity_item_item);
		}
		
		@Override
		public void bindItem(BaseListAdapter2<ExamQuestionVo>.ViewHolder viewHolder, ExamQuestionVo data, int position)
		{
			ColorTextView tvItem = viewHolder.getView(R.id.mTvItem);
			
			// Labels are 1-based, so position 0 shows "1".
			tvItem.setText((position + 1) + "");
			// With a zero user score the colour comes from QuestionUtils.getAnswerState: -1 gives
			// v4_sup_bdc3d3, 0 gives v4_sup_fb4e4e and 1 gives v4_sup_25c97c; any other value
			// leaves the background as it was.
			if (data.getUserScore() == 0)
			{
				int answerState = QuestionUtils.getAnswerState(data);
				if (answerState == -1)
				{
					tvItem.setBackgroundColorAll(ContextCompat.getColor(CourseExercisesResultActivity.getContext(CourseExercisesResultActivity.this), R.color.v4_sup_bdc3d3));
				}else if (answerState == 0)
				{
					tvItem.setBackgroundColorAll(ContextCompat.getColor(CourseExercisesResultActivity.getContext(CourseExercisesResultActivity.this), R.color.v4_sup_fb4e4e));
				}else if (answerState == 1)
				{
					tvItem.setBackgroundColorAll(ContextCompat.getColor(CourseExercisesResultActivity.getContext(CourseExercisesResultActivity.this), R.color.v4_sup_25c97c));
				}
			}else{
				// This is a substring test on the type id's text: 4 gives "4" and 5 gives "5", and
				// both match, but 45 gives "45", which is not inside "4,5". Types 4 and 5 always
				// get v4_sup_bdc3d3 whatever the score.
				if ("4,5".contains(String.valueOf(data.getQuestionTypeId())))
				{
					tvItem.setBackgroundColorAll(ContextCompat.getColor(CourseExercisesResultActivity.getContext(CourseExercisesResultActivity.this), R.color.v4_sup_bdc3d3));
				}else{
					// A full score marks the cell right. For example, score 10 with userScore 10
					// gives v4_sup_25c97c, and userScore 6 gives v4_sup_fb4e4e.
					boolean isRight = data.getUserScore() == data.getScore();
					tvItem.setBackgroundColorAll(ContextCompat.getColor(CourseExercisesResultActivity.getContext(CourseExercisesResultActivity.this), isRight ? R.color.v4_sup_25c97c : R.color.v4_sup_fb4e4e));
				}
			}
		}
	}
}
