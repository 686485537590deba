// Stand-in for the host platform's OaNameGroup; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.OaType;
import mellano.oms.oem.OmOrderAction;

public class OaNameGroup {
    public OaNameGroup() {
    }

    /** The action types of the named order action group (its rows in TBOA_GROUPS). */
    public List getActionsByGroup(String arg0) {
        List<ActionTypeTP.ActionType> actions = new java.util.ArrayList<>();
        try (java.sql.Connection c = mellano.epi.host.Db.connect();
                java.sql.PreparedStatement s = c.prepareStatement("SELECT ACTION_TYPE FROM TBOA_GROUPS WHERE GROUP_NAME = ?")) {
            s.setString(1, arg0);
            try (java.sql.ResultSet rows = s.executeQuery()) {
                while (rows.next()) actions.add(ActionTypeTP.findByCode(ActionTypeTP.ActionType.class, rows.getString(1)));
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
        return actions;
    }

    /**
     * Whether the action type (an action type, an order action type or its code) is in the group of that name, as the
     * named checks below ask: isProvideOA is the group Provide, isCeasePartOfMoveOA the group CeasePartOfMove.
     */
    private boolean inGroup(String group, Object type) {
        String code = type instanceof ActionTypeTP.ActionType ? ((ActionTypeTP.ActionType) type).getCode()
                : type instanceof OaType ? ((OaType) type).getCode() : type != null ? type.toString() : null;
        return code != null && getActionsCodes(group).contains(code);
    }

    private List<String> getActionsCodes(String group) {
        List<String> codes = new java.util.ArrayList<>();
        for (Object action : getActionsByGroup(group)) codes.add(((ActionTypeTP.ActionType) action).getCode());
        return codes;
    }

    public static <T extends OaNameGroup> T getInstance() {
        return mellano.epi.host.Instances.single(OaNameGroup.class);
    }

    public boolean isCeaseOA(Object arg0) {
        return inGroup("Cease", arg0);
    }

    public boolean isCeasePartOfMoveOA(ActionTypeTP.ActionType arg0) {
        return inGroup("CeasePartOfMove", arg0);
    }

    public boolean isCeasePartOfReplaceOfferOA(ActionTypeTP.ActionType arg0) {
        return inGroup("CeasePartOfReplaceOffer", arg0);
    }

    public boolean isChangeOA(Object arg0) {
        return inGroup("Change", arg0);
    }

    public boolean isChangeOwnershipOA(Object arg0) {
        return inGroup("ChangeOwnership", arg0);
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
        return inGroup("GlobalOnAP", arg0);
    }

    public boolean isMigrateOA(ActionTypeTP.ActionType arg0) {
        return inGroup("Migrate", arg0);
    }

    public boolean isMigrateSubscriberOA(OmOrderAction arg0) {
        return false;
    }

    public boolean isMoveOA(Object arg0) {
        return inGroup("Move", arg0);
    }

    public boolean isOATypeInGroup(List arg0, ActionTypeTP.ActionType arg1) {
        return isFromOAType(arg0, arg1);
    }

    public boolean isPortInOA(ActionTypeTP.ActionType arg0) {
        return inGroup("PortIn", arg0);
    }

    public boolean isPortOutOA(ActionTypeTP.ActionType arg0) {
        return inGroup("PortOut", arg0);
    }

    public boolean isProvideOA(Object arg0) {
        return inGroup("Provide", arg0);
    }

    public boolean isProvidePartOfMoveOA(ActionTypeTP.ActionType arg0) {
        return inGroup("ProvidePartOfMove", arg0);
    }

    public boolean isPureCeaseOA(ActionTypeTP.ActionType arg0) {
        return inGroup("PureCease", arg0);
    }

    public boolean isPureProvideOA(ActionTypeTP.ActionType arg0) {
        return inGroup("PureProvide", arg0);
    }

    public boolean isReestablishOA(Object arg0) {
        return inGroup("Reestablish", arg0);
    }

    public boolean isReplaceOfferChildOA(ActionTypeTP.ActionType arg0) {
        return inGroup("ReplaceOfferChild", arg0);
    }

    public boolean isReplaceOfferOA(ActionTypeTP.ActionType arg0) {
        return inGroup("ReplaceOffer", arg0);
    }

    public boolean isReplaceOfferParentOA(Object arg0) {
        return inGroup("ReplaceOfferParent", arg0);
    }

    public boolean isResumeOA(ActionTypeTP.ActionType arg0) {
        return inGroup("Resume", arg0);
    }

    public boolean isSuspendOA(OaType arg0) {
        return inGroup("Suspend", arg0);
    }
}
