// Stand-in for the host platform's FulfillmentStatusReasonTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class FulfillmentStatusReasonTP {
    public static FulfillmentStatusReasonTP.FulfillmentStatusReason def = new FulfillmentStatusReasonTP.FulfillmentStatusReason();

    public static class FulfillmentStatusReason {
        public FulfillmentStatusReasonTP.FulfillmentStatusReason findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
