/*
 * Turns one mass "provide offer" request line into the input for the create-order service. The
 * offer's "Plan Type" billing property picks one of two paths. SIM-based plans check the IMEI,
 * equipment SKU and SIM against the catalog. Wireline plans refuse port-in for TV and broadband,
 * and TV plans first get extra set-top-box sub-products through optional configuration. Both paths
 * fetch an implemented-offer tree, fill each attribute from the request line, catalog properties
 * and, for port-in, the customer's official address, then pass the tree to the mass services; any
 * failure becomes a FatalErrorDuringRequestHandlingException.
 */
package mellano.oms.cust.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.NumberOriginalTypeImplTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.OptionalConfigurationHandlerForMass;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances keep per-request state in fields: the request line and mass services must be supplied
 * through the setters before prepareDataForCreateOrderService, and mOfferDef is replaced on every
 * call.
 */
public class MassProvideOfferUtils {
	public final static String PROPERTY_ID = "203603";
	public final static String CID = "258123";
	public final static String DEFAULT_EQUIPMENT_SKU = "00000000";
	private static Log _log = LogManagerFactory.get().find(MassProvideOfferUtils.class);
	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_NAME = "mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService";
	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_RESULTS = "com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults";
	protected static final String emptyVal =" ";
 
	/**
	 * Both prepare paths cast this to MassServicesImpl, so it must be that implementation and not
	 * only a MassServicesPHD.
	 */
	protected MassServicesPHD mMassServices = null; 
	protected OrderingContext orderingContext = null;
	/**
	 * Set by each prepare path from the catalog by the request line's offer plan id; its getcId
	 * value is the product offer id used to decide set-top-box technology.
	 */
	protected ProductOfferDefinition mOfferDef = null;
	/**
	 * Read by nearly every method here and also written back: equipment make and model may be
	 * copied onto it, and an out-of-range cease service code is rewritten to "0".
	 */
	protected ProvideOfferImplRequestLine provideOfferImplRequestLine;
	MassDetailsBo provideOfferDetailsObj;
	
	public ProvideOfferImplRequestLine getProvideOfferRequestLine() {
		return provideOfferImplRequestLine;
	}
	/**
	 * Must be called before prepareDataForCreateOrderService, because every attribute-filling
	 * method dereferences the stored line without a null check.
	 */
	public void setProvideOfferRequestLine(ProvideOfferImplRequestLine provideOfferRequestLine) {
		this.provideOfferImplRequestLine = provideOfferRequestLine;
	}
	
	public MassServicesPHD getmMassServices() {
		return mMassServices;
	}

	public void setmMassServices(MassServicesPHD mMassServices) {
		this.mMassServices = mMassServices;
	}

	/**
	 * Returns null both for a null or empty SKU and for a SKU with no equipment catalog item;
	 * callers store that null in the property map, and setAttributeOnImplemtentedProduct then
	 * skips catalog defaults for that service type.
	 */
	public List<PcItemProperty> getDynamicPropertyListBySKU(String sku) throws SQLException {

		if (Utils.isNullOrEmpty(sku)) return null;

		PcCatalogItem catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(sku);
		if (null != catalogItem) {
			return catalogItem.getAllItemPropertys();
		}
		else {
			return null;
		}
	}

	public OrderBaseInput  prepareDataForCreateOrderService(DataForCreateOrderService iData) throws FatalErrorDuringRequestHandlingException, MassRecoverableException{
		

		// Keyed by service type ("EQIP", "EQTEL", "SIM"); the keys must equal the service types of
		// the implemented products, since the attribute filler looks lists up by that value.
		Map<String,List<PcItemProperty>> dynProp = new HashMap<String,List<PcItemProperty>>(); 
		OrderBaseInput input = null;
		ImplementedOffer implOffer = null;
		PcCatalogItem catalogItemEqip = null;
		PcCatalogItem catalogItemSim = null;
		PcCatalogItem catalogItemPIN = null;
		ImplementedProduct[] implProds = null;
		String eqipSKU = null;
		boolean isOwnedDevice = false;
		List<String> wirelessPlanTypes = new ArrayList<String>();
		wirelessPlanTypes.add("PR");
		wirelessPlanTypes.add("PP");
		wirelessPlanTypes.add("HB");
		ProductOfferDefinition offer = null;
		String planType = null;
		
		// This lookup only chooses the path; each path checks saleability and reloads the offer
		// definition itself.
		offer = (ProductOfferDefinition) ProductOfferDefinition.getCatalogItemByKey(provideOfferImplRequestLine.getOfferPlanIDX9());
		planType = (offer != null ? offer.getDynBillPropValueByName("Plan Type") : null);
		// "TF" is the one SIM plan type whose equipment properties go under "EQTEL" instead of
		// "EQIP".
		boolean isTelOffer = ("TF".equals(planType) ? true : false);
		// Example: plan type "PR" takes the SIM path; "HFT", "SAT", or a null type from a missing
		// offer or property, takes the wireline path.
		if(checkSimTypePlans(planType)){				
			return prepareDataForCreateOrderWirelessAndWlnTFI(iData,
				dynProp, input, implOffer, catalogItemEqip, catalogItemSim,
				implProds, eqipSKU, isOwnedDevice, isTelOffer);		
		}else{
			return prepareDataForCreateOrderWirelineOtherProducts(iData,
				 dynProp, input, implOffer, catalogItemEqip,
				implProds, eqipSKU, planType);
		}

     }

	/**
	 * Checks run in a fixed order before anything is built: saleability, M2M versus equipment
	 * rules, equipment lookup, then the offer definition. Only after all pass is the offer tree
	 * fetched, the SIM item required, and the property map filled and applied. Every exception,
	 * checked or runtime, lands in the single catch and is rethrown as the fatal exception.
	 */
	private OrderBaseInput prepareDataForCreateOrderWirelessAndWlnTFI(
			DataForCreateOrderService iData, Map<String, List<PcItemProperty>> dynProp, OrderBaseInput input,
			ImplementedOffer implOffer, PcCatalogItem catalogItemEqip, PcCatalogItem catalogItemSim,
			ImplementedProduct[] implProds, String eqipSKU, boolean isOwnedDevice, boolean isTelOffer)
			throws FatalErrorDuringRequestHandlingException {
		try{
			// Only port-in changes the mass services' order-action type; other action types leave
			// it as it was.
			if(provideOfferImplRequestLine.getActiontypeX9().equals("PI"))
			{ mMassServices.setOaType(provideOfferImplRequestLine.getActiontypeX9());}
			if(!ActivityServicesImpl.getInst().isOfferValidForSale(provideOfferImplRequestLine.getOfferPlanIDX9()))
			{
				_log.error( "@@@ Offer Definition is null or not selable");
				throw new Exception("Offer Definition is null or not selable");
			}
				// Loaded here, but its null check comes only after the equipment checks, so an
				// equipment error is reported first.
				mOfferDef = ((MassServicesImpl)mMassServices).getCatalogOfferDef(provideOfferImplRequestLine.getOfferPlanIDX9());
				boolean isM2MOffer = ActivityServicesImpl.getInst().isM2MOffer(mOfferDef);	
				String imei =  provideOfferImplRequestLine.getIMEIX9();
				// An M2M offer carries no handset, so both IMEI and equipment SKU must be empty;
				// isStringNullOrEmpty counts a blank " " as provided.
				if (isM2MOffer) { //Offer contains M2M Equipment
					if(!isStringNullOrEmpty(imei)){   //Offer does not contain equipment but IMEI is provided so throw error
						throw new Exception("The offer does not conatin any equipment.Cannot give IMEI ");	
					}  		
					if(!isStringNullOrEmpty(provideOfferImplRequestLine.getEquipmentSKUX9())){  //Offer does not contain equipment but EquipmentSKU is provided so throw error
						throw new Exception("The offer does not conatin any equipment.Cannot give EQUIPMENT SKU ");
					}
				}
				// A non-M2M offer needs an IMEI, plus either a SKU found in the catalog or an
				// acquisition type of "OWN" with no SKU.
				if (!isM2MOffer) { //Offer contains Equipment
					if(isStringNullOrEmpty(imei)){  //Offer contains equipment but IMEI is not provided so throw error
						throw new Exception("The offer should conatin IMEI, as offer contains equipment");
					}
					// A supplied SKU takes precedence: even with acquisition "OWN" the device is
					// then treated as catalog equipment and must resolve.
					if(!StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getEquipmentSKUX9())){
						catalogItemEqip = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(provideOfferImplRequestLine.getEquipmentSKUX9());
						eqipSKU = provideOfferImplRequestLine.getEquipmentSKUX9();
					}else if(!StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getIMEIX9()) && (provideOfferImplRequestLine.getAcquisitionTypeX9().equalsIgnoreCase("OWN")))
						isOwnedDevice = true;
					
				   // Example: IMEI given, no SKU, acquisition "RENT" leaves isOwnedDevice false
				   // and no catalog item, so this throws; the same with "OWN" passes.
				   if(catalogItemEqip == null && (isOwnedDevice == false))//Check for device SKU and IMEI if device is owned by Customer
						throw new Exception("Equipment SKU is null or Equipment is not retrieved ");
				}
				if(mOfferDef == null)
					throw new Exception("Offer Definition is null or Offer is not retrieved ");

			// The returned offer's child products are the tree whose attributes are filled below
			// and then handed to the create-order preparation.
			implOffer = ((MassServicesImpl)mMassServices).invokeRetrieveOfferForConfiguration(mOfferDef);

			List<PcItemProperty> equipPropertyList = null;
			// A customer-owned device has no catalog entry, so its list stays null and no
			// equipment key is added to the map.
			if (!isOwnedDevice) {
				equipPropertyList = getDynamicPropertyListBySKU(eqipSKU);
			}
			//Take device make and model from the equipment catalog item unless the device is customer owned
			if(catalogItemEqip != null &&(!provideOfferImplRequestLine.getAcquisitionTypeX9().equalsIgnoreCase("OWN"))){
				// For catalog equipment that is not customer owned, the item's default Make and
				// Model are written onto the request line when the item carries the matching
				// property ids.
				for(int i=0;i<catalogItemEqip.getAllItemPropertys().size();i++)
				{
					if(((PcItemProperty) catalogItemEqip.getAllItemPropertys().get(i)).getPropertyIdVal().equals("203833"))
					{
						provideOfferImplRequestLine.setEquipmentMakeX9(catalogItemEqip.getDefaultValueOfProperty("Make"));
						
					}
					if(((PcItemProperty) catalogItemEqip.getAllItemPropertys().get(i)).getPropertyIdVal().equals("203843"))
					{
						provideOfferImplRequestLine.setEquipmentModelX9(catalogItemEqip.getDefaultValueOfProperty("Model"));
						
					}
				}
			}
			// The SIM is required on every SIM-based plan; its item is fetched once for the
			// existence check and again, through the SKU helper, for its property list.
			catalogItemSim = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(
					provideOfferImplRequestLine.getSIMSKUX9());
			List<PcItemProperty> simPropertyList = getDynamicPropertyListBySKU(provideOfferImplRequestLine.getSIMSKUX9());

			// RuntimeException is also caught below, so the caller still sees only the fatal
			// exception.
			if(catalogItemSim == null)
			{_log.error( "Failed to retrieve the sim item for the given SKU:"+provideOfferImplRequestLine.getSIMSKUX9());
			throw new RuntimeException("Failed to retrieve the sim item for the given SKU:"+provideOfferImplRequestLine.getSIMSKUX9());
			}
			
			// Example: plan "PR" with catalog equipment stores the list under "EQIP"; plan "TF"
			// stores it under "EQTEL"; an owned device adds neither key.
			if(!isOwnedDevice && !isTelOffer)
			{
				dynProp.put("EQIP", equipPropertyList);
			}
			else if(!isOwnedDevice && isTelOffer){
				dynProp.put("EQTEL", equipPropertyList);
			}
			
			dynProp.put("SIM", simPropertyList);

			implProds = implOffer.getChildImplementedProducts();
			// Attributes must be set on the offer's children before the offer is passed on, since
			// those children are part of the object handed over.
			setAttributeOnImplemtentedProduct(implProds,dynProp);
			input = mMassServices.prepareDataForCreateOrderServiceForProvide(iData,
					implOffer);
		} catch (Exception e) {
			_log
					.error( "@@@ Info for MassPreActivationUtils.prepareDataForCreateOrderService: Error during preparing data for create order");
			// Pushed onto the session message stack together with the cause before rethrowing, so
			// the error is visible beyond the exception.
			IlMessage msg = new IlMessage( 3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new FatalErrorDuringRequestHandlingException(
					"Failed to create data for createOrderService. " + e.getMessage(), e);
		}
		return input;
	}

	/**
	 * Wireline and other non-SIM offers: no IMEI or SIM checks. Port-in is refused for TV and
	 * broadband plan types; TV plans get extra set-top boxes added before attribute values are
	 * written.
	 */
	private OrderBaseInput prepareDataForCreateOrderWirelineOtherProducts(
			DataForCreateOrderService iData, Map<String, List<PcItemProperty>> dynProp, OrderBaseInput input,
			ImplementedOffer implOffer, PcCatalogItem catalogItemEqip, ImplementedProduct[] implProds, String eqipSKU,
			String planType) throws FatalErrorDuringRequestHandlingException {
		try{
			if(!ActivityServicesImpl.getInst().isOfferValidForSale(provideOfferImplRequestLine.getOfferPlanIDX9()))
			{
				_log.error( "@@@ Offer Definition is null or not selable");
				throw new Exception("Offer Definition is null or not selable");
			}
			mOfferDef = ((MassServicesImpl)mMassServices).getCatalogOfferDef(provideOfferImplRequestLine.getOfferPlanIDX9());
			List<String> tvBB = new ArrayList<String>();
			tvBB.add("HFT");
			tvBB.add("SAT");
			tvBB.add("HFB");

			// Example: action "PI" with plan "HFB" throws; "PI" with any plan outside the list
			// sets the order-action type; non-port-in actions pass through unchanged.
			if(provideOfferImplRequestLine.getActiontypeX9().equals("PI") && !tvBB.contains(planType))
			{ mMassServices.setOaType(provideOfferImplRequestLine.getActiontypeX9());}
			else if (provideOfferImplRequestLine.getActiontypeX9().equals("PI") && tvBB.contains(planType)){
				_log.error( "@@@ Port In is not allowed for TV and BB Offers");
				throw new Exception("Port In is not allowed for TV and BB Offers");
			}

			if(mOfferDef == null)
				throw new Exception("Offer Definition is null or Offer is not retrieved ");
			
			implOffer = ((MassServicesImpl)mMassServices).invokeRetrieveOfferForConfiguration(mOfferDef);
			String productOfferId = mOfferDef.getcId();
			implProds = implOffer.getChildImplementedProducts();
			// Only the two TV plan types expand set-top boxes; the count comes from the highest
			// filled equipment-type slot on the request line.
			if("SAT".equals(planType) || "HFT".equals(planType))
			{
				setNumberOfSTBsForTV(implProds,getNumberOfSTBs(),productOfferId);
				
			}
			// The equipment-type counter starts at zero so the first Equipment_Type_TV attribute
			// found gets slot one.
			setAttributesOnImplementedProductsForWln(implProds,planType,0);
			input = mMassServices.prepareDataForCreateOrderServiceForProvide(iData,
					implOffer);
		} catch (Exception e) {
			_log.error( "@@@ Info for MassPreActivationUtils.prepareDataForCreateOrderService: Error during preparing data for create order");
			IlMessage msg = new IlMessage( 3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new FatalErrorDuringRequestHandlingException(
					"Failed to create data for createOrderService. " + e.getMessage(), e);

		}
		return input;
	}


	/**
	 * Recursive walk over the wireline product tree that marks every product with the UP action
	 * and fills each attribute by property name. eqpCount numbers the Equipment_Type_TV
	 * attributes: it rises across siblings at one level and is passed down to children, but
	 * increments made inside a child call do not return. Example: products A and B at one level,
	 * each with one Equipment_Type_TV attribute: A gets slot one, A's children start at 1, and B
	 * gets slot two. A fifth such attribute gets no value.
	 */
	@SuppressWarnings("restriction")
	private void setAttributesOnImplementedProductsForWln(
			ImplementedProduct[] implProds,String planType,int eqpCount) {
		String serviceID = null;
		MlCustomer customer = null;
		String addressState = null;
		String addressCity = null;
		String addressNeighbourhood = null;
		// The customer is fetched again on every recursive level, and only for port-in.
		if(provideOfferImplRequestLine.getActiontypeX9().equals("PI"))
		{
			customer =  MlCustomerPHDImpl.GetCustomerByCustomerId(provideOfferImplRequestLine.getCustomerIDX9()); 
		}
		for (ImplementedProduct implProd : implProds) {
			implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()
					));
			for (ImplementedAttribute implAtt : implProd.getImplementedAttributes()) {
				String tempPropertyName = implAtt.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();

				if("Number_of_Installments".equals(tempPropertyName))
				{	
					if (!StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getNumberofInstallmentsX9())) {
						implAtt.setSelectedValue(provideOfferImplRequestLine.getNumberofInstallmentsX9());
					}
				}
				else if ("MSISDN".equals(tempPropertyName))
				{	
					implAtt.setSelectedValue(provideOfferImplRequestLine.getMSISDNX9());
				}else if("Acquisition_Type_WL".equals(tempPropertyName))
				{	implAtt.setSelectedValue(provideOfferImplRequestLine.getAcquisitionTypeX9());
				}else if("Equipment_Type_TV".equals(tempPropertyName) && eqpCount == 0)
				{   
					implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentType1X9());
					eqpCount++;					
				}else if("Equipment_Type_TV".equals(tempPropertyName) && eqpCount == 1)
				{	implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentType2X9());
					eqpCount++;
				}else if("Equipment_Type_TV".equals(tempPropertyName) && eqpCount == 2)
				{	implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentType3X9());
					eqpCount++;
				}else if("Equipment_Type_TV".equals(tempPropertyName) && eqpCount == 3)
				{	implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentType4X9());
					eqpCount++;
				}else if("Service_ID_WL".equalsIgnoreCase(tempPropertyName))  {
					// Each Service_ID_WL attribute draws a fresh id from a database sequence; the
					// local keeps the latest one so a later STBL attribute in this same call
					// reuses it. An STBL attribute met before any service id, or in another
					// recursion level, receives null.
					serviceID = setServiceIdForWireline();
					implAtt.setSelectedValue(serviceID);
				}	
				else if("SAT".equals(planType) && "UAL".equals(tempPropertyName)) //Set Dummy value for UAL for SAT
				{
					String ual = UtilsImpl.getDummyUniqueValue();
					implAtt.setSelectedValue(ual);
				}
				else if("HFT".equals(planType) && "MAC".equals(tempPropertyName)) //Set Dummy value for MAC for HFT
				{
					String mac = UtilsImpl.getDummyUniqueValue();
					// Inserts a colon after every pair of characters: "1234" becomes "12:34:" and
					// "12345" becomes "12:34:5".
					mac = mac.replaceAll("..", "$0:");
					implAtt.setSelectedValue(mac);
				}
				else if("HFB".equals(planType) && "MON".equals(tempPropertyName)) //Set Dummy value for MON for HFB
				{
					String mon = UtilsImpl.getDummyUniqueValue();
					implAtt.setSelectedValue(mon);
				}
				else if("STB_Serial_Number_WL".equals(tempPropertyName)){
					// The dummy value is a String, so adding 1200 appends the text: "987" becomes
					// "9871200".
					String serialNumber = String.valueOf(UtilsImpl.getDummyUniqueValue()+1200);// Passing Serial number as Dummy Value
					implAtt.setSelectedValue(serialNumber);
				}else if("Smartcard_ID_WL".equals(tempPropertyName)){
					String smc = UtilsImpl.getDummyUniqueValue();
					implAtt.setSelectedValue(smc);
				}else if("Plan_Type".equals(tempPropertyName)){
					implAtt.setSelectedValue(planType);	
				}else if("STBL".equals(tempPropertyName)){
					implAtt.setSelectedValue(serviceID);
				}
				// Every assignment inside this block (port number, address fields, CAP, number
				// origin type, cease code) happens only for port-in, in addition to whatever the
				// chain above already set.
				if(ActionTypeTPImpl.PI.getCode().equals(provideOfferImplRequestLine.getActiontypeX9())){
					/*Get Customer Address From Customer*/
					if(customer != null)
					{
						// Address fields keep their previous values when the address is null, and
						// stay null until an address is read.
						AddressImpl addressImpl = (AddressImpl)customer.getOfficialAddressVal();
						if(addressImpl != null)
						{
					       addressState = addressImpl.getAddressState();
					       addressCity = addressImpl.getMunicipalityVal();
					       addressNeighbourhood = addressImpl.getcomuna();
						}
					}
					else
					{
						_log.error( "@@@ GetCustomerInfo:Customer Not Retrieved");//Not Retreived
					}

				
				// A port-in reuses the request's MSISDN as the ported number.
				if("Ported_Number".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(provideOfferImplRequestLine.getMSISDNX9());
				} 
				else if("City".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(addressCity);
				}
				else if("State".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(addressState);
				}
				else if ("Neighborhood".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(addressNeighbourhood);
				}
				if("CAP".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(provideOfferImplRequestLine.getCAPX9());
				}
				if("Number_Original_Type".equals(tempPropertyName))
				{
					// Example under port-in: empty CAP gives POST, any non-empty CAP gives PRE.
					if(StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getCAPX9()) && 
							ActionTypeTPImpl.PI.getCode().equals(provideOfferImplRequestLine.getActiontypeX9()) )
					{
					implAtt.setSelectedValue(NumberOriginalTypeImplTP.POST.getCode()); //Setting value as POST
					}
					else				
					if(ActionTypeTPImpl.PI.getCode().equals(provideOfferImplRequestLine.getActiontypeX9()))
					{
						implAtt.setSelectedValue(NumberOriginalTypeImplTP.PRE.getCode()); //Setting value as PRE
					}
				
				}
				if("Cease_Service_Code".equals(tempPropertyName))
				{
					// && binds tighter than ||, so the code becomes "0" when it is empty or not
					// one of "0" to "3". Example: "7" and "" become "0", "2" is kept. The
					// normalized value is written back to the request line.
					if(StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getCeaseServiceCodeX9())
							|| !StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getCeaseServiceCodeX9()) 
						    && !Arrays.asList("0","1","2","3").contains(provideOfferImplRequestLine.getCeaseServiceCodeX9()))
					{
					provideOfferImplRequestLine.setCeaseServiceCodeX9("0");
					}
					implAtt.setSelectedValue(provideOfferImplRequestLine.getCeaseServiceCodeX9());
				}			
			}
			}

			// Children receive the current equipment counter, so their TV slots continue from the
			// parent's.
			setAttributesOnImplementedProductsForWln(implProd.getChildImplementedProducts(),planType,eqpCount);
		}	
		
	}


	/**
	 * A null plan type returns false and so selects the wireline path.
	 */
	private boolean checkSimTypePlans(String planType) {
		if("TF".equals(planType) || "PP".equals(planType)
				|| "HB".equals(planType) || "PR".equals(planType))
			return true;
			return false;
	}


	/**
	 * Recursive fill for SIM-based offers that marks each product UP. Per attribute: catalog
	 * defaults from the list stored under the product's service type, then request-line overrides
	 * for equipment products, owned-device make and model, fixed request fields, and finally the
	 * port-in address and code fields. Later steps overwrite earlier ones for the same attribute.
	 */
	protected void setAttributeOnImplemtentedProduct(ImplementedProduct[] implProds,Map<String,List<PcItemProperty>> dynProp){
		String addressState = null;
		String addressCity = null;
		String addressNeighbourhood = null;
		MlCustomer customer = null;
		int equipCount = 0;
		if (UtilsImpl.isNullOrEmpty(implProds)) return;
		if(provideOfferImplRequestLine.getActiontypeX9().equals("PI"))
		{
			customer =  MlCustomerPHDImpl.GetCustomerByCustomerId(provideOfferImplRequestLine.getCustomerIDX9()); 
		}
		for (ImplementedProduct implProd : implProds) {
			// Example: a product of service type "SIM" takes defaults from the SIM SKU's
			// properties; a service type with no map entry takes no catalog defaults.
			String serviceType = implProd.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getServiceTypeX1();
			List<PcItemProperty>  dynPropList = dynProp.get(serviceType);
			implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()
			));
			for (ImplementedAttribute implAtt : implProd
					.getImplementedAttributes()) {

				String tempPropertyName = implAtt.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();
				if (null != dynPropList) {
					// Every property whose name matches the attribute is applied, so a later match
					// in the list overwrites an earlier one. Full_Price additionally feeds
					// Equipment_Marketing_Price, and once applied it is not overridden.
					boolean fullPriceApplied = false;
					for(PcItemProperty itemProp:dynPropList) {
						if (itemProp.getPropertyName().equals(tempPropertyName) && !fullPriceApplied) {
							implAtt.setSelectedValue(itemProp.getDefaultValueVal());
						}
						if ("Full_Price".equals(itemProp.getPropertyName()) &&  
								"Equipment_Marketing_Price".equals(tempPropertyName)) {
							implAtt.setSelectedValue(itemProp.getDefaultValueVal());
							fullPriceApplied = true;
						}
					}
					// These run after the catalog defaults, so a non-empty request value replaces
					// the default and an empty one keeps it. Example: default subsidy "10",
					// request "" stays "10"; request "25" gives "25".
					if (serviceType.equalsIgnoreCase("EQIP")|| 
							serviceType.equalsIgnoreCase("EQTEL")) {

						if ("Subsidy_Percentage_For_SMB".equals(tempPropertyName))	{

							if (!StringUtil.isEmptyOrNull(
									provideOfferImplRequestLine.getPercentageSubsidyX9())) {
								implAtt.setSelectedValue(
										provideOfferImplRequestLine.getPercentageSubsidyX9());
							}

						}
						else if( "Equipment_Commitment_Duration".equals(tempPropertyName))	{

							if (!StringUtil.isEmptyOrNull(
									provideOfferImplRequestLine.getEquipmentCommitmentDurationX9())) {
								implAtt.setSelectedValue(
										provideOfferImplRequestLine.getEquipmentCommitmentDurationX9());
							}

						}
						else if( "Number_of_Installments".equals(tempPropertyName))	{

							if (!StringUtil.isEmptyOrNull(
									provideOfferImplRequestLine.getNumberofInstallmentsX9())) {
								implAtt.setSelectedValue(
										provideOfferImplRequestLine.getNumberofInstallmentsX9());
							}

						}
					}		
				}
				
				  //Set Device make and Model if customer is coming with his own device
				if ((serviceType.equalsIgnoreCase("EQIP") || 
						serviceType.equalsIgnoreCase("EQTEL")) && 
						(provideOfferImplRequestLine.getAcquisitionTypeX9().equalsIgnoreCase("OWN")) && 
						(StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getEquipmentSKUX9())))
				{
					if("Make".equals(tempPropertyName)){
						implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentMakeX9());
					}
					if("Model".equals(tempPropertyName))	{
						implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentModelX9());
					}
				}
				
				// These run after the catalog defaults, so request values win for MSISDN, ICCID,
				// IMEI and acquisition type.
				if ("MSISDN".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getMSISDNX9());
				} else if ("ICCID".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getICCIDX9());
				} else if ("IMEI".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getIMEIX9());
				} else if ("Acquisition_Type".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getAcquisitionTypeX9());
				} 
				else if ("Acquisition_Type_WL".equals(tempPropertyName)) { //For Wireline
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getAcquisitionTypeX9());
				} 
				else if("Equipment".equals(tempPropertyName)){
					// "N" when no IMEI was given, otherwise "Y".
					if (UtilsImpl.getInstance().isEmpty(provideOfferImplRequestLine.getIMEIX9())) {
						implAtt.setSelectedValue("N");
					}else {
						implAtt.setSelectedValue("Y");
					}
				}
				else if("Equipment_Type_TV".equals(tempPropertyName)){
					// The SIM path fills every Equipment_Type_TV attribute from slot one, without
					// the counting used for wireline.
					implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentType1X9());
					}				
	
				if(ActionTypeTPImpl.PI.getCode().equals(provideOfferImplRequestLine.getActiontypeX9())){ 
				if(customer != null)
				{
					AddressImpl addressImpl = (AddressImpl)customer.getOfficialAddressVal();
					if(addressImpl != null)
					{
				        addressState = addressImpl.getAddressState();
				       addressCity = addressImpl.getMunicipalityVal();
				        addressNeighbourhood = addressImpl.getcomuna();
					}
				}
				else
				{
					_log.error( "@@@ GetCustomerInfo:Customer Not Retrieved");//Not Retreived
				}

			
			if("Ported_Number".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(provideOfferImplRequestLine.getMSISDNX9());
			} 
			else if("City".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(addressCity);
			}
			else if("State".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(addressState);
			}
			else if ("Neighborhood".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(addressNeighbourhood);
			}
			if("CAP".equals(tempPropertyName))
			{
				implAtt.setSelectedValue(provideOfferImplRequestLine.getCAPX9());
			}
			if("Number_Original_Type".equals(tempPropertyName))
			{
				// Same rule as the wireline walk: under port-in, empty CAP gives POST and a
				// non-empty CAP gives PRE.
				if(StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getCAPX9()) && 
						ActionTypeTPImpl.PI.getCode().equals(provideOfferImplRequestLine.getActiontypeX9()) )
				{
				implAtt.setSelectedValue(NumberOriginalTypeImplTP.POST.getCode()); //Setting value as POST
				}
				else				
				if(ActionTypeTPImpl.PI.getCode().equals(provideOfferImplRequestLine.getActiontypeX9()))
				{
					implAtt.setSelectedValue(NumberOriginalTypeImplTP.PRE.getCode()); //Setting value as PRE
				}
			
			}
			if("Cease_Service_Code".equals(tempPropertyName))
			{
				// Same normalization as the wireline walk: empty or outside "0" to "3" becomes "0"
				// and is stored back on the request line.
				if(StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getCeaseServiceCodeX9())
						|| !StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getCeaseServiceCodeX9()) 
					    && !Arrays.asList("0","1","2","3").contains(provideOfferImplRequestLine.getCeaseServiceCodeX9()))
				{
				provideOfferImplRequestLine.setCeaseServiceCodeX9("0");
				}
				implAtt.setSelectedValue(provideOfferImplRequestLine.getCeaseServiceCodeX9());
			}	
				}
			}
			
			// The same property map is shared by every level; the customer is fetched again per
			// level.
			setAttributeOnImplemtentedProduct(implProd.getChildImplementedProducts(),dynProp);
		}
	}
	
	private void forMultipleSTBs(ImplementedAttribute implAtt, String serviceType) {
		String tempPropertyName = implAtt.getCatalogAttribute()
				.getCatalogAttributeDetails().getPropertyNameX1();

		if (serviceType.equalsIgnoreCase("EQIP")
				&& (provideOfferImplRequestLine.getAcquisitionTypeX9()
						.equalsIgnoreCase("OWN"))
				&& (StringUtil
						.isEmptyOrNull(provideOfferImplRequestLine.getEquipmentSKUX9()))) {
			if ("Make".equals(tempPropertyName)
					|| "Make_TV".equals(tempPropertyName)) {
				implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentMakeX9());
			}
			if ("Model".equals(tempPropertyName)
					|| "Model_TV".equals(tempPropertyName)) {
				implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentModelX9());
			}
		}
		if(serviceType.equalsIgnoreCase ( "TVSTB") && "Equipment_Type_TV".equals(tempPropertyName))
				implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentType1X9());

		if ("MSISDN".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideOfferImplRequestLine.getMSISDNX9());
		} else if ("ICCID".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideOfferImplRequestLine.getICCIDX9());
		} else if ("IMEI".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideOfferImplRequestLine.getIMEIX9());
		} else if ("Acquisition_Type".equals(
				tempPropertyName)
				|| "Acquisition_Type_WL".equals(tempPropertyName)) { //For Wireline
			implAtt.setSelectedValue(provideOfferImplRequestLine
					.getAcquisitionTypeX9());
		}
		else if("Service_ID_WL".equalsIgnoreCase(tempPropertyName) ){
			implAtt.setSelectedValue(setServiceIdForWireline());
		}
		else if ("Equipment".equals(tempPropertyName)) {
			if (UtilsImpl.getInstance().isEmpty(provideOfferImplRequestLine
					.getIMEIX9())) {
				implAtt.setSelectedValue("N");
			} else {
				implAtt.setSelectedValue("Y");
			}
		} else if ("Make_TV".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentMakeX9());
		} else if ("Model_TV".equals(tempPropertyName)) {
			implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentModelX9());
		}

		if(serviceType.equalsIgnoreCase("TVSMC") && "Equipment_Type_TV".equals(tempPropertyName))
		{
			implAtt.setSelectedValue(provideOfferImplRequestLine.getEquipmentType1X9());
			if(provideOfferImplRequestLine.getEquipmentType2X9() != null)
				forMultipleSTBs(implAtt,serviceType);
		}
	
	}

	private String getEquipmentType(int equipCount) {
		switch(equipCount){
		case 0:
			return provideOfferDetailsObj.getEquipmentType1();
		case 1:
			return provideOfferDetailsObj.getEquipmentType2();
		case 2:
			return provideOfferDetailsObj.getEquipmentType3();
		default :
			return null;
		}	
	}


	/**
	 * Properties with an empty default are skipped. Each remaining property triggers a full tree
	 * walk, so fixed request fields and the port-in customer lookup repeat once per property.
	 */
	protected void setOnImplementedProduct(ImplementedProduct[] implProds,
			Map<String, PcItemProperty> dynProp) {

		for (PcItemProperty itemProp : dynProp.values()) {
			if (StringUtil.isEmptyOrNull(itemProp.getDefaultValueVal())) {
				continue;
			}
			findAndSetAttributeRec(implProds, itemProp);
		}

	}

	/**
	 * Applies one catalog property to every attribute with the same name in the tree. Because of
	 * the else-if chain, a property named like a fixed field wins: a property "IMEI" with default
	 * "X" puts "X" into IMEI, not the request's IMEI. The subsidy, commitment and installment
	 * overrides run after it and replace the default when the request value is non-empty.
	 */
	protected void findAndSetAttributeRec(ImplementedProduct[] implProds,PcItemProperty itemProp) {
		String addressState = null;
		String addressCity = null;
		String addressNeighbourhood = null;
		MlCustomer customer = null;
		if (UtilsImpl.isNullOrEmpty(implProds)) return;
		if(provideOfferImplRequestLine.getActiontypeX9().equals("PI"))
		{
			customer =  MlCustomerPHDImpl.GetCustomerByCustomerId(provideOfferImplRequestLine.getCustomerIDX9()); 
		}
		for (ImplementedProduct implProd : implProds) {
			implProd.setAction(new ImplementedProductActionRVT(ItemActionTP.UP.getCode()));
			for (ImplementedAttribute implAtt : implProd
					.getImplementedAttributes()) {

				String tempPropertyName = implAtt.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1();
				if (itemProp.getPropertyName().equals(tempPropertyName)) {
					implAtt.setSelectedValue(itemProp.getDefaultValueVal());

				} else if ("MSISDN".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getMSISDNX9());
				} else if ("ICCID".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getICCIDX9());
				} else if ("IMEI".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getIMEIX9());
				} else if ("Acquisition_Type".equals(tempPropertyName)) {
					implAtt.setSelectedValue(provideOfferImplRequestLine
							.getAcquisitionTypeX9());
				}
				
				// Under port-in only the port number and address fields are set here; CAP and the
				// codes are left to the other fillers.
				if(provideOfferImplRequestLine.getActiontypeX9().equals("PI")){ 
					if(customer != null)
					{
						AddressImpl addressImpl = (AddressImpl)customer.getOfficialAddressVal();
						if(addressImpl != null)
						{
					        addressState = addressImpl.getAddressState();
					       addressCity = addressImpl.getMunicipalityVal();
					        addressNeighbourhood = addressImpl.getcomuna();
						}
					}
					else
					{
						_log.error( "@@@ GetCustomerInfo:Customer Not Retrieved");//Not Retreived
					}

				
				if("Ported_Number".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(provideOfferImplRequestLine.getMSISDNX9());
				} 
				else if("City".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(addressCity);
				}
				else if("State".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(addressState);
				}
				else if ("Neighborhood".equals(tempPropertyName))
				{
					implAtt.setSelectedValue(addressNeighbourhood);
				}
				}
				
				if ("Subsidy_Percentage_For_SMB".equals(tempPropertyName))	{
					if (!StringUtil.isEmptyOrNull(
							provideOfferImplRequestLine.getPercentageSubsidyX9())) {
						implAtt.setSelectedValue(
								provideOfferImplRequestLine.getPercentageSubsidyX9());
					}
				}
				else if( "Equipment_Commitment_Duration".equals(tempPropertyName))	{
					if (!StringUtil.isEmptyOrNull(
							provideOfferImplRequestLine.getEquipmentCommitmentDurationX9())) {

						implAtt.setSelectedValue(
								provideOfferImplRequestLine.getEquipmentCommitmentDurationX9());
					}
				}
				else if( "Number_of_Installments".equals(tempPropertyName))	{

					if (!StringUtil.isEmptyOrNull(provideOfferImplRequestLine.getNumberofInstallmentsX9())) {
						implAtt.setSelectedValue(provideOfferImplRequestLine.getNumberofInstallmentsX9());
					}

				}
			}
			// Recurses with the same property, so the whole subtree is updated.
			findAndSetAttributeRec(implProd.getChildImplementedProducts(), itemProp);
		}

	}


	/**
	 * Only null and zero length count as empty; a blank " " is treated as a value.
	 */
	public boolean isStringNullOrEmpty(String str) {
		return ((null == str) || (str.length() == 0));
	}
	
	/**
	 * Synchronized on this instance. Product type "TVM" takes the next TV service id and "BABA"
	 * the next broadband id; any other type yields null. Every call consumes a new sequence value.
	 */
	private synchronized String setServiceIdForWireline() {
		ProductOfferDefinition offer = (ProductOfferDefinition) ProductOfferDefinition.getCatalogItemByKey(provideOfferImplRequestLine.getOfferPlanIDX9());
		String serviceId = null;
		if("TVM".equals(offer.getDynBillPropValueByName("Product Type")))
		{
			serviceId = getServiceIdForTv();
		}else if("BABA".equals(offer.getDynBillPropValueByName("Product Type")))
		{
			serviceId = getServiceIdForBB();
		}
		return serviceId;
	}
	private String getServiceIdForTv() {
		String ServiceIdForTv = null;
		// The named database sequence supplies a new id on each call; nothing is cached here.
		DatabaseNameService nameService = DatabaseNameService.find("ServiceIdForTv");
		ServiceIdForTv = nameService.getNextId();

		return ServiceIdForTv;
	}
	private String getServiceIdForBB() {
		String ServiceIdForBB = null;
		DatabaseNameService nameService = DatabaseNameService.find("ServiceIdForBB");
		ServiceIdForBB = nameService.getNextId();

		return ServiceIdForBB;
	}

	/**
	 * Appends the offer's product type code to the process group id for the three known types,
	 * e.g. "PG1" with "TVM" gives "PG1TVM"; other types return null.
	 */
	public String generateIccidForWireline(String processGroupID){
		ProductOfferDefinition offer = (ProductOfferDefinition) ProductOfferDefinition.getCatalogItemByKey(provideOfferImplRequestLine.getOfferPlanIDX9());
		String pk = null;
		if("TVM".equals(offer.getDynBillPropValueByName("Product Type")))
		{
			pk = processGroupID+"TVM";
		}else if("BABA".equals(offer.getDynBillPropValueByName("Product Type"))){
			pk = processGroupID+ "BABA";
		}
		else if ("TMTL".equals(offer.getDynBillPropValueByName("Product Type"))){
			pk = processGroupID+"TMTL";
		}
		return pk;
	}
	/**
	 * Searches depth first for the "Group_Of_Equipment_F_TV" product and adds noOfSTBs minus one
	 * extra boxes to it, then stops searching that level. Example: 3 boxes run index 1 and 2,
	 * adding two; 0 or 1 adds none. Each round first adds another copy of the group's first child,
	 * then adds STB (and for DTH smartcard) products under the child at the loop index. This
	 * requires each add to place the new child at that position.
	 */
	public void setNumberOfSTBsForTV(ImplementedProduct[] implProds,int noOfSTBs, String productOfferId) {
		
		for(ImplementedProduct implProd : implProds){
			String catalogCode = implProd.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getCatalogProductCode();
				if("Group_Of_Equipment_F_TV".equals(catalogCode)){
					for(int index = 1; index < noOfSTBs; index++){
						OptionalConfigurationHandlerForMass configMass =  new OptionalConfigurationHandlerForMass();
						OptionalConfigurationItem[] items;
						List<SubProductIDElement> stbElements = new ArrayList<SubProductIDElement>();
						SubProductIDElement includedSTBElement = new SubProductIDElement();
						includedSTBElement.setTypeX1("SubProductID");
						// The copy is of the group's first child, identified by its catalog
						// product id.
						includedSTBElement.setValueX1(implProd.getChildImplementedProducts(0).getAvailableProduct().getCatalogProduct().getCatalogProductID().getCatalogProductID());
						// Built from the first child's own sub-products, so every added box
						// mirrors the original one.
						stbElements = addSTBElementsInList(implProd, productOfferId);
						items = new OptionalConfigurationItem[1];
						items[0] = new OptionalConfigurationItem();
						items[0].setSubProductIDElementX1(includedSTBElement);
						items[0].setActionX1(ItemActionTP.AD.getCode());
						configMass.setItems(items);
						configMass.setImplProd(implProd);
						// Dates in the configuration use the GUI date format's pattern.
						configMass.setDateFormat(new SimpleDateFormat(Ilinitializer.getGUIDateFormat()).toPattern());
						configMass.execute();
						items = new OptionalConfigurationItem[stbElements.size()];
						for(int itemInd = 0; itemInd < stbElements.size(); itemInd++){
						items[itemInd] = new OptionalConfigurationItem();
						items[itemInd].setSubProductIDElementX1(stbElements.get(itemInd));
						items[itemInd].setActionX1(ItemActionTP.AD.getCode());
						}
							// The same handler is reused, retargeted to the newly added child with
							// the STB items.
							configMass.setImplProd(implProd.getChildImplementedProducts(index));
							configMass.setItems(items);
							configMass.setDateFormat(new SimpleDateFormat(Ilinitializer.getGUIDateFormat()).toPattern());		
						configMass.execute();				

					}
					break;
				}
				else if(implProd.getChildImplementedProducts().length > 0){
					setNumberOfSTBsForTV(implProd.getChildImplementedProducts(),noOfSTBs,productOfferId);
				}
		}
	}
	/**
	 * The highest filled slot decides, not the number of filled slots: types in slots one and
	 * three give 3.
	 */
	public int getNumberOfSTBs() {
		int count = 0;
		if( Utils.isNotEmpty(provideOfferImplRequestLine.getEquipmentType4X9()))
			count = 4;
		else if(Utils.isNotEmpty(provideOfferImplRequestLine.getEquipmentType3X9()))
			count = 3;
		else if(Utils.isNotEmpty(provideOfferImplRequestLine.getEquipmentType2X9()))
			count = 2;
		else if(Utils.isNotEmpty(provideOfferImplRequestLine.getEquipmentType1X9()))
			count = 1;

		return count;

	}

	/**
	 * For "DTH" technology the list holds the smartcard element (first child's second sub-product)
	 * and then the STB element (first child's first sub-product); any other technology gives only
	 * the STB element.
	 */
	public List<SubProductIDElement> addSTBElementsInList(ImplementedProduct implProd, String productOfferId) {
		List<SubProductIDElement> stbElements = new ArrayList<SubProductIDElement>(); 
		SubProductIDElement stbElement = new SubProductIDElement();
		stbElement.setTypeX1("SubProductID");
		String productOfferTech = getTechOfProductOffer(productOfferId);
		if(productOfferTech != null && "DTH".equalsIgnoreCase(productOfferTech))
		{
			SubProductIDElement smartcardElement = new SubProductIDElement();
			smartcardElement.setTypeX1("SubProductID");
			smartcardElement.setValueX1(implProd.getChildImplementedProducts(0).getChildImplementedProducts(1).getAvailableProduct().getCatalogProduct().getCatalogProductID().getCatalogProductID());
			stbElements.add(smartcardElement);
		}
		stbElement.setValueX1(implProd.getChildImplementedProducts(0).getChildImplementedProducts(0).getAvailableProduct().getCatalogProduct().getCatalogProductID().getCatalogProductID());
		stbElements.add(stbElement);
		return stbElements;
	}
	/**
	 * Returns the offer's "Tech" billing property, or null when no catalog item has that id.
	 */
	public String getTechOfProductOffer(String offerDefId)
	{
		PcCatalogItem offer = PcCatalogItem.getCatalogItemByKey(offerDefId);
		return offer != null ? offer.getDynBillPropValueByName("Tech") : null;
	}
}
