// Stand-in for the host platform's ActivityCompletionStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ActivityCompletionStatusTP {
    public static ActivityCompletionStatusTP.ActivityCompletionStatus DeliveryOK;
    public static ActivityCompletionStatusTP.ActivityCompletionStatus Failure;
    public static ActivityCompletionStatusTP.ActivityCompletionStatus FulfillmentComplete;
    public static ActivityCompletionStatusTP.ActivityCompletionStatus Referral;
    public static ActivityCompletionStatusTP.ActivityCompletionStatus Success;
    public static ActivityCompletionStatusTP.ActivityCompletionStatus def;

    public ActivityCompletionStatusTP() {
    }

    public static class ActivityCompletionStatus {
        public ActivityCompletionStatusTP.ActivityCompletionStatus findByCode(String arg0) {
            return null;
        }
    }
}
