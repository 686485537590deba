// Stand-in for the host platform's PlanDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class PlanDetails {
    public PlanDetails() {
    }

    private String planName;

    public void setplanName(String arg0) {
        planName = arg0;
    }
}
