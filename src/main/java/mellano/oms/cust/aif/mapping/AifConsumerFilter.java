/*
 * Static helpers copy values between order-management, CRM, accounts-receivable and stock-check
 * data types, with one method for each pair of types. Each method builds fresh target objects
 * field by field from its argument and returns them. No state is kept between calls; the shared
 * logger is used only when a product attribute lookup fails. The mappers treat empty input
 * differently: some return null for a null or empty array, some return an empty array or list, and
 * two require a non-null argument.
 */
package mellano.oms.cust.aif.mapping;

import mellano.ar.datalayer.datatypes.AccountIdInfoDt;
import mellano.ar.datalayer.datatypes.AccountListItemScreenDt;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.xml.IllegalValueException;
import mellano.epi.xml.NameValuePair;
import mellano.oms.affiliate.aif.consumer.StockItem;
import mellano.oms.cust.aif.consumer.CreateImmediateChargePaymentService;
import mellano.oms.cust.aif.consumer.GetOpenCasesListResponse;
import mellano.oms.cust.osmediation.AccountsWithCollectionIndicator;
import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.NewProduct;

import com.mellano.cih.services.oms.lib.AccreditationData;
import com.mellano.cih.services.oms.lib.CreditAdditionalInfo;
import com.mellano.cih.services.oms.lib.XInactiveSubscription;
import com.mellano.cih.services.orderingactivities.lib.OAConditions;
import com.mellano.services.cust.ARServicesDomain.ChargeServicesL7CreateImmediateChargePaymentInputs;
import com.mellano.services.cust.ARServicesDomain.ChargeServicesL7CreateImmediateChargePaymentResults;
import com.amx.schema.management.checkstockinfo.StockObject;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.AccreditationInfo;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.AdditionalInfo;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.CreditEvaluationConditions;
import com.crmimpl.crm.api.ejb.creditevaluation.lib.InactiveSubscription;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AifConsumerFilter implements ValueMapFilter {

	/**
    * Hiding constructor, so the class can only be used to invoke the methods.
    */
	private AifConsumerFilter() {
		super();
	}
	
	/**
	 * Logger shared by all the static methods; only retrieveNewProduct_Time_Slot writes to it.
	 */
	private static final Log _log = LogManagerFactory.get().find(AifConsumerFilter.class);
	
	/**
     * Convert array of OMS XInactiveSubscription to CRM InactiveSubscription Objects
     * @param omsInactiveSubscription - omsInactiveSubscription
     * @return crmInactiveSubscription - crmInactiveSubscription
	 */
    public static InactiveSubscription[] omsXInactiveSubscriptionToCRM(XInactiveSubscription[] omsInactiveSubscription) {
		
    	InactiveSubscription[] crmInactiveSubscription;
    	int size = 0;
		// Null and zero-length input both give null rather than an empty array, so callers must
		// null-check the result.
		if (omsInactiveSubscription == null || omsInactiveSubscription.length == 0) {
			return null;
		}
		size = omsInactiveSubscription.length;

		crmInactiveSubscription = new InactiveSubscription[size];
		for (int i = 0; i < size; i++) {

    		// Each CRM element is a new object filled from the X9 getters of the matching input
    		// element. A null element in the input array throws NullPointerException on the next
    		// line.
    		crmInactiveSubscription[i] = new InactiveSubscription();
    		crmInactiveSubscription[i].setStatusReasonX2(omsInactiveSubscription[i].getStatusReasonX9());
    		crmInactiveSubscription[i].setStatusX2(omsInactiveSubscription[i].getStatusX9());
    		crmInactiveSubscription[i].setSubscriptionIDX2(omsInactiveSubscription[i].getSubscriptionIDX9());
		} 
		return crmInactiveSubscription;
	}

    /**
     * Map method results to CreateImmediateChargePaymentService functionality
     * @param parmyObj - parmyObj
     * @param objCreateImmediateChargePaymentService - objCreateImmediateChargePaymentService
     */
	public static void Results2CreateImmediateChargePaymentService(
			ChargeServicesL7CreateImmediateChargePaymentResults parmyObj,
			CreateImmediateChargePaymentService objCreateImmediateChargePaymentService) {
	
	}
	/**
     * Retrieve the Time_Slot attribute value of the NewProduct's dynamic product
     * @param parNewProduct - parNewProduct
     * @return String
     */
	public static String retrieveNewProduct_Time_Slot(NewProduct parNewProduct){
		Object atrvValue = null;
		NameValuePair nvp = null;
		try {
			// The dynamic product's attribute map is read under the key "Time_Slot", and the
			// stored value must be a NameValuePair. If the lookup throws IllegalValueException,
			// the error is logged, nvp stays null and the method returns null.
			nvp = (NameValuePair) parNewProduct.getDynamicProduct().getAttributes().get("Time_Slot");
		} catch (IllegalValueException e) {
			_log.error("Map to Product Transformation Object not complete, Time Slot not mapped");		
		}
		// nvp is null when the attribute is absent or the lookup failed; the method then returns
		// null.
		if (nvp != null) {
			atrvValue = (Object) nvp.getValue();
		}

		// The pair's value must be a String, or this cast throws ClassCastException.
		return (String)atrvValue;
		
	}


    /**
     * Input is CreateImmediateChargePaymentService and the output is ChargeServicesL7CreateImmediateChargePaymentInputs
     * @param parmyObj - parmyObj
     * @param objChargeServicesL7CreateImmediateChargePaymentInputs - objChargeServicesL7CreateImmediateChargePaymentInputs
     */
	public static void CreateImmediateChargePaymentService2Inputs(
			CreateImmediateChargePaymentService parmyObj,
			ChargeServicesL7CreateImmediateChargePaymentInputs objChargeServicesL7CreateImmediateChargePaymentInputs) {
	
	}

	 /**
     * Input is OmsAdditionalInfo and the output is CrmAdditionalInfo
     * @param omsAdditionalInfo - omsAdditionalInfo
     * @return crmAdditionalInfo - crmAdditionalInfo
     */
	public static AdditionalInfo[] AdditionalInfoMapOMStoCRM(CreditAdditionalInfo[] omsAdditionalInfo) {
    	int length = 0;
    	AdditionalInfo[] crmAdditionalInfo;
		// Null or empty input returns null, the same rule used for inactive subscriptions.
		if (omsAdditionalInfo == null || omsAdditionalInfo.length == 0) {
			return null;
		}
		length = omsAdditionalInfo.length;
		crmAdditionalInfo = new AdditionalInfo[length];
		
		for(int i = 0; i < length ; i++){
			
			// The name and the five value slots are copied one to one, for example getValue_3X9
			// into setValue_3X2.
			AdditionalInfo additionalInfo = new AdditionalInfo();
			additionalInfo.setNameX2(omsAdditionalInfo[i].getNameX9());
			additionalInfo.setValue_1X2(omsAdditionalInfo[i].getValue_1X9());
			additionalInfo.setValue_2X2(omsAdditionalInfo[i].getValue_2X9());
			additionalInfo.setValue_3X2(omsAdditionalInfo[i].getValue_3X9());
			additionalInfo.setValue_4X2(omsAdditionalInfo[i].getValue_4X9());
			additionalInfo.setValue_5X2(omsAdditionalInfo[i].getValue_5X9());
			crmAdditionalInfo[i] = additionalInfo;
		}
		return crmAdditionalInfo;
		 
	}
	
    public static PortOutCheckOutput[] portOutCheckFilter (PortOutCheckOutput[] parPortOutCaseStatus) {

    	// The argument is returned as the same array instance, null included.
    	return parPortOutCaseStatus;
    }
	
    public static HashMap cpeDetailsToInputHashMap(Map cpeDetails) {
    	// A null map becomes a new empty HashMap. Otherwise the mappings are copied into a new
    	// HashMap, so adding or removing keys in the result leaves cpeDetails unchanged.
    	if (cpeDetails == null)
    		return new HashMap();
    	return new HashMap(cpeDetails);
    }

    public static CreditEvaluationConditions[] mapChileCondtions(OAConditions[] request) {
    	CreditEvaluationConditions[] crmCondtions;
    	CreditEvaluationConditions creditCondtions = null;
    	// Null or empty conditions return null.
    	if (request == null || request.length == 0)
    		return null;
    	crmCondtions = new CreditEvaluationConditions[request.length];
    	
    	for (int i = 0; i < request.length; i++) {
    		creditCondtions = new CreditEvaluationConditions();
    		creditCondtions.setOrdeActionIDX2(request[i].getOrderActionIdX9());
    		creditCondtions.setDepositAmountX2(request[i].getDepositX9());
    		creditCondtions.setInstalllmentAmountX2(request[i].getInstallmentAmountX9());
    		creditCondtions.setInstallmentZeroX2(request[i].getInstallmentZeroX9());
    		creditCondtions.setNumberOfInstallmentsX2(request[i].getNumOfInstallmentsX9());
    		// The RC amount field is filled from getNumRCInAdvancedX9.
    		creditCondtions.setRCAmountX2(request[i].getNumRCInAdvancedX9());
        	crmCondtions[i] = creditCondtions;
    	}
    	return crmCondtions;
    }
    
    public static GetOpenCasesListResponse[] mapGetOpenCasesListResponse(com.crmimpl.crm.api.ejb.creditevaluation.lib.GetOpenCasesListResponse[] crmResponse) {
    	GetOpenCasesListResponse[] omsResponse;
    	GetOpenCasesListResponse caseDetails = null;
    	if (crmResponse == null || crmResponse.length == 0) {
    		return null;
    	}
    	omsResponse = new GetOpenCasesListResponse[crmResponse.length];
    	for(int i = 0 ; i < crmResponse.length ; i++){
    		// Targets are created through Factory.CreateAnon instead of a constructor.
    		caseDetails = (GetOpenCasesListResponse) Factory.CreateAnon(GetOpenCasesListResponse.class);
    		caseDetails.setCaseId(crmResponse[i].getCaseId());
    		caseDetails.setCaseStatus(crmResponse[i].getCaseStatus());
    		caseDetails.setCaseType1(crmResponse[i].getCaseType1());
    		caseDetails.setCaseType2(crmResponse[i].getCaseType2());
    		caseDetails.setCaseType3(crmResponse[i].getCaseType3());
    		// The creation date is copied only when present, as its toString text; otherwise the
    		// field is left unset.
    		if (crmResponse[i].getCreationDate() != null)
    			caseDetails.setCreationDate(crmResponse[i].getCreationDate().toString());
    		caseDetails.setFAId(crmResponse[i].getFAId());
    		caseDetails.setSubscriptionId(crmResponse[i].getSubscriptionId());
    		omsResponse[i] = caseDetails;
    	}
    	return omsResponse;
    }
    
    public static AccreditationInfo[] mapAccreditationInfoToCRM(AccreditationData[] accreditationData) {
    	
    	// The result starts as a zero-length array, so null input gives an empty array instead of
    	// null.
    	AccreditationInfo[] accreditationInfoArray = new AccreditationInfo[0];
    	String keyName = null;
    	String keyValue = null;
    	
    	if(null != accreditationData){
    		int length = accreditationData.length;
    		// An empty input array also gives a zero-length array. Each element maps the
    		// accreditation name to key and the accreditation value to value.
    		accreditationInfoArray = new AccreditationInfo[length];
    		for(int i=0;i<length;i++){
    			
    			accreditationInfoArray[i] = new AccreditationInfo();
    		    
    			keyName = accreditationData[i].getAccreditationNameX9();
    			accreditationInfoArray[i].setKeyX2(keyName);
    			
    			keyValue = accreditationData[i].getAccreditationValueX9();
    			accreditationInfoArray[i].setValueX2(keyValue);
    		}
    		
    	}
    	
    	return accreditationInfoArray;
    }
    
    public static AccountIdInfoDt[] mapAccountIdsToAccountIdInfoDts(Set<String> parAccountIDs) {
    	List<AccountIdInfoDt> accountIdInfoDtList = new ArrayList<AccountIdInfoDt>();
    	AccountIdInfoDt accountIdInfoDt = null;
    	// parAccountIDs must not be null. The output order follows the set's iteration order, and
    	// an empty set gives an empty array.
    	String[] strAccountIDs = parAccountIDs.toArray(new String[parAccountIDs.size()]);
    	for (String accountId: strAccountIDs) {
    		accountIdInfoDt = new AccountIdInfoDt();
    		// Only the CM account number is set on each AccountIdInfoDt.
    		accountIdInfoDt.setCmAccountNumber(accountId);
    		accountIdInfoDtList.add(accountIdInfoDt);
    	}
    	return accountIdInfoDtList.toArray(new AccountIdInfoDt[accountIdInfoDtList.size()]);
    } 
    
    public static AccountsWithCollectionIndicator[] mapResponseToAccountListItemScreenDt(AccountListItemScreenDt[] accountListItemScreenDt) {
    	List<AccountsWithCollectionIndicator> accountsWithCollectionIndicatorList = new ArrayList<AccountsWithCollectionIndicator>();
    	AccountsWithCollectionIndicator accountsWithCollectionIndicator = null;
    	// The array must not be null; an empty array gives an empty result. Each entry copies the
    	// account id and the collection indicator.
    	for (AccountListItemScreenDt account: accountListItemScreenDt) {
    		accountsWithCollectionIndicator = new AccountsWithCollectionIndicator();
    		accountsWithCollectionIndicator.setAccountId(account.getAccountId());
    		accountsWithCollectionIndicator.setCollectionIndicator(account.getCollectionIndicator());
    		accountsWithCollectionIndicatorList.add(accountsWithCollectionIndicator);
    	}
    	return accountsWithCollectionIndicatorList.toArray(new AccountsWithCollectionIndicator[accountsWithCollectionIndicatorList.size()]);
    }      
    
    
    public static String[] mapCheckStockInfoRequest(ArrayList<String> equipmentSKUList) {
    	
    	String[] equipmentSKUListResult = new String[0]; 
    	// A null or empty list gives a zero-length array; otherwise elements are copied in list
    	// order, so three SKUs give a three-element array.
    	if(null != equipmentSKUList && !equipmentSKUList.isEmpty()){
    		equipmentSKUListResult = new String[equipmentSKUList.size()];
    		for(int i=0; i<equipmentSKUList.size(); i++){
    			equipmentSKUListResult[i] = equipmentSKUList.get(i);
    		}
    	}
    	return equipmentSKUListResult;
    }

    public static ArrayList<StockItem> mapCheckStockInfoResponse(StockObject[] stockObjectList) {
    	
    	// The list is returned even when nothing is added, so callers get an empty list rather
    	// than null.
    	ArrayList<StockItem> stockItemList = new ArrayList<StockItem>();
    	StockItem stockItem;
    	
    	if(null != stockObjectList && stockObjectList.length > 0){
    		for(int i=0; i<stockObjectList.length; i++){
    			stockItem = new StockItem();
    			// One StockItem per StockObject, with SKU and quantity taken from the X11 getters.
    			stockItem.setEquipmentSKU(stockObjectList[i].getEquipmentSKUX11());
    			stockItem.setEquipmentQuantity(stockObjectList[i].getEquipmentQuantityX11());
    			stockItemList.add(stockItem);
    		}
    	}
    	return stockItemList;
    } 
}
