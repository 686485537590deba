package mellano.oms.cust.api.services;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.mass.ChangeConfigurationDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AddFNFserviceRequest;
import mellano.oms.omsinterface.AddFNFserviceResponse;
import mellano.oms.omsinterface.AttributeDetails;
import mellano.oms.omsinterface.BillingOffers;
import mellano.oms.omsinterface.GetTemporaryServicesResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.RetrieveMainBOPlanResponse;
import mellano.oms.omsinterface.SearchAPbyMSISDNResponse;
import mellano.oms.omsinterface.TemporaryService;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.pc.PcServicesPHD;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class IVRServices implements BusinessObject, NonTransactional
{
	/**
	 * Scans the attributes for attributeName and checks that its value is an assigned prepaid
	 * subscriber not already used as a target. It returns false with an error code in
	 * responseFailure when the check fails.
	 */
	protected boolean isValidPrepaidMSISDN(String attributeName, ApItem product, Object[] serviceAttributes , Set<String> targetPrepaidNumbers ,ResponseFailure responseFailure)	{
		boolean isValid = false;
		boolean isAlreadyExist = false ;
		int noOfAttributes = serviceAttributes.length;
		MassServicesPHD massServices = null;
		AttributeDetails attributeDetails=null;
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				// An attribute with an empty name or value stops the scan, even if it comes before
				// the wanted attribute and has a different name.
				if((StringUtil.isEmptyOrNull(attributeDetails.getattributeName()))||StringUtil.isEmptyOrNull(attributeDetails.getattributeValue()))
				{
					responseFailure.seterrorCode("SERVICE_ATTRIBUTE_IS_EMPTY");
					break;
				}
				if(attributeName.equals(attributeDetails.getattributeName())){
					// targetPrepaidNumbers is owned by the caller and carries numbers accepted by
					// earlier calls, so the same target number in one request is rejected before
					// any lookup is made.
					if (targetPrepaidNumbers.contains(attributeDetails.getattributeValue())) {
						responseFailure.seterrorCode("SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_ADDED_TWICE");
						return false;
					}
					// get the assigned product through data retrieval service.
					massServices = MassServicesPHD.create();
					ApItem mainItem = getAssignedProduct (attributeDetails.getattributeValue(), responseFailure,
							massServices);
					if (mainItem == null) {
						responseFailure.seterrorCode("PREPAID_SUBSCRIBER_NOT_VALID");
						isValid = false;
						break;
					}
					isValid = ActivityServicesImpl.getInst().isProductOfferPrepaid(mainItem);
					if (!isValid) {
						responseFailure.seterrorCode("PROVIDED_MSISDN_IS_NOT_PREPAID_SUBSCRIBER");
						break;
					}
					isAlreadyExist = UtilsImpl.isPrepaidNumberAlreadyAdded(product, attributeDetails.getattributeValue());
					if (isAlreadyExist) {
						responseFailure.seterrorCode("RECHARGE_COMPONENT_ALREADY_ADDED_FOR_TARGET_PREPAID_NUMBER");
						break;
					}
					// A number is recorded only after the subscriber lookup, the prepaid check and
					// the already-added check have all run.
					targetPrepaidNumbers.add (attributeDetails.getattributeValue());
				}
			}
			// The loop ends at the first attribute that passes every check, so later attributes
			// with the same name are never validated or added to targetPrepaidNumbers.
			if (isValid) {
				break;
			}
		}

		// The generic missing-attribute code is set only when no earlier step left a code, so the
		// more specific code is kept.
		if (!isValid && StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			responseFailure.seterrorCode("MANDATORY_ATTRIBUTE_IS_MISSING");
		}

		return isValid;
	}


	/**
	 * Returns true when attributeName is present with a value that parses as a non-negative
	 * double.
	 */
	protected boolean isValidRechargeAmount(String attributeName, Object[] serviceAttributes, ResponseFailure responseFailure) {
		boolean isValid = false;
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails=null;
		double rechargeAmount = 0.0;
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				if((StringUtil.isEmptyOrNull(attributeDetails.getattributeName()))||(StringUtil.isEmptyOrNull(attributeDetails.getattributeValue()))) {
					responseFailure.seterrorCode("SERVICE_ATTRIBUTE_IS_EMPTY");
					break;
				}
				if(attributeName.equals(attributeDetails.getattributeName())){
					try {
						rechargeAmount = Double.parseDouble(attributeDetails.getattributeValue());
					}
					catch (NumberFormatException numberFormatException) {
						responseFailure.seterrorCode("INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE");
						isValid = false;
						break;
					}
					// Zero passes; only a negative value is rejected. For example "0" is valid,
					// "-5" is not.
					if (rechargeAmount < 0.0) {
						responseFailure.seterrorCode("INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE");
						isValid = false;
						break;
					}
					isValid = true;
				}
			}
			if (isValid) {
				break;
			}
		}

		if (!isValid && StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			responseFailure.seterrorCode("MANDATORY_ATTRIBUTE_IS_MISSING");
		}

		return isValid;
	}


	/**
	 * Returns true when attributeName is present with an integer value between 1 and 28.
	 */
	protected boolean isValidDayOfMonth(String attributeName, Object[] serviceAttributes, ResponseFailure responseFailure) {
		boolean isValid = false;
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails=null;
		int dayOfMonth = 0;
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				if((StringUtil.isEmptyOrNull(attributeDetails.getattributeName()))||(StringUtil.isEmptyOrNull(attributeDetails.getattributeValue()))) {
					responseFailure.seterrorCode("SERVICE_ATTRIBUTE_IS_EMPTY");
					break;
				}
				if(attributeName.equals(attributeDetails.getattributeName())){
					try {
						dayOfMonth = Integer.parseInt(attributeDetails.getattributeValue());
					}
					catch (NumberFormatException numberFormatException) {
						responseFailure.seterrorCode("INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE");
						isValid = false;
						break;
					}
					// Only 1 to 28 is accepted, which keeps the day valid in every month, February
					// included; for example 29, 0 and 31 are all rejected.
					if (dayOfMonth >= 1 && dayOfMonth <= 28) {
						isValid = true;
					}
					else {
						responseFailure.seterrorCode("INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE");
						isValid = false;
						break;
					}
				}
			}
			if (isValid) {
				break;
			}
		}

		if (!isValid && StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			responseFailure.seterrorCode("MANDATORY_ATTRIBUTE_IS_MISSING");
		}

		return isValid;
	}
	
	protected void addOptionalConfigurationItemProperties (OptionalConfigurationItem optionalConfigurationItem,
			Object[] serviceAttributes, ResponseFailure response) {
		AttributeDetails attributeDetails=null;
		int noOfAttributes = serviceAttributes.length;
		// The property array has one slot per input entry, so index i in property matches index i
		// in serviceAttributes; entries that aren't AttributeDetails leave a null slot.
		OptionalConfigurationProperty property[] = new OptionalConfigurationProperty[noOfAttributes];
		for (int i = 0; i < noOfAttributes; i++) {	
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				property[i] = new OptionalConfigurationProperty();
				property[i].setPropertyNameX1(attributeDetails.getattributeName());
				property[i].setPropertyValueX1(attributeDetails.getattributeValue());
			}
		}

		optionalConfigurationItem.setOptionalConfigurationPropertyX1(property);
	}
	
	
	public  RetrieveMainBOPlanResponse setRetrieveMainBOPlanResponse (String msisdn, String Offer_ID, String MainBOPlan,
	        ResponseFailure responseFailure ) {
		
		RetrieveMainBOPlanResponse retrieveMainBOPlanResponse = new RetrieveMainBOPlanResponse();
		
		retrieveMainBOPlanResponse.setMSISDN(msisdn);
		retrieveMainBOPlanResponse.setOffer_ID(Offer_ID);
		retrieveMainBOPlanResponse.setMainBOPlan(MainBOPlan);
		retrieveMainBOPlanResponse.setResponseFailure(responseFailure) ;		
		
		return retrieveMainBOPlanResponse;
	}
	
	
	/**
	 * Returns the main plan description for the subscriber's offer, or for offerID when msisdn is
	 * empty.
	 */
	public RetrieveMainBOPlanResponse retrieveMainBOPlan(String msisdn, String offerID) {
		ApItem product = null;
		boolean isValid = true;		
		ResponseFailure responseFailure = new ResponseFailure();
		

		// With no msisdn the caller's offer is looked up directly; with an msisdn it is replaced
		// by the parent of the assigned product's relation.
		String targetOfferID = offerID;
		if (!StringUtil.isEmptyOrNull(msisdn)) {
			MassServicesPHD massServices = MassServicesPHD.create();
			// get the assigned product through data retrieval service.
			product = getAssignedProduct(msisdn, responseFailure, massServices);
			if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
				isValid = false;
			}
			else {
				// throw error if no assigned product found for the subscriber identifier.
				if (product == null) {
					responseFailure.seterrorCode("PRODUCT_NOT_ASSIGNED");
					isValid = false;
				}
				else {
					// throw error if product has a pending order for modification or is ceased.
					isValid = !IVRUtils.isProductCeased(product, responseFailure);
					if (isValid) {
						targetOfferID = Relation.getRelationByKey(product.getRelationIdVal()).getparentId();
					}
				}
			}
		}

		if (isValid) {
			Map<String,String> resultMap =JdbcBridgeImpl.getDynamicValueOfPropOnBasePlan(targetOfferID);
			// The offer must be present in the map and also map to a non-null description; either
			// miss gives PLAN_DESCRIPTION_NOT_AVAILABLE_FOR_OFFER.
			if(resultMap.containsKey(targetOfferID) && null != resultMap.get(targetOfferID)){
				String mainBOPlanDesc=resultMap.get(targetOfferID);
				// The response echoes the caller's offerID, not the offer that was actually looked
				// up, and a success carries a null failure.
				return setRetrieveMainBOPlanResponse (msisdn, offerID, mainBOPlanDesc, null);
			}
			responseFailure.seterrorCode("PLAN_DESCRIPTION_NOT_AVAILABLE_FOR_OFFER");
			return setRetrieveMainBOPlanResponse (msisdn, offerID, null, responseFailure);
		}
		else {
			return setRetrieveMainBOPlanResponse (msisdn, offerID, null, responseFailure);
		}
	}
	
	
	public SearchAPbyMSISDNResponse setSearchAPbyMSISDNResponse (String msisdn, String iccid, String imei,
			ResponseFailure responseFailure) {
		
		SearchAPbyMSISDNResponse  searchAPbyMSISDNResponse= new SearchAPbyMSISDNResponse ();
		
		searchAPbyMSISDNResponse.setMSISDN(msisdn);
		searchAPbyMSISDNResponse.setICCID(iccid);
		searchAPbyMSISDNResponse.setIMEI(imei);
		searchAPbyMSISDNResponse.setResponseFailure(responseFailure);
		
		return searchAPbyMSISDNResponse ;
	}
	
	/**
	 * Returns the IMEI and ICCID of the subscriber's assigned product, or a failure when the
	 * product is missing or ceased.
	 */
	public SearchAPbyMSISDNResponse searchAPbyMSISDN(String msisdn) {
		ApItem product = null;
		MassServicesPHD massServices = MassServicesPHD.create();
		ResponseFailure responseFailure = new ResponseFailure();
		String imei  = null ;
		String iccid  = null ;

		product = getAssignedProduct(msisdn, responseFailure, massServices);
		if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,responseFailure);
		} 		
		else {
			if (product == null) {
				responseFailure.seterrorCode("PRODUCT_NOT_ASSIGNED");
				return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,responseFailure);
			} else {
				if (IVRUtils.isProductCeased(product, responseFailure)) {
					return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,responseFailure);
				} else {
					//get IMEI and sim no					
					List equipmentComponents = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl) product);
					List simComponents = EPCDependentServices.getInstance().retrieveSimComponents((ApTechImpl) product);
					
					// Only the first equipment component is read. An empty or "unknown" IMEI
					// becomes "", while no component at all leaves the IMEI null.
					if(null != equipmentComponents && equipmentComponents.size() >0){					  	
					  imei = ((ApTechImpl) equipmentComponents.get(0)).getAttribute("IMEI");
					  
					  if(StringUtil.isEmptyOrNull(imei) || "unknown".equals(imei) ){
						  imei = "";
					  }
					  
					}
					
					// Same rule for the SIM: only the first component is read, "unknown" or empty
					// becomes "", and no component leaves the ICCID null.
					if(null != simComponents && simComponents.size() > 0){		  	
					  iccid = ((ApTechImpl) simComponents.get(0)).getAttribute("ICCID");
					  
					  if(StringUtil.isEmptyOrNull(iccid) || "unknown".equals(iccid)){
						  iccid = "";
					  }
					  
					}
					return setSearchAPbyMSISDNResponse (msisdn,iccid,imei,null);		
				}
			}
		}
	}
	
	/**
	 * Lists temporary and promoted price plan services of the assigned product, or a failure when
	 * it is missing or ceased.
	 */
	public GetTemporaryServicesResponse getTemporaryServices(String msisdn) {
		ApItem product = null;
		MassServicesPHD massServices = MassServicesPHD.create();
		ResponseFailure responseFailure = new ResponseFailure();
		GetTemporaryServicesResponse getTempServicesResponse=new GetTemporaryServicesResponse();
		getTempServicesResponse.setMSISDN(msisdn);
		// get the assigned product through data retrieval service.
		product = getAssignedProduct(msisdn, responseFailure, massServices);
		if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
			getTempServicesResponse.setResponseFailure(responseFailure);
			return getTempServicesResponse;
		}		
		else {
			// throw error if no assigned product found for the subscriber identifier.
			if (product == null) {
				responseFailure.seterrorCode("PRODUCT_NOT_ASSIGNED");
				getTempServicesResponse.setResponseFailure(responseFailure);
				return getTempServicesResponse;
			}
			else {
				// throw error if product has a pending order for modification or is ceased.
				if (IVRUtils.isProductCeased(product, responseFailure))
				{
					getTempServicesResponse.setResponseFailure(responseFailure);					
				}
				else 
				{	
					retrieveTemporaryServices(product,getTempServicesResponse);
				}
			}
		}

		return getTempServicesResponse;
	}
	
	/**
	 * Adds the temporary services and promotional price plans of the product's components to the response.
	 */
	private void retrieveTemporaryServices(ApItem product, GetTemporaryServicesResponse getTempServicesResponse )
	{
		List<ApItem> allAPComponents =  product.getAllComponents(product.getFinalStatusVal());
		for(ApItem component : allAPComponents)
		{
			// A component flagged "Y" yields one entry with all its price plans and the
			// component's own expiration date; any other component yields one entry per promoted
			// price plan, dated by that plan's expiration.
			if ("Y".equals(component.getAttribute("Temporary_Service_Indicator"))) {
				getTempServicesResponse.addTemporaryService(createTemporaryService(component, 
						component.getRequestedExpirationDateVal(), component.getPricePlans()));
			} 
			else
			{
				List<ApPricePlanImpl> pricePlans = component.getPricePlans(product.getFinalStatusVal());
				for (ApPricePlanImpl apPricePlan : pricePlans) {
					PcPricePlan pcPricePlan = (PcPricePlan) apPricePlan.getCatalogItem();
					if (pcPricePlan.getisPromote()) {
						// Each promoted plan is wrapped in its own one-element list, so it appears
						// as a separate temporary service.
						List promotionalPricePlans = new ArrayList();
						promotionalPricePlans.add(apPricePlan);
						getTempServicesResponse.addTemporaryService(
								createTemporaryService(component,
										apPricePlan.getRequestedExpirationDateVal(), promotionalPricePlans));
						
					}
				}

			}

		}

	}	
	
	/**
	 * Builds a temporary service entry for the component with a billing offer per price plan.
	 */
	private TemporaryService createTemporaryService(ApItem component, Date endDate, List pricePlans)
	{
		TemporaryService tempService = new TemporaryService();
		tempService.setComponentCode(((ApTechImpl) component).getServiceType());
		// A null end date leaves the end date unset; otherwise it is written in the Date.toString
		// form, not a fixed pattern.
		if (null != endDate) {
			tempService.setEndDate(endDate.toString());
		}
		for (Iterator pricePlansIterator = pricePlans.iterator(); pricePlansIterator.hasNext();) {
			PcCatalogItem ppCatalogItem = ((ApPricePlan) pricePlansIterator.next()).getCatalogItem();			
			BillingOffers billingOffer =new BillingOffers();
			billingOffer.setBillingOfferID(ppCatalogItem.getCIdVal());
			billingOffer.setBillingOfferName(ppCatalogItem.getNameForGUIVal());
			tempService.addBillingOffers(billingOffer);
						
		}
		return tempService;

	}

	
  /**
   * Looks up the friends-and-family component by caption, validates it against the product, and
   * submits a change order carrying the FNF numbers.
   */
  public AddFNFserviceResponse addFNFservice(AddFNFserviceRequest addFNFserviceRequest, Context context) {

	MassServicesPHD massServices = MassServicesPHD.create();
    ResponseFailure responseFailure = new ResponseFailure();
    AddFNFserviceResponse addFNFserviceResponse = new AddFNFserviceResponse();
    
    OptionalConfigurationItem[] optionalConfigurationItems = null;
    ChangeConfigurationDetails details = new ChangeConfigurationDetails();
    MassHeader massHeader = new MassHeader();
    
    String msisdn = addFNFserviceRequest.getsubscriberIdentifier();
    int numberOfFriends = addFNFserviceRequest.getNumberOfFriendsAsInt();
    StringBuilder fnfCaption = new StringBuilder();
    // The component caption is "<numberOfFriends>_<typeOfEvent>_<serviceType>"; for example 5, "A"
    // and "B" give "5_A_B", which must match a CO catalog item exactly.
    fnfCaption = fnfCaption.append(numberOfFriends).append("_");
    fnfCaption = fnfCaption.append(addFNFserviceRequest.getTypeOfEvent()).append("_");
    fnfCaption = fnfCaption.append(addFNFserviceRequest.getServiceType());
    
    // get the assigned product through data retrieval service.
    ApItem product = getAssignedProduct(msisdn, responseFailure, massServices);

    if (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
      addFNFserviceResponse.setResponseFailure(responseFailure);
    } else if (null == product) {
      // throw error if no assigned product found for the subscriber identifier.
      responseFailure.seterrorCode("PRODUCT_NOT_ASSIGNED");
      addFNFserviceResponse.setResponseFailure(responseFailure);
    } else if (!product.isLastVersion()) {
      // throw error if product has a pending order for modification.
      responseFailure.seterrorCode("PENDING_ORDER_EXISTS_ON_PRODUCT");
      addFNFserviceResponse.setResponseFailure(responseFailure);
    } else {

      PcCatalogItem catalogItem = PcServicesPHD.findPcCatalogItemByCaption(fnfCaption.toString(),
          CatalogItemTypeTP.CO);

      if (null == catalogItem) {
        responseFailure.seterrorCode("FNF_COMPONENT_DOES_NOT_EXIST");
        addFNFserviceResponse.setResponseFailure(responseFailure);
      } else if (!isFNFComponentValidForAddition(product, catalogItem, addFNFserviceRequest, responseFailure)) {
        addFNFserviceResponse.setResponseFailure(responseFailure);
      } else {
        optionalConfigurationItems = obtainConfItemsForADDFNFComp(catalogItem, addFNFserviceRequest.getFNFNumber());
        details.setSalesChannelX1(context.getsalesChannel());
        // The sales channel is set on both the mass details and the current session before the
        // request is submitted.
        IlSession.getSession().setSalesChannel(context.getsalesChannel());
        details
            .setReasonX1(((ActivityServicesImpl) ActivityServicesImpl.getInstance()).getDefaultOrderActionReason("CH"));
        details.setOptionalConfigurationItemX1(optionalConfigurationItems);
        details.setServiceRequiredDateX1(DateTime.getDate());
        massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
        massServices.setMassHeader(massHeader);
        massServices.setMassDetails(details);
        // The order action type "CH" must match the reason code fetched above for the same type.
        massServices.setOaType("CH");
        submitRequestForIVR(addFNFserviceResponse, product, responseFailure, details, massServices, false, null);
      }
    }

    return addFNFserviceResponse;

  }

  /**
   * Returns false with an error code when the FNF component already exists, has no parent on the
   * product, is not defined for the parent's offer, or a number is a duplicate or rejected by SRM.
   */
  private boolean isFNFComponentValidForAddition(ApItem product, PcCatalogItem fnfCatalogItem, AddFNFserviceRequest addFNFserviceRequest,
      ResponseFailure responseFailure) {

    boolean isValid = true;
    String fnfCaption = fnfCatalogItem.getCaptionVal();
    TypedCollection fnfNumbers = addFNFserviceRequest.getFNFNumber();
    ApItem fnfItem = ((ApTechImpl) product).getComponentByCaptionWithAllStatus(fnfCaption);
    // An existing component with this caption blocks the addition unless it is ceased, so a ceased
    // component may be added again.
    if (null != fnfItem && !APStatusTP.CE.getCode().equals(fnfItem.getStatus())) {
      responseFailure.seterrorCode("COMPONENT_ALREADY_EXIST");
      isValid = false;
    } else {
      List catalogRelations = fnfCatalogItem.getRELATIONsVal();
      if (null == catalogRelations || catalogRelations.size() == 0) {
        responseFailure.seterrorCode("COMPONENT_NOT_DEFINED_FOR_OFFER");
        isValid = false;
      } else {
        // Only the first catalog relation is used to find the parent component on the product.
        PcCatalogItem parentCatalogItem = ((Relation) catalogRelations.get(0)).getPARENT();
        ApItem parentComponent = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(parentCatalogItem.getCaptionVal());
        if (null == parentComponent) {
          responseFailure.seterrorCode("PARENT_COMPONENT_NOT_FOUND");
          isValid = false;
        } else if (!IVRUtils.isComponentDefinedForOffer(parentComponent, fnfCatalogItem.getCIdVal())) {
          responseFailure.seterrorCode("COMPONENT_NOT_DEFINED_FOR_OFFER");
          isValid = false;
        } else {
          // validate FNF numbers
          if (IVRUtils.isFNFNumberDuplicate(fnfNumbers, parentComponent, addFNFserviceRequest.getServiceType())) {
            responseFailure.seterrorCode("FNF_NUMBER_ALREADY_EXISTS");
            isValid = false;
          } else if (((Object) ErrorCode.errorCN).equals(IVRUtils.isFNFNumberActiveInSRM(fnfNumbers, responseFailure))) {
            isValid = false;
          }
        }
      }
    }
    return isValid;
  }
        }
