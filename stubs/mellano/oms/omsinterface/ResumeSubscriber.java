// Stand-in for the host platform's ResumeSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class ResumeSubscriber {
    public ResumeSubscriber() {
    }

    public ResumeSubscriberRequest getResumeSubscriberRequest() {
        return null;
    }

    public void setResumeSubscriberResponse(ResumeSubscriberResponse arg0) {
    }
}
