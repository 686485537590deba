// Stand-in for the host platform's HrmUser; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.infra.ErrorCode;

public class HrmUser {
    public HrmUser() {
    }

    private Team deafultSupervisedTeam;

    public Team getDeafultSupervisedTeam() {
        return deafultSupervisedTeam;
    }

    private Object defaultTeam;

    public Object getDefaultTeam() {
        return defaultTeam;
    }

    private Object lastModifierId_;

    public Object getLastModifierId_() {
        return lastModifierId_;
    }

    private String uamsTicket;

    public String getUamsTicket() {
        return uamsTicket;
    }

    private String userIdVal;

    public String getUserIdVal() {
        return userIdVal;
    }

    private Team deafultTeam;

    public void setDeafultTeam(Team arg0) {
        deafultTeam = arg0;
    }

    public ErrorCode updateTeams() {
        return null;
    }
}
