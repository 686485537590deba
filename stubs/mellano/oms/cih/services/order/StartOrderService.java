// Stand-in for the host platform's StartOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.exception.CreateRequestFailedException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.lib.StartOrderInput;
import com.mellano.cih.services.oms.lib.StartOrderingProcessOutput;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cih.mapping.npc.ValidateImplementedOffers;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.exceptions.OmsCreateRequestFailedException;
import mellano.oms.infra.exceptions.OmsInvalidImplementationException;
import mellano.oms.ocs.CreateOrderInternal;
import mellano.oms.ocs.InitialProcessService;
import mellano.oms.ocs.lib.OrderInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

/**
 * Starts the input's order: the order is created (createOrder, of the input order's id, else new, for the customer of
 * the requested products), then for each requested order action its processes: one order action of its type on each
 * selected assigned product (startProcessesForSelectedProducts) and one for each added offer
 * (startProcessesForAddedProducts); the output is the order's process group and the processes of the created order
 * actions.
 */
public class StartOrderService extends CihStatelessServiceBase {
    public Object applicationDate;
    public java.util.List<OmOrderAction> createdOAs = new java.util.ArrayList<>();
    public boolean moveValid;
    public Object orderMode;
    public String proposalName;
    public String rootCustomerID;
    public Date srd;
    public ValidateImplementedOffers validateImplementedOffers;

    public StartOrderService() {
    }

    /** The AP ids of the references. */
    public Collection assignedProductsIDsList(AssignedProductRef[] arg0) {
        List<String> ids = new ArrayList<>();
        for (AssignedProductRef ref : arg0) ids.add(APEnitityIDBaseIDVersionAssist.getAPID(ref.getAssignedProductID()));
        return ids;
    }

    /** The order of the input's id (new unless stored) for the root customer, stored. */
    protected OmOrder createOrder() throws CreateRequestFailedException {
        OrderInfo info = new OrderInfo();
        if (order.getOrderID() != null) info.setOrderId(order.getOrderID().getOrderID());
        OmOrder existing = info.getOrderId() == null ? null : OmOrder.findOrderByOrderID(info.getOrderId());
        if (existing != null) return existing;
        info.setCustomerId(rootCustomerID);
        info.setServiceRequiredDate(srd);
        info.setSalesChannel(getOrderingContext() != null && getOrderingContext().getSalesChannel() != null
                ? (String) getOrderingContext().getSalesChannel().getValueAsString() : mellano.oms.infra.IlSession.getSession().getSalesChannel());
        return CreateOrderInternal.newOrder(info);
    }

    protected void preValidateImplementedOffersHook() {
    }

    protected ErrorCode executeImpl() {
        try {
            omOrder = createOrder();
            for (OrderActionData data : orderActionData) {
                ImplementedOffer[] offers = data.getImplementedOffers() != null ? data.getImplementedOffers() : new ImplementedOffer[0];
                if (data.getAssignedProducts() != null && data.getAssignedProducts().length > 0)
                    startProcessesForSelectedProducts(offers, rootCustomerID, null, data);
                else if (offers.length > 0) {
                    // the added offers are validated first (the validation the project's hook prepares)
                    validateImplementedOffers = mellano.epi.host.Instances.create(ValidateImplementedOffers.class);
                    validateImplementedOffers.setImplOfferArr(offers);
                    validateImplementedOffers.setOaType(type(data, ActionTypeTP.PR));
                    preValidateImplementedOffersHook();
                    if (validateImplementedOffers.execute() != ErrorCode.successCN) return ErrorCode.errorCN;
                    startProcessesForAddedProducts(offers, rootCustomerID, null, data, null);
                }
            }
        } catch (Exception e) {
            throw new com.mellano.cih.exception.CihBaseException(e);
        }
        return ErrorCode.successCN;
    }

    private OmOrder omOrder;

    public <T extends OmOrder> T getOmOrder() {
        return (T) omOrder;
    }

    private Order order;

    public Order getOrder() {
        return order;
    }

    private OrderActionData[] orderActionData;

    public OrderActionData[] getOrderActionData() {
        return orderActionData;
    }

    private StartOrderInput startOrderInput;

    public StartOrderInput getStartOrderInput() {
        return startOrderInput;
    }

    public void setStartOrderInput(StartOrderInput arg0) {
        startOrderInput = arg0;
    }

    /** A provide order action of the order for each negotiated offer. */
    public void handleNegotiatedOffers(List arg0, String arg1, OmOrderAction arg2) {
        for (Object offer : arg0) created(CreateOrderInternal.newOrderAction(omOrder, ActionTypeTP.PR, null), null);
    }

    /** The order, the order actions and the customer of the input (the owner of its first selected product). */
    protected void inputMapping() {
        order = startOrderInput.getOrder() != null ? startOrderInput.getOrder() : new Order();
        orderActionData = startOrderInput.getOrderActionsData() != null ? startOrderInput.getOrderActionsData() : new OrderActionData[0];
        if (order.getCustomerProfileHeader() != null && order.getCustomerProfileHeader().getCustomerProfileID() != null)
            rootCustomerID = order.getCustomerProfileHeader().getCustomerProfileID().getCustomerId();
        for (OrderActionData data : orderActionData)
            if (rootCustomerID == null && data.getAssignedProducts() != null)
                for (Object id : assignedProductsIDsList(data.getAssignedProducts())) {
                    ApItem item = ApController.getCurrentlyAssignedItem((String) id, null);
                    if (rootCustomerID == null && item != null) rootCustomerID = item.getCustomerIdVal();
                }
        if (order.getOrderDetails() != null) srd = order.getOrderDetails().getServiceRequiredDate();
    }

    protected boolean isMoveAllowed(List<String> arg0) {
        return true;
    }

    /** The order's process group and the processes of the order actions created (none when the service failed). */
    protected Object outputMapping() {
        StartOrderingProcessOutput output = new StartOrderingProcessOutput();
        if (omOrder == null || getErrorCode() != ErrorCode.successCN) return output;
        output.setProcessGroupID(omOrder.getOrderUnitIdVal());
        ActionProcess[] processes = new ActionProcess[createdOAs.size()];
        for (int i = 0; i < processes.length; i++) {
            OrderActionID id = new OrderActionID();
            id.setOrderActionID(createdOAs.get(i).getOrderUnitIdVal());
            processes[i] = new ActionProcess();
            processes[i].setOrderActionID(id);
            processes[i].setProcessID(id.getOrderActionID());
        }
        output.setActionProcesses(processes);
        return output;
    }

    /** A provide order action of the order for each added offer. */
    protected void startProcessesForAddedProducts(ImplementedOffer[] arg0, String arg1, OmOrderAction arg2, OrderActionData arg3, InitialProcessService.OrderActionCreationInfo arg4) throws CreateRequestFailedException, InvalidUsageException, OmsCreateRequestFailedException, OmsInvalidImplementationException {
        for (ImplementedOffer offer : arg0) created(CreateOrderInternal.newOrderAction(omOrder, type(arg3, ActionTypeTP.PR), null), arg3);
    }

    /** An order action of the requested type on each selected product (the version in force); one not assigned is refused. */
    protected void startProcessesForSelectedProducts(ImplementedOffer[] arg0, String arg1, OmOrderAction arg2, OrderActionData arg3) throws OmsCreateRequestFailedException, OmsInvalidImplementationException {
        for (Object id : assignedProductsIDsList(arg3.getAssignedProducts())) {
            ApItem item = ApController.getCurrentlyAssignedItem((String) id, null);
            if (item == null) throw new com.mellano.cih.exception.EntityKeyNotFoundException("assigned product " + id);
            created(CreateOrderInternal.newOrderAction(omOrder, type(arg3, null), item), arg3);
        }
    }

    private static ActionTypeTP.ActionType type(OrderActionData data, ActionTypeTP.ActionType otherwise) {
        ActionTypeTP.ActionType type = data == null || data.getOrderActionInfo() == null || data.getOrderActionInfo().getOrderActionDetails() == null ? null
                : CihOmsIntermediateFilter.orderActionTypeRVT2ActionType(data.getOrderActionInfo().getOrderActionDetails().getActionType());
        return type != null ? type : otherwise;
    }

    /** The order action created: its reason and service required date as requested. */
    private void created(OmOrderAction oa, OrderActionData data) {
        com.mellano.cih.services.orderaction.lib.OrderActionDetails details = data == null || data.getOrderActionInfo() == null ? null
                : data.getOrderActionInfo().getOrderActionDetails();
        if (details != null && details.getOrderActionReasonList() != null && details.getOrderActionReasonList().length > 0
                && details.getOrderActionReasonList()[0].getReason() != null && details.getOrderActionReasonList()[0].getReason().getReason() != null)
            oa.setreasonId(details.getOrderActionReasonList()[0].getReason().getReason().getValueAsString());
        oa.setserviceRequiredDate(details != null && details.getServiceRequireDate() != null ? details.getServiceRequireDate() : srd);
        createdOAs.add(oa);
    }
}
