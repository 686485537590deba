// Stand-in for the host platform's HrmUser; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.infra.ErrorCode;

public class HrmUser {
    public HrmUser() {
    }

    public Team getDeafultSupervisedTeam() {
        return null;
    }

    public Object getDefaultTeam() {
        return null;
    }

    public Object getLastModifierId_() {
        return null;
    }

    public String getUamsTicket() {
        return null;
    }

    public String getUserIdVal() {
        return null;
    }

    public void setDeafultTeam(Team arg0) {
    }

    public ErrorCode updateTeams() {
        return null;
    }
}
