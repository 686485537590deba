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

    public boolean isFromOAType(List arg0, ActionTypeTP.ActionType arg1) {
        return false;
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
        return false;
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
