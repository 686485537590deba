// Stand-in for the host platform's SearchOrder; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderaction.lib.SearchOrderAction;
import java.util.List;

public class SearchOrder {
    private OrderHeader orderHeader;

    public OrderHeader getOrderHeader() throws CihBaseException {
        return orderHeader;
    }

    private List<SearchOrderAction> searchOrderAction;

    public List<SearchOrderAction> getSearchOrderAction() throws CihBaseException {
        return searchOrderAction;
    }

    public void setOrderHeader(OrderHeader arg0) {
        orderHeader = arg0;
    }

    public void setSearchOrderAction(List<SearchOrderAction> arg0) {
        searchOrderAction = arg0;
    }

    private String cRMX9;

    public void setCRMX9(String arg0) throws CihBaseException {
        cRMX9 = arg0;
    }

    private Boolean isScheduleTechnicianRequireX9;

    public void setIsScheduleTechnicianRequireX9(Boolean arg0) throws CihBaseException {
        isScheduleTechnicianRequireX9 = arg0;
    }

    private String uRLX9;

    public void setURLX9(String arg0) throws CihBaseException {
        uRLX9 = arg0;
    }
}
