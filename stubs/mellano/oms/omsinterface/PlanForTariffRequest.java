// Stand-in for the host platform's PlanForTariffRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class PlanForTariffRequest {
    public String getsubscriberIdentifier() {
        return null;
    }
}
