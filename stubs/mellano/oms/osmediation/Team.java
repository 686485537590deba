// Stand-in for the host platform's Team; derived from this project's calls.
package mellano.oms.osmediation;

public class Team {
    private String hostDefaultSalesChannel;
    public Object getDefaultSalesChannel() {
        return (Object) (Object) hostDefaultSalesChannel;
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
        hostDefaultSalesChannel = arg0;
    }
}
