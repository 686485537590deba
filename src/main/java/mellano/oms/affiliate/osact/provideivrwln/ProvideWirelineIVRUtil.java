/*
 * Helpers for a provide-wireline order request. They read attribute values by name from product,
 * equipment, feasibility, credit and additional-service attribute arrays, group equipment by its
 * equipmentCID attribute, and build the port-in attribute map from product data and the customer's
 * official address. They also allocate service IDs from database name services according to the
 * offer's Product Type, and build error responses. Errors travel as an InvalidUsageException whose
 * message is the code and description joined by "__", which getErrorCodeAndDescFromException
 * splits back into StringHolders.
 */
package mellano.oms.affiliate.osact.provideivrwln;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.util.StringUtil;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.AdditionalServiceDetails;
import com.mellano.cih.services.orderingactivities.lib.AdditionalServiceDetailsList;
import com.mellano.cih.services.orderingactivities.lib.AttributeDetails;
import com.mellano.cih.services.orderingactivities.lib.CreditInfoDetailsList;
import com.mellano.cih.services.orderingactivities.lib.EquipmentDetailsInfo;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityDetailsList;
import com.mellano.cih.services.orderingactivities.lib.ProductDetailsInfo;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelineReq;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class ProvideWirelineIVRUtil
{
	private static final Log log = LogManagerFactory.get().find(ProvideWirelineIVRUtil.class); 

	/**
	 * Request held for callers; only its getter and setter touch it here.
	 */
	protected ProvideWirelineReq provideWirelineRequest;

	public ProvideWirelineReq getProvideWirelineRequest()
	{
		return this.provideWirelineRequest;
	}

	public void setProvideWirelineRequest(ProvideWirelineReq aRequest)
	{
		this.provideWirelineRequest = aRequest;
	}

	
    /**
     * Linear scan that returns the value of the first attribute whose name equals attributeName
     * exactly (case-sensitive), or null when none matches; the array and each name checked before
     * a match must be non-null.
     */
    public static String getAttributeValueByName(AttributeDetails[] attributeDetails, String attributeName) 
    {
        for(AttributeDetails attr : attributeDetails){
            if( attr.getAttributeNameX11().equals(attributeName)) {
                return attr.getAttributeValueX11();
            }
        }
        return null;
    }
	
	protected static String getMSISDNFromLogicalDetails(ProductDetailsInfo product) {

		return getAttributeValueByName(product.getLogicalResourceListX11().getLogicalResourceAttributeX11(), "MSISDN");
	}

	public static String getOfferPlanID(ProductDetailsInfo product) {
		
		return getAttributeValueByName(product.getOfferDetailsListX11().getOfferAttributeX11(), "offerPlanID");
	}
	
	/**
	 * Groups equipment lists by their equipmentCID value, keeping input order within each list;
	 * equipment lacking that attribute lands under the null key, which HashMap accepts. Example:
	 * CIDs A, B, A give {A:[e1,e3], B:[e2]}.
	 */
	public static Map<String, ArrayList<EquipmentDetailsInfo>> getAllComponentsforCurrentProduct(ProductDetailsInfo product) {

		Map<String, ArrayList<EquipmentDetailsInfo>> equipCidObjHashMap = new HashMap<>();
		EquipmentDetailsInfo [] equipArr = product.getEquipmentDetailsInfoListX11().getEquipmentDetailsInfoX11();
		for(EquipmentDetailsInfo equipment:equipArr) {

			String equipCid = getEquipmentDetailsAttributeValueByName(equipment, "equipmentCID");
			// A new list is created every pass but only stored when this CID has not been seen
			// yet; otherwise the item joins the existing list.
			ArrayList<EquipmentDetailsInfo> arrListOfEquip = new ArrayList<>();
			if(equipCidObjHashMap.containsKey(equipCid)) {
				equipCidObjHashMap.get(equipCid).add(equipment);
			}
			else {
				arrListOfEquip.add(equipment);
				equipCidObjHashMap.put(equipCid, arrListOfEquip);
			}
		}
		return equipCidObjHashMap;

	}

	/**
	 * Counts entries under key "23118991" but reports only counts above one: 3 entries give 3,
	 * while a single entry or an absent key gives 0.
	 */
	public int stbCountLogic(Map<String, ArrayList<EquipmentDetailsInfo>> equipCid) {

		if(null != equipCid.get("23118991")) {
		int count=equipCid.get("23118991").size();
			if(count>1)
				return count;
			else 
				return 0;
		}else 
			return 0;

	}

	/**
	 * Address entries (City, State, Neighborhood) are left out entirely when no customer is found
	 * for customerID; the other keys are always put, possibly with null values.
	 */
	public static Map<String, String> getPortINComponentMap(ProductDetailsInfo product, String customerID) {

        Map<String , String> map = new HashMap<>();
        
        map.put("Ported_Number", getMSISDNFromLogicalDetails(product));
        AddressImpl addressImpl = getAddressForPortIn(customerID);
        if(null != addressImpl) {
        map.put("City", addressImpl.getMunicipalityVal());
        map.put("State" , addressImpl.getAddressState());
        map.put("Neighborhood" , addressImpl.getcomuna());
        }
        map.put("CAP",product.getCapX11());
        map.put("PIN_PROVIDER",product.getExternalProviderX11());
        String ceaseServiceCodeValue = getAdditionalInfoDetailAttributeValueByName(product.getAdditionalServiceDetailsListX11(), "Cease_Service_Code");
        
		// A blank, non-numeric or out-of-range (above 3) Cease_Service_Code defaults to 0

        if(null == ceaseServiceCodeValue || ceaseServiceCodeValue.trim().length() == 0|| !ceaseServiceCodeValue.matches("[0-9]+") || Integer.parseInt(ceaseServiceCodeValue)>3)
        	ceaseServiceCodeValue = "0";
        // Example: "2" stays "2", "5" becomes "0", and " 2" fails the digits-only pattern and
        // becomes "0"; a digit string beyond int range makes parseInt throw NumberFormatException.
        map.put("Cease_Service_Code", ceaseServiceCodeValue);

		// Both values come from the first matching attribute across all additional services, in
		// list order.
		String traceabilityCode = getAdditionalInfoDetailAttributeValueByName(product.getAdditionalServiceDetailsListX11(), "Traceability_Code");
		String validationType = getAdditionalInfoDetailAttributeValueByName(product.getAdditionalServiceDetailsListX11(), "Validation_Type");
		// A blank or unknown Validation_Type defaults to 0
		if(StringUtil.isEmptyOrNull(validationType) ||
		     !(validationType.equals("0") || validationType.equals("1")))
		{
			validationType = "0";
		}
		// Traceability_Code is only passed on when present and Validation_Type is not 0
		if(StringUtil.isEmptyOrNull(traceabilityCode) ||
		    (!StringUtil.isEmptyOrNull(traceabilityCode) &&
		     validationType.equals("0")))
		{
			// The two keys are always forced to "0" together, so a traceability code never appears
			// without a non-zero validation type. Example: code "ABC" with type "1" passes both
			// through; with type "2" the type becomes "0" and both are sent as "0".
			map.put("Traceability_Code", "0");
            map.put("Validation_Type", "0");
		}
		else{
             map.put("Traceability_Code", traceabilityCode);
             map.put("Validation_Type", validationType);
		}

        return map;
	}
	
	/**
	 * Duplicate names keep the last value, unlike getAttributeValueByName, which returns the
	 * first.
	 */
	public static Map<String,String> attributeNameValueMap(AttributeDetails [] attributeDetails) {

		Map<String , String> map = new HashMap<>();
		for(AttributeDetails attr : attributeDetails)
			map.put(attr.getAttributeNameX11(),attr.getAttributeValueX11());
		
		return map;
	}
	/**
	 * Returns null for null equipment as well as for a missing attribute.
	 */
	public static String getEquipmentDetailsAttributeValueByName(EquipmentDetailsInfo attributeDetails, String attributeName) {

		if(null != attributeDetails) {
			for(AttributeDetails attr : attributeDetails.getEquipmentAttributeX11()) {
				if (attr.getAttributeNameX11().equals(attributeName)) {
					return attr.getAttributeValueX11();
				}
			}
		}
		return null;
	}


	/**
	 * Example: attributes (A,"1") and (B,"") give "A+1;"; a null list or no qualifying attribute
	 * gives an empty string.
	 */
	public static String getAllFeasibilityAttributeInKeyValue(FeasibilityDetailsList attributeDetails) {
		StringBuilder atrList=new StringBuilder();

		if(null!=attributeDetails) {
			for(AttributeDetails attr:attributeDetails.getFeasibilityAttributeX11()) {
				// Each non-empty attribute is written as NAME+VALUE;
				if(!(StringUtil.isEmptyOrNull(attr.getAttributeNameX11())) && !(StringUtil.isEmptyOrNull(attr.getAttributeValueX11())))
					atrList.append(attr.getAttributeNameX11()).append("+").append(attr.getAttributeValueX11()).append(";");


			}
		}		
		return atrList.toString();
	}

	public static String getFeasibilityDetailsAttributeValueByName(FeasibilityDetailsList attributeDetails, String attributeName) {
		if(null!=attributeDetails) {
			for(AttributeDetails attr:attributeDetails.getFeasibilityAttributeX11()) {
				if (attr.getAttributeNameX11().equals(attributeName)) {
					return attr.getAttributeValueX11();
				}
			}
		}
		return null;
	}	

	public static String getCreditInfoDetailAttributeValueByName(CreditInfoDetailsList attributeDetails, String attributeName) {
		if(null != attributeDetails) {
			for(AttributeDetails attr:attributeDetails.getCreditInfoAttributeX11()) {
				if (attr.getAttributeNameX11().equals(attributeName)) {
					return attr.getAttributeValueX11();
				}
			}
		}
		return null;
	}

	/**
	 * Searches every attribute of every additional service in order and returns the first match,
	 * so a name repeated across services resolves to the earliest one.
	 */
	public static String getAdditionalInfoDetailAttributeValueByName(AdditionalServiceDetailsList additionalSericeDetails, String attributeName) 
	{
		if(null != additionalSericeDetails) 
		{
			for(AdditionalServiceDetails additionalService : additionalSericeDetails.getAdditionalServiceDetailsX11())
			{
				for(AttributeDetails attr : additionalService.getAdditionalServiceAttributeX11()) 
				{
					if (attr.getAttributeNameX11().equals(attributeName)) 
					{
						return attr.getAttributeValueX11();
					}
				}
			}
		}
		return null;
	}

	public static boolean isActionTypePortIn(String actionType) {

		return "PI".equals(actionType);
	}
	/**
	 * Returns null when the SKU is empty or no catalog item is found; the lookup may throw
	 * SQLException.
	 */
	public static List<PcItemProperty> getDynamicPropertyListBySKU(String sku) throws SQLException {
		
		List<PcItemProperty> pcItemPropertyList = null;
		if(!UtilsImpl.getInstance().isEmpty(sku)){

			PcCatalogItem catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(sku);
			pcItemPropertyList = !UtilsImpl.getInstance().isNullObject(catalogItem) ? catalogItem.getAllItemPropertys() : null; 
		}
		return pcItemPropertyList;
	}
	
	/**
	 * Synchronized on the class, so concurrent callers allocate IDs one at a time. The offer's
	 * Product Type selects the sequence: "TVM" uses the TV service, "BABA" the BB service, and any
	 * other value returns null without allocating.
	 */
	protected static synchronized String setServiceIdForWireline(String offerID){
		ProductOfferDefinition offer = (ProductOfferDefinition)ProductOfferDefinition.getCatalogItemByKey(offerID);

		String serviceId = null ;
		if("TVM".equals(offer.getDynBillPropValueByName("Product Type"))){
			serviceId = getServiceIdForTv();
		}
		else if("BABA".equals(offer.getDynBillPropValueByName("Product Type"))) {
			serviceId = getServiceIdForBB();
		}
		return serviceId;

	}


	private static String getServiceIdForTv() {
		String serviceIdForTv = null;

		// Each call consumes the next ID from the named database sequence, so an ID fetched but
		// not used is not returned.
		DatabaseNameService nameService = DatabaseNameService.find("ServiceIdForTv");
		serviceIdForTv=nameService.getNextId();
		return serviceIdForTv;
	}	

	private static String getServiceIdForBB() {
		String serviceIdForBB = null;

		DatabaseNameService nameService = DatabaseNameService.find("ServiceIdForBB");
		serviceIdForBB=nameService.getNextId();
		return serviceIdForBB;
	}
			
	protected void cleanCache(MassDetailsBo massDetailsBo)
	{
		CacheUtility.remove(massDetailsBo);		
	}	
	
	/**
	 * Logs an error and returns null when no customer is found; otherwise the official address is
	 * cast to AddressImpl.
	 */
	public static AddressImpl getAddressForPortIn(String customerID) {

		AddressImpl addressImpl = null;
        MlCustomer customer = MlCustomerPHDImpl.GetCustomerByCustomerId(customerID );

        if (UtilsImpl.getInstance().isNullObject(customer))
        {
        	log.error("@@@ GetCustomerInfo:Customer Not Retrieved");
        }
        else
        {
			   addressImpl = (AddressImpl)customer.getOfficialAddressVal();
        			
        }
        
		return addressImpl;
	}
		 
	/**
	 * Example: description "Field %s% invalid for %s%" with parameters ["x"] gives "Field x
	 * invalid for ". Null parameters are skipped, so the next non-null one fills that placeholder.
	 */
	public static ResponseFailure createResponseFailure(ErrorCodesAndDescriptions errorCodesAndDescriptions,String[] descParameterList)
	{
		ResponseFailure responseFailure = new ResponseFailure();
		responseFailure.seterrorCode(errorCodesAndDescriptions.getCode());
		String description = errorCodesAndDescriptions.getDescription();
		
		// Fill the %s% placeholders in order; any left over are removed
		if(descParameterList != null){
			for(String parameter : descParameterList){
				if(null != parameter){
					// quoteReplacement keeps any $ or \ in the parameter literal instead of
					// treating them as group references.
					description = description.replaceFirst("%s%", Matcher.quoteReplacement(parameter));
				}
			}
			
		}
		// Clears placeholders left unfilled, including all of them when descParameterList is null.
		description = description.replaceAll("%s%", "");
		
		responseFailure.seterrorDescription(description);
		
		return responseFailure;
	}
	
	/**
	 * Always throws; the message has the form CODE__DESCRIPTION, which
	 * getErrorCodeAndDescFromException parses.
	 */
	public static void setResponseFailureAndThrowException(ErrorCodesAndDescriptions errorCodesAndDescriptions,String[] description) throws InvalidUsageException
	{
		ResponseFailure responseFailure = createResponseFailure(errorCodesAndDescriptions,description);

		throw new InvalidUsageException(responseFailure.geterrorCode() + "__" + responseFailure.geterrorDescription());
	}

	/**
	 * Example: "E1__bad input" sets code "E1" and description "bad input". "E1" alone leaves
	 * errorDesc unchanged. A description that itself contains "__" is cut at that point. An empty
	 * or null message falls back to the processing-error code.
	 */
	public static void getErrorCodeAndDescFromException(StringHolder errorCode,StringHolder errorDesc,String message){
		
		if (!UtilsImpl.getInstance().isEmpty(message)) {
			String[] response = message.split("__");
			errorCode.value = response[0];
			if (response.length > 1) {
				errorDesc.value = response[1];
			}
		} else {
			getErrorCodeAndDescForProcessingError(errorCode, errorDesc, message);
		}

	}

	/**
	 * The message becomes the sole placeholder parameter; when it is empty, null is passed and
	 * every placeholder is removed.
	 */
	public static void getErrorCodeAndDescForProcessingError(StringHolder errorCode,StringHolder errorDesc,String message){
		
		ResponseFailure responseFailure = createResponseFailure(ErrorCodesAndDescriptions.PROCESSING_ERROR,
				UtilsImpl.getInstance().isEmpty(message) ? null : new String[] { message });
		
		
		errorCode.value =responseFailure.geterrorCode();
		errorDesc.value =responseFailure.geterrorDescription();
	}

	/**
	 * Builds one line per attribute name. The first %s% takes the name and the second takes the
	 * map key. Example: {"mandatory":["a","b"]} with "Attribute %s% is %s%" gives "\nAttribute a
	 * is mandatory\nAttribute b is mandatory\n". Keys with null or empty lists add nothing, line
	 * order follows the map's iteration, and the method always throws.
	 */
	public static void createAndThrowAttributeError(ErrorCodesAndDescriptions errorCodesAndDescriptions ,Map<String,List<String>> nameTypeValues) throws InvalidUsageException
	{
		ResponseFailure resFail  = (ResponseFailure) Factory.CreateAnon(ResponseFailure.class);
		resFail.seterrorCode(errorCodesAndDescriptions.getCode());
		String description = errorCodesAndDescriptions.getDescription();
		StringBuilder errorDesc = new StringBuilder();
		errorDesc.append("\n");
		for(Map.Entry<String, List<String>> attrType : nameTypeValues.entrySet())
		{
			if(null != attrType.getValue() && !attrType.getValue().isEmpty()){
				for(String attrName: attrType.getValue())
				{
					errorDesc.append(description.replaceFirst("%s%", attrName).replaceFirst("%s%", attrType.getKey()));
					errorDesc.append("\n");
				}
			}
		}
		resFail.seterrorDescription(errorDesc.toString());
		throw new InvalidUsageException(resFail.geterrorCode() + "__" + resFail.geterrorDescription());
	}
}
