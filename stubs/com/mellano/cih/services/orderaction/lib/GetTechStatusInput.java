// Stand-in for the host platform's GetTechStatusInput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class GetTechStatusInput {
    public Object getOrderActionIDX1() {
        return null;
    }
}
