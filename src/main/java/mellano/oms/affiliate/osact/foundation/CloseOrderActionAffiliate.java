/*
 * Customises closing of an order action: which CRM cases get created and what cleanup runs
 * afterwards. Review-document cases are created only if none exists on the order yet and the
 * allowed-action-types map permits the plan type and action type. Retention cases are considered
 * only for port-out actions, and they are skipped when the matching port-in action is an internal
 * cross-portability flow. Pick-up cases are delegated to HandleCaseActivityHelper. Other hooks
 * clear the Requested_Quantity attribute, keep FnF numbers, skip suspend-day updates, and flag
 * whether the order contains only PI/PR actions.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.OMSConditionTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.CloseOrderActionImpl;
import mellano.oms.cust.osact.general.HandleCaseActivityHelper;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CloseOrderActionAffiliate extends CloseOrderActionImpl {

  private static Log log = LogManagerFactory.get().find(CloseOrderActionAffiliate.class);

  /**
   * Ignores the order: it always selects REVIEW_DOCUMENT as the case enum, a side effect that
   * createNewCase relies on through its call here.
   */
  @Override
  protected OMSConditionTP.OMSCondition checkOMSCondition(OmOrder order) {
    setCaseEnum(CRMCaseTypeEnum.REVIEW_DOCUMENT);
    return OMSConditionTP.ReviewDocument;
  }

  @Override
  protected ErrorCode createNewCase(final OmOrder order, final Long accountId) {
      // The existing-case check comes first, so the map lookup runs only when the order has no
      // ReviewDocument case yet.
      boolean isToCreateCase = !isCaseAlreadyCreatedInOrder((OmOrderImpl) order, checkOMSCondition(order));
      if (isToCreateCase) {
          OmOrderAction omOrderAction = getOrderAction();
          ApTechImpl mainItem = (ApTechImpl)omOrderAction.getAPITEM_RELVal();
          // A missing main item gives a null plan type, which is passed on unchanged to
          // isCaseCreationRequired.
          String offerType = null!=mainItem?mainItem.getOfferAttributeValue("Plan Type"):null;
          ActionTypeTP.ActionType oaType = omOrderAction.getOrderTypeNameVal(); 
          HashMap<String, String> mapForAllowedActionTypes = UtilsImpl.getInstance().getMapForAllowedActionTypesForCaseCreation();
          isToCreateCase = ActivityServicesAffiliate.getInst().isCaseCreationRequired(mapForAllowedActionTypes, offerType, oaType.toString());
      }
    // Returns success when no case is needed, so the close flow continues without a case.
    return isToCreateCase? super.createNewCase(order, accountId):ErrorCode.successCN;
  }
  
  protected boolean isToCallCRMForCreateCase(OmDYNAtrNameTP.OmDYNAtrName atrName,OmOrderImpl order ){
    DynOrderingAtr dynOrderingAtr = order.getDynAtrByName(atrName);
    // True when the attribute is absent or its value is empty, meaning no CRM case id has been
    // stored under that name yet.
    return null == dynOrderingAtr ? true :StringUtil.isEmptyOrNull(dynOrderingAtr.getDynAtrValAsString());
  }
  
  @Override
  public boolean isToCreatePickUpCase(OmOrderImpl omOrder)
  {
    DynOrderingAtr dynOrderingAtr = omOrder.getDynAtrByName(OmDYNAtrNameImplTP.IS_TO_CREATE_PICKUPCASE);
    // A missing IS_TO_CREATE_PICKUPCASE attribute counts as false.
    boolean dynAtrValueBoolean = UtilsImpl.getInstance().isNullObject(dynOrderingAtr)?false:dynOrderingAtr.getDynAtrValAsBoolean();

    // Example: flag true and STB_COLLECTION_CASE_ID empty gives true, while flag true with a case
    // id already stored gives false, so each order gets at most one pick-up case.
    return dynAtrValueBoolean && isToCallCRMForCreateCase(OmDYNAtrNameImplTP.STB_COLLECTION_CASE_ID,omOrder);
  }
  
  @Override
  public boolean isToCreateRetentionCase(OmOrderActionImpl orderAction)
  {
    log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - start for orderAction: " + orderAction.getOrderUnitIdVal());
    StringBuilder s = new StringBuilder();
    log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - reasonId: " + orderAction.getReasonIdVal());
    // Only the reason id NPDEAC, in any letter case, counts as port-out; every other reason
    // reaches the final return false.
    boolean isPortOut = "NPDEAC".equalsIgnoreCase(orderAction.getReasonIdVal());
    log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - isPortOut: " + isPortOut);
    if (isPortOut)
    {
      String msisdn = orderAction.getServiceId();
      log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - msisdn: " + msisdn);
      try
      {
        // Looks up the port-in ap id by MSISDN; the returned map is keyed by the MSISDN passed in.
        Map resultMap = JdbcBridgePHD.findApIDAccordingToServiceIDCrossPortIn(Collections.singletonList(msisdn));
        log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - Map for assigned portin order "+ resultMap.values().toString());
        String apId = (String)resultMap.get(msisdn);
        log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - apId "+ apId);
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        if (!StringUtil.isEmptyOrNull(apId))
        {
        // Loads the item at the maximum time; oStatus is not checked, and only a null result skips
        // the cross-portability test.
        ApItem product = ApController.getItemByDate(apId, DateTime.getMaxTime(), oStatus);
           if (product != null)
           {
             log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - product  "+product.getOrderAction().getorderUnitId());
             OmOrderActionImpl omassignedOrder = (OmOrderActionImpl)product.getOrderAction();
             log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - OrdeAction ID  "+omassignedOrder.getOrderUnitIdVal());
             DynOrderingAtr dynOrderingAtr = omassignedOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.INTERNAL_CROSS_PORTABILITY_FLOW);
            // When the port-in action is flagged "Y" for internal cross-portability, no retention
            // case is created.
            if ((null != dynOrderingAtr) && ("Y".equalsIgnoreCase(dynOrderingAtr.getDynAtrValAsString())))
            {
              // The builder only records the exact-case "Y" comparison for the log line below.
              s.setLength(0);
              s.append(dynOrderingAtr.getDynAtrVal().equals("Y"));
              log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - dynamic value for the cross portability function is " + s.toString());
              log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - returning value for the function as dynamic attribute for internal cross product is true: false");
              return false;
            }
           }
        }
        log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - dynamic attribute is not true ");
        // Also reached when the ap id is empty or no product is found; a retention case is then
        // created only if none already exists on the order.
        return !isCaseAlreadyCreatedInOrder((OmOrderImpl)orderAction.getorder(), OMSConditionTP.RetentionCase);
      } catch (SQLException e){
        log.error("CloseOrderActionAffiliate::isToCreateRetentionCase - msisdn: " + msisdn);
        // Message 3009 is pushed onto the session stack so the SQL failure is reported, and false
        // means no retention case is created.
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);
        return false;
      }
    }
    log.info("CloseOrderActionAffiliate::isToCreateRetentionCase - returning value for the function is as it is not a portOut flow: false");
    return false;
  }
  
  /**
   * Scans the order's CRM cases and returns true on the first whose case type equals caseType's
   * code. Returns false when the list is empty or caseType is null.
   */
  public boolean isCaseAlreadyCreatedInOrder(OmOrderImpl omOrder, OMSConditionTP.OMSCondition caseType){
    boolean isCaseAlreadyCreatedInOrder = false;
    List<OmsCrmCase> caseList= OmsCrmCase.getAllCrmCasesForOrder(omOrder.getOrderUnitIdVal());
    if(!caseList.isEmpty() && null != caseType){
      for(Iterator it= caseList.iterator();it.hasNext();){
        OmsCrmCase omsCrmCase = (OmsCrmCase)it.next();
        if(caseType.getCode().equals(omsCrmCase.getmCaseType())){
          isCaseAlreadyCreatedInOrder = true;
          break;
        }
      }
    }
    
    return isCaseAlreadyCreatedInOrder;
  }
  
  @Override
  public ErrorCode createPickUpCase(OmOrderImpl omOrder){

     ErrorCode errorCode = ErrorCode.successCN;
     BooleanHolder isToCallHandleCase = new BooleanHolder();
        
     // The outcome is entirely the helper's error code; this class adds no pick-up logic of its
     // own.
     errorCode = HandleCaseActivityHelper.getInstance().callHandleCase(omOrder, isToCallHandleCase);
     return errorCode;
   }
  
  @Override
  public ErrorCode createRetentionCase(OmOrderImpl omOrder)
  {
    log.info("CloseOrderActionAffiliate::CreateRetentionCase - start for orderUnit: " + omOrder.getOrderUnitIdVal());
    CrmCaseImpl crmCaseImpl = CrmCaseImpl.createAndInitCrmCase(CRMCaseTypeEnum.RETENTION_CASE);
    // A contact is filled in only if the new case has none: the order's contact id comes first,
    // then the customer's contact. If the customer is not found, the case is still sent without a
    // contact.
    if (null == crmCaseImpl.getContactId())
    {
      String contactID = omOrder.getcontactId();
      if (null == contactID)
      {
        MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(omOrder.getCustomerIdVal());
        if (null != customer)
        {
          log.info("CloseOrderActionAffiliate::CreateRetentionCase - Fetched MlCustomerPHDImpl object for Customer with ID: " + customer.getCustomerIdVal());
          crmCaseImpl.setContactId(customer.getcontactVal().getContactIdVal());
          crmCaseImpl.setContactIDVal(customer.getcontactVal().getContactIdVal());
        }
      }
      else
      {
        crmCaseImpl.setContactId(contactID);
        crmCaseImpl.setContactIDVal(contactID);
      }
    }
    log.info("CloseOrderActionAffiliate::CreateRetentionCase - value for crmCaseImpl contactId: " + crmCaseImpl.getContactId());
    crmCaseImpl.setOrderId(omOrder.getorderUnitId());
    log.info("CloseOrderActionAffiliate::CreateRetentionCase - setting order id in crmCaseImpl ");
    crmCaseImpl.setCustomerId(omOrder.getCustomerIdVal());
    log.info("CloseOrderActionAffiliate::CreateRetentionCase - setting CusromerIdVal in crmCaseImpl ");
    ErrorCode errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().createCase(crmCaseImpl, omOrder);
    log.info("CloseOrderActionAffiliate::CreateRetentionCase - value for error code: " + errorCode.toString());
    // Compares by identity with successCN. On success, the new case id is stored under
    // RetentionCase, which later makes isCaseAlreadyCreatedInOrder report it.
    if (errorCode == ErrorCode.successCN)
    {
      setCaseID(OMSConditionTP.RetentionCase, crmCaseImpl.getCaseIDVal());
      log.info("CloseOrderActionAffiliate::CreateRetentionCase CaseId value in Order " + crmCaseImpl.getCaseIDVal());
      if (log.canLogDebug()) {
        log.debug("RETENTION CASE  ID = " + crmCaseImpl.getCaseIDVal());
      }
      log.info("CloseOrderActionAffiliate::CreateRetentionCase Returning success from method ");
      return ErrorCode.successCN;
    }
    log.error("CloseOrderActionAffiliate::CreateRetentionCase ==> Failed for Order" + omOrder.getorderUnitId());
    // Any result other than successCN is reduced to errorCN.
    return ErrorCode.errorCN;
  }
 
  @Override
  protected boolean shouldUpdateRemainingSuspendDays() {
      // Turns off the inherited update of remaining suspend days for this close action.
      return false;
  }
  
  @Override
  protected void performAdditionalTasks(){
      // The only extra close task is clearing the requested quantity.
      resetQuantityAttribute();
  }
  
  protected void resetQuantityAttribute(){
      OmOrderActionImpl orderAction = (OmOrderActionImpl) this.getorderActionRef();
      ApItem apItem = orderAction.getAPITEM_RELVal();
      final String attributeName = "Requested_Quantity";
      // Assumes the action has an ap item. The attribute is cleared only if it currently holds a
      // value, so an unset attribute is left alone.
      final String attributeValue = apItem.getMainItem().getAttribute(attributeName);
      if (attributeValue != null) {
          log.info("Resetting the attribute.");
          if (log.canLogDebug()) {
              log.debug(attributeName + "set as " + attributeValue);
          }
          apItem.getMainItem().setAtrValue(attributeName, null);
      }
   }
  
  @Override
  protected boolean shouldFnFNumbersBePersisted () {
      // Keeps FnF numbers persisted when the action closes.
      return true;
  }
  
  @Override
  public void isActivationOrUpgradation(OmOrderImpl order) {
      List<OmOrderActionImpl> orderActions = order.getOMORDER_ACTION_CHILDs();
      // Example: actions PI and PR give true. Actions PI then CH write false at CH and return at
      // once. An order with no actions also gets true.
      for (OmOrderActionImpl omAction: orderActions) {
         if(!(omAction.getOrderTypeNameVal().toString().equalsIgnoreCase("PI") || omAction.getOrderTypeNameVal().toString().equalsIgnoreCase("PR"))) {
             order.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_ACTIVATION_OR_UPGRADE, false);
             return;
        } 
    }
      order.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_ACTIVATION_OR_UPGRADE, true);
  }

}
