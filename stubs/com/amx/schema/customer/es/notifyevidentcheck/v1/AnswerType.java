// Stand-in for the host platform's AnswerType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class AnswerType {
    public AnswerType() {
    }

    private Object answerText;

    public void setAnswerText(Object arg0) {
        answerText = arg0;
    }
}
