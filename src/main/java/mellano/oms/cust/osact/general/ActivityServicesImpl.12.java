package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.process.AbstractActivity;
import mellano.ofc.process.ProcessObject;
import mellano.oms.affiliate.aif.consumer.ValidatePortInResponseAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.BlockOrderRequest;
import mellano.oms.cust.aif.consumer.BlockOrderResponse;
import mellano.oms.cust.aif.consumer.ValidatePortInResponse;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.BlockOrdersService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.StartOrderValidationInnerService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.OAMenuTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderPHD;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.oss.amx.components.notification.NotificationRequest;
import com.mellano.oss.amx.components.notification.NotificationResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract public class ActivityServicesImpl extends ActivityServicesPHD {

    /**
     * Static, so one list is shared by every instance and every call.
     */
    private static List <String> fulfillmentOptions = new ArrayList<String>();

    private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);

    /**
     * Refers to the same logger as LOG.
     */
    private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);

    /**
     * Wrapper method to invoke GetResourceDetails service
     *
     * @param oAResourceMap
     * @param simApItem
     * @return
     */
    public ErrorCode callGetResourceDetailsService(Map<OmOrderAction, DispResource> oAResourceMap,
            List<ApItem> simApItem) {
        ErrorCode status = ErrorCode.successCN;
        GetResourceDetailsService resourceDetService = (GetResourceDetailsService) Factory
                .CreateAnon(GetResourceDetailsService.class);
        GetResourceDetailsServiceRequest serviceRequest = (GetResourceDetailsServiceRequest) Factory
                .CreateAnon(GetResourceDetailsServiceRequest.class);
        serviceRequest.setOaAndResourceMap(oAResourceMap);
        resourceDetService.setMInnerServiceRequest(serviceRequest);

        status = resourceDetService.execute();

        // When a response exists, the status from setSimAttributes replaces the status from
        // execute. A missing response always gives errorCN.
        if (resourceDetService.getMInnerServiceResponse() != null) {
            List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();
            status = getInst().setSimAttributes(outputList, simApItem);

        } else {
            if (_log.canLogError())
                _log.error("No response from SRM. Cannot set sim attributes");

            status = ErrorCode.errorCN;
        }
        return status;
    }

    /**
     * Wrapper method to invoke StartOrderValidationInnerService
     *
     * @param orderActionData
     * @param omOrder
     * @param isApIdsPassed
     * @param apIds
     * @return
     */
    public ErrorCode callStartOrderValidationInnerService(OrderActionData[] orderActionData, OmOrder omOrder,
            boolean isApIdsPassed, String[] apIds) {
        ErrorCode errorCode = ErrorCode.successCN;
        StartOrderValidationInnerService blockOrderInnerService = (StartOrderValidationInnerService) Factory
                .CreateAnon(StartOrderValidationInnerService.class);
        BlockOrderRequest blockOrderRequest = (BlockOrderRequest) Factory.CreateAnon(BlockOrderRequest.class);
        if (!UtilsImpl.getInstance().isNullObject(orderActionData)) {
            blockOrderRequest.setOrderActionsData(orderActionData);
        }
        if (!UtilsImpl.getInstance().isNullObject(omOrder)) {
            blockOrderRequest.setOmOrder(omOrder);
        }
        blockOrderRequest.setApIdsPassed(isApIdsPassed);
        if (!UtilsImpl.getInstance().isNullObject(apIds)) {
            blockOrderRequest.setApIds(apIds);
        }
        blockOrderInnerService.setmInnerServiceRequest(blockOrderRequest);
        errorCode = blockOrderInnerService.execute();
        // On failure the message id from the response is pushed onto the session stack. With no
        // response, the error code is returned without a message.
        if (errorCode != ErrorCode.successCN) {
            BlockOrderResponse blockOrderResponse = blockOrderInnerService.getmInnerServiceResponse();
            if (!UtilsImpl.getInstance().isNullObject(blockOrderResponse)) {
                int messageId = blockOrderResponse.getMessageId();
                IlMessage msg = new IlMessage(messageId);
                IlSession.getSession().getMessageStack().push(msg);
            }

        }
        return errorCode;
    }

    /**
     * Builds the criteria from the order id and the configured fulfillment options of the order action.
     *
     * @param processObject
     * @param WirelineFlow
     * @return
     */
    public String calculateCriteriaForCPEandHCA(ProcessObject processObject, boolean WirelineFlow) {

        getFulfillmentOptions();
        String criteria = null;
        OmOrderActionImpl iOrderAction = null;
        String orderId = null;
        // Only an OmOrderActionImpl produces criteria. Any other process object, an empty
        // fulfillment option, or an option missing from fulfillmentOptions returns null.
        if ((processObject != null) && processObject instanceof OmOrderAction
                && processObject instanceof OmOrderActionImpl) {
            orderId = ((OmOrderAction) processObject).getorder().getOrderUnitIdVal();
            iOrderAction = (OmOrderActionImpl) processObject;
            String fulfilmentOption = iOrderAction.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION)
                    .getDynAtrValAsString();
            if (!Utils.isNullOrEmpty(fulfilmentOption)) {
                if (!WirelineFlow) {
                    ErrorCode retCode = null;
                    BooleanHolder isEquipOrSimAdded = new BooleanHolder();
                    retCode = ActivityServicesImpl.getInst().isEquipOrSimAdded(iOrderAction, isEquipOrSimAdded);
                    if (retCode == ErrorCode.successCN && isEquipOrSimAdded.value) {
                        if (fulfillmentOptions.contains(fulfilmentOption)) {
                            // Criteria has the form "orderId__FO", e.g. "100__HOME".
                            criteria = orderId.concat("__" + fulfilmentOption);
                        }
                    } else {
                        if (fulfillmentOptions.contains(fulfilmentOption)) {
                            criteria = orderId.concat("__" + fulfilmentOption);
                        }
                    }

                } else {
                    if (processObject instanceof OmOrderActionImpl) {
                        Map<String, String> equipmentFOWithApId = getFulfillmentOptionForWirelineOAs(
                                (OmOrderActionImpl) processObject);
                        if (null != equipmentFOWithApId) {
                            if (Utils.isNullOrEmpty(criteria)) {
                                // criteria is still null here, so it starts from the order id.
                                // Each configured FO appends "__FO", e.g. order "100" with FOs X
                                // and Y gives "100__X__Y". HashMap value order is unspecified, so
                                // the FO order in the criteria is not fixed.
                                criteria = orderId;
                            }
                            for (String fo : equipmentFOWithApId.values()) {
                                if (fulfillmentOptions.contains(fo)) {
                                    criteria = criteria.concat("__").concat(fo);
                                }
                            }
                        }
                    }
                }
            }

        }
        return criteria;
    }

    /**
     * Update dynamic attribute in DB
     *
     * @param orderActionImpl
     * @param atrName
     * @param value
     * @throws DataManagerException
     */
    public void updateDynamicAttributeInDB(OmOrderActionImpl orderActionImpl, OmDYNAtrNameTP.OmDYNAtrName atrName,
            Object value) throws DataManagerException {
        // Only AtrValue_Int is passed to updateAttributes, so no other column of the dynamic
        // attribute is written. A failure is thrown to the caller.
        orderActionImpl.addDynAtrToContainer(atrName, value);
        Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
        DynOrderingAtr dynAtrToUpdate = orderActionImpl.getDynAtrByName(atrName);
        DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
    }

    /**
     * Update dynamic attribute in DB
     *
     * @param orderImpl
     * @param atrName
     * @param value
     * @return
     */
    public ErrorCode updateDynamicAttributeOnOrderInDB(OmOrderImpl orderImpl, OmDYNAtrNameTP.OmDYNAtrName atrName,
            Object value) {
        ErrorCode errorCode = ErrorCode.successCN;
        orderImpl.addDynAtrToContainer(atrName, value);
        // Only AtrValue_Int is written. Unlike updateDynamicAttributeInDB, a database failure is
        // logged at debug level and returned as errorCN.
        Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
        DynOrderingAtr dynAtrToUpdate = orderImpl.getDynAtrByName(atrName);
        try {
            DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
        } catch (DataManagerException e) {
            LOG.debug("Update in DB for dynamic attribute:" + atrName + "failed for Order: "
                    + orderImpl.getorderUnitId());
            errorCode = ErrorCode.errorCN;
        }

        return errorCode;
    }

    /**
     * @param activity
     * @return
     */
    public boolean isDTHnTFIFlow(AbstractActivity activity) {
        // Every synchronized process object must be an OmOrderActionImpl, or the loop throws
        // ClassCastException. An empty list gives false.
        List<OmOrderActionImpl> syncronisedOAs = (List<OmOrderActionImpl>) activity.getSynchronizedProcessObjects();
        boolean isDTHnTFIFlow = false;
        for (OmOrderActionImpl omOrderAction : syncronisedOAs) {
            if (omOrderAction.isTFI() || omOrderAction.isDTH()) {
                isDTHnTFIFlow = true;
                break;
            }
        }
        return isDTHnTFIFlow;
    }

    /**
     * @param activity
     * @return
     */
    public boolean isTFIFlow(AbstractActivity activity) {
        // Same as isDTHnTFIFlow, but only TFI order actions count.
        List<OmOrderActionImpl> syncronisedOAs = (List<OmOrderActionImpl>) activity.getSynchronizedProcessObjects();
        boolean isDTHnTFIFlow = false;
        for (OmOrderActionImpl omOrderAction : syncronisedOAs) {
            if (omOrderAction.isTFI()) {
                isDTHnTFIFlow = true;
                break;
            }
        }
        return isDTHnTFIFlow;
    }

    /**
     * Update dynamic attribute on Order Action in DB
     *
     * @param orderActionImpl
     * @param atrName
     * @param value
     * @return
     */
    public ErrorCode updateDynamicAttributeOnOrderActionInDB(OmOrderActionImpl orderActionImpl,
            OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) {
        ErrorCode errorCode = ErrorCode.successCN;
        Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
        // The attribute must already exist on the order action, since its value is set directly
        // rather than added to the container.
        DynOrderingAtr dynAtrToUpdate = orderActionImpl.getDynAtrByName(atrName);
        dynAtrToUpdate.setAtrValue(value);
        try {
            DataManagerFactory.get().updateAttributes(dynAtrToUpdate, dynamicAttribute);
        } catch (DataManagerException e) {
            LOG.debug("Update in DB for dynamic attribute:" + atrName + "failed for Order Action: "
                    + orderActionImpl.getorderUnitId());
            errorCode = ErrorCode.errorCN;
        }
        return errorCode;
    }

    /**
     * Wrapper method to invoke BlockOrderService
     *
     * @param iOrder
     * @param iOrderActionData
     * @return
     */
    public ErrorCode checkOrderIsToBlockByOrder(Order iOrder,
            OrderActionData[] iOrderActionData) {
        ErrorCode returnCode = ErrorCode.successCN;
        // A true result from the block check becomes errorCN, so success means the order is not
        // blocked.
        boolean isToBlockOrder = BlockOrdersService.isOrderToBeBlockedByProductType(iOrder, iOrderActionData);
        if (isToBlockOrder) {
            returnCode = ErrorCode.errorCN;
        }
        return returnCode;
    }

    /**
     * @param iItem
     * @param iMenuName
     * @param oValidOrderActionsCodes
     * @param oValidOrderActionsDecodes
     */
    public void filterAvailableActionsForPreactivatedLines(ApItem iItem, OAMenuTP.OAMenu iMenuName,
            ListHolder oValidOrderActionsCodes, ListHolder oValidOrderActionsDecodes) {
        List listOfValidOrderActionsCodes = oValidOrderActionsCodes.value;
        PrepaidKitInfo prepaidInfo = (PrepaidKitInfo) PrepaidKitInfo.findByMSISDN(iItem.getServiceIdVal());

        if (null != prepaidInfo) {
            // The status check does not depend on the action code, so a PRA kit removes every
            // code. If no kit is found, the list is unchanged. Removal goes through the iterator
            // so the list can change during the loop.
            for (Iterator it_actionCode = listOfValidOrderActionsCodes.iterator(); it_actionCode.hasNext();) {
                String actionTypeCode = (String) it_actionCode.next();
                if (PreActivationPrepaidStatusTP.PRA.equals(prepaidInfo.getStatus())) {
                    it_actionCode.remove();

                }
            }
        }
    }

    /**
     * Decode the value of the fulfillment option attribute in to map of equipment id with FO value
     *
     * @param orderAction
     * @return
     */
    public Map<String, String> getFulfillmentOptionForWirelineOAs(OmOrderActionImpl orderAction) {

        Map<String, String> equipmentFOWithApId = new HashMap<String, String>();

        DynOrderingAtr dynOrderingAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.FULFILLMENT_OPTION);
        // An empty or null attribute value yields an empty map, so this method never returns null.
        if (Utils.isNullOrEmpty(dynOrderingAtr.getDynAtrValAsString())) {
            return equipmentFOWithApId;
        }
        // The attribute holds "apId:FO" pairs joined by ';', e.g. "A1:X;A2:Y" gives {A1=X, A2=Y}.
        // Every entry needs a ':', otherwise index 1 throws. A repeated ap id keeps the last FO.
        String[] equipmentFOWithApIDs = dynOrderingAtr.getDynAtrValAsString().split(";");

        for (String equipmentFOWithApID : equipmentFOWithApIDs) {

            String[] ApIdWithFO = equipmentFOWithApID.split(":");
            equipmentFOWithApId.put(ApIdWithFO[0], ApIdWithFO[1]);
        }

        return equipmentFOWithApId;
    }

    /**
     * Wrapper method to invoke CrmInterface:retrieveCreditEvaluation
     *
     * @param customerID
     * @return
     */
    public static CreditCheckInfo getCreditEvaluationByCustomerId(String customerID) {

        CreditCheckInfo creditCheckInfo = null;

        AnyObjectHolder objectH = new AnyObjectHolder();
        CrmInterfaceImpl.getCrmInstanceImpl().retrieveCreditEvaluation(customerID, objectH);

        if (objectH != null) {

            creditCheckInfo = (CreditCheckInfo) objectH.value;

        }

        return creditCheckInfo;
    }

    /**
     * @Description : Returns the isTechnicianRequired attribute of the order
     * @param orderID
     * @return Boolean
     */
    public Boolean isScheduleTechnicianRequiredOnSearchOrder(String orderID) {
        // Uses the first order returned for the unit id; the lookup must return at least one.
        OmOrder order = (OmOrder) (OmOrderUnit.getOrderByOUId(orderID).get(0));
        DynOrderingAtr isTechReqValue = ((OmOrderPHD) order)
                .getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED);
        // A missing attribute is treated as false.
        return (null != isTechReqValue) ? isTechReqValue.getDynAtrValAsBoolean() : false;
    }

    /**
     * @Description : This method will be used to notify SOM after Validate/Handle port in request processsing
     * @param out
     * @param orderAction
     * @param isValidatePortIn
     * @param errorDescription
     * @return ErrorCode
     */
    public static ErrorCode notifyValidateOrHandlePortInSOM(ObjectHolder out, OmOrderAction orderAction,
            boolean isValidatePortIn, String errorDescription) {
        ErrorCode returnStatus = ErrorCode.successCN;

        // out must hold a ValidatePortInResponseAffiliate; the cast on the next line throws
        // ClassCastException for any other response type.
        ValidatePortInResponse validatePortInResponse = (ValidatePortInResponse) out.getValue();
        ValidatePortInResponseAffiliate  validatePortInResponseAffiliate= ( ValidatePortInResponseAffiliate)validatePortInResponse;

        NotificationRequest notificationRequest = (NotificationRequest) Factory.create(NotificationRequest.class);
        notificationRequest.setProductOrderItemId(orderAction.getreferenceNumber());
        notificationRequest.setStatus(validatePortInResponse.getMStatus());
        if (isValidatePortIn) {
            notificationRequest.setType("ValidatePortin");
        } else {
            notificationRequest.setType("HandlePortin");
        }

       setAttributesToRequest(validatePortInResponseAffiliate, notificationRequest);

        notificationRequest.setErrorDescription(errorDescription);
        ObjectHolder objHolder = new ObjectHolder();
        returnStatus = ExternalInterface.getExternalInterface().notifyService(notificationRequest, objHolder);

        NotificationResponse notificationResponse = (NotificationResponse) objHolder.getValue();
        // The comparison ignores case. Any other status, including null, turns the result into
        // errorCN and pushes message 2000092. A "Success" status keeps whatever code notifyService
        // returned.
        if ("Success".equalsIgnoreCase(notificationResponse.getStatus())) {
            LOG.info("Call to notification service successfull");
        } else {
            returnStatus = ErrorCode.errorCN;
            String errorMsg = "Call to notification service returned with status : " + notificationResponse.getStatus()
                    + " and error code : " + notificationResponse.getErrorCode() + " and error description : "
                    + notificationResponse.getErrorDescription();
            LOG.error(errorMsg);
            IlMessage msg = new IlMessage(2000092, errorMsg);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return returnStatus;
    }

    private static void setAttributesToRequest(ValidatePortInResponseAffiliate validatePortInResponseAffiliate,
            NotificationRequest notificationRequest) {
            NotificationRequest.Attributes attributes = (NotificationRequest.Attributes) Factory
                    .create(NotificationRequest.Attributes.class);
            // Exactly two attributes are sent, in fixed order: DebtValue, then PendingInvoiceId.
            NotificationRequest.Attributes.Attribute[] attribute = new NotificationRequest.Attributes.Attribute[2];
            attribute[0] = setAttributeDetails("DebtValue", validatePortInResponseAffiliate.getmDebtValue());
            attribute[1] = setAttributeDetails("PendingInvoiceId", validatePortInResponseAffiliate.getmPendingInvoiceId());
           
            attributes.setAttribute(attribute);
            notificationRequest.setAttributes(attributes);
    }

    /**
     * To perform setAttribute operations
     * 
     * @param atrName
     * @param atrValue
     * @return
     */
    public static NotificationRequest.Attributes.Attribute setAttributeDetails(String atrName, String atrValue) {
        NotificationRequest.Attributes.Attribute atr = new NotificationRequest.Attributes.Attribute();
        atr.setName(atrName);
        atr.setValue(atrValue);
        return atr;
    }
	 
	 /**
	  * The attributes are not required only when every order action type is in the configured list.
	  */
	 public static  boolean isSOMAttributeRequireToSend(List<OmOrderActionImpl> orderActionList){
			// The config value must not be null, because trim is called on it. Entries are split
			// on ';' and matched exactly as written. The result is false only when the list is
			// non-empty and every order action type code appears in the config. For config
			// "CH;CE", actions CH,CE give false and CH,PR give true. An empty list or empty config
			// gives true.
			boolean isAttributeRequire =true;
			String orderActionValues = ConfigItemServices.getConfigValueByName("SOM_ATTRIBUTES_BASED_ON_ORDERACTION");
			if(!Utils.isNullOrEmpty(orderActionValues.trim())){
			String str[] = orderActionValues.split(";");
			List<String> orderActionValuesList = Arrays.asList(str);
			    for(OmOrderActionImpl orderAction : orderActionList){
				   if(!orderActionValuesList.contains(orderAction.getOrderTypeNameVal().getCode())){
					   isAttributeRequire =true;
					   break;
				   }
				   isAttributeRequire=false;
			}
		  }  
		 return isAttributeRequire;

	  }
	  
	 public static  boolean isNIAScreenRequire(OmOrderActionImpl orderAction){
			// The result is false only when this order action's type code exactly matches one ';'
			// entry of the config. A null config value throws on trim.
			boolean isNIAScreenRequire =true;
			String orderActionValuesForNIAScreen = ConfigItemServices.getConfigValueByName("NIA_SCREEN_BASED_ON_ORDER_ACTION");
			if(!Utils.isNullOrEmpty(orderActionValuesForNIAScreen.trim())){
			String str[] = orderActionValuesForNIAScreen.split(";");
			for (int i = 0; i< str.length; i++){
				if(orderAction.getOrderTypeNameVal().getCode().equals(str[i])){
					isNIAScreenRequire=false;
					break;
				}
			}
		  }  
		 return isNIAScreenRequire;

	  }
	 
	 
	 /**
		 * to check whether component is added in the requested order or not.
		 * 
		 * @param mainItem
		 * @param cid
		 * @return
		 */
		
	 public static boolean isComponentAddedInOrder(ApTechImpl mainItem, String cid) {
			boolean isComponentAdded = false;
			// The component is matched on catalog caption, not id. The result is true only if a
			// matching active component is new in the current order action.
			ListSet allCompInCurrOA = mainItem.getAllComponents(APStatusTP.AC);
			if (allCompInCurrOA != null) {
				for (Iterator itr = allCompInCurrOA.iterator(); itr.hasNext();) {
					ApTechImpl apItem = (ApTechImpl) itr.next();
					if (apItem != null && apItem.getCatalogItem().getCaptionVal().equals(cid)) {
						if (apItem.isNewInCurrentOrderAction()) {
							isComponentAdded=true;
							break;
						}					
					}
				}
			}
			return isComponentAdded;
		}
	 
	    /**
	     * this method is used to get the base product offering from EPC
	     * 
	     * @param omOrderActionImpl
	     * @return
	     */
	    public ApPricePlanImpl getBaseApPricePlan(OmOrderActionImpl omOrderActionImpl) {

	        RuleAuxMethodsInterfaceImpl basePPComponent = null;
	        // If an order action reports both wireline and wireless, the wireless lookup runs
	        // second and its result is used.
	        if (omOrderActionImpl.isWirelineServiceType()) {
	            basePPComponent = (RuleAuxMethodsInterfaceImpl) EPCDependentServices.getInstance()
	                    .retrieveBasePlanComponentForWireline((RuleAuxMethodsInterfaceImpl) omOrderActionImpl.getAPITEM_RELVal());
	        }
	        if (omOrderActionImpl.isWireless()) {
	            basePPComponent = (RuleAuxMethodsInterfaceImpl) EPCDependentServices.getInstance()
	                    .retrieveBasePlanComponent((RuleAuxMethodsInterfaceImpl) omOrderActionImpl.getAPITEM_RELVal());
	        }

	        if (basePPComponent != null) {

	            List basePlanList = basePPComponent.getAllPricePlans(APStatusTP.AC);
	            // Takes the first active price plan, so the component must have at least one. With
	            // no base component, null is returned.
	            return (ApPricePlanImpl) basePlanList.get(0);
	        }
	        return null;
	    }
	    /**
	     * This method returns the traceabilityCode value present in DynOrderingAttr
	     * 
	     * @param orderActionid Order action unit id
	     * @return Traceability Code Value
	     */
	    public String getTraceabilityCodeForOrderAction (String orderActionid)
	    {   
	        // The unit id must resolve to an OmOrderActionImpl. A missing traceability attribute
	        // returns null.
	        OmOrderActionImpl orderaction= (OmOrderActionImpl)OmOrderUnit.getOrderActionByUnitId(orderActionid);
	        DynOrderingAtr traceabilitycodevalue =  orderaction.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRACEABILITY_CODE);
	        return (null != traceabilitycodevalue) ? traceabilitycodevalue.getDynAtrValAsString() : null;

	    }
	   

    
}
