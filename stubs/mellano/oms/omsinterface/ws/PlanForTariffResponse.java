// Stand-in for the host platform's PlanForTariffResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PlanForTariffResponse {
    private final Object delegate;

    public PlanForTariffResponse(Object arg0) {
        delegate = arg0;
    }
}
