// Stand-in for the host platform's ObjectFactory; derived from this project's calls.
package com.mellano.oss.xml.orderorchestration.manageorder.msg.v1;

public class ObjectFactory {
    public ObjectFactory() {
    }

    public Object createManageOrderRequest(ManageOrderRequest arg0) {
        return null;
    }
}
