// Stand-in for the host platform's FetchQuestionsFromEvidenteInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FetchQuestionsFromEvidenteInput {
    private String customerIdX9;

    public String getCustomerIdX9() {
        return customerIdX9;
    }
}
