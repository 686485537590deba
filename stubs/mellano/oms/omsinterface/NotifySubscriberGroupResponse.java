// Stand-in for the host platform's NotifySubscriberGroupResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifySubscriberGroupResponse {
    public NotifySubscriberGroupResponse() {
    }

    public void setAcknowledgment(Acknowledgment arg0) {
    }

    public void setAgreementNo(AgreementNo arg0) {
    }
}
