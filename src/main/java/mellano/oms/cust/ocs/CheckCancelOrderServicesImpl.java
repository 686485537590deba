/*
 * Adds extra rules to order-cancellation validation and maps their failures to messages.
 * validateOrder runs the base validation and then applies these rules. For offer-based requests,
 * it checks that multi-line provide-prepaid order actions are cancelled together. For requests
 * with an offer whose catalog "LOB" is "WRLN", it also applies a GLP pairing rule and a
 * partial-cancel rule. For OA-based requests, it repeats the multi-line check. Each failure sets
 * coup.problem and throws the exception that createExeptionByProblem builds.
 * createExeptionByProblem, getConditionByProblem, getRelevantParamsForMessage and
 * getRelevantMessage turn the two custom problems into condition codes 200 and 201 and their
 * messages.
 */
package mellano.oms.cust.ocs;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.cust.process.CancelProblemImpl;
import mellano.ofc.process.CancelProblem;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.exceptions.PartialMultiLineKITPRCancelException;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.ocs.CancelOrderUnitParameters;
import mellano.oms.ocs.CheckCancelOrderServices;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.CancelOfferInfo;
import mellano.oms.ocs.lib.ValidateOrderCancellationInput;
import mellano.oms.ocs.lib.ValidateOrderCancellationOutput;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.infra.UtilsPHD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheckCancelOrderServicesImpl extends CheckCancelOrderServices {

	/**
	 * Condition codes that getConditionByProblem returns for the two custom problems when the base
	 * class returns -1. They are matched again as switch labels in getRelevantParamsForMessage and
	 * getRelevantMessage.
	 */
	private static final int PARTIAL_MULTILINE_KIT_PR_OREDER_CANCEL_NOT_ALLOWED = 200;
	private static final int PARTIAL_ORDER_CANCEL_NOT_ALLOWED = 201;
	protected static final Log _log = LogManagerFactory.get().find(CheckCancelOrderServicesImpl.class);

/**
 * is Partial Cancel Allowed or not
 *
 */
	public boolean isPartialCancelAllowed(OmOrderAction orderAction) {
		// Returns true only when all of these hold: the OA is the provide part of a move, it has
		// not passed PONR, it has a moved-from version whose OA has passed PONR, and both due
		// dates are set with the disconnect date not after the connect date. Every other path
		// returns false.
		ActionTypeTP.ActionType actionType = orderAction.getOrderTypeNameVal();
		OaNameGroup oaNameGroup = OaNameGroup.getInstance();
		ApItem mainItem = ApController.getMainItem(orderAction);
		OmOrderAction counterOrderAction = null;
		if (oaNameGroup.isProvidePartOfMoveOA(actionType)) {

			// Checking CR OA due date after PR OA
			if(OmHooks.getInstance()._mIsPassPONR(orderAction))
			{
				return false;
			}
			// The counter OA is the order action that owns the version this main item was moved
			// from.
			ApVersion movedFromItemVersion = mainItem.getService_Move().getMovedFromItemVal();
			if(movedFromItemVersion != null) {
				counterOrderAction = movedFromItemVersion.getOrderAction();
				if (!OmHooks.getInstance()._mIsPassPONR(counterOrderAction)) {
					return false;
				}

				Date connDate = orderAction.getDueDateVal();
				Date disConnDate = counterOrderAction.getDueDateVal();

				// A missing due date on either side means partial cancel is not allowed.
				if(connDate == null || disConnDate == null) {
					return false;
				}

				// Date.after is strict, so equal dates allow partial cancel. For example, connect
				// and disconnect both on day 10 gives true, while disconnect on day 11 against
				// connect on day 10 gives false.
				if (disConnDate.after(connDate)) {
					return false;		
				} else {
					return true;
				}
			}	
		}
		return false;
	}

/***
 * is To Cancel Counter OA or not
 */
	public boolean isToCancelCounerOA(OmOrderAction orderAction) {
		// Exact negation of isPartialCancelAllowed, so any OA that is not a move's provide part
		// also answers true here.
		return !isPartialCancelAllowed(orderAction);
	}

/**
 * Validate the input order
 */
	@Override 
	protected ValidateOrderCancellationOutput validateOrder(ValidateOrderCancellationInput input) throws OmsBaseException {
		// Base validation runs first, and its not-valid map decides whether the multi-line checks
		// run. coup carries the problem value and the validity maps that the helper checks write
		// to before throwing.
		ValidateOrderCancellationOutput output = super.validateOrder(input);
		CancelOrderUnitParameters coup = (CancelOrderUnitParameters) Factory.create(CancelOrderUnitParameters.class);
		coup.init(true, input);
		List<CancelOAInfo> cancelOAInfos = input.getCancelOAInfos();
		List<CancelOfferInfo> cancelOfferInfos = input.getCancelOfferInfos();

		// A null not-valid map is treated the same as an empty one. The offer multi-line check
		// runs only when the base found no invalid OA.
		if (output.getNotValidOrderActionsMap() == null || output.getNotValidOrderActionsMap().isEmpty()) {
			if (cancelOfferInfos != null ) {
				checkOfferInfoForMultiLine(coup,  cancelOfferInfos,  output);
			}
		}

		// The wireline checks run whatever the base result was. cancelGLP runs before the
		// delivery-phase check, so a GLP mismatch is the error reported first.
		if(null != cancelOfferInfos && containsWirelineOffer(cancelOfferInfos)){
			cancelGLP(coup, cancelOfferInfos);
			
			partialCancelCheckDeliveryPhase(coup, cancelOfferInfos);
			
		}
		
		// The OA-based multi-line check is gated the same way as the offer-based one.
		if (output.getNotValidOrderActionsMap() == null || output.getNotValidOrderActionsMap().isEmpty()) {
			if (cancelOAInfos != null) {
				checkOAInfoForMultiLine(coup, cancelOAInfos, output);
			}
		}

		return output;
	}

/**
 * Checking wireline offer of the input OA
 * @param cancelInfos
 * @return
 */
	private boolean containsWirelineOffer(List<CancelOfferInfo> cancelInfos){
		// Scans the infos in order and returns true at the first offer, resolved at
		// ApDatetime.maxDate, whose catalog "LOB" bill property equals "WRLN". Offers that cannot
		// be resolved are skipped. A null info or an empty id ends the scan with false, so
		// [wireline, null] gives true but [null, wireline] gives false. An empty list gives false.
		ErrorCodeHolder oStatusH = null;
		for (CancelOfferInfo offerInfo : cancelInfos) {
			if (offerInfo != null) {

				String apOfferID = offerInfo.getOfferApIDVal();

				if (apOfferID != null && apOfferID.length() !=0) {
					oStatusH = new ErrorCodeHolder();
					ApOffer apOffer = (ApOffer)ApController.getItemByDate(apOfferID, ApDatetime.maxDate, oStatusH);
					if (apOffer == null) {
						continue;
					}
					String lob = apOffer.getCATALOG_ITEM().getDynBillPropValueByName("LOB");
					if(lob != null && lob.equals("WRLN")){
						return  true;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}

/**
 * Partial cancel check during the delivery phase
 * @param coup
 * @param cancelOfferInfos
 * @throws OmsBaseException
 */
	private void partialCancelCheckDeliveryPhase(CancelOrderUnitParameters coup, List<CancelOfferInfo> cancelOfferInfos) throws OmsBaseException {
		// The list holds the OAs of the requested offers' active PR subordinates. If it is empty
		// there is nothing to compare.
		List<OmOrderActionImpl> preparedList = prepareCancelOAList(cancelOfferInfos);

		ErrorCode status = ErrorCode.successCN;
		if(preparedList.isEmpty()) {
			return;
		}
		try {
		// A FatalErrorDuringRequestHandlingException is only logged. status stays successCN, so
		// the cancel is not blocked in that case.
		status = checkIfPartialCancellationOfOAs(preparedList);
		} catch (FatalErrorDuringRequestHandlingException e) {
			_log.error("checkIfPartialCancellationOfOAs Failed During partialCancelCheckDeliveryPhase Check!!!" + e.getMessage());
		}

		if (status == ErrorCode.errorCN) {
			coup.problem.value = CancelProblemImpl.PartialCancelNotAllowed;
			// The exception is built from the first prepared OA.
			throw createExeptionByProblem(coup, preparedList.get(0));
		}
	}
/**
 * checking for the partial cancellation of OAs
 * @param preparedList
 * @return
 * @throws FatalErrorDuringRequestHandlingException
 */
	private static ErrorCode checkIfPartialCancellationOfOAs(List<OmOrderActionImpl> preparedList) throws FatalErrorDuringRequestHandlingException {
		// When the feature check is off the result is always successCN. Otherwise the order is
		// taken from the first prepared OA. If its child count equals the prepared count, the
		// whole order is being cancelled and the result is success. If not, the result is errorCN
		// as soon as any child's type is neither PR nor PI. Example: 3 children typed PR, PR, PI
		// with 2 prepared gives success; one child of another type gives errorCN. Sizes are
		// compared, not identities.
		ErrorCode status = ErrorCode.successCN;
		if(UtilsPHD.getInstance().checkIfPartialCancellationOfOAsFunctionalityisEnabled()){
			List<OmOrderActionImpl> childOAs = preparedList.get(0).getorder().getOMORDER_ACTION_CHILDs();
			if (childOAs.size() == preparedList.size()) {
				return status;
			} else {
				for (OmOrderActionImpl childOA : childOAs) {
					if (ActionTypeTP.PR.equals(childOA.getOrderTypeNameVal()) || ActionTypeTPImpl.PI.equals(childOA.getOrderTypeNameVal())) {

					} else {
						return ErrorCode.errorCN;
					}
				}
			}
		}

		return status;

	}

/**
 * 
 * Checking GLP offer is selected or not
 * @param coup
 * @param cancelOfferInfos
 * @throws OmsBaseException
 */
	private void cancelGLP(CancelOrderUnitParameters coup,
			List<CancelOfferInfo> cancelOfferInfos) throws OmsBaseException {
		// prepareList returns the related items of the order's OAs that are neither requested nor
		// in status "CA". An empty or null list skips the check.
		List<ApItem> preparedList = prepareList(cancelOfferInfos);
				if(preparedList==null || preparedList.isEmpty())
				{
					// Do Nothing
				}
				else
				{

				boolean isAnyGLPOffer=false;
				boolean isAnyOrderActionHasGLP=false;
				// The reference number comes from the first remaining item; prepareList takes all
				// its items from one order's children.
				String orderRefNumber = preparedList.get(0).getOrderAction().getorder().getReferenceNumberVal();
				for(ApItem item : preparedList){
					OmOrderAction oaId = item.getOrderAction();
					ApTechImpl items = (ApTechImpl)oaId.getAPITEM_RELVal();

					// "Installation Needed" is read from the offer of the OA's related item, while
					// the caption below comes from the item's main item.
					String installationNeeded = items.getOffer()
							.getCATALOG_ITEM()
							.getDynBillPropValueByName("Installation Needed");
					String offerName = item.getMainItem().getCatalogItem().getcaption();
				if("GLP_Installation_Fee_Main_Component".equals(offerName)){
					isAnyGLPOffer=true;
				}
				if("Yes".equals(installationNeeded)){
					isAnyOrderActionHasGLP=true;
				}
				}
				// The remaining OAs must have both a "GLP_Installation_Fee_Main_Component" and an
				// offer with "Installation Needed" = "Yes", or neither. For example, if an OA
				// needing installation stays while the fee item is cancelled, the result is false
				// and MustCancelDependentOAs is thrown.
				boolean result = (isAnyGLPOffer && isAnyOrderActionHasGLP) ||
						( !isAnyGLPOffer && !isAnyOrderActionHasGLP);
				if(!result){
					coup.problem.value = CancelProblemImpl.MustCancelDependentOAs;
					throw createExeptionByProblem(coup, orderRefNumber);
				}
				}
	}

/**
 * Preparing Cancel OA List
 * 
 * @param cancelInfos
 * @return cancelOrderActionList
 */
	private List<OmOrderActionImpl> prepareCancelOAList(List<CancelOfferInfo> cancelInfos) {
		// For each offer id, resolves the offer at maxDate and collects the OAs of its PR
		// subordinates with status AC whose version state has a non-null code. Unresolved offers
		// are skipped. An empty or null id returns what has been collected so far.
		List<OmOrderActionImpl> cancelOrderActionList = new ArrayList<OmOrderActionImpl>();
		ErrorCodeHolder oStatusH = null;
		for (CancelOfferInfo offerInfo : cancelInfos) {

			String apOfferID = offerInfo.getOfferApIDVal();

			if (apOfferID != null && apOfferID.length() !=0) {
				oStatusH = new ErrorCodeHolder();
				ApOffer apOffer = (ApOffer)ApController.getItemByDate(apOfferID, ApDatetime.maxDate, oStatusH);
				if (apOffer == null) {
					continue;
				}
				List subordinates = apOffer.getSubordinates(Collections.EMPTY_LIST, Collections.EMPTY_LIST, EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class, CatalogItemTypeTP.PR) , null, APStatusTP.AC);
				if (!subordinates.isEmpty()) {
					for(Iterator it = subordinates.iterator(); it.hasNext(); ) {
						ApItem item = (ApItem) it.next();
						if(item.getVersionStateVal().getCode() != null){
							OmOrderActionImpl orderAction = (OmOrderActionImpl) item.getOrderActionVal();

							cancelOrderActionList.add(orderAction);
						}
					}
				}
			} else {
				return cancelOrderActionList;
			}
		}

		return cancelOrderActionList;

	}

/**
 * Preparing the List of items of the order's other, not cancelled order actions
 * @param cancelInfos
 * @return finalList
 */
	private List<ApItem> prepareList(List<CancelOfferInfo> cancelInfos) {
		// Collects requested OAs the same way as prepareCancelOAList and keeps the child OA set of
		// the order of the last collected OA. It then returns the related item of every child OA
		// from that set that is not requested.
		List<OmOrderActionImpl> cancelOrderActionList = new ArrayList<OmOrderActionImpl>();
		ListSet omorder_ACTION_CHILDs = null;
		List<ApItem> finalList = new ArrayList<ApItem>();

		ErrorCodeHolder oStatusH = null;
		for (CancelOfferInfo offerInfo : cancelInfos) {

			String apOfferID = offerInfo.getOfferApIDVal();

			if (apOfferID != null && apOfferID.length() !=0) {
				oStatusH = new ErrorCodeHolder();
				ApOffer apOffer = (ApOffer)ApController.getItemByDate(apOfferID, ApDatetime.maxDate, oStatusH);
				if (apOffer == null) {
					continue;
				}
				List subordinates = apOffer.getSubordinates(Collections.EMPTY_LIST, Collections.EMPTY_LIST, EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class, CatalogItemTypeTP.PR) , null, APStatusTP.AC);
				if (!subordinates.isEmpty()) {
					for(Iterator it = subordinates.iterator(); it.hasNext(); ) {
						ApItem item = (ApItem) it.next();
						if(item.getVersionStateVal().getCode() != null){
							OmOrderActionImpl orderAction = (OmOrderActionImpl) item.getOrderActionVal();

							cancelOrderActionList.add(orderAction);
							
							omorder_ACTION_CHILDs = orderAction.getorder().getOMORDER_ACTION_CHILDs();
						
						}
					}
				}
			} else {
				return finalList;
			}
		}

		// No OA was collected, so there is no order to compare against.
		if (omorder_ACTION_CHILDs == null) {
			return finalList;
		}
		for (Iterator iterator = omorder_ACTION_CHILDs.iterator(); iterator.hasNext();) {

			OmOrderActionImpl oa1     =  (OmOrderActionImpl)iterator.next();
			boolean exists = false;
			
			// Child OAs already in status "CA" are ignored and never reach the result list.
			if(oa1.getStatus().getCode().equals("CA")){
				continue;
			}

			for (OmOrderActionImpl item : cancelOrderActionList) {
				// Requested and child OAs are matched by order unit id, not by object identity.
				if(oa1.getOrderUnitIdVal().equals(item.getOrderUnitIdVal())) {
					exists = true;
					break;
				}
			}
			if(!exists){
				finalList.add(oa1.getAPITEM_REL());
			}
		}

		return finalList;


	} 



/**
 * Check Offeridinfo for multiline
 * @param coup
 * @param cancelOfferInfos
 * @param output
 * @throws OmsBaseException
 */
	protected void checkOfferInfoForMultiLine(CancelOrderUnitParameters coup, List<CancelOfferInfo> cancelOfferInfos, ValidateOrderCancellationOutput output) throws OmsBaseException {
		// Groups the OAs of PR/AC subordinates whose version state is OR and whose OA is
		// provide-prepaid multi-line, keyed by their order's unit id. For each group, the order's
		// full child count must equal the group size. Example: 3 children with 2 requested gives 3
		// ≠ 2, so PartialMultiLineKITPROrderCancelNotAllowed is thrown with the order reference.
		ErrorCodeHolder oStatusH = null;
		ErrorCode res = ErrorCode.successCN;
		Map<String,List<OmOrderAction>> cancelOrderOAMap = new HashMap<String,List<OmOrderAction>>();

		for (CancelOfferInfo offerInfo : cancelOfferInfos) {
			String apOfferID = offerInfo.getOfferApIDVal();
			if (apOfferID != null && apOfferID.length() !=0) {
				oStatusH = new ErrorCodeHolder();
				ApOffer apOffer = (ApOffer)ApController.getItemByDate(apOfferID, ApDatetime.maxDate, oStatusH);
				if (apOffer == null) {
					continue;
				}
				List subordinates = apOffer.getSubordinates(Collections.EMPTY_LIST, Collections.EMPTY_LIST, EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class, CatalogItemTypeTP.PR) , null, APStatusTP.AC);
				if (!subordinates.isEmpty()) {
					for(Iterator it = subordinates.iterator(); it.hasNext(); ) {
						ApItem item = (ApItem) it.next();
						// The version state is compared by identity with APStateTP.OR, whereas the
						// prepare methods only require a non-null state code.
						if (item.getVersionStateVal() == APStateTP.OR) {
							OmOrderActionImpl oa = (OmOrderActionImpl) item.getOrderActionVal();
							if (oa.isProvidePrepaidAndMultiLine()) {
								if (cancelOrderOAMap.get(oa.getorder().getOrderUnitIdVal()) != null) {
									cancelOrderOAMap.get(oa.getorder().getOrderUnitIdVal()).add(oa);
								} else {
									List<OmOrderAction> oaList = new ArrayList<OmOrderAction>();
									oaList.add(oa);
									cancelOrderOAMap.put(oa.getorder().getOrderUnitIdVal(), oaList);
								}

							}
						}
					}
				}
			} else {
				// An empty or null offer id returns at once, so no group, even one already built,
				// is size-checked.
				return;
			}
		}

		try {
			// Orders are visited in HashMap order, so when several fail, which one is reported is
			// not fixed.
			for (String orderID : cancelOrderOAMap.keySet()) {
				List<OmOrderAction> oaList = cancelOrderOAMap.get(orderID);

				OmOrder order = oaList.get(0).getorder();
				ListSetHolder listSetH = new ListSetHolder();
				res = order.getAllChildren(listSetH, false);
				if (res != ErrorCode.successCN) {
					// If the children cannot be fetched, FailedRetrieveProducts is raised with the
					// order's unit id rather than its reference number.
					coup.problem.value = CancelProblemImpl.FailedRetrieveProducts;
					OmsBaseException e = createExeptionByProblem(coup, order.getOrderUnitIdVal());
					throw e;
				}

				List orderActions = (ListSet)listSetH.getValue();
				if (orderActions.size() != oaList.size()) {
					coup.problem.value = CancelProblemImpl.PartialMultiLineKITPROrderCancelNotAllowed;
					OmsBaseException e = createExeptionByProblem(coup, order.getReferenceNumberVal());
					throw e;
				}
			}
		} catch (OmsBaseException e) {
			throw e;
		}
	}

/**
 * Check cancel OA infos for partial multiline cancellation
 * @param coup
 * @param cancelOAInfos
 * @param output
 * @throws OmsBaseException
 */
	protected void checkOAInfoForMultiLine(CancelOrderUnitParameters coup, List<CancelOAInfo> cancelOAInfos, ValidateOrderCancellationOutput output) throws OmsBaseException {

		// Every info must resolve to an OA, otherwise FailedRetrieveOA is thrown with the info's
		// OA id. Resolved provide-prepaid multi-line OAs are grouped by order unit id and
		// size-checked like the offer variant.
		Map<String,List<OmOrderAction>> cancelOrderOAMap = new HashMap<String,List<OmOrderAction>>();

		ErrorCode res = ErrorCode.successCN;
		for (CancelOAInfo oaInfo : cancelOAInfos ) {

			OmOrderActionImpl oa = (OmOrderActionImpl)getOrderActionByCancelOAInfo(oaInfo);
			if (oa == null) {
				coup.problem.value = CancelProblem.FailedRetrieveOA;
				OmsBaseException e = createExeptionByProblem(coup, oaInfo.getOrderActionIDVal());
				throw e;
			}

			if (oa.isProvidePrepaidAndMultiLine()) {
				if (cancelOrderOAMap.get(oa.getorder().getOrderUnitIdVal()) != null) {
					cancelOrderOAMap.get(oa.getorder().getOrderUnitIdVal()).add(oa);
				} else {
					List<OmOrderAction> oaList = new ArrayList<OmOrderAction>();
					oaList.add(oa);
					cancelOrderOAMap.put(oa.getorder().getOrderUnitIdVal(), oaList);
				}
			}
		}
		try {
			for (String orderID : cancelOrderOAMap.keySet()) {
				List<OmOrderAction> oaList = cancelOrderOAMap.get(orderID);

				OmOrder order = oaList.get(0).getorder();
				ListSetHolder listSetH = new ListSetHolder();
				res = order.getAllChildren(listSetH, false);
				if (res != ErrorCode.successCN) {
					coup.problem.value = CancelProblem.FailedRetrieveProducts;
					OmsBaseException e = createExeptionByProblem(coup, order.getOrderUnitIdVal());
					throw e;
				}

				List orderActions = (ListSet)listSetH.getValue();
				if (orderActions.size() != oaList.size()) {
					// Before throwing, each grouped OA whose unit id equals an info's OA id is
					// moved from coup's valid map to its not-valid map and removed from the
					// output's valid map. Infos given only by reference id never match here.
					for (OmOrderAction orderAction : oaList) { 
						for (CancelOAInfo oaInfo: cancelOAInfos) {
							if (orderAction.getOrderUnitIdVal().equals(oaInfo.getOrderActionIDVal())) {	 	
								coup.validOrderActionsMap.remove(orderAction);
								coup.notValidOrderActionsMap.put(orderAction, oaInfo);
								// The output's not-valid map is only updated for keys it already
								// holds; new entries are not added to it.
								if (output.getNotValidOrderActionsMap().containsKey(orderAction)) {
									output.getNotValidOrderActionsMap().put(orderAction, oaInfo);
								}
								if (output.getValidOrderActionsMap().containsKey(orderAction)) {
									output.getValidOrderActionsMap().remove(orderAction);
								}
							}
						}
					}

					coup.problem.value = CancelProblemImpl.PartialMultiLineKITPROrderCancelNotAllowed;
					OmsBaseException e = createExeptionByProblem(coup, order.getReferenceNumberVal());
					throw e;
				}


			}
		} catch (OmsBaseException e) {
			throw e;
		}
	}

	protected OmOrderAction  getOrderActionByCancelOAInfo(CancelOAInfo cancelOAInfo) {

		// Looks up by unit id when one is given; otherwise it looks up by reference number and
		// takes the first match. Returns null when the unit-id lookup fails or no OA is found. On
		// the reference path res stays successCN.
		OmOrderActionHolder oaH = new OmOrderActionHolder();
		ErrorCode res = ErrorCode.successCN;
		ListSet omOrderActionList = null;
		if (cancelOAInfo.getOrderActionIDVal() != null) {

			res = OmOrderAction.getOrderActionByUnitId(cancelOAInfo.getOrderActionIDVal(), true, oaH);
		} else { //get OrderAction by ref Id
			omOrderActionList = OmOrderAction.getOrderActionByReferenceNumber(cancelOAInfo.getOrderActionRefIDVal());
			if (omOrderActionList != null && !omOrderActionList.isEmpty()) {
				oaH.value = (OmOrderAction)omOrderActionList.get(0);
			}
		}

		if (res == ErrorCode.successCN && oaH.value != null ) {

			OmOrderAction orderAction = (OmOrderAction)oaH.getValue();

			return orderAction;
		}
		return null;
	}

	@Override
	protected OmsBaseException createExeptionByProblem(
			CancelOrderUnitParameters coup, Object input) {

		// Messages are built from the current coup.problem before the base class is asked. A null
		// result from the base class means the problem is unhandled, and both custom problems then
		// map to PartialMultiLineKITPRCancelException. Any other unhandled problem returns null.
		List msgs = createRelevantMessages(coup, input);		
		OmsBaseException res = super.createExeptionByProblem(coup, input);
		if (res == null) { // base class did not handle the problem
			CancelProblem problem = coup.problem.value;
		
			if (problem == CancelProblemImpl.PartialMultiLineKITPROrderCancelNotAllowed) {
				res = new PartialMultiLineKITPRCancelException(msgs);
				return res;
			} else if (problem == CancelProblemImpl.PartialCancelNotAllowed) {
					res = new PartialMultiLineKITPRCancelException(msgs);
					return res;
			}
		}

		return res;
	}

	@Override
	protected int getConditionByProblem(CancelOrderUnitParameters coup) {

		// The base mapping wins. Only its -1 result lets the two custom problems map to 200 or
		// 201, and anything else stays -1.
		CancelProblem problem = coup.problem.value;
		boolean isReason = coup.flag;
		int res = -1;
		res = super.getConditionByProblem(coup);
		if (res == -1){

			if (problem == CancelProblemImpl.PartialMultiLineKITPROrderCancelNotAllowed) {
				return PARTIAL_MULTILINE_KIT_PR_OREDER_CANCEL_NOT_ALLOWED;
			} else if (problem == CancelProblemImpl.PartialCancelNotAllowed) {
				return PARTIAL_ORDER_CANCEL_NOT_ALLOWED;
			}

		}
		return res;
	}

	@Override
	protected List getRelevantParamsForMessage(int reasonCondition, Object input) {
		// Both custom conditions return null params, so getRelevantMessage builds their messages
		// with the id-only constructor.
		List params = super.getRelevantParamsForMessage(reasonCondition, input);

		switch (reasonCondition) {
		case PARTIAL_MULTILINE_KIT_PR_OREDER_CANCEL_NOT_ALLOWED:      
		{
			return null;
		}
		case PARTIAL_ORDER_CANCEL_NOT_ALLOWED:
		{
			return null;
		}
		default:
			return params;
		}

	}

	@Override
	protected IlMessage getRelevantMessage(boolean isDiscontinue, int condition, List params) {
		// The base message is kept unless the condition is one of the two custom codes. For 200,
		// isDiscontinue chooses between two message ids, while 201 has a single id.
		IlMessage res = super.getRelevantMessage(isDiscontinue, condition, params);
		int msgId = 0;
		switch(condition) {

		case PARTIAL_MULTILINE_KIT_PR_OREDER_CANCEL_NOT_ALLOWED:

			msgId = (isDiscontinue ? 4000172 : 4000171);
			break;

		case PARTIAL_ORDER_CANCEL_NOT_ALLOWED: 
			msgId = 4005290;
			break;

		}

		if (msgId != 0) {
			// Null params select the IlMessage constructor that takes only the message id.
			if (params == null) {

				res = new IlMessage(msgId);
			}
			else {

				res = new IlMessage(msgId, params);
			}

		}

		return res;

	}
}
