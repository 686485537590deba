/*
 * Answers, for one order action type, whether it belongs to a named group, with one public check
 * per group name held in the string constants below. Each check passes a one-element list holding
 * its group name, plus the action type, to the inherited isFromOAType and returns its answer. find
 * and create reach the persisted entity through the DataManager by primary key, and getInst
 * returns the shared instance. All but one check catch any exception, push message 3009 with the
 * error onto the session's message stack and answer false, so a failed lookup reads the same as
 * not being in the group.
 */
package mellano.oms.cust.apcore;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.apcore.OaNameGroupPHD;

public abstract class OaNameGroupPHDImpl extends OaNameGroupPHD {
    
////////////////////////////////////////////
//  Constants for DataManager implementation
////////////////////////////////////////////
    
    public static final String atch$OaNameGroupPHDImpl$PrimaryKey = "ObjName";
    /**
     * Each string below is the group name that one check passes to isFromOAType, so editing a
     * value changes which group that check asks about.
     */
    public static final String massRequestCN = "MassRequest";
    public static final String CBPCallRequiredCN = "CBPCallRequired";

    public static final String NPC_VALIDATE_EXISTING_EQUIPMENTS_CN = "NPCValidateExistingEquip";

    public static final String accLinesPerGamaProvideCN = "AccLinesPerGama_Provide"; 

    public static final String accLinesPerGamaCeaseCN = "AccLinesPerGama_Cease";
    public static final String accLinesPerGamaSuspendCN = "AccLinesPerGama_Suspend";
    /**
     * The constant named for reestablish holds a value ending in Establish, and
     * isAccLinesPerGamaReestablishOA passes that value as it stands.
     */
    public static final String accLinesPerGamaReestablishCN = "AccLinesPerGama_Establish";
    public static final String accLinesPerGamaResumeCN = "AccLinesPerGama_Resume";
    public static final String accLinesPerGamaChangeOwnershipCN = "AccLinesPerGama_CW";
    public static final String dummyResumeCN = "DummyResume";
    public static final String creditCheckRequierdCN = "creditCheckRequierd";
    public static final String removeExpiredPromotionsCN = "removeExpiredPromotions";
    public static final String delinquentStatusCheckCN = "DelinquentStatusCheck";
    public static final String blockReestablishPortedOut = "BlockReestablishPortedOut";

    public static final String useLastPCVersion = "UseLastPCVersion";
    public static final String orderActionIA = "orderActionIA";

    /**
     * Looks up the entity by primary key through the shared DataManager, with this class as the
     * entity type, and casts the result to IlEntity; unlike create, it declares no checked
     * exception.
     */
    public static IlEntity find(String pk)
    {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey( OaNameGroupPHDImpl.class, pk);
    }
    
    /**
     * Creates a new entity under the given primary key through the same DataManager; a
     * DataManagerException goes to the caller rather than onto the message stack.
     */
    public static IlEntity create(String pk) throws DataManagerException
    {
        return (IlEntity)DataManagerFactory.get().create( OaNameGroupPHDImpl.class, pk);
    }
    
    /**
     * Returns the inherited getInstance result cast to this class; on any failure, a failed cast
     * included, it pushes message 3009 and returns null, so callers must check for null before
     * running a check on it.
     */
    public static OaNameGroupPHDImpl getInst() {

        IlMessage msg = null;
        OaNameGroupPHDImpl obj = null;
        try {
            obj = (OaNameGroupPHDImpl) OaNameGroupPHDImpl
                    .getInstance();

        } catch (Exception err) {

            msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
        return obj;
    }
    
    /**
     * Shows the pattern every guarded check follows: for an action type in the creditCheckRequierd
     * group this returns isFromOAType's true, and if isFromOAType throws, the error goes onto the
     * message stack and the caller sees false.
     */
    public boolean isCreditCheckRequiredOA(ActionTypeTP.ActionType iActionType){
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.creditCheckRequierdCN), iActionType);

        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    @Override
    public boolean isMassOA(ActionTypeTP.ActionType iActionType){
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.massRequestCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    
    public boolean isCBPCallRequired(ActionTypeTP.ActionType iActionType){
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.CBPCallRequiredCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    /**
     * Returns true when the action type is in the removeExpiredPromotions group; a failure also
     * returns false, the same answer as not being in the group.
     */
    public boolean isToSkipExpiredPromotionsRemoval(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.removeExpiredPromotionsCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    /**
     * The one check without a try/catch: any exception from isFromOAType reaches the caller and no
     * message is pushed.
     */
    public boolean isNPCValidateExistingEquipsRequired(ActionTypeTP.ActionType actionType) {
        return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.NPC_VALIDATE_EXISTING_EQUIPMENTS_CN), actionType);
    }

    /**
     * The six AccLinesPerGama checks that follow differ only in the group constant they pass; each
     * answers false on failure.
     */
    public boolean isAccLinesPerGamaProvideOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.accLinesPerGamaProvideCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }

    public boolean isAccLinesPerGamaCeaseOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.accLinesPerGamaCeaseCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    public boolean isAccLinesPerGamaSuspendOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.accLinesPerGamaSuspendCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    public boolean isAccLinesPerGamaReestablishOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.accLinesPerGamaReestablishCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    public boolean isAccLinesPerGamaResumeOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.accLinesPerGamaResumeCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }

    public boolean isAccLinesPerGamaChangeOwnershipOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.accLinesPerGamaChangeOwnershipCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    public boolean isDummyResumeOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.dummyResumeCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }

    public boolean isDelinquentStatusCheckOA(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.delinquentStatusCheckCN), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }

    /**
     * Asks about the group held in blockReestablishPortedOut, whose value is
     * BlockReestablishPortedOut.
     */
    public boolean isPortedOutCheck(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.blockReestablishPortedOut), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    /**
     * Asks about the UseLastPCVersion group; a failure answers false, so callers cannot tell an
     * error from a plain no without looking at the message stack.
     */
    public boolean isUseLastPCVersion(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.useLastPCVersion), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    /**
     * Asks about the orderActionIA group, with the same catch-and-false handling as the checks
     * above.
     */
    public boolean isIAorderAction(ActionTypeTP.ActionType iActionType) {
        try {
            return isFromOAType(EpiCollections.singletonTypedList(String.class,OaNameGroupPHDImpl.orderActionIA), iActionType);
        } catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
}
