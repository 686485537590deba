// Stand-in for the host platform's UpdateFNFNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.xml.internal.XmlElementCls;

public class UpdateFNFNumberResponse extends IVRBaseResponse {
    private ResponseFailure responseFailure;

    public UpdateFNFNumberResponse() {
    }

    public ResponseFailure getResponseFailure() throws DataManagerException {
        return responseFailure;
    }

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}
