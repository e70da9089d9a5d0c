/*
 * Classifies a question by comparing the user's answer with the right one.
 */
package app.client.core.modules.examination;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

/** Exam question helpers. */
public class QuestionUtils {

    /** -1 unanswered, 1 answered right, 0 answered wrong. */
    public static int getAnswerState(ExamQuestionVo question) {
        if (TextUtils.isEmpty(question.getUserAnswer())) {
            return -1;
        }
        // This is exact, case-sensitive string equality: "AB" against "BA" counts as wrong.
        return question.getUserAnswer().equals(question.getRightAnswer()) ? 1 : 0;
    }
}
