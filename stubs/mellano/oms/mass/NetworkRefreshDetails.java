// Stand-in for the host platform's NetworkRefreshDetails; derived from this project's calls.
package mellano.oms.mass;

public class NetworkRefreshDetails extends MassDetails {
    public String getNetworkActionTypeX9() {
        return null;
    }

    public String getNetworkElementsX9() {
        return null;
    }
}
