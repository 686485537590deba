// Stand-in for the host platform's GetPrepaidProductInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetPrepaidProductInput {
    private Object serviceIDX9;

    public Object getServiceIDX9() {
        return serviceIDX9;
    }
}
