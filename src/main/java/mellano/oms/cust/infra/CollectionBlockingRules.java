/*
 * Decides whether a customer's collection state blocks an order action. The three public overloads
 * gather the inputs: the action type code, the CRM collection indicator, the collection state of
 * each of the customer's FA states, and, for an order action, its reason id and an upgrade flag of
 * "1" or "0". They all pass these to a private matcher that walks every cached CollectionRestrict
 * rule. A rule blocks when its action type matches, its optional upgrade and reason filters match,
 * its CRM indicator class fits the customer's, and any FA state equals the rule's state.
 */
package mellano.oms.cust.infra;

import mellano.epi.error.EpiRuntimeException;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionBlockingRules {

	/**
	 * Works from a customer and action type only, so reason id and upgrade flag are null, and any
	 * rule that sets either filter is skipped. Throws when the id is null or the customer is not
	 * found.
	 */
	public static boolean checkIfBlocksOA(String customerId,
			ActionTypeTP.ActionType oaType) {
		if (customerId == null) {
			throw new EpiRuntimeException("Customer cannot be null.");
		}
		MlCustomerPHDImpl cust = (MlCustomerPHDImpl) MlCustomerPHDImpl
				.GetCustomerByCustomerId(customerId);
		if (cust == null) {
			throw new EpiRuntimeException("Customer not found.");
		}
		String crmCollInd = crmCollIndicator(cust);
		List<FAState> myFAStateList = cust.getFAStateList();
		List<String> faCollState = new ArrayList<String>();
		Iterator<FAState> it2 = myFAStateList.iterator();
		while (it2.hasNext()) {
			FAState myFAState = it2.next();
			faCollState.add(myFAState.getCollectionState());
		}

		return checkIfBlocksOA(oaType.getCode(), crmCollInd, faCollState,
				null, null);

	}

	/**
	 * Reads the indicator directly from getmDelinquentInd instead of crmCollIndicator, so the NONE
	 * default for anonymous customers does not apply on this path.
	 */
	public static boolean checkIfBlocksOA(OmOrderActionImpl oa) {
		if (oa == null) {
			throw new EpiRuntimeException("OA cannot be null.");
		}
		String oaType = oa.getOrderTypeNameVal().getCode();
		String reasonId = oa.getReasonIdVal();
		MlCustomerPHDImpl cust = (MlCustomerPHDImpl) MlCustomerPHDImpl
				.GetCustomerByCustomerId(oa.getCustomerIdVal());
		String crmCollInd = cust.getmDelinquentInd().getCode();
		String upDowngradeInd = oa.isOrderActionUpgrade() ? "1" : "0";
		List<FAState> myFAStateList = cust.getFAStateList();
		List<String> faCollState = new ArrayList<String>();
		Iterator<FAState> it2 = myFAStateList.iterator();
		while (it2.hasNext()) {
			FAState myFAState = it2.next();
			faCollState.add(myFAState.getCollectionState());
		}
		return checkIfBlocksOA(oaType, crmCollInd, faCollState, reasonId,
				upDowngradeInd);

	}

	/**
	 * Looks up the order action by id, then its customer; throws when either is not found, and
	 * otherwise builds the same inputs as the order action overload.
	 */
	public static boolean checkIfBlocksOA(String oaId) {
		OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl
				.findOrderActionByID(oaId);
		if (oa == null) {
			throw new EpiRuntimeException("OA type cannot be null.");
		}
		MlCustomerPHDImpl cust = (MlCustomerPHDImpl) MlCustomerPHDImpl
				.GetCustomerByCustomerId(oa.getCustomerIdVal());
		if (cust == null) {
			throw new EpiRuntimeException("Customer not found.");
		}
		String oaType = oa.getOrderTypeNameVal().getCode();
		String reasonId = oa.getReasonIdVal();
		String crmCollInd = crmCollIndicator(cust);
		String upDowngradeInd = oa.isOrderActionUpgrade() ? "1" : "0";
		List<FAState> myFAStateList = cust.getFAStateList();
		List<String> faCollState = new ArrayList<String>();
		Iterator<FAState> it2 = myFAStateList.iterator();
		while (it2.hasNext()) {
			FAState myFAState = it2.next();
			faCollState.add(myFAState.getCollectionState());
		}
		return checkIfBlocksOA(oaType, crmCollInd, faCollState, reasonId,
				upDowngradeInd);

	}

	/**
	 * A present delinquent indicator overrides the anonymous default (NONE). Without either, the
	 * indicator stays "" and no rule can match.
	 */
	private static String crmCollIndicator(MlCustomerPHDImpl cust) {
		String crmCollInd = "";
		if (cust.getisAnonymous()) {
			crmCollInd = DelinquentTypeTP.NONE.getCode();
		}
		if (cust.getmDelinquentInd() != null) {
			crmCollInd = cust.getmDelinquentInd().getCode();
		}
		return crmCollInd;
	}

	/**
	 * Values of the rule's CRM indicator: "0" matches a customer at NONE, and "1" matches a
	 * customer at FULL or PART.
	 */
	private final static String CI_NONE = "0";
	private final static String CI_PARTIAL_OR_FULL = "1";

	/**
	 * Returns false at once for a customer with no FA states, before any rule is read; otherwise
	 * rules are tried in list order and the first match returns true.
	 */
	private static boolean checkIfBlocksOA(String oaType, String crmCollInd,
			List<String> faCollState, String reasonId, String udInd) {
		if (faCollState.isEmpty())
			return false;
		List<CollectionRestrict> list = CollectionRestrict
				.getAllCollectionRestrictRules();

		for (CollectionRestrict rule : list) {
			String _oaType = rule.getOAType();
			// A rule with no action type throws and ends the whole check, instead of being skipped
			// like a rule with no CRM indicator.
			if (_oaType == null) {
				throw new EpiRuntimeException("OA type cannot be null.");
			}
			if (!oaType.equals(_oaType)) {
				continue;
			}
			String _upDowngradeInd = rule.getUpgradeDowngradeInd();
			// A null rule filter matches anything; a set filter needs an equal caller value, and a
			// null caller value never matches it.
			if (_upDowngradeInd != null) {
				if (udInd == null)
					continue;
				if (!udInd.equals(_upDowngradeInd)) {
					continue;
				}
			}
			String _reasonId = rule.getReasonId();
			if (_reasonId != null) {
				if (reasonId == null)
					continue;
				if (!reasonId.equals(_reasonId)) {
					continue;
				}
			}
			String _crmCollInd = rule.getCrmCollectionInd();
			if (_crmCollInd == null) {
				continue;
			}
			// A customer at the FULL or PART code matches a rule of "1", and one at the NONE code
			// matches a rule of "0"; an empty indicator matches neither, so that rule cannot
			// block.
			boolean full = (crmCollInd.equals(DelinquentTypeTP.FULL.getCode()) || crmCollInd
					.equals(DelinquentTypeTP.PART.getCode()))
					&& _crmCollInd.equals(CI_PARTIAL_OR_FULL);
			boolean none = crmCollInd.equals(DelinquentTypeTP.NONE.getCode())
					&& _crmCollInd.equals(CI_NONE);

			if (full || none) {
				String _faState = rule.getFACollectionState();
				Iterator<String> it2 = faCollState.iterator();
				while (it2.hasNext()) {
					String faState = it2.next();
					// One matching FA state is enough: with states ["A", "B"] and a rule state
					// "B", the result is true.
					if (faState.equals(_faState)) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
