// Stand-in for the host platform's IVRBaseResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.internal.XmlElementCls;

public class IVRBaseResponse extends XmlElementCls {
    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    public void setorderActionID(String arg0) {
    }

    public void setorderID(String arg0) {
    }
}
