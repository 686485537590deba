// Stand-in for the host platform's CeaseSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeaseSubscriber {
    public CeaseSubscriber() {
    }

    public CeaseSubscriberRequest getCeaseSubscriberRequest() {
        return null;
    }

    public void setCeaseSubscriberResponse(CeaseSubscriberResponse arg0) {
    }
}
