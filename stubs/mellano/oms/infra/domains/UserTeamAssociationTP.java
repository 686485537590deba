// Stand-in for the host platform's UserTeamAssociationTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class UserTeamAssociationTP {
    public static UserTeamAssociationTP memberCN = new UserTeamAssociationTP();
    public static UserTeamAssociationTP supervisorCN = new UserTeamAssociationTP();

    private String code;

    public String getCode() {
        return code;
    }
}
