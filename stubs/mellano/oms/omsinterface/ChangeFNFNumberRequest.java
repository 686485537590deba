// Stand-in for the host platform's ChangeFNFNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.util.TypedList;

public class ChangeFNFNumberRequest {
    private String operation;
    private TypedList fNFNumberGroup;
    private String subscriberIdentifier;

    public ChangeFNFNumberRequest() {
    }

    public TypedList getFNFNumberGroup() {
        return fNFNumberGroup;
    }

    public String getoperation() {
        return operation;
    }

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    public void setFNFNumberGroup(TypedList arg0) {
        fNFNumberGroup = arg0;
    }

    public void setnumberCalculation(String arg0) throws DataManagerException {
        numberCalculation = arg0;
    }

    public void setoperation(String arg0) {
        operation = arg0;
    }

    public void setoperationIdentifier(String arg0) throws DataManagerException {
        operationIdentifier = arg0;
    }

    public void setsubscriberIdentifier(String arg0) {
        subscriberIdentifier = arg0;
    }

    private Object numberCalculation;

    public Object getnumberCalculation() {
        return numberCalculation;
    }

    private Object operationIdentifier;

    public Object getoperationIdentifier() {
        return operationIdentifier;
    }
}
