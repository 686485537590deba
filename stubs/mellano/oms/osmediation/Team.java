// Stand-in for the host platform's Team; derived from this project's calls.
package mellano.oms.osmediation;

public class Team {
    private String hostDefaultSalesChannel;
    public Object getDefaultSalesChannel() {
        return (Object) (Object) hostDefaultSalesChannel;
    }

    public Object getNameVal() {
        return null;
    }

    public Object getTeamId() {
        return null;
    }

    public void setDefaultSalesChannel(String arg0) {
        hostDefaultSalesChannel = arg0;
    }
}
