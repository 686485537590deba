// Stand-in for the host platform's Cookie; derived from this project's calls.
package mellano.oms.alcore;

import mellano.oms.osmediation.ServiceReply;

public class Cookie {
    private ServiceReply serviceReply;

    private mellano.oms.omsinterface._Interface responseObject;

    public mellano.oms.omsinterface._Interface getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(mellano.oms.omsinterface._Interface arg0) {
        responseObject = arg0;
    }

    public ServiceReply getServiceReply() {
        return serviceReply;
    }

    public void setServiceReply(ServiceReply arg0) {
        serviceReply = arg0;
    }
}
