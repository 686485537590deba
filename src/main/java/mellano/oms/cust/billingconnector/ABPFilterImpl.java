package mellano.oms.cust.billingconnector;

import mellano.bl3g.datatypes.CRCustomerActivityInfo;
import mellano.bl3g.datatypes.CROfferInfo;
import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.bl3g.datatypes.QCustomerActivityInfo;
import mellano.bl3g.datatypes.QCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.QPProratedRateInfo;
import mellano.bl3g.datatypes.QTaxItemInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.billingconnector.ABPFilter;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.cust.billingconnectorImpl.ABPServicesImpl;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.RootCustomer;
import mellano.oms.omsinterface.TaxInfo;

import java.util.HashMap;
import java.util.Map;

public final class ABPFilterImpl extends ABPFilter
{
    private ABPFilterImpl() {}

    public static void QCETInfoToChargeInfo_DynamicAttributes(ComplexAttributeInfo[] complexAttributes, ChargeInfo chargeInfo) {
        // The standard mapping runs first, so any assignment below overrides it for the same
        // charge attribute.
        ABPFilter.QCETInfoToChargeInfo_DynamicAttributes(complexAttributes, chargeInfo);
        
    	// A null array or null charge gets the standard mapping only.
    	if ((complexAttributes == null) || (chargeInfo == null))return;
    	
    	int complexAttributesNum=complexAttributes.length;
    	
    	for (int i=0;i<complexAttributesNum;i++)
    	{
    		ComplexAttributeInfo complexAttr=complexAttributes[i];
    		if (complexAttr!=null)
    		{
            String name=complexAttr.getAttributeName();
    		// Only the first value of a multi-valued attribute is used.
    		String val=complexAttr.getAttributeValue()[0];
    		// The saving code sets the charge description only when a value is present. The other
    		// setters below pass null through.
    		if (name.equals(ABPServicesImpl.getSavingCode()) && (val != null)){
            	chargeInfo.setchargeDescription(val);
            }
            if ("Alternative charge code description".equals(name))
            	chargeInfo.setalternativeChargeDesc(val);
            if ("Immediate payment required".equals(name))
            	chargeInfo.setimmediatePaymentRequired(val);
            if ("Paid from balance".equals(name))
            	chargeInfo.setpaidFromBalance(val);
            if ("Total subsidies".equals(name))
                chargeInfo.setsubsidy(val);
            if ("Installment sequence".equals(name))
                chargeInfo.setinstallmentSequenceNum(val);
            if("Total equipment amount".equals(name))
            {
            	// A non-numeric value throws NumberFormatException and ends the loop, so the
            	// remaining attributes are not mapped.
            	Double value = Double.valueOf(val);
            	chargeInfo.settotalEquipmentChargeAmountAsDouble(value);
	    	}
            if("Total tax amount".equals(name))
            {
            	Double value = Double.valueOf(val);
            	chargeInfo.settotalEquipmentTaxAmountAsDouble(value);
            }
            // The plain ifs above and this else-if chain are checked separately, so one name can
            // match one of each.
            if(name.equals("Number of installments")){
            	chargeInfo.setnumberOfInstallments(val);
            }
            else if(name.equals("Installment interest")){
            	chargeInfo.setinstallmentInterest(val);
            }
            else if(name.equals("Installment interest tax")){
            	chargeInfo.setInstallmentInterestTax(val);
            }
            else if(name.equals("Immediate payment ind")){
            	chargeInfo.setimmediatePaymentDone(val);
            }
            else if(name.equals("Offer rank")){
            	chargeInfo.setofferRank(val);
            }
            else if(name.equals("Total portions of RC")){
            	chargeInfo.settotalRCAfterDiscountAsDouble(Double.parseDouble(val));
            }
            else if(name.equals("Acquisition charge type")){
            	chargeInfo.setAcquisitionChargeType(val);
            }
            else if(name.equals("Additional offer item ID")){
            	chargeInfo.setadditionalOfferItemId(val);
            }
            else if(name.equals("Base offer ID")){
            	chargeInfo.setbaseOfferId(val);
            }
            else if(name.equals("Base offer instance ID")){
            	chargeInfo.setbaseOfferInstanceId(val);
            }
            else if(name.equals("Base offer item ID")){
            	chargeInfo.setbaseOfferItemId(val);
            }      
            // The hook is called for every non-null attribute after the built-in mappings, so it
            // can override them or map extra names.
            ABPFilterHelper.getInstance().performAdditionalMappingFromDynamicAttributesToChargeInfo(name, val, chargeInfo);
    	}
    	}
    	
    }//method end
    
    /**
     * Method that maps from {@link QPProratedRateInfo} to {@link ChargeInfo} attributes.
     * @param proratedRateInfo contains proratedRate
     * @param chargeInfo charge
     */
    public static void QPExternalRecordInfo_ProratedRateInfo_ChargeInfo(QPProratedRateInfo proratedRateInfo, ChargeInfo chargeInfo)    
    {
	    if (proratedRateInfo != null)
	    {
   		    boolean isProratedRateNull = proratedRateInfo.isProratedRateNull();
   		    // The prorated price is copied only when the source marks it as present. Otherwise the
   		    // charge keeps its previous value.
   		    if (!isProratedRateNull)
			{
				chargeInfo.setproratedPriceAsDouble(proratedRateInfo.getProratedRate());
			}
	    }
    }//end of method
    
    /**
	 * Maps PricePlan's effective and expiration dates to CROfferInfo's effective and expiration dates.
	 * @param pricePlan
	 * @param cROfferInfo
	 */
	public static void pricePlanToEffectiveAndExpirationDate(PricePlan pricePlan, CROfferInfo cROfferInfo){
		// A missing date is marked unassigned explicitly rather than being left unset on the
		// offer.
		if ( pricePlan.geteffectiveDate() != null)
			cROfferInfo.setOfferEffectiveDate(pricePlan.geteffectiveDateAsDate());
		else
			cROfferInfo.setOfferEffectiveDateUnAssigned();
			
		if (pricePlan.getexpirationDate() != null)
			cROfferInfo.setOfferExpirationDate(pricePlan.getexpirationDateAsDate());
		else
			cROfferInfo.setOfferExpirationDateUnAssigned();

	}//end of method
	
		/**
	 * Get the reason code from OrderAction. If not specified or not valid, get it from the default meta data
	 * Meaning - If the reason code specified in the OrderAction is valid in the action reason meta data, use it.
	 * Otherwise, use the default reason as defined by the mapping order action type to default action reason meta data
	 * @param orderAction
	 * @param activity
	 */
	public static void OrderActionToCRCustomerActivityInfo_activityreasonCode(OrderAction orderAction, CRCustomerActivityInfo activity){

		// The order action's own reason is used only when it is non-empty and valid for the order
		// action type.
		if ((!ActivityServicesImpl.isStringNullOrEmpty(orderAction.getreason())) && (OmOrderActionReasonImpl.isValidReasonCodeAndActionTypeCombination(
					orderAction.getreason(), orderAction.getorderActionType())))
		{
			activity.setActivityReasonCode(orderAction.getreason());
		}
		else
		{ //Get the default activity reason code for action type
			ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(orderAction.getorderActionType());
			String defaultReason = ((ActivityServicesImpl)ActivityServicesImpl.getInstance())
				.getDefaultActionReasonID(actionType);
				
            // When the metadata gives no default for the action type, the hook supplies the last
            // fallback.
            if (ActivityServicesImpl.isStringNullOrEmpty(defaultReason))
	        	defaultReason = ABPHooks.getDefaultActivityReasonCode(orderAction);
			activity.setActivityReasonCode(defaultReason);
		}
	}
	
	/**
	 * Get the reason code from OrderAction. If not specified or not valid, get it from the default meta data
	 * Meaning - If the reason code specified in the OrderAction is valid in the action reason meta data, use it.
	 * Otherwise, use the default reason as defined by the mapping order action type to default action reason meta data
	 * @param orderAction
	 * @param activity
	 */
	public static void OrderActionToQCustomerActivityInfo_activityreasonCode(OrderAction orderAction, QCustomerActivityInfo activity){

		// The rule here is the same as for the CR activity: use the valid own reason, else the
		// metadata default, else the hook.
		if ((!ActivityServicesImpl.isStringNullOrEmpty(orderAction.getreason())) && (OmOrderActionReasonImpl.isValidReasonCodeAndActionTypeCombination(
				orderAction.getreason(), orderAction.getorderActionType())))
		{
			activity.setActivityReasonCode(orderAction.getreason());
		}
		else
		{ //Get the default activity reason code for action type
			ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(orderAction.getorderActionType());
			String defaultReason = ((ActivityServicesImpl)ActivityServicesImpl.getInstance())
				.getDefaultActionReasonID(actionType);
				
	        if (ActivityServicesImpl.isStringNullOrEmpty(defaultReason))
	        	defaultReason = ABPHooks.getDefaultActivityReasonCode(orderAction);
			activity.setActivityReasonCode(defaultReason);
		}
	}

	/**
	 * Maps the base rate taxes to TaxInfo objects, then matches each prorated rate tax by tax type, tax code,
	 * exemption type and tax authority to set its prorated tax amount, and assigns the result to the
	 * charge's TaxInfo collection.
	 * 
	 * @param qTaxItemInfo_BaseRateInfo
	 * @param qTaxItemInfo_ProratedRateInfo
	 * @param chargeInfo
	 * @throws DataMapException
	 */
	public static void QTaxInfoFromBaseRateAndProratedRateToTaxInfoInChargeInfo(QTaxItemInfo[] qTaxItemInfo_BaseRateInfo,
            QTaxItemInfo[] qTaxItemInfo_ProratedRateInfo, ChargeInfo chargeInfo) throws DataMapException
    {
        if (qTaxItemInfo_BaseRateInfo == null) return;
        // Keys have the form type_code_exemption_authority. For example, type "T", code "C1",
        // exemption 'N' and authority "A" give "T_C1_N_A".
        Map<String, TaxInfo> key_taxInfos = new HashMap<String, TaxInfo>();
        
        for (QTaxItemInfo baseRateTaxInfo : qTaxItemInfo_BaseRateInfo)
        {
            TaxInfo taxInfo = new TaxInfo();
            Utils.mapExternalDataMap(ABPServices.getInstance().getABPDataMap("TaxInfo_QTaxItemInfo"), baseRateTaxInfo, taxInfo, Direction.intermediateToBizCN);
            String key = taxInfo.gettaxType() + "_" + taxInfo.gettaxCode() + "_" + taxInfo.getexemptionType() + "_"
                    + taxInfo.gettaxAuthority();
            // When two base-rate taxes share a key, the later one replaces the earlier one.
            key_taxInfos.put(key, taxInfo);
        }
        if (qTaxItemInfo_ProratedRateInfo != null)
        {
            for (QTaxItemInfo proratedRateTaxInfo : qTaxItemInfo_ProratedRateInfo)
            {
                // The exemption type is cast to char so that this key is rendered the same way as
                // the key built from TaxInfo above.
                String key = proratedRateTaxInfo.getTaxType() + "_" + proratedRateTaxInfo.getTaxCode() + "_"
                        + (char) proratedRateTaxInfo.getExemptionType() + "_"
                        + proratedRateTaxInfo.getTaxAuthority();
                TaxInfo taxInfo = key_taxInfos.get(key);
                if (taxInfo != null)
                    taxInfo.setproratedTaxAmount(String.valueOf(proratedRateTaxInfo.getTaxAmount()));
            }
        }
        TypedCollection taxInfos = new TypedList(TaxInfo.class);
        // The charge's taxes follow HashMap iteration order, not the input order.
        taxInfos.addAll(key_taxInfos.values());
        chargeInfo.setTaxInfo(taxInfos);
    }
	
	/**
	 * For customer with prepaid this method sets the Customer global ID Unassigned
	 */
	public static void customerToCustomerIdForQuotation(Customer customer,
            QCustomerGlobalParamsInfo qCustomerGlobalParamsInfo)
    {
        // The billing customer ID is sent only for customers that are not anonymous, not prepaid
        // anonymous, and not of type "PRE". All others are sent unassigned.
        if (customer.getanonymousIndicatorAsInt() == 0 && !customer.getprepaidAnonymousAsBoolean()
                && !"PRE".equals(customer.getcustomerType()))
        {
            qCustomerGlobalParamsInfo.setCustomerId(customerToCustomerID(customer));
        }
        else
        {
            qCustomerGlobalParamsInfo.setCustomerIdUnAssigned();
        }
    }
	
	
	/**
	 *Mapping Customer ID to Billing customer ID 
	 */
	private static int customerToCustomerID(Customer customer) {
		RootCustomer rootCustomer = customer.getRootCustomer();
		// When the customer sits under a different root customer, the root's ID is used as the
		// billing customer ID. Integer.parseInt throws NumberFormatException for a non-numeric ID.
		if(rootCustomer != null && !customer.getID().equals(rootCustomer.getID()))
			return Integer.parseInt(rootCustomer.getID());
		else
			return Integer.parseInt(customer.getID());
	}
}
