// Stand-in for the host platform's ServiceAction; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ServiceAction {
    private Object serviceChangeAction;
    private Object serviceCaption;

    private TypedCollection attributeDetails;
    public ServiceAction() {
    }

    public String getserviceCaption() {
        return (String) serviceCaption;
    }

    public void setAttributeDetails(TypedCollection arg0) {
        this.attributeDetails = arg0;
    }

    public void setserviceCaption(Object arg0) {
        serviceCaption = arg0;
    }

    public void setserviceChangeAction(Object arg0) {
        serviceChangeAction = arg0;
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
        return (String) serviceChangeAction;
    }
}
