// Stand-in for the host platform's AnswerType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class AnswerType {
    private String answerText;

    public String getAnswerText() {
        return answerText;
    }
}
