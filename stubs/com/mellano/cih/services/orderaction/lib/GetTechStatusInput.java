// Stand-in for the host platform's GetTechStatusInput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class GetTechStatusInput {
    private OrderActionID orderActionIDX1;

    public OrderActionID getOrderActionIDX1() {
        return orderActionIDX1;
    }
}
