// Stand-in for the host platform's Team; derived from this project's calls.
package mellano.oms.osmediation;

public class Team {
    public Object getDefaultSalesChannel() {
        return null;
    }

    public Object getNameVal() {
        return null;
    }

    public Object getTeamId() {
        return null;
    }

    public void setDefaultSalesChannel(String arg0) {
    }
}
