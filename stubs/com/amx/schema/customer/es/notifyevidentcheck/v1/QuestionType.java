// Stand-in for the host platform's QuestionType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class QuestionType {
    public QuestionType() {
    }

    private Object questionText;

    public void setQuestionText(Object arg0) {
        questionText = arg0;
    }
}
