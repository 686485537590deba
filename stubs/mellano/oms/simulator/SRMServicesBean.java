// Stand-in for the host platform's SRMServicesBean; derived from this project's calls.
package mellano.oms.simulator;

public class SRMServicesBean {
    public SRMServicesBean() {
    }
}
