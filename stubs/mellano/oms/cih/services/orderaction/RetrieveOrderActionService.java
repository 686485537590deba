// Stand-in for the host platform's RetrieveOrderActionService; derived from this project's calls.
package mellano.oms.cih.services.orderaction;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
public class RetrieveOrderActionService extends CihStatelessServiceBase {
    private String hostMessage;
    public RetrieveOrderActionService() {
    }

    private InvalidEntityList invalidEntityList;

    public InvalidEntityList getInvalidEntityList() {
        return invalidEntityList;
    }

    public Object getMessage() {
        return (Object) (Object) hostMessage;
    }

    private RetrieveOrderActionHelperList retrieveOrderActionHelperList;

    public RetrieveOrderActionHelperList getRetrieveOrderActionHelperList() {
        return retrieveOrderActionHelperList;
    }

    protected Object outputMapping() {
        return null;
    }

    public void setMessage(String arg0) {
        hostMessage = arg0;
    }
}
