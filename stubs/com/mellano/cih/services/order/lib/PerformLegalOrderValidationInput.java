// Stand-in for the host platform's PerformLegalOrderValidationInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class PerformLegalOrderValidationInput {
    public String getActionTypeX9() {
        return null;
    }

    public Object[] getApIdsX9() {
        return null;
    }

    public String getApIdsX9(int arg0) {
        return null;
    }
}
