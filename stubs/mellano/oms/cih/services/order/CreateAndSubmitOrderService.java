// Stand-in for the host platform's CreateAndSubmitOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.StartOrderingProcessOutput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import com.mellano.cih.services.order.lib.CreatedOrderData;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import com.mellano.cih.common.datatypes.Message;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.ocs.lib.CreateOrderInternalOutput;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

/**
 * Creates the input's order as the create order service does (an order action per requested order action, stored) and
 * submits it: each order action goes to delivery (DE) with its process, whose id is the order action's; the order's
 * process group is the order's id; its created order data summarises each order action that provides an offer by that offer.
 */
public class CreateAndSubmitOrderService extends CihStatelessServiceBase {
    public CreateAndSubmitOrderService() {
    }

    protected ErrorCode executeImpl() {
        List<mellano.oms.infra.IlMessage> messages = mellano.oms.infra.IlSession.getSession().getIlMessageStack().getMessages();
        int before = messages.size();
        CreateOrderInternalOutput created = CreateOrderService.create(CreateOrderService.internalInput(createAndSubmitOrderInput, getOrderingContext()));
        createOrderOutput = CreateOrderService.output(created);
        if (created.getExecutionStatus() != ErrorCode.successCN) {
            // not created: the messages of the creation are the output's
            failure = new ArrayList<>(messages.subList(before, messages.size()));
            return created.getExecutionStatus();
        }
        OmOrder order = created.getOrderSummaryInfo().getOrder();
        List<OmOrderAction> orderActions = created.getOrderSummaryInfo().orderActions;
        ActionProcess[] processes = new ActionProcess[orderActions.size()];
        for (int i = 0; i < processes.length; i++) {
            OmOrderAction oa = orderActions.get(i);
            oa.setorderActionStatus(OrderActionStatusTP.DE);
            OrderActionID id = new OrderActionID();
            id.setOrderActionID(oa.getOrderUnitIdVal());
            com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, oa.getOrderUnitIdVal());
            processes[i] = new ActionProcess();
            processes[i].setOrderActionID(id);
            processes[i].setProcessID(oa.getOrderUnitIdVal());
        }
        startOrderingProcessOutput = new StartOrderingProcessOutput();
        startOrderingProcessOutput.setProcessGroupID(order.getOrderUnitIdVal());
        startOrderingProcessOutput.setActionProcesses(processes);
        return ErrorCode.successCN;
    }

    private CreateAndSubmitOrderInput createAndSubmitOrderInput;

    public CreateAndSubmitOrderInput getCreateAndSubmitOrderInput() {
        return createAndSubmitOrderInput;
    }

    public void setCreateAndSubmitOrderInput(CreateAndSubmitOrderInput arg0) {
        createAndSubmitOrderInput = arg0;
    }

    private CreateOrderOutput createOrderOutput;

    public CreateOrderOutput getCreateOrderOutput() {
        return createOrderOutput;
    }

    private StartOrderingProcessOutput startOrderingProcessOutput;

    public StartOrderingProcessOutput getStartOrderingProcessOutput() {
        return startOrderingProcessOutput;
    }

    private List<mellano.oms.infra.IlMessage> failure;

    /**
     * The output of the created and submitted order: its process group, its order actions' processes, its header; of an
     * order not created, the messages of its creation.
     */
    protected Object outputMapping() {
        CreateAndSubmitOrderOutput output = new CreateAndSubmitOrderOutput();
        if (failure != null) {
            Message[] texts = new Message[failure.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = new Message();
                texts[i].setMessageID(failure.get(i).getMsgId());
                texts[i].setMessageText(failure.get(i).getMsgText());
            }
            output.setInformationMessages(texts);
        }
        if (startOrderingProcessOutput != null) {
            output.setProcessGroupID((String) startOrderingProcessOutput.getProcessGroupID());
            output.setActionProcesses(startOrderingProcessOutput.getActionProcesses());
        }
        if (createOrderOutput != null && createOrderOutput.getCreatedOrderData() != null) {
            CreatedOrderData data = new CreatedOrderData();
            data.setOrderHeader(createOrderOutput.getCreatedOrderData().getOrderHeader());
            // the order actions that provide offers, each summarised by the offer it provides
            List<com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails> provides = new java.util.ArrayList<>();
            if (createAndSubmitOrderInput != null && createAndSubmitOrderInput.getOrderActions() != null)
                for (com.mellano.cih.services.orderaction.lib.OrderActionData oa : createAndSubmitOrderInput.getOrderActions())
                    if (oa.getImplementedOffers() != null)
                        for (com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer : oa.getImplementedOffers()) {
                            com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails provide = new com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails();
                            provide.setImplementedOffer(offer);
                            provides.add(provide);
                        }
            data.setProvideOrderActionsSummary(provides.toArray(new com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[0]));
            output.setCreatedOrderData(data);
        }
        createAndSubmitOrderOutput = output;
        return output;
    }

    private CreateAndSubmitOrderOutput createAndSubmitOrderOutput;

    public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() {
        return createAndSubmitOrderOutput;
    }

    public void setCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput arg0) {
        createAndSubmitOrderOutput = arg0;
    }
}
