// Stand-in for the host platform's IVRBaseResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.internal.XmlElementCls;

public class IVRBaseResponse extends XmlElementCls {
    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    private String orderActionID;

    public void setorderActionID(String arg0) {
        orderActionID = arg0;
    }

    private String orderID;

    public void setorderID(String arg0) {
        orderID = arg0;
    }
}
