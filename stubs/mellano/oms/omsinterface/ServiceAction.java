// Stand-in for the host platform's ServiceAction; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ServiceAction {
    private Object hostserviceChangeAction;
    private Object hostserviceCaption;

    private TypedCollection attributeDetails;
    public ServiceAction() {
    }

    public String getserviceCaption() {
        return (String) (Object) hostserviceCaption;
    }

    public void setAttributeDetails(TypedCollection arg0) {
        this.attributeDetails = arg0;
    }

    public void setserviceCaption(Object arg0) {
        hostserviceCaption = arg0;
    }

    public void setserviceChangeAction(Object arg0) {
        hostserviceChangeAction = arg0;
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
        return (String) (Object) hostserviceChangeAction;
    }
}
