package mellano.oms.affiliate.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.osact.foundation.UpdateDiscounts;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.Iterator;
import java.util.List;

public abstract class UpdateDiscountsImpl extends UpdateDiscounts {

	private static final Log _log = LogManagerFactory.get().find(
			UpdateDiscountsImpl.class);

	/**
	 * Catalog item ID of the price plan whose removal makes the discount rules skip.
	 */
	private static final String cr699_BO_CID = "23155191";

	/*
	 * In the promotion removal flow, rules run only for the CPD removal case.
	 */
	@Override
	protected boolean checkIfNeedToExecuteRules() {
		if (isPromotionRemovalFlowTriggeredviaAutoRequest()) {

			/*
			 * Check if 'caseCPDPromoChange' dynamic attribute is set as CPD
			 * removal flow.
			 */
			OmOrderImpl Order = (mellano.oms.cust.oem.OmOrderImpl) getorderActionRef()
					.getorder();
			DynOrderingAtr containerName = Order
					.getDynAtrByName(OmDYNAtrNameImplTP.CASE_CPD_PROMO_CHANGE);
			_log.info("UpdateDiscountsImpl.checkIfNeedToExecuteRules(): containerName "
					+ containerName);
			// Assumes the CASE_CPD_PROMO_CHANGE attribute holds a String.
			// If it is absent, cpdPromoCase is null.
			String cpdPromoCase = containerName != null ? (String) containerName
					.getDynAtrVal() : null;
			_log.info("UpdateDiscountsImpl.checkIfNeedToExecuteRules(): value setIn container "
					+ cpdPromoCase);
			boolean isCPDRemovalFlow = "CPDPromoRemoval".equals(cpdPromoCase);

			// In the promotion removal flow, rules run only for "CPDPromoRemoval", still subject
			// to the CR699 and collection checks. Any other value skips the rules.
			if (isCPDRemovalFlow) {
				return !isToskipDueToCR699() && super.checkIfNeedToExecuteRules()
						&& !isCollectionflow();
			} else {
				return false;
			}

		}

		// Outside the promotion removal flow, the same three conditions apply. The base rule check
		// runs only when the CR699 skip does not apply.
		return !isToskipDueToCR699() && super.checkIfNeedToExecuteRules()
				&& !isCollectionflow();
	}

	/*
	 * Determines if the promotion removal flow applies: the order action is of
	 * type CH on the MS sales channel, it is not a replace-offer order action
	 * and the 'caseCPDPromoChange' dynamic attribute value is not
	 * 'NothingRemoved'.
	 */
	private boolean isPromotionRemovalFlowTriggeredviaAutoRequest() {
		OmOrderImpl Order = (mellano.oms.cust.oem.OmOrderImpl) getorderActionRef()
				.getorder();
		ApTechAffiliate mainItem = (ApTechAffiliate) getOrderAction()
				.getAPITEM_RELVal();

		boolean isReplaceOfferOA = false;

		if (null != mainItem) {
			if (mainItem.isReplaceOfferOrderAction()) {
				isReplaceOfferOA = true;
			}

		}

		/*
		 * Check if 'caseCPDPromoChange' dynamic attribute is not set as
		 * NothingRemoved.
		 */
		DynOrderingAtr containerName = Order
				.getDynAtrByName(OmDYNAtrNameImplTP.CASE_CPD_PROMO_CHANGE);
		_log.info("UpdateDiscountsImpl.checkIfNeedToExecuteRules(): containerName "
				+ containerName);
		// As in checkIfNeedToExecuteRules, an absent attribute gives null. A null value counts as not
		// "NothingRemoved".
		String cpdPromoCase = containerName != null ? (String) containerName
				.getDynAtrVal() : null;

		return SalesChannelImplTP.MS.getCode().equals(
				getOrderAction().getSalesChannelVal())
				&& ActionTypeTPImpl.CH.equals(getOrderAction()
						.getOrderTypeNameVal())
				&& !isReplaceOfferOA
				&& !"NothingRemoved".equals(cpdPromoCase);
	}

	/*
	 * True for a CH order action on the MS or IVR sales channel that removes
	 * the CR699 price plan.
	 */
	private boolean isToskipDueToCR699() {

		// Only CH order actions on the MS or IVR channel can trigger the skip.
		if ((SalesChannelImplTP.MS.getCode().equals(
				getOrderAction().getSalesChannelVal()) || SalesChannelImplTP.IVR
				.getCode().equals(getOrderAction().getSalesChannelVal()))
				&& ActionTypeTPImpl.CH.equals(getOrderAction()
						.getOrderTypeNameVal())) {

			List allPricePlans = getOrderAction().getAPITEM_RELVal()
					.getAllPricePlans(null);

			Iterator pricePlanIter = allPricePlans.iterator();

			// The first CR699 price plan that is being removed ends the search with true.
			while (pricePlanIter.hasNext()) {
				ApPricePlan iPricePlan = (ApPricePlan) pricePlanIter
						.next();

				if (cr699_BO_CID.equals(iPricePlan.getCatalogItemIdVal())
						&& iPricePlan.isBeingRemoved()) {

					_log.info("UpdateDiscountsImpl::isToskipDueToCR699() ==> Skipping UpdateDiscountsImpl Activity as this Mass Change flow triggered due to CR699 for OA:: "
							+ getOrderActionIdVal());

					return true;
				}
			}

		}

		return false;
	}

	private boolean isCollectionflow() {

		// The SC, CR and HC order types count as the collection flow, which never runs the rules.
		if (ActionTypeTPImpl.SC.equals(getOrderAction().getOrderTypeNameVal())
				|| ActionTypeTPImpl.CR
						.equals(getOrderAction().getOrderTypeNameVal())
				|| ActionTypeTPImpl.HC
						.equals(getOrderAction().getOrderTypeNameVal())) {
			return true;
		}

		return false;
	}
};
