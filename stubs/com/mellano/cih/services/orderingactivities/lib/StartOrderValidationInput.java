// Stand-in for the host platform's StartOrderValidationInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StartOrderValidationInput {
    private String[] apIdsX9;

    public String[] getApIdsX9() {
        return apIdsX9;
    }
}
