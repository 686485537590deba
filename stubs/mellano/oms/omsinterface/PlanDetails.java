// Stand-in for the host platform's PlanDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class PlanDetails {
    public PlanDetails() {
    }

    public void setplanName(String arg0) {
    }
}
