// Stand-in for the host platform's OrderItemValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;
import com.mellano.oss.xml.common_cbelocation.v1.PropertyAddressValue;
import javax.xml.datatype.XMLGregorianCalendar;

public class OrderItemValue {
    public OrderItemValue() {
    }

    public void setActionType(String arg0) {
    }

    public void setDescribedBy(ArrayOfCharacteristicValue arg0) {
    }

    public void setId(String arg0) {
    }

    public void setInstallationAddress(PropertyAddressValue arg0) {
    }

    public void setRootOrderLine(OrderLineValue arg0) {
    }

    public void setServiceRequestedDate(XMLGregorianCalendar arg0) {
    }

    public void setVersion(Integer arg0) {
    }
}
