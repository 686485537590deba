// Stand-in for the host platform's CreditCheckQuestionsTypeType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class CreditCheckQuestionsTypeType {
    public CreditCheckQuestionsTypeType() {
    }

    public void setAnswers(AnswerType arg0) {
    }

    public void setQuestion(QuestionType arg0) {
    }
}
