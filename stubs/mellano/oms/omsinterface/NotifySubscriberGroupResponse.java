// Stand-in for the host platform's NotifySubscriberGroupResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifySubscriberGroupResponse {
    public NotifySubscriberGroupResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }

    private AgreementNo agreementNo;

    public void setAgreementNo(AgreementNo arg0) {
        agreementNo = arg0;
    }
}
