// Stand-in for the host platform's TeamHelper; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

public class TeamHelper {
    public TeamHelper() {
    }

    public void setSalesChannel(Object arg0) {
    }

    public void setTeamId(Object arg0) {
    }

    public void setTeamName(Object arg0) {
    }
}
