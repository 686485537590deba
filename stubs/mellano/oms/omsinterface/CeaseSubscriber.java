// Stand-in for the host platform's CeaseSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeaseSubscriber {
    public CeaseSubscriber() {
    }

    private CeaseSubscriberRequest ceaseSubscriberRequest;

    public CeaseSubscriberRequest getCeaseSubscriberRequest() {
        return ceaseSubscriberRequest;
    }

    private CeaseSubscriberResponse ceaseSubscriberResponse;

    public void setCeaseSubscriberResponse(CeaseSubscriberResponse arg0) {
        ceaseSubscriberResponse = arg0;
    }
}
