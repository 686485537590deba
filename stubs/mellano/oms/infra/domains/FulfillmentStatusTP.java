// Stand-in for the host platform's FulfillmentStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class FulfillmentStatusTP {
    public static FulfillmentStatusTP.FulfillmentStatus def = new FulfillmentStatusTP.FulfillmentStatus();

    public FulfillmentStatusTP() {
    }

    public static class FulfillmentStatus {
        public Object findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
