/*
 * Builds the per-system fulfillment response tree for an order action from the fulfillment
 * messages on its provisioning info. The public entry point groups messages by initiator system,
 * turns each product level message into a component response under its system, and attaches status
 * and error objects mapped from the messages. All working state lives in static fields that every
 * helper reads and writes, so the entry point is synchronized and calls init before the message
 * loop, and the helpers only run inside that call. Errors and components are gathered in maps
 * during the loop and copied into arrays on the responses afterward.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.mapping.DataMapper;
import mellano.oms.algorithms.enums.FulfillmentMessageInfoLevel;
import mellano.oms.algorithms.enums.FulfillmentMessageInfoType;
import mellano.oms.algorithms.mapping.FulfillmentMsg;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cih.mapping.CihOrderActionFilter;
import mellano.oms.cust.algorithms.mapping.FulfillmentMsgImpl;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.EquipmentDetails;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImplHelper;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmProvisioningInfo;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.oms.rvt.catalog.name.OrderingCatalogProductNameRVT;
import com.mellano.cih.services.order.lib.OrderSummaryEquipmentDetailsDT;
import com.mellano.cih.services.orderaction.lib.FulfillmentComponentResponse;
import com.mellano.cih.services.orderaction.lib.FulfillmentError;
import com.mellano.cih.services.orderaction.lib.FulfillmentStatus;
import com.mellano.cih.services.orderaction.lib.FulfillmentSystemResponse;
import com.mellano.cih.services.orderaction.lib.OrderActionAppointmentDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionTechnicianDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only utility; the private constructor keeps it from being instantiated.
 */
public final class CihOrderActionFilterImpl extends CihOrderActionFilter {
    private  CihOrderActionFilterImpl() {
        // CTOR should not be called
    }
    /**
     * Order action found by the most recent product level message; checkItemRole reads it, so
     * processProductLevelMsg must set it first.
     */
    private static OmOrderActionImpl omOA = null;
    /**
     * Most recent status and error mapped from a message; they persist across messages within one
     * call, so a message whose info type is neither Status nor Error is paired with the last ones
     * seen.
     */
    private static FulfillmentStatus status = null;
    private static FulfillmentError error = null;
    /**
     * Keyed by initiator system name, giving one response per distinct system.
     */
    private static Map<String, FulfillmentSystemResponse> systemMap = null;
    private static Map<String, FulfillmentComponentResponse> componentMap = null;
    /**
     * These three maps collect children during the loop; their lists are written to the responses
     * as arrays once all messages have been processed.
     */
    private static Map<FulfillmentSystemResponse, List<FulfillmentComponentResponse>> systemCompMap = null;
    private static Map<FulfillmentSystemResponse, List<FulfillmentError>> systemErrMap = null;
    private static Map<FulfillmentComponentResponse, List<FulfillmentError>> compErrMap = null;

    /**
     * Gives each conversion fresh maps and clears status and error. omOA is not reset here.
     */
    private static void init() {
        status = null;
        error = null;
        systemMap = new HashMap<>();
        componentMap = new HashMap<>();
        systemCompMap = new HashMap<>();
        systemErrMap = new HashMap<>();
        compErrMap = new HashMap<>();
    }

    /**
     * @param objProvisioning provisioning info holding the fulfillment messages
     * @return array of {@link FulfillmentSystemResponse}
     */
    public static synchronized FulfillmentSystemResponse[] provisioningInfoToOAFulfillmentStatus(final OmProvisioningInfo objProvisioning) {
        // Null is returned when there are no messages, when a product level message fails, or when
        // any exception is thrown.
        FulfillmentSystemResponse[] res = null;
        try {
            final List<FulfillmentMsg> msgs = objProvisioning.getFulfillmentMessagesVal();
            if ((msgs == null) || (msgs.isEmpty())) {
                return res;
            }
            // The shared maps are reset only after the empty check, so an empty call leaves the
            // previous call's maps in place; they are not read in that case.
            init();
            for (final FulfillmentMsg msg : msgs) {
                final String system = msg.getInitiatorSystem();
                FulfillmentSystemResponse systemResponse = systemMap.get(system);

                if (systemResponse == null) {
                    systemResponse = new FulfillmentSystemResponse();
                    systemMap.put(system, systemResponse);
                    systemResponse.setFulfillmentSystem(system);
                }
                // Must run before the level handling so that status and error reflect this message
                // when it carries one.
                createFulfillmentStatusAndFulfillmentError(msg);

                // Product Level
                if ((FulfillmentMessageInfoLevel.ProductLevel.toString().equals(msg.getInfoLevel()))
                        && (ErrorCode.successCN != processProductLevelMsg(objProvisioning, msg, systemResponse))) {
                    return null;
                } else {
                    // Also reached after a successful product level message, where this flag is
                    // false and nothing more happens.
                    final boolean osOrderActionLevelInfo = (FulfillmentMessageInfoLevel.OrderActionLevel.toString().equals(msg
                            .getInfoLevel()));
                    // Order Action Level
                    if (osOrderActionLevelInfo) {
                        // addItemToListInMap ignores a null error, so an order action level
                        // message adds an error only once some Error message has been seen in this
                        // call.
                        addItemToListInMap(systemErrMap, systemResponse, error);
                    }
                    if (osOrderActionLevelInfo && (status != null)) {
                        systemResponse.setFulfillmentStatusResponse(status);
                    }
                }
            }
            // The array holds the same response objects as the map, so the error and component
            // arrays set below still show up in res.
            res = systemMap.values().toArray(new FulfillmentSystemResponse[systemMap.values().size()]);
            List<FulfillmentError> errList = null;
            FulfillmentError[] errors = null;
            List<FulfillmentComponentResponse> compList = null;
            FulfillmentComponentResponse[] components = null;

            // For example, a system that collected two order action level errors receives a
            // two-element error array here.
            for (final FulfillmentSystemResponse systemResp : systemErrMap.keySet()) {
                errList = systemErrMap.get(systemResp);
                errors = errList.toArray(new FulfillmentError[errList.size()]);
                systemResp.setFulfillmentErrorResponse(errors);
            }
            for (final FulfillmentComponentResponse compResp : compErrMap.keySet()) {
                errList = compErrMap.get(compResp);
                errors = errList.toArray(new FulfillmentError[errList.size()]);
                compResp.setFulfillmentErrorResponse(errors);
            }
            for (final FulfillmentSystemResponse systemResp : systemCompMap.keySet()) {
                compList = systemCompMap.get(systemResp);
                components = compList.toArray(new FulfillmentComponentResponse[compList.size()]);
                systemResp.setFulfillmentComponentResponse(components);
            }
        } catch (Exception e) {
            // Any exception is reported on the session message stack instead of being propagated.
            IlSession.getSession().getMessageStack().push(new IlMessage(3009, e, true));
            return null;
        }

        return res;
    }

    /**
     * Builds the component response for a product level message.
     *
     * @param objProvisioning provisioning info of the order action
     * @param msg product level fulfillment message
     * @param systemResponse response of the initiating system
     * @return {@link ErrorCode#errorCN} if the AP item could not be retrieved, otherwise {@link ErrorCode#successCN}
     */
    private static ErrorCode processProductLevelMsg(final OmProvisioningInfo objProvisioning, final FulfillmentMsg msg,
            final FulfillmentSystemResponse systemResponse) {
        // Messages without an item id add nothing and still count as success.
        final String apItemId = msg.getItemId();
        if (apItemId != null) {
            final FulfillmentComponentResponse comp = new FulfillmentComponentResponse();
            componentMap.put(apItemId, comp);
            addItemToListInMap(systemCompMap, systemResponse, comp);

            final ErrorCodeHolder oStatus = new ErrorCodeHolder();
            // The order action is looked up again for every product level message and kept in the
            // shared field for checkItemRole and the appointment details below.
            omOA = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(objProvisioning.getOrderUnitIdVal());
            ApItem item = ApController.getItemByOA(apItemId, omOA, oStatus);
            // When the item is not found on the order action, the item of the object's last
            // cancelled version is used; a missing object or version leaves item null.
            if (item == null) {
                ApObj apobj = ApObj.getObjById(apItemId);
                ApVersion version = apobj == null ? null : apobj.getLastCancelledVersion();
                item = version == null ? null : version.getItemVal();
            }

            // The component is already registered under its system at this point, but the caller
            // returns null on this error code, so the partial tree is discarded.
            if (item == null) {
                final IlMessage error = new IlMessage(174, "Failed to retrieve APItem " + apItemId);
                IlSession.getSession().getMessageStack().push(error);
                return ErrorCode.errorCN;
            }
            checkItemRole(systemResponse, item);

            final OrderActionAppointmentDetails apDetails = new OrderActionAppointmentDetails();
            // Appointment details come from the order action and are set on the system response,
            // so the last product level message for a system decides them.
            apDetails.setProductNameX1(omOA.getAPITEM_RELVal().getProductName());
            final WorkOrderDetails workOrder = omOA.getWorkOrder();
            if (workOrder != null) {
                apDetails.setAppointmentDateX1(workOrder.getAppointmentDateAsDate());
                apDetails.setAppointmentNameX1(workOrder.getWorkOrderId());
                apDetails.setTimeSlotX1(workOrder.getAppointmentTimeSlot());
            }
            systemResponse.setAppointmentDetailsX1(apDetails);

            final OrderActionTechnicianDetails oatDetails = new OrderActionTechnicianDetails();

            DataMapper.map(IlSession.getSession(), (FulfillmentMsgImpl) msg, oatDetails);
            comp.setTechnicianDetailsX1(oatDetails);

            final OrderingCatalogProductNameRVT nameRVT;
            // Main items prefer the assigned product header name; non-main items, or a main item
            // whose header name is null, fall back to the catalog item's GUI name.
            if (item.isMain()) {
                nameRVT = CihOmsIntermediateFilter.mapApItemToAssignedProductHeaderName(item);
                if (nameRVT != null) {
                    comp.setName(nameRVT.getLocalizedValue());
                }
            } 
            else { nameRVT =null ; }
            if (nameRVT == null) {
                comp.setName(item.getCATALOG_ITEM().getNameForGUIVal());
            }
            final AssignedProductID apID = new AssignedProductID();
            EntityIDBaseAssist.setOMSMasterId(apID, apItemId);
            comp.setAssignedProductID(apID);
            if (status != null) {
                comp.setFulfillmentStatusResponse(status);
            }

            // The current error, if any, is attached to this component too; with no error seen yet
            // in this call nothing is added.
            addItemToListInMap(compErrMap, comp, CihOrderActionFilterImpl.error);
        }
        return ErrorCode.successCN;
    }

    /**
     * @param systemResponse
     * @param item
     */
    private static void checkItemRole(final FulfillmentSystemResponse systemResponse, final ApItem item) {
        // Only equipment-role items add details; each call replaces the system's equipment array
        // with a single entry, so the last equipment item for a system wins.
        if (RoleImplTP.EQ == item.getRole()) {
            final EquipmentDetails eqDetails = OrderSummaryActivityImplHelper.constructEqpDetailForAComponent(omOA, item);
            final OrderSummaryEquipmentDetailsDT osEquipmentDetails = new OrderSummaryEquipmentDetailsDT();
            DataMapper.map(IlSession.getSession(), eqDetails, osEquipmentDetails);
            final OrderSummaryEquipmentDetailsDT[] eqDetailsArray = { osEquipmentDetails };
            systemResponse.setEquipmentDetailsX1(eqDetailsArray);
        }
    }

    /**
     * @param msg
     */
    private static void createFulfillmentStatusAndFulfillmentError(final FulfillmentMsg msg) {
        // Status or error is replaced only when the info type matches; otherwise the object from
        // an earlier message is kept.
        if (FulfillmentMessageInfoType.Status.toString().equals(msg.getInfoType())) {
            status = new FulfillmentStatus();
            DataMapper.map(IlSession.getSession(), msg, status);
        }
        if (FulfillmentMessageInfoType.Error.toString().equals(msg.getInfoType())) {
            error = new FulfillmentError();
            DataMapper.map(IlSession.getSession(), msg, error);
        }
    }

    /**
     * @param valMap
     * @param obj
     * @param item
     */
    private static void addItemToListInMap(final Map valMap, final Object obj, final Object item) {
        // Null items are skipped; the first item for a key creates its list, e.g. adding e1 then
        // e2 under key s gives s -> [e1, e2].
        if (item != null) {
            List items = (List) valMap.get(obj);
            if (items == null) {
                items = new ArrayList<>();
                valMap.put(obj, items);
            }
            items.add(item);
        }
    }
}
