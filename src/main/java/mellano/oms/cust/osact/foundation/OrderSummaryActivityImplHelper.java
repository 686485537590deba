package mellano.oms.cust.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apbiz.ApChargeCode;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.activities.ShipmentPreferencesHelper;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.ndd.DateTimeHelper;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ContactMethodTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.OverrideReasonTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.MlCustomer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Class contains helper methods for OrderSummaryActivityImpl.
 * Any one who wants to override or set details map
 *  can extend this class and override the same.
 *
 */
public class OrderSummaryActivityImplHelper {

    /**
     * plog - instance of class for profiling.
     */
    public static final Log plog = LogManagerFactory.get().findPerformance(OrderSummaryActivityImplHelper.class);
    public static Log _log = LogManagerFactory.get().find(OrderSummaryActivityImplHelper.class);

    /**
     * Lazily created on the first getInstance call. The static entry points below all delegate to
     * this one instance.
     */
    private static OrderSummaryActivityImplHelper instance = null;

    /**
     * Get Instance of OrderSummaryActivityImplHelper.
     * The shared instance is created lazily through the Factory.
     *
     */
    public static OrderSummaryActivityImplHelper getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The synchronized
        // method checks again, so a thread that loses a creation race does not build a second
        // instance.
        if (instance == null) {
            createInstarnce();
        }
        return instance;
    }

    /**
     * Creates the shared instance of OrderSummaryActivityImplHelper through the Factory
     * if it does not exist yet.
     *
     */
    private synchronized static void createInstarnce() {
        if (instance == null) {
            // Built through Factory.CreateAnon rather than new. If the Factory hands back a
            // subclass, its overrides of the underscore methods and hooks take effect behind every
            // static wrapper.
            instance = (OrderSummaryActivityImplHelper) Factory.CreateAnon(OrderSummaryActivityImplHelper.class);
        }
    }

    /**
     * Method to Create map of configuration details per offer
     *
     * @param orderActions is list of OA
     * @return map of offer external id to configuration details with product list
     */
    public static Map<String, ConfigurationDetails> constructConfDetailsMap(List<OmOrderAction> orderActions) {
        return getInstance()._constructConfDetailsMap(orderActions);
    }


    /**
     * Method to Create map of appointment details
     *
     * @param orderActions is list of OA
     * @return map of "date;time slot;time zone" to appointment details with product list
     */
    public static Map<String, AppointmentDetails> constructAppointmentDetailsMap(List<OmOrderAction> orderActions) {
        return getInstance()._constructAppointmentDetailsMap(orderActions);
    }


    /**
     * Method to Create map of appointment details
     *
     * @param orderActions is list of OA
     * @return map of "date;time slot;time zone" to appointment details with product list
     */
    public Map<String, AppointmentDetails> _constructAppointmentDetailsMap(List<OmOrderAction> orderActions) {
        // Keyed by "date;time slot;time zone". Order actions that share all three parts land on
        // one AppointmentDetails entry.
        Map<String, AppointmentDetails> outputMap = new HashMap<String, AppointmentDetails>();

        // Ids are handed out in the order each key is first met. For example, keys A, B, A give A
        // id 0 with two products and B id 1. HashMap iteration order does not follow these ids.
        int count = 0;
        for (OmOrderAction orderAction : orderActions) {
            WorkOrderDetails workOrderDetails = ((OmOrderActionImpl) orderAction).getWorkOrder();
            // Order actions without a work order add no product to any appointment.
            if (null != workOrderDetails) {
                // A null part is concatenated as the text "null", so it still forms a key.
                String dateTime = workOrderDetails.getAppointmentDate() + ";"
                        + workOrderDetails.getAppointmentTimeSlot() + ";" + workOrderDetails.getInstallationAddressTZ();

                Product product = (Product) Factory.CreateAnon(Product.class);
                product.setm_name(orderAction.getAPITEM_RELVal().getProductName());
                product.setm_serviceId(orderAction.getAPITEM_RELVal().getServiceIdVal());
                this.populateCustomProductDetails(product, orderAction);
                AppointmentDetails appDet = outputMap.get(dateTime);
                if (null == appDet) {
                    appDet = new AppointmentDetails();
                    List<Product> productList = new ArrayList<Product>();

                    productList.add(product);

                    // The split indices follow the concatenation above: 0 is the date, 1 is the
                    // time slot and 2 is the time zone used to read the date.
                    String[] arr = dateTime.split(";");
                    appDet.setm_appDate(DateTimeHelper.getDateFromGUIString(arr[0], arr[2]));
                    appDet.setm_timeSlot(arr[1]);
                    appDet.setm_appId(count);
                    count++;
                    appDet.setm_products(productList);
                    // Runs once per distinct key, on the entry's creation, and receives the whole
                    // order action list, not only the matching ones.
                    this.populateCustomAppDetails(appDet, orderActions);
                    outputMap.put(dateTime, appDet);
                } else {
                    // Later order actions with the same key only append their product. The date,
                    // slot and id stay as set by the first one.
                    appDet.getm_products().add(product);
                }
            }
        }
        return outputMap;
    }

    /**
     * This method can be used to add project specific details to appointment details;
     *
     * @param appDet
     * @param orderActions
     */
    protected void populateCustomAppDetails(AppointmentDetails appDet, List<OmOrderAction> orderActions) {
        //override this method if you want to addproject specific details.
    }

    /**
     * Method to Create map of configuration details per offer
     *
     * @param orderActions is list of OA
     * @return map of offer external id to configuration details with product list
     */
    public Map<String, ConfigurationDetails> _constructConfDetailsMap(List<OmOrderAction> orderActions) {
        // Grouped by the offer's catalog external id. The offer name and order action type come
        // from the first order action seen for that offer.
        Map<String, ConfigurationDetails> outputMap = new HashMap<String, ConfigurationDetails>();

        for (OmOrderAction orderAction : orderActions) {
            String offerId = orderAction.getAPITEM_REL().getOffer().getCATALOG_ITEM().getExternalIdVal();
            Product product = (Product) Factory.CreateAnon(Product.class);
            product.setm_name(orderAction.getAPITEM_RELVal().getProductName());
            product.setm_serviceId(orderAction.getAPITEM_RELVal().getServiceIdVal());
            // The hook runs for every product before it is stored, including products appended to
            // an existing entry.
            this.populateCustomProductDetails(product, orderAction);
            ConfigurationDetails confDet = outputMap.get(offerId);
            if (null == confDet) {
                confDet = new ConfigurationDetails();
                List<Product> productList = new ArrayList<Product>();

                productList.add(product);
                confDet.setm_offerId(offerId);
                confDet.setm_products(productList);
                confDet.setm_offerName(orderAction.getAPITEM_RELVal().getOffer().getItemName());
                confDet.setm_orderActionType(orderAction.getOrderTypeNameVal());
                // Runs only when the offer's entry is first created, with that first order action.
                populateCustomConfigurationDetails(confDet, orderAction);
                outputMap.put(offerId, confDet);
            } else {
                // The offer name and action type of later order actions for the same offer are not
                // compared or kept.
                confDet.getm_products().add(product);
            }
        }
        return outputMap;
    }


    /**
     * This method can be used to add project specific details to ConfigurationDetails;
     *
     * @param confDet
     * @param oa
     */
    protected void populateCustomConfigurationDetails(ConfigurationDetails confDet, OmOrderAction oa) {
        //override this method if you want to addproject specific details.
    }


    /**
     * This method can be used to add project specific details to Product;
     *
     * @param product
     * @param oa
     */
    protected void populateCustomProductDetails(Product product, OmOrderAction oa) {
        //override this method if you want to addproject specific details.
    }

    /**
     * Method to retrieve the details of the equipment profiles
     *
     * @param orderAction Order action
     * @param equipment   Equipment ApItem
     * @return EquipmentDetails EquipmentDetails
     */
    public static EquipmentDetails constructEqpDetailForAComponent(OmOrderActionImpl orderAction, ApItem equipment) {

        return getInstance()._constructEqpDetailForAComponent(orderAction, equipment);
    }


    /**
     * Method to retrieve the details of the equipment profiles
     *
     * @param orderAction Order action
     * @param equipment   Equipment ApItem
     * @return EquipmentDetails EquipmentDetails
     */
    public EquipmentDetails _constructEqpDetailForAComponent(OmOrderActionImpl orderAction, ApItem equipment) {

        EquipmentDetails eqpDetail = (EquipmentDetails) Factory.CreateAnon(EquipmentDetails.class);
        eqpDetail.setm_name(equipment.getCATALOG_ITEM().getNameForGUIVal());

        // calculate the fulfillment option (only for new equipment)
        if (equipment.isNewItem()) {
            // Null or empty codes leave the fulfillment option unset. The decode is read in the
            // session locale.
            String fulfilmentOptionCode = (String) equipment.getMainItem().getAtrValue("Fulfillment_Options");
            if (fulfilmentOptionCode != null && !"".equals(fulfilmentOptionCode)) {
                FulfillmentOptionsTP.FulfillmentOptions fulfillmentOption = (FulfillmentOptionsTP.FulfillmentOptions) FulfillmentOptionsTP.def.findByCode(fulfilmentOptionCode);
                String fulfilmentOptionDecode = fulfillmentOption.getDecode(IlSession.getSession().getLocale());
                eqpDetail.setFulfillmentOption(fulfilmentOptionDecode);
            }
        }

        // if the device is being removed or the order action is a cease
        if (equipment.isRemoved() || OaNameGroup.getInstance().isCeaseOA(orderAction.getorderTypeName())) {
            // Without a return method code, no return date is looked up either.
            String returmMethodCode = (String) equipment.getMainItem().getAtrValue("Return_Method");
            if (returmMethodCode != null && !"".equals(returmMethodCode)) {
                ReturnMethodTP.AbsReturnMethod returnMethod = (ReturnMethodTP.AbsReturnMethod) ReturnMethodTP.def.findByCode(returmMethodCode);
                String returnMethodDecode = returnMethod.getDecode(IlSession.getSession().getLocale());
                eqpDetail.setm_returnMethod(returnMethodDecode);

                // the return date comes from the grouping component, else from the parent
                Date allowedReturnDate = null;
                // The pattern is day/month/four-digit year. A new formatter is made on each call
                // rather than shared.
                SimpleDateFormat dateParser = new SimpleDateFormat("dd/MM/yyyy");
                // The grouping component's Allowed_Return_Date wins. The parent's Return_Date is
                // read only when that is null or empty.
                String mainReturnDate = EquipmentHelper.getGroupingComponentForEquipment(equipment)
                        .getAttribute("Allowed_Return_Date");
                try {
                    // no return date for the main component
                    if (mainReturnDate == null || "".equals(mainReturnDate)) {
                        // take the return date of the parent
                        String parentReturnDate = equipment.getParent().getAttribute("Return_Date");
                        if (parentReturnDate != null && !"".equals(parentReturnDate)) {
                            allowedReturnDate = dateParser.parse(parentReturnDate);
                        }
                    } else { // take the main component return date

                        allowedReturnDate = dateParser.parse(mainReturnDate);
                    }

                    if (allowedReturnDate != null) { // safety check
                        eqpDetail.setm_returnDate(allowedReturnDate);
                    }
                } catch (ParseException e) {
                    // On a parse failure only the return date stays unset. The return method
                    // decode set above is kept.
                    if (_log.canLogError())
                        _log.error("<=== Allowed Return Date parse error");
                }
            }
        }

        // set the shipping address of the order action
        updateShippingDetails(orderAction, eqpDetail);

        // set the profile-specific details
        setEquipmentDetails(equipment, eqpDetail);

        return eqpDetail;
    }

    /**
     * Method to set the serial number, MAC address and grace flag of the equipment
     *
     * @param equipment		Equipment ApItem
     * @param eqpDetail		EquipmentDetails
     */
    protected static void setEquipmentDetails(ApItem equipment, EquipmentDetails eqpDetail) {

        getInstance()._setEquipmentDetails(equipment, eqpDetail);
    }

    /**
     * Method to set the serial number, MAC address and grace flag of the equipment
     *
     * @param equipment		Equipment ApItem
     * @param eqpDetail		EquipmentDetails
     */
    protected void _setEquipmentDetails(ApItem equipment, EquipmentDetails eqpDetail) {

        //set Serial number default implementation
        eqpDetail.setm_serialNumber((String) equipment.getAtrValue("Serial_Number"));

        // set MAC Address according to the service type
        String equipmentServiceType = equipment.getServiceTypeVal().getCode();
        // Service types other than those tested below leave the MAC address null.
        String macAddress = null;
        if ("STB".equals(equipmentServiceType)) {
            macAddress = equipment.getAttribute("Cable_MAC_Address");
        }

        if ("EMTA".equals(equipmentServiceType)) {
            macAddress = equipment.getAttribute("Data_MAC_Address");
            // EMTA falls back to the voice MAC only when the data MAC is null, not when it is
            // empty.
            if (macAddress == null)
                macAddress = equipment.getAttribute("Voice_MAC_Address");
        }

        if ("CMDC".equals(equipmentServiceType) || "PMDC".equals(equipmentServiceType)) {
            macAddress = equipment.getAttribute("Data_MAC_Address");
        }

        eqpDetail.setm_macAddress(macAddress);

        //set grace
        if (CPEStatusTP.G.toString().equals(equipment.getAttribute("Equipment_Status"))) {
            eqpDetail.setGrace(true);
        } else {
            eqpDetail.setGrace(false);
        }
    }

    /**
     * Method to set the one-line shipping address of the order action (looked up by address id).
     *
     * @param orderAction orderAction entity
     * @param eqpDetail   EquipmentDetails entity
     */
    protected static void updateShippingDetails(OmOrderActionImpl orderAction, EquipmentDetails eqpDetail) {

        getInstance()._updateShippingDetails(orderAction, eqpDetail);
    }

    /**
     * Method to set the one-line shipping address of the order action (looked up by address id).
     *
     * @param orderAction orderAction entity
     * @param eqpDetail   EquipmentDetails entity
     */
    protected void _updateShippingDetails(OmOrderActionImpl orderAction, EquipmentDetails eqpDetail) {

        // With no shipping address id, the address stays unset and no lookup is made.
        if (!ActivityServicesImpl.isStringNullOrEmpty(orderAction.getmShippingAddressId())) {
            try {
                AnyObjectHolder addressHolder = new AnyObjectHolder();
                AddressImpl shippingAddress = null;

                // The holder is read only on successCN. Any other result leaves the address unset.
                if (ShipmentPreferencesHelper.getShippingAddressById(orderAction.getmShippingAddressId(), addressHolder) == ErrorCode.successCN) {
                    shippingAddress = (AddressImpl) addressHolder.getValue();
                }

                if (null != shippingAddress) {
                    eqpDetail.setm_address(AddressImpl.getOneLineAddress(shippingAddress));
                }
            } catch (Exception e) {
                // don't do anything now so it can still continue
            }
        }
    }


    /**
     * This method is used to get the notification details
     *
     * @param generalDetails reference to updated object
     * @param orderActions      is of type List<OmOrderAction>
     */
    public static ErrorCode retrieveNotificationDetails(GeneralDetails generalDetails, List<OmOrderAction> orderActions) {
        return getInstance()._retrieveNotificationDetails(generalDetails, orderActions);
    }

    /**
     * This method is used to get the notification details
     *
     * @param generalDetails reference to updated object
     * @param orderActions      is of type List<OmOrderAction>
     */
    public ErrorCode _retrieveNotificationDetails(GeneralDetails generalDetails, List<OmOrderAction> orderActions) {
        NotificationDetails notifDetails = (NotificationDetails) Factory.CreateAnon(NotificationDetails.class);

        NotifMethods[] notifMethods = NotifMethods.getNotifMethods();

        notifDetails.setm_notifMethods(notifMethods);
        MlCustomer customer = ActivityServicesImpl.getCustomer(orderActions);

        // The root customer's contact takes precedence. The customer's own contact is used only
        // when there is no root customer.
        if (null != customer.getrootCustomer()) {
            Contact contact = customer.getrootCustomer().getcontactVal();
            retNotifDet(notifDetails, contact);
        } else {// use customer
            Contact contact = customer.getcontactVal();
            retNotifDet(notifDetails, contact);
        }

        // The list must not be empty, because get(0) throws otherwise. The notification flag is
        // taken from the order of the first order action.
        OmOrderAction omOrderAction = orderActions.get(0);
        OmOrderImpl omOrderImpl = (OmOrderImpl) omOrderAction.getorder();
        notifDetails.setm_doNotSendNotification(!omOrderImpl.ism_sendNotification());
        // The details are attached to generalDetails before the null check, so they are present
        // even when errorCN is returned.
        generalDetails.setm_notificationDetails(notifDetails);

        if (null == notifMethods) {
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }

    /**
     * Retrieves the notification values and set in notification details
     *
     * @param notifDetails notification details object
     * @param contact      contact object
     */
    protected void retNotifDet(NotificationDetails notifDetails, Contact contact) {
        // A null contact leaves the language, method and value unset.
        if (null != contact) {
            notifDetails.setm_language(contact.getLanguageVal());
            if (null != contact.getpreferredMethod()) {
                notifDetails.setm_selectedNotifMethod(contact.getpreferredMethod().getCode());
            }
            // The method value is filled only for email, using the contact's email. Other
            // preferred methods leave it unset.
            if (ContactMethodTP.EM == contact.getpreferredMethod()) {
                notifDetails.setm_notifMethodValue(contact.getEmailVal());
            }
        }
    }

    /**
     * This method is used to get the CFA details
     * Id and name are both taken from the session user id
     *
     * @param generalDetails reference to updated object
     */
    public void _retrieveCFADetails(GeneralDetails generalDetails) {
        CFADetails cfaDetails = (CFADetails) Factory.CreateAnon(CFADetails.class);
        cfaDetails.setm_id(IlSession.getSession().getUserId());
        cfaDetails.setm_name(IlSession.getSession().getUserId());
        generalDetails.setm_CFDetails(cfaDetails);
    }

    /**
     * Static entry point. It delegates to the shared instance so an override of
     * _retrieveCFADetails applies.
     */
    public static void retrieveCFADetails(GeneralDetails generalDetails) {
        getInstance()._retrieveCFADetails(generalDetails);
    }

    /**
     * Method for Prorated monthly accuracy
     * If this is an anonymous customer and both a due date and a billing start date
     * are missing then return informational
     *
     * @param orderActions is of type List<OmOrderAction>
     */
    public static ErrorCode checkProratedMonthlyAccuracy(List<OmOrderAction> orderActions) {

        //true if customer is anonymous
        boolean isAnonymus = ActivityServicesImpl.getCustomer(orderActions).getisAnonymous();
        // true if missing on any order action
        boolean isDueDateMissing = false;
        // The two flags are independent. For example, one order action missing a due date and
        // another missing a billing start date together count as both missing.
        boolean isBillStartDateMissing = false;

        for (OmOrderAction orderAction : orderActions) {
            // Once a flag is set, the check for it is skipped on the remaining order actions.
            if (!isDueDateMissing && null == orderAction.getdueDate()) {
                isDueDateMissing = true;
            }
            if (!isBillStartDateMissing && null == orderAction.getAPITEM_REL().getm_billingStartDateVal()) {
                isBillStartDateMissing = true;
            }
        }
        // An empty list sets neither flag and so gives successCN.
        if ((isAnonymus) && ((isDueDateMissing) && (isBillStartDateMissing))) {
            // The message is pushed on the session stack before the informational result is
            // returned.
            IlMessage msg = new IlMessage(MsgImpl.ProratedMonthlyCharges);
            IlSession.getSession().getMessageStack().push(msg);
            _log.debug("<=== Exit  OrderSummaryActivityImplHelper --> checkProratedMonthlyAccuracy() | informational");
            return ErrorCode.informationalCN;
        }

        return ErrorCode.successCN;
    }

    /**
     * Method For last assigned product check
     * If all order actions are ceased and all assigned products participate in the order
     * then return confirmation
     *
     * @param orderActions is of type List<OmOrderAction>
     */
    public static ErrorCode checkLastAssignedProd(List<OmOrderAction> orderActions) {

        //for ICS flow,last assignedproduct check should be skipped
        if (isICSflow(orderActions)) {
            // Returning here skips the cease and participation checks entirely.
            return ErrorCode.successCN;
        }

        //all order actions are ceased and all assigned products are in the order
        if ((isAllOrderActionCeased(orderActions))
                && (ActivityServicesImpl.isAllAPParticipatingInOrder(orderActions))) {
            // The message is pushed before the confirmation result, so callers see both.
            IlMessage msg = new IlMessage(MsgImpl.ForwardingAddress);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.confirmationCN;
        }

        return ErrorCode.successCN;
    }

    //Return true if order in ICS flow
    protected static boolean isICSflow(List<OmOrderAction> orderActions) {
        // A single ICS order action makes the whole list count as ICS.
        for (OmOrderAction orderAction : orderActions) {
            if (orderAction.isICS()) {
                return true;
            }
        }
        return false;
    }

    /**
     * method to know whether all the order actions are ceased and not cancelled
     *
     * @param orderActions
     * @return true: All the order actions are ceased and not cancelled
     * 		false:else
     */
    public static boolean isAllOrderActionCeased(List<OmOrderAction> orderActions) {
        // An empty list gives true.
        boolean isAllOrderActionCeased = true;
        for (OmOrderAction orderAction : orderActions) {
            // A cease order action that is cancelled counts as not ceased. The loop does not stop
            // early, but any such action makes the result false.
            if ((OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal()))
                    && (orderAction.isCancel() != BooleanValTP.TRUE)) {
                continue;
            }
            isAllOrderActionCeased = false;
        }

        return isAllOrderActionCeased;
    }

    // returns false as soon as any order action is a provide
    public static boolean isAllOrderActionProvide(List<OmOrderAction> orderActions) {
        // The result is true only when no order action is a provide, and true for an empty list.
        boolean isAllOrderActionProvide = true;
        for (OmOrderAction orderAction : orderActions) {
            if ((OaNameGroup.getInstance().isProvideOA(orderAction.getOrderTypeNameVal()))) {
                isAllOrderActionProvide = false;
                break;
            }
        }
        return isAllOrderActionProvide;
    }

    /**
     * Method to get the charge code of the price plan for the order action
     * whose catalog CId equals the incoming chargeCodeCId.
     * Returns null for charge code CId "CA" or when no charge matches.
     *
     * @param waiveAndOverrideInfo
     * @param apPricePlan
     * @return
     */
    public static ApItem getChargeCodeForWaiveOverride(
            WaiveAndOverrideInfo waiveAndOverrideInfo,
            ApItem apPricePlan) {
        ApChargeCode code = null;
        ApChargeCode chargeCode = null;
        String cid = null;

        // A null charge code CId or the value "CA" skips the search and returns null.
        if ((waiveAndOverrideInfo.getm_chargeCodeCId() != null) &&
                (!waiveAndOverrideInfo.getm_chargeCodeCId().equals("CA"))) {
            // Only the charges of the order action given in waiveAndOverrideInfo are searched.
            ListSet chargesByOA = apPricePlan.getChargesByOA(waiveAndOverrideInfo.getm_orderActionId(), false);
            Iterator iterator = chargesByOA.iterator();

            while (iterator.hasNext()) {
                chargeCode = (ApChargeCode) iterator.next();
                cid = chargeCode.getCatalogItem().getcId();
                // The first charge whose catalog cId matches is returned. Charges with a null cId
                // are passed over.
                if ((cid != null) && (cid.equals(waiveAndOverrideInfo.getm_chargeCodeCId()))) {
                    code = chargeCode;
                    break;
                }
            }
        }
        return (ApItem) code;
    }

    /**
     * method to update the charge info from the incoming details
     *
     * @param waiveAndOverrideInfo : It contains details of charge info for a charge code
     * @param apChargeInfoList
     */
    @SuppressWarnings("unchecked")
    public static void updateChargeInfoForWaiveOverride(WaiveAndOverrideInfo waiveAndOverrideInfo,
                                                        List<ApChargeInfo> apChargeInfoList) {
        Iterator iterator = apChargeInfoList.iterator();
        while (iterator.hasNext()) {
            ApChargeInfo chargeInfo = (ApChargeInfo) iterator.next();
            // Matching is on the charge type code against the charge code CId. Several matching
            // entries each receive the same override.
            if (chargeInfo.getChargeTypeVal().getCode().equals(waiveAndOverrideInfo.getm_chargeCodeCId())) {
                OverrideReasonTP.OverrideReason overrideReason = null;

                // For a matching entry, coi and its allowed override type and amount type must be
                // non-null, or the code lookups fail.
                ChargeOverrideInfo coi = waiveAndOverrideInfo.getm_chargeOverrideInfo();

                AllowedOverrideTypeTP.AllowedOverrideType allowedOverrideType = (AllowedOverrideTypeTP.AllowedOverrideType) AllowedOverrideTypeTP.def.
                        findByCode(coi.getm_allowedOverrideType().getCode());

                OverrideAmountTypeTP.OverrideAmountType overrideAmountType = (OverrideAmountTypeTP.OverrideAmountType) OverrideAmountTypeTP.def.
                        findByCode(coi.getm_overrideAmountType().getCode());

                // With no override reason given, null is set below, which clears any reason on the
                // new version.
                if (coi.getm_overrideReason() != null) {
                    overrideReason = (OverrideReasonTP.OverrideReason) OverrideReasonTP.def.
                            findByCode(coi.getm_overrideReason().getCode());
                }

                // The override is written to the version returned for change, not to the entry
                // held in the list.
                ApChargeInfo newChargeInfo = (ApChargeInfo) chargeInfo.getVersionForChange();
                newChargeInfo.setoverrideAmount(coi.getm_overrideAmount());
                newChargeInfo.setoverrideReasonFreeText(coi.getm_overrideReasonFreeText());
                newChargeInfo.setoverrideAmountType(overrideAmountType);
                //set the allowed override type
                newChargeInfo.setallowedoverrideType(allowedOverrideType);
                //set the override Reason
                newChargeInfo.setoverrideReason(overrideReason);
            }

            // Called for every charge info, matching or not, and with the list entry rather than
            // the version for change.
            getInstance().updateChargeInfoForAdditionalWaiveOverride(waiveAndOverrideInfo, chargeInfo);
        }

    }

    /**
     * Method to update the charge info : override this method if any additional details need to be updated.
     *
     * @param waiveAndOverrideInfo
     * @param apChargeInfo
     */

    protected void updateChargeInfoForAdditionalWaiveOverride(
            WaiveAndOverrideInfo waiveAndOverrideInfo,
            ApChargeInfo apChargeInfo) {
        // OVerride to implement.
    }

}
