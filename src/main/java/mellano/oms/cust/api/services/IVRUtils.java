/*
 * Validates IVR service requests and inspects the product items they target. Results are reported
 * by filling a caller-supplied ResponseFailure or by returning a new one. Request checks (number
 * formats, mandatory fields, FNF lists, status actions) sit beside product queries that walk
 * ApItem components, price plans, attributes and catalog relations. Most boolean checks return
 * false on failure, but checkAndValidateRuralNumber and validateFnfNumbersAsPerMask return true
 * when they find invalid numbers. Many failures go through createResponseFailure, which fills the
 * %s% placeholders of an ErrorCodesAndDescriptions entry, while others set a bare code from the
 * constants below. All members are static, and the only state they change beyond their arguments
 * is the session sales channel that prepareOrderingContext may set.
 */
package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.api.ProcessingException;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.APSubStatusTPImpl;
import mellano.oms.cust.infra.domains.AbsBusinessTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.omsinterface.AddFNFserviceRequest;
import mellano.oms.omsinterface.AttributeDetails;
import mellano.oms.omsinterface.ChangeServiceStatusRequest;
import mellano.oms.omsinterface.FNFNumber;
import mellano.oms.omsinterface.FNFNumberGroup;
import mellano.oms.omsinterface.GetAvailablePlansRequest;
import mellano.oms.omsinterface.ReplaceOfferRequest;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.ServiceAction;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.Dates;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.Relation;
import mellano.oms.pc.RelationsParameters;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.pc.PcServicesPHD;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersInput;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class IVRUtils {


  // Error Codes

  private static final String NUMBER_FORMAT_INVALID = "INPUT_NUMBER_FORMAT_NOT_VALID";
  private static final String INVALID_ACTION = "INVALID_CHANGE_STATUS_ACTION";
  private static final String PRODUCT_SUSPENDED = "PRODUCT_IS_ALREADY_SUSPENDED";
  private static final String NO_NUMBER_TO_REMOVE = "FNF_NUMBER_TO_REMOVE_NOT_SPECIFIED";
  private static final String NO_NUMBER_TO_ADD = "FNF_NUMBER_TO_ADD_NOT_SPECIFIED";
  private static final String NUMBERS_NOT_SPECIFIED = "FNF_NUMBERS_NOT_SPECIFIED_IN_REQUEST";
  /**
   * Prefix of a dynamic bill property name; checkMaxSlotsAvailableForFNFAdd appends the service
   * caption, so caption "X" looks up "F&F Max Number of Friends-X".
   */
  private static final String DYN_PROP_FNF = "F&F Max Number of Friends-";
  private static final String PROPERTY_NOT_FOUND = "F&F Property does not exist on product";
  /**
   * Captions of the two sub components that checkMaxSlotsAvailableForFNFAdd searches for the FNF
   * service; ADDITIONAL_GROUP is read after IN_PLAN_GROUP, so its value replaces the other when
   * both hold the caption.
   */
  private static final String ADDITIONAL = "ADDITIONAL_GROUP";
  private static final String IN_PLAN = "IN_PLAN_GROUP";
  private static final String MULTIPLE_REQUEST_ERROR = "CANNOT_ADD_AND_REMOVE_THE_SAME_COMPONENT";
  /**
   * Set as a bare error code, with no description, by checkIfParentsAreSame.
   */
  private static final String DIFFERENT_PARENTS = "PLANS_HAVE_DIFFERENT_PARENTS";
  /**
   * checkIfTargetOperatorRNPopulated appends a space and the rejected value to this text and uses
   * the result as the error code.
   */
  private static final String PO_OPERATOR_NOT_SPECIFIED = "PORT OUT OPERATOR IS NOT POPULATED";
  private static final String PRODUCT_IS_NOT_SUSPENDED_BY = "PRODUCT_IS_NOT_SUSPENDED_BY ";

  /**
   * These public texts go into errorDescription through setErrorResponseForIVRAPI, where every
   * call pairs them with the code ERROR; MISSING_MANDATORY_PARAM and PRODUCTIS_IS_CEASED are also
   * set as bare error codes elsewhere in this class.
   */
  public static final String MISSING_MANDATORY_PARAM = "MANDATORY PARAMETER IS MISSING";
  public static final String CBP_NOT_EXISTS = "INPUT CUSTOMER ID DOESN'T EXISTS IN OMS DB";
  public static final String MSISDN_NOT_EXISTS = "INPUT MSISDN DOESN'T EXISTS IN OMS DB";
  public static final String MSISDN_NOT_ACTIVE = "INPUT MSISDN IS NOT ACTIVE IN OMS DB";
  public static final String PENDING_ORDER_ON_PRODUCT = "PRODUCT HAS A PENDING ORDER IN OMS DB";
  public static final String PRODUCTIS_IS_CEASED = "PRODUCT IS CEASED IN OMS DB";
  public static final String INVALID_CBP_ID = "THIS PRODUCT IS NOT ACTIVE FOR THE INPUT CUSTOMER ID";
  public static final String ERROR = "ERROR";
  public static final String GET_CYCLE_INFO_ERROR = "ERROR IN GETTING BILLING CYCLE END DATE";
  public static final String REPLACE_OFFER_NOT_ALLOWED = "LIMIT FOR REPLACE OFFER PER DAY/CYCLE IS ALREADY EXCEEDED";
  public static final String INVALID_TARGET_OFFER = "INPUT TARGET OFFER IS NOT ELIGIBLE TO BE REPLACED FOR SOURCE OFFER";
  public static final String PLAN_TYPE_ERROR =  "NO PLAN TYPE DEFINED FOR TARGET OFFER" ;
  public static final String UPDATEPREPAIDBALANCE_ERROR = "UPDATE PREPAID BALANCE API RETURNED ERROR.ORDER IS CANCELLED";

  public static final String MASS_REQUEST_TYPE = "ReplaceOffer";
  public static final String DATE_FORMAT = "dd/MM/yyyy-hh:mm:ss z";
  
  private static final String IS_NOT_LAST_SUSPENSION =" IS_NOT_LAST_SUSPENSION ";
  private static final String INTERCEPT_MESSAGE_FORMAT_INVALID = "INPUT_INTERCEPT_MESSAGE_FORMAT_NOT_VALID";
  /**
   * Bare error codes set without a description by isAddFNFRequestValid and isFNFNumberActiveInSRM.
   */
  private static final String FNFNUMBERS_EXCEEDS_AVAILABLE_SLOTS = "FNF_NUMBERS_EXCEEDS_AVAILABLE_SLOTS";
  private static final String FNF_NUMBER_NOT_ACTIVE = "FNF_NUMBER_NOT_ACTIVE";
  private static final String DUE_TO_RESOURCE_MANAGEMENT_ERROR = "DUE_TO_RESOURCE_MANAGEMENT_ERROR";
  
  
  private static final String GENERIC_ERROR = "CANNOT_PROCESS_REQUEST";
  public static final String EQUIPMENT_NOT_COMPATIBLE = "EQUIPMENT SELECTED IS NOT COMPATIBLE TO BE REPLACED THROUGH IVR";

  /**
   * Logger used for the ASM ticket failure in setLoginParameters and for failed resource lookups
   * in isFNFNumberActiveInSRM.
   */
  private static final Log LOG = LogManagerFactory.get().find(IVRUtils.class);

  /**
   * Accepts any string Long.parseLong accepts: digits with an optional leading sign, within the
   * long range. So "0501234567" passes, while null, "", "12 34" or a 20-digit number fail and
   * record INPUT_NUMBER_FORMAT_NOT_VALID with the rejected text as the description parameter.
   * Returns true when valid.
   */
  public static boolean isInputNumberValid(String number, ResponseFailure responseFailure) {
    boolean result = true;

    try {
      Long.parseLong(number);
    } catch (NumberFormatException e) {
      createResponseFailure(ErrorCodesAndDescriptions.INPUT_NUMBER_FORMAT_NOT_VALID, new String[]{number}, responseFailure);
      result = false;
    }
    return result;
  }

  /**
   * Null or empty actions report MANDATORY_PARAMETER_MISSING naming "Action". Otherwise only the
   * codes of ActionTypeTPImpl SU, RS, CE, RL and SL are accepted, by exact, case-sensitive match,
   * and any other text reports INVALID_ACTION with that text as parameter.
   */
  public static boolean checkIfValidServiceAction(String changeStatusAction, ResponseFailure responseFailure) {
    boolean result = true;

    // Check if Input Action is Empty or Null

    if (Utils.isNullOrEmpty(changeStatusAction)) {
      createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING, new String[]{"Action"}, responseFailure);
      result = false;
    } else if (!changeStatusAction.equals(ActionTypeTPImpl.SU.getCode())
        && !changeStatusAction.equals(ActionTypeTPImpl.RS.getCode())
        && !changeStatusAction.equals(ActionTypeTPImpl.CE.getCode())
        && !changeStatusAction.equals(ActionTypeTPImpl.RL.getCode())
        && !changeStatusAction.equals(ActionTypeTPImpl.SL.getCode())) {
      createResponseFailure(ErrorCodesAndDescriptions.INVALID_ACTION, new String[]{changeStatusAction}, responseFailure);
      result = false;
    }
    return result;
  }

  // This checks if the action is allowed on the Product AP
  // Fills the response failure when the action doesn't match its pre-conditions.

  public static boolean checkIfServiceActionIsAllowedOnApItem(ApItem product, String changeStatusAction, ResponseFailure responseFailure) {

    // Starts true. The suspend branch only lowers it and goes on, while any failure in the resume
    // branch returns false at once. An action code that both group checks accept would therefore
    // run both branches, and a later failure would overwrite the earlier code and description.
    boolean result = true;
    ActivityServicesImpl activityServicesInst = ActivityServicesImpl.getInst();
    // SU2RS_Map is read with suspend action types as keys and their paired resume action types as
    // values; RE2AC_RE2SU_Map is looked up by resume action type.
    UtilsImpl utilsInst = UtilsImpl.getInstance();

    // Get suspention counters and last resume action
    HashMap<String, Integer> suspentionResumingCounters = activityServicesInst.getHashMapOfSuspentionResumingHistory(product);

    // Get suspension to resume action mapping
    HashMap<String, String> SU2RS_Map = utilsInst.getMapForSuspendResumeActionTypes();

    // Get Suspended in Resume action mapping
    HashMap<String, String> RE2AC_RE2SU_Map = utilsInst.getMapForResume2SuspendResume2ActiveActionTypes();

    // The action code is looked up in ActionTypeTP.def and classified by OaNameGroupPHDImpl. A
    // suspend-type action fails with PRODUCT_SUSPENDED when the product status is SU and the
    // action is SU itself. It also fails when isSuspendedBy reports it against the history
    // counters, using the type reached by chaining the maps: the action's value in SU2RS_Map, then
    // that value's entry in RE2AC_RE2SU_Map.
    if (OaNameGroupPHDImpl.getInst().isSuspendOA((ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(changeStatusAction))) {
      if (product.getItemStatusVal() == APStatusTP.SU && changeStatusAction.equals(ActionTypeTPImpl.SU.getCode())) {
        createResponseFailure(ErrorCodesAndDescriptions.PRODUCT_SUSPENDED, null, responseFailure);
        result = false;
      } else if (activityServicesInst.isSuspendedBy(suspentionResumingCounters, changeStatusAction, RE2AC_RE2SU_Map
          .get(SU2RS_Map.get(changeStatusAction)))) {
        createResponseFailure(ErrorCodesAndDescriptions.PRODUCT_SUSPENDED, null, responseFailure);
        result = false;
      }
    }
    
    if( OaNameGroupPHDImpl.getInst().isResumeOA((ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(changeStatusAction))) {
      String suspendByResumeActionType = null;
      // Finds the suspend action whose paired value in SU2RS_Map is this action and which equals
      // the product's latest non-change action type. Map keys are unique, so at most one entry
      // matches. If none does, the variable stays null and is passed as null to isSuspendedBy,
      // isLastSuspend and the failure description.
      for (Map.Entry<String, String> entry : SU2RS_Map.entrySet()) {
        String suspendAction = entry.getKey();
        if (changeStatusAction.equals(entry.getValue()) && suspendAction.equals(getProductLastStatusIgnoreChange(product))) {
          suspendByResumeActionType  = suspendAction;
        }
      }
      // A collection-type action on a product where isAnyServiceSuspendedWithCollection finds an
      // SC sub-status skips the isSuspendedBy check, but the isLastSuspend check below still runs.
      // Otherwise the product must have been suspended by the matched action, or
      // PRODUCT_NOT_SUSPENDED_BY is reported with that action as parameter.
      if(OaNameGroupPHDImpl.getInst().isCollectionOA((ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(changeStatusAction))
          && isAnyServiceSuspendedWithCollection(product)){
        result = true;
      }
      else if (!activityServicesInst.isSuspendedBy(suspentionResumingCounters, suspendByResumeActionType, RE2AC_RE2SU_Map
          .get(changeStatusAction))) {
         createResponseFailure(ErrorCodesAndDescriptions.PRODUCT_NOT_SUSPENDED_BY, new String [] 
         {suspendByResumeActionType}, responseFailure); 
         return false; 		  
       }
      // Even when the suspension matches, the resume is refused with NOT_LAST_SUSPENSION unless
      // isLastSuspend accepts the same pair of action types for this product.
      if (!activityServicesInst.isLastSuspend(product, suspendByResumeActionType, RE2AC_RE2SU_Map
          .get(changeStatusAction))) {
        createResponseFailure(ErrorCodesAndDescriptions.NOT_LAST_SUSPENSION, new String [] 
          {suspendByResumeActionType}, responseFailure);
        return false;
      }
    }
    
    return result;
  }

  /**
   * Checks the main item and every component returned for status SU. The status is tested again on
   * each entry because the main item is added whatever its status is. Returns true at the first
   * item whose status code is SU and whose sub-status is APSubStatusTPImpl.SC, and false when no
   * item qualifies.
   */
  public static boolean isAnyServiceSuspendedWithCollection(ApItem mainItem) {

    boolean anyServiceSuspendedwithSC = false;
    List<ApItem> allComponents = new ArrayList<ApItem>();
    allComponents.add(mainItem);
    allComponents.addAll(mainItem.getAllComponents(APStatusTP.SU));
    for (ApItem item : allComponents) {
      if (APStatusTP.SU.getCode().equals(item.getStatus())) {
        if (APSubStatusTPImpl.SC == item.getItemSubStatusVal()) {
          anyServiceSuspendedwithSC = true;
          break;
        }
      }
    }

    return anyServiceSuspendedwithSC;
  }

  /**
   * Only nulls are rejected; empty strings pass. The add number is checked first, so when both are
   * null only FNF_NUMBER_TO_ADD_NOT_SPECIFIED is reported.
   */
  public static boolean checkIfUpdateFNFRequestValid(String fnfNumberToAdd, String fnfNumberToRemove, ResponseFailure responseFailure) {

    boolean result = true;

    // Check If FNF mobile number to add is Null value

    if (fnfNumberToAdd == null) {

      createResponseFailure(ErrorCodesAndDescriptions.FNF_NUMBER_TO_ADD_NOT_SPECIFIED, null, responseFailure);
      result = false;
    }

    // Check If FNF mobile number to remove is Null value

    else if (fnfNumberToRemove == null) {

      createResponseFailure(ErrorCodesAndDescriptions.FNF_NUMBER_TO_REMOVE_NOT_SPECIFIED, null, responseFailure);
      result = false;

    }

    return result;
  }  

  /**
   * Parses each number with Long.parseLong and stops at the first that fails, reporting
   * INPUT_NUMBER_FORMAT_NOT_VALID with that number; later numbers are not examined. A null number
   * string also fails parsing. An empty collection returns true.
   */
  public static boolean checkIfValidFNFNumbersInChangeList(TypedCollection fnfNumber, ResponseFailure responseFailure) {
    boolean result = true;
    FNFNumber number = new FNFNumber();

    try {
      Iterator iter_num_input = fnfNumber.iterator();

      while (iter_num_input.hasNext()) {
        number = (FNFNumber) iter_num_input.next();
        Long.parseLong(number.getnumber());
      }
    } catch (NumberFormatException e) {
      createResponseFailure(ErrorCodesAndDescriptions.INPUT_NUMBER_FORMAT_NOT_VALID, new String[]{number.getnumber()}, responseFailure);
      result = false;
    }
    return result;
  }
  
  /**
   * Returns true when invalid numbers are found, the reverse of most checks here. The conditions
   * are fetched once and every number is tested against them. All failures are joined with commas
   * and the trailing comma is cut off, so invalid "111" and "222" give the parameter "111,222"
   * under INPUT_NUMBER_HAS_RURAL_NUMBER_FORMAT.
   */
  public static boolean checkAndValidateRuralNumber (TypedCollection fnfNumber, ResponseFailure responseFailure) {
    boolean isAnyInvalidNumber = false;
    FNFNumber number = new FNFNumber();
    StringBuilder invalidNumbers = new StringBuilder();

    String[] conditionsForFnF = EPCDependentServices.getInstance().getConditionsForFnF();
    
    Iterator iter_num_input = fnfNumber.iterator();

    while (iter_num_input.hasNext()) {
      number = (FNFNumber) iter_num_input.next();
      String numberToValidate = number.getnumber();
      if(EPCDependentServices.getInstance().isFnfNumberInvalid(conditionsForFnF, numberToValidate)){
        invalidNumbers.append(number.getnumber()).append(",");
        isAnyInvalidNumber= true;
      }
    }
    if(isAnyInvalidNumber){
      createResponseFailure(ErrorCodesAndDescriptions.INPUT_NUMBER_HAS_RURAL_NUMBER_FORMAT,
          new String[] { invalidNumbers.substring(0, invalidNumbers.length() - 1) }, responseFailure);
    }
    return isAnyInvalidNumber;
    
  }

  /**
   * True only when OmHooksImpl enables rural FnF validation and the given type equals,
   * case-sensitively, an entry of Consts.listOfComponentsForRuralValidation. A null type never
   * matches, since equals is called on the list entries.
   */
  public static boolean isRuralNumberValidationRequired(String fnfTypeToValidate) {
    boolean isRuralNumberValidationRequired = false;
    OmHooksImpl instance = (OmHooksImpl) OmHooks.getInstance();
    if (OmHooksImpl.isValidationOfRuralFnFNumberRequired()) {
      String[] listOfComponents = Consts.listOfComponentsForRuralValidation;
      for (int i = 0; i < listOfComponents.length; i++) {
        if (listOfComponents[i].equals(fnfTypeToValidate)) {
          isRuralNumberValidationRequired = true;
        }
      }
    }
    return isRuralNumberValidationRequired;
  }
  

  /**
   * Fails when any element of the collection is null. The scan does not stop, so the same failure
   * is written again for each null element. Non-null numbers are not inspected here, and an empty
   * collection passes.
   */
  public static boolean checkIfChangeFNFRequestValid(TypedCollection fnfNumber, ResponseFailure responseFailure) {

    boolean result = true;

    Iterator iter_num_input = fnfNumber.iterator();
    while (iter_num_input.hasNext()) {
      FNFNumber number = (FNFNumber) iter_num_input.next();

      if (number == null) {
        createResponseFailure(ErrorCodesAndDescriptions.FNF_NUMBERS_NOT_SPECIFIED_IN_REQUEST, null, responseFailure);
        result = false;
      }
    }

    return result;
  }

  /**
   * Returns the first price plan in status AC whose catalog caption equals the given text exactly,
   * or null when none matches.
   */
  public static ApPricePlan getPricePlansWithCaption(ApItem apItem, String caption) {
    ApPricePlan priceplans = null;
    Iterator iter = apItem.getAllPricePlans(APStatusTP.AC).iterator();
    while (iter.hasNext()) {
      ApPricePlan item = (ApPricePlan) iter.next();
      if (item.getCatalogItem().getcaption().equals(caption)) {
        priceplans = item;
        break;
      }
    }

    return priceplans;
  }

  /**
   * A caption is valid when PcServicesPHD finds a catalog item with that caption under the given
   * item type.
   */
  public static boolean checkIfCaptionValid(String caption, CatalogItemTypeTP.CatalogItemType catalogItemType) {
    PcCatalogItem pcItem = PcServicesPHD.findPcCatalogItemByCaption(caption, catalogItemType);
    Boolean result = true;
    if (pcItem == null)
      result = false;

    return result;

  }

  /**
   * Compares every pair of service actions by caption, so the cost grows with the square of the
   * list size. The first caption found twice, other than "RCHG_PREP", reports
   * MULTIPLE_REQUEST_FOR_SAME_COMPONENT with that caption and returns false; repeated "RCHG_PREP"
   * entries are allowed. For captions A, B, A the pair at positions 0 and 2 triggers the failure.
   */
  public static boolean checkIfMultipleRequest(ChangeServiceStatusRequest parameter, ResponseFailure responseFailure) {
    ServiceAction[] serviceArr = (ServiceAction[]) parameter.getServiceAction().toArray(
        new ServiceAction[parameter.getServiceAction().size()]);

    for (int j = 0; j < serviceArr.length; j++) {
      for (int k = 0; k < serviceArr.length; k++) {

        if (!serviceArr[j].getserviceCaption().equals("RCHG_PREP")) {
          if (serviceArr[j].getserviceCaption().equals(serviceArr[k].getserviceCaption())) {
            if (j != k) {

              createResponseFailure(ErrorCodesAndDescriptions.MULTIPLE_REQUEST_FOR_SAME_COMPONENT,
                  new String[]{serviceArr[j].getserviceCaption()}, responseFailure);
              return false;
            }
          }
        }
      }
    }

    return true;
  }

  /**
   * Returns the FNF slot count for a service caption, or 0 when neither group holds it. Under
   * IN_PLAN_GROUP the count comes from the root offer's dynamic bill property named DYN_PROP_FNF
   * plus the caption; if that property is missing, PROPERTY_NOT_FOUND_ON_PRODUCT is filled and the
   * count stays 0. Under ADDITIONAL_GROUP the count is the caption's first character, so "4FNF"
   * gives 4.
   */
  public static int checkMaxSlotsAvailableForFNFAdd(ApItem product, ApItem subApItem, String serviceCaption, ResponseFailure responseFailure) {

    int int_fnfMaxValue = 0;
    String fnfMaxValue = null;

    // get IN_PLAN
    ApItem in_plan = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(IN_PLAN);

    if (in_plan != null) {
      if (((ApTechImpl) in_plan).getSubComponentWithCaption(serviceCaption) != null) {
        String dynPropName = DYN_PROP_FNF.concat(serviceCaption);
        List dynProp = product.getRootOffer().getCatalogItem().getdynBillProps();
        PcDynBillProp ivrDynProp = ActivityServicesImpl.getdynBillProp(dynProp, dynPropName);
        if (ivrDynProp != null) {
          fnfMaxValue = ivrDynProp.getvalue().toString();
          // Integer.parseInt throws NumberFormatException if the property value is not a whole
          // number, and nothing in this method catches it.
          int_fnfMaxValue = Integer.parseInt(fnfMaxValue);
        } else {

          // If Max number of friends parameter is not found for the given Caption then "F&F Property
          // does not exist on product"
          createResponseFailure(ErrorCodesAndDescriptions.PROPERTY_NOT_FOUND_ON_PRODUCT, new String[]{dynPropName}, responseFailure);
        }
      }
    }

    // get ADDITIONAL

    ApItem additional = (ApItem) ((ApTechImpl) product).getSubComponentWithCaption(ADDITIONAL);

    if (additional != null) {

      if (((ApTechImpl) additional).getSubComponentWithCaption(serviceCaption) != null) {

        // A caption whose first character is not a digit makes Integer.parseInt throw
        // NumberFormatException, and an empty caption makes substring throw
        // StringIndexOutOfBoundsException.
        fnfMaxValue = serviceCaption.substring(0, 1);
        int_fnfMaxValue = Integer.parseInt(fnfMaxValue);
      }
    }

    return int_fnfMaxValue;
  }

  /**
   * Returns true when pcItem2 has a relation whose parent id is pcItem's id and whose child id is
   * pcItem2's own id. Otherwise only the error code DIFFERENT_PARENTS is set and the description
   * is left untouched. Null entries in the relation set are skipped.
   */
  public static boolean checkIfParentsAreSame(PcCatalogItem pcItem, PcCatalogItem pcItem2, ResponseFailure response) {

    boolean result = false;
    Relation currRel = null;
    ListSet allRelations = pcItem2.getRELATIONsVal();
    Iterator itr = allRelations.iterator();

    while (itr.hasNext()) {
      currRel = (Relation) itr.next();

      if (currRel != null && currRel.getparentId().equals(pcItem.getCIdVal()) && currRel.getchildId().equals(pcItem2.getCIdVal())) {
        result = true;
        break;
      }

    }

    if (!result) {
      response.seterrorCode(DIFFERENT_PARENTS);
    }

    return result;
  }

  /**
   * Builds the context from the given session's ASM ticket and locale, but reads the sales channel
   * from IlSession.getSession(), which need not be the object passed in.
   */
  public static OrderingContext prepareOrderingContext(IlSession session) {

    OrderingContext orderingContext = new OrderingContext();
    orderingContext.setSecurityToken(session.getAsmTicket());
    orderingContext.setLocale(session.getLocale());
    orderingContext.setSalesChannel(new SalesChannelRVT(IlSession.getSession().getsalesChannel()));

    return orderingContext;
  }

  public static OrderingContext prepareOrderingContext(IlSession session, GetTargetOffersForReplaceOffersInput mServiceInput) {

    // When a current session exists but has no sales channel, the channel is taken from the
    // service input and stored on that session, so it stays set for later calls that read the
    // session.
    if (null != IlSession.getSession() && (null == IlSession.getSession().getsalesChannel())) {
      IlSession.getSession().setSalesChannel(mServiceInput.getSalesChannelX9());
    }
    OrderingContext orderingContext = new OrderingContext();
    orderingContext.setSecurityToken(session.getAsmTicket());
    orderingContext.setLocale(session.getLocale());
    orderingContext.setSalesChannel(new SalesChannelRVT(IlSession.getSession().getsalesChannel()));

    return orderingContext;
  }

  /**
   * Attaches an ASM ticket for "MassOrdering" to the session and returns successCN. On
   * ApplicationSecurityException it wraps the cause in a MassRecoverableException, catches it at
   * once to log its message at info level, and returns errorCN, so no exception leaves the method.
   */
  public static ErrorCode setLoginParameters(IlSession session, OmOrderActionImpl orderAction) {
    ErrorCode errorCode =null;
    try {
      OmsAifUtility.setAsmTicketOnSession(session, "MassOrdering");
      errorCode =ErrorCode.successCN;
      return errorCode;
    } catch (ApplicationSecurityException e) {
      try {
        errorCode = ErrorCode.errorCN;
        throw new MassRecoverableException("Failed to Create ASM Ticket for Ordering Context", e);
      } catch (MassRecoverableException e1) {
        errorCode = ErrorCode.errorCN;
        LOG.info(e1.getMessage());
      }

    }
    return errorCode;
  }

  /**
   * Null or empty values fail. The error code then carries the value after a space, for example
   * "PORT OUT OPERATOR IS NOT POPULATED null" for null. No description is set.
   */
  public static boolean checkIfTargetOperatorRNPopulated(String portOutTargetProviderRN, ResponseFailure responseFailure) {

    boolean result = true;
    if (Utils.isNullOrEmpty(portOutTargetProviderRN)) {
      responseFailure.seterrorCode(PO_OPERATOR_NOT_SPECIFIED + " " + portOutTargetProviderRN);
      result = false;
    }
    return result;
  }

  /**
   * Returns true as soon as any of the four values is null or empty.
   */
  public static boolean isMandatoryParameterNotPopulated(String creditScore, String msisdn, String salesChannel, String customerID) {
    if (StringUtil.isEmptyOrNull(creditScore) || StringUtil.isEmptyOrNull(msisdn) || StringUtil.isEmptyOrNull(salesChannel)
        || StringUtil.isEmptyOrNull(customerID)) {
      return true;
    }
    return false;
  }

  /**
   * Creates a new ResponseFailure rather than filling an existing one.
   */
  public static ResponseFailure setErrorResponseForIVRAPI(String errorCode, String errorDescription) {
    ResponseFailure responseFailureObj = new ResponseFailure();
    responseFailureObj.seterrorCode(errorCode);
    responseFailureObj.seterrorDescription(errorDescription);

    return responseFailureObj;
  }

  /**
   * Missing mandatory fields return ERROR with MISSING_MANDATORY_PARAM; otherwise the result of
   * checkCBPID is returned. A ResponseFailure with no error code set means every check passed, so
   * this method never returns null.
   */
  public static ResponseFailure checkBusinessValidationsForReplaceOffer(ReplaceOfferRequest requestObj) throws ProcessingException {
    ResponseFailure responseFailureObj;

    // 1. Exit If the mandatory parameter is not populated
    String creditScore = requestObj.getcreditScore();
    String msisdn = requestObj.getmsisdn();
    String salesChannel = requestObj.getsalesChannel();
    String customerID = requestObj.getcustomerID();
    boolean isParamMissing = isMandatoryParameterNotPopulated(creditScore, msisdn, salesChannel, customerID);
    if (isParamMissing) {
      responseFailureObj = setErrorResponseForIVRAPI(ERROR, MISSING_MANDATORY_PARAM);
      return responseFailureObj;
    }

    responseFailureObj = checkCBPID(customerID);
    return responseFailureObj;
  }

  /**
   * Splits the configured value on commas and returns true if any non-empty entry equals the
   * assigned classification, ignoring case. For example, "A,B" with assigned "b" gives true.
   */
  public static boolean isEquipmentClassificationEquals(String assignedEquipmentClassification, String equipmentClassification) {
    boolean result = false;
    List<String> equipmentClassificationList = UtilsImpl.getInstance().splitByComma(equipmentClassification);
    for (String mClassificationValue : equipmentClassificationList) {
      if (!Utils.isNullOrEmpty(mClassificationValue)) {
        if (mClassificationValue.equalsIgnoreCase(assignedEquipmentClassification)) {
          result = true;
        }
      }
    }
    return result;
  }

    /**
     * Runs the same checks in the same order as checkBusinessValidationsForReplaceOffer, with the
     * same results, on an available-plans request.
     */
    public static ResponseFailure checkBusinessValidationsForAvailablePlanRequest(GetAvailablePlansRequest requestObj) {
        ResponseFailure responseFailureObj;
        
        // 1. Exit If the mandatory parameter is not populated
        String creditScore = requestObj.getcreditScore();
        String msisdn = requestObj.getmsisdn();
        String salesChannel = requestObj.getsalesChannel();
        String customerID = requestObj.getcustomerID();
        boolean isParamMissing = isMandatoryParameterNotPopulated(creditScore, msisdn, salesChannel, customerID);
        if(isParamMissing){
            responseFailureObj = setErrorResponseForIVRAPI(ERROR, MISSING_MANDATORY_PARAM);
            return responseFailureObj;
        }           
        
        responseFailureObj = checkCBPID(customerID);
        return responseFailureObj;
    }     

  /**
   * Looks up the customer by primary key; a missing row returns ERROR with CBP_NOT_EXISTS. A
   * DataManagerException pushes message 3009 with the cause onto the session message stack and
   * returns a ResponseFailure that carries no error code.
   */
  private static ResponseFailure checkCBPID(String customerID) {
    ResponseFailure responseFailureObj = new ResponseFailure();
    try {
      MlCustomerPHDImpl customerObj = (MlCustomerPHDImpl) DataManagerFactory.get().queryByPrimaryKey(MlCustomerPHDImpl.class, customerID);
      if (customerObj == null) {
        responseFailureObj = setErrorResponseForIVRAPI(ERROR, CBP_NOT_EXISTS);
      }
    } catch (DataManagerException e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
    return responseFailureObj;
  }
  
  /**
   * Checks run in a fixed order and the first match wins. A null product reports
   * MSISDN_NOT_ACTIVE, status CE reports the product as ceased, and a product that is not the last
   * version reports a pending order. A customer id that differs from the given one reports
   * INVALID_CBP_ID. Passing every check returns a ResponseFailure with no code set.
   */
  public static ResponseFailure validateProductStatus(ApItem product, String customerID) {
    ResponseFailure responseFailureObj = new ResponseFailure();
    if (product == null) {
      responseFailureObj = setErrorResponseForIVRAPI(ERROR, MSISDN_NOT_ACTIVE);
    } else if (APStatusTP.CE.getCode().equals(product.getStatus())) {
      responseFailureObj = setErrorResponseForIVRAPI(ERROR, PRODUCTIS_IS_CEASED);
    } else if (!product.isLastVersion()) {
      responseFailureObj = setErrorResponseForIVRAPI(ERROR, PENDING_ORDER_ON_PRODUCT);
    } else if (!product.getCustomerIdVal().equals(customerID)) {
      responseFailureObj = setErrorResponseForIVRAPI(ERROR, INVALID_CBP_ID);
    }
    return responseFailureObj;
  }

  /**
   * Stricter than validateProductStatus: any status other than AC counts as not active, and this
   * is checked before the customer id is compared.
   */
  public static ResponseFailure checkIfMsisdnNotActive(ApItem product, String customerID) {
    
    ResponseFailure responseFailureObj = new ResponseFailure();
    if (product == null || !APStatusTP.AC.getCode().equals(product.getStatus())) {
      responseFailureObj = setErrorResponseForIVRAPI(ERROR, MSISDN_NOT_ACTIVE);
    }else if (!product.getCustomerIdVal().equals(customerID)) {
      responseFailureObj = setErrorResponseForIVRAPI(ERROR, INVALID_CBP_ID);
    }
    return responseFailureObj;
  }
  
  /**
   * Looks up a single MSISDN through JdbcBridgePHD and returns the matching AP id, or null when
   * the result map has no entry for it.
   */
  public static String fetchApIDAccordingToMSISDN(String msisdn) throws SQLException {
    String apID = null;
    Map<String, String> resultMap = JdbcBridgePHD.findApIDAccordingToServiceID(Collections.singletonList(msisdn));
    apID = resultMap.get(msisdn);
    return apID;
  }
  
  /**
   * Only one value is format-checked: the MSISDN when present, else the offer id. When both are
   * empty the error code is set to MISSING_MANDATORY_PARAM. When the checked value parses, the
   * returned ResponseFailure carries no code, so callers test its error code.
   */
  public static ResponseFailure checkBusinessValidations(String msisdn, String offerId) {
    ResponseFailure responseFailure = new ResponseFailure();
    if (StringUtil.isEmptyOrNull(msisdn) && StringUtil.isEmptyOrNull(offerId)) {
      responseFailure.seterrorCode(MISSING_MANDATORY_PARAM);
    } else if (!StringUtil.isEmptyOrNull(msisdn)) {
      isInputNumberValid(msisdn, responseFailure);
    } else if (!StringUtil.isEmptyOrNull(offerId)) {
      isInputNumberValid(offerId, responseFailure);
    }

    return responseFailure;
  }

  /**
   * The product must not be null. Returns true when the status is CE, setting only the error code
   * and leaving the description as it was.
   */
  public static boolean isProductCeased(ApItem product, ResponseFailure responseFailure) {
    boolean result = false;
    if (APStatusTP.CE.getCode().equals(product.getStatus())) {
      responseFailure.seterrorCode(PRODUCTIS_IS_CEASED);
      result = true;
    }
    return result;
  }

  /**
   * Every field must be present and at least one FNF number given, else MISSING_MANDATORY_PARAM.
   * Then the MSISDN, the number of friends and each FNF number must parse as longs, with the first
   * failure reported through isInputNumberValid or checkIfValidFNFNumbersInChangeList. Last, the
   * request may not carry more numbers than friends: NumberOfFriends "2" with three numbers sets
   * FNFNUMBERS_EXCEEDS_AVAILABLE_SLOTS.
   */
  public static boolean isAddFNFRequestValid(AddFNFserviceRequest addFNFserviceRequest, ResponseFailure responseFailure) {
    boolean result = true;
    String msisdn = addFNFserviceRequest.getsubscriberIdentifier();
    String noOfFriends = addFNFserviceRequest.getNumberOfFriends();
    String serviceType = addFNFserviceRequest.getServiceType();
    String eventType = addFNFserviceRequest.getTypeOfEvent();
    TypedCollection fnfNumbers = addFNFserviceRequest.getFNFNumber();

    if (StringUtil.isEmptyOrNull(msisdn) || StringUtil.isEmptyOrNull(noOfFriends) || StringUtil.isEmptyOrNull(serviceType)
        || StringUtil.isEmptyOrNull(eventType) || null == fnfNumbers || fnfNumbers.size() == 0) {
      responseFailure.seterrorCode(MISSING_MANDATORY_PARAM);
      return false;
    }

    if (isInputNumberValid(msisdn, responseFailure)) {
      if (isInputNumberValid(noOfFriends, responseFailure)) {
        if (checkIfValidFNFNumbersInChangeList(fnfNumbers, responseFailure)) {
          if (addFNFserviceRequest.getNumberOfFriendsAsInt() < fnfNumbers.size()) {
            responseFailure.seterrorCode(FNFNUMBERS_EXCEEDS_AVAILABLE_SLOTS);
            result = false;
          }
        } else {
          result = false;
        }
      } else {
        result = false;
      }
    } else {
      result = false;
    }

    return result;
  }

  /**
   * Collects the values of attributes whose name starts with "F&F_Number" from active child
   * components whose caption ends with the service type. Returns true at the first requested
   * number already among them. Matching is exact string equality, so "0501" and "501" count as
   * different numbers.
   */
  public static boolean isFNFNumberDuplicate(TypedCollection fnfNumbers, ApItem parentComp, String serviceType) {
    boolean isDuplicate = false;
    List<Apattribute> attributes = null;
    List<ApItem> components = parentComp.getComponents(APStatusTP.AC);
    List<String> existingFNFNumbers = new ArrayList<String>();
    FNFNumber number = null;

    for (ApItem comp : components) {
      if (comp.getCatalogItem().getCaptionVal().endsWith(serviceType)) {
        attributes = comp.getAllAttributes();
        for (Apattribute attribute : attributes) {
          if (attribute.getName().startsWith("F&F_Number")) {
            if (null != attribute.getAtrVal()) {
              existingFNFNumbers.add(attribute.getAtrVal().toString());
            }
          }
        }
      }
    }

    Iterator fnfNumberIterator = fnfNumbers.iterator();
    while (fnfNumberIterator.hasNext()) {
      number = (FNFNumber) fnfNumberIterator.next();
      if (existingFNFNumbers.contains(number.getnumber())) {
        isDuplicate = true;
        break;
      }
    }

    return isDuplicate;
  }

  /**
   * Builds relation parameters from the item's root and previous relations with the sales date
   * context and asks the composite catalog item for its relevant sub-relations. Returns true if
   * any child id equals cid. The item's catalog item must be a CompositeCatalogItem, or the cast
   * throws ClassCastException.
   */
  public static boolean isComponentDefinedForOffer(ApItem parentItem, String cid) {
    boolean isDefined = false;
    Relation rootRel = parentItem.getRootRelationVal();
    Relation previousRel = parentItem.getPreviousRelationVal();
    RelationsParameters relParameters = RelationsParameters.createRelationsParameters(rootRel, previousRel, null, null,
        Dates.dateContextSalesCN, BooleanValTP._0);

    List<Relation> relSubRelations = ((CompositeCatalogItem) parentItem.getCatalogItem()).getRelevSubRelByParams(relParameters);
    for (Relation rel : relSubRelations) {
      if (rel.getchildId().equals(cid)) {
        isDefined = true;
        break;
      }
    }
    return isDefined;
  }

  /**
   * Queries the resource system once per FNF number, in collection order, with an MSISDN-typed
   * DispResource. The first failing call sets DUE_TO_RESOURCE_MANAGEMENT_ERROR, and the first
   * resource whose status is not "Active" (ignoring case) sets FNF_NUMBER_NOT_ACTIVE; either case
   * returns errorCN immediately. When every number passes, or the collection is empty, successCN
   * is returned. The same criteria object is reused for each call.
   */
  public static ErrorCode isFNFNumberActiveInSRM(TypedCollection fnfNumbers, ResponseFailure responseFailure) {
    ErrorCode status = ErrorCode.successCN;
    ErrorCode retCode = null;
    SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
    Iterator fnfNumberIterator = fnfNumbers.iterator();

    // The status only changes right before a return, so the loop ends through a return or through
    // the break once the iterator is exhausted.
    while (ErrorCode.successCN.equals(status)) {
      if(fnfNumberIterator.hasNext()){
      // A fresh output list for each number keeps statuses from an earlier lookup from being
      // checked again.
      List<DispResource> outputList = new ArrayList<DispResource>();
        DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
        dispResource.setexternalType("MSISDN");
        dispResource.setvalueVal(((FNFNumber) fnfNumberIterator.next()).getnumber());

        retCode = ((OssInterfaceImpl) OssInterface.getOssInstance()).getResourceDetails(null, criteria, dispResource, outputList);

        if (!ErrorCode.successCN.equals(retCode)) {
          LOG.info("@@@ Info for IVRUtils.isFNFNumberActiveInSRM: Error returned from SRM getResourceDetails ");
          status = ErrorCode.errorCN;
          responseFailure.seterrorCode(DUE_TO_RESOURCE_MANAGEMENT_ERROR);
          return status;
        }

        for (DispResource resc : outputList) {
          if (!"Active".equalsIgnoreCase(resc.getstatus())) {
            status = ErrorCode.errorCN;
            responseFailure.seterrorCode(FNF_NUMBER_NOT_ACTIVE);
            return status;
          }
        }
      }
      else{
        break;
      }
    }
    return status;
  }
  
  /**
   * For non-wireless products, the ';'-separated config value BasePlanComponentsList is tried in
   * order and the first caption found as a component is used; with "A;B" and only B present, B is
   * chosen. Wireless products use the "Base_Plan" component. Returns the caption of that
   * component's first price plan whose Business_Type property is PLAN_WITH_LDI or PLAN, or null
   * when no component or plan qualifies.
   */
  public static String getBasePlanMandatoryBOName(ApItem mainApItem){
    ApTechImpl basePlan =null;
    String basePlanComponents = ConfigItemServices.getConfigValueByName("BasePlanComponentsList");
    String [] basePlanComponentsList = basePlanComponents.split(";");
    String caption = null;
    if(!((ApTechImpl)mainApItem).isWireless()){
      for(String basePlanComponent : basePlanComponentsList){
        basePlan = ((ApTechImpl)mainApItem).getComponentByCaption(basePlanComponent);
        if((null == basePlan))
          continue;
        else
          break;
      }
    }else{
      basePlan= ((ApTechImpl)mainApItem).getComponentByCaption("Base_Plan");
    }
    
    if((null != basePlan)){
      ListSet plans = basePlan.getPricePlans();
      if ((plans.isEmpty()) || (plans.size() <= 0))
        return caption;
      for (int i=0 ; i < plans.size() ; i++){
        ApPricePlan plan = (ApPricePlan) plans.get(i);
        if (plan != null){
          String dynamicPropertyValue = RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(plan.getCatalogItem(), "Business_Type");
          if (AbsBusinessTypeTP.PLAN_WITH_LDI.getCode().equals(dynamicPropertyValue) || AbsBusinessTypeTP.PLAN.getCode().equals(dynamicPropertyValue)){
            caption = plan.getCatalogItem().getCaptionVal();
            break;
          }
        }
      }
    }
    return caption;
  }
  
  /**
   * True when any active component's catalog caption is exactly "VAS".
   */
  public static boolean doesValueAddedServiceExists(ApItem apItem){
    ListSet listSet = apItem.getAllComponents(APStatusTP.AC);
    boolean isValueAddedServices = false;
    
    Iterator iterator = listSet.iterator();
    while(iterator.hasNext()){
      ApItem object= (ApItem) iterator.next();
      if(object.getCATALOG_ITEM().getCaptionVal().equals("VAS")){
        isValueAddedServices = true;
      }
    }
    return isValueAddedServices;
    
  }
   
  /**
   * Only the exact strings "Yes" and "No" pass. "yes", "NO" or an empty value set
   * INTERCEPT_MESSAGE_FORMAT_INVALID with a fixed description. The && pair binds before the ||, so
   * the test reads: empty, or neither Yes nor No.
   */
  public static boolean isInterceptMessageValid(String interceptMessage, ResponseFailure responseFailure) {
    boolean result = true;
    if (StringUtil.isEmptyOrNull(interceptMessage)
        || !"Yes".equals(interceptMessage) && !"No".equals(interceptMessage)) {
      responseFailure.seterrorCode(INTERCEPT_MESSAGE_FORMAT_INVALID);
      responseFailure.seterrorDescription("Valid Intercept Message is either Yes or No.");
      result = false;
    }
    return result;
  }
    
  /**
   * Tries the caption as a catalog item of type CO first and of type PP second, so a caption
   * defined under both is reported as CO. Null means neither matched.
   */
  public static CatalogItemTypeTP.CatalogItemType isValidComponentOrPricePlan(String caption) {
    CatalogItemTypeTP.CatalogItemType catalogItemType = null;
    if (IVRUtils.checkIfCaptionValid(caption, CatalogItemTypeTP.CO)) {
      catalogItemType = CatalogItemTypeTP.CO;
    } else if (IVRUtils.checkIfCaptionValid(caption, CatalogItemTypeTP.PP)) {
      catalogItemType = CatalogItemTypeTP.PP;
    }

    return catalogItemType;
  }
  
  /**
   * Sets the code, then fills each %s% in the description from left to right with the next
   * non-null parameter. A null parameter is skipped, so the following one takes its place, and any
   * %s% left over is removed. For "Number %s% is invalid" with parameters {"12a"} the result is
   * "Number 12a is invalid"; with a null array it becomes "Number  is invalid".
   */
  public static void createResponseFailure(ErrorCodesAndDescriptions errorCodesAndDescriptions, String[] descParameterList, ResponseFailure responseFailure) {
    responseFailure.seterrorCode(errorCodesAndDescriptions.getCode());
    String description = errorCodesAndDescriptions.getDescription();
    if (descParameterList != null) {
      for (String parameter : descParameterList) {
        if (null != parameter) {
          // The parameter is quoted as replacement text, so a '$' or '\' in it is kept as a
          // literal character.
          description = description.replaceFirst("%s%", Matcher.quoteReplacement(parameter));
        }
      }
    }
    description = description.replaceAll("%s%", "");
    responseFailure.seterrorDescription(description);
  }
  
  // Returns the action type of the latest product version that is not a change
  public static String getProductLastStatusIgnoreChange(ApItem product) {
    String productActionType="";
    if (product == null){
      return productActionType;
    }
    productActionType = product.getActionTypeVal().getCode();
    // If every earlier version is also CH, the walk ends when getPreviousItem returns null, and
    // the CH code itself is returned. For versions X, then CH, then CH (newest last), the result
    // is X's code.
    while(product!= null && ActionTypeTPImpl.CH.getCode().equals(productActionType)) {
      product = product.getPreviousItem();
      if (product != null){
        productActionType = product.getActionTypeVal().getCode();
      }
    }
    return productActionType;
  }

  
  
  /**
   * Does nothing when the failure already carries an error code, so an earlier error is kept.
   * Otherwise the code comes from the given entry. The description is the message of the first
   * InvocationTargetException target found from the exception's cause downward, or the entry's
   * description when none is found. When the exception has no cause, the search starts at the
   * exception itself.
   */
  public static void createResponseFailureForExactMessage(ErrorCodesAndDescriptions errorCodesAndDescriptions, Exception ex, ResponseFailure responseFailure) {
    if(StringUtil.isEmptyOrNull(responseFailure.geterrorCode())){
        responseFailure.seterrorCode(errorCodesAndDescriptions.getCode());
      String message =null;
      Throwable t = ex.getCause();
      if(t == null)
        t=ex;
      // Each step reads the target of an InvocationTargetException, if any, and moves one level
      // down the cause chain. The loop ends once a message is found or the chain runs out.
      do{
        if(t instanceof InvocationTargetException){
          if(null != ((InvocationTargetException)t).getTargetException()){
          message = (((InvocationTargetException)t).getTargetException().getMessage());
          }
        }
        t = t.getCause();
      }while(t != null && message == null);
      
      if(message == null){
        message = errorCodesAndDescriptions.getDescription();
      }
      responseFailure.seterrorDescription(message);
    }

  }
  
  /**
   * Returns true when any number is invalid. Attribute values and FNF numbers of the group are
   * both checked against the configured mask. Every failure is joined into one comma-separated
   * parameter of INPUT_FNF_NUMBER_IS_NOT_VALID, attribute values first. The raw List casts assume
   * the collections hold only AttributeDetails and FNFNumber objects; any other element type fails
   * with ClassCastException when read.
   */
  public static boolean validateFnfNumbersAsPerMask(FNFNumberGroup group,
      ResponseFailure responseFailure) {
    boolean isAnyInvalidNumber = false;
    StringBuilder invalidNumbers = new StringBuilder();
    List<AttributeDetails> attributes = (List<AttributeDetails>) (List) group.getAttributeDetails();

    for (AttributeDetails attributeDetails : attributes) {

      if (!EPCDependentServices.getInstance().isValidFnFNumberAsPerConfigItemMask(
          attributeDetails.getattributeValue())) {
        invalidNumbers.append(attributeDetails.getattributeValue()).append(",");
        isAnyInvalidNumber = true;
      }
    }
    List<FNFNumber> fnfNumbers = (List<FNFNumber>) (List) group.getFNFNumber();
    for (FNFNumber fnfNumber : fnfNumbers) {
      if (!EPCDependentServices.getInstance().isValidFnFNumberAsPerConfigItemMask(
          fnfNumber.getnumber())) {
        invalidNumbers.append(fnfNumber.getnumber()).append(",");
        isAnyInvalidNumber = true;
      }
    }
    if (isAnyInvalidNumber) {
      createResponseFailure(ErrorCodesAndDescriptions.INPUT_FNF_NUMBER_IS_NOT_VALID,
          new String[] { invalidNumbers.substring(0, invalidNumbers.length() - 1) },
          responseFailure);
    }
    return isAnyInvalidNumber;
  }
  
}
