// Stand-in for the host platform's CreditCheckQuestionsTypeType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class CreditCheckQuestionsTypeType {
    public CreditCheckQuestionsTypeType() {
    }

    private AnswerType answers;

    public void setAnswers(AnswerType arg0) {
        answers = arg0;
    }

    private QuestionType question;

    public void setQuestion(QuestionType arg0) {
        question = arg0;
    }
}
