// Stand-in for the host platform's PlanForTariffRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class PlanForTariffRequest {
    private String subscriberIdentifier;

    public String getsubscriberIdentifier() {
        return subscriberIdentifier;
    }
}
