/*
 * Turns a serialized change-configuration request into a change ("CH") order and submits it
 * through MassServicesPHD. handleChangeComponentRequest loads the stored request XML by id and
 * passes it to a new worker from Factory.CreateAnon. handleChangeComponent deserializes the
 * request and stores the initiator system id and the TECH-fulfillment id list in instance fields.
 * It then builds the product data and prepares the mass service with its configuration items. Next
 * it renames external attribute codes to OMS codes, sets the reason texts and invokes
 * createAndSubmitOrder. After submission it reads the process group id, fetches the NODE
 * feasibility value and writes order-level dynamic attributes; both instance fields must be filled
 * before prepareMassService runs, because getOptionalConfigToAdd and
 * setOrderLevelDynamicAttributes read them.
 */
package mellano.oms.cust.mass;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.changeconfiguration.PerformChangeConfigRequestForAutoChange;
import mellano.oms.affiliate.osact.changeconfiguration.SerializationUtils;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.APIRequestXMLBO;
import mellano.oms.affiliate.osmediation.ConfigParametersExtBO;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.oem.OmOrder;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;
import com.mellano.cih.services.orderingactivities.lib.ConfigurationItems;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.OptionalParameters;
import com.mellano.svcparams.IOmsServicesCreateAndSubmitOrderResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MassChangeComponentWorkerWln {
	
	/**
	 * Action codes for configuration items: an UP item is split into an RM item carrying old
	 * values and an AD item carrying new values, while any other code passes through unchanged.
	 */
	private final static String ACTION_UPDATE = "UP";
	private final static String ACTION_ADD = "AD";
	private final static String ACTION_REMOVE = "RM";
	/**
	 * Empty until handleChangeComponent copies it from the request; both TECH checks compare it
	 * against the list below.
	 */
	private String initiatorSystemId="";
	/**
	 * handleChangeComponent appends to this list with addAll on every call, so reusing one
	 * instance makes it grow; duplicate entries do not change the contains checks.
	 */
	private List<String> initiatorSystemIdsForFulfillmentAsTECHList = new ArrayList<String>();
	
	/**
	 * @return the initiatorSystemId
	 */
	public String getInitiatorSystemId() {
		return initiatorSystemId;
	}
	/**
	 * @param initiatorSystemId the initiatorSystemId to set
	 */
	public void setInitiatorSystemId(String initiatorSystemId) {
		this.initiatorSystemId = initiatorSystemId;
	}

	private static final Log log = LogManagerFactory.get().find(MassChangeComponentWorkerWln.class);

	/**
	 * Prefixed to the message of every exception that this class rethrows.
	 */
	private final static String GENERIC_ERROR = "CANNOT_PROCESS_REQUEST";

	/**
	 * Returns successCN only when every step completes. On failure it pushes IlMessage 3009, logs,
	 * and throws a new exception carrying GENERIC_ERROR plus the original message. Fatal errors
	 * stay fatal, recoverable errors stay recoverable, and any other exception becomes a
	 * MassRecoverableException.
	 */
	public ErrorCode handleChangeComponent(String iOperationInput) throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		PerformChangeConfigRequestForAutoChange performChangeReq = null;
		try {
			 // If deserialization or the cast fails, performChangeReq stays null and the generic
			 // catch handles it; a ClassCastException ends up as a MassRecoverableException.
			 performChangeReq = (PerformChangeConfigRequestForAutoChange) SerializationUtils
					.deSerializedObjectFromString(iOperationInput);

			// Must run before prepareMassService, because getOptionalConfigToAdd reads this field
			// through getInitiatorSystemId when it decides whether to add the TECH property.
			setInitiatorSystemId(performChangeReq.getInitiatorSystemId());
			
			//Initiator system ids configured for TECH fulfillment; used when building the
			//configuration items and the order level dynamic attributes.
			String initiatorSystemIdsForFulfillmentAsTECH = ConfigItemServicesAffiliate.getConfigValueByName("InitiatorSystemIdsForFulfillmentAsTECH");
			initiatorSystemIdsForFulfillmentAsTECHList.addAll(UtilsImpl.getInstance().splitByComma(initiatorSystemIdsForFulfillmentAsTECH));
			
			// Resolves the assigned product for the request's external product id;
			// fetchOMSAttributeList and the NODE lookup both need this product.
			DataForCreateOrderService dataForCreateOrderService = initDataForCreateOrderServiceObject(performChangeReq);
			MassServicesPHD massService = prepareMassService(performChangeReq);
			// Renames property names in place inside the mass details built on the line above, so
			// it has to run before the order input is prepared from them.
			fetchOMSAttributeList(massService, dataForCreateOrderService, performChangeReq.getInitiatorSystemId());
			CreateAndSubmitOrderInput serviceInput = (CreateAndSubmitOrderInput) massService.prepareDataForCreateOrderService(dataForCreateOrderService);
			// Runs after the input is built, because it overwrites the reason texts that
			// prepareDataForCreateOrderService put on the order actions.
			updateReasonText(serviceInput, performChangeReq);
			massService.invokeCreateAndSubmitOrder(serviceInput);

			// This line will get the output from results object
			OperationResults operationResult = massService.getServiceInvoker().getOperationResults();
			// The invoker's results are cast to the create-and-submit result type; a different
			// result type would throw ClassCastException and become a recoverable error.
			IOmsServicesCreateAndSubmitOrderResults createAndSubmitOrderResult = (IOmsServicesCreateAndSubmitOrderResults) operationResult;
			CreateAndSubmitOrderOutput createAndSubmitOrderOutput = createAndSubmitOrderResult
					.getCreateAndSubmitOrderOutput();
			// The process group id serves as the order id when the order is looked up to receive
			// its dynamic attributes.
			String orderID = createAndSubmitOrderOutput.getProcessGroupID();

			//Start Code to set OrderLevel Dynamic attribute like Node Value
			String node = FeasibilityCheckUtils.getInstance().returnFeasibilityAttributeValue(
					dataForCreateOrderService.getProduct(), 
					dataForCreateOrderService.getContactID(),
					dataForCreateOrderService.getCustomerID(),
					"NODE");
			log.error("MassChangeComponentWorkerWln.handleChangeComponent ==> Node Value fetched for OrderID: " + orderID + " is "+ node);
			//End Code to set OrderLevel Dynamic attribute node value
			
			setOrderLevelDynamicAttributes(orderID, performChangeReq.getPerformChangeConfRequest().getApptNumberX11(), performChangeReq.getInitiatorSystemId(), performChangeReq.getPerformChangeConfRequest().getReasonCodeX11(), node);
		} catch (FatalErrorDuringRequestHandlingException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			log.error("MassChangeComponentWorkerWln.handleChangeComponent FatalErrorDuringRequestHandlingException :: PROCESSING_ERROR :: Service_ID " + performChangeReq.getPerformChangeConfRequest().getExternalProductIdX11(), e);
			// The new exception carries only the message text; the original exception is logged
			// above but is not attached as a cause.
			throw new FatalErrorDuringRequestHandlingException(GENERIC_ERROR + " " + e.getMessage());

		} catch (MassRecoverableException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			log.error("MassChangeComponentWorkerWln.handleChangeComponent MassRecoverableException :: PROCESSING_ERROR :: Service_ID " + performChangeReq.getPerformChangeConfRequest().getExternalProductIdX11(), e);
			throw new MassRecoverableException(GENERIC_ERROR + " " + e.getMessage());
		}

		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// performChangeReq can be null here when deserialization itself threw, so the log line
			// is skipped in that case.
			if (null != performChangeReq && null != performChangeReq.getPerformChangeConfRequest()) {
				log.error("MassChangeComponentWorkerWln.handleChangeComponent Exception :: PROCESSING_ERROR :: Service_ID " + performChangeReq.getPerformChangeConfRequest().getExternalProductIdX11(),e);
			}
			// Every exception not caught above, including runtime ones, is reported to the caller
			// as recoverable.
			throw new MassRecoverableException(GENERIC_ERROR + " " + e.getMessage());
		}
		return ErrorCode.successCN;
	}

	/**
	 * Method used to set the reason text of every order action reason to the
	 * request's reason description, or to a default text when it is empty.
	 * @param serviceInput
	 * @param performChangeReq
	 */
	private void updateReasonText(CreateAndSubmitOrderInput serviceInput,
			PerformChangeConfigRequestForAutoChange performChangeReq) {
		// Walks each OrderActionData, then its OrderAction, its details and its reason list,
		// skipping any null level, and overwrites every reason's text.
		OrderActionData[] orderActionDataArray = serviceInput.getOrderActions();
		if (orderActionDataArray != null) {
			for (OrderActionData orderActionData : orderActionDataArray) {
				OrderAction orderAction = orderActionData.getOrderActionInfo();
				if (orderAction != null) {
					OrderActionDetails orderActionDetails = orderAction.getOrderActionDetails();
					if (orderActionDetails != null) {
						OrderActionOperation[] reasonList = orderActionDetails.getOrderActionReasonList();
						if (!UtilsImpl.isNullOrEmpty(reasonList)) {
							for (OrderActionOperation reason : reasonList) {
								// Checked for each reason. With description "Cambio de plan" every
								// reason gets that text; with a null or empty description every
								// reason gets "Descripcion automatica".
								if (!StringUtil.isEmptyOrNull(performChangeReq.getPerformChangeConfRequest().getReasonDescriptionX11())) {
									reason.setReasonText(performChangeReq
											.getPerformChangeConfRequest().getReasonDescriptionX11());
								} else {
									reason.setReasonText("Descripcion automatica");
								}
							}
						}
						// The objects were changed in place; setting them back keeps the parent
						// holding the same references.
						orderAction.setOrderActionDetails(orderActionDetails);
						orderActionData.setOrderActionInfo(orderAction);
					} else {
						log.info("MassChangeComponentWorkerWln : submitRequestForIVR() - "
								+ "reasonList is empty");
					}
				} else {
					log.info("MassChangeComponentWorkerWln : submitRequestForIVR() - "
							+ "OrderActionDetails is null");
				}
			}
		}
		// Writes the array back even when it is null, which leaves the input without order
		// actions.
		serviceInput.setOrderActions(orderActionDataArray);
	}

	/**
	 * Method used to set APPOINTMENT_NUMBER, INITIATOR_SYSTEM_ID, NODE and, for
	 * TECH fulfillment initiators, IS_TECHNICIAN_REQUIRED and IS_BOOKED_IN_BSS
	 * Attributes on Order level
	 * @param orderID
	 * @param APPOINTMENT_NUMBER
	 * @param INITIATOR_SYSTEM_ID
	 * @param REASON_CODE
	 * @param node
	 */
	private void setOrderLevelDynamicAttributes(String orderID, String APPOINTMENT_NUMBER,	String INITIATOR_SYSTEM_ID, String REASON_CODE, String node){
		// A null result only produces an error log and no exception, so handleChangeComponent
		// still returns success without the attributes being set.
		OmOrderImpl omOrder = (OmOrderImpl) OmOrder.findOrderByOrderID(orderID);
		if(null!=omOrder) {
			omOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER, APPOINTMENT_NUMBER);
			omOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.INITIATOR_SYSTEM_ID, INITIATOR_SYSTEM_ID);
			omOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.NODE, node);
			
			
			// The TECH check uses the instance field set in handleChangeComponent, not the
			// INITIATOR_SYSTEM_ID parameter, although both come from the same request.
			if(initiatorSystemIdsForFulfillmentAsTECHList.contains(getInitiatorSystemId())) {
				omOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED, Boolean.valueOf(true));
				// IS_BOOKED_IN_BSS = "NR" is set only when three conditions hold together: the
				// initiator is in the TECH list, the reason code is "CHREP" and the initiator id
				// is "TOA".
				if(Utils.isNotEmpty(REASON_CODE) && "CHREP".equals(REASON_CODE) && "TOA".equals(INITIATOR_SYSTEM_ID)) {
					omOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS, "NR");
				}
			}
		}else {
			log.error("MassChangeComponentWorkerWln : setOrderLevelDynamicAttributes() - Unable to retrieve OmOrder Object from passed OrderID: " + orderID + ". Hence unable to update Dynamic Attributes like APPOINTMENT_NUMBER, INITIATOR_SYSTEM_ID, IS_TECHNICIAN_REQUIRED, NODE, IS_BOOKED_IN_BSS on Order level");
		}
	}

	/**
	 * Builds a MassServicesPHD for a CH order action with header, activity name and mass details.
	 * A sub-product that cannot be resolved makes obtainConfig throw
	 * FatalErrorDuringRequestHandlingException, which propagates out of this method.
	 */
	public MassServicesPHD prepareMassService(PerformChangeConfigRequestForAutoChange performChangeReq) {
		// Creating MassService object
		MassServicesPHD massService = MassServicesPHD.create();
		// Set OA type as CH
		massService.setOaType(ActionTypeTP.CH.toString());
		// Created header with dateFormat
		MassHeader massHeader = new MassHeader();
		massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
		massService.setMassHeader(massHeader);
		massService.setActivityName("NegotiateProductConfiguration");
		// Setting the Mass Details objects
		MassDetails details = new MassDetails();
		// The request's current date becomes the service required date; the sales channel is fixed
		// to the MS code.
		details.setServiceRequiredDateX1(performChangeReq.getCurrDate());
		details.setReasonX1(performChangeReq.getPerformChangeConfRequest().getReasonCodeX11());
		details.setSalesChannelX1(SalesChannelImplTP.MS.getCode());

		// Converts the request's configuration items into OptionalConfigurationItems on details
		// before details is attached to the service.
		obtainConfig(details, performChangeReq.getPerformChangeConfRequest().getConfigurationItemsX11());
		
		
		// Set all Optional Config Items
		massService.setMassDetails(details);

		return massService;

	}

	/**
	 * Builds one property per parameter with a non-null old value, named by the parameter and
	 * valued with that old value. If there are no such parameters the property array is empty. The
	 * caller sets the sub-product and the action.
	 */
	private OptionalConfigurationItem getOptionalConfigToRemove(ConfigurationItems item) {
		List<OptionalConfigurationProperty> optParamsRem = new ArrayList<OptionalConfigurationProperty>();
		OptionalConfigurationItem confItem = new OptionalConfigurationItem();

		if (item.getOptionalParametersX11() != null && item.getOptionalParametersX11().length > 0) {
			for (OptionalParameters param : item.getOptionalParametersX11()) {
				if (param.getOldValueX11() != null) {
					OptionalConfigurationProperty optionalConfigurationProperty = new OptionalConfigurationProperty();
					optionalConfigurationProperty.setPropertyNameX1(param.getPropertyNameX11());
					optionalConfigurationProperty.setPropertyValueX1(param.getOldValueX11());
					optParamsRem.add(optionalConfigurationProperty);
				}
			}
		}
		OptionalConfigurationProperty[] optionalConfigProps = optParamsRem
				.toArray(new OptionalConfigurationProperty[optParamsRem.size()]);
		confItem.setOptionalConfigurationPropertyX1(optionalConfigProps);
		return confItem;

	}

	/**
	 * Mirrors getOptionalConfigToRemove but uses new values. Example: params Speed(old 10, new 20)
	 * and Color(old null, new Red) give remove Speed=10 and add Speed=20, Color=Red, plus
	 * Fulfillment_Options=TECH when the initiator is in the TECH list.
	 */
	private OptionalConfigurationItem getOptionalConfigToAdd(ConfigurationItems item) {
		List<OptionalConfigurationProperty> optParamsAdd = new ArrayList<OptionalConfigurationProperty>();
		OptionalConfigurationItem confItemAdd = new OptionalConfigurationItem();
		if (item.getOptionalParametersX11() != null && item.getOptionalParametersX11().length > 0) {
			for (OptionalParameters param : item.getOptionalParametersX11()) {
				if (param.getNewValueX11() != null) {
					OptionalConfigurationProperty optionalConfigurationProperty = new OptionalConfigurationProperty();
					optionalConfigurationProperty.setPropertyNameX1(param.getPropertyNameX11());
					optionalConfigurationProperty.setPropertyValueX1(param.getNewValueX11());
					optParamsAdd.add(optionalConfigurationProperty);
				}
			}
		}
		
		//For initiator system ids configured for TECH fulfillment, add the
		//"Fulfillment_Options" parameter with value "TECH".
		if(initiatorSystemIdsForFulfillmentAsTECHList.contains(getInitiatorSystemId())) {
			OptionalConfigurationProperty optionalConfigurationProperty = new OptionalConfigurationProperty();
			optionalConfigurationProperty.setPropertyNameX1("Fulfillment_Options");
			optionalConfigurationProperty.setPropertyValueX1("TECH");
			optParamsAdd.add(optionalConfigurationProperty);
		}
		OptionalConfigurationProperty[] optionalConfigPropsAdd = optParamsAdd
				.toArray(new OptionalConfigurationProperty[optParamsAdd.size()]);
		confItemAdd.setOptionalConfigurationPropertyX1(optionalConfigPropsAdd);
		return confItemAdd;
	}
	
	/**
	 * For each request item it resolves a SubProductIDElement and appends one item, or an RM/AD
	 * pair, to the list. details receives the array only when every item succeeds.
	 */
	private void obtainConfig(MassDetails details,ConfigurationItems[] configurationItems) {
		List<OptionalConfigurationItem> configurationItem = new ArrayList<OptionalConfigurationItem>();

		OptionalConfigurationItem confItem;
		OptionalConfigurationItem confItemAdd;
		try {
			
			// A null configurationItems array throws NullPointerException here, which the catch
			// below turns into a fatal error.
			for (ConfigurationItems item : configurationItems) {
				SubProductIDElement subProductIDElement = new SubProductIDElement();
				// For "SubProductApId" the service value is an APID; it is resolved to the
				// assigned item at the current date, and its catalog item id is sent as the
				// SubProductID.
				if("SubProductApId".equals(item.getServiceTypeX11())) {
					ErrorCodeHolder oStatus = new ErrorCodeHolder();
					ApItem apItem =ApController.getAssignedItem(item.getServiceValueX11(), DateTime.getDate(), oStatus);
					
					// Rejects a failed lookup, a missing item, or a main product; only
					// sub-products are accepted here.
					if(oStatus.getValue()!= ErrorCode.successCN || apItem==null || apItem.isMain()) {
						StringBuilder strB = new StringBuilder("Unable to locate Sub-Product for ");
						strB.append(" action : ").append(item.getServiceActionX11());
						strB.append(" , APID=").append(item.getServiceValueX11());
						throw new FatalErrorDuringRequestHandlingException(strB.toString());
					}
					
					// The last version must not be ceased (CE) and must be in assigned state (AS);
					// anything else is rejected.
					if(apItem.getLastVersion().getItemStatusVal().equals(APStatusTP.CE.getCode())||
							apItem.getLastVersion().getVersionStateVal()!=APStateTP.AS) {
						StringBuilder strB = new StringBuilder("Sub-Product is in Ceased Status / Not in Assigned State for ");
						strB.append(" action : ").append(item.getServiceActionX11());
						strB.append(" , APID=").append(item.getServiceValueX11());
						throw new FatalErrorDuringRequestHandlingException(strB.toString());
					}
					String itemDefId = apItem.getCatalogItemIdVal();
					subProductIDElement.setValueX1(itemDefId);
					subProductIDElement.setTypeX1("SubProductID");
				}else {				
					// Any other service type is passed through with its type and value unchanged.
					subProductIDElement.setTypeX1(item.getServiceTypeX11());
					subProductIDElement.setValueX1(item.getServiceValueX11());
				}
				// Example: an UP item with Speed old 10 and new 20 adds RM{Speed=10} followed by
				// AD{Speed=20}. Both items share the same SubProductIDElement instance, and RM
				// comes before AD in the list.
				if (ACTION_UPDATE.equals(item.getServiceActionX11())) {

					confItem = getOptionalConfigToRemove(item);
					confItem.setSubProductIDElementX1(subProductIDElement);
					// ConfigurationItems update to be RM to all already existing ConfigItem
					confItem.setActionX1(ACTION_REMOVE);
					addConfigItemToList(configurationItem, item, confItem);
					confItemAdd = getOptionalConfigToAdd(item);
					confItemAdd.setSubProductIDElementX1(subProductIDElement);
					// ConfigurationItems update to be AD to all already existing ConfigItem
					confItemAdd.setActionX1(ACTION_ADD);
					addConfigItemToList(configurationItem, item, confItemAdd);
				} else {
					// Actions other than UP, including RM, take their properties from the new
					// values and keep the request's own action code.
					confItemAdd = getOptionalConfigToAdd(item);
					confItemAdd.setActionX1(item.getServiceActionX11());
					confItemAdd.setSubProductIDElementX1(subProductIDElement);
					addConfigItemToList(configurationItem, item, confItemAdd);
				}
			}
			
				OptionalConfigurationItem[] optionalConfigItems = configurationItem
						.toArray(new OptionalConfigurationItem[configurationItem.size()]);
				details.setOptionalConfigurationItemX1(optionalConfigItems);
		}catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
			ResponseFailure respFailure = new ResponseFailure();
			respFailure.seterrorCode(GENERIC_ERROR + " " + ex.getMessage());
			log.error("MassChangeComponentWorkerWln.obtainConfig FatalErrorDuringRequestHandlingException :: PROCESSING_ERROR ");
			throw new FatalErrorDuringRequestHandlingException(ex.getMessage(), ex);

		}
	}
	
	/**
	 * The APID is stored only for SubProductApId items. handleSingleChildImplementedProductAttr
	 * matches on this APID, so items of other types never add catalog ids for the attribute
	 * mapping.
	 */
	private void addConfigItemToList(List<OptionalConfigurationItem> configurationItem, ConfigurationItems item, OptionalConfigurationItem confItem) {
		if("SubProductApId".equals(item.getServiceTypeX11())) {
			confItem.setApIDX9(item.getServiceValueX11());
		}
		configurationItem.add(confItem);
	}

	/**
	 * @param iOperationInput XML_ID of the stored request
	 * @return the result of processing the stored request, or success when none is found
	 * @throws Exception
	 */
	public static ErrorCode handleChangeComponentRequest(String iOperationInput) throws Exception {
		// Static entry point that looks up the stored request by its XML_ID through a
		// query-by-example template.
		String requestInput = null;
		try {
			DataManager e = DataManagerFactory.get();
			APIRequestXMLBO queryBO = (APIRequestXMLBO) e.createTemporary(APIRequestXMLBO.class);
			queryBO.setXML_ID(iOperationInput);
    
    	// Perform a query by example to get the stored request XML
            List<APIRequestXMLBO> resultList = new ArrayList<APIRequestXMLBO>();
            e.queryByExample( queryBO, resultList );
            
            // Only the first match is processed; if there is no match the method returns successCN
            // without doing anything.
            if ( resultList != null && !resultList.isEmpty())
            {
            	String xmlString = null;
            	APIRequestXMLBO apiRequestXMLBO = resultList.get(0);
            	xmlString = apiRequestXMLBO.getXML_CONTENT();
            	
            	// A new worker is created for each request, so its instance fields start out
            	// empty.
            	return createHandleChangeComponentObj().handleChangeComponent(xmlString);
            	
            }	
        }
			catch (Exception e) {
					// Failures from handleChangeComponent already pushed their own 3009 message,
					// so they end up on the stack twice before the same exception is rethrown.
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);
					throw e;
		}
        return ErrorCode.successCN;
	}
	
	/**
	 * Creates the worker through Factory.CreateAnon and casts the returned object to this class.
	 */
	private static MassChangeComponentWorkerWln createHandleChangeComponentObj()
	{
		final Object obj = Factory.CreateAnon(MassChangeComponentWorkerWln.class);
		return (MassChangeComponentWorkerWln) obj;
	}
	
	/**
	 * Initializes a DataForCreateOrderService object with all required values
	 * for the product identified by the request's external product id.
	 * @param performChangeReq
	 * @return
	 * @throws MassRecoverableException 
	 */
	protected DataForCreateOrderService initDataForCreateOrderServiceObject(PerformChangeConfigRequestForAutoChange performChangeReq) throws MassRecoverableException {
		// Resolves the request's external product id to an APID and fills the create-order data
		// with the currently assigned item, its customer and fixed flags.
		DataForCreateOrderService dataForCreateOrder = (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);
		try {
			String apID = UtilsImpl.fetchApIDAccordingToServiceID(performChangeReq.getPerformChangeConfRequest().getExternalProductIdX11());
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			// A null item is not checked here; it fails on the next calls with
			// NullPointerException, which the generic catch turns into a recoverable error.
			ApItem apItem = ApController.getCurrentlyAssignedItem(apID, oStatus);
			dataForCreateOrder.setProduct(apItem);
			dataForCreateOrder.setCustomerID(apItem.getCustomerIdVal());
			// Fixed flags: full implemented product, compatibility check on, full order rather
			// than header only, quotation required.
			dataForCreateOrder.setSimpleImplementedProductRequired(false);
			dataForCreateOrder.setCompatibilityCheckRequired(true);
			dataForCreateOrder.setOrderHeaderOnly(false);
			dataForCreateOrder.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
			dataForCreateOrder.setQuotationRequired(true);
			return dataForCreateOrder;

		} catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			if (null != performChangeReq && null != performChangeReq.getPerformChangeConfRequest()) {
				log.error("MassChangeComponentWorkerWln.initDataForCreateOrderServiceObject Exception :: PROCESSING_ERROR :: Service_ID " + performChangeReq.getPerformChangeConfRequest().getExternalProductIdX11(),e);
			}
		
			throw new MassRecoverableException(GENERIC_ERROR + " " + e.getMessage());
		
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			if (null != performChangeReq && null != performChangeReq.getPerformChangeConfRequest()) {
				log.error("MassChangeComponentWorkerWln.initDataForCreateOrderServiceObject Exception :: PROCESSING_ERROR :: Service_ID " + performChangeReq.getPerformChangeConfRequest().getExternalProductIdX11(),e);
			}
		
			throw new MassRecoverableException(GENERIC_ERROR + " " + e.getMessage());
		
		}
	}
	
	/**
	 * Maps external attribute names in the mass details to OMS names for this initiator. Every
	 * error is logged and swallowed, so the order is still submitted with the names it already
	 * had.
	 */
	public void fetchOMSAttributeList(MassServicesPHD massService, DataForCreateOrderService iData, String initiatorSystemId) {
		try {
			ImplementedProduct assignedProd = massService.createImplementedProduct(iData);
			List<String> catalogIDList = new ArrayList<String>();
			// Collects the catalog product ids of child products whose APID matches a
			// configuration item.
			getAttributeListAsPerInput(massService,assignedProd, catalogIDList);
			String idList = catalogIDList.toString();
			// Turns the list's toString into a plain comma list: [C1, C2] becomes "[C1, C2]" and
			// then "C1,C2"; an empty list gives "".
			idList = idList.substring(1, idList.length()-1).replace(", ", ",");
			List<ConfigParametersExtBO> configParametersBO = AmxInitializer.getConfigParametersMapList(initiatorSystemId, idList);
			OptionalConfigurationItem[] allItems = massService.getMassDetails().getOptionalConfigurationItemX1();
			
			// Rename external attribute codes to their OMS attribute codes
			if(allItems != null) {
				for(OptionalConfigurationItem item : allItems) {
					if(item.getOptionalConfigurationPropertyX1() != null) {
						for(OptionalConfigurationProperty prop : item.getOptionalConfigurationPropertyX1()) {
							for(ConfigParametersExtBO bo : configParametersBO) {
								// Each property is checked against every mapping row in order. A
								// later row whose external code equals the new name renames it
								// again, and a null property name throws, which the generic catch
								// swallows.
								if(prop.getPropertyNameX1().equals(bo.getAttrCodeExt())) {
									prop.setPropertyNameX1(bo.getAttrCodeOms());
								}
							}
						}
					}
				}
			}
		}catch (FatalErrorDuringRequestHandlingException e) {
			log.error("MassChangeComponentWorkerWln.fetchOMSAttributeList FatalErrorDuringRequestHandlingException" + e);
		} catch (MassRecoverableException e) {
			log.error("MassChangeComponentWorkerWln.fetchOMSAttributeList MassRecoverableException" + e);
		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			log.error("MassChangeComponentWorkerWln.fetchOMSAttributeList Exception" + e);
		}

	}
	
	/**
	 * Depth-first walk: each child is checked and then its own children. The root product itself
	 * is never checked. The passed list is filled and returned.
	 */
	public List<String> getAttributeListAsPerInput(MassServicesPHD massService,
			ImplementedProduct assignedProd, List<String> catalogIDList) {
		ImplementedProduct[] childImplProds = assignedProd
		.getChildImplementedProducts();
			if (childImplProds != null && childImplProds.length > 0) {
				for (ImplementedProduct subProd : childImplProds) {
					handleSingleChildImplementedProductAttr(massService, subProd, catalogIDList);
					getAttributeListAsPerInput(massService, subProd, catalogIDList);
				}
			}
			return catalogIDList;
		}
		
		/**
		 * Adds the child's catalog product id when any configuration item's APID equals the APID
		 * taken from the child's assigned product id. Empty ids and ids already in the list are
		 * skipped.
		 */
		public void handleSingleChildImplementedProductAttr(
			MassServicesPHD massService, ImplementedProduct subProd, List<String> catalogIDList) {
			OptionalConfigurationItem[] allItems = massService.getMassDetails().getOptionalConfigurationItemX1();
			
			if(null != allItems && allItems.length > 0) {
				for(OptionalConfigurationItem items : allItems) {
					if (items.getApIDX9() != null && items.getApIDX9().equals(APEnitityIDBaseIDVersionAssist.getAPID(subProd.getAssignedProductID()))) {
						String cid = subProd.getAvailableProduct().getCatalogProduct()
									.getCatalogProductID().getCatalogProductID();
		
						if (Utils.isNotEmpty(cid) && !catalogIDList.contains(cid)) {
							catalogIDList.add(cid);
						}
					}
				}
			}		
		
	}

}
