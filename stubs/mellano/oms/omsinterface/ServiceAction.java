// Stand-in for the host platform's ServiceAction; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ServiceAction {

    private TypedCollection attributeDetails;
    public ServiceAction() {
    }

    public String getserviceCaption() {
        return null;
    }

    public void setAttributeDetails(TypedCollection arg0) {
    }

    public void setserviceCaption(Object arg0) {
    }

    public void setserviceChangeAction(Object arg0) {
    }

    public int size() {
        return 0;
    }

    public ServiceAction[] toArray(ServiceAction[] arg0) {
        return null;
    }

    public TypedCollection getAttributeDetails() {
        return attributeDetails;
    }

    public String getserviceChangeAction() {
        return null;
    }
}
