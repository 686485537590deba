// Stand-in for the host platform's CreditCheckQuestionsTypeType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

import com.mellano.cih.services.orderingactivities.lib.Question;

public class CreditCheckQuestionsTypeType {
    private AnswerType[] answers;

    public AnswerType[] getAnswers() {
        return answers;
    }

    private Question question;

    public Question getQuestion() {
        return question;
    }
}
