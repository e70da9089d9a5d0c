package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.util.List;

/** A finished exam: the user's total score (as the platform writes it), whether it passed, and its questions. */
public class ExamResultVo {

    private String score;
    private boolean passed;
    private List<ExamQuestionVo> questions;

    public String getScore() {
        return score;
    }

    public boolean isPassed() {
        return passed;
    }

    public List<ExamQuestionVo> getQuestions() {
        return questions;
    }
}
