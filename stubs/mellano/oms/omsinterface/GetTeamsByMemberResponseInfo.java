// Stand-in for the host platform's GetTeamsByMemberResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetTeamsByMemberResponseInfo {
    public GetTeamsByMemberResponseInfo() {
    }

    private Team team;

    public Team getTeam() {
        return team;
    }

    private String defaultIndicator;

    public void setdefaultIndicator(String arg0) {
        defaultIndicator = arg0;
    }
}
