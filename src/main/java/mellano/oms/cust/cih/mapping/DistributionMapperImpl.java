/*
 * Extends the base distribution mapper so that payment IDs travel in both directions between the
 * internal OrderActionChargesDistribution and the outbound OrderActionDistribution. It also adds
 * recurring-charge months and sequence, read from dynamic attributes on the order action, to the
 * implemented pricing. It sets the immediate-payment flags on one-time charges, both per charge
 * and at order-action level. Each override calls the base method first and then changes the object
 * it produced, so the base mapping stays in place. The only shared state is the static logger.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.infra.domains.ImmediatePaymentImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.OrderActionChargesDistributionImpl;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.phd.cih.mapping.DistributionMapperPHD;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DistributionMapperImpl extends DistributionMapperPHD {
    
	private static final Log _log = LogManagerFactory.get().find(DistributionMapperImpl.class); 
	/**
    *
    * @see
    * mellano.oms.phd.cih.mapping.DistributionMapperPHD#updateOADistribution
    */
    protected void updateOADistribution(OrderActionChargesDistribution oacd,
                                        OrderActionDistribution oaDist) {
    	_log.debug("===> Enter DistributionMapperImpl ==>  updateOADistribution");
        // The base update runs first and the payment IDs are then copied over. The cast requires
        // oacd to be an OrderActionChargesDistributionImpl; any other subtype throws
        // ClassCastException.
        super.updateOADistribution(oacd, oaDist);
        ((OrderActionChargesDistributionImpl)oacd).setPaymentIds(oaDist.getPaymentIDX1());
        _log.debug("<=== Exit DistributionMapperImpl ==>  updateOADistribution");
    }
    
    /**
    *
    * @see
    * mellano.oms.phd.cih.mapping.DistributionMapperPHD#createOrderActionDistribution
    */
    protected  OrderActionDistribution createOrderActionDistribution(OrderActionChargesDistribution oacd) {
    	_log.debug("===> Enter DistributionMapperImpl ==>  createOrderActionDistribution");
        // The reverse direction of updateOADistribution. The distribution built by the base method
        // gets the payment IDs held on the internal impl, which must be an
        // OrderActionChargesDistributionImpl.
        OrderActionDistribution oad = super.createOrderActionDistribution(oacd);
        oad.setPaymentIDX1(((OrderActionChargesDistributionImpl)oacd).getPaymentIds());
        _log.debug("<=== Exit DistributionMapperImpl ==>  createOrderActionDistribution");
        return oad ;
    }
    
    /**
    *
    * @see
    * mellano.oms.phd.cih.mapping.DistributionMapperPHD#createImplementedPricing
    */
    protected ImplementedPricingReference createImplementedPricing(BillingChargeDistribution bcd) {
    	_log.debug("===> Enter DistributionMapperImpl ==>  createImplementedPricing");
        ImplementedPricingReference impp = super.createImplementedPricing(bcd);
        // The dynamic attributes are read from the order action behind the billing distribution,
        // which must be an OmOrderActionImpl for this cast to succeed.
        OmOrderActionImpl oa = (OmOrderActionImpl)bcd.getOrderActionChargesDistribution().getOrderAction();
        DynOrderingAtr numberOfMonthsAtr =
            oa.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
        // If the attribute is absent or its value is null, the months field is left unset. A value
        // such as "3" becomes 3. A non-numeric value makes parseInt throw NumberFormatException,
        // which ends the whole pricing mapping.
        if (numberOfMonthsAtr != null) {
            String numOfMonthsString =
                (String)numberOfMonthsAtr.getDynAtrVal();
            if (numOfMonthsString != null) {
                impp.setRcMonthsInAdvanceX9(Integer.parseInt(numOfMonthsString));
            }
        }

        DynOrderingAtr sequenceAtr =
            oa.getDynAtrByName(OmDYNAtrNameImplTP.SEQUENCE);
        if (sequenceAtr != null) {
            // The sequence is copied as a raw string, so a present attribute with a null value
            // sets a null sequence.
            String sequenceString = (String)sequenceAtr.getDynAtrVal();
            impp.setRcSequenceX9(sequenceString);
        }
        
        // populate immediate payment flag based on amount and requested flag
        if (impp.getQuoteCustomerOffer() != null && impp.getQuoteCustomerOffer().getOneTimeChargeList() != null &&
        		impp.getQuoteCustomerOffer().getOneTimeChargeList().length != 0){
        	
        	// Each one-time charge is rewritten in place, so every element ends with one of three
        	// codes. For example, amount 10.0 with flag "y" gives YES, amount 0 with flag "Y"
        	// gives NO, flag "v" gives NEVER at any amount, and a null flag gives NO.
        	for(int i = 0; i < impp.getQuoteCustomerOffer().getOneTimeChargeList().length; i++){
        		
        		// The comparison ignores case. A nonzero amount is needed for YES, so a requested
        		// but zero-amount charge falls through to the later branches.
        		if (impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].getAmount().doubleValue() != 0 && null != impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].getImmediatePaymentRequiredX2() 
        				&& "Y".equalsIgnoreCase(impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].getImmediatePaymentRequiredX2())){
            		
        			impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].setImmediatePaymentRequiredX2(ImmediatePaymentImplTP.YES.getCode());
        			_log.debug("===> Enter DistributionMapperImpl ==>  createImplementedPricing : OC immediate payment set to YES");
            	}
        		else if(null != impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].getImmediatePaymentRequiredX2() && "V".equalsIgnoreCase(impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].getImmediatePaymentRequiredX2())){
        			
        			impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].setImmediatePaymentRequiredX2(ImmediatePaymentImplTP.NEVER.getCode());
        			_log.debug("===> Enter DistributionMapperImpl ==>  createImplementedPricing : OC immediate payment set to Never");
          	 	}	
        		
        		else{
        			// Reached for a null flag, for any value other than Y or V, and for a Y flag
        			// on a zero amount.
        			impp.getQuoteCustomerOffer().getOneTimeChargeList()[i].setImmediatePaymentRequiredX2(ImmediatePaymentImplTP.NO.getCode());
            		_log.debug("===> Enter DistributionMapperImpl ==>  v : OC immediate payment set to NO");
        			
        		}
            	
        	}
        }
        _log.debug("<=== Exit DistributionMapperImpl ==>  createImplementedPricing");
        return impp;
        }
    /**
    *
    * @see
    * mellano.oms.phd.cih.mapping.DistributionMapperPHD#createOneTimeDetails
    */
    protected void createOneTimeDetails(OrderActionChargesDistribution oacd, OrderActionDistribution oaDist)
    {
        // The base one-time details are built first. The order-level flag is then written onto
        // oaDist's one-time charge distribution, when that distribution exists.
        super.createOneTimeDetails(oacd, oaDist);
        // Without an all-OCs billing distribution, oaDist keeps whatever the base method left.
        BillingChargeDistribution bcd = oacd.getAllOCs();
        if (bcd != null)
        {
            Set chargeInfoSet = null;
            // Declared outside both loops, so one qualifying charge info on any related item keeps
            // the flag at Yes for the rest of every item.
            boolean immediatePaymentFound = false;
            List<? extends ApItem> relatedItemsList = bcd.getRelatedItems();
            for (ApItem apItem_loc : relatedItemsList)
            {
                // Items with a null charge-info set are skipped. If no charge info is seen at all,
                // the flag is never written.
                chargeInfoSet = apItem_loc.getChargeInfos();
                if(chargeInfoSet != null)
                {
                    
                    ApChargeInfoImpl apChargeInfo = null;
                    Iterator chargeInfoIt_loc = chargeInfoSet.iterator();
                    while (chargeInfoIt_loc.hasNext())
                    {
                        apChargeInfo = (ApChargeInfoImpl)chargeInfoIt_loc.next();
                        // Unlike createImplementedPricing, this check is case-sensitive and uses
                        // the actual price. A lowercase "y" therefore counts as not requested. For
                        // example, infos in the order [N], [Y, 5.0] write No and then Yes.
                        if (apChargeInfo != null && apChargeInfo.getm_immediatePaymentRequired() != null && 
                        		"Y".equals(apChargeInfo.getm_immediatePaymentRequired()) && apChargeInfo.getactualPrice().doubleValue() != 0)
                        {
                            // Every charge info writes the same flag; once one charge info sets it
                            // to Yes, later ones do not reset it to No.
                            immediatePaymentFound = true;
                            NonPricePlanOneTimeCharges nonPPOneTimeCharges = oaDist.getOneTimeChargeDistribution();
                            if (nonPPOneTimeCharges != null)
                                nonPPOneTimeCharges.setImmediatePaymentRequiredX9("Yes");
                        }
                        else
                        {
                            NonPricePlanOneTimeCharges nonPPOneTimeCharges = oaDist.getOneTimeChargeDistribution();
                            if (nonPPOneTimeCharges != null && !immediatePaymentFound)
                                nonPPOneTimeCharges.setImmediatePaymentRequiredX9("No");
                            
                        }
                    }
                
                }
            }
        }
    }
}
