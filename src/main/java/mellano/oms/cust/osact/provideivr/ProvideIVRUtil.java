/*
 * Builds the order input for a wireless provide request. It loads the offer named in the request
 * from the catalog and retrieves its configurable product tree. It then fills each product's
 * attributes from the request, from the equipment and SIM catalog properties and, for port-in,
 * from the customer's official address, and hands the tree to MassServicesPHD to prepare the
 * create-order input. The caller sets the request, the mass-services object and the security token
 * before prepareDataForCreateOrderService runs. Several steps also write normalised values back
 * into the request.
 */
package mellano.oms.cust.osact.provideivr;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.NumberOriginalTypeImplTP;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelessRequest;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvideIVRUtil
{
	private static final Log						log = LogManagerFactory.get().find(ProvideIVRUtil.class);
	
	/**
	 * Request being converted; the attribute setters read it, and some methods overwrite its
	 * validation type and cease service code.
	 */
	protected ProvideWirelessRequest provideWirelessLine;
	protected MassServicesPHD mMassServices;
	private String securityToken;
	
	/**
	 * Port-in values computed by validateTraceabilityCodeAndValidationType and copied into the
	 * Traceability_Code and Validation_Type attributes.
	 */
	private String traceabilityCode;
	private String validationType;
	
	private static final String OFFER_ID_INVALID = "Offer ID passed is invalid for ICCID :";
	
	/**
	 * @return the provideWirelessLine
	 */
	public ProvideWirelessRequest getProvideWirelessLine()
	{
		return provideWirelessLine;
	}
	
	/**
	 * @param provideWirelessLine the provideWirelessLine to set
	 */
	public void setProvideWirelessLine(ProvideWirelessRequest provideWirelessLine)
	{
		this.provideWirelessLine = provideWirelessLine;
	}
	
	/**
	 * @return the securityToken
	 */
	public String getSecurityToken()
	{
		return securityToken;
	}
	/**
	 * @param securityToken the securityToken to set
	 */
	public void setSecurityToken(String securityToken)
	{
		this.securityToken = securityToken;
	}
	
	/**
     * @return the mMassServices
     */
    public MassServicesPHD getmMassServices()
    {
        return mMassServices;
    }
	
	/**
	 * @param mMassServices the mMassServices to set
	 */
	public void setmMassServices(MassServicesPHD mMassServices)
	{
		this.mMassServices = mMassServices;
	}
	
	public void validateTraceabilityCodeAndValidationType()
	{
		// Any validation type other than "0" or "1", including empty or null, is replaced in the
		// request by "0".
		if ( StringUtil.isEmptyOrNull(provideWirelessLine.getValidationTypeX11()) || (!provideWirelessLine.getValidationTypeX11().equals("0") && !provideWirelessLine.getValidationTypeX11().equals("1"))  )
			provideWirelessLine.setValidationTypeX11("0");
		
		// Both fields become "0" when the traceability code is empty or the validation type is
		// "0"; otherwise they take the request values. For example, code "ABC" with type "1" keeps
		// "ABC" and "1", while code "ABC" with type "7" is first normalised to type "0" and so
		// yields "0" and "0".
		if ( StringUtil.isEmptyOrNull(provideWirelessLine.getTraceabilityCodeX11()) || (!StringUtil.isEmptyOrNull(provideWirelessLine.getTraceabilityCodeX11()) && provideWirelessLine.getValidationTypeX11().equals("0")) )
		{	
			traceabilityCode = "0";
			validationType   = "0";
		}
		else
		{
			traceabilityCode = provideWirelessLine.getTraceabilityCodeX11();
			validationType   = provideWirelessLine.getValidationTypeX11();
		}
	}

	public OrderBaseInput prepareDataForCreateOrderService(DataForCreateOrderService iData) throws Exception
	{
		Map<String, List<PcItemProperty>> dynProp = new HashMap<String, List<PcItemProperty>>();
		List<PcItemProperty> equipPropertyList = null;
		List<PcItemProperty> simPropertyList = null;
		String actionTypeForRetrievingOfferForConfiguration = null;
		
		ImplementedOffer implOffer= null;
		
		// The offer plan id from the request is used as the catalog key, and the result is cast to
		// an offer definition.
		ProductOfferDefinition mOfferDef = (ProductOfferDefinition)PcCatalogItem.getCatalogItemByKey(provideWirelessLine.getOfferPlanIDX9());		
		
		// The action type is passed to offer retrieval only for port-in; for any other action it
		// stays null. The traceability fields are computed here, before any attribute filling
		// reads them.
		if(isActionTypePortIn(provideWirelessLine.getActionTypeX9()))
		{
			actionTypeForRetrievingOfferForConfiguration = provideWirelessLine.getActionTypeX9();
			validateTraceabilityCodeAndValidationType();
		}		
		
		try
		{
			implOffer = ((MassServicesImpl)this.getmMassServices()).invokeRetrieveOfferForConfiguration(mOfferDef, actionTypeForRetrievingOfferForConfiguration, this.getSecurityToken());
		}
		catch (Exception e)
		{
			// Any retrieval failure is logged with the ICCID and reported through the util as an
			// invalid offer id.
			log.error(OFFER_ID_INVALID + provideWirelessLine.getICCIDX9(), e);
			CreateWirelessProvideWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.OFFER_ID_INVALID, null);
		}
		
		// The keys "EQIP" and "SIM" match the service types read from the catalog products, so
		// each product picks the property list of its own kind; an empty SKU or an unknown item
		// yields a null list.
		equipPropertyList = this.getDynamicPropertyListBySKU(provideWirelessLine.getEquipmentSKUX9());
		dynProp.put("EQIP", equipPropertyList);

		simPropertyList = this.getDynamicPropertyListBySKU(provideWirelessLine.getSIMSKUX9());
		dynProp.put("SIM", simPropertyList);

		ImplementedProduct[] implProds = implOffer.getChildImplementedProducts();
		setAttributeOnImplemtentedProduct(implProds, dynProp);

		// The attribute-filled offer is passed with the caller's data to MassServicesPHD to
		// produce the order input.
		OrderBaseInput input = getmMassServices().prepareDataForCreateOrderServiceForProvide(iData, implOffer);

		return input;
	}


	protected boolean isActionTypePortIn(String actionType)
	{
	    return "PI".equals(actionType);
	}

	/**
	 * Returns null both for an empty SKU and when no equipment catalog item is found for it;
	 * otherwise it returns all properties of that item.
	 */
	public List<PcItemProperty> getDynamicPropertyListBySKU(String sku) throws SQLException
	{
		PcCatalogItem catalogItem = null ;
		List<PcItemProperty> pcItemPropertyList = null;
		
		if(!UtilsImpl.getInstance().isEmpty(sku))
		{
			catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(sku);
			pcItemPropertyList = !UtilsImpl.getInstance().isNullObject(catalogItem)?catalogItem.getAllItemPropertys():null;
		}
		
		return pcItemPropertyList;
	
	}
	
	protected void setAttributeOnImplemtentedProduct(ImplementedProduct[] implProds, Map<String,List<PcItemProperty>> dynProp) 
	{

		// A null or empty array ends the recursion over child products.
		if (UtilsImpl.isNullOrEmpty(implProds)) return;

		String serviceType; 
		String tempPropertyName;
		List<PcItemProperty> dynPropList;
		AddressImpl addressImpl = null;
		
		// The customer address is looked up again on every call with a non-empty array, and it is
		// null outside port-in or when the customer is not found.
		addressImpl = getAddressForPortIn();

		for (ImplementedProduct implProd:implProds)
		{
			serviceType = implProd.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getServiceTypeX1();
			// Products whose service type is neither "EQIP" nor "SIM" get a null property list.
			dynPropList = dynProp.get(serviceType);
			// Every visited product, nested children included, is marked with the UP item action
			// code.
			implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
		
			for (ImplementedAttribute implAtt:implProd.getImplementedAttributes())
			{
				tempPropertyName = implAtt.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();
				setAllImplementedAttributes(tempPropertyName, serviceType, dynPropList, addressImpl, implAtt);
			}
			
			// Children are processed depth-first, after their parent's attributes.
			setAttributeOnImplemtentedProduct(implProd.getChildImplementedProducts(),dynProp);
		}
	}

	protected void setAllImplementedAttributes(String tempPropertyName,
	        String serviceType, List<PcItemProperty> dynPropList,
	        AddressImpl addressImpl, ImplementedAttribute implAtt)
	{
		// Later steps overwrite earlier ones for the same property name; for example, request
		// values for mandatory attributes such as MSISDN or ICCID replace any catalog default set
		// from the dynamic properties.
		if (!UtilsImpl.getInstance().isEmpty(dynPropList)) 
		{
			this.setImplementedAttributesForDynamicProp(tempPropertyName, dynPropList, implAtt);
		}

		if ("EQIP".equalsIgnoreCase(serviceType))
		{
			this.setImplementedAttributesOnEqip(tempPropertyName, implAtt);
		}

		if ("SIM".equalsIgnoreCase(serviceType))
		{
			this.setImplementedAttributesOnSim(tempPropertyName, implAtt);
		}

		if (isActionTypePortIn(provideWirelessLine.getActionTypeX9()))
		{
			this.setImplementedAttributesForPortIn(tempPropertyName, addressImpl, implAtt);
		}

		this.setMandatoryImplementedAttributes(tempPropertyName, implAtt);
	}

	protected AddressImpl getAddressForPortIn()
	{
		MlCustomer customer;
		AddressImpl addressImpl = null;
		
		if (isActionTypePortIn(provideWirelessLine.getActionTypeX9()))
		{
			customer = MlCustomerPHDImpl.GetCustomerByCustomerId(provideWirelessLine.getCustomerIDX9());
			// A customer that cannot be found is logged and leaves the address null, which skips
			// City, State and Neighborhood.
			if(UtilsImpl.getInstance().isNullObject(customer))
			{
				log.error("@@@ GetCustomerInfo:" + "Customer Not Retrieved");
			}
			else 
			{
				addressImpl= (AddressImpl)customer.getOfficialAddressVal();
			}
		}
		
		return addressImpl;
	}
	
	protected void setImplementedAttributesForPortIn(String tempPropertyName, AddressImpl addressImpl, ImplementedAttribute implAtt)
    {
	    // Ported_Number takes the request's MSISDN, the same value that
	    // setMandatoryImplementedAttributes later gives to MSISDN.
	    if ("Ported_Number".equals(tempPropertyName))  //Set implemented attribute
		{
			implAtt.setSelectedValue(provideWirelessLine.getMSISDNX9());
		}	
		
		if(!UtilsImpl.getInstance().isNullObject(addressImpl))
		{
			if ("City".equals(tempPropertyName)) 
			{
				implAtt.setSelectedValue(addressImpl.getMunicipalityVal());
			}	
			else if ("State".equals( tempPropertyName)) 
			{
				implAtt.setSelectedValue(addressImpl.getAddressState());
			}	
			else if ("Neighborhood".equals( tempPropertyName)) 
			{
				implAtt.setSelectedValue(addressImpl.getcomuna());
			}
		}
		
		if ("CAP".endsWith(tempPropertyName))
		{
			implAtt.setSelectedValue(provideWirelessLine.getCAPX9());
		}
		if ("PIN_PROVIDER".endsWith( tempPropertyName)) 
		{						
			implAtt.setSelectedValue(provideWirelessLine.getExternalProviderX9());
		}	
		if ("Number_Original_Type".equals(tempPropertyName))
		{
			// This method only runs for port-in, so in practice an empty CAP gives the POST code
			// and a present CAP gives the PRE code.
			if (StringUtil.isEmptyOrNull(provideWirelessLine.getCAPX9()) && ActionTypeTPImpl.PI.getCode().equals(provideWirelessLine.getActionTypeX9()))
			{
				implAtt.setSelectedValue(NumberOriginalTypeImplTP.POST.getCode());
			}
			else if (ActionTypeTPImpl.PI.getCode().equals(provideWirelessLine.getActionTypeX9()))
			{
				implAtt.setSelectedValue(NumberOriginalTypeImplTP.PRE.getCode());
			}
		}	
		
		if ("Traceability_Code".equals(tempPropertyName))
		{
			// These fields are set by validateTraceabilityCodeAndValidationType, which
			// prepareDataForCreateOrderService calls for port-in before any attribute is filled.
			implAtt.setSelectedValue(traceabilityCode);
		}
		if ("Validation_Type".equals(tempPropertyName))
		{
			implAtt.setSelectedValue(validationType);
		}
		
		if ("Cease_Service_Code".equals(tempPropertyName))
		{
			// A cease service code that is empty or outside "0" to "3" is replaced in the request
			// by "0" before being copied; for example "5" becomes "0" while "2" is kept.
			if (StringUtil.isEmptyOrNull(provideWirelessLine.getCeaseServiceCodeX11()) || (!StringUtil.isEmptyOrNull(provideWirelessLine.getCeaseServiceCodeX11()) && !Arrays.asList("0","1","2","3").contains(provideWirelessLine.getCeaseServiceCodeX11())) )
				provideWirelessLine.setCeaseServiceCodeX11("0");
			implAtt.setSelectedValue(provideWirelessLine.getCeaseServiceCodeX11());
		}
    }

	protected void setMandatoryImplementedAttributes(String tempPropertyName,
            ImplementedAttribute implAtt)
    {
	    if ("MSISDN".equals(tempPropertyName))
		{
			implAtt.setSelectedValue(provideWirelessLine.getMSISDNX9());
		}
		else if ("ICCID".equals(tempPropertyName)) 
		{
			implAtt.setSelectedValue(provideWirelessLine.getICCIDX9());
		}
		else if ("IMEI".equals(tempPropertyName)) 
		{
			implAtt.setSelectedValue(provideWirelessLine.getIMEIX9());
		}
		else if ("Acquisition_Type".equals(tempPropertyName)) 
		{
			implAtt.setSelectedValue(provideWirelessLine.getAcquisitionTypeX9());
		}
		else if ("Equipment".equals(tempPropertyName)) 
		{
			// Equipment is "N" when no IMEI was given and "Y" otherwise.
			if (UtilsImpl.getInstance().isEmpty(provideWirelessLine.getIMEIX9()))
			{ 
				implAtt.setSelectedValue("N");
			}
			else
			{
				implAtt.setSelectedValue("Y");
			}
		}
    }

	protected void setImplementedAttributesOnEqip(String tempPropertyName,
            ImplementedAttribute implAtt)
    {
	    // Each of these three request values is applied only when it is non-empty, so an empty
	    // value leaves any default set from the dynamic properties in place.
	    if ("Subsidy_Percentage_For_SMB".equals(tempPropertyName) && !StringUtil.isEmptyOrNull(provideWirelessLine.getPercentageSubsidyX9()))
		{
			implAtt.setSelectedValue(provideWirelessLine.getPercentageSubsidyX9());
		}
		else if ("Equipment_Commitment_Duration".equals(tempPropertyName) && !StringUtil.isEmptyOrNull(provideWirelessLine.getEquipmentCommitmentDurationX9()))
		{
			implAtt.setSelectedValue(provideWirelessLine.getEquipmentCommitmentDurationX9());
		}
		else if ("Number_of_Installments".equals(tempPropertyName) && !StringUtil.isEmptyOrNull(provideWirelessLine.getNumberOfInstallmentsX9()))
		{
			implAtt.setSelectedValue(provideWirelessLine.getNumberOfInstallmentsX9());
		}
		
		// Check for privately owned acquisition type.
		setMakeAndModelForPrivatelyOwn(tempPropertyName, implAtt);

		// Applied last in this method, so a purchase acquisition ends with a commitment duration
		// of "0", overriding any request value set above.
		if ("PUR".equalsIgnoreCase(provideWirelessLine.getAcquisitionTypeX9()) &&
			"Equipment_Commitment_Duration".equals(tempPropertyName))
		{
			implAtt.setSelectedValue("0");	
		}
    }

	protected void setImplementedAttributesOnSim(String tempPropertyName,
            ImplementedAttribute implAtt)
    {
	    if ("CobroCargoInicialSIM".equals(tempPropertyName))
		{
			// The SIM charge value from the request is stored as its decimal string.
			implAtt.setSelectedValue(Integer.toString(provideWirelessLine.getCobroCargoInicialSIMX9()));
		}
    }

	/**
	 * If acquisition type is privately owned then set make and model.
	 */
	protected void setMakeAndModelForPrivatelyOwn(String tempPropertyName, ImplementedAttribute implAtt)
    {
	    // Make and Model come from the request only for the OWN acquisition type, which is
	    // compared case-insensitively.
	    if ("OWN".equalsIgnoreCase(provideWirelessLine.getAcquisitionTypeX9()))
	    {
			if ("Make".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(provideWirelessLine.getEquipmentMakeX9());
			}
			if ("Model".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(provideWirelessLine.getEquipmentModelX9());
			}
	    }
    }

	protected void setImplementedAttributesForDynamicProp(
            String tempPropertyName, List<PcItemProperty> dynPropList,
            ImplementedAttribute implAtt)
    {
	    // Every matching entry is applied, so the last matching property in the list wins, except
	    // that a Full_Price entry overrides Equipment_Marketing_Price wherever it appears.
	    boolean fullPriceApplied = false;
	    // For example, with list entries Equipment_Marketing_Price=100 and then Full_Price=120,
	    // the attribute ends at 120, and a later Equipment_Marketing_Price entry is ignored.
	    for (PcItemProperty itemProp:dynPropList)
		{
			// Set implemented attribute
			if (itemProp.getPropertyName().equals(tempPropertyName) && !fullPriceApplied)
			{
				implAtt.setSelectedValue(itemProp.getDefaultValueVal());
			}
			// Se esiste full price sul dynamic property si utilizza questo per impostare il prezzo
			if ("Full_Price".equals(itemProp.getPropertyName()) && "Equipment_Marketing_Price".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(itemProp.getDefaultValueVal());
				fullPriceApplied = true;
			}
		}
    }  
}
