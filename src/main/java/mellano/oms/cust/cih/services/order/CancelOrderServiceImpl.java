/*
 * Completes a cancel-order request after the base service has produced its output. For the
 * cancelled order actions it releases reserved equipment and SIM ids through SAP, can drop F&F
 * numbers, runs overridable hooks, and sends status notifications over JMS for eligible MS or IVR
 * sales-channel orders. outputMapping drives that sequence, and every step reads the cancelled
 * order actions again from getCancelledOAs rather than passing them along. The status field
 * carries the outcome of component checks and SAP calls between callCheckCancelReserve and its
 * helpers. closeCRMCaseforMove and cancelWorkOrders are public steps for move CRM cases and work
 * orders that outputMapping itself does not call.
 */
package mellano.oms.cust.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.jms.NotifyOrderStatusJmsAdapter;
import mellano.oms.affiliate.osact.general.NotifyOrderStatusJMSRequest;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.services.order.CancelOrderService;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CaseStatusTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.WorkOrderStatusTp;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.NotifyOrderStatus;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.rootsetos.RootSetOsImpl;
import mellano.oms.cust.services.FNFHandlerService;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.CancelOrderOutput;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentRequest;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Implementation of @CancelOrderService
 */
public class CancelOrderServiceImpl extends CancelOrderService {

    /** For logging purposes. */
    private static Log log = LogManagerFactory.get().find(CancelOrderServiceImpl.class);

    private String mReservationId = null;

    /**
     * Holds the result of the most recent equipment/SIM check or SAP cancel call, starting as
     * success. callCheckCancelReserve returns it unless a SAP cancel call failed.
     */
    private ErrorCode status = ErrorCode.successCN;
    /**
     * Shared JMS adapter used by handleNeonOrders for every notification; resourceName names the
     * JMS resource it sends to.
     */
    private NotifyOrderStatusJmsAdapter adapter = new NotifyOrderStatusJmsAdapter();
    private final String resourceName = "NotifyOrderStatusJMS";

    /**
     * Runs the cancel steps in a fixed order after the base mapping. The reservation release check
     * comes first and can abort the whole mapping with InvalidUsageException, so when a SAP
     * release fails, none of the F&F handling, hooks or JMS notifications run.
     */
    protected Object outputMapping() throws CihBaseException {
        CancelOrderOutput output = (CancelOrderOutput) super.outputMapping();
        List cancelledOrderActions = getCancelledOAs();
        OmOrderAction cancelledOa = null;
        // Only the first non-null cancelled OA is used to classify the request; if the list is
        // empty, or the first OA is a cancel-CW flow with no products, cancelledOa stays null.
        if (isRequiredToCheckCancelledOrderActions(cancelledOrderActions)) {
            Iterator it = cancelledOrderActions.iterator();
            while (it.hasNext()) {
                cancelledOa = (OmOrderAction) it.next();
                if (cancelledOa != null) {
                    break;
                }
            }
        }

        String actionType = null;
        String salesChannel = null;
        boolean isMSPRorPI = false;
        boolean isIVRProvideOrIVRPortIn = false;
        if (cancelledOa != null) {
            actionType = cancelledOa.getOrderTypeNameVal().toString();
            salesChannel = cancelledOa.getsalesChannel();
            isMSPRorPI = ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(salesChannel, actionType);
            isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(salesChannel, actionType);
        }
        // Reservations are released unless the first OA passes the mass provide/port-in or IVR
        // provide/port-in check; when cancelledOa is null both flags stay false, so the release
        // still runs.
        if (!isMSPRorPI && !isIVRProvideOrIVRPortIn) {
            ErrorCode errorCode = callCheckCancelReserve();
            if (errorCode != ErrorCode.successCN) {
                throw new InvalidUsageException("Unable to cancel reserved equipment");
            }
        }
        // F&F handling is off unless a subclass overrides the flag, and the status it returns is
        // ignored here.
        if (isFnFNumbersBeHandledInCancellation()) {
            handleFNFCancellation();
        }

        handleReplaceOfferCancellations(cancelledOa);

        handleCampaignsDuringCancellations();
        
        handleNeonOrders(); 
        
        if (cancelledOa != null) {
            updateGLPInstallationFee(cancelledOa);
        }
        return output;
    }

    /**
     * Sends one NotifyOrderStatus JMS message per eligible cancelled OA, in list order, through
     * the shared adapter; nothing is sent when the list check in
     * isRequiredToCheckCancelledOrderActions fails.
     */
    public void handleNeonOrders() {
        List cancelledOrderActions = getCancelledOAs();
        if (isRequiredToCheckCancelledOrderActions(cancelledOrderActions)) {
            Iterator it = cancelledOrderActions.iterator();
            while (it.hasNext()) {

                OmOrderActionImpl cancelledOa = (OmOrderActionImpl) it.next();
                if (isOrderEligibleToSendNeon(cancelledOa)) {
                    IlSession session = IlSession.getSession();
                    NotifyOrderStatusJMSRequest mJMSRequest = NotifyOrderStatus.createJMSRequest(cancelledOa);
                    adapter.sendObject(mJMSRequest,resourceName, session);
                }
                
            }
        }

    }

    /**
     * All three conditions must hold: an MS or IVR sales channel, RootSetOsImpl neon logic applies
     * to the OA, and its cancel-allowed value equals CancelAllowedTP.IM.
     */
    private boolean isOrderEligibleToSendNeon(OmOrderActionImpl cancelledOa) {
        if (isMAssFlow(cancelledOa) && RootSetOsImpl.processNeonLogic(cancelledOa) && CancelAllowedTP.IM.equals(cancelledOa.getCancelAllowedVal())) {
            return true;
        }
        return false;
    }

    /**
     * Compares the OA's sales channel value with the codes of SalesChannelImplTP.MS and
     * SalesChannelImplTP.IVR.
     */
    private boolean isMAssFlow(OmOrderActionImpl cancelledOa) {

        if (SalesChannelImplTP.MS.getCode().equals(cancelledOa.getSalesChannelVal()) || SalesChannelImplTP.IVR.getCode().equals(cancelledOa.getSalesChannelVal()))
            return true;
        else
            return false;

    }

    /**
     * For each cancelled OA, collects reservation ids and asks SAP to cancel them. It returns an
     * error if any SAP call failed, and otherwise whatever value is left in the status field.
     * Because status is an instance field, its value carries over between OAs and between calls on
     * the same service object.
     */
    protected ErrorCode callCheckCancelReserve() {
        List cancelledOrderActions = getCancelledOAs();
        ErrorCode cancelStatus = ErrorCode.successCN;

        if (isRequiredToCheckCancelledOrderActions(cancelledOrderActions)) {
            Iterator it = cancelledOrderActions.iterator();
            while (it.hasNext()) {
                // Each OA starts with an empty id list, cleared reservation ids and cleared
                // added-flags before its components are checked.
                List<String> reservationArray = new ArrayList();
                String equipReservationId = null;
                String simReservationId = null;
                BooleanHolder isAMXEquipOrSimAdded = new BooleanHolder();
                BooleanHolder isTelEquipOrTelSimAdded = new BooleanHolder();
                OmOrderActionImpl cancelledOa = (OmOrderActionImpl) it.next();

                // A standalone provide OA has its reservation looked up even when no equipment or
                // SIM component was found to be added.
                boolean isStandaloneProvide = cancelledOa.isStandaloneServiceType() && ActionTypeTPImpl.PR == cancelledOa.getOrderTypeNameVal();

                cancelledOa.getOrderUnitIdVal();
                ApItem product = cancelledOa.getAPITEM_RELVal();
                // Prepaid multi-line provides read the multi-line kit id, and other OAs read the
                // kit id. Only when the kit id attribute is absent are components scanned and SAP
                // called.
                if (cancelledOa.isProvidePrepaidAndMultiLine()) {
                    if (cancelledOa.getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_KIT_RESERVATION_ID) != null) {
                        reservationArray.add(cancelledOa.getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_KIT_RESERVATION_ID).getDynAtrValAsString());
                    }

                } else {
                    if (cancelledOa.getDynAtrByName(OmDYNAtrNameImplTP.KIT_RESERVATION_ID) != null) {
                        reservationArray.add(cancelledOa.getDynAtrByName(OmDYNAtrNameImplTP.KIT_RESERVATION_ID).getDynAtrValAsString());
                    } else {
                        /* getting reservationIds from APTech components */
                        List<ApTechImpl> componentList = product.getAllComponents(null);

                        // Components are matched by catalog caption: GEN_EQUIPMENT and SIM_CARD go
                        // to the equipment/SIM check, and Equipment_F_TEL and SIM_F_TEL go to the
                        // telephony check. Each check sets its holder when the component counts as
                        // added, and the first failing check stops the scan, leaving its error in
                        // status.
                        for (ApTechImpl component : componentList) {
                            if ("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal()) || "SIM_CARD".equals(component.getCatalogItem().getCaptionVal())) {
                                status = ActivityServicesImpl.getInst().isEquipOrSimComponentAdded(component, cancelledOa, isAMXEquipOrSimAdded);
                                if (status != ErrorCode.successCN) {
                                    break;
                                }
                            } else if ("Equipment_F_TEL".equals(component.getCatalogItem().getCaptionVal()) || "SIM_F_TEL".equals(component.getCatalogItem().getCaptionVal())) {
                                status = ActivityServicesImpl.getInst().isTelEquipOrTelSimComponentAdded(component, cancelledOa, isTelEquipOrTelSimAdded);
                                if (status != ErrorCode.successCN) {
                                    break;
                                }
                            }
                        }

                        // Reservation ids are read only if some equipment or SIM was found added,
                        // or the OA is a standalone provide.
                        if (isAMXEquipOrSimAdded.value || isTelEquipOrTelSimAdded.value || isStandaloneProvide) {

                            // Wireless OAs read Reservation_ID from GEN_EQUIPMENT and SIM_CARD
                            // under the Equipment_SIM component. Telephony TFI OAs read it from
                            // the first telephony equipment and SIM components, and other
                            // standalone OAs read it from the main item, as the equipment id only.
                            if (null != cancelledOa.getAPITEM_RELVal() && cancelledOa.isWireless()) {
                                ApTechImpl mainItem = (ApTechImpl) cancelledOa.getAPITEM_REL();
                                ApTechImpl equipAndSimItem = mainItem.getComponentByCaption("Equipment_SIM");

                                ApTechImpl equipmentItem = equipAndSimItem.getComponentByCaption("GEN_EQUIPMENT");

                                if (null != equipmentItem)
                                    equipReservationId = equipmentItem.getAttribute("Reservation_ID");
                                ApTechImpl simItem = equipAndSimItem.getComponentByCaption("SIM_CARD");
                                if (null != simItem)
                                    simReservationId = simItem.getAttribute("Reservation_ID");
                            } else if (null != cancelledOa.getAPITEM_RELVal() && cancelledOa.isTelephonyTFI()) {
                                ApTechImpl mainItem = (ApTechImpl) cancelledOa.getAPITEM_REL();

                                List equipList = EPCDependentServices.getInstance().retrieveTelEquipmentComponents(mainItem);
                                List simList = EPCDependentServices.getInstance().retrieveTelSIMComponents(mainItem);
                                // A null or empty list leaves the item null, so the matching
                                // reservation id stays null.
                                ApTechImpl equipItem = (equipList == null || equipList.isEmpty()) ? null : (ApTechImpl) equipList.get(0);
                                ApTechImpl simItem = (simList == null || simList.isEmpty()) ? null : (ApTechImpl) simList.get(0);

                                if (null != equipItem)
                                    equipReservationId = equipItem.getAttribute("Reservation_ID");
                                if (null != simItem)
                                    simReservationId = simItem.getAttribute("Reservation_ID");
                            } else if (cancelledOa.isStandaloneServiceType()) {
                                ApTechImpl mainItem = (ApTechImpl) cancelledOa.getAPITEM_REL();
                                equipReservationId = mainItem.getAttribute("Reservation_ID");
                            }
                            // A null id, or one equal to "unknown" in any case, is skipped, and
                            // equal ids are sent once. Example: equipment R1 and SIM R1 give [R1];
                            // equipment R1 and SIM UNKNOWN give [R1]; equipment R1 and SIM R2 give
                            // [R1, R2].
                            if (equipReservationId != null && !"unknown".equalsIgnoreCase(equipReservationId) && simReservationId != null && !"unknown".equalsIgnoreCase(simReservationId)) {
                                if (equipReservationId.equals(simReservationId)) {
                                    reservationArray.add(equipReservationId);
                                } else {
                                    reservationArray.add(equipReservationId);
                                    reservationArray.add(simReservationId);
                                }
                            } else if (equipReservationId != null && !"unknown".equalsIgnoreCase(equipReservationId)
                                    && (simReservationId == null || "unknown".equalsIgnoreCase(simReservationId))) {
                                reservationArray.add(equipReservationId);
                            } else if (simReservationId != null && !"unknown".equalsIgnoreCase(simReservationId)
                                    && (equipReservationId == null || "unknown".equalsIgnoreCase(equipReservationId))) {
                                reservationArray.add(simReservationId);
                            }
                        }

                        // Each collected id gets its own SAP call; a failed call is kept in
                        // cancelStatus, so a later success does not hide it.
                        if (!reservationArray.isEmpty()) {
                            Iterator<String> it1 = reservationArray.iterator();
                            while (it1.hasNext()) {
                                String reservationId = it1.next();

                                // Example: R1 fails, then R2 succeeds. The status field ends as
                                // success, but cancelStatus keeps the R1 error, and that error is
                                // what the method returns.
                                status = callCancelReservedEquipmentSAP(reservationId);
                                if (status != ErrorCode.successCN) {
                                    cancelStatus = status;
                                }
                            }
                        }

                    }

                }

            }

        }
        // With no SAP failure the field is returned, which can still hold an error from a
        // component check that stopped the scan.
        return cancelStatus != ErrorCode.successCN ? cancelStatus : status;
    }

    /**
     * Sends one SAP cancel request for the given reservation id and turns the filled response
     * holder into successCN or errorCN.
     */
    public ErrorCode callCancelReservedEquipmentSAP(String reservationID) {
        if (log.canLogDebug()) {
            log.debug("===> Enter CancelOrderServiceImpl ==> callCancelReserveEquipmentSAP()");
        }

        // Prepare a request
        CancelReservedEquipmentRequest cancelReservedEquipmentRequest = new CancelReservedEquipmentRequest();

        cancelReservedEquipmentRequest.setCancelReservedEquipment(reservationID);

        ObjectHolder responseHolder = new ObjectHolder();

        // call provider with a request and a holder
        ExternalInterface.getExternalInterface().cancelReservedEquipmentSAP(cancelReservedEquipmentRequest, responseHolder);

        return handleCancelReserveResponseSAP(responseHolder);
    }

    /**
     * A missing response or operation status counts as success. Only a non-zero operation status
     * code is a failure: it pushes CancelReserveFailureCN onto the session message stack and logs
     * the SAP description before returning errorCN.
     */
    private ErrorCode handleCancelReserveResponseSAP(ObjectHolder responseHolder) {
        if (log.canLogDebug()) {
            log.debug("===> Enter CancelOrderServiceImpl ==> handleCancelReserveResponseSAP()");
        }
        ErrorCode errorCode = ErrorCode.successCN;
        CancelReservedEquipmentResponse cancelReservedEquipmentResponse = (CancelReservedEquipmentResponse) responseHolder.getValue();
        if (null != cancelReservedEquipmentResponse && null != cancelReservedEquipmentResponse.getOperationStatus()) {

            if (cancelReservedEquipmentResponse.getOperationStatus().getCode() == 0) {
                return errorCode;
            } else {
                IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
                IlSession.getSession().getMessageStack().push(msg);
                log.debug("<=== Exit CancelOrderServiceImpl ==> handleCancelReservedResponseSAP()");

                log.debug(cancelReservedEquipmentResponse.getOperationStatus().getDescription());
                return ErrorCode.errorCN;
            }

        }
        return errorCode;

    }

    /**
     * Closes open CRM cases of cancelled move provide OAs and informs about
     * pending move OAs for cancelled cease OAs.
     */
    public ErrorCode closeCRMCaseforMove(CancelOrderOutput output) {
        // Always returns successCN; a CRM case that cannot be closed is only logged at info level.
        List<Message> informationMessage = new ArrayList<Message>();
        List cancelledOrderActions = getCancelledOAs();
        OaNameGroup oaNameGroup = OaNameGroup.getInstance();
        String targetaddressId = null;
        boolean status = false;
        // oaIdsBuf and count are shared across all cease OAs, so each new message repeats earlier
        // ids. Example: OA1 yields C1, C2 and OA2 yields C3; the messages read "C1, C2" and "C1,
        // C2, C3", and count reaches 4.
        StringBuffer oaIdsBuf = new StringBuffer();
        int count = 1;
        if (cancelledOrderActions != null) {
            Iterator it = cancelledOrderActions.iterator();
            while (it.hasNext()) {
                OmOrderAction cancelledOa = (OmOrderAction) it.next();
                String customerId = cancelledOa.getCustomerIdVal();
                ApItem mMainItem = (ApItem) cancelledOa.getAPITEM_RELVal();
                if (oaNameGroup.isCeasePartOfMoveOA(cancelledOa.getOrderTypeNameVal()) || oaNameGroup.isCeaseOA(cancelledOa.getOrderTypeNameVal())) {
                    List<String> customerList = null;
                    // Without a service address, no pending-move lookup is made and no message is
                    // added for that OA.
                    if (mMainItem.getAddress() != null) {
                        targetaddressId = (mMainItem.getAddress()).getAddressIdVal();
                        customerList = MoveAddressValidationService.getInstance().informAboutPendingMoveOAsSource(customerId, targetaddressId);
                    }
                    if (customerList != null) {
                        Iterator customerIterator = customerList.iterator();
                        while (customerIterator.hasNext()) {
                            String customerid = (String) customerIterator.next();
                            if (count == 1) {
                                oaIdsBuf.append(customerid);
                            } else {
                                oaIdsBuf.append(", ").append(customerid);
                            }
                            count++;
                        }

                        IlMessage msg = new IlMessage(MsgImpl.PendingOrderAtServiceAddressCN, oaIdsBuf.toString());
                        Message mes = new Message();
                        mes.setMessageText(msg.getMsgText());
                        informationMessage.add(mes);
                        // The output's informational messages are replaced with the whole list
                        // each time, so after the loop they hold one message per cease OA that got
                        // a customer list.
                        output.setInformationMessages((Message[]) informationMessage.toArray(new Message[0]));

                    }
                } else if (oaNameGroup.isProvidePartOfMoveOA(cancelledOa.getOrderTypeNameVal())) {
                    // For provide-part-of-move OAs, each open CRM case of the parent order is
                    // closed through the CRM interface when checkProvideOAForCloseCase approves
                    // the OA at its address. The case is marked Closed only after the interface
                    // returns success.
                    if (mMainItem.getAddress() != null) {
                    targetaddressId = (mMainItem.getAddress()).getAddressIdVal();
                    String orderid = cancelledOa.getorder().getOrderUnitIdVal();
                    List<OmsCrmCase> caseList = OmsCrmCase.getAllCrmCasesForOrder(orderid);

                        Iterator caseIterator = caseList.iterator();
                        while (caseIterator.hasNext()) {
                            OmsCrmCase omsCrmCase = (OmsCrmCase) caseIterator.next();

                            if (omsCrmCase.getmStatus().equals(CaseStatusTP.Open.getCode())) {
                                CrmCaseImpl crmCase = CrmCaseImpl.initMoveCancelCaseToClose(omsCrmCase);

                                status = MoveAddressValidationService.getInstance().checkProvideOAForCloseCase(cancelledOa, targetaddressId);
                                if (status) {
                                    ErrorCode errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl().closeCase(crmCase);

                                    if (errorCode == ErrorCode.successCN) {
                                        omsCrmCase.setmStatus(CaseStatusTP.Closed.getCode());
                                    } else {
                                        if (log.canLogInfo()) {
                                            log.info("CRM case cannot be closed");
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * this method cancels work orders of all the OAs in the cancel context
     */
    public ErrorCode cancelWorkOrders() {
        // Stops at the first work order that fails to cancel and returns errorCN, so work orders
        // of earlier OAs stay cancelled and those of later OAs are not tried.
        List cancelledOrderActions = getCancelledOAs();
        if (cancelledOrderActions != null) {
            Iterator it = cancelledOrderActions.iterator();
            while (it.hasNext()) {
                OmOrderAction cancelledOA = (OmOrderAction) it.next();
                // The OA is looked up again by its order unit id to read its work order id.
                OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl.find(cancelledOA.getOrderUnitIdVal());
                String cancelledWOId = oa.getWorkOrderIdVal();
                if (StringUtil.isEmptyOrNull(cancelledWOId)) {
                    log.info("CancelOrderService | OA = " + cancelledOA.getOrderUnitIdVal() + "| Work Order does not exist for this OA" );
                } else {
                    WorkOrderDetails woDetails = WorkOrderDetails.createTemporary();
                    woDetails = WorkOrderDetails.find(cancelledWOId);
                    // Work orders already in status CA are skipped, so only open ones reach the
                    // appointment interface.
                    if (!woDetails.getStatus().equals(WorkOrderStatusTp.CA.getCode())) {
                        WOMStatus mStatus = AppointmentInterface.getInstance().cancelWorkOrder(woDetails);
                        if (!mStatus.getStatus()) {
                            log.info("CancelOrderService | " + "OA = " + cancelledOA.getOrderUnitIdVal() + 
                                    "| :: Exception (" + mStatus.getWorkOrderError().getErrorCode() + ":" +
                                            mStatus.getWorkOrderError().getErrorDesc() + ")" +
                                    "occured during Cancelling WO" + woDetails.getWorkOrderId() );
                            return ErrorCode.errorCN;
                        }
                    }
                }

            }
        }
        return ErrorCode.successCN;
    }

    /**
     * @return true if F&F numbers handling required while cancellation
     */
    protected boolean isFnFNumbersBeHandledInCancellation() {
        return false; // by default, F&F handling will not be done
    }

    /**
     * @return Success or Error
     */
    protected ErrorCode handleFNFCancellation() {
        if (log.canLogDebug()) {
            log.debug("CancelOrderServiceImpl :: Entering method - handleFNFCancellation");
        }
        ErrorCode status = ErrorCode.successCN;
        // Scans every version of each cancelled OA for F&F ApItems and passes each one to
        // handleFnFComponentCancellation. The first non-success status is returned at once,
        // leaving later components and OAs untouched.
        List cancelledOrderActions = getCancelledOAs();

        if (isRequiredToCheckCancelledOrderActions(cancelledOrderActions)) {
            ErrorCodeHolder oStatusH = new ErrorCodeHolder();
            Iterator it = cancelledOrderActions.iterator();
            while (it.hasNext()) {
                ListSet changedComponents;
                OmOrderAction cancelledOa = (OmOrderAction) it.next();
                changedComponents = ApController.getAllVersions(cancelledOa, oStatusH);
                // A null version list skips that OA; oStatusH is not read here.
                if (changedComponents == null)
                    continue;
                Iterator iterAllComps = changedComponents.iterator();
                while (iterAllComps.hasNext()) {

                    Object objItem = iterAllComps.next();
                    if (objItem instanceof ApItem) {
                        ApItem currentApItem = (ApItem) objItem;
                        if (UtilsImpl.isFnFComponent(currentApItem)) {
                            status = handleFnFComponentCancellation(currentApItem);
                            if (status != ErrorCode.successCN)
                                return status;
                        }
                    }
                }
                if (status != ErrorCode.successCN)
                    break;

            }
        }

        if (log.canLogDebug()) {
            log.debug("CancelOrderServiceImpl :: Exiting method - handleFNFCancellation " + status);
        }
        return status;

    }

    /**
     * @param fnfApItem
     * @return Success or Error
     */
    protected ErrorCode handleFnFComponentCancellation(ApItem fnfApItem) {
        if (log.canLogDebug()) {
            log.debug("CancelOrderServiceImpl :: Entering method - handleFnFComponentCancellation");
        }
        ErrorCode status = ErrorCode.successCN;
        ApItem prevFNFApItem = null;
        // Collects the F&F numbers of the previous version and passes them to FNFHandlerService
        // together with the main item id, the F&F item id and the customer id. With no previous
        // version, an empty list is passed.
        List<String> fnfNumbers = new ArrayList<String>();
        ApVersion prevFNFVersion = fnfApItem.getPreviousVersion();
        if (prevFNFVersion != null) {

            prevFNFApItem = prevFNFVersion.getItemVal();
            // Numbers are read unless the previous item is both ceased (CE) and in state AS. Any
            // attribute whose property name starts with F&F_Number and has a non-empty selected
            // value counts.
            if (!prevFNFApItem.getItemStatusVal().equals(APStatusTP.CE) || !prevFNFApItem.getVersionStateVal().equals(APStateTP.AS)) {
                Iterator iterAllAttributes = prevFNFApItem.getAllAttributes().iterator();
                while (iterAllAttributes.hasNext()) {

                    Apattribute attribute = (Apattribute) iterAllAttributes.next();
                    if (attribute.getPcItemProperty().getPROPERTY().getPropertyNameVal().startsWith("F&F_Number") && !StringUtil.isEmptyOrNull(attribute.getSelectedValue())) {
                        fnfNumbers.add(attribute.getSelectedValue());
                    }
                }
            }
        }

        // The handler is created through Factory.CreateAnon, and its execute result is returned
        // unchanged.
        FNFHandlerService fnfHandlerService = (FNFHandlerService) Factory.CreateAnon(FNFHandlerService.class);
        fnfHandlerService.setMainItemID(fnfApItem.getMainItem().getAPIdVal());
        fnfHandlerService.setFnfAPID(fnfApItem.getAPIdVal());
        fnfHandlerService.setCustomerId(fnfApItem.getCustomer().getCustomerId());
        fnfHandlerService.setCurrentFNFNumbers(fnfNumbers);
        status = fnfHandlerService.execute();

        if (log.canLogDebug()) {
            log.debug("CancelOrderServiceImpl :: Exiting method - handleFnFComponentCancellation " + status);
        }
        return status;

    }

    /**
     * No-op here; outputMapping calls it with the first cancelled OA, which may be null.
     */
    protected void handleReplaceOfferCancellations(OmOrderAction cancelledOa) {

    }

    /**
     * No-op here; outputMapping calls it after replace-offer handling and before the JMS
     * notifications.
     */
    protected void handleCampaignsDuringCancellations() {

    }

    /**
     * No-op here; outputMapping calls it last, and only with a non-null OA.
     */
    protected void updateGLPInstallationFee(OmOrderAction cancelledOa) {

    }

    /**
     * Only the first OA of the list decides. A null or empty list, or a first OA that is a
     * cancel-CW flow with no products in context, skips all per-OA processing in the callers that
     * use this check.
     */
    private boolean isRequiredToCheckCancelledOrderActions(List cancelledOrderActions) {

        boolean isRequired = false;
        if (cancelledOrderActions != null && !cancelledOrderActions.isEmpty()) {
            if (!UtilsImpl.isCancelCWFlowWithNoProductsInContext((OmOrderAction) cancelledOrderActions.get(0))) {
                isRequired = true;
            }
        }
        return isRequired;
    }
}
