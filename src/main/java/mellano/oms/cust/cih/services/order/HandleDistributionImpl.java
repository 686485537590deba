package mellano.oms.cust.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cih.services.order.HandleDistribution;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.util.HashMap;
import java.util.List;

/**
 * HandleDistributionImpl 
 *
 * This class is the implementation of the HandleDistribution.
 */
public class HandleDistributionImpl extends HandleDistribution {

    //Logger for the class HandleDistributionImpl.java
    private static final Log _log = LogManagerFactory.get().find(HandleDistributionImpl.class);

    /**
     * This method create a new payers for discount charges ;
     * if the base recurring charge ,on which the discount is applied,
     * is corresponding to different billing account
     * @param orderActionList
     * @param implementedProds
     * @throws InvalidUsageException
     */
    @Override
    public void setDistribution(List<OmOrderAction> orderActionList, 
                                List<ImplementedProduct> implementedProds) throws InvalidUsageException {
        
        _log.error("HandleDistributionImpl.validateAndUpdatePayerForDiscount ");
        // The base distribution runs first; the discount payer adjustment below works on the
        // payers it leaves.
        super.setDistribution(orderActionList, implementedProds);
		
		for(OmOrderAction orderAction : orderActionList) 
		{
			// The map is rebuilt for each order action, so discounts are matched only to main
			// charges in the same order action.
			HashMap<String, ApPayerReference> mapOfMainRCs = new HashMap<String, ApPayerReference>();
			// Only active price plans (APStatusTP.AC) contribute main charges.
			List<ApPricePlanImpl> ppList = orderAction.getAPITEM_RELVal().getAllPricePlans(APStatusTP.AC);
			
			for (ApPricePlanImpl apPricePlan : ppList) 
			{
				List<ApChargeInfoImpl> chargeList = apPricePlan.getChargeInfos();
				for (ApChargeInfoImpl apChargeInfo: chargeList) {
					
					populateMainRCMap(mapOfMainRCs, apChargeInfo);
				}
			}
			
			validateAndUpdatePayerForDiscount(orderAction, mapOfMainRCs);
		}
	}
	
	
	
    /**
     * Adds the payer of a non-cancelled recurring charge with a positive amount
     * to the map, keyed by its additional offer item id.
     * @param mapOfMainRCs
     * @param apChargeInfo
     */
    protected void populateMainRCMap(HashMap<String, ApPayerReference> mapOfMainRCs, ApChargeInfoImpl apChargeInfo){
        
        // Cancelled (CE) and non-recurring charges are skipped. A zero amount counts as neither a
        // main charge nor a discount.
        if (!(APStatusTP.CE.getCode().equals(apChargeInfo.getItemStatusVal().toString())) &&
               apChargeInfo.getChargeTypeVal().equals(ChargeCodeTypeTP.Recurring))
        {
            //Only charges with a positive amount are main charges
            Double actualChargeAmt = apChargeInfo.getActualPriceVal();
            if (actualChargeAmt > 0) 
            {
                String offerItemId = apChargeInfo.getm_additionalOfferItemId();
                // Keyed by additional offer item id, so a later charge with the same id overwrites
                // the earlier payer. A price plan with no assigned payer stores null, which later
                // counts as no main charge.
                mapOfMainRCs.put(offerItemId, getPayer(apChargeInfo));
            }
        }
    
    }
    
    protected void validateAndUpdatePayerForDiscount(OmOrderAction orderAction, HashMap<String, ApPayerReference> mapOfMainRCs) {
        
        List<ApVersion> allVersionsInOA = orderAction.getAP_VERSIONsVal();
		if (allVersionsInOA.size() > 0)
        {
            for (ApVersion ver: allVersionsInOA) 
            {
                //Check if the charge is a discount charge
                if (isDiscountCharge(ver)) 
                {
                    ApChargeInfoImpl discountCharge = (ApChargeInfoImpl) ver;
                    
                    //get the base offer Item Id for the discount offer
                    String baseOfferItemId = discountCharge.getm_baseOfferItemId();
                    ApPayerReference discountPayer = getPayer(discountCharge);
                    //get the main charge corresponding to the base offer Id of discount Charge
                    ApPayerReference mainPayer = mapOfMainRCs.get(baseOfferItemId);
                    if (null != mainPayer) {
                        String discountPPBarId = (null != discountPayer) ? discountPayer.getBanVal() : null;
                        String mainPPBarId = mainPayer.getBanVal();
                        //check if the Ban Id of the pricePlans corresponding to discount is different from the main Pp
                        if (null == discountPPBarId || !(discountPPBarId.equals(mainPPBarId))) 
                        {
                            copyPayer((ApPricePlanImpl) discountCharge.getItemVal(), mainPayer);
                            _log.info("HandleDistributionImpl.validateAndUpdatePayerForDiscount -> Payer created for " + ver.getAPIdVal());
                        }
                    }
                }
            }
        }
    }
    
    // A discount charge is a new, non-cancelled recurring charge with a negative amount
    protected boolean isDiscountCharge(ApVersion ver) { 
        boolean isDiscountCharge = false;
        
        if (ver instanceof ApChargeInfo) {
            ApChargeInfoImpl apChargeInfo = (ApChargeInfoImpl) ver;
            Double actualChargeAmt = apChargeInfo.getActualPriceVal();
            // Mirrors the main-charge test but requires a negative amount and a first version.
            if (!(APStatusTP.CE.getCode().equals(apChargeInfo.getItemStatusVal().toString()))
                && apChargeInfo.getChargeTypeVal().equals(ChargeCodeTypeTP.Recurring) 
                && actualChargeAmt < 0 
                && apChargeInfo.isFirstVersion()) 
            {
                isDiscountCharge = true;
            }
        }
        return isDiscountCharge;
    }
    
    // Creates a payer on the price plan with the same customer, BAN and purpose as the given payer
    protected void copyPayer(ApPricePlanImpl pp, ApPayerReference payer) {
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        // Success is judged only by a non-null return. Payment category and name are then copied
        // from the source payer.
        ApPayerReference newPayer =  pp.createNewPayer(payer.getCustomer(), payer.getBanVal(), 
                       null, payer.getpayingPurposeVal(), oStatus);
        
        if (null != newPayer) {
            newPayer.setpaymentCategory(payer.getpaymentCategory());
            newPayer.setNameVal(payer.getNameVal());
        }
    }
    
    
    // Returns the first payer assigned to the charge's price plan, or null if none
    protected ApPayerReference getPayer(ApChargeInfoImpl charge) {
        
        ApPayerReference payer = null;
        List<ApPayerReference> payerList = ((ApPricePlanImpl) charge.getItemVal()).getAssignedPayers();
        // When several payers are assigned, the first one in the list is used.
        if (payerList.size() > 0 ) {
            payer = payerList.get(0);
        }
        return payer;
    }
}
