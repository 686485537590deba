// Stand-in for the host platform's StartOrderValidationInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StartOrderValidationInput {
    public String[] getApIdsX9() {
        return null;
    }
}
