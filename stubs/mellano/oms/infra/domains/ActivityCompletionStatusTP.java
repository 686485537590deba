// Stand-in for the host platform's ActivityCompletionStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ActivityCompletionStatusTP {
    public static ActivityCompletionStatusTP.ActivityCompletionStatus DeliveryOK = new ActivityCompletionStatusTP.ActivityCompletionStatus();
    public static ActivityCompletionStatusTP.ActivityCompletionStatus Failure = new ActivityCompletionStatusTP.ActivityCompletionStatus();
    public static ActivityCompletionStatusTP.ActivityCompletionStatus FulfillmentComplete = new ActivityCompletionStatusTP.ActivityCompletionStatus();
    public static ActivityCompletionStatusTP.ActivityCompletionStatus Referral = new ActivityCompletionStatusTP.ActivityCompletionStatus();
    public static ActivityCompletionStatusTP.ActivityCompletionStatus Success = new ActivityCompletionStatusTP.ActivityCompletionStatus();
    public static ActivityCompletionStatusTP.ActivityCompletionStatus def = new ActivityCompletionStatusTP.ActivityCompletionStatus();

    public ActivityCompletionStatusTP() {
    }

    public static class ActivityCompletionStatus {
        public ActivityCompletionStatusTP.ActivityCompletionStatus findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
