// Stand-in for the host platform's SubscriberIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberIdInfo {
    public SubscriberIdInfo() {
    }

    public void completeNotAssignedData() {
    }

    public int getSubscrNumber() {
        return 0;
    }

    public boolean isSubscrNumberNull() {
        return false;
    }

    public void setSubscrNumber(Integer arg0) {
    }
}
