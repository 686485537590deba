// Stand-in for the host platform's PerformLegalOrderValidationInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class PerformLegalOrderValidationInput {
    private String actionTypeX9;

    public String getActionTypeX9() {
        return actionTypeX9;
    }

    private Object[] apIdsX9;

    public Object[] getApIdsX9() {
        return apIdsX9;
    }

    public String getApIdsX9(int arg0) {
        return (String) apIdsX9[arg0];
    }
}
