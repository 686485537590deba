package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.MappingContext;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.CpdBoDetails;
import mellano.oms.cust.aif.consumer.CrossProductDiscount;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ProductTransformationRequest;
import mellano.oms.osmediation.InterfaceMappingContext;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDescription;
import mellano.oms.pc.PcPricePlan;

import com.mellano.cih.services.orderingactivities.lib.CustomerDiscounts;
import com.mellano.cih.services.orderingactivities.lib.Discount;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

/**
 * <p>
 * Title: GenerateDocumentContractRequest
 * </p>
 * <p>
 * Description: This class is used to build the request for the
 * DocumentContract Web Service.
 * </p>
 */
public class GenerateDocumentContractRequest
{

    private CrossProductDiscount[] crossProductDiscounts;

    public CrossProductDiscount[] getCrossProductDiscounts() {
        return crossProductDiscounts;
    }

    public void setCrossProductDiscounts(CrossProductDiscount[] crossProductDiscounts) {
        this.crossProductDiscounts = crossProductDiscounts;
    }

    private ProductTransformationRequest mProductTransformationRequest;
    private OmOrder mOrder;
    private OmOrderAction mOrderAction;
    private String mAffiliate;
    private String mMarket;
    
    public ProductTransformationRequest getProductTransformationRequest()
    {
        return mProductTransformationRequest;
    }

    public void setProductTransformationRequest(ProductTransformationRequest productTransformationRequest)
    {
        this.mProductTransformationRequest = productTransformationRequest;
    }

    public void setAffiliate(String affiliate)
    {
        mAffiliate = affiliate;
    }
    public String getAffiliate()
    {
        return mAffiliate;
    }
    public void setMarket(String market)
    {
        mMarket = market;
    }
    public String getMarket()
    {
        return mMarket;
    }

    public OmOrderAction getOrderAction()
    {
        return mOrderAction;
    }
    public void setOrderAction(OmOrderAction val)
    {
        mOrderAction = val;
    }

    /**
     * Stores the order of the first order action together with the affiliate
     * and market codes. Invoked if the request is to be built for the whole
     * Order.
     * 
     * @param oActions
     * 
     */
    public void init(ArrayList<OmOrderAction> oActions)
    {
        // The list must not be empty, since only the first action's order is kept. All actions are
        // assumed to share that order.
        mOrder = oActions.get(0).getorder();
        setAffiliate( ActivityServicesImpl.getInst().getAffiliateCode());
        setMarket( ActivityServicesImpl.getInst().getAffiliateMarketCode());
    }

    /**
     * Stores the order action together with the affiliate and market codes.
     * Invoked if the request is to be built for a single Order action.
     * 
     * @param iOrderAction
     * 
     */
    public void init(OmOrderAction iOrderAction)
    {
        mOrderAction = iOrderAction;
        setAffiliate( ActivityServicesImpl.getInst().getAffiliateCode());
        setMarket( ActivityServicesImpl.getInst().getAffiliateMarketCode());
    }

    /**
     * This method is responsible to build the ProductTransformationRequest
     * association in the object. The OM Order is mapped to the
     * ProductTransformationRequest.
     * 
     * @return status:: success/failure
     */
    public ErrorCode mapProductTransformation()
    {
        ErrorCode status = ErrorCode.successCN;
        mProductTransformationRequest = new ProductTransformationRequest();
        XmlDataStoreManager oldcontext = null;
        try
        {
            // The session's current XML mapping context is saved here and put back after mapping.
            // The data map must run under a context whose interface name matches the map name.
            oldcontext =(XmlDataStoreManager)(Object)IlSession.getSession().getXmlMappingContext();
            InterfaceMappingContext context = new InterfaceMappingContext();
            context.setInterfaceName("OmOrderImpl_ProductTransformationRequest");
            IlSession.getSession().setMappingContext(context);
            DataMap dm = DataMap.find("OmOrderImpl_ProductTransformationRequest");
            // mOrder is set only by init(ArrayList), so that overload must be called before this
            // method.
            dm.mapAllNoChecks((OmOrderImpl) mOrder, mProductTransformationRequest, Direction.bizToIntermediateCN);
        } catch (DataMapException dataMapException)
       {
            // On a mapping failure, message 3009 is pushed to the session stack and the error code
            // is returned. The request object stays as newly created.
            IlMessage msg = new IlMessage(3009,dataMapException,true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        finally{
        	IlSession.getSession().setXmlMappingContext((MappingContext)(Object)oldcontext);
        }
        return status;
    }

    /**
     * The ProductTransformation and it's dependent sub objects are mapped and
     * set in the object. Invoked if the request is to be built for a single
     * Order action.
     * 
     * @return status:: success/failure
     */
    public ErrorCode mapSingleOrderActionToProductTransformationRequest( )
    {
        ErrorCode status = ErrorCode.successCN;

        mProductTransformationRequest = new ProductTransformationRequest();
        XmlDataStoreManager oldcontext = null;
        try
        {

            // Captured outside the try so that the finally block can restore it whether or not
            // mapping fails.
            oldcontext =(XmlDataStoreManager)(Object)IlSession.getSession().getXmlMappingContext();
            InterfaceMappingContext context = new InterfaceMappingContext();
            context.setInterfaceName("xmlProductTransformationRequestOmOrderActionImpl");
            IlSession.getSession().setMappingContext(context);
            DataMap dm = DataMap.find("xmlProductTransformationRequestOmOrderActionImpl");
            // mOrderAction is set by init(OmOrderAction) or setOrderAction, and must be an
            // OmOrderActionImpl.
            dm.mapAllNoChecks((OmOrderActionImpl) mOrderAction, mProductTransformationRequest, Direction.bizToIntermediateCN);
            IlSession.getSession().setXmlMappingContext((MappingContext)(Object)oldcontext);

        } catch (DataMapException dataMapException)
        {
            IlMessage msg = new IlMessage(3009,dataMapException,true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        finally{
        	IlSession.getSession().setXmlMappingContext((MappingContext)(Object)oldcontext);
        }
        return status;
        
    }
    
	/**
	 * This method prepares the CPD objects and populates them into the array which is 
	 * part of the GenerateDocumentContractRequest object.
	 * @param customerDiscounts object with list of all the Discounts 
	 * @return status:: success/failure
	 */
	public ErrorCode mapCrossProductDiscount(CustomerDiscounts customerDiscounts) {

		ErrorCode status = ErrorCode.successCN;
		try {

			// Discounts are grouped by subscription ID, and each subscription becomes one
			// CrossProductDiscount.
			HashMap<String, List<CpdBoDetails>> subscriptionIDToCpdBoDetailsListMap = new HashMap<String, List<CpdBoDetails>>();
			HashMap<String, String> subscriptionIDToDiscountAPIDMap = new HashMap<String, String>();

			// A null argument yields an empty array, not null.
			if (null != customerDiscounts) {

				for (Discount discount : getEligibleCPDsToIncludeInRequest(customerDiscounts)) {

					String subscriptionID = discount.getProductServiceID();
					CpdBoDetails discountBoDetails = this.prepareCpdBoDetailsForDiscount(discount);

					// A list is created on the first discount for a subscription, and later
					// discounts for it are appended.
					List<CpdBoDetails> cpdBoList = subscriptionIDToCpdBoDetailsListMap.get(subscriptionID);
					if (cpdBoList == null) {
						cpdBoList = new ArrayList<CpdBoDetails>();
					}

					cpdBoList.add(discountBoDetails);
					subscriptionIDToCpdBoDetailsListMap.put(subscriptionID,	cpdBoList);

					// Only one AP ID and offer ID pair is kept per subscription. The last discount
					// seen overwrites earlier ones, so section order in
					// getEligibleCPDsToIncludeInRequest decides which pair wins.
					StringBuilder apIdAndOfferId = new StringBuilder();
					apIdAndOfferId.append(discount.getAssignedProductID());
					apIdAndOfferId.append(";");
					apIdAndOfferId.append(discount.getAssignedOfferID());
					subscriptionIDToDiscountAPIDMap.put(subscriptionID,	apIdAndOfferId.toString());
				}
			}

			// transforming the hash map into an array
			this.setCrossProductDiscounts(prepareCrossProductDiscounts(subscriptionIDToCpdBoDetailsListMap,	subscriptionIDToDiscountAPIDMap));

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		return status;
	}
   
	/**
	 * Method creates the object to be added to GenerateDocumentRequest.
	 * @param subscriptionIdToCpdBoDetailsListMap
	 * @param subscriptionIDToDiscountAPIDMap
	 * @return array of CrossProductDiscount, one per subscription
	 */
	private CrossProductDiscount[] prepareCrossProductDiscounts(HashMap<String, List<CpdBoDetails>> subscriptionIdToCpdBoDetailsListMap,
			HashMap<String, String> subscriptionIDToDiscountAPIDMap) {

		List<CrossProductDiscount> crossProductDiscountsList = new ArrayList<CrossProductDiscount>();

		Set<String> subscriptionIDs = subscriptionIdToCpdBoDetailsListMap.keySet();
		// HashMap iteration order is unspecified, so the order of subscriptions in the resulting
		// array is not stable.
		for (String subscriptionID : subscriptionIDs) {
			CrossProductDiscount crossProductDiscount = new CrossProductDiscount();

			String discountAPIdAndOfferId = subscriptionIDToDiscountAPIDMap.get(subscriptionID);

			// Index 0 is the AP ID and index 1 is the offer ID, matching the order in which
			// mapCrossProductDiscount joins them with ";".
			String[] apIdAndOfferId = discountAPIdAndOfferId.split(";");
			String discountApId = apIdAndOfferId[0];
			String discountOfferId = apIdAndOfferId[1];

			crossProductDiscount.setSubscriptionID(subscriptionID);

			// Both values are dynamic properties of the discount's offer, looked up by exact
			// property name.
			String additionalIndicator = EPCDependentServices.getInstance().getDynamicPropOfOffer(discountOfferId, "Additional Indicator");
			String planType = EPCDependentServices.getInstance().getDynamicPropOfOffer(discountOfferId,"Plan Type");

			crossProductDiscount.setAdditionalIndicator(additionalIndicator);
			crossProductDiscount.setPlanType(planType);

			// Get the discount service type on the main subscription on the
			// active plan apId
			OmOrderActionImpl orderAction = (OmOrderActionImpl) ApControllerImpl.getApItemFromApId(discountApId).getOrderAction();
			// Without an order action, the service type and base plan fields stay unset, but the
			// subscription is still reported.
			if (orderAction != null) {
				crossProductDiscount.setServiceType(orderAction.getServiceType());
				populateBasePlanDetails(crossProductDiscount, orderAction);
			}

			List<CpdBoDetails> cpdBoDetailsList = subscriptionIdToCpdBoDetailsListMap.get(subscriptionID);
			crossProductDiscount.setCpdBoDetails(cpdBoDetailsList.toArray(new CpdBoDetails[cpdBoDetailsList.size()]));

			crossProductDiscountsList.add(crossProductDiscount);

		}

		return crossProductDiscountsList.toArray(new CrossProductDiscount[crossProductDiscountsList.size()]);

	}

	/**
	 * Method is responsible to populate the base plan details to GenerateDocumentRequest.
	 * 
	 * @param crossProductDiscount
	 * @param orderAction
	 */
	private void populateBasePlanDetails(CrossProductDiscount crossProductDiscount, OmOrderActionImpl orderAction) {

		// get the attached CPD base plan information
		ApPricePlanImpl apPricePlanImpl = ActivityServicesImpl.getInst().getBaseApPricePlan(orderAction);

		if (apPricePlanImpl != null) {

			crossProductDiscount.setBasePlanID(apPricePlanImpl.getCatalogItem().getcId());
			// Takes the first catalog description, so the base plan's catalog item must have at
			// least one.
			crossProductDiscount.setBasePlanDescription(((PcDescription) apPricePlanImpl.getCatalogItem().getDESCRIPTIONsVal().get(0)).getDescriptionTextVal());

			List<ApChargeInfoAffiliate> chargeList = apPricePlanImpl.getChargeInfos();

			Double totalRC = 0.0;
			for (ApChargeInfoAffiliate chargeInfo : chargeList) {

				// Only recurring charges count, and charges in CE status and null entries are
				// skipped. For example, active recurring charges of 12.50 and 7.25 give a base
				// plan RC of 19.75.
				if (chargeInfo != null && chargeInfo.getChargeTypeVal().getCode().equals(ChargeCodeTypeTP.Recurring.toString())
						&& !chargeInfo.getItemStatusVal().equals(APStatusTP.CE)) {
					Double actualChargeAmt = chargeInfo.getActualPriceVal();
					totalRC = totalRC + actualChargeAmt;

				}

			}

			// Rounded to two decimals only after summing, so per-charge rounding does not
			// accumulate.
			totalRC = UtilsImpl.getDoubleValueWithTWODecimalsPrecision(totalRC);
			crossProductDiscount.setBasePlanRCAmount(totalRC);

		}
	}

	/**
	 * Method to prepare cpd bo details object to be passed in CpdBoDetails array.
	 * 
	 * @param discount
	 * @return cpdbo:: CpdBoDetails object
	 */
	private CpdBoDetails prepareCpdBoDetailsForDiscount(Discount discount) {

		CpdBoDetails cpdbo = new CpdBoDetails();

		cpdbo.setCpdBoID(discount.getCatalogID());
		cpdbo.setCpdBoDescription(discount.getRuleDescription());
		cpdbo.setCpdBoName(discount.getName());
		

		// Set the discount amount in the response to be the original total rc from the price plan 
		double discountAmount =  UtilsImpl.getDoubleValueWithTWODecimalsPrecision(discount.getPrices().getOriginalTotalRC());
		cpdbo.setCpdDiscountAmount(discountAmount);

		//Set the discount tax amount in the response to be the tax total rc from the price plan 
		double discountTaxAmount =  UtilsImpl.getDoubleValueWithTWODecimalsPrecision(discount.getPrices().getTaxTotalRC());
		cpdbo.setCpdDiscountTaxAmount(discountTaxAmount);


		String iCId = discount.getCatalogID(); 
		PcPricePlan pcItem= (PcPricePlan)PcCatalogItem.getCatalogItemByKey(iCId);

		// We need to set the startedDate and End Date
		Date startDate = DateTime.getDate();
		String action = discount.getStatus().getValue();

		// Status mapping: NEW becomes PR, REM becomes CE, and NONE becomes NE. Any other status
		// leaves the action unset.
		if (action.equalsIgnoreCase("NEW")){
			cpdbo.setAction("PR");
		}
		
		// For the PC price plan itself, if it is a promo plan then
		// the end date needs to be re-calculated based on  % promoDuration% %promoInterval%
		if (action.equalsIgnoreCase("REM")) {

			// Removed discounts are reported with zero amounts
			discountTaxAmount =  0.0;
			// Removed discounts overwrite the amounts already set above with zero.
			discountAmount =  0.0;
			cpdbo.setCpdDiscountAmount(discountAmount);
			cpdbo.setCpdDiscountTaxAmount(discountTaxAmount);
			cpdbo.setAction("CE");
		}
		
		if (action.equalsIgnoreCase("NONE")) {
			cpdbo.setAction("NE");
			// In this case the start date is the first version start date of an existing
			// active CPD price plan of the previous AP item
			startDate = getStartDateFromExistingCPDPricePlan(discount.getAssignedProductID());
		}

		Date endDate = null;
		// null duration and promote interval
		String promoteInterval = null;
		Double duration = null;

		
		// The discount concept indicator is set for every discount, not only for promotions.
		String discountConceptInd =  pcItem.getDynBillPropValueByName("Discount Concept Ind");
		cpdbo.setDiscountConceptInd(discountConceptInd);	
		
		// For non-promotional plans, the end date, duration and interval are all sent as null.
		if (pcItem.getisPromote())	{			

			DateHolder oExpDateH = new DateHolder();
			oExpDateH.setValue(startDate);
							
			// The holder starts at startDate, and calculateEndDate moves it in place.
			endDate = calculateEndDate(discount, oExpDateH);				
			
			// duration is only relevant for promotions
			// Promote Duration
			duration = (double)pcItem.getpromoteDuration();

			// Promote Interval 
					promoteInterval = pcItem.getpromoteInterval();

		}
		cpdbo.setStartDate(startDate);
		cpdbo.setEndDate(endDate);
		cpdbo.setDuration(duration);
		cpdbo.setPromoteInterval(promoteInterval);
			
		// get the allowance ID for the catalog price plan
		cpdbo.setAllowanceId(pcItem.getDynBillPropValueByName("external allowance id"));

		return cpdbo;

	}	

	/**
	 * This method is responsible to fetch the start date for the given Cross Product Discount.
	 * @param discountApId
	 * @return existingCPDpricePlanStartDate :: Date
	 */
	private Date getStartDateFromExistingCPDPricePlan(String discountApId) {
		
		Date existingCPDpricePlanStartDate;
		// The AP ID must resolve to an AP item. Only its previous item's active price plans are
		// searched.
		ApItem previousMainItem = ApControllerImpl.getApItemFromApId(discountApId).getPreviousItem();	
		if (previousMainItem != null) {
			List<ApPricePlanImpl> allPricePlans = previousMainItem.getAllPricePlans(APStatusTP.AC);		
			for (ApPricePlanImpl pricePlan : allPricePlans) {
				// The first active plan carrying a cross product rule ID wins.
				if (isCPDPricePlan(pricePlan)) {
					existingCPDpricePlanStartDate =  pricePlan.getFirstVersionStartDate();
					return existingCPDpricePlanStartDate;
				}
			}
		}

		// Falls back to the current date when there is no previous item or no active CPD plan on
		// it.
		return DateTime.getDate();
	} 
	
	/**
	 * This method is responsible to check if the price plan belongs to Cross Product Discount or not.
	 * @param pricePlan
	 * @return true if the price plan has a cross product rule ID
	 */
	private boolean isCPDPricePlan(ApPricePlanImpl pricePlan) {		
		return pricePlan.getCrossProductRuleID() != null;
	} 
	

		/**
		 * Calculates the promotion end date of the discount's price plan, starting from the
		 * date in the given holder. For cycle based (or missing) intervals the customer's
		 * billing cycle end date is used as the base.
		 */
		public static Date calculateEndDate(Discount discount, DateHolder oExpDateH) {

			String iCId = discount.getCatalogID(); 
			String  discountApId = discount.getAssignedProductID();	

			OmOrderActionImpl orderAction = (OmOrderActionImpl) ApControllerImpl.getApItemFromApId(discountApId).getOrderAction();
			PcPricePlan pcItem= (PcPricePlan)PcCatalogItem.getCatalogItemByKey(iCId);			
			int duration =   pcItem.getpromoteDuration();
			String promoteInterval = pcItem.getpromoteInterval();	

			// A null or "C" interval means billing cycles. With a zero duration this branch is
			// skipped, and the else branch matches no interval, so the date is only moved to end
			// of day.
			if ((promoteInterval == null || promoteInterval.equals("C")) && duration != 0) {

				Date cycleEndDate = null;
				ErrorCode status = ErrorCode.successCN; 

				MlCustomerPHDImpl customer = null;
				String customerId = null; 

				if (orderAction != null)
				{
					customerId = orderAction.getCustomerIdVal();
				}
				customer=(MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);

				// Only postpaid, non-anonymous customers are rebased onto the billing cycle end.
				// Otherwise the start date in the holder is kept as the base.
				if (null != customer && !customer.isPrepaidOrAnonymousVal())
				{
					status = ((BillingInterfaceImpl)BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);
					//invokes billing interface

					if(status==ErrorCode.successCN && customer.getCycleEndDate() != null)
					{
						cycleEndDate = customer.getCycleEndDate();
					}
					else if(status!=ErrorCode.successCN)
					{
						// A failed cycle lookup pushes message 3000033 and returns null, leaving
						// the holder unchanged.
						IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN,"Call to getCycleInfo failed");
						IlSession.getSession().getMESSAGE_STACKVal().push(msg); 
						return null;
					}

					if (cycleEndDate != null)
					{
						oExpDateH.setValue(cycleEndDate);
					}
				}
				
				// The current cycle counts as the first period, so one month fewer is added. For
				// example, with duration 3 and a cycle ending on the 14th, the end lands on the
				// 14th two months later.
				DateTime.addMonths(oExpDateH, duration - 1);

			} else {

				// Unit is days for "D", and weeks for "W", which are converted to 7 days each. For
				// example, "W" with duration 2 adds 14 days. "M" adds whole months, and any other
				// interval adds nothing.
				if ("D".equals(promoteInterval)) {
					DateTime.addDays(oExpDateH, duration);
				} else if ("W".equals(promoteInterval)) {
					DateTime.addDays(oExpDateH, duration*7);
				} else if ("M".equals(promoteInterval)) {
					DateTime.addMonths(oExpDateH, duration);
				}

			}

			// The result is always the end of the computed day. It is written back into the
			// caller's holder as well as returned.
			oExpDateH.value = DateTime.toEndOfDay((Date) oExpDateH.getValue());

			return oExpDateH.value;		
		
		}

/**
 * Method creates the list of eligible discounts to be added to GenerateDocument contract request
 * @param customerDiscounts :: CustomerDiscounts
 * @return  :: List<Discount>: List of discounts eligible for contract request
 */
private List<Discount> getEligibleCPDsToIncludeInRequest(CustomerDiscounts customerDiscounts) {
		
	// No filtering is applied: every discount of the three sections is included. The section order
	// matters because later entries override the AP and offer pair per subscription.
	List<Discount> eligibleDiscountList = new ArrayList<Discount>();
	
	addEligibleDiscountFromCustomerDiscountsSection(eligibleDiscountList, customerDiscounts.getCurrentOrderDiscounts());
	addEligibleDiscountFromCustomerDiscountsSection(eligibleDiscountList, customerDiscounts.getOtherCustomerDiscounts());
	addEligibleDiscountFromCustomerDiscountsSection(eligibleDiscountList, customerDiscounts.getSourceCustomerDiscounts());
	
	return eligibleDiscountList;
}

/**
 * Add discount to eligible discounts list
 * 
 * @param eligibleDiscountList list the discounts are added to
 * @param sectionDiscounts :: discounts of one section of the customer discounts, may be null
 */
private void addEligibleDiscountFromCustomerDiscountsSection(List<Discount> eligibleDiscountList, Discount[] sectionDiscounts) {
	// A missing section contributes nothing instead of failing.
	if (sectionDiscounts != null) {
		for (Discount discount : sectionDiscounts) {
			eligibleDiscountList.add(discount);
		}
	}
}

}
