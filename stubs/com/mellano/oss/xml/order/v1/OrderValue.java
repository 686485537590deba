// Stand-in for the host platform's OrderValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

import com.mellano.oss.xml.common.v1.ManagedEntityKey;
import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;
import com.mellano.oss.xml.common_cbecustomer.v1.CustomerValue;

public class OrderValue {
    private ManagedEntityKey key;
    public OrderValue() {
    }

    public ManagedEntityKey getKey() {
        return key;
    }

    private String actionType;

    public void setActionType(String arg0) {
        actionType = arg0;
    }

    private CustomerValue customer;

    public void setCustomer(CustomerValue arg0) {
        customer = arg0;
    }

    private ArrayOfCharacteristicValue describedBy;

    public void setDescribedBy(ArrayOfCharacteristicValue arg0) {
        describedBy = arg0;
    }

    private String id;

    public void setId(String arg0) {
        id = arg0;
    }

    public void setKey(ManagedEntityKey arg0) {
        key = arg0;
    }

    private ArrayOfOrderItemValue orderItem;

    public void setOrderItem(ArrayOfOrderItemValue arg0) {
        orderItem = arg0;
    }

    private Integer version;

    public void setVersion(Integer arg0) {
        version = arg0;
    }
}
