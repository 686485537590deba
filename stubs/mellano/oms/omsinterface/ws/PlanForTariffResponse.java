// Stand-in for the host platform's PlanForTariffResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PlanForTariffResponse {
    public PlanForTariffResponse(Object arg0) {
    }
}
