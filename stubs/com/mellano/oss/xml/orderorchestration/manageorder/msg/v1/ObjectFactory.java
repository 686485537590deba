// Stand-in for the host platform's ObjectFactory; derived from this project's calls.
package com.mellano.oss.xml.orderorchestration.manageorder.msg.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ObjectFactory {
    public ObjectFactory() {
    }

    /** The request as the message's root element. */
    public JAXBElement<ManageOrderRequest> createManageOrderRequest(ManageOrderRequest arg0) {
        return new JAXBElement<>(new QName("manageOrderRequest"), ManageOrderRequest.class, arg0);
    }
}
