package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.util.ListSet;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.oshooks.ApPartitionHooks;

import cl.claro.facade.schema.amdocssom.registeractivityresponse.v1.RegisterActivityResponse;

import com.mellano.cih.services.orderingactivities.lib.RegisterActivityInternalInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the lookup tables that decide which products take part in register activity, in static
 * fields that are built lazily. The instance carries the input whose order ID is used when saving
 * attributes.
 */
public class RegisterActivityHelper {

	private static final String TIMEOUT_ERROR = "TimeOut Error Occured";
	private static final String EXTERNAL_SYSTEM_NOT_AVAILABLE = "External System is Not Available";
	private RegisterActivityInternalInput registerActivityInternalInput;
	private static Map<String, String> dynBillPropServiceTypeToProductServiceTypeMap = null;
	private static List<String> dynBillPropTechnologyTypeList=null;
	
	
	/**
	 * Returns the list of technologies whose products are considered for register activity.
	 * The list is initialized lazily.
	 * @return technology list
	 */
	public static List<String> getDynBillPropTechnologyTypeList()
	{
		// init() rebuilds both the map and the list, so the first lazy call replaces any value
		// given to either setter while the other field was still null.
		if(dynBillPropTechnologyTypeList==null)
		{
			init();
		}
		return dynBillPropTechnologyTypeList;
	}
	
	public static void setDynBillPropTechnologyTypeList(List<String> dynBillPropTechnologyTypeList)
	{
		RegisterActivityHelper.dynBillPropTechnologyTypeList = dynBillPropTechnologyTypeList;
	}
	
	/**
	 * Returns HashMap containing dynBillProperties synonyms for ServiceType as key and ServiceType from OM Product as value
	 *  dyn bill prop- BB, Product- BB
	 *  dyn bill prop- TEL, Product- FTEL
	 * @return service type map
	 */
	public static Map<String,String> getDynBillPropServiceTypeToProductServiceTypeMap()
	{
		if(dynBillPropServiceTypeToProductServiceTypeMap==null)
		{
			init();
		}
		
		return dynBillPropServiceTypeToProductServiceTypeMap;
	}
	
	public static void setDynBillPropServiceTypeToProductServiceTypeMap(Map<String,String> offerServiceTypeToRelatedProductAndTechnologyMap)
	{
		RegisterActivityHelper.dynBillPropServiceTypeToProductServiceTypeMap = offerServiceTypeToRelatedProductAndTechnologyMap;
	}
	
	/**
	 * Initializes the static service type map and technology list.
	 */
	public static void init()
	{
		// Maps the service-type synonyms used in the offer's "relatedProduct" property to product
		// service types: "BB" maps to BB and "TEL" maps to FTEL.
		dynBillPropServiceTypeToProductServiceTypeMap = new HashMap<String, String>();
		String serviceTypeBroadbandDefinedInDynBillProp = "BB";
		String serviceTypeTelephonyDefinedInDynBillProp = "TEL";
		
		dynBillPropServiceTypeToProductServiceTypeMap.put(serviceTypeBroadbandDefinedInDynBillProp, DynServiceTypeTPImpl.BB.toString());
		dynBillPropServiceTypeToProductServiceTypeMap.put(serviceTypeTelephonyDefinedInDynBillProp, DynServiceTypeTPImpl.FTEL.toString());
		
		
		dynBillPropTechnologyTypeList = new ArrayList<String>();
		String technologyTypeHFCDefinedInDynBillProp = "HFC";
		dynBillPropTechnologyTypeList.add(technologyTypeHFCDefinedInDynBillProp);
	}
	
	/**
	 * Method returns error description which user has to see. If the first message has parameters, its first parameter is taken as description, otherwise the message definition text is used
	 * @param messages
	 * @return description
	 */
	public String getDisplayMessageFromSessionStack(List messages) {
		String displayMessage = null;
		// An empty list gives null. Otherwise only the first message is used.
		if (!messages.isEmpty()) {
			IlMessage ilMessage = (IlMessage) messages.get(0);

			if (ilMessage.getMsgParam() != null) {
				displayMessage = ilMessage.getMsgParam().get(0).toString();
			} else {
				displayMessage = ilMessage.getMessageDefinition()
						.getMessageText(IlSession.getSession().getLocale());
			}
		}

		return displayMessage != null ? translateToCSRRedableError(displayMessage)
				: null;
	}
	
	/**
	 * Method to identify readable system description which can be shown to end users
	 * @param displayMessage
	 * @return readable description
	 */
	public String translateToCSRRedableError(String displayMessage) {
		// This is a substring match, so wrapped exception text still matches. A message containing
		// both names maps to the timeout text because that check comes first.
		if (displayMessage.contains("SocketTimeoutException")) {
			return TIMEOUT_ERROR;
		} else if (displayMessage.contains("ExternalSystemUnAvailableException")) {
			return EXTERNAL_SYSTEM_NOT_AVAILABLE ;
		} else {
			return displayMessage;
		}
	}
	
	/**
	 * This method is used for saving appointment number and Subscriber ids to OM dynamic attributes of the order.
	 * @param registerActivityResponse
	 * @param subscriberIDs
	 */
	public void saveRegisterActivityDynAttrs(RegisterActivityResponse registerActivityResponse, String subscriberIDs)
	{
		if(registerActivityResponse.getStatus()!=0) //Attributes are saved only when status is 0
		{
			return;
		}
		
		OmOrderHolder orderHolder = new OmOrderHolder();
		// setRegisterActivityInternalInput must be called first, because the order is looked up by
		// its unit ID. If the order is not an OmOrderImpl, nothing is saved.
		if(OmOrder.getOrderByUnitId(registerActivityInternalInput.getOrderIDX11(), true, orderHolder) == ErrorCode.successCN && orderHolder.value instanceof OmOrderImpl)
		{
			// The activity session is swapped in only for this transaction. The finally block ends
			// the transaction before it restores the previous session, even when adding an
			// attribute throws.
			IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			try
			{	
				IlSession.startTransaction();
				OmOrderImpl omOrderImpl = (OmOrderImpl)orderHolder.value;
				omOrderImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER,registerActivityResponse.getApptNumber());
				omOrderImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SUBSCRIBER_IDS,subscriberIDs);
			}
			finally
			{
				IlSession.endTransaction(true);
				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
			}
		}
		
	}
	
	/**
	 * Method to get products/offers for registering activity, basically gets it for same customer and same installation address for read only mode 
	 * @param customerID
	 * @param addressId
	 * @return Map of OmOrderAction as key and list of RuleAuxMethodsInterface, which represent equipments
	 */
	public Map<OmOrderAction, List<RuleAuxMethodsInterface>> getRegisterActivityRelatedEquipments(String customerID, String addressId)
	{
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(null);
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerID);	    
	    // Only products the customer owns (role OW) as of the maximum date are fetched. The
	    // partition key comes from the same customer ID.
	    ListSet allProductsForCustomer = ApController.getProductsByCustomer(customerID, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH); // Get all products related to this customer
	    return checkEligibleProductsForRegisterActivity(allProductsForCustomer,addressId); 
	}
	

	/**
	 * Based on input it checks for newly candidate products/offers, stores them in list. When product is assigned it checks for assigned product to be eligible for register activity action
	 * @param allProductsForCustomer
	 * @param addressId
	 * @return Map of OmOrderAction as key and list of RuleAuxMethodsInterface, which represent equipments
	 */
	public Map<OmOrderAction, List<RuleAuxMethodsInterface>> checkEligibleProductsForRegisterActivity(ListSet allProductsForCustomer, String addressId)
	{
		Map<OmOrderAction, List<RuleAuxMethodsInterface>> eligibleEquipmentsMap = new HashMap<OmOrderAction, List<RuleAuxMethodsInterface>>();
		
		List<ApTechImpl>  newlyAddedProducts = new ArrayList<ApTechImpl>();
		List<ApTechImpl>  assignedProducts = new ArrayList<ApTechImpl>();
		
		populateNewlyAddedProductAndAssignedProductList(allProductsForCustomer, newlyAddedProducts, assignedProducts,addressId);
		
		String newProductServiceType;
		String installationAddressId;
		String localTechnology;
		
		// Once an assigned product is found related to a new product, later new products do not
		// test it again.
		List<String> apIdAlreadyCheckedForReadOnlyList = new ArrayList<String>();
		
		for(ApTechImpl newProduct: newlyAddedProducts) 
		{
			newProductServiceType = newProduct.getServiceTypeVal().toString();	    
			installationAddressId = newProduct.getInstallationAddressIdVal();
			localTechnology = newProduct.getTechnology();
			
			for(ApTechImpl assignedProduct : assignedProducts) 
			{	
				if(!apIdAlreadyCheckedForReadOnlyList.contains(assignedProduct.getAPIdVal()))
				{	
					List<RuleAuxMethodsInterface> previousEquipments = eligibleEquipmentsMap.get(assignedProduct.getOrderAction());
					populateEligbleEquipmentsMapIfAssignedProductRelated(eligibleEquipmentsMap,newProduct, newProductServiceType,
							installationAddressId, localTechnology, assignedProduct);
					
					if(eligibleEquipmentsMap.get(assignedProduct.getOrderAction()) != previousEquipments)
					{
						apIdAlreadyCheckedForReadOnlyList.add(assignedProduct.getAPIdVal());
					}
				}
			}
		}
		
		return eligibleEquipmentsMap;
	}

	/**
	 * Adds the eligible equipments of the assigned product to the map, keyed by its order action,
	 * when the assigned product is related to the new product.
	 */
	private void populateEligbleEquipmentsMapIfAssignedProductRelated(Map<OmOrderAction, List<RuleAuxMethodsInterface>> eligibleEquipmentsMap,
			ApTechImpl newProduct, String newProductServiceType,
			String installationAddressId, String localTechnology,
			ApTechImpl assignedProduct) {
		String serviceTypeVal = assignedProduct.getServiceTypeVal().toString();
		
		String technology = assignedProduct.getTechnology();
		
		String assignedProdInstallid = assignedProduct.getInstallationAddressIdVal();
		
		if(isToConsiderAssignedProductForReadOnlyAction(technology, newProductServiceType, serviceTypeVal,newProduct, installationAddressId, assignedProdInstallid,localTechnology))
		{		
			List<RuleAuxMethodsInterface> eligibleEquipments = new ArrayList<RuleAuxMethodsInterface>();
			
			getEligibleEquips(eligibleEquipments, assignedProduct);			
	        OmOrderAction omOrderAction = assignedProduct.getOrderAction();
	        
	        // The map is keyed by order action. A later assigned product with the same order
	        // action replaces the equipment list stored earlier.
	        eligibleEquipmentsMap.put(omOrderAction,eligibleEquipments);	    			
		}		
	}

	/**
	 * Splits the products at the given address into assigned and newly added products.
	 */
	private void populateNewlyAddedProductAndAssignedProductList(
			ListSet allProductsForCustomer, List<ApTechImpl> newlyAddedProducts, List<ApTechImpl> assignedProducts, String addressId) {
		ApTechImpl item;
		ApItem lastVersion;
		for(Object product : allProductsForCustomer) 
		{	
			item = (ApTechImpl)product;						
			// addressId must be non-null. Only FTEL or BB products whose technology is in the list
			// (HFC) at that address are split.
			if(isToConsiderProductForReadOnlyAction(item) && addressId.equals(item.getInstallationAddressIdVal()))
			{
				// Assigned versions are kept unless their last version has status "CE". Every
				// non-assigned version counts as newly added.
				if(item.isAssignedVersion()) //add in assigned products list
				{
					lastVersion = (ApItem)item.getLastVersion();
					
					if(!"CE".equals(lastVersion.getStatus())) //skip assigned products whose last version has status CE
					{
						assignedProducts.add(item);
					}
				}
				else
				{
					newlyAddedProducts.add(item);
				}
			}
		}
	}

	/**
	 * Only telephony or broadband products with a listed technology are considered.
	 */
	private boolean isToConsiderProductForReadOnlyAction(ApTechImpl item) {
		return ((item.isFTEL() || item.isBB()) && getDynBillPropTechnologyTypeList().contains(item.getTechnology())); 
	}

	/**
	 * An assigned product is considered when it shares address and technology with the new product and
	 * has either the same service type or one listed in the offer's relatedProduct property.
	 */
	private boolean isToConsiderAssignedProductForReadOnlyAction(String technology, String newProductServiceType,
			String assignedProdServiceType, ApTechImpl newProduct, String installationAddressId,
			String assignedProdInstallid, String localTechnology) {
		// Address and technology must both match before the service type is compared.
		// installationAddressId and localTechnology must be non-null.
		if (!installationAddressId.equals(assignedProdInstallid)) {
			return false;
		} else if (!localTechnology.equals(technology)) {
			return false;
		}
		if (newProductServiceType.equals(assignedProdServiceType)) {

			return true;
		}

		// The offer must define "relatedProduct" as entries separated by ";". Each entry starts
		// with a synonym followed by a space, e.g. "BB HFC;TEL HFC". Entries whose first token is
		// not a key of the service-type map do not match.
		String relatedProductAtrForOffer = newProduct.getOffer()
				.getCATALOG_ITEM()
				.getDynBillPropValueByName("relatedProduct");

		String[] allRelatedProductsEntries = relatedProductAtrForOffer
				.split(";");
		
		// Only the service-type token is compared; the technology token is ignored. For "TEL HFC",
		// "TEL" maps to FTEL, so an assigned FTEL product matches.
		for (String relatedProductEntry : allRelatedProductsEntries) {
			String[] relatedProductServiceTypeAndTechnology = relatedProductEntry
					.split(" ");
			String dynBillPropServiceType = relatedProductServiceTypeAndTechnology[0];

			String productServiceType = getDynBillPropServiceTypeToProductServiceTypeMap()
					.get(dynBillPropServiceType);

			if (assignedProdServiceType.equals(productServiceType)) {

				return true;
			}
		}

		return false;
	}
	
	
	/**
	 * Appends to the caller's list every child in the main item's current order action that is an
	 * assigned version and whose catalog "Send to TOA" value is "EQP".
	 */
	public void getEligibleEquips(List<RuleAuxMethodsInterface> eligibleEquipments,ApItem mainItem) {
		//Get components at node 
		List<RuleAuxMethodsInterface> componentList = RulesImplementationImpl.getInstanceImpl().getAllChildInCurrentOA((RuleMethodsInterfaceImpl)mainItem.getMainItemVal()); 
		for(RuleAuxMethodsInterface oaEquipment : componentList) {
			String dynAtrValueSendToTOA = ((ApItem)oaEquipment).getCATALOG_ITEM().getDynBillPropValueByName("Send to TOA");
			if("EQP".equals(dynAtrValueSendToTOA) && ((ApTechImpl)oaEquipment).isAssignedVersion()) {
				eligibleEquipments.add(oaEquipment);
			}
		}
	 }
			
	/**
	 * The config value has the form "subtype:refId;subtype:refId". For "A:10;B:20", asking for "B"
	 * returns "20". An empty string is returned when the config is missing or the subtype is not
	 * listed.
	 */
	public String fetchCustomerSubTypeRefID(String customerSubType) {

		String refID = "";
		String CustomerCategoryRefIDs = ConfigItemServices.getConfigValueByName("CustomerCategoryRefIDs");
		if(!UtilsImpl.getInstance().isNullObject(CustomerCategoryRefIDs)){
			Map<String,Object> CustomerCategoryRefIDsMap = UtilsImpl.getInstance().convertStringToMap(CustomerCategoryRefIDs, ";", ":");
			refID = null!=CustomerCategoryRefIDsMap.get(customerSubType)?(String)CustomerCategoryRefIDsMap.get(customerSubType):refID;
		}
		return refID;
	}
	
	public RegisterActivityInternalInput getRegisterActivityInternalInput() {
		return registerActivityInternalInput;
	}

	public void setRegisterActivityInternalInput(
			RegisterActivityInternalInput registerActivityInternalInput) {
		this.registerActivityInternalInput = registerActivityInternalInput;
	}


	public static RegisterActivityHelper getInstance(){
		return (RegisterActivityHelper)Factory.CreateAnon(RegisterActivityHelper.class);
	}	
	
	
	
}
