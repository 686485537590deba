// Stand-in for the host platform's OaNameGroup; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.OaType;
import mellano.oms.oem.OmOrderAction;

public class OaNameGroup {
    public OaNameGroup() {
    }

    public List getActionsByGroup(String arg0) {
        return null;
    }

    public static <T extends OaNameGroup> T getInstance() {
        return mellano.epi.host.Instances.single(OaNameGroup.class);
    }

    public boolean isCeaseOA(Object arg0) {
        return false;
    }

    public boolean isCeasePartOfMoveOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isCeasePartOfReplaceOfferOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isChangeOA(Object arg0) {
        return false;
    }

    public boolean isChangeOwnershipOA(Object arg0) {
        return false;
    }

    /** Whether the action type is in one of the named order action groups (TBOA_GROUPS). */
    public boolean isFromOAType(List arg0, ActionTypeTP.ActionType arg1) {
        if (arg0 == null || arg1 == null) return false;
        try (java.sql.Connection c = mellano.epi.host.Db.connect();
                java.sql.PreparedStatement s = c.prepareStatement("SELECT 1 FROM TBOA_GROUPS WHERE GROUP_NAME = ? AND ACTION_TYPE = ?")) {
            for (Object group : arg0) {
                s.setString(1, String.valueOf(group));
                s.setString(2, arg1.getCode());
                try (java.sql.ResultSet rows = s.executeQuery()) {
                    if (rows.next()) return true;
                }
            }
            return false;
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isGlobalOnAPOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isMigrateOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isMigrateSubscriberOA(OmOrderAction arg0) {
        return false;
    }

    public boolean isMoveOA(Object arg0) {
        return false;
    }

    public boolean isOATypeInGroup(List arg0, ActionTypeTP.ActionType arg1) {
        return isFromOAType(arg0, arg1);
    }

    public boolean isPortInOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isPortOutOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isProvideOA(Object arg0) {
        return false;
    }

    public boolean isProvidePartOfMoveOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isPureCeaseOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isPureProvideOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isReestablishOA(Object arg0) {
        return false;
    }

    public boolean isReplaceOfferChildOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isReplaceOfferOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isReplaceOfferParentOA(Object arg0) {
        return false;
    }

    public boolean isResumeOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public boolean isSuspendOA(OaType arg0) {
        return false;
    }
}
