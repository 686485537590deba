// Stand-in for the host platform's RetrieveOrderActionService; derived from this project's calls.
package mellano.oms.cih.services.orderaction;

public class RetrieveOrderActionService {
    private String hostMessage;
    public RetrieveOrderActionService() {
    }

    public InvalidEntityList getInvalidEntityList() {
        return null;
    }

    public Object getMessage() {
        return (Object) (Object) hostMessage;
    }

    public RetrieveOrderActionHelperList getRetrieveOrderActionHelperList() {
        return null;
    }

    protected Object outputMapping() {
        return null;
    }

    public void setMessage(String arg0) {
        hostMessage = arg0;
    }
}
