// Stand-in for the host platform's ChangeServiceStatusResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.internal.XmlElementCls;

public class ChangeServiceStatusResponse extends IVRBaseResponse {
    private ResponseFailure responseFailure;

    public ChangeServiceStatusResponse() {
    }

    public ResponseFailure getResponseFailure() {
        return responseFailure;
    }

    private Object orderActionID;

    public Object getorderActionID() {
        return orderActionID;
    }

    private Object orderID;

    public Object getorderID() {
        return orderID;
    }

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    public void setorderActionID(String arg0) {
        orderActionID = arg0;
    }

    public void setorderID(String arg0) {
        orderID = arg0;
    }
}
