// Stand-in for the host platform's AnswerType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class AnswerType {
    public String getAnswerText() {
        return null;
    }
}
