/*
 * Builds a RegisterActivityRequest for one order's field activity from the order, its customer,
 * the first order action's installation address and the contact data in the internal input.
 * createRequestForRegisterActivity drives everything: it loads the order actions, fills fixed,
 * address, customer and seller fields, and builds one install detail per order action and per
 * assigned product found for the customer at that address. From those details it derives the
 * activity type, the authorization flag, point counts, appointment number, move flag and
 * schedule-web flag. Instance fields carry state between these steps, and two helpers write
 * dynamic attributes inside their own session transactions.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.apcore.rule_services.rules.RuleAuxMethodsInterfaceAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.ahi.Base;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.NumberOriginalTypeImplTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.oshooks.AlHook;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcDescription;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderPHD;

import cl.claro.facade.schema.amdocssom.registeractivityrequest.v1.RegisterActivityRequest;

import com.mellano.cih.services.orderingactivities.lib.RegisterActivityInternalInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds per-build state: the order action map, the assigned-product flag and the subscriber ID
 * set. None of it is cleared between calls, and createRequestForRegisterActivity leaves the flag
 * true. A caller reusing an instance must reset the flag through setAssignedProductCall, because
 * while it is true every inventory built is marked READONLY. A RegisterActivityHelper must be set
 * before the entry point runs, since the assigned-product lookup and the customer category use it.
 */
public final class RegisterActivityRequestTransformer {
        
        private static final Log LOG = LogManagerFactory.get().find(RegisterActivityRequestTransformer.class);
        /**
         * Set from outside through setRegisterActivityHelper. It supplies the customer sub-type
         * reference and the customer's assigned-product equipment at the install address.
         */
        RegisterActivityHelper registerActivityHelper;
        /**
         * Filled only while isAssignedProductCall is true, by setActionAndSubscriberId. Being a
         * HashSet, it keeps each subscriber ID once however many inventories share it.
         */
        private Set<String> subscriberIDSet = new HashSet<String>();
        /**
         * False while the order's own actions are turned into install details.
         * setOrderActionLevelDetails sets it true before assigned products are processed, which
         * switches inventories to the subscriber ID and a READONLY action.
         */
        private boolean isAssignedProductCall = false;
        /**
         * Keyed by order unit ID and filled before any install detail is built.
         * getXaAmxAuthValueForAdditionalEqp uses it to count only inventories whose action ID
         * belongs to this order, and updateDynAtrLoadUpdateEquipmentDetails uses it to find the
         * action to mark.
         */
        private HashMap<String, OmOrderActionImpl> orderActionsIdsToObjectMap = new HashMap<String, OmOrderActionImpl>();
        
        /**
         * method to get the HashMap of Order Actions Ids To Object.
         * @return HashMap<String, OmOrderActionImpl>
         */
        public HashMap<String, OmOrderActionImpl> getOrderActionsIdsToObjectMap() {
                // Returns the field itself, so changes made by a caller affect later lookups on
                // this instance.
                return orderActionsIdsToObjectMap;
        }
        
        /**
         * Factory method to create an instance of the object
         * 
         * @return RegisterActivityRequestTransformer
         */
        
        public static RegisterActivityRequestTransformer getInstance() {
                return ((RegisterActivityRequestTransformer)Factory.CreateAnon(RegisterActivityRequestTransformer.class));
        }
        
        /**
         * The order of steps matters because later steps read values set earlier. The order ID set
         * on the request is read back by the auth helpers and by the customer null-check log. The
         * activity type produced by the install details feeds the move flag and the seller RUT. If
         * the order cannot be loaded, the request comes back with only what Factory.create gave
         * it, and the action map stays empty.
         */
        public RegisterActivityRequest createRequestForRegisterActivity(RegisterActivityInternalInput registerActivityInternalInput) {
                String orderID = registerActivityInternalInput.getOrderIDX11();
                boolean isOnlyBAFIOAs = true;
                RegisterActivityRequest registerActivityRequest = (RegisterActivityRequest)Factory.create(RegisterActivityRequest.class);
                // The list's order decides which action counts as first, the order of install
                // details, and which action gets the first chance to supply XaNode.
                List<OmOrderActionImpl> oaList = OmOrderAffiliate.getOrderActionsWithoutGLP(orderID);
                OmOrderHolder orderHolder = new OmOrderHolder();
                // Loads the order into the holder. On any result other than success the method
                // stops early without throwing.
                if (OmOrder.getOrderByUnitId(orderID, true, orderHolder) != ErrorCode.successCN) {
                        LOG.error("RegisterActivityRequestTransformer::createRequestForRegisterActivity--> Unable to Fetch OmOrder Object for Order: " + orderID);
                        return registerActivityRequest;
                }
                // Must run before setOrderActionLevelDetails and the two auth helpers, because
                // each of them looks order actions up by ID in this map.
                populateOrderActionsIdsToObjectMap(oaList);
                OmOrder orderByOrderRefNum = orderHolder.value;
                // The customer may be null. setCustomerRelatedDetails then logs and skips the
                // customer fields, but the assigned-product lookup later reads the customer ID.
                MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomer.GetCustomerByCustomerId(orderByOrderRefNum.getCustomerIdVal());
                // Precondition: the list from getOrderActionsWithoutGLP holds at least one action.
                // Its first action supplies the installation address, the address ID for the
                // assigned-product lookup and the sales channel checked for IVR. Without an
                // installation address, the address is the session activity's product's, as in
                // setRequestAddressRelatedFields.
                AddressImpl address = (AddressImpl)oaList.get(0).getAPITEM_RELVal().getInstallationAddress();
                if (null == address)
                        address = (AddressImpl)AddressImpl.getAddressById(((OmOrderActionImpl)((Base)IlSession.getSession().getActivityVal()).getOrderAction()).getAPITEM_REL().getInstallationAddressIdVal(), false);
                // Read once here and used only in the appointment-number branch further down; a
                // missing attribute gives null.
                DynOrderingAtr initiatorSystemId = ((OmOrderPHD)orderByOrderRefNum).getDynAtrByName(OmDYNAtrNameAffiliateTP.INITIATOR_SYSTEM_ID);
                registerActivityRequest.setActivityReason("Register");
                setRequestAttributesWithConstantValues(registerActivityRequest);
                setRequestAddressRelatedFields(oaList.get(0), registerActivityRequest);
                // Set before setCustomerRelatedDetails and setOrderActionLevelDetails, because
                // both read getOrderId back: one for a log line, the other through the auth
                // helpers' transaction log messages.
                registerActivityRequest.setOrderId(orderByOrderRefNum.getOrderUnitIdVal());
                setCustomerRelatedDetails(customer, registerActivityRequest);
                // XaSellType is the order's sales channel as stored. XaSeller is the
                // OnBehalfUserId attribute, or null when the order has none.
                registerActivityRequest.setXaSellType(orderByOrderRefNum.getSalesChannelVal());
                registerActivityRequest.setXaSeller(getXaSellerValue(orderByOrderRefNum));
                // Contact names, phones, secondary address reference and comments are copied from
                // the input unchanged, including nulls.
                registerActivityRequest.setContactoNombre1(registerActivityInternalInput.getContactName1X11());
                registerActivityRequest.setContactoNombre2(registerActivityInternalInput.getContactName2X11());
                registerActivityRequest.setContactoFono1(registerActivityInternalInput.getContactPhone1X11());
                registerActivityRequest.setContactoFono2(registerActivityInternalInput.getContactPhone2X11());
                registerActivityRequest.setXaRefSec(registerActivityInternalInput.getAdditionalAddressInfoX11());
                registerActivityRequest.setComentarios(registerActivityInternalInput.getGeneralCommentsX11());
                try {
                        // The address ID comes from the AddressImpl found above, so it matches the
                        // installation address used for the address fields. Only the assigned
                        // products registered at that address are added as extra install details.
                        setOrderActionLevelDetails(oaList, registerActivityRequest, customer, address.getAddressIdVal());
                        // Has to follow setOrderActionLevelDetails, because it scans the
                        // inventories that call just built. It also marks the qualifying order
                        // actions with Load_UpdateEquipmentDetails.
                        int uthForAddEqp = getXaAmxAuthValueForAdditionalEqp(registerActivityRequest);
                        if (uthForAddEqp == 1) {
                                // Only when every ADD inventory in the request is
                                // non-provisionable is the order flagged with
                                // ONLY_NON_PROV_EQP_CHANGE.
                                updateDynAtrForOrder(orderByOrderRefNum, orderByOrderRefNum.getOrderUnitIdVal());
                        }
                        // Marks every BAFI order action with Load_UpdateEquipmentDetails, even
                        // when the result is 0 because other actions are not BAFI.
                        int uthForBAFI = getXaAmxAuthValueForBAFI(registerActivityRequest, oaList);
                        // Both helpers return 0 or 1, so the OR gives 1 when either holds: only
                        // non-provisionable added equipment, or only BAFI order actions. Example:
                        // 0 | 1 = 1. Any exception from setOrderActionLevelDetails or the helpers
                        // is logged and rethrown, so no request without install details, activity
                        // type and XaAmxUth is returned.
                        registerActivityRequest.setXaAmxUth(uthForAddEqp | uthForBAFI);
                } catch (Exception e) {
                        LOG.error("Exception in RegisterActivityRequestTransformer", (Throwable)e);
                        // Wrapping lets checked exceptions leave a method that declares none, and
                        // the original exception is kept as the cause.
                        throw new RuntimeException(e);
                }
                // The map always carries the TV, BABA and FTEL keys, so the three intValue calls
                // never meet a null. For example, actions TV, BB, TV give TV 2, BABA 1, FTEL 0.
                Map<String, Integer> noOfTVorBBorTELInOrder = noOfTVorBBorTELInOrder(oaList);
                registerActivityRequest.setXaNrPointsTv(noOfTVorBBorTELInOrder.get("TV").intValue());
                registerActivityRequest.setXaNrPointInternet(noOfTVorBBorTELInOrder.get("BABA").intValue());
                registerActivityRequest.setXaNrPointPhone(noOfTVorBBorTELInOrder.get("FTEL").intValue());
                // The linked activity is attached to every request that gets this far, even when
                // no appointment number is found.
                RegisterActivityRequest.LinkedActivity paramLinkedActivity = (RegisterActivityRequest.LinkedActivity)Factory.create(RegisterActivityRequest.LinkedActivity.class);
                // Appointment number sources: an IVR sales channel on the first action, or else
                // an initiator system of TOA, takes the order's APPOINTMENT_NUMBER attribute, but
                // only if it is present. Anything else uses the related appointment number from
                // the input.
                if (SalesChannelImplTP.IVR.getCode().equalsIgnoreCase(oaList.get(0).getsalesChannel())
                                || (initiatorSystemId != null && "TOA".equalsIgnoreCase(initiatorSystemId.getDynAtrValAsString()))) {
                        DynOrderingAtr appointmentNumber = ((OmOrderPHD)orderByOrderRefNum).getDynAtrByName(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER);
                        if (appointmentNumber != null)
                                paramLinkedActivity.setApptNumber(appointmentNumber.getDynAtrValAsString());
                } else {
                        paramLinkedActivity.setApptNumber(registerActivityInternalInput.getRelatedAppNumberX11());
                }
                registerActivityRequest.setLinkedActivity(paramLinkedActivity);
                // XaMove is 1 only when some action is a move-type action (MV, PV or CM) and the
                // derived activity type is INS, ignoring case. For example, an MV action with
                // activity type MIX gives 2.
                if (checkForMoveOA(oaList) && "INS".equalsIgnoreCase(registerActivityRequest.getActivityType())) {
                        registerActivityRequest.setXaMove(1);
                } else {
                        registerActivityRequest.setXaMove(2);
                }
                // Computed once and used twice: for the schedule-web flag and, with the activity
                // type, to decide whether the seller RUT is sent.
                boolean isScheduleWeb = isToEnableScheduleWeb(orderByOrderRefNum, oaList);
                registerActivityRequest.setScheduleWeb(isScheduleWeb);
                registerActivityRequest.setXaSellerRut(getXaSellerRUT(registerActivityRequest.getActivityType(), orderByOrderRefNum, isScheduleWeb));
                return registerActivityRequest;
        }

        /**
         * Later actions with the same order unit ID replace earlier ones in the map.
         */
        private void populateOrderActionsIdsToObjectMap(List<OmOrderActionImpl> oaList) {
                for (OmOrderActionImpl oaImpl : oaList) {
                        orderActionsIdsToObjectMap.put(oaImpl.getOrderUnitIdVal(), oaImpl);
                }
        }
        
        /**
         * Method for getting the AMX auth value for additional Equipment.
         * @param RegisterActivityRequest
         * @return int
         * 
         */
        private int getXaAmxAuthValueForAdditionalEqp(RegisterActivityRequest registerActivityRequest) {
                // The two flags cover the whole request; the map and list work per order action.
                // The method returns 1 only when at least one ADD inventory is "No" and no ADD
                // inventory anywhere is "Yes".
                boolean provisionableIndicatorYes = false;
                boolean provisionableIndicatorNo = false;
                // Per action ID, holds true while every ADD inventory seen so far for that action
                // is non-provisionable, and false once a provisionable one appears.
                Map<String, Boolean> isEligibleForUED = new HashMap<String, Boolean>();
                List<String> oasHavingAdditionalEquip = new ArrayList<String>();
                RegisterActivityRequest.XaInstallDetails installDetails = registerActivityRequest.getXaInstallDetails();
                // With no install details nothing is counted, so the result is 0. The update
                // helper is still called, with an empty list, and opens and ends a transaction.
                if (null != installDetails) {
                        if (null != installDetails.getXaInstallDetail()) {
                                if (installDetails.getXaInstallDetail().length > 0) {
                                        for (RegisterActivityRequest.XaInstallDetails.XaInstallDetail xaInstallDetail : installDetails.getXaInstallDetail()) {
                                                RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories inventories = xaInstallDetail.getInventories();
                                                if (null != inventories) {
                                                        // setInventories always sets an array, possibly
                                                        // empty, so getInventory() is non-null for details
                                                        // built here. Details without inventories are
                                                        // skipped by the null check above.
                                                        if (inventories.getInventory().length > 0) {
                                                                for (RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory inventory : inventories.getInventory()) {
                                                                        // Only ADD inventories whose action ID is a key of
                                                                        // this order's action map count. READONLY
                                                                        // inventories from assigned products fall out on the
                                                                        // action test.
                                                                        if (null != ((OmOrderActionImpl)this.orderActionsIdsToObjectMap.get(inventory.getOrderActionId())) && "ADD".equals(inventory.getAction())) {
                                                                                if ("No".equals(inventory.getProvisionableInd())) {
                                                                                        provisionableIndicatorNo = true;
                                                                                        // The first "No" for an action lists it. If a "Yes"
                                                                                        // came first, the entry is already false and a later
                                                                                        // "No" does not list it.
                                                                                        if (null == isEligibleForUED.get(inventory.getOrderActionId())) {
                                                                                                isEligibleForUED.put(inventory.getOrderActionId(), Boolean.valueOf(true));
                                                                                                oasHavingAdditionalEquip.add(inventory.getOrderActionId());
                                                                                        }
                                                                                }
                                                                                if ("Yes".equals(inventory.getProvisionableInd())) {
                                                                                        provisionableIndicatorYes = true;
                                                                                        if (null == isEligibleForUED.get(inventory.getOrderActionId())) {
                                                                                                isEligibleForUED.put(inventory.getOrderActionId(), Boolean.valueOf(false));
                                                                                        } else if (isEligibleForUED.get(inventory.getOrderActionId()).booleanValue()) {
                                                                                                isEligibleForUED.put(inventory.getOrderActionId(), Boolean.valueOf(false));
                                                                                                // The argument is a String, so List.remove(Object)
                                                                                                // is chosen and the ID is removed by value, not by
                                                                                                // index.
                                                                                                oasHavingAdditionalEquip.remove(inventory.getOrderActionId());
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
                // Runs whatever the result, marking only the actions whose ADD inventories were
                // all non-provisionable.
                updateDynAtrLoadUpdateEquipmentDetails(oasHavingAdditionalEquip, registerActivityRequest.getOrderId());
                if (!provisionableIndicatorYes && provisionableIndicatorNo) {
                        return 1;
                }
                return 0;
        }
        
        /**
         * Method for getting the AMX auth value for BAFI order actions.
         * @param RegisterActivityRequest
         * @param List<OmOrderActionImpl>
         * @return int
         */
        private int getXaAmxAuthValueForBAFI(RegisterActivityRequest registerActivityRequest, List<OmOrderActionImpl> oaList) {
                // Returns 1 only when every action reports isBAFIProduct. An empty list would also
                // give 1, although the caller has already read its first element by then.
                boolean isOnlyBAFIOAs = true;
                List<String> oaForBAFI = new ArrayList<String>();
                for (OmOrderActionImpl oa : oaList) {
                        if (!oa.isBAFIProduct())
                                isOnlyBAFIOAs = false;
                        else
                                oaForBAFI.add(oa.getOrderUnitIdVal());
                }
                updateDynAtrLoadUpdateEquipmentDetails(oaForBAFI, registerActivityRequest.getOrderId());
                if (isOnlyBAFIOAs)
                        return 1;
                return 0;
        }
        
        /**
         * Method For setting the dynamic attribute Load_UpdateEquipmentDetails.
         * @param List<String>
         * @param orderID
         */
        private void updateDynAtrLoadUpdateEquipmentDetails(List<String> oasHavingAdditionalEquip, String orderID) {
                // Each ID in the list must be a key of orderActionsIdsToObjectMap. An absent ID
                // makes the lookup null, and the resulting exception is caught like any other, so
                // none of this call's marks are committed.
                if (LOG.canLogDebug())
                        LOG.debug("===> Enter method RegisterActivityRequestTransformer.updateDynAtrLoadUpdateEquipmentDetails ");
                boolean commit = true;
                // If the transaction cannot be started, the method returns without marking
                // anything and without signalling the caller.
                ErrorCode status = IlSession.startTransaction();
                if (status != ErrorCode.successCN) {
                        commit = false;
                        LOG.error("Can not start transaction. Class " + getClass().getName() + " For Order: " + orderID);
                        return;
                }
                try {
                        OmOrderActionImpl oaImpl;
                        for (String oaId : oasHavingAdditionalEquip) {
                                oaImpl = this.orderActionsIdsToObjectMap.get(oaId);
                                // The attribute value is true. Every action in the list is marked
                                // inside the one transaction, so one failure rolls back the whole
                                // batch.
                                oaImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.Load_UpdateEquipmentDetails, Boolean.valueOf(true));
                        }
                        
                } catch (Exception e) {
                        // Errors are pushed as an IlMessage onto the session's message stack
                        // instead of being thrown. The auth helper and the request build therefore
                        // continue normally.
                        IlMessage msg = new IlMessage(3009, e, true);
                        IlSession.getSession().getMessageStack().push(msg);
                        status = ErrorCode.errorCN;
                        commit = false;
                } finally {
                        // Ends the transaction on success and on failure. commit is false after an
                        // exception, so that path ends the transaction without committing. A
                        // failed end is only logged.
                        status = IlSession.endTransaction(commit);
                        if (!status.equals(ErrorCode.successCN)) {
                                LOG.error("Can not stop transaction. Class " + getClass().getName() + " For Order: " + orderID);
                        }
                        if (LOG.canLogDebug())
                                LOG.debug("===>  Exit method RegisterActivityRequestTransformer.updateDynAtrLoadUpdateEquipmentDetails ");
                }
        }
        
        /**
         * Method For setting the dynamic attribute ONLY_NON_PROV_EQP_CHANGE at Order Level.
         * @param OmOrder
         * @param orderID
         */
        private void updateDynAtrForOrder(OmOrder orderByOrderRefNum, String orderID) {
                if (LOG.canLogDebug())
                        LOG.debug("===> Enter method RegisterActivityRequestTransformer.updateDynAtrForOrder ");
                boolean commit = true;
                ErrorCode status = IlSession.startTransaction();
                if (status != ErrorCode.successCN) {
                        commit = false;
                        LOG.error("Can not start transaction. Class " + getClass().getName() + " For Order: " + orderID);
                        return;
                }
                try {
                        ActivityServicesAffiliate.getInst();
                        // Writes ONLY_NON_PROV_EQP_CHANGE = true on the order inside the
                        // transaction opened above. Failures are pushed to the message stack
                        // rather than thrown, and are not committed.
                        ActivityServicesAffiliate.saveDynamicAttributeAtOrder(orderByOrderRefNum, OmDYNAtrNameAffiliateTP.ONLY_NON_PROV_EQP_CHANGE, true);
                } catch (Exception e) {
                        IlMessage msg = new IlMessage(3009, e, true);
                        IlSession.getSession().getMessageStack().push(msg);
                        status = ErrorCode.errorCN;
                        commit = false;
                } finally {
                        status = IlSession.endTransaction(commit);
                        if (!status.equals(ErrorCode.successCN)) {
                                LOG.error("Can not stop transaction. Class " + getClass().getName() + " For Order: " + orderID);
                        }
                        if (LOG.canLogDebug())
                                LOG.debug("===>  Exit method RegisterActivityRequestTransformer.updateDynAtrLoadUpdateEquipmentDetails ");
                }
        }
        
        /**
         * Method For finding the Move Order Action in the order.
         * @param List<OmOrderActionImpl>
         * @return boolean
         * 
         */
        
        private boolean checkForMoveOA(List<OmOrderActionImpl> oaList) {
                // Stops at the first action whose type code is MV, PV or CM. An empty list gives
                // false.
                boolean isMoveOAPresent = false;
                for (OmOrderActionImpl omOrderAction : oaList) {
                        String actionTypeCode = omOrderAction.getOrderTypeNameVal().getCode();
                        if (ActionTypeTPImpl.MV.getCode().equals(actionTypeCode) || ActionTypeTPImpl.PV.getCode().equals(actionTypeCode) ||
                                        ActionTypeTPImpl.CM.getCode().equals(actionTypeCode)) {
                                isMoveOAPresent = true;
                                break;
                        }
                }
                return isMoveOAPresent;
        }
        
        /**
         * Method for getting the XsSellerRUT value for the order.
         * @param String
         * @param OmOrder
         * @param boolean
         * @return String
         */
        
        private String getXaSellerRUT(String activityType, OmOrder orderByOrderRefNum, boolean scheduleWebTrue) {
                // The RUT is sent only when the activity type is exactly INS (case-sensitive here)
                // and schedule web is on; it is then the OnBehalfUserId attribute, or null if
                // absent. For example, MIX with schedule web on gives null.
                if ("INS".equals(activityType) && scheduleWebTrue) {
                        OmOrderImpl omOrder = (OmOrderImpl)orderByOrderRefNum;
                        DynOrderingAtr onBehalfLoginUserID = omOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.OnBehalfUserId);
                        if (onBehalfLoginUserID != null)
                                return onBehalfLoginUserID.getDynAtrValAsString();
                }
                return null;
        }
        
        /**
         * Method for getting the XsSeller value for the order.
         * @param OmOrder
         * @return String
         */
        private String getXaSellerValue(OmOrder orderByOrderRefNum) {
                // Reads the same OnBehalfUserId attribute as getXaSellerRUT, but sends it whenever
                // present, with no activity-type condition.
                DynOrderingAtr dynAtrVal = ((OmOrderPHD)orderByOrderRefNum).getDynAtrByName(OmDYNAtrNameAffiliateTP.OnBehalfUserId);
                if (dynAtrVal != null)
                        return dynAtrVal.getDynAtrValAsString();
                return null;
        }
        
        /**
         * Method for getting the scheduleWebTrue value for the order.
         * @param OmOrder
         * @param List<OmOrderActionImpl>
         * @return boolean
         */
        private boolean isToEnableScheduleWeb(OmOrder orderByOrderRefNum, List<OmOrderActionImpl> oaList) {
                // The order-level check of special reason codes in the
                // BSSBookingNotRequiredReasons list wins first. Otherwise schedule web is on when
                // any action is a CE with reason NPDEAC, or is a CL.
                if (UtilsImpl.isAnyOAHasSpecialReasonCodeInOrder((OmOrderImpl)orderByOrderRefNum, "BSSBookingNotRequiredReasons"))
                        return true;
                for (OmOrderAction orderAction : oaList) {
                        // Null entries are skipped. The && means getreasonId() is read only for CE
                        // actions, so those actions need a non-null reason ID.
                        if (orderAction != null)
                                if ((orderAction.getOrderTypeNameVal().getCode().equals(ActionTypeTPImpl.CE.getCode()) && orderAction.getreasonId().equals("NPDEAC")) ||
                                                orderAction.getOrderTypeNameVal() == ActionTypeTPImpl.CL)
                                        return true;
                }
                return false;
        }
        
        /**
         * Method for setting the constant value for the attributes
         * @param RegisterActivityRequest
         * 
         */
        private void setRequestAttributesWithConstantValues(RegisterActivityRequest registerActivityRequest) {
                // These values are identical on every request and do not depend on the order or
                // the input.
                registerActivityRequest.setCrm("MELLANO_OMS");
                registerActivityRequest.setStatus("Pending");
                registerActivityRequest.setXaRetries(0);
                registerActivityRequest.setXaUrgent(0);
                registerActivityRequest.setCountryCode("56");
                registerActivityRequest.setRecordType("regular");
                registerActivityRequest.setLanguage("es");
                registerActivityRequest.setXaOtherUninstall("");
        }
        
        /**
         * Method to set address related fields
         * @param OmOrderActionImpl
         * @param RegisterActivityRequest
         * 
         */
        private void setRequestAddressRelatedFields(OmOrderActionImpl omOrderActionImpl, RegisterActivityRequest registerActivityRequest) {
                // The address is looked up again by ID here, rather than reusing the object found
                // in the caller. When the first action's ID is null or empty, the session
                // activity's order action supplies it.
                String installationAddress = omOrderActionImpl.getAPITEM_RELVal().getinstallationAddressId();
                if (Utils.isNullOrEmpty(installationAddress))
                        installationAddress = ((OmOrderActionImpl)((Base)IlSession.getSession().getActivityVal()).getOrderAction()).getAPITEM_REL().getInstallationAddressIdVal();
                AddressImpl address = (AddressImpl)AddressImpl.getAddressById(installationAddress, false);
                registerActivityRequest.setXaRegion(address.getOwnerRegionCode());
                registerActivityRequest.setXaComuna(address.getOwnerComunaCode());
                registerActivityRequest.setCity(address.getOwnerCityCode());
                registerActivityRequest.setXaStreetNr(address.getStreetNumberVal());
                registerActivityRequest.setStreetAddress(address.getStreetVal());
                // The postal code is left unset when empty, instead of sending an empty value.
                if (!StringUtil.isEmptyOrNull(address.getPostCodeVal()))
                        registerActivityRequest.setPostalCode(address.getPostCodeVal());
                registerActivityRequest.setXaStreetType(address.getstreetType());
                registerActivityRequest.setXaProvince(address.getAddressState());
                // Both coordinates must be non-null, and neither may be exactly the string "0.0";
                // other spellings of zero pass. For example, "12.5" and "-3.25" give found. A
                // non-numeric string makes Double.valueOf throw, and that exception leaves the
                // entry point unwrapped.
                if (null != address.getLatitudeVal() && null != address.getLongitudeVal() && !"0.0".equals(address.getLatitudeVal()) && !"0.0".equals(address.getLongitudeVal())) {
                        registerActivityRequest.setLatitude(Double.valueOf(address.getLatitudeVal()));
                        registerActivityRequest.setLongitude(Double.valueOf(address.getLongitudeVal()));
                        registerActivityRequest.setCoordStatus("found");
                } else {
                        registerActivityRequest.setCoordStatus("not_found");
                }
        }
        
        /**
         * Method to set Order Action Level Detail
         * @param List<OmOrderActionImpl>
         * @param RegisterActivityRequest
         * @param MlCustomerPHDImpl
         * @param String
         * @throws Exception
         */
        private void setOrderActionLevelDetails(List<OmOrderActionImpl> oaList, RegisterActivityRequest registerActivityRequest, MlCustomerPHDImpl customer, String addressId) throws Exception {
                // Runs in two passes: first the order's own actions, then the assigned products at
                // the address. oaLevelActivityType accumulates "<remove>_<add>" flags starting
                // from false_false, and oaTypes gathers each distinct action type code once.
                RegisterActivityRequest.XaInstallDetails paramXaInstallDetails = (RegisterActivityRequest.XaInstallDetails)Factory.create(RegisterActivityRequest.XaInstallDetails.class);
                String oaLevelActivityType = "false_false";
                List<String> oaTypes = new ArrayList<String>();
                List<RegisterActivityRequest.XaInstallDetails.XaInstallDetail> xaInstallDetails = new ArrayList<RegisterActivityRequest.XaInstallDetails.XaInstallDetail>();
                for (OmOrderActionImpl omOrderAction : oaList) {
                        // The components are all children of the action's main item in the current
                        // action. They are the candidates for inventories and value-added
                        // services.
                        List<RuleAuxMethodsInterface> componentList = RulesImplementationImpl.getInstanceImpl().getAllChildInCurrentOA((RuleMethodsInterfaceImpl)omOrderAction.getAPITEM_RELVal().getMainItemVal());
                        RegisterActivityRequest.XaInstallDetails.XaInstallDetail xaInstallDetail = (RegisterActivityRequest.XaInstallDetails.XaInstallDetail)Factory.create(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.class);
                        oaLevelActivityType = mergeActivityFlags(oaLevelActivityType, setXaInstallDetail((OmOrderAction)omOrderAction, xaInstallDetail, componentList));
                        xaInstallDetails.add(xaInstallDetail);
                        // XaNode is taken from the first action for which getXANodeValue gives a
                        // non-empty value. After that, later actions are not consulted.
                        if (Utils.isNullOrEmpty(registerActivityRequest.getXaNode()))
                                registerActivityRequest.setXaNode(getXANodeValue((OmOrderAction)omOrderAction));
                        // Each FTEL port-in action builds a fresh ValidatePortIn that replaces the
                        // one already on the request, so only the last such action's port-in data
                        // is sent.
                        if (omOrderAction.isFTEL() && ActionTypeTPImpl.PI.getCode().equals(((OmOrderAction)omOrderAction).getOrderTypeNameVal().getCode()))
                                setValidatePortIn((OmOrderAction)omOrderAction, registerActivityRequest, customer);
                        if (null != ((OmOrderAction)omOrderAction).getorderTypeName().getCode() && !oaTypes.contains(((OmOrderAction)omOrderAction).getorderTypeName().getCode()))
                                oaTypes.add(((OmOrderAction)omOrderAction).getorderTypeName().getCode());
                }
                // Must be set before the second pass, because setActionAndSubscriberId reads it to
                // give assigned-product inventories subscriber IDs and READONLY actions.
                this.isAssignedProductCall = true;
                Map<OmOrderAction, List<RuleAuxMethodsInterface>> eligibleComponentsFromAssignedProducts = getRegisterActivityHelper().getRegisterActivityRelatedEquipments(customer.getCustomerIdVal(), addressId);
                Set<OmOrderAction> assignedOA = eligibleComponentsFromAssignedProducts.keySet();
                for (OmOrderAction omOrderAction : assignedOA) {
                        List<RuleAuxMethodsInterface> componentList = eligibleComponentsFromAssignedProducts.get(omOrderAction);
                        RegisterActivityRequest.XaInstallDetails.XaInstallDetail xaInstallDetail = (RegisterActivityRequest.XaInstallDetails.XaInstallDetail)Factory.create(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.class);
                        // Assigned products go through the same steps as the order's own actions.
                        // Their inventory flags still count towards the activity type, even though
                        // their inventories are READONLY.
                        oaLevelActivityType = mergeActivityFlags(oaLevelActivityType, setXaInstallDetail(omOrderAction, xaInstallDetail, componentList));
                        xaInstallDetails.add(xaInstallDetail);
                        if (Utils.isNullOrEmpty(registerActivityRequest.getXaNode()))
                                registerActivityRequest.setXaNode(getXANodeValue(omOrderAction));
                        if (((OmOrderActionImpl)omOrderAction).isFTEL() && ActionTypeTPImpl.PI.getCode().equals(omOrderAction.getOrderTypeNameVal().getCode()))
                                setValidatePortIn(omOrderAction, registerActivityRequest, customer);
                        if (null != omOrderAction.getorderTypeName().getCode() && !oaTypes.contains(omOrderAction.getorderTypeName().getCode()))
                                oaTypes.add(omOrderAction.getorderTypeName().getCode());
                }
                RegisterActivityRequest.XaInstallDetails.XaInstallDetail[] xaInstallDetailArr = new RegisterActivityRequest.XaInstallDetails.XaInstallDetail[xaInstallDetails.size()];
                xaInstallDetailArr = xaInstallDetails.toArray(xaInstallDetailArr);
                paramXaInstallDetails.setXaInstallDetail(xaInstallDetailArr);
                registerActivityRequest.setXaInstallDetails(paramXaInstallDetails);
                // oaLevelActivityType combines the flags of every install detail built: a flag is
                // true when any action set it.
                setActivityType(registerActivityRequest, oaTypes, oaLevelActivityType.toUpperCase());
        }
        
        /**
         * Combines two "<remove>_<add>" flag strings, each flag true when either side is true.
         */
        private String mergeActivityFlags(String current, String next) {
                // Both strings must contain an underscore with two parts. Boolean.parseBoolean
                // treats only "true", in any case, as true. Example: "false_true" merged with
                // "true_false" gives "true_true".
                String[] c = current.split("_");
                String[] n = next.split("_");
                return (Boolean.parseBoolean(c[0]) || Boolean.parseBoolean(n[0])) + "_" + (Boolean.parseBoolean(c[1]) || Boolean.parseBoolean(n[1]));
        }
        
        /**
         * Method to set Activity Type
         * @param RegisterActivityRequest
         * @param List<String>
         * @param String
         */
        
        private void setActivityType(RegisterActivityRequest registerActivityRequest, List<String> oaTypes, String oaLevelActivityType) {
                // Sorting makes the key independent of action order. For example, codes B and A
                // with flags TRUE_FALSE look up "A,B_TRUE_FALSE". A missing or empty mapping
                // yields MIX.
                Collections.sort(oaTypes);
                HashMap<String, String> registerActivityTypeMap = AmxInitializer.getRegisterActivityTypeMap();
                String activityType = registerActivityTypeMap.get(listToString(oaTypes) + "_" + oaLevelActivityType);
                if (null != activityType && !activityType.isEmpty())
                        registerActivityRequest.setActivityType(activityType);
                else
                        registerActivityRequest.setActivityType("MIX");
        }
        
        /**
         * Method to convert List to String
         * @param List<String>
         * @return String
         * 
         */
        private String listToString(List<String> oaTypes) {
                // Joins the entries with commas and cuts the trailing one, so at least one entry
                // is expected. A null or empty list leaves length 0, and substring(0, -1) throws
                // StringIndexOutOfBoundsException.
                StringBuilder sBuilder = new StringBuilder();
                if (oaTypes != null)
                        for (String str : oaTypes)
                                sBuilder.append(str).append(",");
                return sBuilder.substring(0, sBuilder.length() - 1);
        }
        
        /**
         * Method to set Validate Port In element for F-TEL type Port In OA
         * @param OmOrderAction
         * @param RegisterActivityRequest
         * @param MlCustomerPHDImpl
         */
        private void setValidatePortIn(OmOrderAction omOrderAction, RegisterActivityRequest registerActivityRequest, MlCustomerPHDImpl customer) {
                // Builds a ValidatePortIn with exactly one item for this action and sets it on the
                // request, replacing any earlier one.
                RegisterActivityRequest.ValidatePortIn validatePortIn = (RegisterActivityRequest.ValidatePortIn)Factory.create(RegisterActivityRequest.ValidatePortIn.class);
                List<RegisterActivityRequest.ValidatePortIn.ValidatePortInItem> validatePortInItemList = new ArrayList<RegisterActivityRequest.ValidatePortIn.ValidatePortInItem>();
                RegisterActivityRequest.ValidatePortIn.ValidatePortInItem validatePortInItem = (RegisterActivityRequest.ValidatePortIn.ValidatePortInItem)Factory.create(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.class);
                setPortInInfo(omOrderAction, validatePortInItem, customer);
                setAffiliateInformation(validatePortInItem);
                validatePortInItemList.add(validatePortInItem);
                RegisterActivityRequest.ValidatePortIn.ValidatePortInItem[] validatePortInItemArr = new RegisterActivityRequest.ValidatePortIn.ValidatePortInItem[validatePortInItemList.size()];
                validatePortInItemArr = validatePortInItemList.<RegisterActivityRequest.ValidatePortIn.ValidatePortInItem>toArray(validatePortInItemArr);
                validatePortIn.setValidatePortInItem(validatePortInItemArr);
                registerActivityRequest.setValidatePortIn(validatePortIn);
        }
        
        /**
         * Method to set Affiliate Information
         * @param ValidatePortInItem
         */
        private void setAffiliateInformation(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem validatePortInItem) {
                RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.AffiliateInformation affiliateInformation = (RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.AffiliateInformation)Factory.create(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.AffiliateInformation.class);
                // The affiliate and market are fixed literals, the same for every port-in item.
                affiliateInformation.setAffiliate("CLAROCHILE");
                affiliateInformation.setMarket("CHILE");
                validatePortInItem.setAffiliateInformation(affiliateInformation);
        }
        
        /**
         * Method to set F-TEL Port In Information
         * @param OmOrderAction
         * @param ValidatePortInItem
         * @param MlCustomerPHDImpl
         */
        
        private void setPortInInfo(OmOrderAction omOrderAction, RegisterActivityRequest.ValidatePortIn.ValidatePortInItem validatePortInItem, MlCustomerPHDImpl customer) {
                UtilsImpl utilsImpl = UtilsImpl.getInstance();
                // The action's item must have a component captioned Port_In_F_TEL, because every
                // attribute below is read from it.
                ApTechImpl portInComp = ((ApTechImpl)((OmOrderActionImpl)omOrderAction).getAPITEM_RELVal()).getComponentByCaption("Port_In_F_TEL");
                RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo portInInfo = (RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo)Factory.create(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo.class);
                portInInfo.setSubscriberId(omOrderAction.getServiceId());
                portInInfo.setExternalProvider(((ApItem)portInComp).getAttribute("PIN_PROVIDER"));
                // With no customer, the identification number and ID type stay unset, while the
                // rest of the port-in data is still filled.
                if (null != customer) {
                        portInInfo.setIdentificationNumber(customer.getMIdentificationNumber());
                        portInInfo.setTypeOfId(customer.getMTypeofID());
                }
                portInInfo.setNip(utilsImpl.checkStringValueAsUnknown(((ApItem)portInComp).getAttribute("NIP")));
                // PIN_PROVIDER_CAT must hold an integer string; otherwise Integer.valueOf throws.
                // That exception passes up through setOrderActionLevelDetails and the entry point
                // rethrows it as a RuntimeException.
                portInInfo.setExternalProviderCategory(Integer.valueOf(((ApItem)portInComp).getAttribute("PIN_PROVIDER_CAT")));
                String numberOriginalType = ((ApItem)portInComp).getAttribute("Number_Original_Type");
                // Number_Original_Type is compared with the string form of the PRE and POST
                // constants. Any other value leaves the field unset.
                if (NumberOriginalTypeImplTP.PRE.toString().equals(numberOriginalType)) {
                        portInInfo.setNumberOriginalType("Prepago");
                } else if (NumberOriginalTypeImplTP.POST.toString().equals(numberOriginalType)) {
                        portInInfo.setNumberOriginalType("Postpago");
                }
                portInInfo.setValidationType(((ApItem)portInComp).getAttribute("Validation_Type"));
                portInInfo.setTraceabilityCode(((ApItem)portInComp).getAttribute("Traceability_Code"));
                setOnBehalfDetail(portInInfo, omOrderAction);
                validatePortInItem.setPortInInfo(portInInfo);
        }
        
        /**
         * Method to set On Behalf Type/Value detail
         * @param PortInInfo
         * @param OmOrderAction
         */
        private void setOnBehalfDetail(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo portInInfo, OmOrderAction omOrderAction) {
                OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl)omOrderAction;
                RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo.OnBehalfDetail onBehalfDetail = (RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo.OnBehalfDetail)Factory.create(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo.OnBehalfDetail.class);
                // Type and value both come from dynamic attributes on the order action.
                onBehalfDetail.setType(omOrderActionImpl.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.ON_BEHALF_TYPE));
                onBehalfDetail.setValue(omOrderActionImpl.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.ON_BEHALF_VALUE));
                portInInfo.setOnBehalfDetail(onBehalfDetail);
        }
        
        /**
         * Method to set XaInstallDetails
         * @param OmOrderAction
         * @param XaInstallDetail
         * @param List<RuleAuxMethodsInterface>
         * @return String
         * @throws Exception
         */
        private String setXaInstallDetail(OmOrderAction omOrderAction, RegisterActivityRequest.XaInstallDetails.XaInstallDetail xaInstallDetail, List<RuleAuxMethodsInterface> oaEquipments) throws Exception {
                // Returns false_false unless the action is TV, FTEL or BB. Only those three kinds
                // get inventories, and so only they can raise the remove or add flag.
                String oaLevelActivityType = "false_false";
                OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl)omOrderAction;
                xaInstallDetail.setSubscriberId(omOrderAction.getServiceId());
                // The technology code is "1" when the action's item reports HFC technology,
                // otherwise "2".
                if (((ApTechImpl)omOrderActionImpl.getAPITEM_RELVal()).isHFCTechnology()) {
                        xaInstallDetail.setXaTechnology("1");
                } else {
                        xaInstallDetail.setXaTechnology("2");
                }
                xaInstallDetail.setCodigo(omOrderAction.getServiceType());
                // With no base price plan, producto and descripcion stay unset. The first
                // description of the catalog item is expected to exist.
                ApPricePlanImpl apPricePlanImpl = getBaseApPricePlan(omOrderActionImpl);
                if (null != apPricePlanImpl) {
                        xaInstallDetail.setProducto(apPricePlanImpl.getCatalogItem().getNameForGUIVal());
                        xaInstallDetail.setDescripcion(((PcDescription)apPricePlanImpl.getCatalogItem().getDESCRIPTIONsVal().get(0)).getDescriptionTextVal());
                }
                if (omOrderActionImpl.isTV() || omOrderActionImpl.isFTEL() || omOrderActionImpl.isBB()) {
                        RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories paramInventories = (RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories)Factory.create(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.class);
                        oaLevelActivityType = setInventories(paramInventories, omOrderAction, oaEquipments);
                        xaInstallDetail.setInventories(paramInventories);
                }
                RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices paramValueAddedServices = (RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices)Factory.create(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.class);
                setValueAddedServices(paramValueAddedServices, omOrderAction, oaEquipments);
                // An empty value-added service list is stored as null rather than as an empty
                // container.
                if (null != paramValueAddedServices.getValueAddedService() && paramValueAddedServices.getValueAddedService().length != 0) {
                        xaInstallDetail.setValueAddedServices(paramValueAddedServices);
                } else {
                        paramValueAddedServices = null;
                        xaInstallDetail.setValueAddedServices(paramValueAddedServices);
                }
                return oaLevelActivityType;
        }
        
        /**
         * Method to get Base Price Plan
         * @param OmOrderActionImpl
         * @return ApPricePlanImpl
         */
        public ApPricePlanImpl getBaseApPricePlan(OmOrderActionImpl omOrderActionImpl) {
                // Uses the first active price plan of the wireline base-plan component. When the
                // component exists, at least one active plan is expected.
                RuleAuxMethodsInterfaceImpl basePPComponent = EPCDependentServices.getInstance().retrieveBasePlanComponentForWireline((RuleAuxMethodsInterfaceImpl)omOrderActionImpl.getAPITEM_RELVal());
                if (basePPComponent != null) {
                        List basePlanList = basePPComponent.getAllPricePlans(APStatusTP.AC);
                        return (ApPricePlanImpl)basePlanList.get(0);
                }
                return null;
        }
        
        /**
         * Method to set Inventories
         * @param Inventories
         * @param OmOrderAction
         * @param List<RuleAuxMethodsInterface>
         * @return String
         * @throws Exception
         */
        private String setInventories(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories paramInventories, OmOrderAction omOrderAction, List<RuleAuxMethodsInterface> oaEquipments) throws Exception {
                List<RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory> inventories = new ArrayList<RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory>();
                ApItem apItem = omOrderAction.getAPITEM_RELVal();
                UtilsImpl utilsImpl = UtilsImpl.getInstance();
                boolean isBafiFlow = ((OmOrderActionImpl)omOrderAction).isBAFIProduct();
                String oaLevelAddActivity = "false";
                String oaLevelRemoveActivity = "false";
                // For ES actions, equipment in CE status is left out. Under any other action type,
                // that status does not exclude it.
                boolean isOaType = ActionTypeTPImpl.ES.getCode().equals(omOrderAction.getorderTypeName().getCode());
                for (RuleAuxMethodsInterface oaEquipment : oaEquipments) {
                        // Only components whose catalog property equals EQP become inventories.
                        // Components marked VAS are handled by setValueAddedServices.
                        String dynAtrValue = ((ApItem)oaEquipment).getCATALOG_ITEM().getDynBillPropValueByName("Send to TOA");
                        RuleAuxMethodsInterfaceAffiliate iNode = (RuleAuxMethodsInterfaceAffiliate)omOrderAction.getAPITEM_REL();
                        if ("EQP".equals(dynAtrValue) && (!isOaType || APStatusTP.CE != ((ApItem)oaEquipment).getItemStatusVal())) {
                                // Equipment in CE status is also skipped when the action's network
                                // technology has changed, whatever the action type.
                                if (!isROWithTechnologyChanged(iNode, oaEquipment)) {
                                        String actionType = utilsImpl.getEquipmentActionType(oaEquipment);
                                        // Each flag turns true once and then stays true. Example:
                                        // one ADD and one REMOVE among the equipment yield
                                        // "true_true"; a single ADD yields "false_true".
                                        if (oaLevelAddActivity.equals("false") && "ADD".equals(actionType)) {
                                                oaLevelAddActivity = "true";
                                        } else if (oaLevelRemoveActivity.equals("false") && "REMOVE".equals(actionType)) {
                                                oaLevelRemoveActivity = "true";
                                        }
                                        ApTechImpl equipmentCmp = (ApTechImpl)oaEquipment;
                                        RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory inventory = (RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory)Factory.create(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory.class);
                                        setActionAndSubscriberId(omOrderAction, apItem, utilsImpl, actionType, inventory);
                                        // Only REMOVE inventories carry a model and a code.
                                        if ("REMOVE".equalsIgnoreCase(actionType)) {
                                                inventory.setInventoryModel(getEquipmentModel(oaEquipment));
                                                inventory.setInventoryCode(getEquipmentCode(oaEquipment));
                                        }
                                        // Existing equipment that is neither a wireline SIM nor a
                                        // TV SMC sends its installed equipment type. New items,
                                        // SIMs and SMCs send the type from the component's own
                                        // type attribute.
                                        if (!oaEquipment.isNewItem() && !((ApTechImpl)oaEquipment).isSIM_Wireline() && !equipmentCmp.isTVSMC())
                                                inventory.setInventoryType(getInstalledEquipmentType(oaEquipment));
                                        else
                                                inventory.setInventoryType(getEquipmentType(oaEquipment));
                                        setSupportedEquipmentType(inventory, equipmentCmp, utilsImpl);
                                        // The Yes/No value is what
                                        // getXaAmxAuthValueForAdditionalEqp counts. Provisionable
                                        // equipment sends a different APID by case: BAFI flows use
                                        // the equipment's own, STB/SMC use their parent's, and
                                        // others use the action's main item.
                                        if (AlHook.isProvisioningRequired(equipmentCmp.getCatalogItem(), "SOM")) {
                                                inventory.setProvisionableInd("Yes");
                                                if (isBafiFlow) {
                                                        inventory.setApid(equipmentCmp.getAPIdVal());
                                                } else if (equipmentCmp.isTVSTB() || equipmentCmp.isTVSMC()) {
                                                        inventory.setApid(equipmentCmp.getParent().getAPIdVal());
                                                } else {
                                                        inventory.setApid(omOrderAction.getAPITEM_RELVal().getAPIdVal());
                                                }
                                                
                                        } else {
                                                inventory.setProvisionableInd("No");
                                                inventory.setApid(equipmentCmp.getAPIdVal());
                                        }
                                        // Quantity, unit type and transaction type are fixed for
                                        // every inventory. The serial number may be null.
                                        inventory.setSerialNumber(getSerialNumberFromEquipmentCmp(utilsImpl, equipmentCmp));
                                        inventory.setQuantity("1");
                                        inventory.setUnitType("1");
                                        inventory.setTransactionType("customer");
                                        inventories.add(inventory);
                                }
                        }
                }
                RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory[] inventoryArr = new RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory[inventories.size()];
                inventoryArr = inventories.<RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory>toArray(inventoryArr);
                paramInventories.setInventory(inventoryArr);
                // The result puts remove first and add second, the order mergeActivityFlags and
                // the activity-type key expect.
                return oaLevelRemoveActivity + "_" + oaLevelAddActivity;
        }
        
        /**
         * Method to get Serial Number From Equipment Component
         * @param utilsImpl
         * @param equipmentCmp
         * @return String
         */
        private String getSerialNumberFromEquipmentCmp(UtilsImpl utilsImpl, ApTechImpl equipmentCmp) {
                // The serial is withheld (null) only for STB or SMC items that are new in the
                // action when the session's sales channel is MS. Otherwise it passes through
                // checkStringValueAsUnknown.
                if (SalesChannelImplTP.MS.getCode().equals(IlSession.getSession().getSalesChannel()) && (equipmentCmp.isTVSTB() || equipmentCmp.isTVSMC()) && equipmentCmp.isNewItemInOA())
                        return null;
                return utilsImpl.checkStringValueAsUnknown(utilsImpl.getEquipmentSerialNumber(equipmentCmp));
        }
        
        /**
         * Method to set Action and SubscriberId
         * @param OmOrderAction
         * @param ApItem
         * @param UtilsImpl
         * @param String
         * @param Inventory
         */
        private void setActionAndSubscriberId(OmOrderAction omOrderAction, ApItem apItem, UtilsImpl utilsImpl, String actionType, RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory inventory) {
                // In the assigned-product pass, the subscriber ID comes from the action's item,
                // not from the equipment. Every inventory of that action therefore shares one ID,
                // which is also collected for getSubscriberIDs.
                if (this.isAssignedProductCall) {
                        String subscriberID = ((ApTechImpl)apItem).getsubscriberIDVal();
                        this.subscriberIDSet.add(subscriberID);
                        inventory.setOrderActionId(subscriberID);
                        inventory.setAction("READONLY");
                } else {
                        inventory.setOrderActionId(omOrderAction.getOrderUnitIdVal());
                        inventory.setAction(utilsImpl.checkStringValueAsUnknown(actionType));
                }
        }
        
        /**
         * Method to set ValueAddedServices
         * @param ValueAddedServices
         * @param OmOrderAction
         * @param List<RuleAuxMethodsInterface>
         */
        private void setValueAddedServices(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices paramValueAddedServices, OmOrderAction omOrderAction, List<RuleAuxMethodsInterface> oaEquipments) {
                // A value-added service is included when its catalog property is VAS, its action
                // type is not READONLY, and it is not a CE item on a technology-changed action.
                // Unlike inventories, it keeps the order unit ID even in the assigned-product
                // pass.
                UtilsImpl utilsImpl = UtilsImpl.getInstance();
                List<RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService> valueAddedServices = new ArrayList<RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService>();
                RuleAuxMethodsInterfaceAffiliate iNode = (RuleAuxMethodsInterfaceAffiliate)omOrderAction.getAPITEM_REL();
                for (RuleAuxMethodsInterface oaEquipment : oaEquipments) {
                        String dynAtrValue = ((ApItem)oaEquipment).getCATALOG_ITEM().getDynBillPropValueByName("Send to TOA");
                        if ("VAS".equals(dynAtrValue) && !"READONLY".equals(utilsImpl.getEquipmentActionType(oaEquipment)) && !isROWithTechnologyChanged(iNode, oaEquipment)) {
                                // The component's catalog item must have at least one description,
                                // because its first one is sent.
                                PcDescription pd = (PcDescription)oaEquipment.getCatalogItem().getDESCRIPTIONsVal().get(0);
                                RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService valueAddedComponent = (RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService)Factory.create(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService.class);
                                valueAddedComponent.setOrderActionId(omOrderAction.getOrderUnitIdVal());
                                valueAddedComponent.setApid(((ApItem)oaEquipment).getAPId());
                                valueAddedComponent.setAction(utilsImpl.getEquipmentActionType(oaEquipment));
                                valueAddedComponent.setComponentName(oaEquipment.getCatalogItem().getNameForGUIVal());
                                valueAddedComponent.setComponentDescription(pd.getDescriptionTextVal());
                                valueAddedServices.add(valueAddedComponent);
                        }
                }
                RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService[] valueAddedServiceArr = new RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService[valueAddedServices.size()];
                valueAddedServiceArr = valueAddedServices.<RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService>toArray(valueAddedServiceArr);
                paramValueAddedServices.setValueAddedService(valueAddedServiceArr);
        }
        
        /**
         * Method to check whether the network technology changed and the equipment has CE status.
         * @param RuleAuxMethodsInterfaceAffiliate
         * @param RuleAuxMethodsInterface
         * @return boolean
         */
        private boolean isROWithTechnologyChanged(RuleAuxMethodsInterfaceAffiliate iNode, RuleAuxMethodsInterface oaEquipment) {
                // Components that are not ApItem instances are never treated as read-only here.
                if (oaEquipment instanceof ApItem)
                        return (iNode.isNetworkTechnologyChanged() && APStatusTP.CE == ((ApItem)oaEquipment).getItemStatusVal());
                return false;
        }
        
        /**
         * Method to setSupportedEquipmentType for Inventories
         * @param Inventory
         * @param ApTechImpl
         * @param UtilsImpl
         * @throws Exception
         */
        private void setSupportedEquipmentType(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory inventory, ApTechImpl equipmentCmp, UtilsImpl utilsImpl) throws Exception {
                // The supported types from UtilsImpl are copied into an array in list order and
                // wrapped before being set on the inventory.
                List<String> supportedInventoryTypesList = utilsImpl.getSupportedEquipmentType(equipmentCmp);
                String[] supportedInventoryTypesArr = new String[supportedInventoryTypesList.size()];
                supportedInventoryTypesArr = supportedInventoryTypesList.<String>toArray(supportedInventoryTypesArr);
                RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory.SupportedInventoryTypes supportedInventoryTypes = (RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory.SupportedInventoryTypes)Factory.create(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory.SupportedInventoryTypes.class);
                supportedInventoryTypes.setSupportedType(supportedInventoryTypesArr);
                inventory.setSupportedInventoryTypes(supportedInventoryTypes);
        }
        
        /**
         * Method to get Equipment Type
         * @param RuleAuxMethodsInterface
         * @return String
         */
        public String getEquipmentType(RuleAuxMethodsInterface equipmentComponent) {
                ApTechImpl equipmentCmp = (ApTechImpl)equipmentComponent;
                UtilsImpl utilsImpl = UtilsImpl.getInstance();
                // The attribute name depends on the component, so each equipment kind reads its
                // own type attribute.
                return utilsImpl.checkStringValueAsUnknown(equipmentComponent.getAttribute(equipmentCmp.getEquipmentTypeAttributeName()));
        }
        
        /**
         * Method to get an Installed Equipment Type
         * @param RuleAuxMethodsInterface
         * @return String
         */
        public String getInstalledEquipmentType(RuleAuxMethodsInterface equipmentComponent) {
                UtilsImpl utilsImpl = UtilsImpl.getInstance();
                return utilsImpl.checkStringValueAsUnknown(equipmentComponent.getAttribute("Installed_Equipment_Type_WL"));
        }
        
        /**
         * Method to get an Equipment Model
         * @param RuleAuxMethodsInterface
         * @return String
         */
        public String getEquipmentModel(RuleAuxMethodsInterface equipmentComponent) {
                // Five equipment kinds (TE equipment, wireline SIM, HFC, TV STB and BB ADE) all
                // read the model the same way. Any other kind gets null, so their order of checks
                // does not change the result.
                EPCDependentServices epcDependentServices = EPCDependentServices.getInstance();
                ApTechImpl equipmentCmp = (ApTechImpl)equipmentComponent;
                UtilsImpl utilsImpl = UtilsImpl.getInstance();
                if (equipmentCmp.isTEEQP())
                        return utilsImpl.checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent));
                if (equipmentCmp.isSIM_Wireline())
                        return utilsImpl.checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent));
                if (equipmentCmp.isHFC())
                        return utilsImpl.checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent));
                if (equipmentCmp.isTVSTB())
                        return utilsImpl.checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent));
                if (equipmentCmp.isBBADE())
                        return utilsImpl.checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent));
                return null;
        }
        
        /**
         * Method to get an Equipment Code
         * @param RuleAuxMethodsInterface
         * @return String
         */
        public String getEquipmentCode(RuleAuxMethodsInterface equipmentComponent) {
                // The code comes from Code_WL for four kinds: HFC, TV STB, TE equipment and BB
                // ADE. A wireline SIM or any other kind gets null.
                ApTechImpl equipmentCmp = (ApTechImpl)equipmentComponent;
                UtilsImpl utilsImpl = UtilsImpl.getInstance();
                if (equipmentCmp.isHFC())
                        return utilsImpl.checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL"));
                if (equipmentCmp.isTVSTB())
                        return utilsImpl.checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL"));
                if (equipmentCmp.isTEEQP())
                        return utilsImpl.checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL"));
                if (equipmentCmp.isBBADE())
                        return utilsImpl.checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL"));
                return null;
        }
        
        /**
         * Method for calculating the no Of TV, BB and TEL in the order.
         * @param List<OmOrderActionImpl>
         * @return Map<String, Integer>
         */
        public Map<String, Integer> noOfTVorBBorTELInOrder(List<OmOrderActionImpl> oaList) {
                HashMap<String, Integer> noOfTVorBBorTELInOrderMap = new HashMap<String, Integer>();
                int countTV = 0;
                int countBB = 0;
                int countTEL = 0;
                // Each action is counted once: TV is checked first, then BB, then FTEL. An action
                // reporting both TV and BB counts only as TV, and actions of none of these kinds
                // are not counted.
                for (OmOrderActionImpl omOrderActionImpl : oaList) {
                        if (omOrderActionImpl.isTV()) {
                                countTV++;
                        } else if (omOrderActionImpl.isBB()) {
                                countBB++;
                        } else if (omOrderActionImpl.isFTEL()) {
                                countTEL++;
                        }
                }
                noOfTVorBBorTELInOrderMap.put("TV", Integer.valueOf(countTV));
                noOfTVorBBorTELInOrderMap.put("BABA", Integer.valueOf(countBB));
                noOfTVorBBorTELInOrderMap.put("FTEL", Integer.valueOf(countTEL));
                return (Map<String, Integer>)noOfTVorBBorTELInOrderMap;
        }
        
        /**
         * Method for generating the XaNode element in the Order
         * @param OmOrderAction
         * @return String
         */
        private String getXANodeValue(OmOrderAction omOrderAction) {
                // The technology is the offer's Tech property, looked up with a null ID when the
                // item has no offer or the offer has no catalog item. The order's NODE attribute
                // is returned only when the technology is HFC and the attribute exists.
                ApItem apItem = omOrderAction.getAPITEM_REL();
                String offerCatalogItemCID = (null != apItem.getOffer() && null != apItem.getOffer().getCATALOG_ITEM()) ? apItem.getOffer().getCATALOG_ITEM().getCIdVal() : null;
                String offerCID = (null != apItem.getOffer()) ? offerCatalogItemCID : null;
                String technology = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID, "Tech");
                DynOrderingAtr dynAtrVal = ((OmOrderPHD)omOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.NODE);
                LOG.info("RegisterActivityRequestTransformer.getXANodeValue Techonology" + technology + " Node " + ((dynAtrVal != null) ? dynAtrVal.getDynAtrValAsString() : null));
                if ("HFC".equals(technology) && dynAtrVal != null)
                        return dynAtrVal.getDynAtrValAsString();
                return null;
        }
        
        /**
         * Method for setting the value in the customer attribute field in the Register Activity Request
         * @param customer
         * @param registerActivityRequest
         */
        private void setCustomerRelatedDetails(MlCustomerPHDImpl customer, RegisterActivityRequest registerActivityRequest) {
                // A null customer leaves every customer field unset, but the request is still
                // built. The log line depends on the order ID having been set earlier.
                if (null == customer) {
                        LOG.error("RegisterActivityRequestTransformer::setCustomerRelatedDetails ==> Customer object is NULL for Order: " + registerActivityRequest.getOrderId());
                        return;
                }
                registerActivityRequest.setCustomerNumber(customer.getCustomerIdVal());
                registerActivityRequest.setXaCustomerType(UtilsImpl.getInstance().getCustomerTypeForRegisterActivityRequest(customer.getCustomerAccountTypeVal()));
                String reference = getRegisterActivityHelper().fetchCustomerSubTypeRefID(customer.getCustomerBillingSubTypeVal());
                registerActivityRequest.setXaCustomerCategory(reference);
                registerActivityRequest.setCustomerName(customer.getCustomerNameVal());
                // The customer's contact object must be non-null, because phone, mobile and email
                // are all read from it.
                registerActivityRequest.setCustomerPhone(customer.getcontactVal().getPhoneNumberVal());
                registerActivityRequest.setCustomerCell(customer.getcontactVal().getMobileNumberVal());
                // The email is set only when non-empty. The RUT is the customer's identification
                // number.
                if (!StringUtil.isEmptyOrNull(customer.getcontactVal().getEmailVal() ))
                     registerActivityRequest.setCustomerEmail(customer.getcontactVal().getEmailVal());
                registerActivityRequest.setXaRut(customer.getMIdentificationNumber());
        }
        
        /**
         * @return the isAssignedProductCall
         */
        
        public boolean isAssignedProductCall() {
                return this.isAssignedProductCall;
        }
        
        /**
         * @param isAssignedProductCall the isAssignedProductCall to set
         */
        public void setAssignedProductCall(boolean isAssignedProductCall) {
                this.isAssignedProductCall = isAssignedProductCall;
        }
        
        /**
         * @return the collected subscriber IDs, each followed by ";"
         */
        
        public StringBuilder getSubscriberIDs() {
                // Entries follow the set's iteration order, which is not fixed. For example, IDs
                // S1 and S2 give "S1;S2;" or "S2;S1;", and an empty set gives an empty builder.
                StringBuilder subscriberIDs = new StringBuilder();
                for (Iterator<String> it = this.subscriberIDSet.iterator(); it.hasNext();)
                        subscriberIDs.append(it.next()).append(";");
                return subscriberIDs;
        }
        
        /**
         * @return the registerActivityHelper
         */
        public RegisterActivityHelper getRegisterActivityHelper() {
                return registerActivityHelper;
        }
        
        /**
         * @param registerActivityHelper the registerActivityHelper to set
         */
        public void setRegisterActivityHelper(RegisterActivityHelper registerActivityHelper) {
                this.registerActivityHelper = registerActivityHelper;
        }
}
