/*
 * Helper service for WAP ordering, shared as one lazily created instance whose facet and category
 * IDs are read from configuration once. It copies device and SIM values from an AttrConfig onto
 * implemented products and their children. It maps a stored customer and an offer definition to
 * service types, checks a security ticket and the required request parameters, and builds an
 * ordering context from the session user.
 */
package mellano.oms.cust.api.services;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.StringHolder;
import mellano.oms.api.uamsimpl.UamsImplService;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcDescription;
import mellano.oms.pc.ProductOfferDefinition;

import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.informationmodel.customerdomain.customer.Customer;
import com.mellano.services.cust.wapservices.AttrConfig;
import com.mellano.services.cust.wapservices.PlanInfo;
import com.mellano.services.customerdomain.customerorder.OrderingContext;

public class WAPServices {

	public static final String  PortInOACN_ForWAP	= "PortIn";
	public static final String  ProvideOACN_ForWAP	= "Regular";
	
	/**
	 * These configuration IDs are filled only in createInstance; instances made any other way
	 * leave them null.
	 */
	public String WAP_Category_ID = null;
	public String make_facet_ID = null;
	public String model_facet_ID = null;
	public String creditScore_facet_ID = null;
	public String commitment_facet_ID = null;
	
	/**
	 * getInstance reads this without a lock; createInstance checks again under the class lock. All
	 * fields are set before the assignment, and because the field is volatile, other threads never
	 * see a half-filled instance.
	 */
	private static volatile WAPServices msInstance = null;

	public static WAPServices getInstance() {
		if (msInstance == null) {
			createInstance();
		}
		return msInstance;
	}

	private synchronized static void createInstance() {
		if (msInstance != null) {
			return;
		}

		WAPServices instance = (WAPServices) Factory.CreateAnon(WAPServices.class);
		
		instance.make_facet_ID = ConfigItemServices.getConfigValueByName(ConfigItemServices.make_facet_ID);
		instance.model_facet_ID = ConfigItemServices.getConfigValueByName(ConfigItemServices.model_facet_ID);
		instance.creditScore_facet_ID = ConfigItemServices.getConfigValueByName(ConfigItemServices.creditScore_facet_ID);
		instance.commitment_facet_ID = ConfigItemServices.getConfigValueByName(ConfigItemServices.commitment_facet_ID);
		instance.WAP_Category_ID = ConfigItemServices.getConfigValueByName(ConfigItemServices.WAP_Category_ID);
		msInstance = instance;
    }
	
    
	/**
	 * This method populates AttrivteVlaue based on value are set on 
	 * AttrConfig and iCommitmentIndication parameter
	 * @param iImplProducts
	 * @param iAttrConfig
	 * @param iCommitmentIndication
	 */
    public void populateAttributesOnImplOfferRec(ImplementedProduct[] iImplProducts, AttrConfig iAttrConfig, Integer iCommitmentIndication)
    {
    	// Each product is marked with the update action, and matching attributes get the value
    	// from AttrConfig. Names are compared ignoring case, and any other attribute keeps its
    	// value.
    	for(ImplementedProduct implProd :iImplProducts)
    	{
    		implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
    		for(ImplementedAttribute implAttr : implProd.getImplementedAttributes())
    		{
    			String tempPropertyName = implAttr.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();
        		if("Make".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getMakeX9());
        		}
        		else if("Model".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getModelX9());
        			
        		}
        		else if("SKU".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getSKUX9());
        		}
        		else if("IMEI".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getIMEIX9());
        		}
        		else if("ICCID".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getICCIDX9());
        		}
        		else if("MSISDN".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getMSISDNX9());
        		}
        		else if("Ported_Number".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getPorted_NumberX9());
        		}
        		else if("PIN_PROVIDER".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getPIN_ProviderX9());
        		}   	
        		
        		else if("NIP".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getNIPX9());
        		}
        		else if("Number_Original_Type".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getNumber_Original_TypeX9());
        		}
        		else if("Customer_Owner_Indicator".equalsIgnoreCase(tempPropertyName))
        		{
        			implAttr.setSelectedValue(iAttrConfig.getCustomer_Owner_IndicationX9());
        		}
        		else if("Equipment_Commitment_Indicator".equalsIgnoreCase(tempPropertyName))
        		{
        			// The commitment indication is converted by getStringValue, so null or zero
        			// sets a null value and 3 sets "3".
        			implAttr.setSelectedValue(getStringValue(iCommitmentIndication));
        		}
    		}
    		//Recursive call populateAttributesOnImplOfferRec
    		populateAttributesOnImplOfferRec(implProd.getChildImplementedProducts(),iAttrConfig,iCommitmentIndication);
    	}
    	
    }
    
    /**
     * This method retrieve SE customer object for the given customerid
     * @param iCustomerID
     * @return Customer
     */
	public Customer getSECustomerById(String iCustomerID)
	{
		
		// Only the anonymous flag and the customer ID are copied to the returned Customer; an
		// unknown customer ID gives null.
		MlCustomer omsCustomer = MlCustomerPHDImpl.GetCustomerByCustomerId(iCustomerID);
		
		if (omsCustomer == null)
			return null;
		Customer seCustomer = new Customer();
		seCustomer.setAnonymous(omsCustomer.getisAnonymous());
		seCustomer.setID(omsCustomer.getCustomerIdVal());
		
		return seCustomer;
		
	}

	
	/**
	 * This method initialize PlanInfo object and returns it
	 * @param iOfferDefinition
	 * @return PlanInfo
	 */
	public PlanInfo getPlanInfo(ProductOfferDefinition iOfferDefinition)
	{
		ListSet pcDescriptions = null;
		PlanInfo planInfo =  new PlanInfo();
		
		// Descriptions are taken in the session's language, and only the first one becomes the
		// plan description; without any, the description is not set.
		pcDescriptions = iOfferDefinition.getDescriptionsByLanguage(IlSession.getCorrectLanguage());
        if(pcDescriptions!=null && pcDescriptions.size()>0)
        {
        	planInfo.setDescriptionX9(((PcDescription) pcDescriptions.get(0)).getDescriptionTextVal());
        }
        
        planInfo.setOfferIDX9(iOfferDefinition.getCIdVal());
        
        return planInfo;
	}
	
	private String getStringValue(Integer iNumber)
	{
		// Only positive numbers become text: 5 gives "5", while 0, -2 and null give null.
		if(iNumber != null  && iNumber > 0 )
		{
			return iNumber.toString();
		}
		
		return null;
	}
   
	/**
	 * This method validates ticket and return true / false if 
	 * ticket in valid otherwise invalid
	 * @param iOrdContext
	 * @return boolean
	 */
	public boolean isTicketValid(OrderingContext iOrdContext)
	{
		// A missing context or an empty token returns false without calling the UAMS service.
		if(iOrdContext == null || Utils.isNullOrEmpty(iOrdContext.getSecurityToken()))
			return false;
		
		return UamsImplService.getInstance().isTicketValid(iOrdContext.getSecurityToken());
		
	}
	
	/**
	 * Checks Make, Model, SKU and ICCID in that order and stops at the first one that is missing
	 * or empty. It then returns a message naming that parameter and puts a log text into
	 * oMsgHolder. It returns null when all are present.
	 */
	protected IlMessage validateCommonParameters(AttrConfig iAttrConfig, StringHolder oMsgHolder)
	{
		IlMessage errorMsg = null;
		
		if(iAttrConfig == null)
		{
			oMsgHolder.value = "WAPServices.validateCommonParameters() Request parameter Attribute Configuration is null.";
			errorMsg = new IlMessage(576, "Attribute Configuration");
			return errorMsg;
		}
		
		if(Utils.isNullOrEmpty(iAttrConfig.getMakeX9()))
		{
			oMsgHolder.value = "WAPServices.validateCommonParameters() Request parameter Make is null.";
			errorMsg = new IlMessage(576, "Make");
			return errorMsg;
		}
        
		if(Utils.isNullOrEmpty(iAttrConfig.getModelX9()))
		{
			oMsgHolder.value = "WAPServices.validateCommonParameters() Request parameter Model is null.";
			errorMsg = new IlMessage(576, "Model");
			return errorMsg;
		}
        
		if(Utils.isNullOrEmpty(iAttrConfig.getSKUX9()))
		{
			oMsgHolder.value = "WAPServices.validateCommonParameters() Request parameter IMEI_SKU is null.";
			errorMsg = new IlMessage(576, "SKU");
			return errorMsg;
		}

		
		if(Utils.isNullOrEmpty(iAttrConfig.getICCIDX9()))
		{
			oMsgHolder.value = "WAPServices.validateCommonParameters() Request parameter ICCID is null.";
			errorMsg = new IlMessage(576, "ICCID");
			return errorMsg;
		}
		
		
		return null;
	}
	
	 /**
	  * Builds the context from the current session user's UAMS ticket and locale plus the given
	  * sales channel; it needs a session whose user is an HrmUserImpl.
	  */
	 public com.mellano.cih.common.datatypes.OrderingContext createOrderingContext(String iSalesChannel)
	    {
	    	HrmUserImpl userImpl = null;
			IlSession session = IlSession.getSession();
			com.mellano.cih.common.datatypes.OrderingContext orderingContext = new com.mellano.cih.common.datatypes.OrderingContext();
			userImpl = (HrmUserImpl)(Object)session.getUser();						
			orderingContext.setSecurityToken(userImpl.getUamsTicket());
			orderingContext.setLocale(session.getLocale());
			orderingContext.setSalesChannel(new SalesChannelRVT(iSalesChannel));	
	    	
	    	return orderingContext;
	    }

}
