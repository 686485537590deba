/*
 * Decides from an order action's plan type, action type and session sales channel whether
 * credit-management calls apply. `isCMcallRequiredForProvisioning` needs a postpaid plan and
 * excludes certain action types. `isValidOAForCRLimited` needs a non-automated channel and accepts
 * certain action types. One lazily created instance is shared through `getInstance`.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

public class CreditLimitHelper {
	protected static CreditLimitHelper mInstance = null;

	/**
	 * Synchronized, so concurrent first calls still create one instance through
	 * `Factory.CreateAnon`; later calls return the cached instance.
	 */
	public static synchronized CreditLimitHelper getInstance() {
		if (mInstance == null) {
			mInstance = (CreditLimitHelper) Factory.CreateAnon(CreditLimitHelper.class);
		}
		return mInstance;
	}

	/**
	 * True only for a postpaid plan whose action type is not provide, reestablish, change
	 * ownership or cease. For example, a postpaid cease gives false, and any prepaid plan gives
	 * false whatever the action type.
	 */
	public boolean isCMcallRequiredForProvisioning(OmOrderAction orderAction) {
		ActionTypeTP.ActionType orderActionType = orderAction.getOrderTypeNameVal();
		BooleanHolder isServicePostPaidBoolH = new BooleanHolder();
		ActivityServicesImpl.getInst().isPlanTypePostPaid(orderAction, isServicePostPaidBoolH);
		boolean isPostPaidPlanType = isServicePostPaidBoolH.value;
		boolean isCallRequired = false;
		if (isPostPaidPlanType
				&& !OaNameGroup.getInstance().isProvideOA(orderActionType)
				&& !OaNameGroup.getInstance().isReestablishOA(orderActionType)
				&& !OaNameGroup.getInstance().isChangeOwnershipOA(orderActionType)
				&& !OaNameGroup.getInstance().isCeaseOA(orderActionType)) {
			isCallRequired = true;
		}

		return isCallRequired;
	}

	/**
	 * Ignores `subType` and always returns false.
	 */
	public boolean isCMcallRequiredForProvisioning(String subType) {
		return false;
	}
	/**
	 * False whenever the session channel matches the MS or IVR code, ignoring case; the
	 * action-type checks then never run. Otherwise true for provide, replace-offer, reestablish or
	 * change-ownership actions. The order action must be an `OmOrderActionImpl` for the
	 * replace-offer check.
	 */
	public boolean isValidOAForCRLimited(OmOrderAction orderAction) {
		OaNameGroupPHDImpl oaNameGroupInst = OaNameGroupPHDImpl.getInst();
		
		ActionTypeTP.ActionType actionType = orderAction.getorderTypeName();
		
		IlSession session = IlSession.getSession();
		String salesChannel = session.getSalesChannel();
		boolean isAutoSalesChannel = SalesChannelImplTP.MS.getCode().equalsIgnoreCase(salesChannel) ||
				SalesChannelImplTP.IVR.getCode().equalsIgnoreCase(salesChannel);

		return !isAutoSalesChannel && (
				oaNameGroupInst.isProvideOA(actionType) 
				|| ActivityServicesImpl.getInst().isReplaceOfferOA((OmOrderActionImpl)orderAction)
				|| oaNameGroupInst.isReestablishOA(actionType) 
				|| oaNameGroupInst.isChangeOwnershipOA(actionType) 
					&& !SalesChannelImplTP.MS.getCode().equalsIgnoreCase(salesChannel) 
					&& !SalesChannelImplTP.IVR.getCode().equalsIgnoreCase(salesChannel)
				);
	}
}
