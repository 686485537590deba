// Stand-in for the host platform's ConsultFNFNumbersResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.internal.XmlElementCls;

public class ConsultFNFNumbersResponse extends XmlElementCls {
    public ConsultFNFNumbersResponse() {
    }

    private java.util.List<FNFNumberGroup> fNFNumberGroup;

    public void addFNFNumberGroup(FNFNumberGroup arg0) {
        if (fNFNumberGroup == null) fNFNumberGroup = new java.util.ArrayList<>();
        fNFNumberGroup.add(arg0);
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}
