/*
 * Runs an automatic activity that does not finish when it runs: run puts it into semi-final state
 * and tells the activity manager not to complete it, and processAsyncResponse later handles the
 * UpdateCPEDetails callback. Each received equipment entry is matched against the active
 * configured equipment components under the order action's main item. Matched components get
 * serial numbers and, for some BAFI cases, make, model, color and SKU. New wireline SIMs are also
 * reserved in the resource manager and get their SIM attributes set. The activity succeeds only
 * when the received, updated and active-component counts are all equal; otherwise an activity
 * failed exception carries the accumulated failure reason.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.Base;
import mellano.oms.alcore.Cookie;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.async.UpdateCPEDetailsAsyncHandler;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Equipments;
import mellano.oms.omsinterface.UpdateCPEDetails;
import mellano.oms.omsinterface.UpdateCPEDetailsRequest;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.osmediation.ServiceReply;
import mellano.oms.phd.osact.foundation.AsyncResponseReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class UpdateEquipmentDetails extends AutomaticActivity implements AsyncResponseReceiver
{
	
	public static final String atch$UpdateEquipmentDetails$PrimaryKey = "ObjName";

	/**
	 * Created on the first call to getAsyncResponseHandler and reused by later calls.
	 */
	protected UpdateCPEDetailsAsyncHandler mAsyncResponseHandler = null;

	// For Logging information, warning & Errors
	private static final Log _log = LogManagerFactory.get().find(
			UpdateEquipmentDetails.class);

	/**
	 * Find by primary key
	 *
	 **/
	public static IlEntity find(String pk)
	{
		// Looks the entity up through the data manager, keyed on this class and the given primary
		// key.
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				UpdateEquipmentDetails.class, pk);
	}

	/**
	 * create by primary key
	 *
	 **/
	public static IlEntity create(String pk) throws DataManagerException
	{
		// Creates a new entity of this class with the given primary key; a data manager failure
		// propagates to the caller.
		return (IlEntity) DataManagerFactory.get().create(
				UpdateEquipmentDetails.class, pk);
	}

	/**
	 * A main business method to run the activity.
	 **/
	public static void run(StepInst step)
	{
		// Delegates the whole step to the activity manager singleton.
		ActivityManager.getInstance().runActivity(step);
	}

	/*
	 * This is an implementation of the run method. The UpdateEquipmentDetails
	 * Activity will Wait in SF for the UpdateCPEDetails Callback.
	 */
	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus)
	{
		// Activity won't be completed here, so setting this flag to false
		// since we do not want the ActivityManager to complete this activity.
		// The activity will be eventually completed based on the Callback
		// as handled in processAsyncResponse method.

		ErrorCode errorCode = markActivityToSemiFinalState();

		_log.error("UpdateEquipmentDetails::run() ==> Activity will waits in SF State until there is a UpdateCPEDetails Request with Equipment Details");

		oCompleteActivity.value = false;

		// The returned code reflects only whether the semi-final marking succeeded; no equipment
		// work happens until the callback arrives.
		return errorCode;
	}

	/**
	 * UpdateCPEDetails Activity shall be in SF state until there is
	 * Callback for this activity
	 * 
	 * @return ErrorCode
	 */

	private ErrorCode markActivityToSemiFinalState()
	{

		// If the activity could not be marked as semi final, return error
		if (markAsSemiFinal() != ErrorCode.successCN)
		{
			_log.error("UpdateEquipmentDetails::markActivityToSemiFinalState ==> Unable to mark AutoCeaseActivity activity to SF state.");
			// Any non-success result from markAsSemiFinal is reported as errorCN.
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * During processAsyncResponse, we will complete the activity if we receive
	 * response as Success Otherwise we will create an Activity Failed Exception
	 * and Errored the Activity.
	 */
	public ErrorCode processAsyncResponse(Cookie response, BooleanHolder oStatus,
			ActivityCompletionStatusHolder oCompletionStatus)
	{
		// Reads the callback, updates matching equipment components, and decides the outcome from
		// the error status plus three counters. oStatus and oCompletionStatus carry that outcome
		// back to the caller.
		if(_log.canLogDebug())
		{
			_log.debug("===> Enter UpdateEquipmentDetails ==> processAsyncResponse()");
		}
		// Set by reserveSIMAndUpdateData to record whether a SIM reservation went through.
		BooleanHolder bICCIDReserved = new BooleanHolder(Boolean.FALSE);
		ErrorCode status = ErrorCode.successCN;
		// Starts false and becomes true only on the all-counts-match success path at the end.
		oStatus.value = false;
		// Collects the message of every failing step; it becomes the service reply text and the
		// activity failed exception text.
		StringBuilder failureReason = new StringBuilder();
		
		_Interface ifc = (_Interface) response.getResponseObject();
		UpdateCPEDetails updateCPEDetails = ifc.getUpdateCPEDetails();
		UpdateCPEDetailsRequest updateCPEDetailsRequest = updateCPEDetails
				.getUpdateCPEDetailsRequest();
		TypedList<Equipments> equipmentsList = new TypedList<Equipments>(Equipments.class, (List) updateCPEDetailsRequest.getEquipments());

		// All three counters stay zero when the status is not Success or either list is empty;
		// completion then fails because status is already errorCN.
		int equipmentCountFromWS = 0;
		int updatedEquipmentsCount = 0;
		int newEquipmentsInOA = 0;
		
		// Any status other than exactly "Success" (case-sensitive, null included) takes the
		// failure branch.
		if ("Success".equals(updateCPEDetailsRequest.getStatus()))
		{

			OmOrderAction orderAction = getorderActionRef();
			ApTechImpl mainItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
			// Equipment components under the main item whose catalog IDs are listed in the named
			// parameter are the candidates for update.
			List<RuleAuxMethodsInterface> newEquipmentComponents = UtilsImpl
					.getInstance()
					.retrieveConfiguredEquipments(
							((RuleAuxMethodsInterfaceImpl) mainItem.getMainItemVal()),
							"EquipmentCIDsForUpdateEquipmentDetailsActivity");
			
			// Removes in place every component whose item status is not AC, so only active
			// components count toward newEquipmentsInOA.
			for (Iterator iter = newEquipmentComponents.iterator(); iter.hasNext();)
			{
				ApTechImpl equipmentApItem = (ApTechImpl) iter.next();

				if (APStatusTP.AC != (equipmentApItem.getItemStatusVal()))
				{
					iter.remove();
				}
			}

			if (!newEquipmentComponents.isEmpty() && (!equipmentsList.isEmpty()))
			{

				equipmentCountFromWS = equipmentsList.size();
				newEquipmentsInOA = newEquipmentComponents.size();
				// Lets each component be matched once per callback, so two received entries of the
				// same type need two distinct components.
				List<RuleAuxMethodsInterface> matchedComponents = new ArrayList<RuleAuxMethodsInterface>();
				for (Equipments oEquipment : equipmentsList)
				{

					_log.info("UpdateEquipmentDetails::processAsyncResponse() ==> Running Loop for Equipment Received from UpdateCPEDetails WS with Type: "
							+ oEquipment.getType()
							+ " Serial Number: "
							+ oEquipment.getSerialNumber()
							+ " ApId: "
							+ oEquipment.getApID());

					// Only the first matching component is processed, because every matching path
					// ends the inner loop with break. An entry that matches nothing adds nothing
					// to updatedEquipmentsCount and later causes a count mismatch.
					for (RuleAuxMethodsInterface oEquipmentComponent : newEquipmentComponents)
					{
						ApTechImpl equipmentApItem = (ApTechImpl) oEquipmentComponent;
					
						// A component matches when it has a catalog item, its type attribute
						// equals the received type ignoring case, and the received ApID is empty
						// or equals the component's ApID, and no earlier received equipment in
						// this callback has already matched it.
						if (!matchedComponents.contains(oEquipmentComponent)
								&& null != equipmentApItem.getCATALOG_ITEM()
								&& oEquipment.getType().equalsIgnoreCase(
										equipmentApItem.getAttribute(equipmentApItem
												.getEquipmentTypeAttributeName()))
								&& (StringUtil.isEmptyOrNull(oEquipment.getApID()) || oEquipment
										.getApID().equals(equipmentApItem.getAPIdVal())))
						{
							matchedComponents.add(oEquipmentComponent);

							// BAFI order actions get extra handling for CHIP TFI wireline SIMs and
							// ROUTER LTE terminal equipment before the common serial update.
							if (((OmOrderActionImpl) orderAction).isBAFIProduct())
							{
								// A SIM whose serial is already set fails the whole callback when
								// the received serial differs. It counts as updated with no change
								// when the serial is equal. An unset serial falls through to the
								// common update below.
								if (oEquipment.getType().equals("CHIP TFI")
										&& equipmentApItem.isSIM_Wireline())
								{

									if (!isAttrNotSet(equipmentApItem
											.getAttribute(equipmentApItem
													.getEquipmentSerialNumberAttributeName()))
											&& !oEquipment
													.getSerialNumber()
													.equals(equipmentApItem
															.getAttribute(equipmentApItem
																	.getEquipmentSerialNumberAttributeName())))
									{
										status = ErrorCode.errorCN;
										failureReason
												.append("UpdateEquipmentDetails::processAsyncResponse() ==> SIM Details passed in the request do not match as existing SIM Detail. Please check the input and try again");
										_log.error(failureReason.toString());
										break;
									}
									else if (!isAttrNotSet(equipmentApItem.getAttribute(equipmentApItem
											.getEquipmentSerialNumberAttributeName()))
											&& oEquipment.getSerialNumber().equals(equipmentApItem
													.getAttribute(equipmentApItem
															.getEquipmentSerialNumberAttributeName()))){
										updatedEquipmentsCount += 1;
										break;
									}
								}
								else if (oEquipment.getType().equals("ROUTER LTE")
										&& equipmentApItem.isTEEQP())
								{
									if (!isAttrNotSet(equipmentApItem.getAttribute(equipmentApItem
											.getEquipmentSerialNumberAttributeName())))
									{
										if (oEquipment.getSerialNumber().equals(
												equipmentApItem.getAttribute(equipmentApItem
														.getEquipmentSerialNumberAttributeName())))
										{
											updatedEquipmentsCount += 1;
											break;

										}
										else
										{
											//Create New Equipment and set attributes
											String cidOfEquip = equipmentApItem.getCatalogItemIdVal();
											ApItem parentItem = equipmentApItem.getParent();
											// The old child is removed before one is added under
											// the same catalog ID, and the reference is re-read
											// from the parent so later writes go to the new child.
											parentItem.removeChildByName(cidOfEquip);
											parentItem.addChildByName(cidOfEquip);
											equipmentApItem = (ApTechImpl) parentItem
													.getChildByName(cidOfEquip);
										}
									}
									if(isAttrNotSet(equipmentApItem.getAttribute(equipmentApItem
											.getEquipmentSerialNumberAttributeName()))){
										equipmentApItem.setAtrValue("Make",oEquipment.getMake());
										equipmentApItem.setAtrValue("Model", oEquipment.getModelNumber());
										equipmentApItem.setAtrValue("Color", oEquipment.getColor());
										equipmentApItem.setAtrValue("SKU", oEquipment.getMaterialCode());
									}
								}
							}

							// Writes the received serial only when the serial attribute name is
							// known and isAttrNotSet accepts the current value; for example, a
							// current "0" or "Unknown" is overwritten. The else branch is taken
							// when the name is null or the value is already set, and both fail the
							// callback.
							if (null != equipmentApItem
									.getEquipmentSerialNumberAttributeName()
									&& (isAttrNotSet(equipmentApItem
											.getAttribute(equipmentApItem
													.getEquipmentSerialNumberAttributeName()))))
							{
								equipmentApItem.setAttribute(
										equipmentApItem.getEquipmentSerialNumberAttributeName(),
										oEquipment.getSerialNumber());

								// Reserve SIM in SRM API
								if (equipmentApItem.isSIM_Wireline()
										&& equipmentApItem.isNewItemInOA())
								{
									status = reserveSIMAndUpdateData(equipmentApItem,
											oEquipment.getSerialNumber(), bICCIDReserved,
											failureReason);
									if (status == ErrorCode.errorCN)
									{
										_log.error(failureReason.toString());
										break;
									}
								}

								updatedEquipmentsCount += 1;
								_log.info("UpdateEquipmentDetails::processAsyncResponse() ==> Updated Equipment Details with Type: "
										+ oEquipment.getType()
										+ " Serial Number: "
										+ oEquipment.getSerialNumber()
										+ " ApId: "
										+ equipmentApItem.getAPIdVal());

							}
							else
							{
								status = ErrorCode.errorCN;
								failureReason
										.append("UpdateEquipmentDetails::processAsyncResponse() ==> EquipmentSerialNumber AttributeName came as Null while updating equipment with Type: "
												+ oEquipment.getType()
												+ " Serial Number: "
												+ oEquipment.getSerialNumber()
												+ " ApId: "
												+ equipmentApItem.getApId());
								_log.error(failureReason.toString());
							}
							// Ends the inner loop after the first matching component, whatever the
							// outcome.
							break;
						}
					}
					// An error from any branch writes a reply with code 001 and the accumulated
					// reason, and stops processing further received entries.
					if (status == ErrorCode.errorCN)
					{
						response.setServiceReply(new ServiceReply("", "Implementation",
								"001", failureReason.toString()));
						break;
					}
				}
			}
			else
			{
				// Reached when filtering left no active component or the callback carried no
				// equipment; neither case can complete the activity.
				status = ErrorCode.errorCN;
				failureReason
						.append("UpdateEquipmentDetails::processAsyncResponse() ==> No New Equipment Components (Configured in EquipmentCIDsForUpdateEquipmentDetailsActivity parameter) are found under Main Item / No Equipment received from UpdateCPEDetails WS Response and Hence Activity will not be completed");
				_log.error(failureReason.toString());
			}
		}
		else
		{
			status = ErrorCode.errorCN;
			failureReason
					.append("UpdateEquipmentDetails::processAsyncResponse() ==> Status is having value Other than Success and Hence Activity will not be completed");
			_log.error(failureReason.toString());
		}

		// For example, 2 received entries, 2 active components and 2 updates complete with
		// success. 3 received entries against 2 active components fail even if status stayed
		// successCN, because newEquipmentsInOA differs from equipmentCountFromWS.
		if (status == ErrorCode.successCN && (updatedEquipmentsCount == equipmentCountFromWS)
				&& (newEquipmentsInOA == equipmentCountFromWS))
		{
			setCompletionStatus(ActivityCompletionStatusTP.Success);
			oCompletionStatus.value = Base.completionStatusSuccessCN;
			oStatus.value = true;
		}
		else
		{
			// The mismatch message is added only when no earlier error has already explained the
			// failure.
			if (status == ErrorCode.successCN
					&& (updatedEquipmentsCount != equipmentCountFromWS || newEquipmentsInOA != equipmentCountFromWS))
			{
				failureReason
						.append("UpdateEquipmentDetails::processAsyncResponse() ==> Received and Updated Equipments / new Equipments in OA are not matching");
				_log.error(failureReason.toString());
			}
			// Every failure path raises the exception with the accumulated reason and reports
			// Failure to the caller.
			createActivityFailedException(failureReason.toString());
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			oStatus.value = false;
			status = ErrorCode.errorCN;
		}

		// Attaches the received interface object to the cookie's service reply in both outcomes.
		response.getServiceReply().m_replyDataObject = ifc;
		if(_log.canLogDebug())
		{
			_log.debug("<=== Exit UpdateEquipmentDetails ==> processAsyncResponse()");
		}
		return status;
	}

	/**
	 * Checks make, model, material code and color for null or empty. Each missing value appends
	 * its own line, so one call can report all four, and any miss returns errorCN.
	 */
	private ErrorCode validateBAFIEquipmentAttribute(Equipments oEquipment,
			ApTechImpl equipmentApItem, StringBuilder failureReason)
	{

		ErrorCode status = ErrorCode.successCN;

		if (Utils.isNullOrEmpty(oEquipment.getMake()))
		{
			status = ErrorCode.errorCN;
			failureReason
					.append("UpdateEquipmentDetails::validateBAFIEquipmentAttribute() ==> Mandatory Make attribute came as Null for BAFI Order Action ApId: "
							+ equipmentApItem.getApId()
							+ " Order Action ID: "
							+ equipmentApItem.getOrderActionId());
		}

		if (Utils.isNullOrEmpty(oEquipment.getModelNumber()))
		{
			status = ErrorCode.errorCN;
			failureReason
					.append("\n UpdateEquipmentDetails::validateBAFIEquipmentAttribute() ==> Mandatory Model attribute came as Null for BAFI Order Action ApId: "
							+ equipmentApItem.getApId()
							+ " Order Action ID: "
							+ equipmentApItem.getOrderActionId());
		}

		if (Utils.isNullOrEmpty(oEquipment.getMaterialCode()))
		{
			status = ErrorCode.errorCN;
			failureReason
					.append("\n UpdateEquipmentDetails::validateBAFIEquipmentAttribute() ==> Mandatory MaterialCode attribute came as Null for BAFI Order Action ApId: "
							+ equipmentApItem.getApId()
							+ " Order Action ID: "
							+ equipmentApItem.getOrderActionId());
		}

		if (Utils.isNullOrEmpty(oEquipment.getColor()))
		{
			status = ErrorCode.errorCN;
			failureReason
					.append("\n UpdateEquipmentDetails::validateBAFIEquipmentAttribute() ==> Mandatory Color attribute came as Null for BAFI Order Action ApId: "
							+ equipmentApItem.getApId()
							+ " Order Action ID: "
							+ equipmentApItem.getOrderActionId());
		}
		return status;

	}

	/**
	 * Treats null, blank, "unknown" in any case (untrimmed), and a trimmed "1" or "0" as unset.
	 * For example, " 0 " is unset while "10" and " unknown" are set.
	 */
	private boolean isAttrNotSet(String attrVal)
	{

		if (attrVal == null || (attrVal != null && attrVal.trim().equals(""))
				|| attrVal.equalsIgnoreCase("unknown") || attrVal.trim().equals("1")
				|| attrVal.trim().equals("0"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * An Implementation of getAsyncResponseHandler method that is defined as
	 * Abstract in AsyncResponseReceiver.
	 */

	public UpdateCPEDetailsAsyncHandler getAsyncResponseHandler()
	{
		// Builds the handler through the factory on the first call and returns that same instance
		// afterwards.
		if (mAsyncResponseHandler == null)
		{
			mAsyncResponseHandler = (UpdateCPEDetailsAsyncHandler) Factory
					.CreateAnon(UpdateCPEDetailsAsyncHandler.class);
		}
		return mAsyncResponseHandler;
	}

	/**
	 * Looks up the ICCID's status in the resource system first. A lookup error returns errorCN
	 * with the reason already appended, and AGING fails. Any other status, including the empty
	 * string, goes on to reserve this single item and then copy its SIM attributes.
	 */
	private ErrorCode reserveSIMAndUpdateData(ApTechImpl equipApItem, String sICCID,
			BooleanHolder bICCIDReserved, StringBuilder failureReason)
	{
		ErrorCode handleStatus = ErrorCode.successCN;
		// Must start at successCN, because retrieveResorceStatus skips the lookup entirely when
		// the holder already holds another value.
		ErrorCodeHolder errorCodeHolder = new ErrorCodeHolder(ErrorCode.successCN);

		List<ApItem> apItemList = new ArrayList<ApItem>();
		apItemList.add(equipApItem);

		Map<OmOrderAction, DispResource> mapOrderActionAndResource = new HashMap<OmOrderAction, DispResource>();
		
		String sResourceStatus = retrieveResorceStatus(sICCID, "SIM", errorCodeHolder,failureReason);
		
		if (errorCodeHolder.value == ErrorCode.errorCN)
		{
			return errorCodeHolder.value;
		}

		if (!"AGING".equals(sResourceStatus))
		{

			// Reserve SIM by calling the Resource Reservation API
			mapOrderActionAndResource = EPCDependentServices.getInstance()
					.convertToDispResource(apItemList, ResourceActivityNameTP.RS);
			// The reservation result decides bICCIDReserved and whether attribute copying runs at
			// all.
			handleStatus = ActivityServicesImpl.getInst().CallSRMforSIMReserve(
					mapOrderActionAndResource);

			if (handleStatus == ErrorCode.errorCN)
			{
				bICCIDReserved.value = false;
				failureReason.append("UpdateEquipmentDetails::reserveSIMAndUpdateData() ==> Resources were not reserved in Subscriber Resource Manager. Please check if ICCID is in available state");
			}
			else
			{
				bICCIDReserved.value = true;
				// Runs only after a successful reservation; its status becomes the method's
				// result.
				handleStatus = setSIMAttributes(mapOrderActionAndResource, apItemList,
						failureReason);
			}
			return handleStatus;
		}
		else
		{
			failureReason.append("UpdateEquipmentDetails::reserveSIMAndUpdateData() ==> Resources were in Aging State which is not a correct stage for this activity");
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Builds a resource details request from the same order-action-to-resource map, runs it, and
	 * passes the returned resources to setSimAttributes for the given items. A failed execute is
	 * returned with no reason appended, and a null response returns the execute status unchanged.
	 */
	private ErrorCode setSIMAttributes(
			Map<OmOrderAction, DispResource> mapOrderActionAndResource,
			List<ApItem> lSimApItems, StringBuilder failureReason)
	{

		GetResourceDetailsService oGetResourceDetailsService = (GetResourceDetailsService) Factory
				.CreateAnon(GetResourceDetailsService.class);
		GetResourceDetailsServiceRequest oSimDetailsServiceRequest = (GetResourceDetailsServiceRequest) Factory
				.CreateAnon(GetResourceDetailsServiceRequest.class);

		oSimDetailsServiceRequest.setOaAndResourceMap(mapOrderActionAndResource);
		oGetResourceDetailsService.setMInnerServiceRequest(oSimDetailsServiceRequest);

		ErrorCode eStatus = oGetResourceDetailsService.execute();

		List<DispResource> lOutputList = null;
		if (null != oGetResourceDetailsService.getMInnerServiceResponse()
				&& (oGetResourceDetailsService.getMInnerServiceResponse() != null)
				&& (eStatus == ErrorCode.successCN))
		{
			lOutputList = oGetResourceDetailsService.getMInnerServiceResponse()
					.getResponseList();
			eStatus = ActivityServicesImpl.getInst().setSimAttributes(lOutputList,
					lSimApItems);

			if (eStatus == ErrorCode.errorCN)
			{
				failureReason
						.append("UpdateEquipmentDetails::setSIMAttributes() ==> Failed to Set Sim Attributes for sim component ApID: "
								+ lSimApItems.get(0).getAPId());
			}
		}
		return eStatus;
	}

	/**
	 * This method invokes OSSInterface and return the status.
	 */
	public String retrieveResorceStatus(
			String sElementValue,
			String sElementType,
			ErrorCodeHolder errorCodeHolder,
			StringBuilder failureReason){
		
		// Runs the lookup only when the holder holds successCN; otherwise it returns null and
		// leaves the holder untouched. It queries the OSS interface for a resource with the given
		// external type and value and returns the first result's status. A non-success code or an
		// empty result appends a reason and returns the empty string. With a success code and an
		// empty list the holder stays successCN.
		String resourceStatus = null;
		if (ErrorCode.successCN.equals(errorCodeHolder.getValue()))
		{
			
			SnCriteria snCriteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
			DispResource resourceIn = ((DispResource)Factory.CreateAnon(DispResource.class));
			List<DispResourceImpl> vResourcesResponse =new ArrayList();
			
			resourceIn.setexternalType(sElementType);
			resourceIn.setvalueVal(sElementValue);

	
			// The holder takes the OSS call's own error code, so the caller sees that code
			// directly.
			errorCodeHolder.value = ((OssInterfaceImpl) OssInterface
					.getOssInstance()).getResourceDetails(null, snCriteria, resourceIn,vResourcesResponse);
			if(errorCodeHolder.getValue() != ErrorCode.successCN || vResourcesResponse == null || vResourcesResponse.size() == 0){
				failureReason
				.append("\n UpdateEquipmentDetails::validateBAFIEquipmentAttribute() ==> Failed to retrieve SRM Resource for resource :"+sElementValue);
				return "";
			}			
			else{
				resourceStatus = vResourcesResponse.get(0).getstatus();
			}	
		}
		return resourceStatus;
	}
}
