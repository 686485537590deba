/*
 * Before the inherited validation of implemented offers runs, gathers order context from the
 * current activity and publishes it under fixed keys in the shared general storage map returned by
 * CustomerProxyOsImpl. Three of the values are also copied onto the customer when it is an
 * MlCustomerPHDImpl. The four setters run in a fixed order inside executeImpl, and only when an
 * activity is present. The parent validation runs afterwards in every case, so it and later
 * readers of the map can see prime TV eligibility, the current order ID, credit check data, order
 * action type and installation address ID.
 */
package mellano.oms.cust.cih.mapping.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.mapping.npc.ValidateImplementedOffers;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.services.oms.lib.CaptureAccDataFromCreditCheck;

import java.util.Map;

public class ValidateImplementedOffersImpl extends ValidateImplementedOffers {

	/**
	 * Class log
	 */
	private static Log _log = LogManagerFactory.get().find(ValidateImplementedOffersImpl.class);

	@Override
	protected ErrorCode executeImpl() {
		// Without an activity none of the context is written, and the parent runs on whatever the
		// map already holds.
		if (activity != null) {
			setIsPrimeTVOfferEligible();
			setOrderId();
			setOrderActionType();
			setInstallationAddressIDOnCustomer();
		}
		ErrorCode status = super.executeImpl();
		return status;
	}

	/**
	 *
	 * We set the field isPrimeTVOfferEligible on the "generalStorage" Map.
	 * In addition, we set the field "isPrimeTVOfferEligible" on MLCustomerPHD.
	 *
	 * @see MlCustomerPHDImpl
	 */
	protected void setIsPrimeTVOfferEligible() {
		OmOrderAction orderAction = this.activity.getorderActionRef();
		String addressId = orderAction.getAPITEM_RELVal().getinstallationAddressId();
		// Eligibility is worked out from the order action's installation address ID, its customer
		// ID and its AP item, then stored as a Boolean under "isPrimeTVOfferEligible".
		boolean isPrimeTVOfferEligible = AlignmentCriteraForSTB.isPrimeTVOfferEligible(addressId,
				orderAction.getCustomerIdVal(), (ApTechImpl) orderAction.getAPITEM_RELVal());

		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		generalStorage.put("isPrimeTVOfferEligible", Boolean.valueOf(isPrimeTVOfferEligible));

		// Only an MlCustomerPHDImpl customer receives the flag; other customer types see it only
		// through the map.
		if ((this.mlCustomer != null) && ((this.mlCustomer instanceof MlCustomerPHDImpl))) {
			MlCustomerPHDImpl mlCustomerPhdImpl = (MlCustomerPHDImpl) this.mlCustomer;
			mlCustomerPhdImpl.setPrimeTVOfferEligible(isPrimeTVOfferEligible);
		}
	}

	protected void setOrderId() {
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		String orderID = this.activity.getorderId();

		CaptureAccDataFromCreditCheck captureAccDataFromCreditCheck = (CaptureAccDataFromCreditCheck) Factory
				.CreateAnon(CaptureAccDataFromCreditCheck.class);

		String externalOrderId = activity.getOrderAction().getorder().getextReferenceNum();

		// Credit data is captured only when the order carries a non-empty external reference
		// number and a credit evaluation exists for the customer. Otherwise any CHECK_CREDIT_INFO
		// entry already in the map is left as it was.
		if (!Utils.isNullOrEmpty(externalOrderId)) {
			CreditCheckInfo ceInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(activity
					.getCustomer().getcustomerId());

			if (null != ceInfo) {
				captureAccDataFromCreditCheck.setAcquisitionTypeX9(ceInfo.getm_AcquisitionType());
				captureAccDataFromCreditCheck.setCreditGamaX9(ceInfo.getm_Gama());
				captureAccDataFromCreditCheck.setCreditPlanTypeX9(ceInfo.getm_PlanType());
				captureAccDataFromCreditCheck.setCreditPurchaseLimitX9(ceInfo.getm_PurchaseLimit());
				captureAccDataFromCreditCheck.setCreditScoreX9(ceInfo.getm_CreditScore());
				captureAccDataFromCreditCheck.setTotalNumberOfLinesX9(ceInfo.getm_TotalNumberOfLines());
				generalStorage.put("CHECK_CREDIT_INFO", captureAccDataFromCreditCheck);
			}
		}
		// The order ID is stored in every case, even when no credit data was found.
		generalStorage.put("CURRENT_ORDER_ID", orderID);

		if ((this.mlCustomer != null) && ((this.mlCustomer instanceof MlCustomerPHDImpl))) {
			MlCustomerPHDImpl mlCustomerPhdImpl = (MlCustomerPHDImpl) this.mlCustomer;
			mlCustomerPhdImpl.setCurrentOrderIDForEligibility(orderID);
		}
	}

	protected void setOrderActionType() {
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		OmOrderAction omOrderAction = this.activity.getorderActionRef();
		// The order type code, not its display text, is what goes into OA_TYPE and onto the
		// customer.
		String orderAction = omOrderAction.getOrderTypeNameVal().getCode();
		generalStorage.put("OA_TYPE", orderAction);

		if ((this.mlCustomer != null) && ((this.mlCustomer instanceof MlCustomerPHDImpl))) {
			MlCustomerPHDImpl mlCustomerPhdImpl = (MlCustomerPHDImpl) this.mlCustomer;
			mlCustomerPhdImpl.setCurrentOATypeForEligibility(orderAction);
		}
	}

	private void setInstallationAddressIDOnCustomer() {
		Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
		OmOrderAction orderAction = this.activity.getorderActionRef();
		// When the order action or its AP item is missing, nothing is stored and only a log line
		// is written. The address ID is never copied onto the customer.
		if (null != orderAction && null != orderAction.getAPITEM_RELVal()) {
			generalStorage.put("InstallationAddressId", orderAction.getAPITEM_RELVal()
					.getInstallationAddressIdVal());
			_log.info("ValidateImplementedOffersImpl::setInstallationAddressIDOnCustomer InstallationAddressID ==>"
					+ orderAction.getAPITEM_RELVal().getInstallationAddressIdVal());
		} else

		{
			_log.info("ValidateImplementedOffersImpl::setInstallationAddressIDOnCustomer ==> OrderAction / Ap_Item is Null");
		}
	}

}
