// Stand-in for the host platform's PlanForTariffRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PlanForTariffRequest {
    public mellano.oms.omsinterface.PlanForTariffRequest _getDelegatePlanForTariffRequest() {
        return null;
    }
}
