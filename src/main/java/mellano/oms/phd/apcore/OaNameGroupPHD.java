/*
 * Defines PHD-specific order-action name groups as string constants and tests whether an action
 * type belongs to one of them. getInst casts the shared instance from OaNameGroup.getInstance.
 * Each is*OA method passes a one-element list holding one group name to the inherited
 * isFromOAType.
 */
package mellano.oms.phd.apcore;

import mellano.oms.apcore.OaNameGroup;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;

import java.util.Collections;

/**
 * PHD-specific OA name groups.
 */
public abstract class OaNameGroupPHD
    extends OaNameGroup {
    public static final String atch$OaNameGroupPHD$PrimaryKey = "ObjName";
    public static final String delinquentFullCN = "DelinquentFull";
    public static final String delinquentPartCN = "DelinquentPart";
    public static final String collectionCN = "Collection";
    public static final String massRequestCN = "MassRequest";
    public static final String changeContactNoConfigCN = "ChangeContactNoConfig";

    /**
     * @return the OaNameGroupPHD instance, or null if it could not be obtained.
     */
    public static OaNameGroupPHD getInst() {
        // Any exception, including a failed cast when the shared instance is not an
        // OaNameGroupPHD, is pushed onto the session message stack as message 3009 and null is
        // returned, so callers must check for null.
        IlMessage msg = null;
        try {
            return (OaNameGroupPHD) getInstance();
        }
        catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    public boolean isCollectionOA(ActionTypeTP.ActionType iActionType) {
        return isFromOAType(Collections.singletonList(collectionCN), iActionType);
    }

    public boolean isMassOA(ActionTypeTP.ActionType iActionType) {
        return isFromOAType(Collections.singletonList(massRequestCN), iActionType);
    }
    
    public boolean isChangeContactNoConfigOA(ActionTypeTP.ActionType iActionType) {
        return isFromOAType(Collections.singletonList(changeContactNoConfigCN), iActionType);
    }
}
