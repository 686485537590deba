// Stand-in for the host platform's ChangeServiceStatusRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.xml.IllegalValueException;
import mellano.epi.util.TypedList;

public class ChangeServiceStatusRequest {
    private Object reasonCode;
    private TypedCollection serviceAction;
    private String subscriberIdentifier;

    public ChangeServiceStatusRequest() {
    }

    public TypedCollection getServiceAction() {
        return serviceAction;
    }

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    public void setServiceAction(TypedCollection arg0) {
        serviceAction = arg0;
    }

    public void setreasonCode(Object arg0) {
        reasonCode = arg0;
    }

    public void setsubscriberIdentifier(String arg0) {
        subscriberIdentifier = arg0;
    }

    public void getAttributes() throws DataManagerException, IllegalValueException {
    }

    public String getreasonCode() {
        return (String) reasonCode;
    }
}
