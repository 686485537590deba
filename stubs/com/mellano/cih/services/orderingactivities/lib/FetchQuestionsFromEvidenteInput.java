// Stand-in for the host platform's FetchQuestionsFromEvidenteInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FetchQuestionsFromEvidenteInput {
    public String getCustomerIdX9() {
        return null;
    }
}
