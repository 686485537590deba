/*
 * Runs the order summary step for one or more synchronized order actions and decides whether a
 * technician visit must be scheduled. load computes promotion and commitment data, calls the base
 * load, then fills configuration, equipment, appointment and general details and sets flags for
 * home visit, biometric check, contract generation and credit score. check and checkRules run the
 * validations, and checkRules merges the status of every synchronized activity into the worst one.
 * save writes notification data, service dates, waivers, order attributes and rebuilt charges,
 * then calls the base save. For the technician decision, each order action gets a key made of its
 * business process type, a Y/N immediate payment flag and a sales channel, and each key is looked
 * up in a matrix map of values such as "Y_Y". That path shares the flag fields and the return
 * status map, and the map is filled only by load.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApDiscountInfo;
import mellano.oms.apbiz.ApTaxInfo;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.PolicyIndTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.oem.OrderActionDataInfo;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationInfo;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osact.general.estimatedbill.GetEstimatedBillInfo;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.ShipmentDetails;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.SalesChannelTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.osact.foundation.OrderSummaryActivity;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.order.lib.TechnicianPopupDetails;
import com.crmimpl.aif.ws.kcase.lib.CaseDetailsResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract base for the summary activity. Subclasses implement the abstract accessors that hold
 * the persisted summary data, and override the hooks (performAdditionalTasks,
 * isDuplicateCheckRequired, isPendingMoveOrCeaseCheckRequired, isInterceptMessageRequired,
 * isHomeVisitHandlingRequired, isBiometricCheckHandlingRequired) to turn on extra steps that are
 * off by default.
 */
public abstract class OrderSummaryActivityImpl extends OrderSummaryActivity {

      public OrderSummaryActivityImpl() {}

      /**
       * Business process type for a PV order action when the wireline technology stays the same.
       * getBusinessProcessType puts it at the front of a matrix key, for example "MV_ST_N_ExS".
       */
      public static final String moveSametechnology = "MV_ST";
      /**
       * Business process type for a PV order action whose wireline technology changes. It is
       * chosen before moveSametechnology because getBusinessProcessType tests the technology
       * change first.
       */
      public static final String moveDifferentTechnology = "MV_DT";

      public TechnicianPopupDetails getTechnicianPopupInfo() {
            return technicianPopupInfo;
      }

      public void setTechnicianPopupInfo(
                  TechnicianPopupDetails technicianPopupInfo) {
            this.technicianPopupInfo = technicianPopupInfo;
      }

      public boolean getIsImmediatePaymentDone() {
            return isImmediatePaymentDone;
      }

      public void setIsImmediatePaymentDone(boolean isImmediatePaymentDone) {
            this.isImmediatePaymentDone = isImmediatePaymentDone;
      }

      /**
       * Result of the technician decision. isScheduleTechnicianRequired sets it,
       * isScheduleTechnicianRequiredForWirelineCancel can also set it to true, and
       * isToCreatePickUpCaseRequired reads it so that no pick-up case is flagged when a technician
       * is already scheduled.
       */
      public boolean getScheduleTechnician() {
            return scheduleTechnician;
      }

      public void setScheduleTechnician(boolean scheduleTechnician) {
            this.scheduleTechnician = scheduleTechnician;
      }

      /**
       * Returns the field itself rather than a copy, so a caller that adds to the list changes
       * this activity's list.
       */
      public List<GetEstimatedBillInfo> getListGetEstimatedBillInfos() {
            return listGetEstimatedBillInfos;
      }

      /**
       * Despite the "is" prefix, returns nothing: it sets the popup's enable-checkbox flag. The
       * flag is true only when the user's roles allow "EnableTechnicianIndicator" and some order
       * action of the whole order is wireline, and false otherwise.
       */
      public void isEnableTechnicianRequired() {
            String orderActionType =
                  ((OmOrderActionImpl)getOrderAction()).getOrderTypeNameVal().getCode();
            // With no order type code the method returns early, and the popup keeps whatever
            // enable flag it already had.
            if(UtilsPHD.getInstance().isEmpty(orderActionType))
                  return;
            HrmUserImpl user =
                  (HrmUserImpl)IlSession.getSession().getUser();
            // Because && short-circuits, the wireline lookup, which loads every order action of
            // the order, runs only for users whose roles pass the check.
            if(RoleOperations.isOperationAllowed(user.getmUserRolesVal(),
                                                 "EnableTechnicianIndicator") &&
               isWirelineOrderExist()) {
                  technicianPopupInfo.setEnableTechnicianRequiredCheckBoxX11(true);
            } else {
                  technicianPopupInfo.setEnableTechnicianRequiredCheckBoxX11(false);
            }
      }

      /**
       * Looks at every order action found by order ID, not only the synchronized ones, and reports
       * whether any of them is wireline. The loop runs to the end even after a match, which does
       * not change the result.
       */
      private boolean isWirelineOrderExist() {
            boolean isWirelineExist = false;
            List<OmOrderActionImpl> orderActions =
                  OmOrderAction.getOrderActionByOrderId(getorderId());
            for(OmOrderActionImpl oa: orderActions) {
                  if(oa.isWirelineServiceType()) {
                        isWirelineExist = true;
                  }
            }
            return isWirelineExist;
      }

      /**
       * Copies the matrix-derived flags, two configured URL values, the order unit ID and any
       * appointment number into the technician popup. It must run after
       * decodeBasedOnBssAndTechReq, because that method sets the flags copied here.
       */
      public void populateTechnicianAttributes() {
            OmOrderImpl omOrderImpl =
                  (OmOrderImpl)((OmOrderActionImpl)getOrderAction()).getorder();
            // When the popup's indicator checkbox is set, both matrix flags are cleared on this
            // instance, not only in the popup, so later reads of isBookedInBSS and
            // isTechnicianRequiredBasedOnMatrix also see false. The technician-required checkbox
            // is unchecked too.
            if(technicianPopupInfo.getIndicatorToCheckBoxValue()) {
                  isBookedInBSS = false;
                  isTechnicianRequiredBasedOnMatrix = false;
                  technicianPopupInfo.setIsTechnicianRequiredCheckedX11(false);
            } else {
                  // With the indicator off, the technician-required checkbox mirrors the matrix
                  // result. For example, a matrix value of "Y_N" leaves it checked.
                  technicianPopupInfo.setIsTechnicianRequiredCheckedX11(isTechnicianRequiredBasedOnMatrix);
            }
            technicianPopupInfo.setIsBookedInBSSX11(isBookedInBSS);
            technicianPopupInfo.setIsTechnicianRequireBasedOnMatrixX11(isTechnicianRequiredBasedOnMatrix);
            technicianPopupInfo.setURL11(ConfigItemServices.getConfigValueByName("CRM_LIC_AGENDADOR_CALL_URL"));
            technicianPopupInfo.setOrderId11(omOrderImpl.getOrderUnitIdVal());
            technicianPopupInfo.setCRM11(ConfigItemServices.getConfigValueByName("CRM_LIC_AGENDADOR_CALL_URL_PARAMETER_CRM"));
            // The appointment number is copied only when the order has the attribute. Otherwise
            // the popup keeps its previous value.
            DynOrderingAtr dynAtrVal =
                  omOrderImpl.getDynAtrByName(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER);
            if(null != dynAtrVal) {
                  technicianPopupInfo.setAppointmentNumberX11(dynAtrVal.getDynAtrValAsString());
            }
      }

      /**
       * Main technician decision. A technician is considered when a wireline order action has TECH
       * fulfilment or any order action has a PARTIAL or NONE return status. The matrix is
       * consulted only when no non-wireless cancel exists. Whatever the outcome, the popup is
       * refreshed afterwards, and any exception becomes a free-text error message instead of
       * propagating.
       */
      public void isScheduleTechnicianRequired() {
            try{
                  // isTechnicianRM returns true as soon as one order action has a PARTIAL or NONE
                  // return status. It does not require all of them.
                  Boolean isTechnicianFOForAnyOAs = isTechnicianFO();
                  Boolean isTechnicianRMForAllOAs = isTechnicianRM();
                  if(isTechnicianFOForAnyOAs ||
                     isTechnicianRMForAllOAs) {
                        // This call has a side effect: for a cancelled wireline order action whose
                        // order already has a scheduled appointment, it sets scheduleTechnician to
                        // true. In that case the matrix branch is skipped and the flag is not
                        // reset.
                        if(!(isScheduleTechnicianRequiredForWirelineCancel())) {
                              Map<String, String> techDetailMap =
                                    AmxInitializer.getInstance().getScheduledTechnicianDetailsMap();
                              // The keys and the skip flags are read by the same index in
                              // decodeBasedOnBssAndTechReq. Both lists walk getOrderActions in the
                              // same order and keep only the order actions accepted by
                              // hasScheduleTechnicianKey.
                              List<String> keys =
                                    getScheduleTechnicianKey(isTechnicianFOForAnyOAs);
                              List<Boolean> skipScheduleTechnician =
                                    isToSkipScheduleTechnicianPerOA();
                              setScheduleTechnician(decodeBasedOnBssAndTechReq(techDetailMap,
                                                                               keys,
                                                                               skipScheduleTechnician,
                                                                               isTechnicianFOForAnyOAs));
                        }
                  } else {
                        // With neither TECH fulfilment nor a PARTIAL/NONE return anywhere, no
                        // technician is scheduled.
                        setScheduleTechnician(false);
                  }
                  populateTechnicianAttributes();
                  isEnableTechnicianRequired();
                  // getOrderActions never returns an empty list, so get(0) always has an element.
                  // When any order action of the order has a reason code from the
                  // "BSSBookingNotRequiredReasons" list, the popup is told to disable its
                  // technician fields.
                  if(UtilsImpl.isAnyOAHasSpecialReasonCodeInOrder((OmOrderImpl)getOrderActions().get(0).getorder(),
                                                                  "BSSBookingNotRequiredReasons")) {
                        //If Special reason selected,selected attributes for Indicator field and Is Technician Required field are disabled
                        technicianPopupInfo.setIsSpecialReasonSelectedToDisabledTechnicianHandling(true);
                  }       
            } catch(Exception e) {
                  // Failures are turned into a message on the session stack, so the caller goes on
                  // with scheduleTechnician and the popup as they were when the exception
                  // happened.
                  _log.error("Exception in OrderSummaryActivityAffiliate.isScheduleTechnicianRequired(): " +
                             e);
                  String errorMessage =
                        "OrderSummaryActivityAffiliate.isScheduleTechnicianRequired Failed.";
                  IlMessage msg =
                        new IlMessage(MsgImpl.FreeTextErrorCN,
                                      errorMessage);
                  IlSession.getSession().getMessageStack().push(msg);
            }
      }

      /**
       * Builds one skip flag for each order action that gets a matrix key, in key order: true
       * only for an ES order action whose IS_TO_SKIP_SCHEDULE_TECHNICIAN attribute is true.
       */
      private List<Boolean> isToSkipScheduleTechnicianPerOA() {
            List<OmOrderAction> orderActionList = getOrderActions();
            List<Boolean> skipScheduleTechnician = new ArrayList<Boolean>();   
            for(OmOrderAction orderAction : orderActionList) {
                  // Skipping order actions without a matrix key keeps this list aligned with the
                  // key list, which is filtered by the same test.
                  if(!hasScheduleTechnicianKey(orderAction)) {
                        continue;
                  }
                  String orderActionType = orderAction.getOrderTypeNameVal().getCode();                 
                  DynOrderingAtr dynOrderingAtr =
                        ((OmOrderActionImpl)orderAction).getDynAtrByName(OmDYNAtrNameImplTP.IS_TO_SKIP_SCHEDULE_TECHNICIAN);
                  // A skip flag is true only for an ES order action whose
                  // IS_TO_SKIP_SCHEDULE_TECHNICIAN attribute exists and reads as true. The same
                  // attribute on any other order type does not cause a skip.
                  if(null != dynOrderingAtr && (orderActionType.equals(ActionTypeTP.ES.getCode())) &&
                     dynOrderingAtr.getDynAtrValAsBoolean()) {
                        skipScheduleTechnician.add(true);                      
                  } else {
                        if(!orderActionType.equals(ActionTypeTP.CA.getCode())){
                              skipScheduleTechnician.add(false);
                        }
                  }
            }
            return skipScheduleTechnician;
      }

      /**
       * Walks the matrix keys in order and looks up each one in techDetailMap. Every value found
       * updates the technician and BSS flags. It returns true at the first key whose value is
       * "Y_Y" or "Y_Y_PU", whose order action is not skipped, and for which technician fulfilment
       * exists. Example: key "CH_AD_EQ_N_ExS" maps to "Y_Y_PU", its skip flag is false and the
       * fulfilment flag is true, so all three flags become true and the result is true. Keys after
       * a match are not examined.
       */
      protected boolean decodeBasedOnBssAndTechReq(Map<String, String> techDetailMap,
                                                   List<String> keys,
                                                   List<Boolean> skipScheduleTechnician,
                                                   Boolean isTechnicianFOForAllOAs) {
            for(int i = 0;i < keys.size();i++) {
                  String key = keys.get(i);
                  // Reads the skip flag at the same index as the key, so the skip list must hold
                  // at least as many entries as the key list. A shorter list throws
                  // IndexOutOfBoundsException, which isScheduleTechnicianRequired catches.
                  Boolean SkipTechnicianforOA =
                        skipScheduleTechnician.get(i);
                  String bssAndTechReq = techDetailMap.get(key);
                  // A key missing from the matrix leaves every flag unchanged for that order
                  // action.
                  if(bssAndTechReq != null) {
                        populateTechReqAndBSSIndicator(bssAndTechReq);
                  }
                  if(null != bssAndTechReq &&
                     bssAndTechReq.startsWith("Y")) {
                        // Any value starting with "Y" marks a technician as required, even when
                        // this key does not cause a true result, for example "Y_N".
                        isTechnicianRequired = true;
                  }
                  // Whether the BSS-booking part is "Y" or "Y_PU", the answer is true only when
                  // technician fulfilment was found. A return-only case ("RM" keys) with no TECH
                  // fulfilment therefore never schedules a technician here.
                  if(bssAndTechReq != null &&
                     ("Y_Y".equals(bssAndTechReq) ||
                      "Y_Y_PU".equals(bssAndTechReq)) &&
                     !(SkipTechnicianforOA) && (isTechnicianFOForAllOAs)) {
                        return true;
                  }
            }
            return false;
      }

      /**
       * The value is split at its first underscore only. "Y_Y_PU" becomes ["Y", "Y_PU"], and both
       * parts set their flags. Flags are only ever set to true here, never back to false. The
       * value must contain an underscore, because with a single element splitObj[1] throws
       * ArrayIndexOutOfBoundsException.
       */
      private void populateTechReqAndBSSIndicator(String bssAndTechReq) {
            String[] splitObj = bssAndTechReq.split("_", 2);
            if(splitObj[0].equals("Y")) {
                  isTechnicianRequiredBasedOnMatrix = true;
            }
            if(splitObj[1].equals("Y") || splitObj[1].equals("Y_PU")) {
                  isBookedInBSS = true;
            }
      }

      /**
       * True when any key's matrix value contains "PU" and no technician is scheduled. Example: a
       * key mapped to "Y_Y_PU" with IsTechnicianScheduled false gives true. With a technician
       * scheduled the result is false whatever the values are.
       */
      protected boolean isToCreatePickUpCase(Map<String, String> techDetailMap,
                                             List<String> keys,
                                             Boolean IsTechnicianScheduled) {
            for(String key: keys) {
                  String bssAndTechReq = techDetailMap.get(key);
                  if(bssAndTechReq != null && bssAndTechReq.contains("PU") && !IsTechnicianScheduled) {
                        return true;
                  }
            }
            return false;
      }

      /**
       * Only wireline order actions are asked for their fulfilment options. The first one whose
       * returned map holds the TECH fulfilment code among its values makes the result true. An
       * empty map counts as no technician.
       */
      private boolean isTechnicianFO() {
            List<OmOrderAction> orderActionList = getOrderActions();
            for(OmOrderAction oa: orderActionList) {
                  if(((OmOrderActionImpl)oa).isWirelineServiceType()) {
                        Map<String, String> equipmentFOWithApId =
                              ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs((OmOrderActionImpl)oa);
                        if(!equipmentFOWithApId.isEmpty() &&
                           (equipmentFOWithApId.containsValue(FulfillmentOptionsTP.TECH.getCode()))) {
                              return true;
                        }
                  }
            }
            return false;
      }

      /**
       * Checks every synchronized order action, whatever its service type. A RETURN_STATUS of
       * PARTIAL or NONE returns true, while FULL, a missing attribute or a null value leave the
       * search going.
       */
      private boolean isTechnicianRM() {
            List<OmOrderAction> orderActionList = getOrderActions();
            for(OmOrderAction oa: orderActionList) {
                  DynOrderingAtr returnMethodAtr =
                        ((OmOrderActionImpl)oa).getDynAtrContainer().getDynAtrByName(OmDYNAtrNameTP.RETURN_STATUS);
                  if(null != returnMethodAtr) {
                        String returnMethod =
                              (String)returnMethodAtr.getDynAtrVal();
                        if(returnMethod != null &&
                           ("PARTIAL".equals(returnMethod) || "NONE".equals(returnMethod))) {
                              return true;
                        }
                  }
            }
            return false;
      }

      /**
       * Per-order-action form of the fulfilment test. It does no wireline check of its own, so
       * callers such as hasScheduleTechnicianKey test wireline first.
       */
      private boolean isTechnicianFO(OmOrderActionImpl orderAction) {
            Map<String, String> equipmentFOWithApId =
                  ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs(orderAction);
            if(!equipmentFOWithApId.isEmpty() &&
               (equipmentFOWithApId.containsValue(FulfillmentOptionsTP.TECH.getCode()))) {
                  return true;
            }
            return false;
      }


      /**
       * Per-order-action form of the return-status test. It is true only for PARTIAL or NONE, and
       * a missing attribute or FULL gives false.
       */
      private boolean isTechnicianRM(OmOrderActionImpl orderAction) {
            DynOrderingAtr returnMethodAtr =
                  orderAction.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameTP.RETURN_STATUS);
            if(null != returnMethodAtr) {
                  String returnMethod =
                        (String)returnMethodAtr.getDynAtrVal();
                  if(returnMethod != null &&
                     ("PARTIAL".equals(returnMethod) || "NONE".equals(returnMethod))) {
                        return true;
                  }
            }
            return false;
      }


      /**
       * Builds one key per order action that passes hasScheduleTechnicianKey, in the form
       * "<business process type>_<Y|N>_<channel>". Example: a PV order action whose wireline
       * technology changes, with immediate payment done, in a channel other than CC, CAC or DAC,
       * gives "MV_DT_Y_ExS". An empty business process type yields a key such as "_N_ExS".
       */
      public List<String> getScheduleTechnicianKey(Boolean isTechnicianFOForAnyOAs) {
            List<String> scheduleTechnicianKey = new ArrayList<String>();
            List<OmOrderAction> orderActionList = getOrderActions();
            String salesChannel = null;
            if(Utils.isNotEmpty(orderActionList)) {
                  // The sales channel of the first order action is used in every key. Every
                  // channel other than CC, CAC and DAC collapses to the literal "ExS".
                  salesChannel = orderActionList.get(0).getsalesChannel();
                  if(!(SalesChannelTP.CC.getCode().equals(salesChannel)) &&
                     (!(SalesChannelImplTP.CAC.getCode().equals(salesChannel))) &&
                     (!(SalesChannelImplTP.DAC.getCode().equals(salesChannel)))) {
                        salesChannel = "ExS";
                  }
            }
            for(OmOrderAction oa: orderActionList) {
                  if(hasScheduleTechnicianKey(oa)) {
                        OmOrderActionImpl orderAction =
                              (OmOrderActionImpl)oa;
                        scheduleTechnicianKey.add(getBusinessProcessType(orderAction,
                                                                         isTechnicianFOForAnyOAs) +
                                                  "_" +
                                                  ((getIsImmediatePaymentDone()) ? "Y" :
                                                   "N") + "_" +
                                                  salesChannel);
                  }
            }
            return scheduleTechnicianKey;
      }

      /**
       * True for a non-cancelled wireline order action with technician fulfilment or return
       * method, i.e. one that gets a matrix key in getScheduleTechnicianKey.
       */
      private boolean hasScheduleTechnicianKey(OmOrderAction oa) {
            // The instanceof test comes first so that the casts after it cannot fail. The
            // return-status test is evaluated only when the fulfilment test is false.
            return oa instanceof OmOrderActionImpl && ((OmOrderActionImpl)oa).isWirelineServiceType() &&
                   BooleanValTP.FALSE == oa.isCancel() &&
                   (isTechnicianFO((OmOrderActionImpl)oa) || isTechnicianRM((OmOrderActionImpl)oa));
      }

      /**
       * Picks the first part of a matrix key from the order type, the CE reason, the return status
       * and whether a component was added. The order of the branches matters: CE with reason
       * NPDEAC is tested before plain CE, and a PV with a technology change before plain PV.
       * ReplaceOfferParent and unmatched types give "". The CE and CH/ES/CW results read
       * returnStatusOfEquipment, which only load fills, so before load a PARTIAL return would give
       * "CE_null".
       */
      public String getBusinessProcessType(OmOrderActionImpl orderAction,
                                           Boolean isTechnicianFOForAnyOAs) {
            String oa = orderAction.getOrderTypeNameVal().getCode();
            String businessProcessType = "";
            String returnStatus = null;
            DynOrderingAtr returnMethodAtr =
                  orderAction.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameTP.RETURN_STATUS);
            if(null != returnMethodAtr) {
                  returnStatus =
                        (String)returnMethodAtr.getDynAtrVal();
            }
            // PR, suspend, resume and PI order actions use their own order type code unchanged.
            if((ActionTypeTP.PR == orderAction.getorderTypeName()) ||
               orderAction.isSuspend() ||
               orderAction.isResume() ||
               (ActionTypeTPImpl.PI == orderAction.getorderTypeName())) {
                  businessProcessType = oa;
            } else if((ActionTypeTP.CE == orderAction.getorderTypeName()) &&
                      "NPDEAC".equals(orderAction.getreasonId())) {
                  // A CE with reason NPDEAC is keyed as a PO, whatever its return status.
                  businessProcessType = ActionTypeTP.PO.getCode();
            } else if(ActionTypeTP.CE ==
                      orderAction.getorderTypeName()) {
                  // Example: a CE with return status PARTIAL gives "CE_P_EQ" once load has filled
                  // the map. With no return status the type stays "".
                  if(Utils.isNotEmpty(returnStatus)) {
                        businessProcessType =
                              ActionTypeTP.CE.getCode() + "_" + returnStatusOfEquipment.get(returnStatus);
                  }
            } else if(ActionTypeTP.CH ==
                      orderAction.getorderTypeName() ||
                      ActionTypeTP.ES ==
                      orderAction.getorderTypeName() ||
                      ActionTypeTP.CW ==
                      orderAction.getorderTypeName()) {
                  // <action>_AD_EQ when equipment is added, <action>_RM_<return status> when equipment is returned
                  String actionType = orderAction.getorderTypeName().toString();
                  // isAnyNewComponentAdded is called only when a return status exists, since
                  // without one this branch yields "". Example: a CH with return status NONE and
                  // no new component gives "<CH>_RM_N_EQ". A FULL return with no new component
                  // also gives "".
                  if(Utils.isNotEmpty(returnStatus)) {
                        BooleanHolder isNewComponentAdded =
                              isAnyNewComponentAdded(orderAction);
                        // Added equipment counts as "AD_EQ" only when some order action has
                        // technician fulfilment.
                        if(isNewComponentAdded.value &&
                           isTechnicianFOForAnyOAs) {
                              businessProcessType =
                                          actionType + "_" + "AD" + "_" + "EQ";
                        } else if(!(isNewComponentAdded.value) &&
                                  ((returnStatus.equals("PARTIAL") ||
                                    returnStatus.equals("NONE")))) {
                              businessProcessType =
                                          actionType + "_" + "RM" + "_" +
                                          returnStatusOfEquipment.get(returnStatus);
                        }
                        // Covers the one case the first pair leaves at "": a component was added,
                        // the return is PARTIAL or NONE and there is no technician fulfilment. It
                        // then falls back to the return key. The two ifs never both assign,
                        // because this one needs !isTechnicianFOForAnyOAs.
                        if(isNewComponentAdded.value &&
                           (returnStatus.equals("PARTIAL") ||
                            returnStatus.equals("NONE")) &&
                           !isTechnicianFOForAnyOAs) {
                              businessProcessType =
                                          actionType + "_" + "RM" + "_" +
                                          returnStatusOfEquipment.get(returnStatus);
                        }
                  }
            } else if(ActionTypeTP.ReplaceOfferParent ==
                      orderAction.getorderTypeName()) {
                  // no business process type for replace offer
            } else if(ActionTypeTP.PV ==
                      orderAction.getorderTypeName() &&
                      orderAction.isChangeInTechnologyForWireline()) {
                  // The technology-change check runs only for PV order actions, and any PV without
                  // that change falls through to moveSametechnology.
                  businessProcessType = moveDifferentTechnology;
            } else if(ActionTypeTP.PV ==
                      orderAction.getorderTypeName()) {
                  businessProcessType = moveSametechnology;
            }
            return businessProcessType;
      }


      /**
       * The XML summary content is what populateOrderSummaryStore copies into the
       * OrderSummaryStore entity.
       */
      public abstract String getXmlSummaryContent();
      public abstract void setXmlSummaryContent(String xmlSummaryContent);
      /**
       * Filled by setPlanTypeToSDO with one data info per order action that carries a plan type.
       */
      public abstract OrderActionDataInfo[] getmOADataInfo();
      public abstract void setmOADataInfo(OrderActionDataInfo[] oaDataInfo);
      /**
       * Maps RETURN_STATUS values to matrix key fragments: FULL to "F_EQ", PARTIAL to "P_EQ", NONE
       * to "N_EQ". It stays empty until load runs, and any other status maps to null.
       */
      private Map<String, String> returnStatusOfEquipment =
            new HashMap<String, String>();
      /**
       * Per-instance helper used by isAnyNewComponentAdded, while the other equipment lookups in
       * this class go through static EquipmentHelper methods.
       */
      private EquipmentHelper equipmentHelper =
            (EquipmentHelper)Factory.CreateAnon(EquipmentHelper.class);

      /**
       * Set by load from isSuperUser, so it is true only for a non-ICS user whose roles allow
       * "SpecialUserForMDU".
       */
      public boolean isM_overrideRatesAllowedForMDU() {
            return m_overrideRatesAllowedForMDU;
      }

      public void setM_overrideRatesAllowedForMDU(boolean overrideRates) {
            this.m_overrideRatesAllowedForMDU = overrideRates;
      }

      /**
       * The waive and override entries read by updateWaiveOverrideOnChargeInfo during save. A null
       * or empty list means no charge is changed.
       */
      public abstract List<WaiveAndOverrideInfo> getWaiveAndOverrideInfo();
      public abstract void setWaiveAndOverrideInfo(List<WaiveAndOverrideInfo> waiveAndOverrideInfo);
      public abstract List<ConfigurationDetails> getm_configurationDetails();
      public abstract void setm_configurationDetails(List<ConfigurationDetails> configurationDetails);
      public abstract List<EquipmentDetails> getm_equipmentDetails();
      public abstract void setm_equipmentDetails(List<EquipmentDetails> equipmentDetails);
      /**
       * The appointment, equipment and configuration lists are replaced each time load runs.
       */
      public abstract List<AppointmentDetails> getm_appointmentDetails();
      public abstract void setm_appointmentDetails(List<AppointmentDetails> appointmentDetails);
      /**
       * getNotificationDetails and saveCustNotificationInfo dereference this value without a null
       * check, so it must be set, normally by load, before check or save run.
       */
      public abstract GeneralDetails getm_generalDetails();
      public abstract void setm_generalDetails(GeneralDetails generalDetails);


      /**
       * The contract flag is set by generateContract from the order attribute and forced to true
       * for any PV order action in handleContractGeneration.
       */
      public abstract void setm_IsContractGenerationNeeded(boolean isContractGenerationNeeded);
      public abstract boolean getm_IsContractGenerationNeeded();
      /**
       * Reset to false on every load and when Back is pressed in save. save writes it to the order
       * as APPOINTMENT_SCHEDULED.
       */
      public abstract void setm_IsTechnicianScheduled(boolean isTechnicianScheduled);
      public abstract boolean getm_IsTechnicianScheduled();
      /**
       * Set per order action by setStandaloneProvideFlowIndicator, so after load it reflects the
       * last order action in the list.
       */
      public abstract boolean getm_isStandaloneProvideFlow();
      public abstract void setm_isStandaloneProvideFlow(boolean isStandaloneProvideFlow);
      private List<GetEstimatedBillInfo> listGetEstimatedBillInfos =
            new ArrayList<GetEstimatedBillInfo>();
      public static final String atch$OrderSummaryActivityImpl$PrimaryKey = "ObjName";
      /**
       * Error and debug logger. _plog below is the separate performance logger that times load and
       * retrieveAppointmentDetails.
       */
      private static Log _log =
            LogManagerFactory.get().find(OrderSummaryActivityImpl.class);
      private static final Log _plog =
            LogManagerFactory.get().findPerformance(OrderSummaryActivityImpl.class);
      /**
       * Created per activity through the Factory. It is filled by populateTechnicianAttributes and
       * isEnableTechnicianRequired, and subclasses read it directly.
       */
      protected TechnicianPopupDetails technicianPopupInfo =
            (TechnicianPopupDetails)Factory.CreateAnon(TechnicianPopupDetails.class);
      /**
       * Supplies the Y/N part of every matrix key built by getScheduleTechnicianKey.
       */
      private boolean isImmediatePaymentDone = false;
      private boolean scheduleTechnician = false;
      /**
       * Home visit flags, set by handleHomeVisit during load: one for whether the checkbox is
       * shown, one for whether a visit is required.
       */
      private boolean isHomeVisitRequired;
      private boolean isDisplayHomeVisitCb;
      /**
       * Set by load from isBiometricCheckHandlingRequired. When it is true, save writes
       * biometricCheckPreformed to the order. When it is false,
       * defineVisabilityOfBiometricCheckBox marks the check as performed.
       */
      private boolean biometricCheckRequired;
      private boolean biometricCheckPreformed;
      private boolean alreadyConfirmed;
      private boolean m_overrideRatesAllowedForMDU;
      private boolean isContractGenerationAllowedByActionType = false;
      private String mainIdentType;
      private String mainIdentNumber;
      /**
       * Matrix-derived flags shared by decodeBasedOnBssAndTechReq and
       * populateTechReqAndBSSIndicator, which only set them to true, and
       * populateTechnicianAttributes, which clears the last two when the indicator checkbox is
       * set. They keep their values across calls on the same instance.
       */
      protected boolean isTechnicianRequired = false;
      protected boolean isBookedInBSS = false;
      protected boolean isTechnicianRequiredBasedOnMatrix = false;

      /**
       * Looks up a persisted instance by primary key through the data manager and returns it as an
       * IlEntity.
       */
      public static IlEntity find(String pk) {
            return (IlEntity)DataManagerFactory.get().findByPrimaryKey(OrderSummaryActivityImpl.class,
                                                                       pk);
      }

      /**
       * Creates a persisted instance under the given primary key, and lets the data manager's
       * DataManagerException reach the caller.
       */
      public static IlEntity create(String pk) throws DataManagerException {
            return (IlEntity)DataManagerFactory.get().create(OrderSummaryActivityImpl.class,
                                                             pk);
      }
      /**
       * The CRM case ID that checkCRMCaseStatus validates. An empty or null value skips that
       * check.
       */
      public abstract String getm_caseID();
      public abstract void setm_caseID(String caseID);
      /**
       * The contract ID that save writes to the order's ContractId attribute.
       */
      public abstract String getm_contractID();
      public abstract void setm_contractID(String contractID);

      public void setBiometricCheckPreformed(boolean iBiometricCheckPerformed) {
            biometricCheckPreformed =
                  iBiometricCheckPerformed;
      }

      public boolean isBiometricCheckPreformed() {
            return biometricCheckPreformed;
      }

      public boolean getContractGenerationAllowedByActionType() {
            return isContractGenerationAllowedByActionType;
      }

      public void setContractGenerationAllowedByActionType(boolean isContractGenerationAllowedByActionType) {
            this.isContractGenerationAllowedByActionType =
                  isContractGenerationAllowedByActionType;
      }

      public String getMainIdentType() {
            return mainIdentType;
      }

      public void setMainIdentType(String mainIdentType) {
            this.mainIdentType = mainIdentType;
      }

      public String getMainIdentNumber() {
            return mainIdentNumber;
      }

      public void setMainIdentNumber(String mainIdentNumber) {
            this.mainIdentNumber = mainIdentNumber;
      }

      /**
       * Prepares the summary. It fills the return status map, adjusts prepaid quotation and prompt
       * flags, sets the biometric state, calls the CM API and computes promotions and commitments,
       * runs the base load, builds the detail lists, then runs the remaining checks and flag
       * setters. Each failing step returns its code at once. An informational result from the
       * prime-dependent validation is kept as the return value unless a later step fails. Any
       * exception pushes message 596 and gives errorCN.
       */
      public ErrorCode load(BooleanHolder ioIsToPromptForm) {
            // startTime stays 0 when performance logging is off at entry, and the finally block
            // checks the logger again before measuring.
            long startTime = 0;
            long startTime1 = 0;
            boolean canLogPerformance = _plog.canLogPerformance();
            if(canLogPerformance) {
                  startTime =
                        System.currentTimeMillis();
            }
            ErrorCode errorCode =
                  ErrorCode.successCN;
            
            // Re-putting the same three entries on every load is idempotent, and the map must be
            // ready before any business process type is computed.
            returnStatusOfEquipment.put("FULL", "F_EQ");
            returnStatusOfEquipment.put("PARTIAL", "P_EQ");
            returnStatusOfEquipment.put("NONE", "N_EQ");
            try{
                  OmOrderActionImpl oai =
                        (OmOrderActionImpl)getorderActionRef();
                  boolean isPrepaidFlow =
                        ((ApTechImpl)oai.getAPITEM_RELVal()).isOfferPrepaid();
                  boolean hasInstallmants =
                        EPCDependentServices.getInstance().isInstallmentsExist(oai);

                  // Only a prepaid offer without installments has its IS_FIRST_QUOTATION attribute
                  // reset to "N", and only if the attribute already exists.
                  if(isPrepaidFlow && !hasInstallmants) {
                        DynOrderingAtr isFirstQuotationAtr =
                              oai.getDynAtrByName(OmDYNAtrNameImplTP.IS_FIRST_QUOTATION);
                        if(isFirstQuotationAtr != null) {
                              isFirstQuotationAtr.setAtrValue("N");
                        }
                  }
                  // For an automatic troubleshooting order action, the in/out prompt flag is set
                  // to false before super.load sees it.
                  if(oai.isTroubleShootingAutomaticActivityOA()) {
                        ioIsToPromptForm.value =
                                    false;
                  }
                  // The required flag must be set before defineVisabilityOfBiometricCheckBox,
                  // which reads it.
                  biometricCheckRequired =
                              isBiometricCheckHandlingRequired();
                  defineVisabilityOfBiometricCheckBox();
                  List<OmOrderAction> orderActions =
                        getOrderActions();

                  // The CM API status is checked only after the loop, so promotion end dates and
                  // commitments are computed for every order action even when the call failed.
                  ErrorCode status =
                        ActivityServicesImpl.invokeCMAPI(orderActions,
                                                         false);
                  for(OmOrderAction oa: orderActions) {
                        ActivityServicesImpl.calculatePromotionEndDate(oa);
                        ActivityServicesImpl.getInst().calculateCommitment((ApTechImpl)oa.
                                                                                 getAPITEM_REL(),
                                                                           oa,
                                                                           null);
                  }
                  if(status != ErrorCode.successCN) {
                        if(_log.canLogError()) {
                              _log.error("Error while calling CM API for Occurrence Number");
                        }
                        // A failed CM API call pushes message 3009 and ends load with errorCN
                        // before super.load runs.
                        IlMessage msg =
                              new IlMessage(3009);
                        IlSession.getSession().getMessageStack().push(msg);
                        return ErrorCode.errorCN;
                  }

                  if(canLogPerformance) {
                        startTime1 =
                                    System.currentTimeMillis();
                  }
                  // The base load is timed on its own when performance logging is on. The detail
                  // lists below are built only after it succeeds.
                  errorCode =
                              super.load(ioIsToPromptForm);
                  if(canLogPerformance) {
                        long elapsedTime =
                              System.currentTimeMillis() - startTime1;
                        if(_plog.canLogPerformance(elapsedTime)) {
                              _plog.performance(elapsedTime,
                                                "mellano.oms.cust.osact.foundation.OrderSummaryActivityImpl.load" +
                                                " - super.load");
                        }
                  }

                  if(ErrorCode.successCN != errorCode) {
                        _log.error("Error while calling super.load() in OrderSummaryActivityImpl!");
                        return errorCode;
                  }

                  // Each detail list is rebuilt from the current order actions and replaces the
                  // stored one.
                  setm_configurationDetails(retrieveConfigurationDetails(orderActions));

                  setm_equipmentDetails(retrieveEquipmentDetails(orderActions));

                  setm_appointmentDetails(retrieveAppointmentDetails(orderActions));

                  setm_generalDetails(retrieveGeneralDetails(orderActions));

                  // A failed prorated monthly accuracy check stops load with the helper's code.
                  errorCode =
                              OrderSummaryActivityImplHelper.checkProratedMonthlyAccuracy(orderActions);
                  if(ErrorCode.successCN != errorCode) {
                        _log.error("Error while calling OrderSummaryActivityImplHelper.checkProratedMonthlyAccuracy(orderActions) in OrderSummaryActivityImpl!");
                        return errorCode;
                  }

                  handleHomeVisit();
                  // The technician-scheduled flag starts false on every load, and the popup flow
                  // later sets it again.
                  setm_IsTechnicianScheduled(Boolean.FALSE);
                  m_overrideRatesAllowedForMDU =
                              isSuperUser();

                  // errorCode is successCN at this point, so the result is either successCN or
                  // informationalCN when a prime/dependent warning was pushed.
                  errorCode =
                              runPrimeDependentValidationForOnce(errorCode);

                  boolean isContractGenAllowedByOAType =
                        handleContractGeneration(orderActions);

                  setContractGenerationAllowedByActionType(isContractGenAllowedByOAType);

                  //ADD ADDITIONAL TASKS FOR SUBCLASSES
                  ErrorCode additionalTasksStatus =
                              performAdditionalTasks();
                  if(ErrorCode.successCN != additionalTasksStatus) {
                        _log.error("Error while calling performAdditionalTasks() in OrderSummaryActivityImpl!");
                        return additionalTasksStatus;
                  }

                  //set the plan type on the OA data info
                  setPlanTypeToSDO();

                  // from customer info set identType and identNumber
                  setContactInfoParam(oai.getCustomerIdVal());

                  //credit score is not updated for MS and IVR channels
                  if(!(SalesChannelImplTP.MS.getCode().equals(getOrderAction().getsalesChannel())) &&
               !(SalesChannelImplTP.IVR.getCode().equals(getOrderAction().getsalesChannel()))) {
                    // One CRM credit evaluation call is made per order action, even when several
                    // share a customer.
                    for(OmOrderAction oa : getOrderActions()) {
                         setCreditScoreIntoDynAttr(oa);
                    }
               }
            } catch(Exception e) {
                  // Any exception, including a failed cast on the order action or product, ends
                  // load with message 596 and errorCN.
                  _log.error("Exception in OrderSummaryActivityImpl.load(): " +
                             e);
                  IlMessage msg =
                        new IlMessage(596, e,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            } finally {
                  // The finally block also runs on early returns, and it names the first order
                  // action's unit ID in the performance log.
                  if(_plog.canLogPerformance()) {
                        long elapsedTime =
                              System.currentTimeMillis() - startTime;
                        if(_plog.canLogPerformance(elapsedTime)) {
                              _plog.performance(elapsedTime,
                                                "mellano.oms.cust.osact." +
                                                "foundation.OrderSummaryActivityImpl.load" +
                                                " | OrderUnitId = " +
                                                getOrderActions().get(0).getorderUnitId());
                        }
                  }
            }
            return errorCode;
      }

      /**
       * Rewrites the charge infos of every price plan node, provide order actions first.
       * Heavy-cancel order actions keep their stored charges. Any exception, including a failed
       * charge creation, is pushed as message 596, stops the remaining nodes and returns errorCN.
       */
      public ErrorCode savePricePlanDatatoDB() {
            List<OrderActionSummaryInfo> nonProvideOrderActionSummaryInfo =
                  getOrderSummaryInfo().getNonProvideOAs();
            List<OrderActionSummaryInfo> provideOrderActionSummaryInfo =
                  getOrderSummaryInfo().getProvideOAs();
            List<OrderActionSummaryInfo> allOrderActionSummaryInfo =
                  new ArrayList<OrderActionSummaryInfo>();
            // Provide order actions are added before non-provide ones, so their charges are
            // rewritten first.
            allOrderActionSummaryInfo.addAll(provideOrderActionSummaryInfo);
            allOrderActionSummaryInfo.addAll(nonProvideOrderActionSummaryInfo);
            try{
                  if(null != allOrderActionSummaryInfo) {
                        NPCMainNode mainNode = null;
                        for(OrderActionSummaryInfo oaSummaryInfo: allOrderActionSummaryInfo) {
                              mainNode =
                                          oaSummaryInfo.getCurrentMainNode();
                              if(null != mainNode) {
                                    // A heavy-cancel order action, with isCancel equal to _1,
                                    // keeps its stored charges.
                                    if(oaSummaryInfo.getOrderAction().isCancel() !=
                                       BooleanValTP._1) {
                                          saveCharges(mainNode);
                                    } else {
                                          _log.debug("OrderSummaryActivityImpl.save --> Heavy Cancel - DO NOT save charges");
                                    }
                              } else {
                                    // A node with no current main node is logged and skipped
                                    // without failing the save.
                                    _log.error("OrderSummaryActivityImpl.save --> Main Node is null");
                              }
                        }
                  }
            } catch(Exception e) {
                  _log.error("Exception in savePricePlanDatatoDB.load(): " +
                             e);
                  IlMessage msg =
                        new IlMessage(596, e,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }
            return ErrorCode.successCN;
      }

      /**
       * Stores the plan type data infos as an array. When no order action yields one, the previous
       * mOADataInfo is left unchanged and an error is logged.
       */
      protected void setPlanTypeToSDO() {
            List<OmOrderAction> allOAs =
                  getOrderActions();
            List<OrderActionDataInfo> oaDataInfoList =
                  ActivityServicesImpl.getInst().setPlanTypeToOaDataInfoList(allOAs);
            if(!oaDataInfoList.isEmpty()) {
                  setmOADataInfo(oaDataInfoList.toArray(new OrderActionDataInfo[oaDataInfoList.size()]));
            } else {
                  _log.error("ERROR - DynAtr Plan_Type was not found!!!");
            }

      }

      /**
       * Copies the customer's main identity type and number. When the customer is not found, both
       * fields keep their previous values and only an error is logged.
       */
      protected void setContactInfoParam(String customerID) {
            MlCustomerPHDImpl customerObj =
                  (MlCustomerPHDImpl)MlCustomerPHDImpl.find(customerID);
            if(customerObj != null) {
                  setMainIdentNumber(customerObj.getXContactInfo().getMainIdentNumberVal());
                  setMainIdentType(customerObj.getXContactInfo().getMainIdentTypeVal());
            } else {
                  _log.error("Customer ID: " + customerID +
                             " not found");
            }
      }

      //Stub method to be overriden in subclasses
      protected ErrorCode performAdditionalTasks() {
            // A subclass that returns anything other than successCN makes load stop and return
            // that code.
            return ErrorCode.successCN;
      }

      /**
       * Walks all order actions. A 30-day policy indicator pushes an invalid cease SRD message
       * without changing the result. The result becomes true at the first order action that allows
       * contract generation, and later ones are not asked. The standalone-provide flag is updated
       * per order action. Example: for [PR standalone, CH], the standalone flag ends false because
       * CH is processed last.
       */
      protected boolean handleContractGeneration(List<OmOrderAction> allOAs) {
            boolean isContractGenAllowedByOAType = false;
            boolean checkFurther = true;
            for(OmOrderAction oa: allOAs) {
                  OmOrderActionImpl oaImpl =
                        (OmOrderActionImpl)oa;
                  if(PolicyIndTP._30days.getCode().equals(oaImpl.getm_PolicyAppliedIndicator())) {
                        IlMessage msg =
                              new IlMessage(MsgImpl.InvalidCeaseSRDCN,
                                            oaImpl.getserviceRequiredDate(),
                                            oaImpl);
                        IlSession.getSession().getMessageStack().push(msg);
                  }
                  // checkFurther stops further allowContractGenerationForCurrentOA calls once one
                  // order action has allowed contract generation.
                  if(checkFurther &&
                     ActivityServicesImpl.getInst().allowContractGenerationForCurrentOA(oaImpl)) {
                        isContractGenAllowedByOAType = true;
                        checkFurther = false;
                  }
                  setStandaloneProvideFlowIndicator(oa);
            }
            // generateContract runs before the PV loop, so a PV order action's forced true is not
            // overwritten by the order attribute.
            generateContract();
            for(OmOrderAction oa: allOAs) {
                  OmOrderActionImpl oaImpl =
                        (OmOrderActionImpl)oa;
                  if(ActionTypeTPImpl.PV == oaImpl.getorderTypeName()) {
                        setm_IsContractGenerationNeeded(true);
                  }
            }
            return isContractGenAllowedByOAType;
      }

      /**
       * True only when the product is a standalone provide and the order type is PR. Every call
       * overwrites the flag, including with false.
       */
      protected void setStandaloneProvideFlowIndicator(OmOrderAction oa) {
            ApTechImpl product =
                  (ApTechImpl)oa.getAPITEM_RELVal();
            if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(product) &&
               ((ActionTypeTPImpl.PR).equals(oa.getorderTypeName()))) {
                  this.setm_isStandaloneProvideFlow(true);
            }else{
             this.setm_isStandaloneProvideFlow(false);}
      }

      /**
       * Reads ContractGenerationisNeeded from the order and defaults to false when the attribute
       * is missing. An order that is not an OmOrderImpl leaves the flag unchanged.
       */
      protected void generateContract() {
            OmOrderHolder orderH =
                  new OmOrderHolder();
            getOrder(orderH);
            OmOrder order1 =
                  orderH.value;
            if(order1 instanceof OmOrderImpl) {
                  DynOrderingAtr isContractGenNeededAtr =
                        ((OmOrderImpl)order1).getDynAtrByName(OmDYNAtrNameImplTP.ContractGenerationisNeeded);
                  Boolean isContractGenNeeded =
                        false;
                  if(isContractGenNeededAtr != null) {
                        isContractGenNeeded =
                                    isContractGenNeededAtr.getDynAtrValAsBoolean();
                  }
                  this.setm_IsContractGenerationNeeded(isContractGenNeeded);
            }
      }

      /**
       * Runs only before confirmation and outside ICS. It checks the prime/dependent STB
       * compatibility of the main order action. For the provide part of a move with no warning, it
       * checks the order action of the migrated item's last version instead. A warning is pushed
       * as an informational message and the result becomes informationalCN. Otherwise the passed
       * code is returned unchanged.
       */
      protected ErrorCode runPrimeDependentValidationForOnce(ErrorCode errorCode) {
            //Run only once per order and disregard Back, Edit and further visit to OAS
            if(!this.getIsConfirmedVal() && !this.isICS()) {
                  String warningMessageText =
                        AlignmentCriteraForSTB.validatePrimeDependentCompatibility(this.getorderActionRef());
                  if(warningMessageText == null &&
                     OaNameGroup.getInstance().isProvidePartOfMoveOA(this.getorderActionRef().getorderTypeName())) {
                        // Extract warnings from former OA if we have Move PROV+CEASE
                        OmOrderActionImpl ceaseOA =
                              (OmOrderActionImpl)getOrderAction().getAPITEM_REL().getMIGRATED_ITEMObj().getLastVersion().getOrderAction();
                        // A missing last-version order action means there is no former order
                        // action to check, so no warning is taken from it.
                        if(ceaseOA != null) {
                              warningMessageText =
                                          AlignmentCriteraForSTB.validatePrimeDependentCompatibility(ceaseOA);
                        }
                  }
                  if(warningMessageText != null) {
                        IlMessage msg =
                              new IlMessage(MsgImpl.FreeTextInformationalMessageCN,
                                            warningMessageText);
                        IlSession.getSession().getMessageStack().push(msg);
                        errorCode =
                                    ErrorCode.informationalCN;
                  }
            }
            return errorCode;
      }

      /**
       * When the check is required, the checkbox state comes from the order's
       * IsBiometricCheckPerformed attribute, defaulting to false. When it is not required, the
       * check is marked as performed, so a later reader sees no outstanding check.
       */
      protected void defineVisabilityOfBiometricCheckBox() {
            if(biometricCheckRequired) {
                  OmOrderImpl order =
                        (OmOrderImpl)this.getorderActionRef().getorder();
                  DynOrderingAtr IsBiometricCheckPerformedAtr =
                        order.getDynAtrByName(OmDYNAtrNameImplTP.IsBiometricCheckPerformed);
                  Boolean IsBiometricCheckPerformedIndicator =
                        false;
                  if(IsBiometricCheckPerformedAtr != null) {
                        IsBiometricCheckPerformedIndicator =
                                    IsBiometricCheckPerformedAtr.getDynAtrValAsBoolean();
                  }
                  this.setBiometricCheckPreformed(IsBiometricCheckPerformedIndicator);
            } else {
                  this.setBiometricCheckPreformed(true);
            }
      }

      /**
       * Default hook: no home visit handling, so handleHomeVisit hides the checkbox.
       */
      public boolean isHomeVisitHandlingRequired() {
            return false;
      }

      /**
       * When handling is required, it shows the checkbox and starts with "not required". It reads
       * the credit evaluation stored for the order, and a home visit value of "1" marks a visit as
       * required. A missing evaluation or value leaves it not required and logs an error.
       */
      protected void handleHomeVisit() {
            if(isHomeVisitHandlingRequired()) {
                  setDisplayHomeVisitCb(true);
                  setHomeVisitRequired(false);
                  String orderID =
                        this.getOrderIdVal();
                  CreditEvaluationInfo creditEvaluationInfo =
                        CreditEvaluationServicesBase.getInstance().getCreditEvaluationInfoObj(orderID);
                  if(creditEvaluationInfo == null ||
                     creditEvaluationInfo.getm_homevisitrequired() == null) {
                        if(_log.canLogError()) {
                              _log.error("OrderSummaryActivityImpl::handleHomeVisit() - creditEvaluationInfo or getm_homevisitrequired is null for Order ID: " +
                                         orderID);
                        }
                        return;
                  }
                  if("1".equals(creditEvaluationInfo.getm_homevisitrequired())) {
                        setHomeVisitRequired(true);
                  }
            } else {
                  setDisplayHomeVisitCb(false);
            }
      }

      /**
       * ICS sessions and sessions without a user get false. Otherwise the result is whether the
       * user's roles allow "SpecialUserForMDU".
       */
      protected boolean isSuperUser() {
            IlSession session =
                  IlSession.getSession();
            if(session.isIcsSession()) {
                  return false;
            }
            HrmUserImpl user =
                  (HrmUserImpl)session.getUser();
            if(user == null) {
                  return false;
            }
            List<String> roleIdList =
                  user.getmUserRolesVal();
            if(RoleOperations.isOperationAllowed(roleIdList,
                                                 "SpecialUserForMDU")) {
                  return true;
            } else {
                  return false;
            }
      }

      /**
       * Returns the synchronized order actions, or a one-element list holding orderActionRef when
       * there are none. The list therefore never comes back empty, and callers use get(0) without
       * a check.
       */
      protected List<OmOrderAction> getOrderActions() {
            List<OmOrderAction> orderActions =
                  getSynchronizedProcessObjects();
            if(orderActions == null || orderActions.isEmpty()) {
                  orderActions =
                              new ArrayList<OmOrderAction>();
                  orderActions.add(getorderActionRef());
            }
            return orderActions;
      }

      /**
       * Static entry point that hands the given step to the activity manager to run.
       */
      public static void run(StepInst step) {
            //use this method to run the activity through using the activity manager
            ActivityManager.getInstance().runActivity(step);
      }


      /**
       * Runs the base check, then each custom check in a fixed order, returning at the first
       * non-success status. With no synchronized order actions it returns after the base check and
       * skips every custom check, since it does not use the getOrderActions fallback. The
       * duplicate, pending move/cease and intercept checks run only in subclasses that enable
       * them, while the CRM case check always runs.
       */
      public ErrorCode check() {
            ErrorCode errorCode =
                  super.check();
            if(ErrorCode.successCN != errorCode) {
                  if(_log.canLogError()) {
                        _log.error("Error in OrderSummaryActivityImpl::check()::super.check()");
                  }
                  return errorCode;
            }
            List<OmOrderAction> orderActions =
                  this.getSynchronizedProcessObjects();
            if(null == orderActions || orderActions.isEmpty()) {
                  return errorCode;
            }
            errorCode =
                        getNotificationDetails(errorCode, orderActions);
            if(ErrorCode.successCN != errorCode) {
                  if(_log.canLogError()) {
                        _log.error("Error in OrderSummaryActivityImpl::check()::getNotificationDetails(errorCode, orderActions)");
                  }
                  return errorCode;
            }
            if(isDuplicateCheckRequired()) {
                  errorCode =
                              checkDuplicateProductsCall(errorCode, orderActions);
                  if(ErrorCode.successCN != errorCode) {
                        if(_log.canLogError()) {
                              _log.error("Error while calling checkDuplicateProductsCall from OrderSummaryActivityImpl::check()");
                        }
                        return errorCode;
                  }
            }
            // Only provide order actions not related to a CA parent, whose product service type is
            // TN, are checked for a pending DL move or cease. The first failure ends check.
            if(isPendingMoveOrCeaseCheckRequired()) {
                  for(OmOrderAction currentOA: orderActions) {
                        if(OaNameGroup.getInstance().isProvideOA(currentOA.
                                                                       getOrderTypeNameVal())) {
                              if(!OrderActionParentRelationTP.CA.equals(currentOA.
                                                                              getParentRelationVal())) {
                                    ApItem currProd =
                                          currentOA.getAPITEM_RELVal();
                                    if(DynServiceTypeTPImpl.TN.equals(currProd.
                                                                            getServiceTypeVal())) {
                                          errorCode =
                                                      hasPendingMoveOrCease(currProd);
                                          if(errorCode != ErrorCode.successCN) {
                                                if(_log.canLogError()) {
                                                      _log.error("Error while calling hasPendingMoveOrCease from OrderSummaryActivityImpl::check()");
                                                }
                                                return errorCode;
                                          }
                                    }
                              }
                        }
                  }
            }
            if(isInterceptMessageRequired()) {
                  errorCode =
                              handleTheInterceptMsg(errorCode, orderActions);
                  if(errorCode != ErrorCode.successCN) {
                        if(_log.canLogError()) {
                              _log.error("Error while calling handleTheInterceptMsg from OrderSummaryActivityImpl::check()");
                        }
                        return errorCode;
                  }
            }
            errorCode =
                        checkCRMCaseStatus();
            if(errorCode != ErrorCode.successCN) {
                  if(_log.canLogError()) {
                        _log.error("Error while calling checkCRMCaseStatus from OrderSummaryActivityImpl::check()");
                  }
                  return errorCode;
            }
            return errorCode;
      }

      /**
       * Outside ICS, an automatic troubleshooting order action whose notifications are not
       * disabled gets its notification method and value forced to "1". The passed code is returned
       * unchanged.
       */
      protected ErrorCode getNotificationDetails(ErrorCode errorCode,
                                                 List<OmOrderAction> orderActions) {
            NotificationDetails notifDetails =
                  this.getm_generalDetails().getm_notificationDetails();
            if(!IlSession.getSession().isIcsSession()) {
                  OmOrderActionImpl oa =
                        (OmOrderActionImpl)this.getorderActionRef();
                  if(oa.isTroubleShootingAutomaticActivityOA() &&
                    !notifDetails.ism_doNotSendNotification()) {
                        notifDetails.setm_selectedNotifMethod("1");
                        notifDetails.setm_notifMethodValue("1");
                  }
            }
            return errorCode;
      }

      /**
       * Every provide order action is checked, so all blocking messages are pushed, but only the
       * first non-success status is kept. Example: statuses [success, error, warning] return
       * error.
       */
      protected ErrorCode checkDuplicateProductsCall(ErrorCode errorCode,
                                                     List<OmOrderAction> orderActions) {
            for(OmOrderAction currentOA: orderActions) {
                  if(OaNameGroup.getInstance().isProvideOA(currentOA.
                                                                 getOrderTypeNameVal())) {
                        ErrorCode tempErrorCode =
                              checkDuplicateProducts(currentOA);
                        if(errorCode == ErrorCode.successCN) {
                              errorCode =
                                          tempErrorCode;
                        }
                  }
            }
            return errorCode;
      }

      /**
       * Every order action is passed to the intercept handler with the assignment's activity
       * description, and the first non-success status is the one returned.
       */
      protected ErrorCode handleTheInterceptMsg(ErrorCode errorCode,
                                                List<OmOrderAction> orderActions) {
            for(OmOrderAction currentOA: orderActions) {
                  ErrorCode tempErrCode =
                        ActivityServicesImpl.getInst().handleInterceptMessage(currentOA,
                                                                              this.getassignmentRef().getactDescription());
                  if(errorCode == ErrorCode.successCN) {
                        errorCode =
                                    tempErrCode;
                  }
            }
            return errorCode;
      }

      /**
       * Default hooks returning false, which keep the intercept, duplicate and pending move/cease
       * checks off unless a subclass overrides them.
       */
      protected boolean isInterceptMessageRequired() {
            return false;
      }

      protected boolean isDuplicateCheckRequired() {
            return false;
      }

      protected boolean isPendingMoveOrCeaseCheckRequired() {
            return false;
      }

      /**
       * Validates the CRM case ID when one is set. An informational lookup result becomes a "case
       * ID invalid" message and errorCN. Other lookup failures return their status without a
       * message here. After a successful lookup the case must have a status equal to "Approved":
       * any other status gives a "not approved" message, and a null status gives an "invalid"
       * message, both with errorCN.
       */
      private ErrorCode checkCRMCaseStatus() {
            ErrorCode status =
                  ErrorCode.successCN;
            String caseID =
                  getm_caseID();
            if(StringUtil.isEmptyOrNull(caseID))
                  return status;
            AnyObjectHolder output =
                  new AnyObjectHolder();
            status =
                        CrmInterfaceImpl.getCrmInstanceImpl().retrieveCaseDetails(caseID,
                                                                                  output);
            if(status != ErrorCode.successCN) {
                  if(status == ErrorCode.informationalCN) {
                        IlMessage msg1 =
                              new IlMessage(MsgImpl.CaseIDInvalidCN,
                                            caseID);
                        IlSession.getSession().getMessageStack().push(msg1);
                        status =
                                    ErrorCode.errorCN;
                  }
                  return status;
            }
            CaseDetailsResponse resp =
                  (CaseDetailsResponse)output.value;
            if(resp.getCaseStatus() != null) {
                  if(!(resp.getCaseStatus().equals("Approved"))) {
                        IlMessage msg1 =
                              new IlMessage(MsgImpl.CaseIDNotApprovedCN,
                                            caseID);
                        IlSession.getSession().getMessageStack().push(msg1);
                        status =
                                    ErrorCode.errorCN;
                  }
            } else {
                  IlMessage msg1 =
                        new IlMessage(MsgImpl.CaseIDInvalidCN,
                                      caseID);
                  IlSession.getSession().getMessageStack().push(msg1);
                  status =
                              ErrorCode.errorCN;
            }
            return status;
      }


      /**
       * Calls each synchronized activity's base checkRules with the session's current activity
       * switched to it, then restores this activity. Each synchronized activity must be an
       * OrderSummaryActivityImpl, because of the cast.
       */
      public ErrorCode checkRules() {
            // run the base checkRules for every synchronized activity and keep the worst status
            ErrorCode returnStatus =
                  ErrorCode.successCN;
            ErrorCode theWorstStatus =
                  ErrorCode.successCN;
            Iterator it =
                  getSynchronizedActivities().iterator();
            while(it.hasNext()) {
                  NegotiableActivity syncActivity =
                        (NegotiableActivity)it.next();
                  IlSession.getSession().setActivityVal(syncActivity);
                  returnStatus =
                              ((OrderSummaryActivityImpl)syncActivity).checkRulesBase();
                  // Folds each status into the running worst one through
                  // determineTheWorstCheckStatus.
                  theWorstStatus =
                              determineTheWorstCheckStatus(theWorstStatus, returnStatus);
            }
            returnStatus =
                        theWorstStatus;
            IlSession.getSession().setActivityVal(this);
            return returnStatus;
      }

      /**
       * Calls the superclass rules directly, so calling it on another synchronized activity does
       * not re-enter that activity's own checkRules override and its loop.
       */
      private ErrorCode checkRulesBase() {
            return super.checkRules();
      }

      /**
       * Keeps the more severe status. successCN as the new status never changes the current one. A
       * current successCN or warningCN is replaced by any new status. Otherwise errorCN wins, a
       * current confirmationCN is replaced by any new status other than warningCN, and the current
       * status is kept in the remaining cases. Examples: (warning, confirmation) gives
       * confirmation; (confirmation, informational) gives informational; (informational,
       * confirmation) gives informational; (confirmation, warning) gives confirmation.
       */
      ErrorCode determineTheWorstCheckStatus(ErrorCode currentStatus,
                                             ErrorCode newStatus) {
            if(newStatus == ErrorCode.successCN) {
                  return currentStatus;
            }
            if(!(currentStatus == ErrorCode.successCN) &&
               !(currentStatus == ErrorCode.warningCN)) {
                  if(newStatus == ErrorCode.errorCN) {
                        return newStatus;
                  } else {
                        if(currentStatus == ErrorCode.confirmationCN) {
                              if(newStatus != ErrorCode.warningCN)
                                    return newStatus;
                        }
                        return currentStatus;
                  }
            } else {
                  return newStatus;
            }
      }


      /**
       * Blocks a TN provide when a DL product of the same customer at the same address is pending.
       * A pending product either has a last version whose final status is CE and that is not
       * cancelled, or comes from a provide order action whose last version is not cancelled and
       * whose product state is not AS. The first such product pushes its message and stops the
       * search. Any exception pushes message 3009 and gives errorCN.
       */
      protected ErrorCode hasPendingMoveOrCease(ApItem currProd) {

            ErrorCode returnedStatus =
                  ErrorCode.successCN;
            List<ApItem> products =
                  null;
            try{
                  String customerId =
                        currProd.getCustomerIdVal();
                  String addressId =
                        currProd.getAddress().getAddressIdVal();
                  products =
                              ApControllerImpl.getOrderedOrAssignedProductsByAddress(addressId,
                                                                                     customerId,
                                                                                     DynServiceTypeTPImpl.DL);
                  if(products == null || products.isEmpty()) {
                        return ErrorCode.successCN;
                  } else {
                        for(ApItem prod: products) {
                              if(DynServiceTypeTPImpl.DL.equals(prod.
                                                                      getServiceTypeVal())) {
                                    ApVersion lastVer =
                                          prod.getLastVersion();
                                    // skip the version which belongs to the current order actions
                                    if(lastVer == null)
                                          continue;
                                    // Versions owned by the order actions of this summary are
                                    // ignored, so the order's own DL work does not block it.
                                    // getOrderActions never returns null, so the membership test
                                    // is what decides here.
                                    if(lastVer.getOrderActionVal() ==
                                       null ||
                                       getOrderActions() ==
                                       null ||
                                       !getOrderActions().contains(lastVer.
                                                                         getOrderActionVal())) {
                                          if(APStatusTP.CE.equals(lastVer.
                                                                        getFinalStatusVal()) &&
                                             !APStateTP.CA.equals(lastVer.
                                                                        getVersionStateVal())) {
                                                String currProdRef =
                                                      "'" +
                                                      currProd.getCatalogItem().
                                                                        getCaptionVal() +
                                                      " - " +
                                                      currProd.getServiceIdVal() +
                                                      "'";
                                                String existingProdRef =
                                                      "'" +
                                                      prod.getCatalogItem().
                                                                        getCaptionVal() +
                                                      " - " +
                                                      prod.getServiceIdVal() +
                                                      "'";
                                                IlMessage msg =
                                                      new IlMessage(MsgImpl.BlockDLMessage,
                                                                    currProdRef,
                                                                    existingProdRef,
                                                                    addressId);
                                                IlSession.getSession().getMessageStack().push(msg);
                                                returnedStatus =
                                                            ErrorCode.errorCN;
                                                break;
                                          } else if(OaNameGroup.getInstance().isProvideOA(prod.
                                                                                                getOrderActionType()) &&
                                                    !APStateTP.CA.equals(lastVer.
                                                                               getVersionStateVal()) &&
                                                    !APStateTP.AS.equals(prod.
                                                                               getVersionStateVal())) {
                                                String currProdRef =
                                                      "'" +
                                                      currProd.getCatalogItem().
                                                                        getCaptionVal() +
                                                      " - " +
                                                      currProd.getServiceIdVal() +
                                                      "'";
                                                String existingProdRef =
                                                      "'" +
                                                      prod.getCatalogItem().
                                                                        getCaptionVal() +
                                                      " - " +
                                                      prod.getServiceIdVal() +
                                                      "'";
                                                IlMessage msg =
                                                      new IlMessage(MsgImpl.BlockMessageForDL,
                                                                    currProdRef,
                                                                    existingProdRef,
                                                                    addressId);
                                                IlSession.getSession().getMessageStack().push(msg);
                                                returnedStatus =
                                                            ErrorCode.errorCN;
                                                break;
                                          }

                                    }
                              }
                        }
                  }
            } catch(Exception exception) {
                  IlMessage msg =
                        new IlMessage(3009,
                                      exception,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }
            return returnedStatus;
      }

      /**
       * Only DL products, and TV products with Subscriber_Subtype_Indicator "A", are checked for
       * duplicates. Every other service type passes.
       */
      protected ErrorCode checkDuplicateProducts(OmOrderAction currOA) {

            ErrorCode returnedStatus =
                  ErrorCode.successCN;
            try{
                  ApItem currProd =
                        currOA.getAPITEM_RELVal();
                  if(DynServiceTypeTPImpl.DL.equals(currProd.getServiceTypeVal())) {
                        returnedStatus =
                                    checkDuplicateDL(currProd);
                  } else if(DynServiceTypeTPImpl.TV.equals(currProd.
                                                                 getServiceTypeVal()) &&
                            "A".equals(currProd.getAttribute("Subscriber_Subtype_Indicator"))) {
                        returnedStatus =
                                    checkDuplicateATV(currProd);
                  }
            } catch(Exception exception) {
                  IlMessage msg =
                        new IlMessage(3009,
                                      exception,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }
            return returnedStatus;
      }

      /**
       * Looks for another DL product of the same customer at the same address. The product itself,
       * assigned-and-ceased products and cancelled versions are excluded, and the first remaining
       * product blocks with a BlockOnMove message and errorCN. A product without a last version
       * throws and is reported as message 3009.
       */
      protected ErrorCode checkDuplicateDL(ApItem currProd) {
            ErrorCode returnedStatus =
                  ErrorCode.successCN;
            List<ApItem> products =
                  null;
            try{
                  String customerId =
                        currProd.getCustomerIdVal();
                  String addressId =
                        currProd.getAddress().getAddressIdVal();
                  products =
                              ApControllerImpl.getOrderedOrAssignedProductsByAddress(addressId,
                                                                                     customerId,
                                                                                     DynServiceTypeTPImpl.DL);
                  if(products == null || products.isEmpty()) {
                        return ErrorCode.successCN;
                  } else {
                        for(ApItem prod: products) {
                              ApVersion lastVer =
                                    prod.getLastVersion();
                              if(lastVer.getAPIdVal().equals(currProd.
                                                                   getAPIdVal()) ||
                                 (APStateTP.AS.equals(lastVer.
                                                            getVersionStateVal()) &&
                                  APStatusTP.CE.equals(lastVer.
                                                             getItemStatusVal())) ||
                                 APStateTP.CA.equals(lastVer.
                                                           getVersionStateVal())) {
                                    // Exclude the Product being checked and Products belonging to Cancelled OA
                                    continue;
                              } else {
                                    String currProdRef =
                                          "'" +
                                          currProd.getCatalogItem().getCaptionVal() +
                                          " - " + currProd.getServiceIdVal() +
                                          "'";
                                    String existingProdRef =
                                          "'" +
                                          prod.getCatalogItem().getCaptionVal() +
                                          " - " + prod.getServiceIdVal() + "'";
                                    IlMessage msg =
                                          new IlMessage(MsgImpl.BlockOnMoveCN,
                                                        currProdRef,
                                                        existingProdRef,
                                                        addressId);
                                    IlSession.getSession().getMessageStack().push(msg);
                                    returnedStatus =
                                                ErrorCode.errorCN;
                                    break;
                              }
                        }
                  }
            } catch(Exception exception) {
                  IlMessage msg =
                        new IlMessage(3009,
                                      exception,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }
            return returnedStatus;
      }

      /**
       * Like checkDuplicateDL but across all customers at the address, since the customer ID is
       * passed as null. Only TV products with Subscriber_Subtype_Indicator "A" can block.
       */
      protected ErrorCode checkDuplicateATV(ApItem currProd) {
            ErrorCode returnedStatus =
                  ErrorCode.successCN;
            List<ApItem> products =
                  null;
            try{
                  String addressId =
                        currProd.getAddress().getAddressIdVal();
                  products =
                              ApControllerImpl.getOrderedOrAssignedProductsByAddress(addressId,
                                                                                     null,
                                                                                     DynServiceTypeTPImpl.TV);
                  if(products == null || products.isEmpty()) {
                        return ErrorCode.successCN;
                  } else {
                        for(ApItem prod: products) {
                              ApVersion lastVer =
                                    prod.getLastVersion();
                              if(lastVer.getAPIdVal().equals(currProd.
                                                                   getAPIdVal()) ||
                                 !"A".equals(prod.getAttribute("Subscriber_Subtype_Indicator")) ||
                                 (APStateTP.AS.equals(lastVer.
                                                            getVersionStateVal()) &&
                                  APStatusTP.CE.equals(lastVer.
                                                             getItemStatusVal())) ||
                                 APStateTP.CA.equals(lastVer.
                                                           getVersionStateVal())) {
                                    // Exclude the Product being checked 
                                    // Products belonging to Cancelled OA and
                                    // Products other than Attended Service Sub-Type
                                    continue;
                              } else {
                                    String currProdRef =
                                          "'" +
                                          currProd.getCatalogItem().getCaptionVal() +
                                          " - " + currProd.getServiceIdVal() +
                                          "'";
                                    String existingProdRef =
                                          "'" +
                                          prod.getCatalogItem().getCaptionVal() +
                                          " - " + prod.getServiceIdVal() + "'";
                                    IlMessage msg =
                                          new IlMessage(MsgImpl.BlockOnMoveCN,
                                                        currProdRef,
                                                        existingProdRef,
                                                        addressId);
                                    IlSession.getSession().getMessageStack().push(msg);
                                    returnedStatus =
                                                ErrorCode.errorCN;
                                    break;
                              }
                        }
                  }
            } catch(Exception exception) {
                  IlMessage msg =
                        new IlMessage(3009,
                                      exception,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }
            return returnedStatus;
      }

      /**
       * Saves in a fixed order: notification info; the SRD unless an active cancelling order
       * action exists; waivers and overrides; the biometric, contract ID and appointment-scheduled
       * order attributes; rebuilt charges; the pick-up case flag; then the base save. A failure
       * before the base save returns errorCN without calling it, though attributes already added
       * stay on the order object.
       */
      public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
            ErrorCode errorCode =
                  ErrorCode.successCN;
            try{
                  //save General tab related info
                  errorCode =
                              saveCustNotificationInfo();
                  if(ErrorCode.successCN != errorCode) {
                        return ErrorCode.errorCN;
                  }

                  // The SRD update is skipped when any active order action is cancelling, so
                  // shipment dates do not move a cancelled order's dates.
                  if(!isCancellingOAExists()) {

                        //save SRD if necessary
                        errorCode =
                                    updateSRD();
                        if(ErrorCode.successCN != errorCode) {
                              return ErrorCode.errorCN;
                        }
                  }
                  updateWaiveOverrideOnChargeInfo();

                  List<OmOrderAction> orderActions =
                        getOrderActions();
                  // getOrderActions never returns an empty list, so this branch is reached only if
                  // the synchronized list and the fallback are both unusable.
                  if(null == orderActions || orderActions.isEmpty()) {
                        _log.error("OrderAction list is null or size is 0");
                        return ErrorCode.errorCN;
                  }
                  //get status for 'Biometric Check Performed' checkbox
                  if(biometricCheckRequired) {
                        //save the value in DynAtr container 
                        ((OmOrderImpl)getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.IsBiometricCheckPerformed,
                                                                                        biometricCheckPreformed);
                  }
                  String contractID =
                        this.getm_contractID();
                  ((OmOrderImpl)getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameTP.ContractId,
                                                                                  contractID);
                  // Going Back clears the technician-scheduled flag before it is written to the
                  // order as APPOINTMENT_SCHEDULED.
                  if(isBackPressed()) {
                        setm_IsTechnicianScheduled(Boolean.FALSE);
                  }
                  ((OmOrderImpl)getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.APPOINTMENT_SCHEDULED,
                                                                                  getm_IsTechnicianScheduled());    
                  // savePricePlanDatatoDB has already pushed its own message, so save only maps
                  // the failure to errorCN.
                  if(savePricePlanDatatoDB() != ErrorCode.successCN) {
                        return ErrorCode.errorCN;
                  }
                  // Uses the scheduleTechnician value left by the earlier popup flow. Its own
                  // exceptions are caught inside, so a failure here does not stop the base save.
                  isToCreatePickUpCaseRequired();
                  //call save() of super class
                  errorCode =
                              super.save(oCompletionStatus);

                  if(ErrorCode.successCN == errorCode) {
                        return errorCode;
                  }
                  _log.error("Error while calling super.save() in OrderSummaryActivityImpl!");
                  return errorCode;
            } catch(Exception e) {
                  _log.error("Exception in OrderSummaryActivityImpl.save(): " +
                             e);
                  IlMessage msg =
                        new IlMessage(596, e,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }
      }

      /**
       * Writes IS_TO_CREATE_PICKUPCASE to the order. It is true only when a technician case
       * exists, no non-wireless cancel exists, and a matrix value for this order contains "PU"
       * while no technician is scheduled. Every other branch writes false.
       */
      public void isToCreatePickUpCaseRequired() {
            try{
                  boolean isTechnicianFOForAnyOAs = isTechnicianFO();
                  boolean isTechnicianRMForAllOAs = isTechnicianRM();
                  if(isTechnicianFOForAnyOAs ||
                     isTechnicianRMForAllOAs) {
                        // Besides answering, this call can set scheduleTechnician to true, which
                        // here only affects the skipped branch.
                        if(!(isScheduleTechnicianRequiredForWirelineCancel())) {
                              Map<String, String> techDetailMap =
                                    AmxInitializer.getInstance().getScheduledTechnicianDetailsMap();
                              List<String> keys =
                                    getScheduleTechnicianKey(isTechnicianFOForAnyOAs);
                              if(isToCreatePickUpCase(techDetailMap,
                                                      keys,
                                                      getScheduleTechnician())) {
                                    ((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_TO_CREATE_PICKUPCASE,
                                                                                                         true);
                              } else {
                                    ((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_TO_CREATE_PICKUPCASE,
                                                                                                         false);
                              }
                        } else {
                              ((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_TO_CREATE_PICKUPCASE,
                                                                                                   false);
                        }
                  } else {
                        ((OmOrderImpl)this.getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_TO_CREATE_PICKUPCASE,
                                                                                             false);
                  }
            } catch(Exception e) {
                  _log.error("Exception in OrderSummaryActivityAffiliate.isToCreatePickUpCaseRequired(): " +
                             e);
                  String errorMessage =
                        "OrderSummaryActivityAffiliate.isToCreatePickUpCaseRequired Failed.";
                  IlMessage msg =
                        new IlMessage(MsgImpl.FreeTextErrorCN,
                                      errorMessage);
                  IlSession.getSession().getMessageStack().push(msg);
            }

      }


      //Stub method to be overriden in subclasses
      protected boolean isBiometricCheckHandlingRequired() {
            // Default hook returning false. A subclass returning true makes load read
            // IsBiometricCheckPerformed and save write it.
            return false;
      }


      /**
       * Returns the values of the helper's map, in that map's iteration order. Entries with the
       * same key appear once.
       */
      protected List<ConfigurationDetails> retrieveConfigurationDetails(List<OmOrderAction> orderActions) {
            Map<String, ConfigurationDetails> outputMap =
                  OrderSummaryActivityImplHelper.getInstance()._constructConfDetailsMap(orderActions);
            return new ArrayList<ConfigurationDetails>(outputMap.values());
      }

      /**
       * For PR and CE order actions every equipment item of the product is listed. For other types
       * only new equipment, or equipment in CE status, is kept. Example: a CH order action with
       * one existing active item and one new item lists only the new one. The list is copied
       * before items are removed, so the helper's list is left intact.
       */
      protected List<EquipmentDetails> retrieveEquipmentDetails(List<OmOrderAction> orderActions) {

            List<EquipmentDetails> eqpDetails =
                  new ArrayList<EquipmentDetails>();
            for(OmOrderAction orderAction: orderActions) {
                  ApItem product =
                        orderAction.getAPITEM_RELVal();
                  List<ApItem> equipmentList =
                        EquipmentHelper.getEquipmentsByStatus(product,
                                                              null);
                  if(ActionTypeTP.PR !=
                     orderAction.getOrderTypeNameVal() &&
                     ActionTypeTP.CE !=
                     orderAction.getOrderTypeNameVal()) {
                        List<ApItem> relevantEquipList =
                              new ArrayList<ApItem>();
                        relevantEquipList.addAll(equipmentList);
                        Iterator<ApItem> itr =
                              relevantEquipList.iterator();
                        while(itr.hasNext()) {
                              ApItem equip =
                                    itr.next();

                              //If Equipment is not new, and is not in CE status, then remove equipment from list
                              if(!equip.isNewItem() &&
                                 APStatusTP.CE !=
                                 equip.getItemStatusVal()) {
                                    itr.remove();
                              }
                        }
                        for(ApItem relvEquip: relevantEquipList) {
                              EquipmentDetails eqpDetail =
                                    OrderSummaryActivityImplHelper.constructEqpDetailForAComponent((OmOrderActionImpl)orderAction,
                                                                                                   relvEquip);
                              eqpDetails.add(eqpDetail);
                        }
                  } else {
                        for(ApItem equipment: equipmentList) {
                              EquipmentDetails eqpDetail =
                                    OrderSummaryActivityImplHelper.constructEqpDetailForAComponent((OmOrderActionImpl)orderAction,
                                                                                                   equipment);
                              eqpDetails.add(eqpDetail);
                        }
                  }
            }
            return eqpDetails;
      }

      /**
       * Builds the appointment list from the helper's map and logs how long that took, with the
       * first order action's unit ID.
       */
      protected List<AppointmentDetails> retrieveAppointmentDetails(List<OmOrderAction> orderActions) {
            long startTime =
                  _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
            Map<String, AppointmentDetails> outputMap =
                  OrderSummaryActivityImplHelper.getInstance()._constructAppointmentDetailsMap(orderActions);
            if(_plog.canLogPerformance()) {
                  long elapsedTime =
                        System.currentTimeMillis() - startTime;
                  if(_plog.canLogPerformance(elapsedTime)) {
                        _plog.performance(elapsedTime,
                                          "OrderSummaryActivityImpl::retrieveAppointmentDetails | OrderUnitId = " +
                                          orderActions.get(0).getorderUnitId());
                  }
            }
            return new ArrayList<AppointmentDetails>(outputMap.values());
      }

      /**
       * Builds fresh general details through the Factory, filling notification details and then
       * CFA details.
       */
      protected GeneralDetails retrieveGeneralDetails(List<OmOrderAction> orderActions) {

            GeneralDetails generalDetails =
                  (GeneralDetails)Factory.CreateAnon(GeneralDetails.class);

            OrderSummaryActivityImplHelper.retrieveNotificationDetails(generalDetails,
                                                                       orderActions);
            OrderSummaryActivityImplHelper.retrieveCFADetails(generalDetails);

            return generalDetails;
      }

      /**
       * For each waive/override entry, it loads the order action by unit ID, finds the price plan
       * item by assigned pricing ID within that order action, and has the helper update that
       * item's charge infos. The error holder passed to getItemByOA is not read afterwards.
       */
      protected void updateWaiveOverrideOnChargeInfo() {
            List<WaiveAndOverrideInfo> waiveAndOverrideInfoList =
                  getWaiveAndOverrideInfo();
            if(waiveAndOverrideInfoList != null && waiveAndOverrideInfoList.size() > 0) {
                  for(WaiveAndOverrideInfo waiveAndOverrideInfo: waiveAndOverrideInfoList) {
                        OmOrderActionHolder orderActionH =
                              new OmOrderActionHolder();
                        OmOrderAction.getOrderActionByUnitId(waiveAndOverrideInfo.
                                                                   getm_orderActionId(),
                                                             true,
                                                             orderActionH);
                        OmOrderAction oa =
                              orderActionH.value;
                        ApItem apPricePlan =
                              ApController.getItemByOA(waiveAndOverrideInfo.
                                                             getm_assignedPricingId(),
                                                       oa, new ErrorCodeHolder());
                        List<ApChargeInfo> apChargeInfoList =
                              apPricePlan.getChargeInfos();
                        OrderSummaryActivityImplHelper.updateChargeInfoForWaiveOverride(waiveAndOverrideInfo,
                                                                                        apChargeInfoList);
                  }
            }
      }

      /**
       * Copies the notification method, value, language and send flag to the order of the first
       * order action. The send flag is the negation of "do not send". The result is always
       * successCN.
       */
      protected ErrorCode saveCustNotificationInfo() {
            GeneralDetails generalDetails =
                  this.getm_generalDetails();
            NotificationDetails notifDetails =
                  generalDetails.getm_notificationDetails();
            // in Multiple SO, the notification info is saved on one of the orders only since it is same.
            OmOrderAction omOrderAction =
                  this.getOrderActions().get(0);
            OmOrderImpl omOrderImpl =
                  (OmOrderImpl)omOrderAction.getorder();
            omOrderImpl.setm_commMethod(notifDetails.getm_selectedNotifMethod());
            omOrderImpl.setm_commMethodValue(notifDetails.getm_notifMethodValue());
            omOrderImpl.setm_commLang(notifDetails.getm_language());
            omOrderImpl.setm_sendNotification(!notifDetails.ism_doNotSendNotification());


            return ErrorCode.successCN;
      }

      /**
       * Default hook letting populateOrderSummaryStore write the XML content.
       */
      protected boolean isPopulateOrderSummaryStoreRequired() {
            return true;
      }

      /**
       * Finds or creates the OrderSummaryStore entity for the order ID and copies the XML summary
       * content into it. A failed find-or-create pushes message 602 and gives errorCN. A result of
       * another type is not written, and the method returns successCN.
       */
      protected ErrorCode populateOrderSummaryStore(String orderId) {
            ErrorCode errorCode =
                  ErrorCode.successCN;

            if(isPopulateOrderSummaryStoreRequired()) {
                  OrderSummaryStore newOrderSummaryStore =
                        null;
                  IlEntityHolder objH =
                        new IlEntityHolder();
                  errorCode =
                              Factory.findOrCreateEntity(OrderSummaryStore.class,
                                                         orderId, objH);
                  if(ErrorCode.successCN != errorCode) {
                        if(_log.canLogError()) {
                              _log.error("Error while calling findOrCreateEntity() in OrderSummaryActivityImpl::populateOrderSummaryStore()");
                        }
                        IlMessage msg =
                              new IlMessage(602,
                                            OrderSummaryStore.class);
                        IlSession.getSession().getMessageStack().push(msg);
                        return ErrorCode.errorCN;
                  }
                  if(objH.value instanceof OrderSummaryStore) {
                        newOrderSummaryStore =
                              (OrderSummaryStore)objH.value;
                        if(newOrderSummaryStore == null) {
                              _log.error("Error in OrderSummaryActivityImpl.populateOrderSummaryStore()!");
                              return ErrorCode.errorCN;
                        }
                        newOrderSummaryStore.setm_xmlContent(this.getXmlSummaryContent());
                  }
            }
            return errorCode;
      }
      
      public boolean isHomeVisitRequired() {
            return isHomeVisitRequired;
      }

      public void setHomeVisitRequired(boolean isHomeVisitRequired) {
            this.isHomeVisitRequired = isHomeVisitRequired;
      }

      public boolean isDisplayHomeVisitCb() {
            return isDisplayHomeVisitCb;
      }

      public void setDisplayHomeVisitCb(boolean isDisplayHomeVisitCb) {
            this.isDisplayHomeVisitCb = isDisplayHomeVisitCb;
      }

      /**
       * After a successful base hook, configures the rule attributes: catalog item types, a full
       * rather than one-level subtree, association types, an empty role list, and creation of
       * optional items. A failed base hook pushes message 381 and gives errorCN, and any exception
       * pushes 3009.
       */
      public ErrorCode setRulesAttributeHook() {
            ErrorCode retStatus =
                  null;
            try{
                  retStatus =
                              super.setRulesAttributeHook();
                  if(retStatus != ErrorCode.successCN) {
                        IlSession.getSession().getMESSAGE_STACKVal().push(381,
                                                                          new TypedList(String.class),
                                                                          null,
                                                                          null,
                                                                          null,
                                                                          null,
                                                                          0);
                        return ErrorCode.errorCN;
                  }
                  List<CatalogItemTypeTP.CatalogItemType> catalogItemsType =
                        ActivityServicesImpl.retrieveCatalogItemsType();
                  setItemTypesVal(catalogItemsType);
                  setOneLevelSubTreeVal(false);
                  List<AssociationTypeTP.AssociationType> assTypes =
                        ActivityServicesImpl.retrieveAssociationType();
                  setassociationTypes(assTypes);
                  setRelationRolesVal(new TypedList(RoleTP.Role.class));
                  setcreateOptionalItems(BooleanValTP.TRUE);

                  return ErrorCode.successCN;

            } catch(Exception e) {
                  IlMessage msg =
                        new IlMessage(3009,
                                      e,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }
      }

      /**
       * Moves the service required date of every order action that needs shipment to the end of
       * day of the shipment slot when the slot ends later. Example: a slot ending two days after
       * the SRD moves the SRD to that end of day, while an SRD already after the slot is kept. A
       * ParseException gives message 792, and any other exception, such as missing shipment
       * details, gives 3009.
       */
      protected ErrorCode updateSRD() {
            OmOrder order =
                  null;
            List<OmOrderActionImpl> oaList =
                  null;
            ShipmentDetails shipmentDetailsObj =
                  null;
            try{
                  order =
                              this.getOrderAction().getorder();
                  oaList =
                              EquipmentHelper.getOaShipmnetRequiredList(order);
                  // An order with no order action needing shipment passes without reading shipment
                  // details.
                  if(oaList.isEmpty()) {
                        return ErrorCode.successCN;
                  }
                  shipmentDetailsObj =
                              ShipmentDetails.findByOrderId(order.getOrderUnitIdVal());
                  Date shipmentDate =
                        shipmentDetailsObj.getEODofDateTimeSlot();
                  for(OmOrderActionImpl oa: oaList) {
                        if(shipmentDate.after(oa.getServiceRequiredDateVal()))
                              oa.setServiceRequiredDateVal(shipmentDate);
                  }
                  return ErrorCode.successCN;

            } catch(ParseException e) {
                  IlMessage msg =
                        new IlMessage(792,
                                      e,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            } catch(Exception e) {
                  IlMessage msg =
                        new IlMessage(3009,
                                      e,
                                      true);
                  IlSession.getSession().getMessageStack().push(msg);
                  return ErrorCode.errorCN;
            }

      }

      /**
       * True when any synchronized order action is both cancelling (isCancel TRUE) and active. An
       * empty synchronized list gives false, because there is no orderActionRef fallback here.
       */
      protected boolean isCancellingOAExists() {
            boolean isCancellingOAExists =
                  false;
            List<OmOrderActionImpl> orderActions =
                  getSynchronizedProcessObjects();
            if(!Utils.isNullOrEmpty(orderActions)) {
                  for(OmOrderAction orderAction: orderActions) {
                        if((orderAction.isCancel() == BooleanValTP.TRUE) &&
                           (orderAction.isActive())) {
                              isCancellingOAExists =
                                          true;
                              break;

                        }
                  }
            }
            return isCancellingOAExists;
      }

      public void setBiometricCheckRequired(boolean iBiometricCheckRequired) {
            biometricCheckRequired =
                  iBiometricCheckRequired;
      }

      public boolean isBiometricCheckRequired() {
            return biometricCheckRequired;
      }

      /**
       * Rewrites the root node's charges first, then every descendant depth-first, so a failure
       * leaves earlier nodes already rewritten.
       */
      private void saveCharges(NPCMainNode mainNode) throws ApItemCreationException {
            saveChargeInfos(mainNode);
            saveChild(mainNode);
      }

      private void saveChild(NPCNode node) throws ApItemCreationException {
            for(NPCNode child: node.getChildren()) {
                  saveChargeInfos(child);
                  saveChild(child);
            }
      }

      /**
       * Removes the node's old charges except those in CE status, then creates a charge from each
       * ChargeInfo of the node and writes the new AP ID back onto that ChargeInfo. A failed
       * creation throws ApItemCreationException, which stops the remaining charges and nodes.
       * Recurring charges are marked paid when NUM_RC is above zero and IS_RC_PAY_DONE is "Y".
       * Example: NUM_RC "2" with "Y" marks the charge paid, while NUM_RC "0" does not.
       */
      private void saveChargeInfos(NPCNode node) throws ApItemCreationException {
            List<ApTaxInfo> taxEmptyList =
                  Collections.<ApTaxInfo>emptyList();
            List<ApDiscountInfo> discountEmptyList =
                  Collections.<ApDiscountInfo>emptyList();
            // A node without an item is logged and skipped. saveChild still visits its children.
            if(node.getItem() == null) {
                  _log.error("OrderSummaryActivityImpl::saveChargeInfos - No ApItem found for node " +
                             node.getAPId());
                  return;
            }
            List oldCharges =
                  node.getItem().getChargeInfos();
            if(oldCharges != null && !oldCharges.isEmpty()) {
                  Iterator it =
                        oldCharges.iterator();
                  while(it.hasNext()) {
                        ApChargeInfo charge =
                              (ApChargeInfo)it.next();
                        // The order action context is set on every old charge, including kept CE
                        // ones, before any removal.
                        charge.setOrderActionContext(node.getMainNode().getOrderAction());
                        if(charge.getItemStatusVal() != APStatusTP.CE) {
                              // initializing the tax and discount list with empty ones to prevent empty data lists saving related to previous ap-ver
                              charge.setAllTaxes(taxEmptyList);
                              charge.setDiscountsVal(discountEmptyList);
                              charge.actualRemove();
                        }
                  }
            }
            OmOrderAction oa =
                  node.getMainNode().getOrderAction();
            for(ChargeInfo ci: node.getChargeInfos()) {
                  ErrorCodeHolder status =
                        new ErrorCodeHolder();
                  ApChargeInfo subordinate =
                        node.getItem().createNewChargeInfo(ci, oa, status);
                  if(status.value != ErrorCode.successCN) {
                        throw new ApItemCreationException("Problem occured during creation of subordinate charge info");
                  }
                  ci.setapId(subordinate.getAPId());
                  //For RC payment flow
                  if(subordinate.getchargeType() ==
                     ChargeCodeTypeTP.Recurring) {
                        int numberOfRCInAdvance =
                              0;
                        String isPaymentDone =
                              null;
                        DynOrderingAtr numberOfRCInAdvanceAtr =
                              ((OmOrderActionImpl)oa).getDynAtrContainer().getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
                        if(null != numberOfRCInAdvanceAtr &&
                           !Utils.isNullOrEmpty(numberOfRCInAdvanceAtr.getDynAtrValAsString()))
                              numberOfRCInAdvance =
                                          Integer.parseInt(numberOfRCInAdvanceAtr.getDynAtrValAsString());
                        DynOrderingAtr isPaymentDoneAtr =
                              ((OmOrderActionImpl)oa).getDynAtrContainer().getDynAtrByName(OmDYNAtrNameImplTP.IS_RC_PAY_DONE);
                        if(null != isPaymentDoneAtr)
                              isPaymentDone =
                                          isPaymentDoneAtr.getDynAtrValAsString();
                        if("Y".equals(isPaymentDone) && numberOfRCInAdvance > 0) {
                              ((ApChargeInfoImpl)subordinate).setm_paymentdone("Y");
                        }
                  }

            }
      }

      /**
       * True when any cancelling order action (isCancel equal to _1) is not wireless. For the
       * first such order action whose order has APPOINTMENT_SCHEDULED true, it also sets
       * scheduleTechnician to true and stops. It never sets scheduleTechnician to false.
       */
      public boolean isScheduleTechnicianRequiredForWirelineCancel() {
            boolean isScheduleTechnicianRequiredForWirelineCancel =
                  false;
            List<OmOrderAction> orderActions =
                  getOrderActions();
            for(OmOrderAction oa: orderActions) {
                  if(oa.isCancel() == BooleanValTP._1) {
                        if(!(((OmOrderActionImpl)oa).isWireless())) {
                              isScheduleTechnicianRequiredForWirelineCancel =
                                          true;
                              DynOrderingAtr isAppointmentScheduled =
                                    null;
                              isAppointmentScheduled =
                                          ((OmOrderImpl)oa.getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.APPOINTMENT_SCHEDULED);
                              if(null != isAppointmentScheduled &&
                                 isAppointmentScheduled.getDynAtrValAsBoolean()) {
                                    setScheduleTechnician(Boolean.TRUE);
                                    break;
                              }
                        }
                  }
            }
            return isScheduleTechnicianRequiredForWirelineCancel;
      }

      /**
       * Asks the equipment helper about each component of the order action's product and stops at
       * the first added equipment, SIM, STB or SMC component. With no components the holder keeps
       * its initial value.
       */
      public BooleanHolder isAnyNewComponentAdded(OmOrderActionImpl orderAction) {
            BooleanHolder isAMXEquipOrSimAdded =
                  new BooleanHolder();
            ApItem product =
                  orderAction.getAPITEM_RELVal();
            List<ApTechImpl> componentList =
                  product.getAllComponents(null);
            for(ApTechImpl component: componentList) {
                  isAMXEquipOrSimAdded.value =
                              equipmentHelper.isEquipOrSimOrSTBOrSMCComponentAdded(component,
                                                                                   orderAction);
                  if(isAMXEquipOrSimAdded.value) {
                        break;
                  }
            }
            return isAMXEquipOrSimAdded;
      }

      /**
       * Only an errorCN reply from the CRM lookup is treated as failure, so any other status still
       * reads the output. CREDIT_SCORE_REF is set on the order action only when a non-empty score
       * comes back, and otherwise an error is logged and the order action is left unchanged.
       */
      private void setCreditScoreIntoDynAttr(OmOrderAction oa) {
           AnyObjectHolder out = new AnyObjectHolder();
           ErrorCode errorCode = CrmInterfaceImpl.getCrmInstanceImpl().retrieveCreditEvaluation(oa.getCustomerIdVal(), out);
           if (!ErrorCode.errorCN.equals(errorCode)) {
               CreditCheckInfo creditCheckInfo = (CreditCheckInfo) out.value;
               if (null != creditCheckInfo && !StringUtil.isEmptyOrNull(creditCheckInfo.getm_CreditScore())) {
                    ((OmOrderActionImpl) oa).addDynAtrToContainer(
                         OmDYNAtrNameAffiliateTP.CREDIT_SCORE_REF,
                         creditCheckInfo.getm_CreditScore());
               } else {
                    _log
                         .error("OrderSummaryActivityImpl::setCreditScoreIntoDynAttr - RetrieveCreditEvaluation CRM EJB returned NULL response / NULL or EMPTY CreditScore value for customer ID: "
                              + oa.getCustomerIdVal()+" Hence CREDIT_SCORE_REF dynAtrVal will not be set on OA level ");
               }

           } else {
                _log.error("OrderSummaryActivityImpl::setCreditScoreIntoDynAttr - RetrieveCreditEvaluation CRM EJB returned ERROR response for customer ID: "
                    + oa.getCustomerIdVal()+" Hence CREDIT_SCORE_REF dynAtrVal will not be set on OA level ");
           }
      }
}
