// Stand-in for the host platform's SubscriptionGroup; derived from this project's calls.
package mellano.oms.omsinterface;

public class SubscriptionGroup {
    public SubscriptionGroup() {
    }

    private Object id;

    public void setid(Object arg0) {
        id = arg0;
    }
}
