// Stand-in for the host platform's CreateOrderInternal; derived from this project's calls.
package mellano.oms.ocs;

import java.util.ArrayList;
import java.util.List;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ChangeProductService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.ocs.lib.CreateOrderInternalInput;
import mellano.oms.ocs.lib.CreateOrderInternalOutput;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.ocs.lib.OrderInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;

/**
 * The host's creation of an order from its order action infos: the order (of the input's id, else a new one), the
 * resources of the main nodes (handleResource), then the order actions (handleOrderAction): for each info one order
 * action, a provide one (createProvideOAAndSaveConfiguration) or, on the products of its main nodes, a change one
 * (createChangeOAAndSaveConfiguration, by the change product service), each with the info's details
 * (updateOrderActionDetails); a replace offer gives its parent order action, a cease of each source product and a provide
 * of each target product (createReplaceOfferOAs). The output holds the execution status and the created order and order actions.
 */
public class CreateOrderInternal {
    public ChangeProductService changeProductService;
    public OrderActionToStatusMap orderActionToStatusMap = new OrderActionToStatusMap();

    public CreateOrderInternal() {
    }

    /** A new provide order action of the order for the main node. */
    protected ErrorCode createProvideOAAndSaveConfiguration(NPCMainNode arg0, OmOrder arg1, OrderActionInfo arg2, boolean arg3) {
        OmOrderAction oa = newOrderAction(arg1, arg2.getOrderActionType(), arg0 == null ? null : arg0.getItemVal());
        if (arg0 != null) arg0.setOrderAction(oa);
        orderActionToStatusMap.put(oa, OrderActionStatusTP.NE);
        oa.setrequestLineId(arg2.getRequestLineId());
        oa.setisCurrentQuoteUpdated(arg3);
        return ErrorCode.successCN;
    }

    /** A change order action on the main node's product, by the change product service. */
    protected ErrorCode createChangeOAAndSaveConfiguration(NPCMainNode arg0, OmOrder arg1, OrderActionInfo arg2, boolean arg3) {
        ErrorCodeHolder status = new ErrorCodeHolder(ErrorCode.successCN);
        List<String> ids = new ArrayList<>();
        if (arg0 != null) ids.add(arg0.getAPId());
        invokeChangeProductService(arg0, arg1, ids, status, arg2);
        if (status.value != ErrorCode.successCN) return status.value;
        for (Object id : changeProductService.getNewOAIDs()) {
            OmOrderAction oa = OmOrderAction.findOrderActionByID((String) id);
            if (arg0 != null) arg0.setOrderAction(oa);
            orderActionToStatusMap.put(oa, OrderActionStatusTP.NE);
            oa.setrequestLineId(arg2.getRequestLineId());
            oa.setisCurrentQuoteUpdated(arg3);
        }
        return status.value;
    }

    public void execute() throws OmsBaseException {
        CreateOrderInternalInput in = getInput();
        OrderInfo orderInfo = in.getOrderInfo();
        output = new CreateOrderInternalOutput();
        OmOrder order = orderInfo.getOrderId() != null ? OmOrder.<OmOrder>findOrderByOrderID(orderInfo.getOrderId()) : null;
        if (order == null) order = newOrder(orderInfo);
        List<NPCMainNode> mainNodes = new ArrayList<>();
        List<OrderActionInfo> infos = in.getOrderActionInfos();
        for (OrderActionInfo info : infos)
            if (info.getRelatedMainNodes() != null) mainNodes.addAll(info.getRelatedMainNodes());
        ErrorCode status = handleResource(mainNodes, new ArrayList<>());
        if (status == ErrorCode.successCN) status = handleOrderAction(mainNodes, infos, order, orderInfo);
        output.setExecutionStatus(status);
        output.setOrderSummaryInfo(order, orderActionToStatusMap.orderActions());
    }

    /** A new order (the class that replaces OmOrder) of the info's id, else of the next order unit id, stored. */
    public static OmOrder newOrder(OrderInfo info) {
        String id = info.getOrderId() != null ? info.getOrderId() : DatabaseNameService.find("OrderUnitId").getNextId();
        OmOrder order = (OmOrder) DataManagerFactory.get().create(OmOrder.class, id);
        order.setOrderUnitIdVal(id);
        order.setcustomerId(info.getCustomerId());
        order.setsalesChannel(info.getSalesChannel());
        order.setServiceRequiredDateVal(info.getServiceRequiredDate());
        order.setOrderModeVal(info.getOrderMode());
        order.onCreate();
        return order;
    }

    /** A new order action (the class that replaces OmOrderAction) of the order, of that type, on the item, stored (and logged when the transaction commits). */
    public static OmOrderAction newOrderAction(OmOrder order, ActionTypeTP.ActionType type, ApItem item) {
        String id = DatabaseNameService.find("OrderUnitId").getNextId();
        OmOrderAction oa = (OmOrderAction) DataManagerFactory.get().create(OmOrderAction.class, id);
        oa.setorderUnitId(id);
        oa.setorder(order);
        if (order != null) oa.setparentOrderUnitId(order.getOrderUnitIdVal());
        oa.setcustomerId(order != null ? order.getcustomerId() : item != null ? item.getCustomerIdVal() : null);
        oa.setorderTypeName(type);
        oa.setAPITEM_RELVal(item);
        oa.setorderActionStatus(OrderActionStatusTP.NE);
        oa.onCreate();
        mellano.epi.host.Tables.logCreated("OrderAction", oa);
        return oa;
    }

    private CreateOrderInternalInput input;

    public <T extends CreateOrderInternalInput> T getInput() {
        return (T) input;
    }

    public void setInput(CreateOrderInternalInput arg0) {
        input = arg0;
    }

    private CreateOrderInternalOutput output;

    public CreateOrderInternalOutput getOutput() {
        return output;
    }

    /** One order action for each info: a provide one, else a change one on each of its main nodes' products. */
    protected ErrorCode handleOrderAction(List<NPCMainNode> arg0, List<OrderActionInfo> arg1, OmOrder arg2, OrderInfo arg3) {
        for (OrderActionInfo info : arg1) {
            if (info.getReplaceOfferData() != null) {
                ErrorCode status = createReplaceOfferOAs(arg2, info);
                if (status != ErrorCode.successCN) return status;
                continue;
            }
            List<NPCMainNode> nodes = info.getRelatedMainNodes() == null || info.getRelatedMainNodes().isEmpty()
                    ? java.util.Collections.singletonList((NPCMainNode) null) : info.getRelatedMainNodes();
            int before = orderActionToStatusMap.orderActions().size();
            for (NPCMainNode node : nodes) {
                boolean provide = mellano.oms.apcore.OaNameGroup.getInstance().isProvideOA(info.getOrderActionType());
                ErrorCode status = provide || node == null ? createProvideOAAndSaveConfiguration(node, arg2, info, false)
                        : createChangeOAAndSaveConfiguration(node, arg2, info, false);
                if (status != ErrorCode.successCN) return status;
            }
            List<OmOrderAction> created = orderActionToStatusMap.orderActions();
            for (OmOrderAction oa : created.subList(before, created.size())) updateOrderActionDetails(oa, info);
        }
        return ErrorCode.successCN;
    }

    /**
     * The order actions of a replace offer: the parent one (on the first source product), a cease of each source product
     * and a provide of each target offer's new product, each with the info's details.
     */
    private ErrorCode createReplaceOfferOAs(OmOrder order, OrderActionInfo info) {
        OrderActionInfo.ReplaceOfferInternalData data = info.getReplaceOfferData().get(0);
        List<NPCMainNode> sources = data.getSourceOfferNodes().get(0).getProducts();
        OmOrderAction parent = newOrderAction(order, info.getOrderActionType(), sources.isEmpty() ? null : sources.get(0).getItemVal());
        List<OmOrderAction> created = new ArrayList<>();
        created.add(parent);
        for (NPCMainNode node : sources) {
            OmOrderAction oa = newOrderAction(order, ActionTypeTP.CE, node.getItemVal());
            node.setOrderAction(oa);
            created.add(oa);
        }
        for (NPCMainNode node : data.getTargetOfferNodes().get(0).getProducts()) {
            OmOrderAction oa = newOrderAction(order, ActionTypeTP.PR, node.getItemVal());
            node.setOrderAction(oa);
            created.add(oa);
        }
        for (OmOrderAction oa : created) {
            orderActionToStatusMap.put(oa, OrderActionStatusTP.NE);
            oa.setrequestLineId(info.getRequestLineId());
            updateOrderActionDetails(oa, info);
        }
        return ErrorCode.successCN;
    }

    protected ErrorCode handleResource(List<NPCMainNode> arg0, List<DispResource> arg1) {
        return ErrorCode.successCN;
    }

    protected ErrorCode handleResource(NPCMainNode arg0, List<DispResource> arg1) {
        return ErrorCode.successCN;
    }

    /** The change product service (the class that replaces it) makes the order's order action on the products. */
    public void invokeChangeProductService(NPCMainNode arg0, OmOrder arg1, List arg2, ErrorCodeHolder arg3, OrderActionInfo arg4) {
        changeProductService = mellano.epi.host.Instances.create(ChangeProductService.class);
        changeProductService.ids = new ArrayList<>(arg2);
        changeProductService.newOrderActionType = arg4.getOrderActionType();
        changeProductService.setOrder(arg1);
        arg3.value = changeProductService.execute();
    }

    /**
     * The info's details on the order action: reason, its text, service required date, sales channel; its dynamic
     * attributes are written as the order action's attribute values (TBDYNORDER_ATR_VAL).
     */
    protected void updateOrderActionDetails(OmOrderAction arg0, OrderActionInfo arg1) {
        List reasons = arg1.getOrderActionReasonList();
        if (reasons != null && !reasons.isEmpty()) {
            com.mellano.cih.services.orderaction.lib.OrderActionOperation reason = (com.mellano.cih.services.orderaction.lib.OrderActionOperation) reasons.get(0);
            if (reason.getReason() != null && reason.getReason().getReason() != null)
                arg0.setreasonId(reason.getReason().getReason().getValueAsString());
            if (reason.getReasonText() != null) arg0.setreasonFreeText(reason.getReasonText());
        }
        if (arg1.getServiceRequiredDate() != null) arg0.setserviceRequiredDate(arg1.getServiceRequiredDate());
        arg0.setsalesChannel(arg1.getSalesChannel());
        if (arg1.getDynamicAttributes() == null) return;
        try (java.sql.Connection c = mellano.epi.host.Db.connect();
             java.sql.PreparedStatement s = c.prepareStatement("INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, \"VALUE\") VALUES (?, ?, ?)")) {
            for (com.mellano.cih.common.datatypes.DynamicAttribute attribute : arg1.getDynamicAttributes()) {
                s.setObject(1, attribute.getName());
                s.setString(2, arg0.getOrderUnitIdVal());
                s.setString(3, attribute.getValue());
                s.executeUpdate();
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException("order action attributes: " + e.getMessage(), e);
        }
    }
}
