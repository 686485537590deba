/*
 * Converts a billing system's estimated-bill response into per-charge and per-billing-account
 * summaries. The call order matters. First populateEBSubscriberInfos builds one quotation request
 * per subscriber from the DataForEstimatedBill inputs and records each subscriber's
 * service-required date. Once the response is stored with setebestimatedBillInfoResponse and the
 * account with setebBaInfo, getEstimatedBillCustomerBA calls getEstimatedBillChargeInfo. That call
 * reorders the charges so each discount follows its offer, maps each one to an
 * EstimatedBillCharge, and refills chargeArrayInfo in the same order. The totals are then summed
 * by position over chargeArrayInfo, in one-time, monthly and prorated groups, before and after
 * tax.
 */
package mellano.oms.cust.osact.general.estimatedbill;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.EBBaInfo;
import mellano.oms.omsinterface.EBSubscriberInfo;
import mellano.oms.omsinterface.EBchargeInfo;
import mellano.oms.omsinterface.EBestimatedBillInfo;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ReadQuotationInfoRequest;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.TaxInfo;

import com.mellano.cih.services.orderingactivities.lib.EBDescription;
import com.mellano.cih.services.orderingactivities.lib.EstimatedBillCharge;
import com.mellano.cih.services.orderingactivities.lib.EstimatedBillCustomerBA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GetEstimatedBillInfo
{

    /**
     * Source of the customer and billing-account ids; it must be set before
     * getEstimatedBillCustomerBA, which dereferences it.
     */
    private EBBaInfo ebBaInfo=null;
    /**
     * Response whose charge list and cycle dates feed every output; replaced wholesale by
     * setebestimatedBillInfoResponse.
     */
    private EBestimatedBillInfo ebestimatedBillInfoResponse = new EBestimatedBillInfo();
    /**
     * Output of populateEBSubscriberInfos, one entry per input record, exposed through
     * getebSubscriberInfos.
     */
    private Set<EBSubscriberInfo> ebSubscriberInfos = new TypedListSet(EBSubscriberInfo.class);

    public Set<EBSubscriberInfo> getebSubscriberInfos()
    {
        return ebSubscriberInfos;
    }
    /**
     * Input records, one per subscriber quote; populateEBSubscriberInfos reads them.
     */
    private Set<DataForEstimatedBill> listDataForEstimatedBill = new TypedListSet(DataForEstimatedBill.class);
    /**
     * Parallel list to the array built by getEstimatedBillChargeInfo; the _getTotals and _getTaxes
     * helpers index into it by the same position.
     */
    private List<EBchargeInfo> chargeArrayInfo = new ArrayList();
    /**
     * Subscriber id to the order action's service-required date, filled by
     * populateEBSubscriberInfos and read when charges are mapped. A repeated subscriber id keeps
     * the date from the last record seen.
     */
    protected HashMap<String,Date> subscriberInfo = new HashMap<String,Date>();
    /**
     * The constants below are attribute names matched exactly, case included, against
     * Attribute.getname() on each charge.
     */
    private static final String PROMOTION_START_DATE = "Promotion effective date";
    private static final String PROMOTION_END_DATE = "Promotion expiration date"; 
    private static final String COMMITMENT_START_DATE = "Commitment start date";
    private static final String COMMITMENT_END_DATE = "Commitment end date";
    private static final String PERIOD_START_DATE = "Period start date";
    private static final String PERIOD_END_DATE = "Period end date";
    private static final String CHARGE_DESCRIPTION ="Charge description";
    private static final String PROMOTION_INDICATOR = "Promotion indicator";
    private static final String SAVING_CODE = "Savings code";
    private static final String CONSTS_YES = "Y";
    private static final String LINE_OF_BUSINESS = "Line of business";
    /**
     * Four-digit year, two-digit month and two-digit day with no separators, as parsed by
     * changeDateFormat.
     */
    private static final String DATE_FORMAT_BILL_ESTIMATE = "yyyyMMdd";
    private ObjectHolder billingExceptionHolder = new ObjectHolder();
	/**
	 * A non-empty offer item id starting with this prefix marks a charge as not being a discount
	 * in isDiscountCharge.
	 */
	private static final String minusPrefix = "-";
    
    public ObjectHolder getBillingExceptionHolder() {
        return billingExceptionHolder;
    }

    /**
     * Returns this so the call can be chained.
     */
    public GetEstimatedBillInfo setBillingExceptionHolder(ObjectHolder billingExceptionHolder) {
        this.billingExceptionHolder = billingExceptionHolder;
        return this;
    }
  
    public void setebBaInfo(EBBaInfo val)
    {
        ebBaInfo = val;
    }
    
    public EBBaInfo getebBaInfo()
    {
         return ebBaInfo;
    }
   
    public void setebestimatedBillInfoResponse(EBestimatedBillInfo val)
    {
        ebestimatedBillInfoResponse = val;
    }
    
    public EBestimatedBillInfo getebestimatedBillInfoResponse()
    {
         return ebestimatedBillInfoResponse;
    }
    
    public void setdataForEstimatedBill(Set<DataForEstimatedBill> val)
    {
        listDataForEstimatedBill = val;
    }
    
    public Set<DataForEstimatedBill> getdataForEstimatedBill()
    {
         return listDataForEstimatedBill;
    }
    
    /**
     * Builds a fresh ReadQuotationInfoRequest for each input record; nothing is sent from here,
     * and callers read the results through getebSubscriberInfos.
     */
    public void populateEBSubscriberInfos()
    {
        for (DataForEstimatedBill dataForEstimatedBill : listDataForEstimatedBill)
        {
            EBSubscriberInfo ebSubscriberInfo = new EBSubscriberInfo();

            BillingInterfaceImpl.ReadQuotationInfoInputForQuote readQuotationInfoInputForQuote = 
                    dataForEstimatedBill.getM_readQuotationInfoInputForQuote();
            ReadQuotationInfoRequest readQuotationInfoRequest = new ReadQuotationInfoRequest();

            ebSubscriberInfo.setentityId(readQuotationInfoInputForQuote.getSubscriberId());
            // Entity type "S" is set for every entry built here.
            ebSubscriberInfo.setentityType("S");

            readQuotationInfoRequest.setBillingInfo(readQuotationInfoInputForQuote.getBillingInfo());

            // New TypedList instances are filled from the quote's charge and price-plan
            // collections, so the request holds its own list objects rather than the quote's.
            TypedCollection newChargeInfosList = new TypedList(ChargeInfo.class);
            newChargeInfosList.addAll(readQuotationInfoInputForQuote.getChargeInfos());
            readQuotationInfoRequest.setChargeInfo(newChargeInfosList);

            readQuotationInfoRequest.setCustomer(readQuotationInfoInputForQuote.getCustomer());
            readQuotationInfoRequest.setOrderAction(readQuotationInfoInputForQuote.getOrderAction());

            TypedCollection newPricePlansList = new TypedList(PricePlan.class);
            newPricePlansList.addAll(readQuotationInfoInputForQuote.getPricePlans());
            readQuotationInfoRequest.setPricePlan(newPricePlansList);

            Subscriber subscriber = new Subscriber();
            subscriber.setsubscriberID(ebSubscriberInfo.getentityId());
            readQuotationInfoRequest.setSubscriber(subscriber);

            // This date is what getEstimatedBillChargeInfo later copies onto each charge whose
            // service receiver id matches this subscriber id.
            subscriberInfo.put(
                ebSubscriberInfo.getentityId(),
                readQuotationInfoInputForQuote.getOrderAction().getserviceRequiredDateAsDate());
            ebSubscriberInfo.setReadQuotationInfoRequest(readQuotationInfoRequest);
            
            ebSubscriberInfos.add(ebSubscriberInfo);
        }
    }
    
    /**
     * Maps the response charges, after arrangeDiscounts has reordered them, into a new array and
     * clears and refills chargeArrayInfo. It must run before any _getTotals or _getTaxes helper,
     * and getEstimatedBillCustomerBA calls it first for that reason.
     */
    public EstimatedBillCharge[] getEstimatedBillChargeInfo()
    {
    	
    	TypedCollection chargeInfo = getebestimatedBillInfoResponse().getEBchargeInfo();
    	/*Each discount is placed right after the offer charge it belongs to.*/
    	List<EBchargeInfo> chargeInfos = arrangeDiscounts(chargeInfo);
        // The array length equals the number of response charges, which arrangeDiscounts preserves
        // because every charge lands in exactly one of its two lists.
        EstimatedBillCharge[] estBillCharge = new EstimatedBillCharge[chargeInfo.size()];
        int i = 0;
        chargeArrayInfo.clear();
        	
            for (EBchargeInfo ebchargeInfo : chargeInfos){
                if (ebchargeInfo != null)
                {
                	estBillCharge[i] = new EstimatedBillCharge();
                    TypedCollection attribute = ebchargeInfo.getAttribute();
                    estBillCharge[i] = _populateBillChargeAttribute(estBillCharge[i], ebchargeInfo, attribute);
                    // The totals methods read chargeArrayInfo by position i, so each charge must
                    // be appended in the same order as it is placed into estBillCharge. The list
                    // is cleared at the start of each call, so it only holds this call's entries.
                    chargeArrayInfo.add(ebchargeInfo);
                    
                    // The service requested date is set only when populateEBSubscriberInfos
                    // recorded the charge's service receiver id; otherwise it is left as the new
                    // EstimatedBillCharge had it.
                    if(subscriberInfo.containsKey(ebchargeInfo.getserviceReceiverId())){
                    	estBillCharge[i].setServiceRequestedDateX1(subscriberInfo.get(ebchargeInfo.getserviceReceiverId()));
                    }

                 
                }
                i++;
            }
        

        return estBillCharge;
    	
    }  
    
    /**
     * This method is used to change the order of discounts.
     * @param chargeInfos
     * @return
     */
	private List<EBchargeInfo> arrangeDiscounts(TypedCollection chargeInfos) {
		// Splits charges into non-discounts, in their original order, and discounts, then inserts
		// each discount directly after its matching offer. Example: with [A offer X, B, d1 for X,
		// d2 for X], d1 yields [A, d1, B], then d2 is also inserted at index 1, giving [A, d2, d1,
		// B]. Several discounts on one offer therefore end up in reverse of their arrival order.
		List<EBchargeInfo> chargeInfoList = new ArrayList<EBchargeInfo>(
				chargeInfos.size());
		List<EBchargeInfo> discountList = new ArrayList<EBchargeInfo>();
		EBchargeInfo ebchargeInfo;
		Iterator itr;
		
		itr = chargeInfos.iterator();
		while (itr.hasNext()) {
			ebchargeInfo = (EBchargeInfo) itr.next();
			if (isDiscountCharge(ebchargeInfo)) {
				discountList.add(ebchargeInfo);
			} else {
				chargeInfoList.add(ebchargeInfo);
			}
		}
		
		// getOfferIndex scans the list as it grows, so discounts already inserted are part of the
		// search too.
		for (EBchargeInfo ebchargeInfoIs : discountList) {
			int offerIndex = getOfferIndex(chargeInfoList, ebchargeInfoIs);
			if (offerIndex != -1) {
				chargeInfoList.add(offerIndex+1, ebchargeInfoIs);
			}else{
				/*No matching offer: the discount goes to the end of the list*/
				chargeInfoList.add(ebchargeInfoIs);
			}
		}
		
		return chargeInfoList;
	}

	/** 
	 * Returns the index of the offer charge matching the discount's offer item id and start date, or -1.
	 * @param chargeInfoList
	 * @param ebchargeInfo
	 * @return
	 */
	private int getOfferIndex(List<EBchargeInfo> chargeInfoList,
			EBchargeInfo ebchargeInfo) {
		EBchargeInfo info;
		// Only discounts reach this method, and isDiscountCharge guarantees their offer item id is
		// non-null and non-empty, so equals cannot be called on null here.
		String offerItemId = ebchargeInfo.getofferItemId();
		String discountStartDate = getStartDateFromCharge(ebchargeInfo);
		String offerStartDate;
		// The first match wins. A matching offer id alone is not enough: both start dates must be
		// non-null and equal as strings, so the same date written differently does not match.
		for (int  i=0; i <chargeInfoList.size();i++) {
			info = chargeInfoList.get(i);
			if(offerItemId.equals(info.getofferId())){
				offerStartDate = getStartDateFromCharge(info);
				if(offerStartDate != null && discountStartDate != null &&
						offerStartDate.equals(discountStartDate)){
					return i;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Returns Start Date
	 * @param ebChargeInfo
	 * @return
	 */
	private String getStartDateFromCharge(EBchargeInfo ebChargeInfo){
		// Tries promotion, then commitment, then period start date, returning the first non-empty
		// value. If all are absent the result is null, but an empty period start date comes back
		// as an empty string.
		String startDate = null;
		startDate  = getAttrValueFromCharge(ebChargeInfo,PROMOTION_START_DATE);
		 if (startDate != null  && startDate.length() != 0 ){
			 return startDate;
		 }
		 
		startDate  = getAttrValueFromCharge(ebChargeInfo, COMMITMENT_START_DATE);
		if (startDate != null  && startDate.length() != 0){
			 return startDate;
		 }
		 
		startDate  = getAttrValueFromCharge(ebChargeInfo, PERIOD_START_DATE);
		if (startDate != null  && startDate.length() != 0){
			 return startDate;
		}
		
		return startDate;
	}
	
    /**
     * Checks whether the charge is a discount, i.e. has an offer item id not starting with a minus sign.
     * @param ebchargeInfo
     * @return
     */
    private boolean isDiscountCharge(EBchargeInfo ebchargeInfo) {
    	boolean isDiscount = false;
    	
    	String baseOfferId = ebchargeInfo.getofferItemId();
		// Null, empty, or a leading minus sign all mean not a discount. For example "-5" is not a
		// discount and "5" is.
		if(baseOfferId !=null && baseOfferId.length() !=0 && 
				!baseOfferId.startsWith(minusPrefix)) {
			isDiscount = true;
		}
		
		return isDiscount;
	}

	/**
     * Returns the Attribute Value, if the Attribute Name is matches the argument value
     * @param chargeInfo
     * @param attrName
     * @return
     */
    private String getAttrValueFromCharge(EBchargeInfo chargeInfo, String attrName){
   	 // Returns the value of the first attribute with this exact name, or null when none matches. A
   	 // present attribute with a null value also yields null.
   	 TypedCollection attrs =  chargeInfo.getAttribute();
   
   	 Iterator itr = attrs.iterator();
   	 while(itr.hasNext()){
   		 Attribute attr = (Attribute)itr.next();
   		 if(attrName.equals(attr.getname())){
   			 return attr.getvalue();
   		 }
   	 }
		return null;
	}
  
    private EstimatedBillCharge _populateBillChargeAttribute(EstimatedBillCharge estBillCharge, EBchargeInfo ebchargeInfo, TypedCollection attribute)
    {
    
        // Dates and the description are filled first. The amount branches below then put the
        // effective amount into at most one of the one-time, monthly or prorated slots.
        estBillCharge = _populateDateAttribute(attribute, estBillCharge);
        boolean isProration = checkProrationCharge(ebchargeInfo);
        boolean isRemovedCharge = checkRemovedCharge(ebchargeInfo);
        // A removed charge also satisfies checkProrationCharge, so it falls into the prorated
        // branch. For example, a recurring charge with effective 10 and RC amount 30 is prorated,
        // while effective 30 and RC 30 is monthly. Revenue codes other than one-time or recurring
        // set no amount.
        if (ebchargeInfo.getrevenueCode() != null)
        {
            if (ebchargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.OneTime.getCode()))
            {
                estBillCharge.setOneTimeX1(ebchargeInfo.geteffectiveAmountAsDouble());  
            }
            else if (ebchargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode()) && !isProration && !isRemovedCharge)
            {
                estBillCharge.setMonthlyX1(ebchargeInfo.geteffectiveAmountAsDouble()); 
                
            }else if (ebchargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode()) && isProration)
            {
                estBillCharge.setProratedX1(ebchargeInfo.geteffectiveAmountAsDouble());
            }
        }
        return estBillCharge;
    }
    

    /**
     * Checks whether a recurring charge differs from its RC amount and has an RC expiration date.
     * @param ebchargeInfo
     * @return
     */
    private boolean checkRemovedCharge(EBchargeInfo ebchargeInfo){
        // The amounts are compared with exact double inequality, so any difference at all, even
        // one cent, counts. A missing revenue code or a null charge yields false.
        boolean isRemovedCharge = Boolean.FALSE;
        double effectiveAmount =0.0;
        double RCAmount =0.0;
        if(ebchargeInfo != null && ebchargeInfo.getrevenueCode() != null){
            effectiveAmount = ebchargeInfo.geteffectiveAmountAsDouble();
            RCAmount = ebchargeInfo.getrcAmountAsDouble();
            
            if (effectiveAmount!= RCAmount && ebchargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode())
        && ebchargeInfo.getrcExpirationDate() != null){
                isRemovedCharge = Boolean.TRUE;
            }
            
        }
        
     return isRemovedCharge;
    }
    
    /**
     * Checks whether the recurring charge is proration based, i.e. its effective amount differs from its RC amount.
     */
    public boolean checkProrationCharge(EBchargeInfo ebchargeInfo ){
    	
    	// Returns false for a null charge or a missing revenue code, which lets the tax and total
    	// helpers call it before their own null check.
    	boolean isProration = Boolean.FALSE;
    	
    	double effectiveAmount =0.0;
    	double RCAmount =0.0;
    	
    	if(ebchargeInfo !=null && ebchargeInfo.getrevenueCode() != null){
    		effectiveAmount = ebchargeInfo.geteffectiveAmountAsDouble();
    		RCAmount = ebchargeInfo.getrcAmountAsDouble();
    	
    		if(effectiveAmount!=RCAmount && ebchargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode())){
    			isProration = Boolean.TRUE;
    		}
    	}
    	
    	return isProration;
    }
 
   
    /**
     * Attributes with a null name or a null or empty value are skipped. If a name repeats, the
     * later value overwrites the earlier one. Any unparsable date stops the mapping with the
     * IllegalArgumentException from changeDateFormat.
     */
    private EstimatedBillCharge _populateDateAttribute(TypedCollection attribute, 
                                                       EstimatedBillCharge estBillCharge)
    {
        // Both promotion dates default to the current time, so a charge flagged as a promotion but
        // lacking these attributes is given the time of this call.
        Date promotionStartDate = new Date();
        Date promotionEndDate = new Date();
        
        Iterator itr = attribute.iterator();

        while (itr.hasNext())
        {
            Attribute attr = (Attribute)itr.next();
            if (attr != null && attr.getname() != null && null != attr.getvalue() && attr.getvalue().length() != 0)
            {
                if (PROMOTION_START_DATE.equals(attr.getname()))
                {
                    promotionStartDate = changeDateFormat(attr.getvalue());
                }
                
               if (PROMOTION_END_DATE.equals(attr.getname()))
                {
                    promotionEndDate = changeDateFormat(attr.getvalue());
                }
               
               if(COMMITMENT_START_DATE.equals(attr.getname()))
               {
                   Date startDate = changeDateFormat(attr.getvalue());
                   estBillCharge.setCommitmentStartDateX1(startDate);
               }
               
               if(COMMITMENT_END_DATE.equals(attr.getname()))
               {
                   Date endDate = changeDateFormat(attr.getvalue());
                   estBillCharge.setCommitmentEndDateX1(endDate);
               }
               
               if(PERIOD_START_DATE.equals(attr.getname()))
               {
                   Date startDate = changeDateFormat(attr.getvalue());
                   estBillCharge.setProrationStartDateX1(startDate);
               }
               
               if(PERIOD_END_DATE.equals(attr.getname()))
               {
                   Date endDate = changeDateFormat(attr.getvalue());
                   estBillCharge.setProrationEndDateX1(endDate);
               }
               if(LINE_OF_BUSINESS.equals(attr.getname()))
               {
                   estBillCharge.setLobX1(attr.getvalue());
               }
          }
        }
        
        // The promotion dates are only candidates here; populatePromotionDate decides from the
        // promotion indicator whether they are applied.
        estBillCharge = populatePromotionDate(attribute, estBillCharge, promotionStartDate, promotionEndDate );
        
        return estBillCharge;
    }
    /**
     * Chooses both the description source and whether promotion dates are set from the first
     * promotion indicator with a non-null value. A value of "Y" applies the dates and uses the
     * savings code text; any other value uses the charge description.
     */
    private EstimatedBillCharge populatePromotionDate(TypedCollection attribute, EstimatedBillCharge estBillCharge, Date promotionStartDate, Date promotionEndDate ){
        boolean isPromoIndExists = false;
        Iterator itr = attribute.iterator();
        
        while (itr.hasNext())
        {
            Attribute attr = (Attribute)itr.next();
            if(attr !=null && attr.getname() != null && PROMOTION_INDICATOR.equals(attr.getname())){
                isPromoIndExists = true;
                // An indicator with a null value is skipped while the flag stays true. If no later
                // indicator has a value, neither branch runs and no description is set.
                if(attr.getvalue() == null){
                    continue;
                }
                
                if(CONSTS_YES.equals(attr.getvalue())){
                    estBillCharge.setPromotionStartDateX1(promotionStartDate);
                    estBillCharge.setPromotionEndDateX1(promotionEndDate);
                    estBillCharge = populateChargeDescription(estBillCharge, attribute, SAVING_CODE);
                }else{
                    estBillCharge = populateChargeDescription(estBillCharge, attribute, CHARGE_DESCRIPTION);
                }
                
                break;
            }
            
        }
        // With no indicator at all, the charge is treated as a non-promotion and takes the plain
        // charge description.
        if(!isPromoIndExists){
            estBillCharge = populateChargeDescription(estBillCharge, attribute, CHARGE_DESCRIPTION);
        }
        
        return estBillCharge;  
    }
    
    /**
     * The third argument selects which attribute name supplies the description text, and any value
     * other than the two constants sets nothing. The first attribute with that name wins, and its
     * value is paired with the current session's language code.
     */
    private EstimatedBillCharge populateChargeDescription(EstimatedBillCharge estBillCharge, TypedCollection attribute,String chargeDescription){
        Attribute attr; 
        // The current IlSession is required because its language code tags every description built
        // here.
        IlSession session = (IlSession)IlSession.getCurrentSession();
        
        if(SAVING_CODE.equals(chargeDescription)){
            Iterator iterator = attribute.iterator();
            while (iterator.hasNext())
            {
                attr  = (Attribute) iterator.next();
                if (attr.getname() != null && SAVING_CODE.equals(attr.getname()))
                {
                    EBDescription ebDescription = new EBDescription();
                    ebDescription.setLanguageX1(session.getlanguageCode().getCode());
                    ebDescription.setTextDescriptionX1(attr.getvalue());
                    estBillCharge.setChargeDescriptionX1(ebDescription); 
                    break;  
                }
            }
        }else if(CHARGE_DESCRIPTION.equals(chargeDescription)){
            Iterator iterator = attribute.iterator();
            while (iterator.hasNext())
            {
            attr  = (Attribute) iterator.next();
            if (attr.getname() != null && CHARGE_DESCRIPTION.equals(attr.getname()))
            {
                EBDescription ebDescription = new EBDescription();
                ebDescription.setLanguageX1(session.getlanguageCode().getCode());
                ebDescription.setTextDescriptionX1(attr.getvalue());
                estBillCharge.setChargeDescriptionX1(ebDescription); 
                break;
            }
            }
            
            
        }
        
        
        return estBillCharge;
        
    }
    
    /**
     * A new SimpleDateFormat per call keeps any formatter instance from being shared between
     * calls. Parsing uses the default lenient mode, and a ParseException is rethrown as an
     * unchecked IllegalArgumentException carrying the same message.
     */
    public static Date changeDateFormat(String value)
    {
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_BILL_ESTIMATE);
    	try {
			return sdf.parse(value);
		} catch (ParseException pe) {
			throw new IllegalArgumentException(pe.getMessage()); 
		}
    }
  
    /**
     * Sums the tax amounts of all non-null TaxInfo entries; a charge with no tax entries yields 0.
     */
    public double getTaxAmount(EBchargeInfo ebchargeInfo)
    {
    
    	TypedCollection taxCol = ebchargeInfo.getTaxInfo();
    	double taxAmount = 0;
    	Iterator itr = taxCol.iterator();
    	while(itr.hasNext())
    	{
    		TaxInfo taxInfo = (TaxInfo)itr.next();
    		if (taxInfo != null)
    		{
    			taxAmount += taxInfo.gettaxAmountAsDouble();
    		}
    	}
    	
    	return taxAmount;
    }
    
    /**
     * Rebuilds the charge array, which also resets chargeArrayInfo, and then totals it by
     * position. Example: one-time 50 with tax 5, monthly 30 with tax 3 and prorated 10 with tax 1
     * give a first bill of 99 and a next bill of 33.
     */
    public EstimatedBillCustomerBA getEstimatedBillCustomerBA ( )
    {
    	EstimatedBillCharge[] estimateBillCharge= getEstimatedBillChargeInfo();
    	double billWithoutPromotions = 0.0;
    	EstimatedBillCustomerBA estimatedBillCustomerBA = new EstimatedBillCustomerBA();
    	// getebBaInfo must already be set, or these lines dereference null.
    	estimatedBillCustomerBA.setCustomerIdX1(getebBaInfo().getcustomerId());
    	estimatedBillCustomerBA.setBaIdX1(getebBaInfo().getbaId());
    	// Each index adds its charge's amount and tax to exactly one category, as chosen by the
    	// helpers from revenue code and checkProrationCharge.
    	for (int i =0; i<estimateBillCharge.length;i++ )
    	{
	    	estimatedBillCustomerBA.setTotalsBeforeTaxesOneTimeX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesOneTimeX1()+_getTotalsBeforeTaxesOneTime(i)));
	    	estimatedBillCustomerBA.setTotalsBeforeTaxesMonthX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesMonthX1()+_getTotalsBeforeTaxesMonth(i)));
	    	estimatedBillCustomerBA.setTotalsBeforeTaxesProratedX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesProratedX1()+_getTotalsBeforeTaxesProrated(i)));
	    	
	    	estimatedBillCustomerBA.setTaxesOneTimeX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTaxesOneTimeX1()+_getTaxesOneTime(i)));
	    	estimatedBillCustomerBA.setTaxesMonthX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTaxesMonthX1()+_getTaxesMonth(i)));
	    	estimatedBillCustomerBA.setTaxesProratedX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTaxesProratedX1()+_getTaxesProrated(i)));
    		
    	}
    	
    
    	// Each after-tax total is its before-tax total plus its taxes, computed only after the
    	// loop has finished all charges.
    	estimatedBillCustomerBA.setTotalsBeforeAfterOneTimeX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesOneTimeX1()+estimatedBillCustomerBA.getTaxesOneTimeX1()));
    	
    	estimatedBillCustomerBA.setTotalsAfterTaxesMonthX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesMonthX1()+estimatedBillCustomerBA.getTaxesMonthX1()));
    	estimatedBillCustomerBA.setTotalsAfterTaxesProratedX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesProratedX1()+estimatedBillCustomerBA.getTaxesProratedX1()));
    	
    	// The first bill combines all three categories, while the next bill below counts only the
    	// monthly recurring amount and its tax.
    	estimatedBillCustomerBA.setBillEstimFirstBillX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesOneTimeX1() + estimatedBillCustomerBA.getTotalsBeforeTaxesMonthX1()+estimatedBillCustomerBA.getTotalsBeforeTaxesProratedX1() + estimatedBillCustomerBA.getTaxesOneTimeX1() + estimatedBillCustomerBA.getTaxesMonthX1() + estimatedBillCustomerBA.getTaxesProratedX1()));
    	estimatedBillCustomerBA.setBillEstimNextBillX1(restrictDoubleToTwoDigit(estimatedBillCustomerBA.getTotalsBeforeTaxesMonthX1() + estimatedBillCustomerBA.getTaxesMonthX1()));
    	estimatedBillCustomerBA.setBillEstimChargesX1(estimateBillCharge);
    	
    	// The no-promotion estimate counts only charges with neither promotion date set, adding
    	// their monthly amount and monthly taxes. Whether a promotion date is set was decided per
    	// charge by populatePromotionDate.
    	for(int chargeLen=0; chargeLen< estimateBillCharge.length; chargeLen++)
    	{
	    	if(estimateBillCharge[chargeLen].getPromotionStartDateX1() ==null && estimateBillCharge[chargeLen].getPromotionEndDateX1() ==null)
	    	{
	    		billWithoutPromotions += estimateBillCharge[chargeLen].getMonthlyX1();
	    		billWithoutPromotions += _getTaxesMonth(chargeLen);
	    	}
    	}
    	estimatedBillCustomerBA.setBillEstimBillNoPromosX1(restrictDoubleToTwoDigit(billWithoutPromotions));
 
    	estimatedBillCustomerBA.setBillCycleEndDateX1(getebestimatedBillInfoResponse().getcycleEndDateAsDate());
    	estimatedBillCustomerBA.setBillCycleStartDateX1(getebestimatedBillInfoResponse().getcycleStartDateAsDate());
    	
    	return estimatedBillCustomerBA;
    }
    
    /**
     * Returns the value unchanged.
     * @param valueToRestrict
     * @return
     */
    public static double restrictDoubleToTwoDigit(double valueToRestrict)
    {

        return valueToRestrict;
    }
    
    /**
     * Like the other five helpers, it reads position i of chargeArrayInfo and contributes to one
     * category only. Prorated means recurring with an effective amount different from the RC
     * amount.
     */
    private double _getTaxesProrated(int i)
    {
    	double prorateTaxes;
    	EBchargeInfo ebChargeInfo = chargeArrayInfo.get(i);
    	boolean isProration = checkProrationCharge(ebChargeInfo);
    	if(ebChargeInfo == null){
    		return 0;
    	}
    	
    	if(ebChargeInfo.getrevenueCode() != null && ebChargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode()) && isProration){
    		prorateTaxes= getTaxAmount(ebChargeInfo);
    		return prorateTaxes;
    	}
        return 0;
    }
    
    private double _getTaxesMonth(int i)
    {
    	double monthTaxes;
    	EBchargeInfo ebChargeInfo = chargeArrayInfo.get(i);
    	boolean isProration = checkProrationCharge(ebChargeInfo);
    	if(ebChargeInfo == null){
    		return 0;
    	}
    	
    	if(ebChargeInfo.getrevenueCode() != null && ebChargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode()) && !isProration){
    		monthTaxes= getTaxAmount(ebChargeInfo);
    		return monthTaxes;
    	}
        return 0;
    }
    
    private double _getTaxesOneTime(int i)
    {
    	double onetimeTaxes;
    	EBchargeInfo ebChargeInfo = chargeArrayInfo.get(i);
    	if(ebChargeInfo == null){
    		return 0;
    	}
    	
    	if(ebChargeInfo.getrevenueCode() != null && ebChargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.OneTime.getCode())){
    		onetimeTaxes= getTaxAmount(ebChargeInfo);
    		return onetimeTaxes;
    	}
        return 0;
    }
    
    private double _getTotalsBeforeTaxesProrated(int i)
    {
    	double prorateTotalsBeforeTaxes;
    	EBchargeInfo ebChargeInfo = chargeArrayInfo.get(i);
    	boolean isProration = checkProrationCharge(ebChargeInfo);
    	if(ebChargeInfo == null){
    		return 0;
    	}
    	
    	if(ebChargeInfo.getrevenueCode() != null && ebChargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode()) && isProration){
    		prorateTotalsBeforeTaxes= ebChargeInfo.geteffectiveAmountAsDouble();
    		return prorateTotalsBeforeTaxes;
    	}
        return 0;
    }
    
    private double _getTotalsBeforeTaxesMonth(int i)
    {
    	double monthTotalsBeforeTaxes;
    	EBchargeInfo ebChargeInfo = chargeArrayInfo.get(i);
    	boolean isProration = checkProrationCharge(ebChargeInfo);
    	
    	if(ebChargeInfo == null){
    		return 0;
    	}
    	
    	if(ebChargeInfo.getrevenueCode() != null && ebChargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.Recurring.getCode()) && !isProration){
    		monthTotalsBeforeTaxes= ebChargeInfo.geteffectiveAmountAsDouble();
    		return monthTotalsBeforeTaxes;
    	}
        return 0;
    }
    
    private double _getTotalsBeforeTaxesOneTime(int i)
    {
    	double onetimeTotalsBeforeTaxes;
    	EBchargeInfo ebChargeInfo = chargeArrayInfo.get(i);
    	if(ebChargeInfo == null){
    		return 0;
    	}
    	
    	if(ebChargeInfo.getrevenueCode() != null && ebChargeInfo.getrevenueCode().equals(ChargeCodeTypeTP.OneTime.getCode())){
    		onetimeTotalsBeforeTaxes= ebChargeInfo.geteffectiveAmountAsDouble();
    		return onetimeTotalsBeforeTaxes;
    	}
        return 0;
    }
    
    /**
     * Exchange-sorts the array in place by line of business, ignoring case, and returns the same
     * array. Any pair where either value is null is never swapped, so such entries keep their
     * positions relative to each other.
     */
    private EstimatedBillCharge [] sortEstimatedBillBAObject(EstimatedBillCharge[] estimateBillCharge )
    {
    	EstimatedBillCharge temp;
    	String lob1,lob2;
    	
    	if (estimateBillCharge!=null)
    	{	
	    	for(int i=0;i<estimateBillCharge.length;i++)
	    	{
	    		for(int j=i+1;j<estimateBillCharge.length;j++)
	    		{
	    			
	    			lob1 = estimateBillCharge[i].getLobX1();
	    			lob2 = estimateBillCharge[j].getLobX1();
	    			if(lob1!= null && lob2!=null)
	    			{
		    			if(lob1.compareToIgnoreCase(lob2)> 0)
		    			   {
		                           temp = estimateBillCharge[i];
		                           estimateBillCharge[i] = estimateBillCharge[j];
		                           estimateBillCharge[j] = temp;
		                    }
	    			}
	    		}
	    	}
    	}
    	
        return estimateBillCharge;
    }

	/**
	 * The returned list is the live instance that getEstimatedBillChargeInfo clears and refills on
	 * every call.
	 */
	public List<EBchargeInfo> getChargeArrayInfo() {
		return chargeArrayInfo;
	}

	/**
	 * Replacing the list affects the totals only if getEstimatedBillChargeInfo is not called
	 * afterwards, since that call clears the list it holds.
	 */
	public void setChargeArrayInfo(List<EBchargeInfo> chargeArrayInfo) {
		this.chargeArrayInfo = chargeArrayInfo;
	}
}
