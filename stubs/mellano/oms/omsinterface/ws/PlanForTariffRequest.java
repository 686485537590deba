// Stand-in for the host platform's PlanForTariffRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PlanForTariffRequest {
    private mellano.oms.omsinterface.PlanForTariffRequest delegate;

    public mellano.oms.omsinterface.PlanForTariffRequest _getDelegatePlanForTariffRequest() {
        return delegate;
    }
}
