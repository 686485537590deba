// Stand-in for the host platform's NotifiEvidentType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class NotifiEvidentType {
    public NotifiEvidentType() {
    }

    private AffiliateInformationType affiliateInformation;

    public void setAffiliateInformation(AffiliateInformationType arg0) {
        affiliateInformation = arg0;
    }

    private CreditCheckQuestionsTypeType[] creditCheckQuestions;

    public void setCreditCheckQuestions(CreditCheckQuestionsTypeType[] arg0) {
        creditCheckQuestions = arg0;
    }

    private CustomerType customer;

    public void setCustomer(CustomerType arg0) {
        customer = arg0;
    }
}
