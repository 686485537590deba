/*
 * Adjusts which ordering actions are allowed for an assigned product after the base service has
 * filled them in. Upgrade-equipment gating is off here, because isUpgradeEquipRequired returns
 * false unless a subclass overrides it. Standalone provide flows keep only the CE and PR actions.
 * When the item's action type is CE and the user's roles do not permit
 * "RolesEligibileForReestablish", ES is disabled. Each step overwrites allowed flags left by the
 * steps before it, so their order matters.
 */
package mellano.oms.cust.services.assignedproduct;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.services.assignedproduct.RetrieveAvailableActionsForAssignedProductOrderingService;
import mellano.oms.services.datatypes.assignedproduct.OrderingActionsForAssignedProduct;
import mellano.oms.services.datatypes.common.OrderingAction;

public class RetrieveAvailableActionsForAssignedProductOrderingServiceImpl extends
		RetrieveAvailableActionsForAssignedProductOrderingService {

	@Override
	public void populateAvailableActionsForAPs(OrderingActionsForAssignedProduct actionsForAP, ApItem item) {
		// The user is fetched up front, and a null user simply skips the reestablish check below.
		HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
		// The base call must run first, since every later step only changes flags on the actions
		// it produced.
		super.populateAvailableActionsForAPs(actionsForAP, item);

		// set Upgrade Equipment status
		if (isUpgradeEquipRequired()) {
			setUpgradeEquipmentAvailable(actionsForAP, item);
		}

		if (ActivityServicesImpl.getInst().isStandAloneProvideFlow(item)) {
			setStandaloneAvailableActions(actionsForAP);
		}

		// This applies only when the item's order action type is CE; in that case the ES action is
		// forced off for users without the reestablish permission.
		if (null != user && ActionTypeTPImpl.CE.getCode().equals(item.getOrderActionType().getCode())
						&& !RoleOperations.isOperationAllowed(user.getmUserRolesVal(),"RolesEligibileForReestablish")) {
			disableActionForSpecificGivenFlow(actionsForAP, ActionTypeTPImpl.ES, false);
		}
	}

	/**
	 * Include only Change Equipment and Pairing Code flows In case of
	 * Standalone flow otherwise disable all other flows.
	 * 
	 * @param actionsForAP
	 */
	protected void setStandaloneAvailableActions(
			OrderingActionsForAssignedProduct actionsForAP) {
		// Every action other than CE or PR is disallowed, while CE and PR keep whatever flag they
		// already had.
		for (OrderingAction orderingAction : actionsForAP.getActions()) {
			if (!ActionTypeTPImpl.CE.getCode()
					.equals(orderingAction.getCode())
					&& !ActionTypeTPImpl.PR.getCode().equals(orderingAction.getCode())) {
				orderingAction.setAllowed(false);
			}
		}
	}

	/**
	 * Sets the flag on every action whose code equals actionType's code, so duplicate entries all
	 * change.
	 */
	protected void disableActionForSpecificGivenFlow(	OrderingActionsForAssignedProduct actionsForAP,
														ActionTypeTP.ActionType actionType, boolean isActionAllowed) {
		for (OrderingAction orderingAction : actionsForAP.getActions()) {
			if (actionType.getCode().equals(orderingAction .getCode())) {
				orderingAction.setAllowed(isActionAllowed);
			}
		}
	}

	/**
	 * Hook for subclasses; returning true turns on the upgrade-equipment check.
	 */
	protected boolean isUpgradeEquipRequired() {
		return false;
	}

	/**
	 * @param actionsForAP
	 * @param item
	 */
	protected void setUpgradeEquipmentAvailable(OrderingActionsForAssignedProduct actionsForAP, ApItem item) {
		OrderingAction replaceAllowed = null;
		OrderingAction upgradeEquipment = null;

		// If several actions share a code, the last one found is the one used.
		for (OrderingAction orderingAction : actionsForAP.getActions()) {
			if (ActionTypeTPImpl.ReplaceOfferParent.getCode().equals(
					orderingAction.getCode())) {
				replaceAllowed = orderingAction;
			} else if (ActionTypeTPImpl.UE.getCode().equals(
					orderingAction.getCode())) {
				upgradeEquipment = orderingAction;
			}
		}
		if (upgradeEquipment != null) {
			// Upgrade is allowed only if Replace Offer Parent is allowed and the item passes the
			// prepaid check; for example, Replace allowed with a postpaid item gives false.
			upgradeEquipment.setAllowed(replaceAllowed.isAllowed() && isUpgradeEquipmentAllowed(item));
		}

	}

	// check if item is the main assigned product and has a prepaid offer
	protected boolean isUpgradeEquipmentAllowed(ApItem mainItem) {
		boolean isUpgradeEquipAllowed = false;
		// Items that are not ApTechImpl instances give false even when they are main, because the
		// prepaid check exists only on that type.
		if (mainItem != null && mainItem.isMain() && mainItem instanceof ApTechImpl && ((ApTechImpl) mainItem).isOfferPrepaid()) {
			isUpgradeEquipAllowed = true;
		}
		return isUpgradeEquipAllowed;
	}
}
