// Stand-in for the host platform's ChangeServiceStatusRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.xml.IllegalValueException;
import mellano.epi.util.TypedList;

public class ChangeServiceStatusRequest {
    private Object hostreasonCode;
    private TypedCollection hostServiceAction;
    private String subscriberIdentifier;

    public ChangeServiceStatusRequest() {
    }

    public TypedList getServiceAction() {
        return (TypedList) (Object) hostServiceAction;
    }

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    public void setServiceAction(TypedCollection arg0) {
        hostServiceAction = arg0;
    }

    public void setreasonCode(Object arg0) {
        hostreasonCode = arg0;
    }

    public void setsubscriberIdentifier(String arg0) {
        subscriberIdentifier = arg0;
    }

    public void getAttributes() throws DataManagerException, IllegalValueException {
    }

    public String getreasonCode() {
        return (String) (Object) hostreasonCode;
    }
}
