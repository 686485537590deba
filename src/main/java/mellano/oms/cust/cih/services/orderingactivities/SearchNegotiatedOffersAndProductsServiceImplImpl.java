package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.RE;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.cih.services.orderingactivities.SearchNegotiatedOffersAndProductsServiceImpl;
import mellano.oms.cust.infra.CustomerEligibilityData;
import mellano.oms.cust.infra.OmsSessionDataImpl;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.ItemCategory;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcCategory;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.ProductOfferDefinition;

import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchFilterInfo;
import com.mellano.cih.services.orderingactivities.lib.AdditionalDataCriteria;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides implementation for SearchOffersAndProducts Service
 */

public class SearchNegotiatedOffersAndProductsServiceImplImpl extends SearchNegotiatedOffersAndProductsServiceImpl
{
	/**
	 * The three customer field names are the condition keys that inputMapping reads; CATEGORY is
	 * the condition key that triggers filterOffersByCategory.
	 */
	public static final String CATEGORY = "category";
	public static final String CUSTOMER_TYPE_FIELD = "CustomerType";
	public static final String CUSTOMER_SUB_TYPE_FIELD = "CustomerSubType";
	public static final String CUSTOMER_BUSINESS_TYPE_FIELD = "CustomerBusinessType";
	public static final String SELECT_OFFER_AND_PRODUCT_ACTIVITY = "SoapActivity";
	public static final String BLOCK_ON_SOAP = "Block_On_SOAP";
	protected String customerType;
	protected String customerSubType;
	protected String customerBusinessType;
	protected CustomerEligibilityData customerEligibilityData;
	
	private static Log _log = LogManagerFactory.get().find(SearchNegotiatedOffersAndProductsServiceImplImpl.class);
	
	protected AdditionalDataCriteria additionalData;

	public void setAdditionalData(AdditionalDataCriteria additionalData) 
	{
		this.additionalData = additionalData;
	}
	
	public AdditionalDataCriteria getAdditionalData() 
	{
		return additionalData;
	}
	
	/**
	 * Input Mapping
	 * 
	 * @exception CihBaseException
	 *                Exception thrown by the framework
	 */
	@Override
	public void inputMapping() throws CihBaseException { 
		super.inputMapping();
		// Run the base class' input mapping command which fills class fields
		// using search criteria parameters.
		if (conditions.containsKey(CUSTOMER_TYPE_FIELD)) {
			// Only the first filter for the field and only its first value are used. A filter with
			// a null or empty value list leaves the field unchanged.
			SearchFilterInfo filterInfo = (SearchFilterInfo) ((ArrayList) conditions
					.get(CUSTOMER_TYPE_FIELD)).get(0);
			Object[] values = filterInfo.getFilterValueList();
			if (values != null && values.length > 0) {
				customerType = (String) values[0];
			}
		}

		if (conditions.containsKey(CUSTOMER_SUB_TYPE_FIELD)) {
			SearchFilterInfo filterInfo = (SearchFilterInfo) ((ArrayList) conditions
					.get(CUSTOMER_SUB_TYPE_FIELD)).get(0);
			Object[] values = filterInfo.getFilterValueList();
			if (values != null && values.length > 0) {
				customerSubType = (String) values[0];
			}
		}

		if (conditions.containsKey(CUSTOMER_BUSINESS_TYPE_FIELD)) {
			SearchFilterInfo filterInfo = (SearchFilterInfo) ((ArrayList) conditions
					.get(CUSTOMER_BUSINESS_TYPE_FIELD)).get(0);
			Object[] values = filterInfo.getFilterValueList();
			if (values != null && values.length > 0) {
				customerBusinessType = (String) values[0];
			}
		}

		// Eligibility data is built only when at least one customer field was given. Otherwise
		// customerEligibilityData keeps its earlier value, and that value is what
		// runEligibilityRulesForResultOffers puts in the session.
		if (null != customerType || null != customerSubType
				|| null != customerBusinessType) {
			// Set the customer eligibility data.
			customerEligibilityData = new CustomerEligibilityData();
			// extract CUSTOMER_TYPE field from input.
			customerEligibilityData.setCustomerType(customerType);
			// extract CUSTOMER_SUB_TYPE field from input.
			customerEligibilityData.setCustomerSubType(customerSubType);
			// extract CUSTOMER_BUSINESS_TYPE field from input.
			customerEligibilityData.setCustomerBusinessType(customerBusinessType);
		}
		
		//UserData3 is the order id
		if ( searchInfo.getUserData3() != null) {
			// This has to run after the customer fields so that setOrderId and setOAType see the
			// customerID the base mapping filled.
			setOrderId(searchInfo.getUserData3());
		}	
		//UserData2 is the current OA Type
		if ( searchInfo.getUserData2() != null) {
			setOAType(searchInfo.getUserData2());
		}
		
	}

	@Override
	protected Object outputMapping() throws CihBaseException {		
		Object o=super.outputMapping();
		// Clears the shared general storage that setOrderId and setOAType filled during
		// inputMapping, once the base mapping has built the result.
		CustomerProxyOsImpl.clearGeneralStorage();
		return o;
	}
	
	/**
	 * 
	 * Method executeImpl
	 * 
	 * @return <mellano.oms.infra.ErrorCode>
	 * 
	 * @exception <com.mellano.cih.exception.CihBaseException>
	 * 
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException 
	{
		
		ErrorCode status = ErrorCode.successCN;
		// Offers are filtered only after a successful base search. Any other status is returned as
		// is, and resultOffers stays unfiltered.
		status = super.executeImpl();		
		if (status != ErrorCode.successCN) {
			return status;
		}
		// End of search command. Filter out non relevant offers.
		this.filterOffers();

		// The filters run in this order: custom validation, then category, then SOAP blocking.
		// Each step narrows what the previous one left.
		if (this.conditions.containsKey(CATEGORY)) {
			this.filterOffersByCategory();
		}
		
		if (this.additionalData != null){
			String ActivityName = this.additionalData.getActivityFormNameX9();
			// The match is exact and case-sensitive. A null form name skips this filter.
			if (ActivityName != null && ActivityName.equals(SELECT_OFFER_AND_PRODUCT_ACTIVITY)){
				this.filterStandaloneOffersAtSOAPactivity();
			}
		}
		
		return status;

	}
	
	protected void filterOffers() 
	{
		if (resultOffers == null || resultOffers.isEmpty()) {
			return;
		}

		// Removing through the iterator changes resultOffers in place.
		Iterator iter = resultOffers.iterator();
		while (iter.hasNext()) {
			PcCatalogItem poDeff = (PcCatalogItem) iter.next();
			// If an offer returned from base class search did not pass
			// the custom validations, remove it from the results.
			if (this.doCustomValidationsOnOffer(poDeff) != ErrorCode.successCN) {
				iter.remove();
			}
		}
	}
	
	
	/**
	 * Do the custom validation on offer
	 * 
	 * @param pcOfferObj
	 *            The offer to be filtered.
	 * @return success if the custom validation on offer is successfull, error
	 *         otherwise.
	 */
	protected ErrorCode doCustomValidationsOnOffer(PcCatalogItem pcOfferObj) 
	{
		// The category check runs first, so dynamic attributes are read only for offers that have
		// an offer category.
		ErrorCode status = ErrorCode.successCN;

		// filter out offers without an offer category.
		if (this.filterOutSPSOffers(pcOfferObj)) {
			status = ErrorCode.errorCN;

		} else if (this.filterOffersByDynamicAttributes(pcOfferObj)) {// filter
			// out
			// offers
			// by
			// dynamic
			// attributes
			status = ErrorCode.errorCN;
		}
		return status;
	}
	
	
	protected boolean filterOutSPSOffers(PcCatalogItem pcOfferObj) 
	{

		boolean isRemoveOffer = false;
		// Every result is cast to ProductOfferDefinition. Any other PcCatalogItem type would throw
		// ClassCastException here.
		ProductOfferDefinition poDefinition = (ProductOfferDefinition) pcOfferObj;

		if (poDefinition.getofferCategory() == null) {
			isRemoveOffer = true;
		}
		return isRemoveOffer;
	}

	/**
	 * Filter the offers by dynamic attributes.
	 * 
	 * @param pcOfferObj
	 *            The offer to be filtered.
	 * @return true if the offer satisfies the filtering
	 *         criteria, otherwise false is returned.
	 */
	protected boolean filterOffersByDynamicAttributes(PcCatalogItem pcOfferObj) 
	{
		boolean isRemove = false;
		List<PcDynBillProp> pcDynBillPropList = pcOfferObj
				.getDynBillPropsVal();

		// Any single property that the hook flags is enough to remove the offer.
		for (PcDynBillProp dynBillProp : pcDynBillPropList) {
			if (this.shouldFilterOfferByDynamicAttributesHook(dynBillProp)) {
				isRemove = true;
			}
		}
		return isRemove;
	}
	
	/**
	 * Filter the offer by dynamic attribute.
	 * 
	 * @param dynBillProp
	 *            The dynamic billing property object.
	 * @return true if the filter criteria satisfy the dynamic attributes,
	 *         otherwise false is returned by the function.
	 */

	protected boolean shouldFilterOfferByDynamicAttributesHook(PcDynBillProp dynBillProp) {

		Boolean flag = false;
		// The name and the value must both match exactly, with case. Calling equals on the
		// constants makes a null name or value yield false.
		if (dynBillProp != null
				&& "ForceHide".equals(dynBillProp.getPropertyNameVal()) && "Yes".equals(dynBillProp.getValueVal())) {
			flag = true;
		}
		
		return flag;
	}
	
	

	protected void filterOffersByCategory() 
	{

		if (resultOffers == null || resultOffers.isEmpty()) {
			return;
		}

		SearchFilterInfo filterInfo = (SearchFilterInfo) ((ArrayList) conditions
				.get(CATEGORY)).get(0);
		int opCode = filterInfo.getFilterOpCode();
		Object[] names = filterInfo.getFilterValueList();
		if (names == null || names.length == 0) {
			return;
		}
		String nameValue;
		nameValue = (String) names[0];
		Iterator itr;
		// Copying into a HashSet drops duplicate offers. The list rebuilt at the end therefore has
		// no defined order.
		Set results = new HashSet( resultOffers );
		Set filteredResults = new HashSet();
		
		ProductOfferDefinition pcOffer;
		ListSet categories ;
		ItemCategory category;

		// NOT_EQUAL keeps offers whose first category name, in the session language, differs from
		// the value. It also keeps offers with no category, whereas the pattern branch drops them.
		if (opCode == CihStringOperator.NOT_EQUAL.getOpCode()) {
			itr = results.iterator();
			while (itr.hasNext()) {
				pcOffer = (ProductOfferDefinition) itr.next();
				categories = pcOffer.getITEM_CATEGORYsVal();
				if ((null != categories) && (!categories.isEmpty())) {
					category = (ItemCategory) categories.get(0);
					if (!category.getCATEGORY().getNameByLanguage(
							IlSession.getCorrectLanguage()).getNameVal().equals(nameValue)) {
						filteredResults.add(pcOffer);
					}
				} else {
					filteredResults.add(pcOffer);
				}
			}
		} else {
			// The value goes into the pattern unescaped, so regex metacharacters in a category
			// name act as pattern syntax.
			String namePattern = createRegExpNamePattern(nameValue, opCode);
			RE regexp = RE.buildRegexp(namePattern, 1);
			itr = results.iterator();
			while (itr.hasNext()) {
				pcOffer = (ProductOfferDefinition) itr.next();
				categories = pcOffer.getITEM_CATEGORYsVal();
				if ((null != categories) && (!categories.isEmpty())) {
					category = (ItemCategory) categories.get(0);
					if (regexp.match(category.getCATEGORY().
							getNameByLanguage(IlSession.getCorrectLanguage())
							.getNameVal())) {
						filteredResults.add(pcOffer);
					}
				}
			}
		}

		// Recreate results set
		resultOffers = new ArrayList( filteredResults );
	}

	protected String createRegExpNamePattern(String name, int opCode) 
	{

		String namePattern = null;
		if (opCode == CihStringOperator.EQUAL.getOpCode()) {
			// For the name "TV", EQUAL gives "^TV$", STARTS_WITH gives "^TV.*", ENDS_WITH gives
			// ".*TV$" and CONTAINS gives "TV". Any other opCode returns null.
			namePattern = "^" + name + "$";
		} else if (opCode == CihStringOperator.STARTS_WITH.getOpCode()) {
			namePattern = "^" + name + ".*";
		} else if (opCode == CihStringOperator.ENDS_WITH.getOpCode()) {
			namePattern = ".*" + name + "$";
		} else if (opCode == CihStringOperator.CONTAINS.getOpCode()) {
			namePattern = name;
		} else if (opCode == CihStringOperator.NOT_EQUAL.getOpCode()) {
			// Handled separately
			namePattern = "";
		}
		return namePattern;
	}
	
	
	public static int counter=0;
	/**
	 * The method to filter out the stand alone offer during SELECT OFFER
	 * AND PRODUCT Activity.
	 * 
	 * 
	 */
	protected void filterStandaloneOffersAtSOAPactivity()
	{	
		
		ListSet categories ;
		ItemCategory category = null ;
		if (resultOffers == null || resultOffers.isEmpty())
		{
			return;
		}
		
		ArrayList<ProductOfferDefinition> filteredResults = new ArrayList<ProductOfferDefinition>();
		for(int index = 0; index < resultOffers.size(); index++)
		{
			// Unlike the category filter, this one checks every category of the offer and keeps
			// the original result order.
			ProductOfferDefinition pcOffer = (ProductOfferDefinition) resultOffers.get(index);
			
			categories = pcOffer.getITEM_CATEGORYs();
			if ((null != categories) && (!categories.isEmpty())) 
			{
				boolean isBlockOnSOAP = false;
				int categoriesListSize=categories.size();
				for (int i = 0; i < categoriesListSize; i++) 
				{
					category = (ItemCategory) categories.get(i);
					if(category != null)
					{
						PcCategory pcCategory = category.getCATEGORY();
						if(pcCategory != null)
						{
							// The category code is compared, not the localized name. One matching
							// category blocks the offer, and offers with no categories are kept.
							if(BLOCK_ON_SOAP.equals(pcCategory.getcode()))
							{
								isBlockOnSOAP = true;
							}
						}
					}
				}
				if(!isBlockOnSOAP)
				{
					filteredResults.add(pcOffer);
				}
			}
			else
			{
				filteredResults.add(pcOffer);
			}
		}
		resultOffers = filteredResults;          			
		
			
	}
	
	
	/**
	 * Runs eligibility rules on the list of result offers in order to validate
	 * whether they are eligible for the given input.
	 * <p>
	 * Eliminates offers according to eligibility rules.
	 * 
	 *  
	 */
	@Override
	protected void runEligibilityRulesForResultOffers() 
	{
		// Customize the method to set the OM session customer eligibility data
		// with service data.
		((OmsSessionDataImpl) IlSession.getSession().getSessionData())
				.setCustomerEligibilityDataVal(customerEligibilityData);
		// The eligibility data sits in the session only for this call and is cleared afterwards,
		// so later session work does not see it.
		super.runEligibilityRulesForResultOffers();
		((OmsSessionDataImpl) IlSession.getSession().getSessionData()).clearCustomerEligibilityDataVal();
	}
	
	
	protected void setOrderId(String newVal){
		Map generalStorage =CustomerProxyOsImpl.getGeneralStorage();
		// the last character of the incoming value is dropped
		String orderID = newVal.substring(0, newVal.length() - 1); 
		// For example, "12345X" is stored as "12345". A one-character value becomes empty, and an
		// empty value throws StringIndexOutOfBoundsException.
		generalStorage.put("CURRENT_ORDER_ID", orderID );
		
		// The customer record is updated only when customerID is set and the lookup finds a
		// customer.
		if (customerID != null){
			
			MlCustomerPHDImpl customer=(MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerID);
			if (customer != null){
				
				customer.setCurrentOrderIDForEligibility(orderID);
				
			}
			
			
		}
		
		
	}
	
	
	
	protected void setOAType(String mOrderAction){
		
		Map generalStorage =CustomerProxyOsImpl.getGeneralStorage();
		// Stored unchanged under "OA_TYPE", and cleared again in outputMapping.
		generalStorage.put("OA_TYPE", mOrderAction );
		if (customerID != null){
			
			MlCustomerPHDImpl customer=(MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerID);
			if (customer != null){
				
				customer.setCurrentOATypeForEligibility(mOrderAction);
				
			}
			
			
		}
		
		
		
	}
	
	
	
	//if for a customer Id selected > 1 relevant orders, strange results are obtained
		  //In order to generate secured output, only one relevant order should be found
	  private OmOrderAction getRelevantOAForSearching(ListSet orderActions){

	    	OmOrderAction retOA = (OmOrderAction)null;
	    	if (orderActions.size() == 1){
	    	  return (OmOrderAction)orderActions.get(0);	
	    	}
	    	
	    	Iterator itr = orderActions.iterator();
	    	while (itr.hasNext()){
	    		
	    		OmOrderAction tmpOA = (OmOrderAction) itr.next();
	    		AssignmentHolder holder = new AssignmentHolder();
	    		tmpOA.getAssignmentByName ( DescTextTPImpl.ACTIVITY_DISP_NAME_ProductConnections.toString() , holder);
	    		Assignment step = (Assignment)holder.value;
	    		if (step != null && step.getAssignmentState() == AssignmentStateTP.AC){
	    			retOA = tmpOA;
	    			break;
	    		}
	    		
	    		
	    	}
	    	return retOA;
	    	
	    }

}
