/*
 * Decides whether a family group would exceed its configured subscriber limit. The set counted
 * joins the input MSISDNs with the main-item service ids of the customer's active or pending "FG"
 * components whose Family_Group_ID matches. Components whose main item's latest version sits in a
 * cease-like order action are skipped. getMainItem picks that main-item version and reports the
 * cease flag. executeImpl sets the output flag read through isGroupFull.
 */
package mellano.oms.cust.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.oem.OmOrderAction;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Checks whether a family group already holds more subscribers than the
 * configured maximum.
 */

public class FamilyCUGValidationService extends InnerServiceBase {

	private static Log _log = LogManagerFactory.get().find(FamilyCUGValidationService.class);

	/*
	 * input parameters
	 */
	private String m_FamilyGroupID;
	private String m_CustomerID;
	/**
	 * Numbers to count on top of the group's current members. It is copied, never changed.
	 */
	private Set<String> m_MSISDNInputSet;
	/*
	 * output parameters
	 */
	private boolean m_IsGroupFull = false;

	@Override
	protected ErrorCode validateInput() {
		ErrorCode status = ErrorCode.successCN;

		// The family group id is not required: without it executeImpl succeeds and performs no
		// check.
		if (StringUtil.isEmptyOrNull(m_CustomerID) || m_MSISDNInputSet == null) {
			if (_log.canLogError())
				_log.error("FamilyCUGValidationService:validateInput - Mandatory input missing");

			status = ErrorCode.errorCN;
		}

		return status;
	}

	@Override
	protected ErrorCode executeImpl() {
		ErrorCode status = ErrorCode.successCN;

		status = validateInput();
		if (status == ErrorCode.successCN && !(StringUtil.isEmptyOrNull(m_FamilyGroupID))) {
			Set<String> msisdnSet = new HashSet<String>();
			// The HashSet collapses duplicates, so a number that is both an input and a current
			// member counts once.
			msisdnSet.addAll(m_MSISDNInputSet);
			int maxGroupSize = ConfigItemServices.getIntConfigValueByName("FamilyCUG_MaxSubscribersPerGroup");
			List<ApTechImpl> familyGroupComps = ApControllerImpl.getActiveOrPendingCompByCBPAndServiceType(m_CustomerID,
					"FG");
			if (familyGroupComps != null) {
				Iterator iterator = familyGroupComps.iterator();
				while (iterator.hasNext()) {
					ApItem tempItem = (ApTechImpl) iterator.next();
					if (m_FamilyGroupID.equals(tempItem.getAttribute("Family_Group_ID"))) {
						BooleanHolder isCeaseLikeOA = new BooleanHolder();
						ApItem mainItem = getMainItem(tempItem, isCeaseLikeOA);
						// Members with no resolvable main item, or whose latest main-item version
						// is in a cease-like action, are not counted.
						if (mainItem != null && !isCeaseLikeOA.value) {
							String msisdn = mainItem.getServiceIdVal();
							msisdnSet.add(msisdn);
						} else {
							if (mainItem == null && _log.canLogError()) {
								_log.error("FamilyCUGValidationService:executeImpl - MainItem not found for -"
										+ tempItem.getAPIdVal());
							}
						}
					}
				}
			}

			// Strictly greater: with a maximum of 5, five distinct numbers leave the group not
			// full, and a sixth makes it full.
			if (msisdnSet.size() > maxGroupSize)
				m_IsGroupFull = true;
		}
		return status;
	}

	/**
	 * Returns the main-item version tied to the component's own order action. If that version is
	 * missing or has the same version header as the last version, it is returned as is (possibly
	 * null) and the flag keeps its initial value. Otherwise the last version is returned, and the
	 * flag says whether its order action's type is a cease type; it is false when it has no
	 * action.
	 */
	protected ApItem getMainItem(ApItem component, BooleanHolder isCeaseLikeOA) {
		ApItem mainItem = null;
		OmOrderAction oa = null;

		OmOrderAction compOa = component.getOrderActionVal();

		if (compOa != null) {
			// Without an order action on the component, mainItem stays null and the last version
			// is never substituted below.
			mainItem = (ApItem) component.getMAIN_ITEM().getVersionByContext(compOa, null, false, false);
		}

		ApItem lastVerMainItem = (ApItem) component.getMAIN_ITEM().getLastVersion();

		/*
		 * If main item is in the same action as its component item, we can to
		 * ignore the component, as it might be a transient state. We expect the
		 * transition state to be reported as part of the whole transition. We
		 * won;t care anymore about the fact that the transition won't be
		 * reported.
		 */
		if (mainItem == null || lastVerMainItem.getVersionHeader() == mainItem.getVersionHeader()) {

		} else {
			mainItem = lastVerMainItem;
			oa = mainItem.getOrderActionVal();
			if (oa == null)
				isCeaseLikeOA.value = false;
			else
				isCeaseLikeOA.value = OaNameGroup.getInstance().isCeaseOA(oa.getOrderTypeNameVal());
		}

		return mainItem;
	}

	/*
	 * getters and setters
	 */
	public String getm_FamilyGroupID() {
		return m_FamilyGroupID;
	}

	public void setm_FamilyGroupID(String m_FamilyGroupID) {
		this.m_FamilyGroupID = m_FamilyGroupID;
	}

	public String getm_CustomerID() {
		return m_CustomerID;
	}

	public void setm_CustomerID(String m_CustomerID) {
		this.m_CustomerID = m_CustomerID;
	}

	public boolean isGroupFull() {
		return this.m_IsGroupFull;
	}

	public Set<String> getMSISDNInputSet() {
		return m_MSISDNInputSet;
	}

	public void setMSISDNInputSet(Set<String> m_MSISDNInputSet) {
		this.m_MSISDNInputSet = m_MSISDNInputSet;
	}

}
