// Stand-in for the host platform's UpdateFNFNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.util.TypedList;

public class UpdateFNFNumberRequest {
    private TypedList fNFNumberUpdateUnit;
    private String subscriberIdentifier;

    public UpdateFNFNumberRequest() {
    }

    public TypedList getFNFNumberUpdateUnit() {
        return fNFNumberUpdateUnit;
    }

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }

    public void setFNFNumberUpdateUnit(TypedList arg0) {
        fNFNumberUpdateUnit = arg0;
    }

    public void setnumberCalculation(String arg0) throws DataManagerException {
        numberCalculation = arg0;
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
