package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

/**
 * One question of a finished exam with the user's answer. Types 4 and 5 are marked by hand
 * (subjective); answers are option letters ("A", "A,C"), "" when unanswered.
 */
public class ExamQuestionVo implements Serializable {

    private int questionTypeId;
    private float score;
    private float userScore;
    private String userAnswer;
    private String rightAnswer;

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public float getScore() {
        return score;
    }

    public float getUserScore() {
        return userScore;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }
}
