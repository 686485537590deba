// Stand-in for the host platform's NotifiEvidentType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class NotifiEvidentType {
    public NotifiEvidentType() {
    }

    public void setAffiliateInformation(AffiliateInformationType arg0) {
    }

    public void setCreditCheckQuestions(CreditCheckQuestionsTypeType[] arg0) {
    }

    public void setCustomer(CustomerType arg0) {
    }
}
