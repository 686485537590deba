package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.TypedCollection;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.mass.ChangeConfigurationDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AttributeDetails;
import mellano.oms.omsinterface.ChangePlanRequest;
import mellano.oms.omsinterface.ChangePlanResponse;
import mellano.oms.omsinterface.FNFNumber;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.UpdateFNFNumberRequest;
import mellano.oms.omsinterface.UpdateFNFNumberResponse;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.pc.PcServicesPHD;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class IVRServices   implements BusinessObject, NonTransactional
{

	private static Log log = LogManagerFactory.get().find(IVRServices.class);
	
	/**
	 * This method is for changing the price plan of a subscriber from
	 * the specified old plan identifier
	 * @param parameter
	 * @param iContext
	 * @return ChangePlanResponse
	 */
	public ChangePlanResponse changePlan(ChangePlanRequest parameter, Context iContext) {
		ChangePlanResponse response = new ChangePlanResponse();
		MassServicesPHD massServices = MassServicesPHD.create();
		ChangeConfigurationDetails details = new ChangeConfigurationDetails();
		ResponseFailure responseFailure = new ResponseFailure();
		MassHeader massHeader = new MassHeader();
		String subscriberId = parameter.getsubscriberIdentifier();
		if(!isTicketValid(iContext)){
			response = new ChangePlanResponse();
			ResponseFailure responceFailure= new ResponseFailure();
			responceFailure.seterrorCode("INVALID_TICKET-"+subscriberId);
			response.setResponseFailure(responceFailure);
			if (log.canLogInfo()){
				log.info("INVALID_TICKET-"+subscriberId);
			}
			return response;
		}
		ApItem apItem = getAssignedProduct(subscriberId,responseFailure,
				massServices);

		if (apItem == null) {
			responseFailure.seterrorCode("SUBSCRIBER_NOT_VALID");
			if (log.canLogInfo())
				log.info("Subscriber Not valid");
		} else if (!apItem.isLastVersion()) {
			responseFailure.seterrorCode(
			"THERE_ARE_PENDING_ORDERS_ASSOCIATED_WITH_THIS_ASSIGNED_ITEM");
			if (log.canLogInfo())
				log.info("pending order on the current ApItem");
		} else {
			OptionalConfigurationItem[] optionalConfigurationItem = obtainConfItemsForChangePlan(parameter,
					 responseFailure,
					 apItem);
			if (responseFailure.geterrorCode() == null){
				details.setSalesChannelX1(iContext.getsalesChannel());
				IlSession.getSession().setSalesChannel(iContext.getsalesChannel());
				details.setReasonX1(((ActivityServicesImpl) ActivityServicesImpl.getInstance()).getDefaultOrderActionReason("CH"));
				details.setOptionalConfigurationItemX1(optionalConfigurationItem);
				details.setServiceRequiredDateX1(DateTime.getDate());
				massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
				massServices.setMassHeader(massHeader);
				massServices.setMassDetails(details);
				massServices.setOaType("CH");
				submitRequestForIVR(response,apItem,responseFailure,details,
						massServices,false,null);
			}
		}
		if (responseFailure.geterrorCode() != null) {
			responseFailure.seterrorCode(responseFailure.geterrorCode()+"-"+subscriberId);
			response.setResponseFailure(responseFailure);
		}
		return response;
	}

	/**
	 * This method is to obtain OptionalConfigurationItem array for change plan
	 * @param parameter
	 * @param response
	 * @param apItem
	 * @return OptionalConfigurationItem[]
	 */
	protected OptionalConfigurationItem[] obtainConfItemsForChangePlan(
			ChangePlanRequest parameter, ResponseFailure response, ApItem apItem) {

		String oldCaption = parameter.getoldPlanCaption();
		String newCaption = parameter.getnewPlanCaption();
		OptionalConfigurationItem[] optionalConfigurationItem = new OptionalConfigurationItem[2];

		if (oldCaption.equals(newCaption))
			response.seterrorCode("OLD_AND_NEW_PRICE_PLAN_ARE_THE_SAME");
		else {
			if (!IVRUtils.checkIfCaptionValid(oldCaption,CatalogItemTypeTP.PP))
				response.seterrorCode("OLD_PLAN_CAPTION_IS_NOT_VALID");
			else if (!IVRUtils.checkIfCaptionValid(newCaption,CatalogItemTypeTP.PP))
				response.seterrorCode("NEW_PLAN_CAPTION_IS_NOT_VALID");
			else {
					ApPricePlan  priceplans = IVRUtils.getPricePlansWithCaption(
							apItem,oldCaption);
					if (priceplans == null)
						response.seterrorCode("THIS_PRICE_PLAN_IS_NOT_ATTACHED");
					else {
						PcCatalogItem pcItem = PcServicesPHD.findPcCatalogItemByCaption(newCaption,
								CatalogItemTypeTP.PP);
						if (IVRUtils.checkIfParentsAreSame(priceplans.getParentVal().getCatalogItem(),
							pcItem, response)) {
							if (priceplans.getPCRelation().getisEnabledVal()) {
								optionalConfigurationItem[0] = setOptionalConfigurationItems("SubProductCode",
																			"RM",oldCaption);
								optionalConfigurationItem[1] = setOptionalConfigurationItems("SubProductCode",
																			"AD",newCaption);
							} else
								response.seterrorCode(
									   "OLD_PLAN_IS_NOT_ENABLED_FOR_THE_APITEM");
						}
					}
			}
		}
		return optionalConfigurationItem;
	}

	/**
	 * This method is to set optionalConfigurationItems for a catalog item
	 *@param String type, String action, String serviceCaption
	 *@return OptionalConfigurationItem
	 */
	private OptionalConfigurationItem setOptionalConfigurationItems(String type,
																	String action,
																	String serviceCaption)
	{
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		SubProductIDElement subProductIDElement = new SubProductIDElement();
		subProductIDElement.setTypeX1(type);
		subProductIDElement.setValueX1(serviceCaption);
		optionalConfigurationItem.setActionX1(action);
		optionalConfigurationItem.setSubProductIDElementX1(subProductIDElement);
		return optionalConfigurationItem;
	}

	/**
	 * This method is for changing the fnf of a subscriber from
	 * the specified old number of the fnf
	 * @param parameter
	 * @param iContext
	 * @return UpdateFNFNumberResponse
	 * @throws DataManagerException
	 */
	public UpdateFNFNumberResponse updateFNFNumber(UpdateFNFNumberRequest parameter, Context iContext)
																	throws DataManagerException {
		UpdateFNFNumberResponse response = new UpdateFNFNumberResponse();
		MassServicesPHD massServices = MassServicesPHD.create();
		MassHeader massHeader = new MassHeader();
		ResponseFailure responseFailure = new ResponseFailure();
		String subscriberId = parameter.getsubscriberIdentifier();
		ApItem product = getAssignedProduct(subscriberId,responseFailure,massServices);

		boolean implementedProductValue = false;

		if (product == null) {
			response.setResponseFailure(responseFailure);
		} else if (!product.isLastVersion()) {
			IVRUtils.createResponseFailure(
					ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT,
					new String[]{subscriberId},
					responseFailure);
		} else {
			OptionalConfigurationItem optionalConfigurationItem[] =
								obtainConfItemsListForFNFNumberUpdate(parameter, responseFailure, product);
			if (responseFailure.geterrorCode() == null){
				ChangeConfigurationDetails details = new ChangeConfigurationDetails();
				details.setSalesChannelX1(iContext.getsalesChannel());
				details.setServiceRequiredDateX1(DateTime.getDate());
				details.setReasonX1(((ActivityServicesImpl) ActivityServicesImpl.getInstance()).getDefaultOrderActionReason("CH"));
				details.setOptionalConfigurationItemX1(optionalConfigurationItem);
				massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
				massServices.setMassHeader(massHeader);
				massServices.setOaType("CH");
				massServices.setMassDetails(details);
				HashMap ceasePortOutMap = new HashMap();
				ceasePortOutMap.put("FNF_CALCULATION_REQUIRED", parameter.getnumberCalculation());
				ceasePortOutMap.put("OperationIdentifier", parameter.getoperationIdentifier());
				submitRequestForIVR(response, product, responseFailure, details,
						massServices, implementedProductValue,ceasePortOutMap);
			}
		}
		if (responseFailure.geterrorCode() != null)
			response.setResponseFailure(responseFailure);
		return response;
	}

	/**
	 * This member is to obtain an OptionalConfigurationItem for the
	 * particular F&F update
	 * @param serviceCaption
	 * @param fnfNumberToRemove
	 * @param fnfNumberToAdd
	 * @param attributeList
	 * @param responseFailure
	 * @param product
	 * @return OptionalConfigurationItem
	 * @throws DataManagerException
	 */
	protected OptionalConfigurationItem obtainConfItemsForFNFNumberUpdate(String serviceCaption,
									String fnfNumberToRemove, String fnfNumberToAdd,
									TypedCollection attributeList,
									ResponseFailure responseFailure, ApItem product )
																	throws DataManagerException {
		OptionalConfigurationItem optionalConfigurationItem = null;
		ApItem subApItem = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(serviceCaption);
		int propertyArrSize = attributeList.size()+1;
		if (subApItem != null) {
			boolean numberFound = false;
			OptionalConfigurationProperty[] property = new OptionalConfigurationProperty[propertyArrSize];
			Iterator iter = subApItem.getAllAttributes().iterator();
			while (iter.hasNext()) {
				Apattribute ap_attribute = (Apattribute) iter.next();
				String attributeName = ap_attribute.getName();
				String attributeValue = (String) ap_attribute.getAtrVal();
				if (attributeName.startsWith("F&F_Number") && attributeValue != null
						&& attributeValue.equals(fnfNumberToRemove)) {
					String cid = subApItem.getCatalogItemIdVal();
					optionalConfigurationItem = setOptionalConfigurationItems("SubProductID", "UP", cid);
					property[0] = new OptionalConfigurationProperty();
					property[0].setPropertyNameX1(attributeName);
					property[0].setPropertyValueX1(fnfNumberToAdd);
					numberFound = true;
					break;
				}
			}
			if (!numberFound) {
				IVRUtils.createResponseFailure(
						ErrorCodesAndDescriptions.FNF_NUMBER_NOT_FOUND,
						new String[]{fnfNumberToRemove},
						responseFailure);
			}
			updateWithAdditionalProperties(property, subApItem, attributeList, responseFailure, 1);
			if (null != optionalConfigurationItem) {
				optionalConfigurationItem.setOptionalConfigurationPropertyX1(property);
			}
		} else {
			IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT,
                                            new String[]{serviceCaption},
                                            responseFailure);
		}
		return optionalConfigurationItem ;
	}

	/**
	 * This method to obtain optional configuration item (s) for update any attribute
	 * @param serviceCaption
	 * @param attributeList
	 * @param responseFailure
	 * @param product
	 * @return OptionalConfigurationItem
	 * @throws DataManagerException
	 */
	protected OptionalConfigurationItem obtainConfItemsForAnyUpdate( String serviceCaption,
			TypedCollection attributeList,
			ResponseFailure responseFailure, ApItem product)
										throws DataManagerException
	{
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		ApItem subApItem = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(serviceCaption);
		int propertyArrSize = attributeList.size();
		if (subApItem != null) {
			int i =0;
			OptionalConfigurationProperty[] optionalConfigurationProperty =
			new OptionalConfigurationProperty[propertyArrSize];
			String cid = subApItem.getCatalogItemIdVal();
			Iterator itrAttr = attributeList.iterator();
			while (itrAttr.hasNext()){
				AttributeDetails attr = (AttributeDetails) itrAttr.next();
				List<Apattribute> itemAttrList = subApItem.getItemAttributeList();
				boolean attrFound = false;
				if (attr.getattributeName() == null) {
					IVRUtils.createResponseFailure(
							ErrorCodesAndDescriptions.MISSING_ATTRIBUTE_IN_REQUEST,
							null,
							responseFailure);
					break;
				} else {
					Iterator itrApAttr = itemAttrList.iterator();
					while (itrApAttr.hasNext()){
						Apattribute apAttribute = (Apattribute) itrApAttr.next();
						if (attr.getattributeName().equals(apAttribute.getName())) {
							optionalConfigurationProperty[i] = new OptionalConfigurationProperty();
							optionalConfigurationProperty[i].setPropertyNameX1(attr.getattributeName());
							optionalConfigurationProperty[i].setPropertyValueX1(attr.getattributeValue());
							attrFound = true;
							break;
						}
					}
					i++;
					if (!attrFound) {
						IVRUtils.createResponseFailure(
								ErrorCodesAndDescriptions.ATTRIBUTE_NOT_FOUND_ON_PRODUCT,
								null,
								responseFailure);
						break;
					}
				}
			}
			optionalConfigurationItem = setOptionalConfigurationItems("SubProductID","UP", cid);
			optionalConfigurationItem.setOptionalConfigurationPropertyX1(optionalConfigurationProperty);
		} else
			IVRUtils.createResponseFailure(
					ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT,
					new String[]{serviceCaption},
					responseFailure);
		return optionalConfigurationItem;
	}

	protected OptionalConfigurationItem obtainConfItemsForChangeFNFNumber(
			String serviceCaption,
			String operation_type,
			TypedCollection fnfNumberList,
			TypedCollection attributeList,
			ResponseFailure responseFailure,
			ApItem product)
									throws DataManagerException
	{
		OptionalConfigurationItem optionalConfigurationItem = null;
		ApItem subApItem = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(serviceCaption);
		// If the subApItem is not found, no action is taken, and an appropriate error is returned.
		if ( subApItem == null )
		{
			IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.NO_SUCH_COMPONENT_IN_PRODUCT,
					  new String[]{ serviceCaption }, responseFailure );
		}
		// If config item type "ADD" the following checks are performed.

		else if ( operation_type.equals( "ADD" ) )
		{
			// 1. If any of the **requested numbers** is already in list (in any service group), an error is returned.
			String service_type = subApItem.getserviceType().toString();
			ApItem main_item = (ApItem) ((ApTechImpl) product).getChildByServiceType(service_type);
			Iterator iter_num_list =  fnfNumberList.iterator();
			while ( iter_num_list.hasNext() )
			{
				FNFNumber number = ( FNFNumber ) iter_num_list.next();
				Iterator iter_all_attributes = main_item.getAllAttributes().iterator();
				while ( iter_all_attributes.hasNext() )
				{
					Apattribute fnfAttribute = ( Apattribute ) iter_all_attributes.next();
					String fnfAttributeName = fnfAttribute.getName();
					String fnfAttributeValue = ( String ) fnfAttribute.getAtrVal();
					if ( fnfAttributeName.startsWith( "F&F_Number" ) && fnfAttributeValue != null
																&& fnfAttributeValue.equals( number.getnumber() ) )
					{
						IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.FNF_NUMBER_ALREADY_EXIST,
								new String[]{number.getnumber()}, responseFailure );
						return optionalConfigurationItem;
					}
				}
			}
			// 2. Determine the F&F capacity; a prepaid caption allows a single number,
			// otherwise the available slots are checked on the product.
			int fnfMaxValue = 0;
			if ( serviceCaption.contains( "Prepaid" ) )
			{
				fnfMaxValue = 1;
			}
			else
			{
				fnfMaxValue = IVRUtils.checkMaxSlotsAvailableForFNFAdd( product, subApItem, serviceCaption, responseFailure );
			}
			if ( responseFailure.geterrorCode() == null )
			{
				int size = fnfNumberList.size();
				int size_already_added = 0;
				Iterator iter_all_attributes = subApItem.getAllAttributes().iterator();
				while ( iter_all_attributes.hasNext() )
				{
					Apattribute attribute = ( Apattribute ) iter_all_attributes.next();
					if ( attribute.getName().startsWith( "F&F_Number" ) && attribute.getAtrVal() != null )
						size_already_added++;
				}
				OptionalConfigurationProperty[] property = null;
				int totalSize = size + attributeList.size();
				if ( size <= ( fnfMaxValue - size_already_added ) )
				{
					String cid = subApItem.getCatalogItemIdVal();
					optionalConfigurationItem = setOptionalConfigurationItems( "SubProductID", "UP", cid );
					property = getOptionalConfigurationPropertiesForAddFNF( subApItem, fnfNumberList, totalSize );
					updateWithAdditionalProperties( property, subApItem, attributeList, responseFailure, size );
					optionalConfigurationItem.setOptionalConfigurationPropertyX1( property );
				}
				else
				{
					IVRUtils.createResponseFailure( ErrorCodesAndDescriptions.CANNOT_ADD_MORE_FNF_NUMBERS,
																	null, responseFailure );
				}
			}
		}
		else if ( operation_type.equals( "REMOVE" ) )
		{
			int size = fnfNumberList.size();
			OptionalConfigurationProperty[] property = null;
			String cid = subApItem.getCatalogItemIdVal();
			optionalConfigurationItem = setOptionalConfigurationItems("SubProductID", "UP", cid);
			property = getOptionalonfigurationPropertiesForRemoveFNF(subApItem, fnfNumberList, responseFailure, size);
			optionalConfigurationItem.setOptionalConfigurationPropertyX1(property);
		}
		return optionalConfigurationItem ;
	}

	private void updateWithAdditionalProperties (OptionalConfigurationProperty[] property,
												ApItem subApItem,
												TypedCollection attributeList,
												ResponseFailure responseFailure,
												int prevCount)
	{
		Iterator itrAttr = attributeList.iterator();
		while (itrAttr.hasNext()){
			AttributeDetails attr = (AttributeDetails) itrAttr.next();
			List<Apattribute> itemAttrList = subApItem.getItemAttributeList();
			boolean attrFound = false;
			if (attr.getattributeName() == null) {
				IVRUtils.createResponseFailure(
						ErrorCodesAndDescriptions.MISSING_ATTRIBUTE_IN_REQUEST,
						null,
						responseFailure);
				break;
			} else {
				Iterator itrApAttr = itemAttrList.iterator();
				while (itrApAttr.hasNext()){
					Apattribute apAttribute = (Apattribute) itrApAttr.next();
					if (attr.getattributeName().equals(apAttribute.getName())) {
						property[prevCount] = new OptionalConfigurationProperty();
						property[prevCount].setPropertyNameX1(attr.getattributeName());
						property[prevCount].setPropertyValueX1(attr.getattributeValue());
						attrFound = true;
						break;
					}
				}
				prevCount++;
				if (!attrFound) {
					IVRUtils.createResponseFailure(
							ErrorCodesAndDescriptions.ATTRIBUTE_NOT_FOUND_ON_PRODUCT,
							null,
							responseFailure);
				}
			}
		}
	}

	private OptionalConfigurationProperty[] getOptionalConfigurationPropertiesForAddFNF(
																ApItem subApItem, TypedCollection fnfNumber, int size)
	{
		OptionalConfigurationProperty[] property = new OptionalConfigurationProperty[size];
		ArrayList<String> emptyFnfAttributes = new ArrayList<String>();
		Iterator iterAllAttributes = subApItem.getAllAttributes().iterator();
		while ( iterAllAttributes.hasNext() )
		{
			Apattribute attr = ( Apattribute ) iterAllAttributes.next();
			if ( attr.getAtrVal() == null && attr.getName().startsWith( "F&F_Number" ) 
					&& attr.getName().equals( "F&F_Number_PP" ))
			{
				emptyFnfAttributes.add( attr.getName() );
			}
		}
		Integer len = "F&F_Number".length();
		emptyFnfAttributes = UtilsImpl.getInstance().sortArrayListIntStringOnPrefix(
												emptyFnfAttributes, "F&F_Number"+ "_" +len.toString(),null);
		int i = 0;
		Iterator iterAllAttributes1 = emptyFnfAttributes.iterator();
		Iterator iterInputNumList = fnfNumber.iterator();
		while ( iterInputNumList.hasNext() )
		{
			FNFNumber number = ( FNFNumber ) iterInputNumList.next();
			String attr = ( String ) iterAllAttributes1.next();
			property[i] = new OptionalConfigurationProperty();
			property[i].setPropertyNameX1( attr );
			property[i].setPropertyValueX1( number.getnumber() );
			i++;
		}
		return property;
	}

	private OptionalConfigurationProperty[] getOptionalonfigurationPropertiesForRemoveFNF(
											ApItem subApItem,
											TypedCollection fnfNumber,
											ResponseFailure responseFailure,
											int size)
	{
		OptionalConfigurationProperty[] property = new OptionalConfigurationProperty[size];
		int i = 0;
		Iterator iterNum = fnfNumber.iterator();
		while ( iterNum.hasNext() )
		{
			FNFNumber number = ( FNFNumber ) iterNum.next();
			boolean numberFound = false;
			Iterator iterRem = subApItem.getAllAttributes().iterator();
			while ( iterRem.hasNext() )
			{
				Apattribute attr = ( Apattribute ) iterRem.next();
				if ( attr.getName().startsWith( "F&F_Number" ) && attr.getAtrVal() != null
				&& ( ( String ) attr.getAtrVal() ).equals( number.getnumber() ) )
				{
					property[i] = new OptionalConfigurationProperty();
					property[i].setPropertyNameX1( attr.getName() );
					property[i].setPropertyValueX1( null );
					numberFound = true;
					i++;
					break;
				}
			}
			if ( !numberFound )
			{
				responseFailure.seterrorCode( "FNF_NUMBER_DOES_NOT_EXIST" );
			}
		}
		return property;
	}
}
