// Stand-in for the host platform's OrderValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

import com.mellano.oss.xml.common.v1.ManagedEntityKey;
import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;
import com.mellano.oss.xml.common_cbecustomer.v1.CustomerValue;

public class OrderValue {
    private ManagedEntityKey hostKey;
    public OrderValue() {
    }

    public Key getKey() {
        return (Key) (Object) hostKey;
    }

    public void setActionType(String arg0) {
    }

    public void setCustomer(CustomerValue arg0) {
    }

    public void setDescribedBy(ArrayOfCharacteristicValue arg0) {
    }

    public void setId(String arg0) {
    }

    public void setKey(ManagedEntityKey arg0) {
        hostKey = arg0;
    }

    public void setOrderItem(ArrayOfOrderItemValue arg0) {
    }

    public void setVersion(Integer arg0) {
    }
}
