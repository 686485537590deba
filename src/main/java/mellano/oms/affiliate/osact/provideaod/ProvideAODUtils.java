/*
 * Builds an order input for activation on demand from a request that must first be stored with
 * setProvideAODRequest, along with the mass services and security token.
 * prepareDataForCreateOrderService fetches the offer configuration for the requested plan and
 * loads catalog properties for the equipment and SIM SKUs. It then walks the offer's product tree,
 * setting every attribute from catalog defaults, equipment rules and request values. The error
 * helpers turn exception messages into a code and description pair, or a technical error response.
 */
package mellano.oms.affiliate.osact.provideaod;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.omsinterface.ResponseFailure;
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
import com.mellano.cih.services.orderingactivities.lib.ProvideActivationOnDemandRequest;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class ProvideAODUtils{


	private static final String OFFER_ID_INVALID = "Offer ID passed is invalid for ICCID :";
	private static final Log log = LogManagerFactory.get().find(ProvideAODUtils.class);
	private String securityToken;
	private ProvideActivationOnDemandRequest provideAODRequest;
	/**
	 * Declared as the interface type, but prepareDataForCreateOrderService casts it to
	 * MassServicesImpl, so any other implementation fails there with a ClassCastException.
	 */
	protected MassServicesPHD massServices;

	/*
	 * Properties Declaration
	 */

	public void setMassServices(MassServicesPHD massServices) {
		this.massServices = massServices;
	}

	public MassServicesPHD getMassServices() {
		return massServices;
	}

	public void setProvideAODRequest(ProvideActivationOnDemandRequest request) {
		this.provideAODRequest = request;
	}

	public ProvideActivationOnDemandRequest getProvideAODRequest() {
		return this.provideAODRequest;
	}

	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}

	public String getSecurityToken() {
		return this.securityToken;
	}

	/**
	 * Returns null when the SKU is empty or no catalog item matches, so callers must allow for a
	 * null list.
	 */
	public List<PcItemProperty> getDynamicPropertyListBySKU(String sku) throws SQLException 
	{
		List<PcItemProperty> pcItemPropertyList = null;
		if (!UtilsImpl.getInstance().isEmpty(sku)) {
			PcCatalogItem catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(sku);
			pcItemPropertyList = (!UtilsImpl.getInstance().isNullObject(catalogItem)) ? catalogItem.getAllItemPropertys() : null;
		}
		return pcItemPropertyList;
	}

	protected void setImplementedAttributesForDynamicProp(String tempPropertyName, List<PcItemProperty> dynPropList, ImplementedAttribute implAtt)
	{
		boolean fullPriceApplied = false;
		// Without a Full_Price entry, the last property whose name matches wins, since each match
		// overwrites the value set earlier.
		for (PcItemProperty itemProp : dynPropList) {
			if (itemProp.getPropertyName().equals(tempPropertyName) && !fullPriceApplied) {
				implAtt.setSelectedValue(itemProp.getDefaultValueVal());
			}
			// The marketing price takes the Full_Price default. Once it is applied, a later
			// Equipment_Marketing_Price entry in the list does not override it.
			if ("Full_Price".equals(itemProp.getPropertyName()) && "Equipment_Marketing_Price".equals(tempPropertyName)) {
				implAtt.setSelectedValue(itemProp.getDefaultValueVal());
				fullPriceApplied = true;
			}
		}
	}
	
	/**
	 * The acquisition type is compared ignoring case, so "own" also makes the request's make and
	 * model replace the catalog defaults.
	 */
	protected void setMakeAndModelForPrivatelyOwn(String tempPropertyName, ImplementedAttribute implAtt)
	{
		//override Make and Model attributes from the request in case Acquisition Type = OWN
		if ("OWN".equalsIgnoreCase(provideAODRequest.getAcquisitionTypeX11())) {
			if ("Make".equals(tempPropertyName)) {
				implAtt.setSelectedValue(provideAODRequest.getEquipmentMakeX11());
			}
			if ("Model".equals(tempPropertyName)) {
				implAtt.setSelectedValue(provideAODRequest.getEquipmentModelX11());
			}
		}
	}
	
	protected void setImplementedAttributesOnEqip(String tempPropertyName, ImplementedAttribute implAtt)
	{
		setMakeAndModelForPrivatelyOwn(tempPropertyName, implAtt);
		// If Acquisition_Type = PUR -> Commitment Duration MUST be set
		// to 0 in case of AOD
		if ("PUR".equalsIgnoreCase(provideAODRequest.getAcquisitionTypeX11())
				&& "Equipment_Commitment_Duration".equals(tempPropertyName)) {
			implAtt.setSelectedValue("0");
		}
	}
	
	/**
	 * ICCID is checked on its own, so it is always copied. The other names share one else-if
	 * chain, so each attribute gets at most one value from it.
	 */
	protected void setMandatoryImplementedAttributes(String tempPropertyName, ImplementedAttribute implAtt)
	{
		if ("ICCID".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideAODRequest.getICCIDX11());
		}
		// An empty MSISDN, or one equal to the ten-zero string, is not copied; that attribute
		// keeps any default set earlier, and the chain goes on to test the other names.
		if ("MSISDN".equals(tempPropertyName) && Utils.isNotEmpty(provideAODRequest.getMSISDNX11())
				&& !"0000000000".equals(provideAODRequest.getMSISDNX11())) {
			implAtt.setSelectedValue(provideAODRequest.getMSISDNX11());
		} else if ("IMEI".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideAODRequest.getIMEIX11());
		} else if ("Acquisition_Type".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideAODRequest.getAcquisitionTypeX11());
		} else if ("Equipment".equals(tempPropertyName)) {
			//equipment is set only when an IMEI was given
			if (UtilsImpl.getInstance().isEmpty(provideAODRequest.getIMEIX11())) {
				implAtt.setSelectedValue("N");
			} else {
				implAtt.setSelectedValue("Y");
			}
		}
	}
	
	/**
	 * The order of these calls sets precedence, because each later write overwrites an earlier
	 * one. For example, "Equipment_Commitment_Duration" first gets its catalog default, then
	 * becomes "0" for a PUR request on an EQIP product. Mandatory request values are applied last.
	 */
	protected void setAllImplementedAttributes(String tempPropertyName, String serviceType, List<PcItemProperty> dynPropList, 
			                                   AddressImpl addressImpl, ImplementedAttribute implAtt)
	{
		// The dynamic-defaults step runs only when isEmpty reports the list as non-empty; service
		// types other than EQIP and SIM have no map entry, so they get a null list.
		if (!UtilsImpl.getInstance().isEmpty(dynPropList)) {
			setImplementedAttributesForDynamicProp(tempPropertyName, dynPropList, implAtt);
		}
		if ("EQIP".equalsIgnoreCase(serviceType)) {
			setImplementedAttributesOnEqip(tempPropertyName, implAtt);
		}
		setMandatoryImplementedAttributes(tempPropertyName, implAtt);
	}
	
	/*
	 * Q) What is this method is doing
	 * 
	 * A) It is updating the implemented attribute using input xml value and
	 * currently available data from db.
	 */

	@SuppressWarnings("unchecked")
	protected void setAttributeOnImplemtentedProduct(ImplementedProduct[] implProds, Map<String, List<PcItemProperty>> dynProp) {
		if (UtilsImpl.isNullOrEmpty(implProds))
			return;

		// The customer lookup runs again on each recursive call, once per level of the product
		// tree. A missing customer yields null, which is passed on without further checks.
		AddressImpl addressImpl = getAddressForProvide();
		String tempPropertyName = null;

		for (ImplementedProduct implProd : implProds) {
			String serviceType = implProd.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getServiceTypeX1();
			List<PcItemProperty> dynPropList = dynProp.get(serviceType);
			
			// Each product in the tree, children included, is marked with the UP item action
			// before its attributes are set.
			implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
			
			for (ImplementedAttribute implAtt : implProd.getImplementedAttributes()) {
				tempPropertyName = implAtt.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();
				setAllImplementedAttributes(tempPropertyName, serviceType, dynPropList, addressImpl, implAtt);
			}

			// Recursion goes into child products with the same map of dynamic properties; it stops
			// when a product has no children.
			setAttributeOnImplemtentedProduct(implProd.getChildImplementedProducts(), dynProp);
		}
	}

	/*
	 * Q) What is this method is doing
	 * 
	 * A) It is simple retriving address form the customer with the help of
	 * currently available data in db
	 */

	protected AddressImpl getAddressForProvide() {
		AddressImpl address = null;

		MlCustomer customer = MlCustomerPHDImpl.GetCustomerByCustomerId(provideAODRequest.getCustomerIDX11());

		if (UtilsImpl.getInstance().isNullObject(customer)) {
			log.error("### GetCustomerInfo: Customer Not Retrieve - Also check if customer ID is in the request XML.");
			log.error("### GetCustomerInfo: " + provideAODRequest.getCustomerIDX11() + " ICCID: " + provideAODRequest.getICCIDX11());
			return null;
		}

		address = (AddressImpl) customer.getOfficialAddressVal();
		return address;
	}

	/**
	 * This method prepares data to be sent as a parameter to variable or
	 * non--variable createOrderService method.
	 * 
	 * @param data
	 * @return OrderBaseInput
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public OrderBaseInput prepareDataForCreateOrderService(DataForCreateOrderService data) throws Exception {

		Map<String, List<PcItemProperty>> dynProp = new HashMap<String, List<PcItemProperty>>();
		ImplementedOffer implOffer = null;

		// The catalog item found by the requested offer plan ID is cast to ProductOfferDefinition,
		// so a key of another catalog type fails here with a ClassCastException.
		ProductOfferDefinition prodDef = (ProductOfferDefinition) PcCatalogItem.getCatalogItemByKey(provideAODRequest.getOfferPlanIDX11());

		String actionType = provideAODRequest.getActionTypeX11();
		try {
			// Any exception here is logged with the ICCID and turned into an OFFER_ID_INVALID
			// failure through ProvideAODWebServiceUtil.
			implOffer = ((MassServicesImpl) getMassServices()).invokeRetrieveOfferForConfiguration(prodDef, actionType, getSecurityToken());
		}
		catch( Exception e) {
			log.error("Offer ID passed is invalid for ICCID : " + provideAODRequest.getICCIDX11(), e);
			ProvideAODWebServiceUtil.getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.OFFER_ID_INVALID, null);
		}

		List<PcItemProperty> equipPropertyList = getDynamicPropertyListBySKU(provideAODRequest.getEquipmentSKUX11());
		// Keys match the service type read from each product's catalog details ("EQIP", "SIM"),
		// which is how setAttributeOnImplemtentedProduct finds the right property list.
		dynProp.put("EQIP", equipPropertyList);

		List<PcItemProperty> simPropertyList = getDynamicPropertyListBySKU(provideAODRequest.getSIM_SKUX11());
		dynProp.put("SIM", simPropertyList);

		ImplementedProduct[] implProds = implOffer.getChildImplementedProducts();
		// Attributes are changed in place on the offer's products before the mass services build
		// the order input from that same offer.
		setAttributeOnImplemtentedProduct(implProds, dynProp);
		return getMassServices().prepareDataForCreateOrderServiceForProvide(data, implOffer);
	}

	/**
	 * For example, "E100__Bad offer" sets code "E100" and description "Bad offer". Any parts after
	 * the second "__" are dropped, and a message without "__" becomes a technical error.
	 */
	public void getErrorCodeAndDescFromException(StringHolder errorCode, StringHolder errorDesc, String message) {
		// messages are expected in the form "<code>__<description>"
		String[] response = UtilsImpl.getInstance().isEmpty(message) ? null : message.split("__");
		if (response != null && response.length > 1) {
			errorCode.value = response[0];
			errorDesc.value = response[1];
		}
		else {
			getErrorCodeAndDescForProcessingError(errorCode, errorDesc, message);
		}
	}

	public void getErrorCodeAndDescForProcessingError(StringHolder errorCode, StringHolder errorDesc, String message) {
		// A null or empty message passes no parameters, so the TECHNICAL_ERROR description keeps
		// no "%s%" placeholders.
		ResponseFailure responseFailure = createResponseFailure(
				ErrorCodesAndDescriptions.TECHNICAL_ERROR, UtilsImpl.getInstance().isEmpty(message) ? null : new String[]{message});
		errorCode.value = responseFailure.geterrorCode();
		errorDesc.value = responseFailure.geterrorDescription();
	}

	/**
	 * Parameters fill the "%s%" placeholders from left to right; a null parameter is skipped, so
	 * the next one takes that slot.
	 */
	public ResponseFailure createResponseFailure(ErrorCodesAndDescriptions errorCodesAndDescriptions, String[] descParameterList) {
		ResponseFailure responseFailure = new ResponseFailure();
		responseFailure.seterrorCode(errorCodesAndDescriptions.getCode());
		String description = errorCodesAndDescriptions.getDescription();
		// If distributed list exists, replace.
		if (descParameterList != null) {
			for (String parameter : descParameterList) {
				// skip null parameters to avoid a NullPointerException in replaceFirst
				if ( null != parameter ) {
					// quoteReplacement makes "$" and "\" in a parameter appear as written instead
					// of being read as group references.
					description = description.replaceFirst( "%s%", Matcher.quoteReplacement( parameter ) );
				}
			}
		}
		// Removes placeholders left without a parameter. For example, "Failed %s% at %s%" with
		// {"x"} becomes "Failed x at ".
		description = description.replaceAll("%s%", "");
		responseFailure.seterrorDescription(description);

		return responseFailure;
	}

}
