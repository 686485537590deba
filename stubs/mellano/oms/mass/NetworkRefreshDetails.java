// Stand-in for the host platform's NetworkRefreshDetails; derived from this project's calls.
package mellano.oms.mass;

public class NetworkRefreshDetails extends MassDetails {
    private String networkActionTypeX9;

    public String getNetworkActionTypeX9() {
        return networkActionTypeX9;
    }

    private String networkElementsX9;

    public String getNetworkElementsX9() {
        return networkElementsX9;
    }
}
