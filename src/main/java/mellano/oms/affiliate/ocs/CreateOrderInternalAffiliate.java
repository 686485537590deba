/*
 * Extends the base internal order creation so that, after the base class fills in an order
 * action's details, dynamic attributes are added to it. The leasing and activation-fee
 * acceleration flags are chosen by order type, unless the action is a port-out, which is detected
 * by scanning the reason list for NPDEAC. A port-out also gets a cease service code. A CE action
 * with reason CEMIG also gets a provide reference. The cease code and the provide ids are read
 * from the port-out map of the input, which must be a CreateOrderInternalInputImpl.
 */
package mellano.oms.affiliate.ocs;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.ocs.CreateOrderInternalImpl;
import mellano.oms.cust.ocs.lib.CreateOrderInternalInputImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.datatypes.OrderActionReason;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CreateOrderInternalAffiliate extends CreateOrderInternalImpl {

	protected static final Log LOG_CN = LogManagerFactory.get().find(CreateOrderInternalAffiliate.class);

	@Override
	protected void updateOrderActionDetails(OmOrderAction oa, OrderActionInfo oaInfo) {

        // The base details are filled first, and every attribute below is added after them.
        super.updateOrderActionDetails(oa, oaInfo);

		// Only OmOrderActionImpl offers addDynAtrToContainer, so any other implementation receives
		// only the base processing.
		if (!(oa instanceof OmOrderActionImpl)) {
			return;
		}

		OmOrderActionImpl oAction = (OmOrderActionImpl) oa;

		// The migration marker is added on top of the leasing flags set further down; reaching
		// this branch does not end the method.
		if (oa.getOrderTypeNameVal() == ActionTypeTPImpl.CE && null != oa.getReasonIdVal()
				&& "CEMIG".equals(oa.getReasonIdVal())) {
			setProvideAsPartOfIVRMigrationIndicators(oAction);
		}

		// set leasing acc indicators to false for port out
		boolean isPortOut = isPortOutFlow(oaInfo);
		// Port-out is checked before the order type. It forces all four flags to false, adds the
		// cease code and returns, so the order-type branches never run for it.
		if (isPortOut) {
			setLeasingAccelerationIndicators(oAction, false, false, false, false);
			setCeaseServiceCodeDynamicAtrr(oAction);
			return;
		}
		// if flow is CL, set leasing accelaration ind true
		if (oa.getOrderTypeNameVal() == ActionTypeTPImpl.CL) {
			// For CL, leasing acceleration and activation-fee acceleration are true, while
			// visibility and discount removal are false.
			setLeasingAccelerationIndicators(oAction, true, false, true, false);
		} else if (oa.getOrderTypeNameVal() == ActionTypeTPImpl.CE
				|| oa.getOrderTypeNameVal() == ActionTypeTPImpl.CW) {
			// CE, CW and every other order type get all four flags set to false.
			setLeasingAccelerationIndicators(oAction, false, false, false, false);
		} else {
			setLeasingAccelerationIndicators(oAction, false, false, false, false);
		}
	}

	/**
	 * The cast throws ClassCastException if the input has another type. A missing map is skipped
	 * silently, while a missing key is logged as an error and adds nothing.
	 */
	private void setCeaseServiceCodeDynamicAtrr(OmOrderActionImpl oAction) {
		if (null != ((CreateOrderInternalInputImpl) getInput()).getPortOutMap()) {
			CreateOrderInternalInputImpl input = (CreateOrderInternalInputImpl) getInput();
			HashMap portOutMap = input.getPortOutMap();
			if (null != portOutMap.get("CeaseServiceCodeKey")) {
				String ceaseServiceCode = (String) portOutMap.get("CeaseServiceCodeKey");
				oAction.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.Cease_Service_Code, ceaseServiceCode);
			} else {
				LOG_CN.error(
						"CreateOrderInternalAffiliate::setCeaseServiceCodeDynamicAtrr- portOutMap does not contain CeaseServiceCode");
			}
		}
	}

	/**
	 * Checks and returns true/false if an order action is portout flow by looking
	 * at the reason code. Reason code for portout is hardcoded here.
	 *
	 * @param oaInfo Order Action Info
	 * @return true/false
	 */

	private boolean isPortOutFlow(OrderActionInfo oaInfo) {

		// A null or empty reason list is logged and treated as not port-out.
		boolean isPortOut = false;
		List oaInfoList = oaInfo.getOrderActionReasonList();
		if (oaInfoList == null || (oaInfoList != null && oaInfoList.size() <= 0)) {
			LOG_CN.error("CreateOrderInternalAffiliate : Reason list is empty is null");
			return isPortOut;
		}

		Iterator itr = oaInfoList.iterator();
		while (itr.hasNext()) {
			OrderActionOperation actionOperation = (OrderActionOperation) itr.next();
			if (actionOperation != null) {
				OrderActionReason orderActionReason = actionOperation.getReason();
				if (orderActionReason != null) {
					// The match ignores case, and the loop stops at the first match. Null
					// operations are logged and skipped, and operations without a reason are
					// skipped silently.
					if ("NPDEAC".equalsIgnoreCase(orderActionReason.getReason().getValueAsString())) {
						isPortOut = true;
						break;
					} else {
						// Every non-matching reason before a match is logged at error level.
						LOG_CN.error("CreateOrderInternalAffiliate : Not a portout flow. reason code = "
								+ orderActionReason.getReason().toString());
					}
				}
			} else {
				LOG_CN.error("CreateOrderInternalAffiliate : OrderActionOperation is null");
			}
		}
		return isPortOut;
	}

	/**
	 * The four flags are stored in argument order: leasing acceleration, its visibility,
	 * activation-fee acceleration, then leasing discount removal.
	 */
	private void setLeasingAccelerationIndicators(OmOrderActionImpl oa, boolean iLeasingAccelerationInd,
			boolean iLeasingAccelerationIndVisible, boolean iActivationFeeAccelerationInd,
			boolean iLeasingDiscountRemovalInd) {
		oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND, iLeasingAccelerationInd);
		oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_ACC_IND_VISIBLE, iLeasingAccelerationIndVisible);
		oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND, iActivationFeeAccelerationInd);
		oa.addDynAtrToContainer(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND, iLeasingDiscountRemovalInd);
	}

	private void setProvideAsPartOfIVRMigrationIndicators(OmOrderActionImpl oa) {
		if (null != ((CreateOrderInternalInputImpl) getInput()).getPortOutMap()) {
			CreateOrderInternalInputImpl input = (CreateOrderInternalInputImpl) getInput();
			HashMap provideDetails = input.getPortOutMap();
			String oId = (String) provideDetails.get("provideOrderId");
			String oAId = (String) provideDetails.get("provideOrderActionId");
			String ssId = (String) provideDetails.get("provideStepInstanceId");
			// The ids are joined with double underscores, so O1, A2 and S3 give "O1__A2__S3". A
			// missing key shows up as the text null in its position.
			oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.PROVIDE_PART_OF_IVR_MIGRATION, oId + "__" + oAId + "__" + ssId);
		}
	}

}
