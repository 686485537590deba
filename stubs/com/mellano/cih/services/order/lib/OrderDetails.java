// Stand-in for the host platform's OrderDetails; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.services.oms.rvt.domain.OrderModeRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import java.util.Date;

public class OrderDetails {
    private Date serviceRequiredDate;

    private DynamicAttribute[] orderRetrievalCriteria;

    public OrderDetails() {
    }

    public DynamicAttribute[] getOrderRetrievalCriteria() {
        return orderRetrievalCriteria;
    }

    public Date getServiceRequiredDate() {
        return serviceRequiredDate;
    }

    private OrderModeRVT orderMode;

    public OrderModeRVT getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(OrderModeRVT arg0) {
        orderMode = arg0;
    }

    private SalesChannelRVT salesChannel;

    public void setSalesChannel(SalesChannelRVT arg0) {
        salesChannel = arg0;
    }

    public void setServiceRequiredDate(Date arg0) {
        serviceRequiredDate = arg0;
    }

    public void setOrderRetrievalCriteria(DynamicAttribute[] arg0) {
        orderRetrievalCriteria = arg0;
    }
}
