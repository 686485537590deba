// Stand-in for the host platform's OrderItemValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;
import com.mellano.oss.xml.common_cbelocation.v1.PropertyAddressValue;
import javax.xml.datatype.XMLGregorianCalendar;

public class OrderItemValue {
    public OrderItemValue() {
    }

    private String actionType;

    public void setActionType(String arg0) {
        actionType = arg0;
    }

    private ArrayOfCharacteristicValue describedBy;

    public void setDescribedBy(ArrayOfCharacteristicValue arg0) {
        describedBy = arg0;
    }

    private String id;

    public void setId(String arg0) {
        id = arg0;
    }

    private PropertyAddressValue installationAddress;

    public void setInstallationAddress(PropertyAddressValue arg0) {
        installationAddress = arg0;
    }

    private OrderLineValue rootOrderLine;

    public void setRootOrderLine(OrderLineValue arg0) {
        rootOrderLine = arg0;
    }

    private XMLGregorianCalendar serviceRequestedDate;

    public void setServiceRequestedDate(XMLGregorianCalendar arg0) {
        serviceRequestedDate = arg0;
    }

    private Integer version;

    public void setVersion(Integer arg0) {
        version = arg0;
    }
}
