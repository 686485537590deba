// Stand-in for the host platform's SubscriberIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class SubscriberIdInfo {
    public SubscriberIdInfo() {
    }

    public void completeNotAssignedData() {
    }

    private int subscrNumber;

    public int getSubscrNumber() {
        return subscrNumber;
    }

    private boolean subscrNumberNull;

    public boolean isSubscrNumberNull() {
        return subscrNumberNull;
    }

    public void setSubscrNumber(Integer arg0) {
        subscrNumber = arg0;
    }
}
