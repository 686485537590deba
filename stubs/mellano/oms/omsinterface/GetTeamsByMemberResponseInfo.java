// Stand-in for the host platform's GetTeamsByMemberResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetTeamsByMemberResponseInfo {
    public GetTeamsByMemberResponseInfo() {
    }

    private Team team;

    public Team getTeam() {
        return team;
    }

    public void setdefaultIndicator(String arg0) {
    }
}
