/*
 * Extends the base pricing service so that each new charge record also carries equipment amounts
 * and the acquisition charge type, read from the incoming charge info.
 */
package mellano.oms.affiliate.apcore;

import mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.cust.apcore.ApService_PricingImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;

/**
 * Pricing service that also fills the affiliate equipment charge fields.
 */
public class ApService_PricingAffiliate extends ApService_PricingImpl {

	@Override
	public ApChargeInfo createNewChargeInfo(ChargeInfo chargeInfo,
			OmOrderAction orderAction, ErrorCodeHolder oStatus) {
		// The base service must return an ApChargeInfoAffiliate here, otherwise the cast throws a
		// ClassCastException before any field is set.
		ApChargeInfoAffiliate apChargeInfo = (ApChargeInfoAffiliate) super
				.createNewChargeInfo(chargeInfo, orderAction, oStatus);

		// Only equipment charge, equipment tax and acquisition charge type are filled here; the
		// installment and total fields are left as the base creation set them.
		apChargeInfo.setm_equipmentChargeAmount(chargeInfo
				.gettotalEquipmentChargeAmountAsDouble());
		apChargeInfo.setm_equipmentTaxAmount(chargeInfo
				.gettotalEquipmentTaxAmountAsDouble());
		
		apChargeInfo.setm_acquisitionChargeType(chargeInfo
				.getAcquisitionChargeType());
		
		return apChargeInfo;
	}

}
