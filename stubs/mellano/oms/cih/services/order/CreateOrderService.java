// Stand-in for the host platform's CreateOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.order.lib.CreateOrderInput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.order.lib.OrderHeader;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.api.services.lib.ProductConfigurationContext;
import mellano.oms.cih.mapping.OrderActionMapper;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.SalesChannelTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.ocs.CreateOrderInternal;
import mellano.oms.ocs.lib.CreateOrderInternalInput;
import mellano.oms.ocs.lib.CreateOrderInternalOutput;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.ocs.lib.OrderInfo;
import mellano.oms.oem.OmOrder;

/**
 * Creates the order of the input: the input is mapped to the internal one (the order's id, customer, sales channel,
 * service required date and mode; an order action info per requested order action, by the order action mapper), the
 * order is created by the order creation (CreateOrderInternal, the class that replaces it) and the output holds the
 * created order's header.
 */
public class CreateOrderService extends CihStatelessServiceBase {
    public CreateOrderService() {
    }

    protected ErrorCode executeImpl() {
        outputInternal = create(inputInternal);
        return outputInternal.getExecutionStatus();
    }

    private CreateOrderInput input;

    public CreateOrderInput getInput() {
        return input;
    }

    public void setCreateOrderInput(CreateOrderInput arg0) {
        input = arg0;
    }

    private CreateOrderInternalInput inputInternal;

    public <T extends CreateOrderInternalInput> T getInputInternal() {
        return (T) inputInternal;
    }

    private CreateOrderInternalOutput outputInternal;

    public CreateOrderInternalOutput getOutputInternal() {
        return outputInternal;
    }

    protected void inputMapping() {
        inputInternal = internalInput(input, getOrderingContext());
    }

    private CreateOrderOutput createOrderOutput;

    public CreateOrderOutput getCreateOrderOutput() {
        return createOrderOutput;
    }

    /** The output of the order created (none when the service failed). */
    protected Object outputMapping() {
        createOrderOutput = output(getErrorCode() == ErrorCode.successCN ? outputInternal : null);
        return createOrderOutput;
    }

    /** The internal input of an order request (the class that replaces CreateOrderInternalInput). */
    static CreateOrderInternalInput internalInput(OrderBaseInput in, com.mellano.cih.common.datatypes.OrderingContext context) {
        CreateOrderInternalInput internal = mellano.epi.host.Instances.create(CreateOrderInternalInput.class);
        OrderInfo info = new OrderInfo();
        Order order = in.getOrder();
        if (order != null) {
            if (order.getOrderID() != null) info.setOrderId(order.getOrderID().getOrderID());
            if (order.getCustomerProfileHeader() != null && order.getCustomerProfileHeader().getCustomerProfileID() != null)
                info.setCustomerId(order.getCustomerProfileHeader().getCustomerProfileID().getCustomerId());
            if (order.getOrderDetails() != null) {
                info.setServiceRequiredDate(order.getOrderDetails().getServiceRequiredDate());
                if (order.getOrderDetails().getOrderMode() != null)
                    info.setOrderMode(DynOrderModeTP.def.findByCode(order.getOrderDetails().getOrderMode().getValueAsString()));
            }
        }
        // the sales channel of the ordering context, else the session's
        info.setSalesChannel(context != null && context.getSalesChannel() != null ? (String) context.getSalesChannel().getValueAsString()
                : mellano.oms.infra.IlSession.getSession().getSalesChannel());
        ProductConfigurationContext configuration = new ProductConfigurationContext();
        configuration.setQuotationRequired(in.getBehaviorOptions() != null && in.getBehaviorOptions().isQuotationRequired());
        OrderActionMapper mapper = mellano.epi.host.Instances.create(OrderActionMapper.class);
        List<OrderActionInfo> infos = new ArrayList<>();
        for (OrderActionData data : in.getOrderActions() != null ? in.getOrderActions() : new OrderActionData[0]) {
            OrderActionInfo oaInfo = mellano.epi.host.Instances.create(OrderActionInfo.class);
            mapper.mapOrderActionData2OrderActionInfo(data, configuration, oaInfo);
            if (oaInfo.getSalesChannel() == null) oaInfo.setSalesChannel(info.getSalesChannel());
            infos.add(oaInfo);
        }
        internal.setOrderInfo(info);
        internal.setOrderActionInfos(infos);
        return internal;
    }

    /** The order made from the internal input by the order creation (the class that replaces CreateOrderInternal). */
    static CreateOrderInternalOutput create(CreateOrderInternalInput internal) {
        CreateOrderInternal creation = mellano.epi.host.Instances.create(CreateOrderInternal.class);
        creation.setInput(internal);
        try {
            creation.execute();
        } catch (mellano.oms.infra.exceptions.OmsBaseException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return creation.getOutput();
    }

    /** The output of the created order: its header (id, sales channel). */
    static CreateOrderOutput output(CreateOrderInternalOutput internal) {
        CreateOrderOutput output = new CreateOrderOutput();
        OmOrder order = internal == null || internal.getOrderSummaryInfo() == null ? null : internal.getOrderSummaryInfo().getOrder();
        if (order != null) output.setCreatedOrderData(summary(new OrderSummary(), order));
        return output;
    }

    static <T extends OrderSummary> T summary(T summary, OmOrder order) {
        OrderHeader header = new OrderHeader();
        OrderID id = new OrderID();
        id.setOrderID(order.getOrderUnitIdVal());
        header.setOrderID(id);
        header.setSalesChannel(SalesChannelTP.def.findByCode(order.getsalesChannel()));
        summary.setOrderHeader(header);
        return summary;
    }
}
