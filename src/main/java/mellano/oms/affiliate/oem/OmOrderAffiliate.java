/*
 * Affiliate layer of the order entity. It offers data-manager lookup and creation by primary key,
 * plus a cancel-eligibility check over the order's child actions. Static helpers list an order's
 * order actions that are not cancelled, found by reference number or unit id, and can narrow that
 * list further by dropping GLP, wireless and collection cease/suspend/resume actions. The
 * on-behalf sales channel and the on-behalf user are resolved through fallback chains, and the
 * user chain ends in a lookup through the HR interface. Accreditation info is held as a plain
 * field with a getter and setter.
 */
package mellano.oms.affiliate.oem;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.oms.lib.AccreditationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public abstract class OmOrderAffiliate extends OmOrderImpl {

	public static final String atch$OmOrderAffiliate$PrimaryKey="ObjName";
	private static Log _log = LogManagerFactory.get().find(OmOrderAffiliate.class);

/***************************************************************************
 * Standard static methods
 ***************************************************************************/
	public static IlEntity find(String pk)
	{
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(OmOrderAffiliate.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity)DataManagerFactory.get().create(OmOrderAffiliate.class, pk);
	}


	private AccreditationInfo accreditationInfo;

	public AccreditationInfo getAccreditationInfo() {
		return accreditationInfo;
	}

	public void setAccreditationInfo(AccreditationInfo accreditationInfo) {
		this.accreditationInfo = accreditationInfo;
	}

	/**
	 * The checks run in order and the first failure returns false: the sales channel does not
	 * allow it, the order is inactive, the status is TC, or any non-GLP child action refuses
	 * cancellation. Any exception pushes message 3009 onto the session stack and also returns
	 * false instead of propagating.
	 */
	public boolean executeChecksForCancel() {
		try {
			if (!this.isAllowedBySalesChannel()) {
				return false;
			} 
			if (this.getIsActiveVal() == BooleanValTP._0) {
				return false;
			} 
			if (this.getOrderStatusVal() == OrderStatusTP.TC) {
				return false;
			} 

			ListSet allOAs = new TypedListSet(OmOrderAction.class);
			ListSetHolder allOAsH = new ListSetHolder(allOAs);

			// The children are collected through a holder, and the holder's value replaces the
			// initial empty set.
			this.getAllChildren(allOAsH, true);
			allOAs = allOAsH.value;

			Iterator _itr_a = allOAs.iterator();

			while (_itr_a.hasNext()) {
				OmOrderAction oa = (OmOrderAction) _itr_a.next();
				ApTechImpl apItem = (ApTechImpl) oa.getAPITEM_RELVal();

				// Each AP item is cast to ApTechImpl. Actions whose service type is GLP are exempt
				// from the per-action cancel check.
				if (apItem.getserviceType() != DynServiceTypeTP.GLP ) {

					if (!oa.isCancelAllowed(false)) {
						return false;
					} 
				} 
			} 

			return true;
		} catch (Exception e) {
			IlMessage _msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(_msg);
			return false;
		} 
	}

	/**
	 * If the reference number finds no order, the list stays empty and an empty result is
	 * returned. An action is dropped when its status is CA or TC, or when its parent relation is
	 * CA.
	 */
	public static List<OmOrderActionImpl> getNonCancelledOrderActionsFromOrder(String orderRefID){
		List<OmOrderActionImpl> orderActions = new ArrayList<>();
		ListSetHolder orderActionHolder = new ListSetHolder();
		List childOAs = new TypedListSet(OmOrderAction.class);
		OmOrder omOrder = getOrderByOrderRefNum(orderRefID);

		OmOrderActionImpl oa = null;
		if(omOrder != null) {
			omOrder.getAllChildren(orderActionHolder, false);
			childOAs = orderActionHolder.value;
		}

		Iterator oaItr = childOAs.iterator();
		while (oaItr.hasNext()) {
			oa = (OmOrderActionImpl) oaItr.next();
			if (!(oa.getStatus() == OrderActionStatusTP.CA) &&
					!(oa.getStatus() == OrderActionStatusTP.TC) && !(oa.getparentRelation() == OrderActionParentRelationTP.CA))
				orderActions.add(oa);
		}
		return orderActions;

	}

	public static List<OmOrderActionImpl> getNonCancelledOrderActionsFromOrderUnitID(String orderUnitID){
		List<OmOrderActionImpl> orderActions = new ArrayList<>();
		ListSetHolder orderActionHolder = new ListSetHolder();
		List childOAs = new TypedListSet(OmOrderAction.class);
		OmOrderHolder orderHolder = new OmOrderHolder();

		// Only successCN counts as found. Any other code returns the empty list.
		if(OmOrder.getOrderByUnitId(orderUnitID, true, orderHolder) == ErrorCode.successCN) {
			OmOrder omOrder = orderHolder.value;

			OmOrderActionImpl oa = null;
			omOrder.getAllChildren(orderActionHolder, false);
			childOAs = orderActionHolder.value;

			Iterator oaItr = childOAs.iterator();
			while (oaItr.hasNext()) {
				oa = (OmOrderActionImpl) oaItr.next();
				if (!(oa.getStatus() == OrderActionStatusTP.CA) &&
						!(oa.getStatus() == OrderActionStatusTP.TC) && !(oa.getparentRelation() == OrderActionParentRelationTP.CA))
					orderActions.add(oa);
			}
		}
		return orderActions;

	}

	/***
	 * Fetches the non-cancelled order actions of the order and removes GLP,
	 * wireless and cease/suspend/resume actions from them.
	 * 
	 * @param orderID order unit id
	 * @return remaining order actions
	 */
	public static List<OmOrderActionImpl> getOrderActionsWithoutGLP(final String orderID) {

		List<OmOrderActionImpl> oaList = getNonCancelledOrderActionsFromOrderUnitID(orderID);
		// remove Wireless / GLPACction
		oaList = removeWirelessOrGLPOA(oaList);

		return oaList;

	}

	/**
	 * A new list is built and the input is not altered. An action is kept only if it is neither
	 * GLP wireless nor GLP wireline, is not wireless, and its action type code is not one of the
	 * enum's codes. For example, a wireline action of type CE is removed.
	 */
	public static List<OmOrderActionImpl> removeWirelessOrGLPOA(List<OmOrderActionImpl> oaList) {

		List<OmOrderActionImpl> omOrderActionList = new ArrayList<>();

		for (OmOrderActionImpl omOrderAction : oaList) {
			boolean isGLPOA =  UtilsImpl.getInstance().isGLPWireless(omOrderAction)|| UtilsImpl.getInstance().isGLPWireline(omOrderAction);
			if (!isGLPOA && !(omOrderAction.isWireless()) && !isCeaseSuspendResume(omOrderAction)) {
				omOrderActionList.add(omOrderAction);
			}
		}
		return omOrderActionList;
	}

	/**
	 * The check uses the action type code of the action's AP item, matched against the enum by
	 * name.
	 */
	public static boolean isCeaseSuspendResume(final OmOrderAction action) {
		final ApItem apItem = action.getAPITEM_RELVal();
		final String actionType = apItem.getActionTypeVal().getCode();
		return EligibleFlowsForCollectionCeaseSuspendResume.contains(actionType);
	}

	/**
	 * These ten action type codes mark collection cease, suspend or resume flows.
	 */
	public enum EligibleFlowsForCollectionCeaseSuspendResume {

		CR, SC, CL, CF, SF, RF, CE, SU, RS, CM;

		/**
		 * A linear scan over the names that ignores case, so "su" returns true and "PR" returns
		 * false.
		 */
		public static boolean contains(String givenFlow) {

			for (EligibleFlowsForCollectionCeaseSuspendResume eligibleFlow : EligibleFlowsForCollectionCeaseSuspendResume
					.values()) {

				if (givenFlow.equalsIgnoreCase(eligibleFlow.toString())) {
					return true;
				}

			}
			return false;
		}

	}

	/**
	 * The first valid value wins, in this order: the ONBEHALFSALESCHANNEL attribute, the
	 * ONBESALESCHANNEL attribute, the on-behalf user's channel, and finally the order's own sales
	 * channel. The last one is returned without validation. The user step may trigger an HR
	 * lookup.
	 */
	public String getOnBehalfSalesChannel() {
		String salesChannel = null;
		DynOrderingAtr onBehalfSalesChannelAtr = getDynAtrContainer()
				.getDynAtrByName(OmDYNAtrNameImplTP.ONBEHALFSALESCHANNEL);
		if (null != onBehalfSalesChannelAtr && isValidId(onBehalfSalesChannelAtr.getDynAtrValAsString())) {
			return onBehalfSalesChannelAtr.getDynAtrValAsString();
		}

		DynOrderingAtr onBeSalesChannelAtr = getDynAtrContainer()
				.getDynAtrByName(OmDYNAtrNameImplTP.ONBESALESCHANNEL);
		if (null != onBeSalesChannelAtr && isValidId(onBeSalesChannelAtr.getDynAtrValAsString())) {
			return onBeSalesChannelAtr.getDynAtrValAsString();
		}
		HrmUserImpl user = getOnbehalfUser();

		if (null != user && isValidId(user.getChannel())) {
			return user.getChannel();
		}
		return this.getsalesChannel();
	}

	/**
	 * This method is used to get the users details. It gets user id from session
	 * local storage or dynamic attribute or first OM Order Action or session and
	 * retrieves user details from CRM
	 * 
	 * @return Details of the on-behalf user, or null if none could be found
	 */
	public HrmUserImpl getOnbehalfUser() {

		String userId = null;

		try {
			userId = (String) IlSession.getSession().getSessionLocalStorage().get("OnBehalfUserID");

			// The session-local OnBehalfUserID takes precedence. The OnBehalfUserId attribute and
			// the first child action's creator are consulted only when it is not valid.
			if (!isValidId(userId)) {
				DynOrderingAtr onBehalfUserIdAtr = getDynAtrContainer()
						.getDynAtrByName(OmDYNAtrNameTP.OnBehalfUserId);

				if (null != onBehalfUserIdAtr && isValidId(onBehalfUserIdAtr.getDynAtrValAsString())) {
					userId = onBehalfUserIdAtr.getDynAtrValAsString();
				} else if (!Utils.isNullOrEmpty(getOMORDER_ACTION_CHILDs())
						&& null != getOMORDER_ACTION_CHILDs().get(0)) {
					// Only the first child action's creator is considered, even if other children
					// exist.
					userId = ((OmOrderAction) getOMORDER_ACTION_CHILDs().get(0)).getCreatorIdVal();
				}

			}

			if (!isValidId(userId)) {
				// The session's own user id is the last fallback, and it is also tried when the
				// creator id found above is not valid.
				userId = IlSession.getSession().getUserId();
			}

			if (!isValidId(userId)) {
				return null;
			}

			return retrieveUserDetails(userId);

		} catch (Exception e) {
			IlMessage _msg = new IlMessage(MsgImpl.FreeTextErrorCN,
					"During execution of OmOrderAffiliate::getOnbehalfUser, Failed to retrieve OnBehalfUser for OrderID : "
							+ this.getOrderUnitIdVal() + ".");
			IlSession.getSession().getMESSAGE_STACKVal().push(_msg);
			return null;
		}
	}

	/**
	 * An id is rejected if it is empty or, ignoring case, equals "null", "server" or "unknown".
	 * For example, "Server" is invalid while "u123" is valid.
	 */
	private boolean isValidId(String id) {
		boolean isEmptyUserId = UtilsImpl.getInstance().isEmpty(id);
		return !isEmptyUserId && !"null".equalsIgnoreCase(id) && !"server".equalsIgnoreCase(id)
				&& !"unknown".equalsIgnoreCase(id);

	}

	protected HrmUserImpl retrieveUserDetails(String userId) {

		HrmUserImpl user = null;
		HrmUserHolder userHolder = new HrmUserHolder(null);
		// The same login object is passed as both the requesting and the requested user.
		UserLogin userLogin = UserLogin.New(userId, null);

		ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin, userLogin, userHolder);

		// Only errorCN counts as failure. Any other code returns whatever the holder contains,
		// which may itself be null.
		if (st != ErrorCode.errorCN) {// did not fail!!!
			user = (HrmUserImpl) userHolder.value;
		} else {
			IlMessage _msg = new IlMessage(MsgImpl.FreeTextErrorCN,
					"During execution of OmOrderAffiliate::retrieveUserDetails, Failed to retrieve User details from CRM for : "
							+ userId + ".");
			IlSession.getSession().getMESSAGE_STACKVal().push(_msg);
		}
		// This is logged after every lookup, whether it succeeded or failed.
		_log.info("OmOrderAffiliate::retrieveUserDetails got executed for User: " + userId);

		return user;
	}

}
