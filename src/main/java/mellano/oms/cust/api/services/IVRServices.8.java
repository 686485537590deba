package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.FNFMoveAction;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.OptionalConfigurationProperty;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeFNFNumberRequest;
import mellano.oms.omsinterface.FNFNumber;
import mellano.oms.omsinterface.FNFNumberGroup;
import mellano.oms.omsinterface.FNFNumberUpdateUnit;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNRequest;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNResponse;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysResponse;
import mellano.oms.omsinterface.UpdateFNFNumberRequest;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public abstract class IVRServices implements BusinessObject, NonTransactional
{
    private static Log           log       = LogManagerFactory.get().find(IVRServices.class);
    
    private String                serviceID = null;
	
	/**
	 * Builds one AD sub-product item for the catalog item, holding one F&F_Number property per
	 * number given.
	 */
	private OptionalConfigurationItem[] obtainConfItemsForADDFNFComp(PcCatalogItem catalogItem,
			TypedCollection fnfNumbers) {
		OptionalConfigurationProperty[] property = null;
		// Always exactly one item, whatever the number of friends.
		OptionalConfigurationItem[] optionalConfigurationItems = new OptionalConfigurationItem[1];
		int noOfFriends = fnfNumbers.size();
		String[] fnfPropertyNames = new String[noOfFriends];
		int counter = 0;
		Iterator propertiesIterator = catalogItem.getAllItemPropertys()
				.iterator();
		PcItemProperty itemProperty = null;
		// Property names are taken in the order the catalog item returns them. Collecting stops
		// once there is one name per number.
		while (propertiesIterator.hasNext() && counter < noOfFriends) {
			itemProperty = (PcItemProperty) propertiesIterator.next();

			if (itemProperty.getPropertyName().startsWith(
					"F&F_Number")) {
				fnfPropertyNames[counter++] = itemProperty.getPropertyName();
			}
		}

		optionalConfigurationItems[0] = setOptionalConfigurationItems(
                "SubProductID", 
				"AD",
				catalogItem.getCIdVal());

		property = new OptionalConfigurationProperty[noOfFriends];

		Iterator iter_input_num_list = fnfNumbers.iterator();
		int propCounter = 0;
		while (iter_input_num_list.hasNext()) {
			FNFNumber number = (FNFNumber) iter_input_num_list.next();
			property[propCounter] = new OptionalConfigurationProperty();
			// The n-th number is paired with the n-th matching property name found above.
			property[propCounter].setPropertyNameX1(fnfPropertyNames[propCounter]);
			property[propCounter].setPropertyValueX1(number.getnumber());
			propCounter++;
		}
		optionalConfigurationItems[0].setOptionalConfigurationPropertyX1(property);
		return optionalConfigurationItems;
	}

    public RetrievePUKbyMSISDNResponse retrievePUKbyMSISDN(RetrievePUKbyMSISDNRequest parameter,
            Context context){
        
        RetrievePUKbyMSISDNResponse response = new RetrievePUKbyMSISDNResponse();
        ResponseFailure responseFailure = new ResponseFailure();
         
        String msisdn = parameter.getMSISDN();
        MassServicesPHD massServices = MassServicesPHD.create();
        /** validating the ticket of the context */
        if (!isTicketValid(context)) 
        {
            // Unlike the other failures here, this error code carries the MSISDN after a hyphen.
            responseFailure.seterrorCode("INVALID_TICKET-"+msisdn);
            responseFailure.seterrorDescription("Invalid Ticket.Please contact system administrator.");
            response.setResponseFailure(responseFailure);
            return response;
        }
        
        /**getting AP item according to msisdn. If none is found, a failure is set on the response */
        ApItem apItem = getAssignedProduct(msisdn, responseFailure, massServices);
        // This code and description are set on the same responseFailure that was passed to the
        // lookup.
        if(apItem==null){
            responseFailure.seterrorCode("SUBSCRIBER_NOT_VALID");
            responseFailure.seterrorDescription("Invalid Subscription.Please resend request with a valid subscription.");
            response.setResponseFailure(responseFailure);
            return response;
        } else{
            // The PUK is read from the first SIM component only. An empty list makes get(0) throw
            // IndexOutOfBoundsException.
            List<RuleAuxMethodsInterface> simList = EPCDependentServices.getInstance().retrieveSimComponents((RuleAuxMethodsInterfaceImpl)apItem.getMainItem());
            String PUKCode =simList.get(0).getAttribute("PUK");
            response.setMSISDN(msisdn);
            response.setPUK(PUKCode);
            return response;
        }
    }
    
    /**
    * Method builds OptionalConfigurationItem array using ChangeFNFNumberRequest
    * @param fnfRequest:object of ChangeFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @return optionalConfigurationItems
    * @throws DataManagerException
    * 
    * Iterates through each FNF GROUP of the payload and builds one
    * OptionalConfigurationItem per group
    */
    protected OptionalConfigurationItem[] obtainConfItemsListForChangeFNFNumber(
            ChangeFNFNumberRequest fnfRequest,
            ResponseFailure responseFailure, ApItem apItem) throws DataManagerException {	
        // There is one item per group, in request order. An empty group list gives an empty array.
        // The operation type is taken from the request, so all groups share it.
        OptionalConfigurationItem[] OptionalConfigurationItemArr = new OptionalConfigurationItem [fnfRequest.getFNFNumberGroup().size()];
        int i=0;
        Iterator itrFNFGroup = fnfRequest.getFNFNumberGroup().iterator();
        while(itrFNFGroup.hasNext()){
            FNFNumberGroup fnfNumberGroup = (FNFNumberGroup)itrFNFGroup.next();
            String serviceCaption = fnfNumberGroup.getFNFType();
            String operation_type = fnfRequest.getoperation();
            TypedCollection fnfNumberList = fnfNumberGroup.getFNFNumber();
            TypedCollection attributeList = fnfNumberGroup.getAttributeDetails();
            OptionalConfigurationItemArr[i] = obtainConfItemsForChangeFNFNumber(serviceCaption, operation_type, fnfNumberList, attributeList, responseFailure,apItem);
            i++;
        }
        return OptionalConfigurationItemArr;
    }
    
    /**
    * Method builds OptionalConfigurationItem array using UpdateFNFNumberRequest
    * @param fnfRequest:object of UpdateFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @return optionalConfigurationItems
    * @throws DataManagerException
    * 
    * Iterates through each FNF UPDATEUNIT of the payload and builds one
    * OptionalConfigurationItem per unit
    */
    protected OptionalConfigurationItem[] obtainConfItemsListForFNFNumberUpdate(
            UpdateFNFNumberRequest fnfRequest,
            ResponseFailure responseFailure, ApItem apItem) throws DataManagerException {	
        // There is one item per update unit, in request order. Each unit carries a single number
        // to remove and a single number to add.
        OptionalConfigurationItem[] OptionalConfigurationItemArr = new OptionalConfigurationItem [fnfRequest.getFNFNumberUpdateUnit().size()];
        int i=0;
        Iterator itrFNFUnit = fnfRequest.getFNFNumberUpdateUnit().iterator();
        while(itrFNFUnit.hasNext()){
            FNFNumberUpdateUnit updateUnit = (FNFNumberUpdateUnit)itrFNFUnit.next();
            String serviceCaption = updateUnit.getFNFType();
            String fnfNumberToRemove = updateUnit.getfnfNumberToRemove();
            String fnfNumberToAdd = updateUnit.getfnfNumberToAdd();
            TypedCollection attributeList = updateUnit.getAttributeDetails();
            OptionalConfigurationItemArr[i] = obtainConfItemsForFNFNumberUpdate(serviceCaption, fnfNumberToRemove, fnfNumberToAdd, attributeList, responseFailure,apItem);
            i++;
        }
        return OptionalConfigurationItemArr;
    }
    
    /**
    * Method for getting the Suspension days remaining for AP of given MSISDN
    * 
    * @param requestObject : object of mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest
    *  @param context : object of mellano.oms.omscontext.Context
    * @return responseObject : object of mellano.oms.omsinterface.RetrieveRemainSuspDaysResponse
    * @throws ProcessingException
    */
    public RetrieveRemainSuspDaysResponse retrieveRemainSuspDays(RetrieveRemainSuspDaysRequest requestObject, Context context)
                throws ProcessingException {        
        RetrieveRemainSuspDaysResponse response = new RetrieveRemainSuspDaysResponse();
        try {
            // The request and MSISDN are checked before the ticket. A missing MSISDN therefore
            // gets the mandatory-parameter failure whatever the ticket is.
            if ((requestObject == null) || (!Utils.isNotEmpty(requestObject.getMSISDN())))    {
                response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI("ERROR", "MANDATORY PARAMETER IS MISSING"));
            } else       {
                    // From here on, the MSISDN is echoed on the response on every path, including
                    // ticket and lookup failures.
                    response.setMSISDN(requestObject.getMSISDN());
                    if (!isTicketValid(context))    {
                        response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI("ERROR", "INVALID_TICKET"));
                    } else   {
                        String apID = IVRUtils.fetchApIDAccordingToMSISDN(requestObject.getMSISDN());
                        if(!StringUtil.isEmptyOrNull(apID))
                        {
                            ErrorCodeHolder oStatus = new ErrorCodeHolder();
                            ApItem apItem = ApController.getCurrentlyAssignedItem(apID,oStatus);
                            // A result is given only when the item is found and the status is
                            // successCN. Anything else gets a generic ERROR failure.
                            if(apItem != null && oStatus.value == ErrorCode.successCN) {
                                response.setRemainingSuspensionDaysAsInt(ActivityServicesImpl.getInst().getRemainingVoluntarySuspendDays(apItem));
                            } else {
                                response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI("ERROR", "ERROR"));
                             }           
                         }else {
                             response.setResponseFailure(IVRUtils.setErrorResponseForIVRAPI("ERROR", "INPUT MSISDN DOESN'T EXISTS IN OMS DB"));
                         }
                    }
                }
        }    
        catch (SQLException sqlEx)   {
            IlMessage msg = new IlMessage(3009, sqlEx, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw new ProcessingException(sqlEx.getMessage());
        }
        return response;
     }
    
    private void setSubscriberID(String sentServiceID)  {
        this.serviceID = sentServiceID;                
    }
    
    public String getServiceID()   {
        return this.serviceID;
    }
    
    /**
    * Method builds OptionalConfigurationItem array using output of 
    * FNFMoveAction
    * @param fnfRequest:object of ChangeFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @param originAction
    * @param outgoingOperatorType
    * @return optionalConfigurationItems
    * @throws DataManagerException
    * @throws MassRecoverableException
    */

    protected OptionalConfigurationItem[] obtainConfItemsListForMoveFNFNumber(
                ChangeFNFNumberRequest fnfRequest,
                ResponseFailure responseFailure, ApItem apItem, String originAction, 
                String outgoingOperatorType)
                throws DataManagerException, MassRecoverableException {    
        OptionalConfigurationItem[] optionalConfigItemArr = new OptionalConfigurationItem[fnfRequest.getFNFNumberGroup().size()*2];
        int i=0;
        int groupSizeX2 = 2*(fnfRequest.getFNFNumberGroup().size());
        
        String planType = EPCDependentServices.getInstance().getAtr_PlanType((ApTechImpl)(apItem.getItemVal().getMainItem()));
        
        // An empty group list sets the error code, the loop does nothing, and an empty array is
        // returned. The plan type above is read even in that case.
        if (UtilsImpl.getInstance().isEmpty(fnfRequest.getFNFNumberGroup())){
            responseFailure.seterrorCode("FNF_NUMBER_DOES_NOT_EXIST");
        }
        
        Iterator itrFNFGroup = fnfRequest.getFNFNumberGroup().iterator();
        while(itrFNFGroup.hasNext()){
            FNFNumberGroup fnfNumberGroup = (FNFNumberGroup)itrFNFGroup.next();
            TypedCollection fnfNumberList = fnfNumberGroup.getFNFNumber();
            TypedCollection attributeList = fnfNumberGroup.getAttributeDetails();

            // This check does not depend on the group, so when either value is missing, every
            // group is skipped and no item is built.
            if (Utils.isNullOrEmpty (originAction) || Utils.isNullOrEmpty (outgoingOperatorType))   {
                responseFailure.seterrorCode("MANDATORY_ATTRIBUTE_IS_MISSING");
                continue;
            }
            
            // The move action is keyed by the origin action, the outgoing operator type, the plan
            // type of the main item and this group's FnF type.
            String fnfMoveActionKey = FNFMoveAction.createPrimaryKey(originAction, outgoingOperatorType, 
                planType, fnfNumberGroup.getFNFType());
            FNFMoveAction fnfMoveActionData = FNFMoveAction.searchByKey(fnfMoveActionKey);
            if (null != fnfMoveActionData) {
                //the move action gives the FnF type to remove from and the FnF type to add to
                
                if(Utils.isNullOrEmpty(fnfMoveActionData.getOriginalfnftype())==false)   {
                    // For one group, the REMOVE item always takes the slot before the ADD item.
                    // Both are built from the same numbers and attributes.
                    optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber(fnfMoveActionData.getOriginalfnftype() , "REMOVE", fnfNumberList, attributeList, responseFailure, apItem);
                } else   {
                    groupSizeX2--;
                }
                if(Utils.isNullOrEmpty(fnfMoveActionData.getTargetfnftype())==false)   {                
                    optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber(fnfMoveActionData.getTargetfnftype(), "ADD", fnfNumberList, attributeList, responseFailure,apItem);
                } else   {
                    groupSizeX2--;
                }
            }
            else   {
                // A group with no matching move action is skipped without lowering groupSizeX2,
                // and the loop goes on to the next group.
                responseFailure.seterrorCode("Input values does not allow to execute changes through FnF lists.");
            }
        }
        // groupSizeX2 starts at two slots per group and drops by one for each move action that has
        // no original or no target FnF type. The helper then packs the filled items into an array
        // of that size. For example, 3 groups where one move action lacks a target type give 6
        // slots and a final array of 5.
        return optionalConfigItemArr(optionalConfigItemArr,groupSizeX2);
    }
    
    /**
     * When newArraySize differs from the input length, the non-null items are copied in order into
     * a new array of that size. The non-null count must not exceed newArraySize, or the copy
     * throws ArrayIndexOutOfBoundsException. When the sizes match, the input array is returned as
     * it is, null slots included.
     */
    protected OptionalConfigurationItem[] optionalConfigItemArr(OptionalConfigurationItem[] optionalConfigItemArr, int newArraySize ){
    
        int j=0;
        OptionalConfigurationItem[] optionalConfigItemArr1 = new OptionalConfigurationItem [newArraySize];
        
        if(newArraySize != optionalConfigItemArr.length) {
            for(int i=0; i<optionalConfigItemArr.length; i++){
                OptionalConfigurationItem optionalConfigItem = optionalConfigItemArr[i];
                if(null != optionalConfigItem){
                    optionalConfigItemArr1[j] = optionalConfigItem;
                    j++;
                }
            }
            return optionalConfigItemArr1;
        }
        return optionalConfigItemArr;
    }

    /**
    * Method builds OptionalConfigurationItem array using ChangeFNFNumberRequest
    * @param fnfRequest:object of ChangeFNFNumberRequest
    * @param responseFailure:object of ResponseFailure
    * @param apItem:Object of ApItem
    * @param onNetToOffnet:true to move the numbers from on-net to off-net, false for the reverse
    * @return optionalConfigItemArr
    * @throws DataManagerException
    * @throws MassRecoverableException
    * Iterates through each FNF GROUP of the payload and builds a remove
    * and an add OptionalConfigurationItem per group
    */
    protected OptionalConfigurationItem[] obtainConfItemsListForMoveFNFNumber(
                ChangeFNFNumberRequest fnfRequest,
                ResponseFailure responseFailure, ApItem apItem, boolean onNetToOffnet)
                throws DataManagerException, MassRecoverableException {    
        // Both slots of every group are always filled, so no packing is needed. The remove item
        // comes first, and the direction flag only decides which of the two fixed FnF types is
        // removed and which is added.
        OptionalConfigurationItem[] optionalConfigItemArr = new OptionalConfigurationItem[fnfRequest.getFNFNumberGroup().size()*2];
        int i=0;
        // An empty group list sets the error code but still returns the empty array.
        if (UtilsImpl.getInstance().isEmpty(fnfRequest.getFNFNumberGroup())){
            responseFailure.seterrorCode("FNF_NUMBER_DOES_NOT_EXIST");
        }        
        Iterator itrFNFGroup = fnfRequest.getFNFNumberGroup().iterator();
        while(itrFNFGroup.hasNext()){
            FNFNumberGroup fnfNumberGroup = (FNFNumberGroup)itrFNFGroup.next();
            TypedCollection fnfNumberList = fnfNumberGroup.getFNFNumber();
            TypedCollection attributeList = fnfNumberGroup.getAttributeDetails();
            
            if(onNetToOffnet){
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Onnet_Wireless", "REMOVE", fnfNumberList, attributeList, responseFailure, apItem);            
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Other_Wireless", "ADD", fnfNumberList, attributeList, responseFailure, apItem);
            }
            else{
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Other_Wireless", "REMOVE", fnfNumberList, attributeList, responseFailure, apItem);
                optionalConfigItemArr[i++] = obtainConfItemsForChangeFNFNumber("Onnet_Wireless", "ADD", fnfNumberList, attributeList, responseFailure,apItem);
            }
        }
        
        return optionalConfigItemArr;
    }
    
    public boolean isToBlockDueToDelinquency(String custID, String oatype){
        boolean mDelinquentInd = false;
        MlCustomerPHDImpl cust = null;	
             cust =(MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(custID);
             MlCustomer.callGetCustomerInfoInterface(cust);
             ActionTypeTP.ActionType ActionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oatype);
             // The action type is checked only for a customer whose delinquent indicator is not
             // NONE. Otherwise the result stays false.
             if(cust.getmDelinquentInd()!= DelinquentTypeTP.NONE){
                mDelinquentInd = OaNameGroupPHDImpl.getInst().isDelinquentStatusCheckOA(ActionType);
             }
             return mDelinquentInd;
    }
    
    public boolean isToWaitEndOfCycle(String src_plan_type,String target_plan_type){
        // Waiting is the default. The result is false only when both plan types are given and the
        // configured value holds "source:target".
        boolean flag = true;
        if(!Utils.isNullOrEmpty(src_plan_type) && !Utils.isNullOrEmpty(target_plan_type)){
            String config_values = ConfigItemServices.getConfigValueByName("shouldNotToWaitForEndOfCycle");
            // This is a substring test over the whole config value. For example, "X:Y" is found in
            // "A:B,X:Y".
            if(config_values.contains(src_plan_type+":"+target_plan_type))
                flag = false;            
        }
        return flag;
    }
    
    /**
     * This method sets the credit_score value on OA_Dyn_atr_value table during pre to post migation for IVR flow
     * 
     * @param   creditScore - credit score value captured through IVR request param
     * @param   orderActionID  OA ID
     */
    protected void postMigrationPre2PostHook(String creditScore,String orderActionID){
        try      {
            // The previous session is kept so it can be put back after the transaction ends.
            IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
            IlSession.startTransaction();
            // The last character of the ID is dropped to get the order action key, e.g. "1234567"
            // becomes "123456". An empty or null ID throws here, and the catch below handles it.
            String orderAction = orderActionID.substring(0, orderActionID.length()-1);
            OmOrderActionImpl orderActionObj = (OmOrderActionImpl)OmOrderActionImpl.find(orderAction);    
            
            // An empty credit score is only logged. The transaction is still ended with commit.
            if(!UtilsImpl.getInstance().isEmpty(creditScore)){
                 orderActionObj.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CREDIT_SCORE,creditScore);
            }
            else{
                log.error("IVRServices::postMigrationPre2PostHook - CREDIT_SCORE is null / empty in IVR request and hence CREDIT_SCORE dynAtrVal will not be set on OA level for OA: " + orderActionObj.getOrderUnitIdVal());
            }
            IlSession.endTransaction(true);
            ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
        }
        catch (Exception ex){
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            log.error("Error in IVRServices --> while saving CREDIT_SCORE In tbdynorder_atr_val"+ ex);
        }    
    }
}
