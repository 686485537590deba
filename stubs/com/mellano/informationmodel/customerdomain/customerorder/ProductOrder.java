// Stand-in for the host platform's ProductOrder; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

import com.mellano.informationmodel.common.AdditionalId;
import java.util.List;

public class ProductOrder {
    private Object orderItems;
    private Object iD;

    public ProductOrder() {
    }

    public Object getID() {
        return iD;
    }

    public List<ProductOrderItem> getOrderItems() {
        return (List<ProductOrderItem>) orderItems;
    }

    private AdditionalId externalID;

    public void setExternalID(AdditionalId arg0) {
        externalID = arg0;
    }

    public void setID(Object arg0) {
        iD = arg0;
    }

    public void setOrderItems(Object arg0) {
        orderItems = arg0;
    }
}
