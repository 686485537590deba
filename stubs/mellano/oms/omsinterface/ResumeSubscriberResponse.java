// Stand-in for the host platform's ResumeSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ResumeSubscriberResponse {
    public ResumeSubscriberResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }
}
