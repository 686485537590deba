// Stand-in for the host platform's ResumeSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class ResumeSubscriber {
    public ResumeSubscriber() {
    }

    private ResumeSubscriberRequest resumeSubscriberRequest;

    public ResumeSubscriberRequest getResumeSubscriberRequest() {
        return resumeSubscriberRequest;
    }

    private ResumeSubscriberResponse resumeSubscriberResponse;

    public void setResumeSubscriberResponse(ResumeSubscriberResponse arg0) {
        resumeSubscriberResponse = arg0;
    }
}
