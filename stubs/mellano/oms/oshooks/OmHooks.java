// Stand-in for the host platform's OmHooks; derived from this project's calls.
package mellano.oms.oshooks;

import com.mellano.services.common.ApplicationContext;
import java.io.Serializable;
import java.util.List;
import java.util.Set;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.ocs.CancelOrderAction;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;

public class OmHooks {
    public OmHooks() {
    }

    protected Set _actionsAllowedForSuspendSubproduct(APStatusTP.APStatus arg0) {
        return null;
    }

    public APSubStatusTP.APSubStatus _calculateCurrentItemSubStatus(ApVersion arg0, OmOrderAction arg1, String arg2) {
        return null;
    }

    public APSubStatusTP.APSubStatus _calculateCurrentItemSubStatus(ApTech arg0, OmOrderAction arg1, String arg2) {
        return null;
    }

    public APSubStatusTP.APSubStatus _calculateItemSubStatus(ApItem arg0, OmOrderAction arg1) {
        return null;
    }

    public APSubStatusTP.APSubStatus _calculateItemSubStatus(ApVersion arg0, OmOrderAction arg1) {
        return null;
    }

    public APSubStatusTP.APSubStatus _calculateItemSubStatus(NPCNode arg0, OmOrderAction arg1) {
        return null;
    }

    /** Whether a request of the sales channel ignores the catalog's defaults: the host's ordering settings list the channel. */
    protected boolean _getIgnoreCatalogDefaults(String arg0) {
        List channels = mellano.oms.infra.Ilinitializer.getIgnoreCatalogDefaultsSalesChannels();
        return channels != null && channels.contains(arg0);
    }

    protected Class _getMsgHandlerImplementationClass(ApplicationContext arg0, Serializable arg1) {
        return null;
    }

    protected boolean _isCancelReasonRequired(OmOrderAction arg0, CancelOrderAction arg1) {
        return false;
    }

    /** The implementation's filter of the order action types offered on an item from a menu: none here. */
    public void _mCustomAviableActionTypes(ApItem arg0, mellano.oms.infra.domains.OAMenuTP.OAMenu arg1, mellano.epi.util.params.ListHolder arg2, mellano.epi.util.params.ListHolder arg3) {
    }

    /** Whether an order action needs a reason: as its action type asks. */
    public boolean _isReasonFieldMandatory(OmOrderAction arg0) {
        return arg0 != null && _isReasonFieldMandatoryForOrderActionType(arg0.getOrderTypeNameVal());
    }

    protected boolean _isReasonFieldMandatoryForOrderActionType(ActionTypeTP.ActionType arg0) {
        return false;
    }

    protected boolean _isSuspendSubCompAllowed(ApItem arg0, OmOrderAction arg1) {
        return false;
    }

    public ErrorCode _mCompleteImmediateCancel(OmOrderAction arg0) {
        return ErrorCode.successCN;
    }

    /** A dependent order action is amended automatically until it passes its point of no return (_mIsPassPONR). */
    public boolean _mIsAutomaticAmendRequired(OmOrderAction arg0) {
        return !_mIsPassPONR(arg0);
    }

    public boolean _mIsPassPONR(OmOrderAction arg0) {
        return false;
    }

    /** The implementation's own checks of a cancel: none here. */
    public ErrorCode _mIsValidForCancelOACustomChecks(OmOrderAction arg0, BooleanHolder arg1, OmOrderUnit arg2) {
        return ErrorCode.successCN;
    }

    /** The checks of a cancel, from a cancel request or its do phase: the implementation's own checks. */
    public ErrorCode _mIsValidForCancelOACustomChecks(OmOrderAction arg0, BooleanHolder arg1, OmOrderUnit arg2, boolean arg3) {
        return _mIsValidForCancelOACustomChecks(arg0, arg1, arg2);
    }

    public ErrorCode _mIsValidForDiscontinueOACustomChecks(OmOrderAction arg0, BooleanHolder arg1, OmOrderUnit arg2) {
        return null;
    }

    public ErrorCode _mWithdrawAmend(OmOrderAction arg0, OmOrderActionHolder arg1) {
        return null;
    }

    public boolean _reactivateAllSubComp(OmOrderAction arg0) {
        return false;
    }

    public ErrorCode _withdrawCancel(OmOrderAction arg0) {
        return null;
    }

    public static Set actionsAllowedForSuspendSubproduct(APStatusTP.APStatus arg0) {
        return null;
    }

    public static void filterSubCompList(ListSet arg0, ApItem arg1, APStatusTP.APStatus arg2, OmOrderAction arg3) {
    }

    /** The transitions that match the sub-status exactly, then those that match it roughly for actions no exact one offers. */
    public static List filterTransitionsBySubStatus(List arg0, List arg1, APSubStatusTP.APSubStatus arg2) {
        List kept = new java.util.ArrayList(arg0);
        for (Object approx : arg1)
            if (kept.stream().noneMatch(t -> ((mellano.oms.apcore.OaTransition) t).getActionVal() == ((mellano.oms.apcore.OaTransition) approx).getActionVal())) kept.add(approx);
        return kept;
    }

    public static <T extends OmHooks> T getInstance() {
        return mellano.epi.host.Instances.single(OmHooks.class);
    }

    /** The message handler class for the message, as the configured hooks choose it. */
    public static Class getMsgHandlerImplementationClass(Object arg0, Object arg1) {
        return ((OmHooks) mellano.epi.host.Instances.single(OmHooks.class))._getMsgHandlerImplementationClass((ApplicationContext) arg0, (Serializable) arg1);
    }

    public static boolean isAutomaticAmendRequired(OmOrderAction arg0) {
        return getInstance()._mIsAutomaticAmendRequired(arg0);
    }

    public boolean isCeaseOaType(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public static boolean isChangeOwnershipOaType(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public static boolean isCreateNewSubVersions(Object arg0) {
        return false;
    }

    public static boolean isDiscountsHandledForCustomer(MlCustomer arg0) {
        return false;
    }

    public static boolean isInstallationAddressRequired(ApItem arg0) {
        return false;
    }

    public static boolean isProvideOaType(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public static boolean isReestablishOaType(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public static boolean isResumeOaType(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public static boolean isUseLastPCVersion(Object arg0) {
        return false;
    }

    public static boolean reactivateAllSubComp(OmOrderAction arg0) {
        return false;
    }

    /** The host's part of withdrawing an amend holds no conditions of this run: nothing to refuse. */
    public static ErrorCode withdrawAmend(OmOrderAction arg0, OmOrderActionHolder arg1) {
        return ErrorCode.successCN;
    }
}
