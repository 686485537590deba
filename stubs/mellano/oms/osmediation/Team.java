// Stand-in for the host platform's Team; derived from this project's calls.
package mellano.oms.osmediation;

public class Team {
    private String defaultSalesChannel;
    public Object getDefaultSalesChannel() {
        return defaultSalesChannel;
    }

    private Object nameVal;

    public Object getNameVal() {
        return nameVal;
    }

    private Object teamId;

    public Object getTeamId() {
        return teamId;
    }

    public void setDefaultSalesChannel(String arg0) {
        defaultSalesChannel = arg0;
    }
}
