// Stand-in for the host platform's QCustomerActivitiesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QCustomerActivitiesInfo {
    private QCustomerActivityInfo[] qCustomerActivityList;

    public QCustomerActivityInfo[] getQCustomerActivityList() {
        return qCustomerActivityList;
    }

    private Object baId;

    public void setBaId(Object arg0) {
        baId = arg0;
    }

    private byte serviceReceiverType;

    public void setServiceReceiverType(byte arg0) {
        serviceReceiverType = arg0;
    }
}
