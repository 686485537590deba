// Stand-in for the host platform's QCustomerActivitiesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QCustomerActivitiesInfo {
    public QCustomerActivityInfo[] getQCustomerActivityList() {
        return null;
    }

    public void setBaId(Object arg0) {
    }

    public void setServiceReceiverType(byte arg0) {
    }
}
