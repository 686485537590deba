// Stand-in for the host platform's CreditCheckQuestionsType; derived from this project's calls.
package com.amx.schema.customer.handleevidentcheck.v1;

public class CreditCheckQuestionsType {
    private CreditCheckQuestionsTypeType[] creditCheckQuestions;

    public CreditCheckQuestionsTypeType[] getCreditCheckQuestions() {
        return creditCheckQuestions;
    }
}
