// Stand-in for the host platform's GetTeamsByMemberResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetTeamsByMemberResponseInfo {
    public GetTeamsByMemberResponseInfo() {
    }

    public Team getTeam() {
        return null;
    }

    public void setdefaultIndicator(String arg0) {
    }
}
