// Stand-in for the host platform's PlanForTariffResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class PlanForTariffResponse {
    public PlanForTariffResponse() {
    }

    private PlanDetails planDetails;

    public void setPlanDetails(PlanDetails arg0) {
        planDetails = arg0;
    }
}
