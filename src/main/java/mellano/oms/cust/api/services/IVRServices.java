package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.mass.MassServicesAffiliate;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.ConsultFNFNumbersRequest;
import mellano.oms.omsinterface.ConsultFNFNumbersResponse;
import mellano.oms.omsinterface.FNFNumberGroup;
import mellano.oms.omsinterface.PlanDetails;
import mellano.oms.omsinterface.PlanForTariffRequest;
import mellano.oms.omsinterface.PlanForTariffResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.ProductOfferDefinition;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.ReplaceOfferOrderActionsSummary;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class IVRServices implements BusinessObject, NonTransactional {

    private static final String DOUBLE_UNDERSCORE = "__";
    private static final String WRONG_CHANGE_ACTION = "INVALID_CHANGE_ACTION_CODE";
    private static final String SUBSCRIBER_NOT_VALID = "SUBSCRIBER_NOT_VALID";
    private static final String NO_SUCH_COMPONENT = "FNF_COMPONENT_DOES_NOT_EXIST";
    private static final String DUPLICATE_NO = "FNF_NUMBER_ALREADY_EXISTS";
    private static final String NO_DOES_NOT_EXIST = "FNF_NUMBER_DOES_NOT_EXIST";
    private static final String GENERIC_ERROR = "CANNOT_PROCESS_REQUEST";
    private static final String PENDING_ORDER = "PENDING_ORDER_EXISTS_ON_PRODUCT";
    private static final String INVALID_SERVICE_CAPTION = "INVALID SERVICECAPTION";
    private static final String PENDING_ORDER_ACTION = "THERE_ARE_PENDING_ORDERS_ASSOCIATED_WITH_THIS_ASSIGNED_ITEM";
    private static final String INVALID_OLD_PLAN_CAPTION = "OLD_PLAN_CAPTION_IS_NOT_VALID";
    private static final String SAME_PLAN_CAPTION = "OLD_AND_NEW_PRICE_PLAN_ARE_THE_SAME";
    private static final String INVALID_NEW_PLAN_CAPTION = "NEW_PLAN_CAPTION_IS_NOT_VALID";
    private static final String NO_SUCH_PRICE_PLAN = "THIS_PRICE_PLAN_IS_NOT_ATTACHED";
    private static final String OLD_PLAN_NOT_ENABLED = "OLD_PLAN_IS_NOT_ENABLED_FOR_THE_APITEM";
    private static final String CANT_ADD_COMP = "COMPONENT_CANNOT_BE_ADDED_TO_THE_OFFER";
    private static final String CANT_REMOVE_COMP = "COMPONENT_CANNOT_BE_REMOVED_FROM_THE_OFFER";
    private static final String PREPAID_SUBSCRIBER_NOT_VALID = "PREPAID_SUBSCRIBER_NOT_VALID";
    private static final String PROVIDED_MSISDN_IS_NOT_PREPAID_SUBSCRIBER = "PROVIDED_MSISDN_IS_NOT_PREPAID_SUBSCRIBER";
    private static final String SERVICE_ATTRIBUTE_IS_EMPTY = "SERVICE_ATTRIBUTE_IS_EMPTY";
    private static final String SERVICE_ATTRIBUTE_LIST_IS_EMPTY = "SERVICE_ATTRIBUTE_LIST_IS_EMPTY";
    private static final String MANDATORY_ATTRIBUTE_IS_MISSING = "MANDATORY_ATTRIBUTE_IS_MISSING";
    private static final String INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE = "INVALID_VALUE_FOR_DAY_OF_MONTH_ATTRIBUTE";
    private static final String INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE = "INVALID_VALUE_FOR_RECHARGE_AMOUNT_ATTRIBUTE";
    private static final String RECHARGE_COMPONENT_ALREADY_ADDED_FOR_TARGET_PREPAID_NUMBER = "RECHARGE_COMPONENT_ALREADY_ADDED_FOR_TARGET_PREPAID_NUMBER";
    private static final String SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_ADDED_TWICE = "SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_ADDED_TWICE";
    private static final String SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_REMOVED_TWICE = "SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_REMOVED_TWICE";
    private static final String NO_SUCH_ATTRIBUTE = "FNF_ATTRIBUTE_DOES_NOT_EXIST";
    private static final String NULL_ATTRIBUTE = "FNF_ATTRIBUTE_VALUE_IS_NULL";
    private static final String COMPONENT_ALREADY_EXIST = "COMPONENT_ALREADY_EXIST";
    private static final String PARENT_NOT_FOUND = "PARENT_COMPONENT_NOT_FOUND";
    private static final String COMPONENT_NOT_DEFINED_FOR_OFFER = "COMPONENT_NOT_DEFINED_FOR_OFFER";
    private static final String NO_DESCRIPTION_AVAILABLE_FOR_OFFER = "PLAN_DESCRIPTION_NOT_AVAILABLE_FOR_OFFER";
    private static final String PRODUCT_NOT_ASSIGNED = "PRODUCT_NOT_ASSIGNED";
    private static final String TARGET_CUSTOMER_NOT_HAVING_FA = "TARGET CUSTOMER NOT HAVING FA";
    private static final String ADD = "AD";
    private static final String REMOVE = "RM";
    private static final String UPDATE = "UP";
    private static final String CANNOT_ADD_MORE_NUMBERS = "FNF_LIST_EXHAUSTED.CANNOT_ADD_MORE_NUMBERS";
    private static final String CHANGE_ORDER_ACTION = "CH";
    private static final String FNF_ADD = "ADD";
    private static final String FNF_REMOVE = "REMOVE";
    private static final String TOUPDATE = "2";
    private static final String ACTIVATE = "1";
    private static final String DEACTIVATE = "0";
    private static final String Roaming_MVPN = "Roaming_MVPN";
    private static final String INVALID_TICKET = "INVALID_TICKET";
    private static final String reasonTextForMigViaIVR = "Cease as Part of IVR migration pre2post. ";
    private static final String migrationReasonText = "migrationReasonText";
    private static final String SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN_CN = "SOURCE_CUSTOMER_IS_NOT_AN_OWNER_OF_MSISDN";
    private static final String SOURCE_CUST_AND_TARGET_CUST_CANNOT_BE_THE_SAME_PERSON_CN = "SOURCE_AND_TARGET_CUST_CANNOT_BE_THE_SAME_PERSON";
    private static final String TARGET_CUSTOMER_ID_DOESNT_EXIST_CN = "TARGET_CUSTOMER_ID_DOESNT_EXIST";
    private static final String PREPAID_PREFIX = "Prepaid";
    private static Log log = LogManagerFactory.get().find(IVRServices.class);
    private static final String SETTING_DEFAULT_REASON_TEXT_CN = "Reason text is mandatory for the reason id. Setting default reason text.";
    private static final String COMB_DOES_NOT_EXIST_X_FNF_AUTO_MOV_CN = "Input values does not allow to execute changes through FnF lists.";
    public static final String atch$IVRServices$NoTransaction = "yes";
    public static final String atch$IVRServices$PrimaryKey = "ObjName";
    private static IVRServices instance = null;
    protected OrderID mCreatedOrderID = null;
    protected ReplaceOfferOrderActionsSummary[] roSummary = null;
    protected ProductOfferDefinition mTargetPcOffer = null;
    private String serviceID = null;

    public abstract String getObjName();

    public abstract void setObjName(String objName) throws ReadOnlyAttributeException;

    public static IlEntity find(String pk) {
        return (IlEntity) 
            DataManagerFactory.get().findByPrimaryKey(IVRServices.class, pk);
    }

    public static IlEntity create(String pk)
        throws DataManagerException {
        return (IlEntity) 
                DataManagerFactory.get().create(IVRServices.class, pk);
    }

    public static synchronized IVRServices getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        instance = (IVRServices) Factory.CreateAnon(IVRServices.class);
    }

    public PlanForTariffResponse planForTariff(
        PlanForTariffRequest parameter, Context context)
        throws ProcessingException {
        String caption = null;
        if (parameter == null ||
            parameter.getsubscriberIdentifier() == null) {
          ProcessingException err =
              new ProcessingException("Invalid input");
          throw err;
        }
        if (!isTicketValid(context)) {
          ProcessingException err =
              new ProcessingException("Invalid ticket");
          throw err;
        }
        try {
          List<ApItem> apItemList =
              ApControllerImpl.getItemsByServiceId(
                  parameter.getsubscriberIdentifier());
          if (apItemList.isEmpty()) {
              if (log.canLogInfo()) {
                log.info("APItem doesn't exist");
              }
              ProcessingException err =
                  new ProcessingException(
                      "Unexpected error while processing request for " +
                      "planForTariff");
              throw err;
          }
          ApItem mainApItem = apItemList.get(0).getMainItem();
          ApContext apContext = ApContext.getDefaultContext();
          mainApItem.setContext(apContext);
          caption = IVRUtils.getBasePlanMandatoryBOName(mainApItem);
          PlanDetails details = new PlanDetails();
          PlanForTariffResponse response = new PlanForTariffResponse();
          details.setplanName(caption);
          response.setPlanDetails(details);
          return response;
        }
        catch (Exception e) {
          IlMessage msg = new IlMessage(3009, e, true);
          IlSession.getSession().getMessageStack().push(msg);
          if (log.canLogError()) {
              log.error(
                  "Error while proccessing plan for tariff for the IVR " +
                  e.getMessage());
          }
          throw new ProcessingException(e.getMessage());
        }
    }

    public ConsultFNFNumbersResponse consultFNFNumbers(
        ConsultFNFNumbersRequest parameter, Context context)
        throws ProcessingException {
        ConsultFNFNumbersResponse response =
            new ConsultFNFNumbersResponse();
        ResponseFailure responseFailure = new ResponseFailure();
        try {
            String subscriberIdentifier =
                parameter.getsubscriberIdentifier();
            List<ApItem> apItemList =
                ApControllerImpl.getItemsByServiceId(
                    subscriberIdentifier);
            if (apItemList.isEmpty()) {
                if (log.canLogInfo()) {
                    log.info("APItem doesn't exist");
                }
                IVRUtils.createResponseFailure(ErrorCodesAndDescriptions
                        .INVALID_SUBSCRIBER_ID,
                                               new String[] {
                                               subscriberIdentifier },
                                               responseFailure);
                response.setResponseFailure(responseFailure);
            } else {
                ApTechImpl mainApItem =
                    (ApTechImpl) apItemList.get(0).getMainItem();
                ApContext apContext = ApContext.getDefaultContext();
                mainApItem.setContext(apContext);
                ApTechImpl fnfComponent =
                    mainApItem.getComponentByServiceType(
                        DynServiceTypeTPImpl.FNF.getCode());
                if (fnfComponent == null) {
                    if (log.canLogInfo()) {
                        log.info("Customer doesn't have FNF component");
                    }
                    IVRUtils.createResponseFailure(ErrorCodesAndDescriptions
                            .NO_FNF_COMPONENTS,
                                                   new String[] {
                                                   subscriberIdentifier },
                                                   responseFailure);
                    response.setResponseFailure(responseFailure);
                } else {
                    HashMap<String, ApItem> fnfCompsMap =
                        (HashMap) mapComponentByCaption(fnfComponent);
                    Iterator iter =
                        parameter.getFNFNumberGroup().iterator();
                    while (iter.hasNext()) {
                        FNFNumberGroup currentGroup =
                            (FNFNumberGroup) iter.next();
                        String fnfType = currentGroup.getFNFType();
                        currentGroup.setFNFNumber(null);
                        if (fnfType != null) {
                            ApItem currentComp =
                                fnfCompsMap.get(fnfType);
                            if (currentComp != null) {
                                currentGroup.setFNFNumber(((ApTechImpl) currentComp)
                                        .getFNFNumbers());
                            }
                        }
                        response.addFNFNumberGroup(currentGroup);
                    }
                }
            }
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            if (log.canLogError()) {
                log.error("Error while proccessing Consult F&F numbers request for the IVR " +
                          e.getMessage());
            }
            IVRUtils.createResponseFailure(ErrorCodesAndDescriptions
                    .PROCESSING_ERROR,
                                           new String[] {
                                           e.getMessage() },
                                           responseFailure);
            response.setResponseFailure(responseFailure);
        }
        return response;
    }

    public ChangeSubscriberStatusResponse changeSubscriberStatus(ChangeSubscriberStatusRequest parameter, Context context, HashMap ceasePortOutMap) {
      ChangeSubscriberStatusResponse response =
          new ChangeSubscriberStatusResponse();
      String subscriberId = parameter.getsubscriberIdentifier();
      String changeStatusAction = parameter.getchangeStatusAction();
      ResponseFailure responseFailure = new ResponseFailure();
      String ceaseServiceCode = parameter.getceaseServiceCode();
      MassServicesAffiliate massServices =
          (MassServicesAffiliate)MassServicesAffiliate.create();
      boolean implementedProductValue = true;
    boolean isPortOut="NPDEAC".equals(parameter.getreasonCode());

      ApItem product =
          getAssignedProduct(subscriberId, responseFailure,
                             massServices);
      if (product == null) {
          log.error("Error while fetching AssignedProduct while processing changeSubscriberStatus request" +
                    " for the IVR:: " +
                    subscriberId);
          response.setResponseFailure(responseFailure);
          return response;
      }
    try {
      if (null != product &&
          null != product.getOrderAction() &&
          null != product.getOrderAction().getorder() &&
          !StringUtil.isEmptyOrNull(product.getOrderAction().getorder().getOrderUnitIdVal())) {
        ActivityServicesAffiliate.getInst().callBlockingOfOAs(((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal(),changeStatusAction,parameter.getreasonCode() );
      }
    }catch (InvalidUsageException e) {
      responseFailure.seterrorCode("Pending Order exists on this customer and installation address.");
      responseFailure.seterrorDescription(e.getMessage());
      response.setResponseFailure(responseFailure);
    }
      if (!product.isLastVersion() && !isPortOut ) {
          response.setResponseFailure(responseFailure);
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT,
                                         new String[] { subscriberId },
                                         responseFailure);

      } else if (isPortOut && hasPendingOrders(product)) { // Port-Out pending orders needs to be handled
        String reqId = null;
        String outgoingOperatorType = null;
        if(!Utils.isNullOrEmpty(parameter.getoutgoingOperatorType())) {
          outgoingOperatorType = parameter.getoutgoingOperatorType();
        }		
        ApItem previousVersion=(ApItem)product.getLastVersion();
        String reason=(null!=previousVersion && null!=previousVersion.getReasonVal())?previousVersion.getReasonVal().toString():null;
         if( "NPDEAC".equals(reason)){
           IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PORTOUT_PENDING_ORDER_ERROR,
                                          new String[] { subscriberId },
                                          responseFailure);
         }else{
            reqId =  handlePendingOrdersForPortOut(subscriberId,outgoingOperatorType, product);
            IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.HANDLE_PENDING_ORDER_ERROR,
                                         new String[] { reqId},
                                         responseFailure);
          }                               
      } else {
          IVRUtils.checkIfServiceActionIsAllowedOnApItem(product,
                                                   changeStatusAction,
                                                   responseFailure);
      }
    // Port-out requires a valid outgoing operator type, stored on the product
    if (isPortOut && responseFailure.geterrorCode() == null ){
       if (product != null && !Utils.isNullOrEmpty(parameter.getoutgoingOperatorType()) && DdsDynamicDomain.isValidForDomain("AbsExternalProviderCatList",parameter.getoutgoingOperatorType().toString())){
        product.addItemAttribute("POUT_PROVIDER_CAT",parameter.getoutgoingOperatorType().toString());
       }else{
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.ATTR_MISSING_NULL_OR_NOT_VALID,
                           new String[] { "outgoingOperatorType".toString(), null!=parameter.getoutgoingOperatorType() ? parameter.getoutgoingOperatorType().toString():"null"},
                                           responseFailure);
       }
    }
      if (responseFailure.geterrorCode() == null) {
          //Create the Order and add the item.
          ChangeStatusDetails details = new ChangeStatusDetails();
          details.setSalesChannelX1(context.getsalesChannel());
          if("CEMIG".equals(parameter.getreasonCode())){
            details.setReasonTextX9(IVRServices.reasonTextForMigViaIVR+ceasePortOutMap.get("provideOrderActionId"));
            ceasePortOutMap.put(IVRServices.migrationReasonText,details.getReasonTextX9());
          }
          //Encode the salesChannel in the IlSession too.
          IlSession.getSession().setSalesChannel(context
                                                 .getsalesChannel());
	  if (isPortOut){
	    details.setReasonX1("NPDEAC");
            if(null == ceaseServiceCode  || ceaseServiceCode.trim().length() == 0 || Integer.parseInt(ceaseServiceCode) > 3 || ((ApTechImpl)product.getMainItem()).isWireless()){
              ceaseServiceCode = DEACTIVATE;
            }
            details.setCeaseServiceCodeX9(ceaseServiceCode);
            if(null == ceasePortOutMap){
              ceasePortOutMap = new HashMap<String,String>();
            }
            ceasePortOutMap.put("CeaseServiceCodeKey",ceaseServiceCode);
	   }else {
	     String reasonCode=parameter.getreasonCode();
             if(UtilsImpl.getInstance().isEmpty(reasonCode)){ // no reason given: use the default reason of the action
               details.setReasonX1(((ActivityServicesImpl)
                   ActivityServicesImpl.getInstance()).getDefaultOrderActionReason(changeStatusAction));
             }else{
               details.setReasonX1(reasonCode);
                 if (OmOrderActionReasonImpl.isReasonTextRequiredForReasonCode(reasonCode,changeStatusAction)){
                   log.info("Reason text is mandatory for the reason id. Setting default reason text.");
                   if(!"CEMIG".equals(reasonCode)){
                   details.setReasonTextX9(ConfigItemServices.getConfigValueByName("DefaultReasonTextForSFandRF"));
                   }
             }
             }
	   }

         details.setChangeStatusCodeX1(changeStatusAction);
         details.setServiceRequiredDateX1(DateTime.getDate());
         details.setResumeDateX9(parameter.getResumeDateAsDate());

         if("No".equalsIgnoreCase(parameter.getisReduceRC())){
           details.setReduceRCX9(false);
         }else{
           details.setReduceRCX9(true);
         }
         massServices.setOaType(changeStatusAction);
         massServices.setMassDetails(details);
         
         submitRequestForIVR(response, product, responseFailure, details, massServices,implementedProductValue,ceasePortOutMap);
       } else {
         response.setResponseFailure(responseFailure);
       }
      return response;
    }

    // Pending order actions that are not cancellations count as pending orders
    protected boolean hasPendingOrders(ApItem product) {
        int count = 0;
        ListSet pendingOAs = ApManager.getPendingOAs(product.getAPIdVal());
        for (int index = 0; index < pendingOAs.size(); index++) {
            OmOrderActionImpl pendingOrderAction = (OmOrderActionImpl) pendingOAs.get(index);
            if (pendingOrderAction.getparentRelation() != OrderActionParentRelationTP.CA) {
                count++;
            }
        }
        return count > 0;
    }

}
