// Stand-in for the host platform's QCustomerActivitiesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QCustomerActivitiesInfo {
    private QCustomerActivityInfo[] qCustomerActivityList;

    public QCustomerActivityInfo[] getQCustomerActivityList() {
        return qCustomerActivityList;
    }

    public void setBaId(Object arg0) {
    }

    public void setServiceReceiverType(byte arg0) {
    }
}
