/*
 * Builds the create-order input for a wireline provide request. For each requested product it
 * resolves the catalog offer, asks the mass services to configure an implemented offer, and fills
 * the product tree with equipment, port-in and MSISDN values, plus the set-top box count for SAT
 * or HFT plans. Afterwards it may reject mixed wireline technologies and may append an
 * installation-fee offer. It then hands the offers to the mass services to build the order input
 * and writes credit score, installation fee and installation address onto it. The request, mass
 * services and security token are read from fields, so they are set before
 * prepareDataForCreateOrderService runs.
 */
package mellano.oms.affiliate.osact.provideivrwln;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.mapping.CihExternalDatatypesFilter;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.cih.mapping.ProductConfigurationMapperImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.MassProvideOfferUtils;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.phd.mass.DataForCreateOrderService;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.address.lib.PhysicalAddressHeader;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;
import com.mellano.cih.services.orderingactivities.lib.EquipmentDetailsInfo;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ProductDetailsInfo;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelineReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProvideWirelineIVRTransformer {

	protected ProvideWirelineReq provideWirelineRequest;
	private static final Log log = LogManagerFactory.get().find(
			ProvideWirelineIVRTransformer.class);
	protected MassServicesImpl mMassServices;
	private String securityToken;
	private static final String OFFER_ID_INVALID = "Offer ID passed is invalid for ICCID :";
	/**
	 * Catalog ID of the installation-fee offer that prepareDataForCreateOrderService appends.
	 */
	public static final String INSTALLATION_FEE_GLP_OFFER = "23195491";

	/**
	 * @return the securityToken
	 */
	public String getSecurityToken() {
		return securityToken;
	}

	/**
	 * @param securityToken
	 *            the securityToken to set
	 */
	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}

	public MassServicesImpl getmMassServices() {
		return mMassServices;
	}

	public void setmMassServices(MassServicesImpl mMassServices) {
		this.mMassServices = mMassServices;
	}

	public ProvideWirelineReq getProvideWirelineRequest() {
		return provideWirelineRequest;
	}

	public void setProvideWirelineRequest(
			ProvideWirelineReq provideWirelineRequest) {
		this.provideWirelineRequest = provideWirelineRequest;
	}

	public OrderBaseInput prepareDataForCreateOrderService(
			DataForCreateOrderService iData) throws Exception {
		// Read once from the credit attributes; it is also parsed as an integer further down to
		// decide on the installation fee.
		String creditScore = ProvideWirelineIVRUtil.getAttributeValueByName(
				provideWirelineRequest.getCreditInfoDetailsListX11()
						.getCreditInfoAttributeX11(), "creditScore");
		
		ImplementedProduct[] implprods = null;
		// Replaced only when a product's action type is port-in; for other products, the map from
		// the last port-in product, or this empty map, is passed on.
		Map<String, String> portincomp = new HashMap<String, String>();

		ProductDetailsInfo[] products = provideWirelineRequest
				.getProductDetailsListX11().getProductDetailsInfoX11();
		// One implemented offer per requested product, kept at the same index as that product.
		ImplementedOffer[] implOffer = new ImplementedOffer[products.length];
		for (int i = 0; i < products.length; i++) {
			// get offerPlanID from the product details
			String offerPlanID = ProvideWirelineIVRUtil.getOfferPlanID(products[i]);
			// Get the offer definition
			ProductOfferDefinition mOfferDef = (ProductOfferDefinition) PcCatalogItem
					.getCatalogItemByKey(offerPlanID);
			String planType = mOfferDef.getDynBillPropValueByName("Plan Type");
			
			// The action type is set on the mass services before the retrieval call, which also
			// receives it as an argument.
			getmMassServices().setOaType(products[i].getActionTypeX11());
			// call for offer configuration for creating the implemented offer
			try {
				implOffer[i] = getmMassServices()
						.invokeRetrieveOfferForConfiguration(mOfferDef,
								products[i].getActionTypeX11(),
								getSecurityToken());
			} catch (Exception e) {
				// A failed retrieval is logged with the offer definition and then turned into an
				// OFFER_ID_INVALID failure by ProvideWirelineIVRUtil.
				log.error(OFFER_ID_INVALID + mOfferDef, e);

				ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
						ErrorCodesAndDescriptions.OFFER_ID_INVALID, null);
			}

			// Equipment details keyed by component ID; setAttributeOnImplemtentedProduct consumes
			// each list one entry at a time.
			Map<String, ArrayList<EquipmentDetailsInfo>> equipCid = ProvideWirelineIVRUtil
					.getAllComponentsforCurrentProduct(products[i]);

			if (ProvideWirelineIVRUtil.isActionTypePortIn(products[i]
					.getActionTypeX11())) {
				portincomp = ProvideWirelineIVRUtil.getPortINComponentMap(
						products[i],
						provideWirelineRequest.getCustomerIDX11());
			}
			String msisdn = ProvideWirelineIVRUtil.getMSISDNFromLogicalDetails(products[i]);
			if(!UtilsImpl.isNullOrEmpty(implOffer)){
				implprods = implOffer[i].getChildImplementedProducts();
				// The set-top box count is derived from the equipment map and applied only for SAT
				// or HFT plans with a positive count.
				int count = new ProvideWirelineIVRUtil().stbCountLogic(equipCid);
				if (("SAT".equals(planType)||"HFT".equals(planType)) && count > 0) {
					new MassProvideOfferUtils().setNumberOfSTBsForTV(implprods,
							count, offerPlanID);
				}
				
				setAttributeOnImplemtentedProduct(implprods, equipCid,
						portincomp, offerPlanID,msisdn);
			}

		}
		
		// The technology-mix check runs only when the configuration switch is on; it throws rather
		// than returning an error when DTH or TFI offers are mixed with HFC offers.
		if (ConfigItemServices.checkIfF744SwitchEnable()) {
			checkForDTHAndTFI(implOffer);
		}
		
		String installationFee = ProvideWirelineIVRUtil.getAttributeValueByName(
				provideWirelineRequest.getCreditInfoDetailsListX11()
						.getCreditInfoAttributeX11(), "installationFee");
		
		// For example, a creditScore of "5" with one provide product whose offer has Installation
		// Needed set to Yes adds the fee offer; a score of "0" never does.
		if(Integer.valueOf(creditScore) > 0 && isToAddInstallationFee(products)) {
			ImplementedOffer installationFeeGLPOffer = null;
			ProductConfigurationMapperImpl pcMapper = (ProductConfigurationMapperImpl) ProductConfigurationMapperImpl.getInstance();
			installationFeeGLPOffer = pcMapper.createImplementedOfferByCID(INSTALLATION_FEE_GLP_OFFER);
			PhysicalAddressHeader address = CihExternalDatatypesFilter.addressID2PhysicalAddressHeaderComplete(provideWirelineRequest.getInstallationAddressIDX11());
			// The fee offer is added only if it was created and has at least one child product;
			// that first child gets the installation address from the request.
			if (null != installationFeeGLPOffer && installationFeeGLPOffer.getChildImplementedProducts().length > 0) {
				installationFeeGLPOffer.getChildImplementedProducts()[0].setInstallationAddress(address);
				// Grows the array by one. With two products, the two offers move into a three-slot
				// array and the fee offer takes index 2, which equals products.length because
				// implOffer had one slot per product.
				ImplementedOffer []implOfferWithGlp = new ImplementedOffer[implOffer.length + 1];
			    System.arraycopy( implOffer, 0, implOfferWithGlp, 0, implOffer.length );
			    implOffer = implOfferWithGlp;
				implOffer[products.length] = installationFeeGLPOffer;
				log.debug(new StringBuilder("INSTALLATION FEE GLP OFFER(CID: ")
						.append(INSTALLATION_FEE_GLP_OFFER).append(")").append(" have been added").toString());
			}
		}
		
		// call for create order service to create an order
		OrderBaseInput input = getmMassServices()
				.prepareDataForCreateOrderServiceForProvide(iData, implOffer);
		
		// Credit score and installation fee go onto the order, either in a new credit object or in
		// the one the mass services already set.
		if(null == input.getOrder().getCheckCustomerCreditX9()) {
			CheckCustomerCreditContractOutputForSDO creditObj = new CheckCustomerCreditContractOutputForSDO();
			creditObj.setInstallationFeeX11(installationFee);
			creditObj.setCreditScoreX9(creditScore);
			input.getOrder().setCheckCustomerCreditX9(creditObj);
		} else {
			input.getOrder().getCheckCustomerCreditX9().setInstallationFeeX11(installationFee);
			input.getOrder().getCheckCustomerCreditX9().setCreditScoreX9(creditScore);
		}
		input.getOrder().setAddressIDX9(
				provideWirelineRequest.getInstallationAddressIDX11());
		return input;
	}

	
	/**
	 * Returns true at the first product that meets both conditions: its action is a provide,
	 * port-in or provide-as-part-of-move, and its offer has Installation Needed equal to Yes. An
	 * empty product array gives false.
	 */
	private boolean isToAddInstallationFee(ProductDetailsInfo[] products) {
		boolean retVal = false;
		for (int i = 0; i < products.length; i++) {
			String offerPlanID = ProvideWirelineIVRUtil.getOfferPlanID(products[i]);
			ProductOfferDefinition mOfferDef = (ProductOfferDefinition) PcCatalogItem
					.getCatalogItemByKey(offerPlanID);
			String installationNeeded = mOfferDef.getDynBillPropValueByName("Installation Needed");
			ActionTypeTP.ActionType actionType = null;
			actionType =(ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(products[i].getActionTypeX11());
			if((OaNameGroupPHDImpl.getInst().isProvideOA(actionType) || OaNameGroupPHDImpl.getInst().isPortInOA(actionType)
					|| OaNameGroup.getInstance().isProvidePartOfMoveOA(actionType)) && ("Yes".equals(installationNeeded))) {
				retVal = true;
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * Checks the plan technology of the offers and fails when DTH or TFI
	 * offers are mixed with HFC offers in the same order.
	 */
	public static ErrorCode checkForDTHAndTFI(ImplementedOffer[] implOffers)
			throws InvalidUsageException {
		ErrorCode errorCode = ErrorCode.successCN;
		int countHFC = 0;
		int countDTH = 0;
		for (ImplementedOffer impOffer : implOffers) {
			// Only offers without a name are counted. The plan technology comes from the parent of
			// the catalog relation found through the first child product's available product ID.
			if (impOffer.getName() == null) {
				String selectedOfferPlantype = Relation
						.getRelationByKey(impOffer
								.getChildImplementedProducts(0)
								.getAvailableProduct()
								.getAvailableProductID()).getPARENT()
						.getDynBillPropValueByName("Plan Technology");
				if (selectedOfferPlantype != null) {
					// The two counts are independent, so a technology string containing both HFC
					// and DTH increments each. For example, offers with "HFC" and "TEL TFI" give
					// countHFC 1 and countDTH 1, which fails the order.
					if (selectedOfferPlantype.contains("HFC")) {
						countHFC = countHFC + 1;
					}
					if (selectedOfferPlantype.contains("DTH")
							|| "TEL TFI"
									.equalsIgnoreCase(selectedOfferPlantype)) {
						countDTH = countDTH + 1;
					}
				}
			}
		}
		if (countDTH > 0 && countHFC > 0) {
			errorCode = ErrorCode.errorCN;
			ProvideWirelineIVRUtil
					.setResponseFailureAndThrowException(
							ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
							new String[] { "Only one type of wireline technology can be handled in the same order due to business configuration" });
		}
		// Returns successCN whenever no exception was thrown.
		return errorCode;
	}

	/**
	 * This method is used to set the attributes to the implemented product
	 * tree.
	 */
	protected void setAttributeOnImplemtentedProduct(
			ImplementedProduct[] implProds,
			Map<String, ArrayList<EquipmentDetailsInfo>> equipCid,
			Map<String, String> portincomp, String offerId, String msisdn) {

		// The recursion stops at a null or empty product array.
		if (UtilsImpl.isNullOrEmpty(implProds)) {
			return;
		}

		String attributeName = null;
		String attributeValue = null;
		
		for (ImplementedProduct implProd : implProds) {
			
			// Every product in the tree gets the UP action, whether or not any attribute is set on
			// it.
			implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP
					.getCode()));
					
			String componentID = (implProd.getAvailableProduct()
					.getCatalogProduct().getCatalogProductID())
					.getCatalogProductID();
			
			ArrayList<EquipmentDetailsInfo> equipmentDetailsList = equipCid
					.get(componentID);
			
			if (null != equipmentDetailsList && !equipmentDetailsList.isEmpty()) {
				// get the first item of the equipment details
				EquipmentDetailsInfo equipmentDetails = equipmentDetailsList
						.get(0);
				// Removing the first entry makes equipment consumption ordered. The first product
				// with a given component ID gets the first equipment item, and the next product
				// with the same ID gets the second. Because the map is shared through the
				// recursion, this holds across the whole tree.
				equipCid.get(componentID).remove(0);
				// get all the attributes in map in key-value pairs
				Map<String, String> equipAttributes = ProvideWirelineIVRUtil
						.attributeNameValueMap(equipmentDetails
								.getEquipmentAttributeX11());
				// get all implemented attributes
				for (ImplementedAttribute implAtt : implProd
						.getImplementedAttributes()) {

					attributeName = implAtt.getCatalogAttribute()
							.getCatalogAttributeDetails().getPropertyNameX1();
					// Service ID and MSISDN are defaults that a same-named equipment attribute
					// overrides a few lines below. These defaults are applied only when an
					// equipment entry exists for the component.
					if("Service_ID_WL".equalsIgnoreCase(attributeName)){
						implAtt.setSelectedValue(ProvideWirelineIVRUtil.setServiceIdForWireline(offerId));
					}else if("MSISDN".equalsIgnoreCase(attributeName)){
						implAtt.setSelectedValue(msisdn);
					}
					attributeValue = equipAttributes.get(attributeName);
					if (null != attributeValue) {
						implAtt.setSelectedValue(attributeValue);
					}

					log.debug("Componenet Id " + componentID
							+ " Attibutes value -->" + attributeValue);
				}// Attributes end.
			}
			//added for portin
			if (componentID.equals("23177901")) {
				for (ImplementedAttribute implAtt : implProd
						.getImplementedAttributes()) {
					attributeValue = portincomp.get(implAtt
							.getCatalogAttribute().getCatalogAttributeDetails()
							.getPropertyNameX1());
					if (null != attributeValue)
						implAtt.setSelectedValue(attributeValue);
					log.debug("Portin Cid 23177901 Attibutes value -->"
							+ attributeValue);
				}
			} // added for portin
			
			// For this component, only the first MSISDN attribute receives the MSISDN taken from
			// the logical details.
			if ("23162521".equals(componentID)) {
				for (ImplementedAttribute implAtt : implProd
						.getImplementedAttributes()) {
					
					attributeName = implAtt.getCatalogAttribute()
							.getCatalogAttributeDetails().getPropertyNameX1();
					if("MSISDN".equalsIgnoreCase(attributeName)){
						implAtt.setSelectedValue(msisdn);
						break;
					}
						
				
				}
			}
			// Children are processed with the same maps, so equipment entries removed here are no
			// longer available to the rest of the tree.
			setAttributeOnImplemtentedProduct(implProd
					.getChildImplementedProducts(), equipCid, portincomp, offerId,msisdn);
		}
	}

}
