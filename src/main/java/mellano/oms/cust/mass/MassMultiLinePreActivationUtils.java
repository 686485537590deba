/*
 * Builds the create-order input for a multi-line pre-activation request.
 * prepareDataForCreateOrderService reads the request line's sub lines and asks
 * GetProposedResourcesService for one resource per line. Each proposed value becomes that line's
 * MSISDN, and the same resource object is turned into a SIM entry carrying the line's ICCID, whose
 * IMSI is then fetched. Each line is then turned into an ImplementedOffer with its catalog,
 * equipment and FnF attributes. Only after that are all SIMs pre-activated in one OSS call and the
 * offers handed to MassServicesImpl. mMassServices and the request line are shared instance state
 * and must both be set before any of this runs.
 */
package mellano.oms.cust.mass;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.services.base.InprocServiceInvoker;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.mass.MultiLinePreActivationRequestLine;
import mellano.oms.mass.SubLineInfo;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesImplInputs;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesResults;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MassMultiLinePreActivationUtils {

	public static final String PROPERTY_ID = "203603";
	/**
	 * External resource type given to every SIM resource, both in the pre-activation list and in
	 * the IMSI lookup.
	 */
	protected static final String externalTypeSIM = "S";
	private static Log _log = LogManagerFactory.get().find(MassPreActivationUtils.class);

	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_NAME =
	"mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService";

	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_RESULTS =
	"com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults";

	/**
	 * Service and result class names are passed as strings to invokeService; the result name must
	 * match the type the caller casts the returned results to.
	 */
	protected static final String GET_PROPOSED_SERVICE_NAME = "mellano.oms.cih.services.orderingactivities.GetProposedResourcesService";
	protected static final String GET_PROPOSED_RESOURCES_SERVICE_RESULTS =
	"com.mellano.svcparams.IOmsServicesGetProposedResourcesResults";
	protected MassServicesImpl mMassServices = null;
	protected OrderingContext orderingContext = null;
	/**
	 * Request whose sub lines drive every per-line step; it is dereferenced without null checks,
	 * so it must be set before prepareDataForCreateOrderService or validateInput.
	 */
	protected MultiLinePreActivationRequestLine multiLinePreActivationRequestLine ;



	public MassServicesImpl getMassServices() {
		return mMassServices;
	}

	/**
	 * Sets the massServices attribute.
	 * 
	 * @param iMassServices
	 */
	public void setMassServices(MassServicesImpl iMassServices) {
		mMassServices = iMassServices;
	}
	/**
	 * Gets the multiLinePreActivationRequestLine attribute.
	 * 
	 * @return multiLinePreActivationRequestLine
	 */
	public MultiLinePreActivationRequestLine getMultiLinePreActivationRequestLine() {
		return this.multiLinePreActivationRequestLine;
	}

	/**
	 * @param muliLineActivationRequestLine The
	 * multiLinePreActivationRequestLine to set.
	 */
	public void setMultiLinePreActivationRequestLine(
			MultiLinePreActivationRequestLine muliLineActivationRequestLine ) {
		this.multiLinePreActivationRequestLine = muliLineActivationRequestLine;
	}

	/**
	 * Prepares Data for the CreateOrderService and return the same,
	 * supporting multi line pre-activation.
	 * 
	 * @param iData
	 *            Data
	 * @exception FatalErrorDuringRequestHandlingException
	 * @exception MassRecoverableException
	 * @return OrderBaseInput
	 */

	public OrderBaseInput prepareDataForCreateOrderService(
			DataForCreateOrderService iData) throws  FatalErrorDuringRequestHandlingException, MassRecoverableException {
		OrderBaseInput input = null;
		int noOfLines            = 0;
		LogicalResource [] proposedResources = null;
		String imsiNumber = null;
		ImplementedOffer [] implementedOffers =null;
		ErrorCode status;
		try {	
			// get the no. of lines in the request from SubLineInfo
			noOfLines = this.getMultiLinePreActivationRequestLine().getSubLineInfoX9().length;
			// Fetch the proposed resources from SRM
			proposedResources= fetchProposeResources(noOfLines);
			// One slot per sub line, filled in index order by the second loop below.
			implementedOffers = new ImplementedOffer[noOfLines];
			// Null only when fetchProposeResources could not set the login parameters (or the
			// service returned no resources); the method then returns null without preparing any
			// line or pre-activating anything.
			if (proposedResources!= null) {
				// Map of sub line number to MSISDN, used for the FnF indicator sequence
				Map<String,String> fnfIndicatorMap = new HashMap<String, String>(noOfLines);

				// For loop to Fetch the IMSI from SRM
				for (int i = 0; i < noOfLines; i++) {
					imsiNumber = null;
					// Sub line i is paired with proposedResources[i], so the service must return
					// at least noOfLines resources; fewer ends in an index exception that the
					// catch below turns into a fatal error.
					SubLineInfo subLineInfo = this.getMultiLinePreActivationRequestLine().getSubLineInfoX9(i); 
					// The proposed value is read as the MSISDN before the same LogicalResource is
					// rewritten to type SIM with the ICCID as its value. The order matters,
					// because the overwrite destroys the MSISDN, and the rewritten array is what
					// preActivateResource later sends.
					subLineInfo.setMSISDNX9(proposedResources[i].getResourceValue());
					proposedResources[i].setResourceType(externalTypeSIM);
					subLineInfo.setMSISDNX9(proposedResources[i].getResourceValue());
					proposedResources[i].setResourceValue(subLineInfo.getICCIDX9());
					// One resource-details service call per line; a missing response throws and
					// aborts the whole request.
					imsiNumber = fetchIMSIDetails (subLineInfo.getICCIDX9());
					// Keyed by the request's sub line number so that FnF references between lines
					// of this request resolve to the MSISDNs just assigned.
					fnfIndicatorMap.put(subLineInfo.getRequestSubLineNumberX9(), subLineInfo.getMSISDNX9());
					subLineInfo.setIMSIX9(imsiNumber);
				}
				//Call 'prepareDataForEachLine' for each line 
				for (int i =0; i<noOfLines; i++) {
					SubLineInfo subLineInfo = this.getMultiLinePreActivationRequestLine().getSubLineInfoX9(i);
					implementedOffers[i] = prepareDataForEachLine(subLineInfo,fnfIndicatorMap);

				}

				if (implementedOffers != null) {
					// SIMs are pre-activated only after every line has produced its offer, so a
					// failure while preparing any line leaves all of them untouched in OSS.
					status = preActivateResource(proposedResources);
					// This throw lands in the catch below, which logs it, pushes message 3009 and
					// wraps it in a new fatal error.
					if(status == ErrorCode.errorCN ){
						_log
						.error("prepareDataForCreateOrderService: Call to SRM failed to PreActivate the SIM");
						throw new FatalErrorDuringRequestHandlingException(
								"Failed to create data for createOrderService. ");
					}else {
						input = this.mMassServices.prepareDataForCreateOrderServiceForProvide( iData , implementedOffers);
					}

				}
			}
			return input;	
		}catch (Exception e) {    

			// Any Exception from the try, including the fatal errors thrown above and the ones
			// already wrapped by prepareDataForEachLine, is logged, recorded on the session
			// message stack and rethrown as FatalErrorDuringRequestHandlingException.
			_log
			.error("@@@ Info for MassPreActivationUtils.prepareDataForCreateOrderService: Error during preparing data for create order");
			IlMessage msg = new IlMessage( 3009,
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new FatalErrorDuringRequestHandlingException(
					"Failed to create data for createOrderService. " + e.getMessage(), e);
		}
	}



	/**
	 * Expects the sub line's MSISDN and IMSI to be filled already and fnfSeqMap to hold every line
	 * of the request. Returns the offer from invokeRetrieveOfferForConfiguration after its child
	 * products have been changed in place with the equipment catalog properties, the line's
	 * MSISDN, ICCID and equipment SKU, and its FnF values.
	 */
	public ImplementedOffer prepareDataForEachLine( SubLineInfo subLineInfo,  Map<String, String> fnfSeqMap) throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		Map<String, PcItemProperty> dynProp = new HashMap<String, PcItemProperty>();
		ImplementedOffer implOffer = null;
		PcCatalogItem catalogItem = null;
		ImplementedProduct[] implProds = null;

		String iCCID = null;
		ProductOfferDefinition mOfferDef = null;
		String dynPropEquipSKU =null;

		try{

			// Create PrepaidInfo Object
			iCCID = subLineInfo.getICCIDX9();

			PrepaidKitInfo prepaidKitInfo = (PrepaidKitInfo) Factory
			.Create(PrepaidKitInfo.class, iCCID);
			prepaidKitInfo.setICCID(iCCID);
			prepaidKitInfo.setIMSIDetails(subLineInfo.getIMSIX9());
			prepaidKitInfo.setMSISDN(subLineInfo.getMSISDNX9());

			// Prepare the corresponding FnF MSISDNs and indicators from the FnF indicator of the line
			Map<String,String> fnfMsisdnAndIndicatorMap = this.fetchFnFMsisdnAndIndicator(subLineInfo,fnfSeqMap);

			// Both values are comma-joined lists in matching order, e.g. "m2,m3" and "1,2".
			prepaidKitInfo.setFnfMSISDN(fnfMsisdnAndIndicatorMap.get("FNFMSISDN"));
			prepaidKitInfo.setFnfIndicator(fnfMsisdnAndIndicatorMap.get("FNFINDICATORSLOTS")); 


			prepaidKitInfo.setKitSKU(this.getMultiLinePreActivationRequestLine().getRequestKitSKUX9());
			prepaidKitInfo.setKitID(this.getMultiLinePreActivationRequestLine().getRequestKitIDX9());
			prepaidKitInfo.setProductOfferingId(subLineInfo.getOfferIDX9());
			prepaidKitInfo.setDealerCode(subLineInfo.getDealerCodeX9());
			prepaidKitInfo.setIMEI(subLineInfo.getIMEIX9());
			mOfferDef = mMassServices.getCatalogOfferDef(subLineInfo.getOfferIDX9());
			// prepare implementedOfferWithoutEquipment
			implOffer = this.mMassServices.invokeRetrieveOfferForConfiguration( mOfferDef);       
			implProds=implOffer.getChildImplementedProducts();
			//getting equipment sku from catalog offer
			dynPropEquipSKU = mOfferDef.getDynBillPropValueByName("Equipment SKU");
			// Throws only when the offer's "Equipment SKU" is set to a real value (not "00000000"
			// or "unknown") and the sub line has neither an IMEI nor an equipment SKU.
			if(!Utils.isNullOrEmpty(dynPropEquipSKU) && !"00000000".equals(dynPropEquipSKU)
					&& !"unknown".equals(dynPropEquipSKU)
					&& Utils.isNullOrEmpty(subLineInfo.getIMEIX9())
					&& Utils.isNullOrEmpty(subLineInfo.getEquipmentSKUX9())
					){
				throw new FatalErrorDuringRequestHandlingException("Equipment SKU & IMEI missing in request for offer "+subLineInfo.getOfferIDX9());
			}
			// Only null selects the dummy SKU; an empty equipment SKU is looked up as it stands
			// and fails with "not found" if no catalog item matches.
			if(null != subLineInfo.getEquipmentSKUX9() ){
				prepaidKitInfo.setEquipmentSKU( subLineInfo.getEquipmentSKUX9());    
				catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(subLineInfo.getEquipmentSKUX9());

				if(null == catalogItem ){
					throw new FatalErrorDuringRequestHandlingException(
							"Equipment SKU  not found in OMS DB ");

				}

			}else {
				// The dummy SKU is also written back to the sub line, so
				// prepareDataForAttributesMap later reports it as the "Equipment SKU" attribute.
				String dummyEquipSKU = AmxInitializer.getInstance().getDummySKU();
				prepaidKitInfo.setEquipmentSKU( dummyEquipSKU );
				subLineInfo.setEquipmentSKUX9(dummyEquipSKU);
				catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(dummyEquipSKU);
			}

			// Indexes the equipment item's properties by property id; a later property with the
			// same id replaces an earlier one.
			for(int i = 0; i < catalogItem.getAllItemPropertys().size();i++){
				dynProp.put(((PcItemProperty) catalogItem.getAllItemPropertys().get(i)).getPropertyIdVal(), (PcItemProperty) catalogItem.getAllItemPropertys().get(i));
			}

			setOnImplementedProduct(implProds,dynProp,subLineInfo,fnfMsisdnAndIndicatorMap);

			return implOffer;
		}catch (Exception e) {    
			_log
			.error("@@@ Info for MassPreActivationUtils.prepareDataForCreateOrderService: Error during preparing data for create order");
			IlMessage msg = new IlMessage( 3009,
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new FatalErrorDuringRequestHandlingException(
					"Failed to create data for createOrderService. " + e.getMessage(), e);
		}
	}

	/**
	 * This method set the values in Implemented Products based on the Catalog configuration and requester inputs.  
	 * @param implProds
	 * @param dynProp
	 * @param subLineInfo
	 * @param fnfMsisdnAndIndicatorMap
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	protected void setOnImplementedProduct(ImplementedProduct[] implProds,Map<String, PcItemProperty> dynProp, 
			SubLineInfo subLineInfo,Map<String,String> fnfMsisdnAndIndicatorMap) throws FatalErrorDuringRequestHandlingException {
		// Built after the equipment SKU has been resolved, so the map carries either the request's
		// SKU or the dummy one.
		Map<String, String> additionalAttrMap= prepareDataForAttributesMap(subLineInfo);
		String fnfMsisdn = fnfMsisdnAndIndicatorMap.get("FNFMSISDN");
		String fnFIndicatorSlot =  fnfMsisdnAndIndicatorMap.get("FNFINDICATORSLOTS");
		// Requires a non-null FnF MSISDN list, i.e. at least one FnF entry on the line. The two
		// arrays line up by position; for example, "m2,m3" and "1,2" pair m2 with slot 1 and m3
		// with slot 2.
		String[] fnfMsidnArr= fnfMsisdn.split(",");
		String[] fnfIndicatorSlotsArr = fnFIndicatorSlot.split(",");
		String imeiVal = null;

		// imeiVal stays null when the line has no IMEI and is passed on that way.
		if(null != subLineInfo.getIMEIX9()){
			imeiVal=subLineInfo.getIMEIX9();
		}

		// Only equipment properties with a non-empty default value are applied, and each one
		// triggers a separate setAttributesOnProductRec pass over all products.
		if(!(dynProp.isEmpty())){
			if(dynProp.size() > 0){
				for(PcItemProperty itemProp: dynProp.values()){

					if(!(StringUtil.isEmptyOrNull(itemProp.getDefaultValueVal()))){
						findAndSetAttribute(implProds, itemProp, fnfMsidnArr,fnfIndicatorSlotsArr,additionalAttrMap,imeiVal);
					}
				}

			}

		}
	}

	/**
	 * Keys are the attribute names MSISDN, ICCID and Equipment SKU, taken from the sub line as it
	 * stands after resource assignment and SKU resolution.
	 */
	private Map<String, String> prepareDataForAttributesMap(SubLineInfo subLineInfo){
		Map<String, String> additionalAttributesMap = new HashMap<String, String>();
		additionalAttributesMap.put("MSISDN", subLineInfo.getMSISDNX9());
		additionalAttributesMap.put("ICCID", subLineInfo.getICCIDX9());
		additionalAttributesMap.put("Equipment SKU", subLineInfo.getEquipmentSKUX9());

		return additionalAttributesMap;
	}

	protected void findAndSetAttribute(ImplementedProduct[] implProds, PcItemProperty itemProp, String[] fnfMsidnArr,
			String[] fnfIndicatorSlotsArr, Map<String, String> additionalAttrMap,String imeiVal) throws FatalErrorDuringRequestHandlingException {

		// An offer without child products has nothing to set, so the property is skipped silently.
		if (UtilsImpl.isNullOrEmpty(implProds)) {
			return;
		}
		mMassServices.setAttributesOnProductRec(implProds, additionalAttrMap,true,itemProp,fnfMsidnArr,fnfIndicatorSlotsArr,imeiVal); 

	}

	/**
	 * This method pre-activates the resources passed.
	 * @param proposedResources
	 * @return ErrorCode
	 */
	public ErrorCode preActivateResource(LogicalResource [] proposedResources){
		List <DispResource> resourcesList = new ArrayList<DispResource>();
		String activityNameForPreActivate = ResourceActivityNameTP.PRE.getDecode(IlSession.getSession().getLocale());
		for(LogicalResource resource : proposedResources){
			DispResource dispResource =(DispResource)Factory.CreateAnon(DispResource.class);
			dispResource.setvalueVal(resource.getResourceValue());
			dispResource.setexternalTypeVal(resource.getResourceType());
			dispResource.setactivityName(activityNameForPreActivate);
			resourcesList.add(dispResource);
		}
		ErrorCode eStatus=ErrorCode.successCN;
		if(resourcesList != null && !resourcesList.isEmpty()){
			eStatus = OssInterface.getOssInstance().handleResources(resourcesList);
			// Only errorCN pushes message 1000356 on the session stack; any other code is returned
			// without a message and left for the caller to judge.
			if(eStatus == ErrorCode.errorCN ){
				IlMessage msg = new IlMessage(1000356 );
				IlSession.getSession().getMessageStack().push(msg);    
			}
		}
		return eStatus;
	}

	/**
	 * Invokes GetProposedResourcesService to fetch the resources.
	 * @param noOfLines
	 * @return the proposed resources, or null if the login parameters could not be set
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	public LogicalResource [] fetchProposeResources(int noOfLines) throws FatalErrorDuringRequestHandlingException {
		ErrorCode errorCode = ErrorCode.successCN;
		GetProposedResourcesOutput output =null;
		GetProposedResourcesInput proposedResourcesInput = new GetProposedResourcesInput(); 
		// One proposed resource per sub line; prepareDataForCreateOrderService indexes the result
		// with the same line index.
		proposedResourcesInput.setNumberOfProposedResources(noOfLines);
		IOmsServicesGetProposedResourcesResults res = null;
		IlSession session = IlSession.getSession();
		// When the login parameters cannot be set, the method returns null instead of throwing,
		// and the caller then produces no order input.
		errorCode = IVRUtils.setLoginParameters( session, null );

		if ( errorCode == ErrorCode.successCN ) {
			OrderingContext context = IVRUtils.prepareOrderingContext( session );
			// Fills the fixed search criteria; the requested count set above is left unchanged.
			setInput(proposedResourcesInput);

			IOmsServicesGetProposedResourcesImplInputs operationInput = new IOmsServicesGetProposedResourcesImplInputs();
			operationInput.setGetProposedResourcesInput(proposedResourcesInput);
			operationInput.setOrderingContext(context);
			operationInput.setApplicationContext(new ApplicationContext());
			try{
				res = (IOmsServicesGetProposedResourcesResults) invokeService(GET_PROPOSED_SERVICE_NAME,
						GET_PROPOSED_RESOURCES_SERVICE_RESULTS, 
						operationInput);
			}catch(FatalErrorDuringRequestHandlingException e){
				// The message text of the original exception is kept, but the exception itself is
				// not attached as the cause.
				String msgTxt = e.toString();
				throw new FatalErrorDuringRequestHandlingException("Exception received from SRM while proposing resources: " + msgTxt); 		    			
			}
			output = res.getGetProposedResourcesOutput();

			return output.getResources();			
		}else {
			return null;
		}

	}

	/**
	 * @param proposedResourcesInput
	 */
	public void setInput( GetProposedResourcesInput proposedResourcesInput) {
		// Resources are proposed for the configured pre-activation customer with fixed type,
		// category and activity values, marked non-temporary and with the previous indicator off.
		CustomerProfileID customerId = new CustomerProfileID();
		customerId.setCustomerId(AmxInitializer.getPreactivationcustid());
		proposedResourcesInput.setCustomerID(customerId);
		proposedResourcesInput.setResourceType("C");//Set resource type
		proposedResourcesInput.setResourceTemporary(false);
		proposedResourcesInput.setCategory("Regular");//Set the category
		proposedResourcesInput.setPreviousIndicatorX1(false);
		proposedResourcesInput.setActivityForResourceX9("PRE");//Set activity for resource
	}



	/**
	 * this function invokes any service and retrieves its
	 * results by using the InprocServiceInvoker class
	 *
	 * @param iServiceClassName	
	 * @param iResultClassName	
	 * @param iInput	
	 * @return OperationResults	
	 * @exception FatalErrorDuringRequestHandlingException
	 */
	public OperationResults invokeService(String iServiceClassName, String iResultClassName,  OperationInputs iInput)
	throws FatalErrorDuringRequestHandlingException {
		OperationResults res = null;
		try {
			// Dispatches in-process with the MDB dispatcher type; the caller casts the returned
			// OperationResults to the result type it named.
			res = InprocServiceInvoker
			.create().invokeService(iServiceClassName,iResultClassName, iInput, InprocServiceInvoker.DispatcherType.MDB);

		} catch (InvocationTargetException e) {
			// For an InvocationTargetException, the message comes from the underlying cause rather
			// than the reflective wrapper.
			throw new FatalErrorDuringRequestHandlingException(e.getCause().getMessage(), e);
		} catch (Exception e) {
			// Every other failure is reported with the service class name so the caller can tell
			// which invocation failed.
			throw new FatalErrorDuringRequestHandlingException("Failed to invoke service - " + iServiceClassName, e);
		}

		return res;
	}


	/**
	 * Checks that the offer of every sub line exists and is salable.
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	public void validateInput() throws FatalErrorDuringRequestHandlingException{
		ProductOfferDefinition mOfferDef =null;
		// Stops at the first sub line whose offer is missing or not salable.
		// prepareDataForCreateOrderService does not call this check itself.
		for (SubLineInfo subLineInfo : this.getMultiLinePreActivationRequestLine().getSubLineInfoX9()){

			mOfferDef = mMassServices.getCatalogOfferDef(subLineInfo.getOfferIDX9());
			if( mOfferDef ==null || !mOfferDef.isSalable(null)){
				_log
				.error("validateInput: Offer Definition is null or Offer is  not salable");
				throw new FatalErrorDuringRequestHandlingException(
						"Offer Definition is null for Offer ID :"+ subLineInfo.getOfferIDX9() + " or Offer ID is not salable ");
			} 	
		}
	}



	// Invokes the SRM getResourceDetailsService to fetch the IMSI detail of a resource (SIM card)
	public String fetchIMSIDetails(String atrICCIDVal) throws FatalErrorDuringRequestHandlingException  {

		String imsiNumber = null;
		// The resource-details request takes a map from order action to resource, so a temporary
		// OmOrderAction is created only to key the single SIM resource.
		Map <OmOrderAction,DispResource>  oAResourceMap =  new HashMap<OmOrderAction, DispResource>();
		DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
		try{
			OmOrderAction oAOnSim= (OmOrderAction) DataManagerFactory.get().createTemporary(OmOrderAction.class);
			oAResourceMap.put(oAOnSim, resource);
		}catch(DataManagerException e) {
			throw new FatalErrorDuringRequestHandlingException(
					"Exception while creating OmOrderAction in fetchIMSIDetails,:MassMultiLinePreActivationUtils");
		}

		// These fields are set after the resource was put into the map; the map holds the same
		// object, so the request sees them.
		resource.setactivityName(ResourceActivityNameTP.PRE.getDecode(IlSession.getSession().getLocale()));
		resource.setexternalType(externalTypeSIM);
		resource.setvalueVal(atrICCIDVal);

		GetResourceDetailsService resourceDetService = (GetResourceDetailsService)Factory.CreateAnon(GetResourceDetailsService.class);

		GetResourceDetailsServiceRequest serviceRequest = new GetResourceDetailsServiceRequest();
		resourceDetService.setMInnerServiceRequest(serviceRequest);
		resourceDetService.getMInnerServiceRequest().setOaAndResourceMap(oAResourceMap );

		resourceDetService.execute();
		if(resourceDetService.getMInnerServiceResponse()!=null)
		{
			// Extract and return the IMSI.
			List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();	

			// Only the first response entry is read, and an empty list fails with an index
			// exception. The cast to DispResourceImpl is what gives access to the SIM IMSI.
			DispResourceImpl outputResource = (DispResourceImpl)outputList.get(0);
			imsiNumber = 	outputResource.getm_simImsi();

			return imsiNumber;	

		}
		// Reached only when the service produced no response object.
		throw new FatalErrorDuringRequestHandlingException("Exception received from SRM while receiving IMSI detail.");

	}


	/*
	 * Maps the FnF MSISDNs and their respective indicators,
	 * each as a comma separated list.
	 */

	public Map fetchFnFMsisdnAndIndicator( SubLineInfo subLineInfo , Map<String, String> fnfSeqMap){

		Map<String, String> fnfMsisdnAndSlotsMap = new HashMap<String, String>(); 
		String fnfMSISDNValues = null;
		String fnfIndicator = null;
		String[] fNFList = subLineInfo.getFnFIndicatorX9().trim().split(",");

		for (String fnFVal: fNFList){
			String [] fnfSubList = fnFVal.trim().split(":");
			String fnFSubListVal = fnfSubList[0];
			String fnFIndicatorVal = fnfSubList[1];

			// The first pair starts each list and later pairs are appended after a comma, so both
			// lists keep the same order and length.
			if (fnfMSISDNValues == null){
				fnfMSISDNValues = fnfSeqMap.get(fnFSubListVal);
			}else {
			fnfMSISDNValues = fnfMSISDNValues + "," + fnfSeqMap.get(fnFSubListVal);	
			}
			
			if (fnfIndicator == null){
				fnfIndicator = fnFIndicatorVal;	
			}else {
			fnfIndicator = fnfIndicator + "," +fnFIndicatorVal;	
			}
			
		}
		fnfMsisdnAndSlotsMap.put("FNFMSISDN", fnfMSISDNValues);
		fnfMsisdnAndSlotsMap.put("FNFINDICATORSLOTS", fnfIndicator);

		return fnfMsisdnAndSlotsMap;
	}
}
