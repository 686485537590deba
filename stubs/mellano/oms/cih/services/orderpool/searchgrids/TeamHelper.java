// Stand-in for the host platform's TeamHelper; derived from this project's calls.
package mellano.oms.cih.services.orderpool.searchgrids;

public class TeamHelper {
    public TeamHelper() {
    }

    private Object salesChannel;

    public void setSalesChannel(Object arg0) {
        salesChannel = arg0;
    }

    private Object teamId;

    public void setTeamId(Object arg0) {
        teamId = arg0;
    }

    private Object teamName;

    public void setTeamName(Object arg0) {
        teamName = arg0;
    }
}
