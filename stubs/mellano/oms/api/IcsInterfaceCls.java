// Stand-in for the host platform's IcsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import java.util.ArrayList;
import java.util.List;
import javax.ejb.SessionContext;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.services.ics.CihAssignedProductServiceCls;
import mellano.oms.cih.services.ics.CihCeaseServiceCls;
import mellano.oms.cih.services.ics.CihChangeServiceCls;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.omsinterface.*;
import mellano.oms.omscontext.Context;
import mellano.oms.oshooks.OmHooks;

/**
 * The host's order interface (ICS): each operation validates its request (through the operation's CIH ICS service
 * where there is one) and creates an order with one order action per order action request, stored so that later
 * lookups find them; the response names the order and its order actions, or the rejects.
 */
public class IcsInterfaceCls implements IcsInterfaceEx {

    public IcsInterfaceCls() {
    }

    /** A new id of an order unit the host makes (of its order unit sequence, which the order creation draws from too). */
    static String nextId() {
        return mellano.oms.infra.DatabaseNameService.find("OrderUnitId").getNextId();
    }

    /**
     * Cancels each order action the request names: the ordering hooks check that it may be cancelled and complete the
     * cancel; it then has the status CA and the request's reason. A unit naming no stored order action is rejected.
     */
    public CancelResponse cancel(CancelRequest arg0, Context arg1) {
        CancelResponse response = new CancelResponse();
        TypedCollection rejects = new TypedCollection();
        TypedCollection<OrderAction> cancelled = new TypedCollection<>();
        OmHooks hooks = OmHooks.getInstance();
        for (Object each : arg0.getCancelledOrderUnit() != null ? arg0.getCancelledOrderUnit() : new TypedCollection()) {
            CancelledOrderUnit unit = (CancelledOrderUnit) each;
            String id = unit.getOrderAction() != null ? unit.getOrderAction().getID() : null;
            OmOrderAction orderAction = OmOrderUnit.getOrderActionByUnitId(id);
            int before = messages().size();
            if (orderAction == null) {
                reject(rejects, ErrorCode.errorCN, "No order action " + id);
                continue;
            }
            ErrorCode valid = hooks._mIsValidForCancelOACustomChecks(orderAction, new BooleanHolder(true), orderAction, false);
            if (valid == ErrorCode.successCN) valid = hooks._mCompleteImmediateCancel(orderAction);
            if (valid != ErrorCode.successCN) {
                rejects.addAll(rejects(valid, before));
                continue;
            }
            orderAction.setorderActionStatus(OrderActionStatusTP.CA);
            OrderActionRequest request = unit.getOrderActionRequest();
            if (request != null && request.getOrderAction() != null && request.getOrderAction().getreason() != null)
                orderAction.setreasonId(request.getOrderAction().getreason());
            cancelled.add(view(orderAction));
        }
        response.setReject(rejects);
        response.setOrderAction(cancelled);
        return response;
    }

    /**
     * The ICS request's envelope: its return equipment request runs the CIH ICS return equipment service (its order
     * action requests and their default action type are the service's), then makes its order.
     */
    public ProcessRequestResult processRequest(_Interface arg0, Context arg1) throws ProcessingException {
        ProcessRequestResult result = new ProcessRequestResult();
        ReturnEquipment element = arg0.getReturnEquipment();
        if (element != null) {
            CihAssignedProductServiceCls service = (CihAssignedProductServiceCls) Factory.CreateAnon(CihAssignedProductServiceCls.class);
            service.setRequestElement(element.getReturnEquipmentRequest());
            int before = messages().size();
            try {
                service.execute();
            } catch (com.mellano.cih.exception.CihBaseException e) {
                throw new ProcessingException(e.getMessage());
            }
            ReturnEquipmentResponse response = new ReturnEquipmentResponse();
            Customer customer = element.getReturnEquipmentRequest().getCustomer();
            element.setReturnEquipmentResponse(submit(response, customer, null, service.getOrderActionRequestElements(),
                    service.getDefaultActionType(), null, arg1, service.getErrorCode(), before));
            result.setReturnEquipment(element);
        }
        return result;
    }

    /** Gives each order action the request names the due date of its amend request; an unknown one is rejected. */
    public AmendResponse amend(AmendRequest arg0, Context arg1) throws ProcessingException {
        AmendResponse response = new AmendResponse();
        TypedCollection rejects = new TypedCollection();
        TypedCollection<OrderAction> amended = new TypedCollection<>();
        for (AmendOrderAction amend : arg0.getAmendOrderAction()) {
            String id = amend.getOrderAction() != null ? amend.getOrderAction().getID() : null;
            OmOrderAction orderAction = OmOrderUnit.getOrderActionByUnitId(id);
            if (orderAction == null) {
                reject(rejects, ErrorCode.errorCN, "No order action " + id);
                continue;
            }
            OrderActionRequest request = amend.getOrderActionRequest();
            if (request != null && request.getOrderAction() != null && request.getOrderAction().getserviceRequiredDateAsDate() != null) {
                orderAction.setserviceRequiredDate(request.getOrderAction().getserviceRequiredDateAsDate());
                orderAction.setDueDate(request.getOrderAction().getserviceRequiredDateAsDate());
            }
            amended.add(view(orderAction));
        }
        response.setReject(rejects);
        response.setOrderAction(amended);
        return response;
    }

    /**
     * Runs the CIH cease service on the request's order action requests; a request it refuses comes back with a reject
     * per message the validation left on the session.
     */
    public CeaseResponse cease(CeaseRequest arg0, Context arg1) throws ProcessingException {
        CihCeaseServiceCls service = (CihCeaseServiceCls) Factory.CreateAnon(CihCeaseServiceCls.class);
        service.setOrderActionRequestElements(arg0.getOrderActionRequest());
        int before = messages().size();
        ErrorCode validation = service.execute();
        return submit(new CeaseResponse(), arg0.getCustomer(), null, arg0.getOrderActionRequest(), null, "Cease", arg1, validation, before);
    }

    /** Runs the CIH change service on the request's order action requests, as the cease. */
    public ChangeResponse change(ChangeRequest arg0, Context arg1) {
        CihChangeServiceCls service = (CihChangeServiceCls) Factory.CreateAnon(CihChangeServiceCls.class);
        service.setOrderActionRequestElements(arg0.getOrderActionRequest());
        int before = messages().size();
        ErrorCode validation = service.execute();
        return submit(new ChangeResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "Change", arg1, validation, before);
    }

    public MigrateResponse migrate(MigrateRequest arg0, Context arg1) {
        return submit(new MigrateResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "Migrate", arg1, ErrorCode.successCN, 0);
    }

    public MigrateAndMoveResponse migrateAndMove(MigrateAndMoveRequest arg0, Context arg1) {
        return submit(new MigrateAndMoveResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "Migrate", arg1, ErrorCode.successCN, 0);
    }

    public MoveResponse move(MoveRequest arg0, Context arg1) {
        return submit(new MoveResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "Move", arg1, ErrorCode.successCN, 0);
    }

    public PortOutResponse portOut(PortOutRequest arg0, Context arg1) {
        return submit(new PortOutResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "PortOut", arg1, ErrorCode.successCN, 0);
    }

    /** One order action per product request of the offer requests. */
    public ProvideOfferResponse provideOffer(ProvideOfferRequest arg0, Context arg1) {
        List<OrderActionRequest> requests = new ArrayList<>();
        if (arg0.getOfferRequest() != null)
            for (OfferRequest offer : arg0.getOfferRequest())
                if (offer.getProductRequest() != null)
                    for (Object product : offer.getProductRequest()) requests.add(((ProductRequest) product).getOrderActionRequest());
        return submit(new ProvideOfferResponse(), arg0.getCustomer(), null, requests, null, "Provide", arg1, ErrorCode.successCN, 0);
    }

    public ReceiveOwnershipResponse receiveOwnership(ReceiveOwnershipRequest arg0, Context arg1) {
        return submit(new ReceiveOwnershipResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "ChangeOwnership", arg1, ErrorCode.successCN, 0);
    }

    public ReestablishResponse reestablish(ReestablishRequest arg0, Context arg1) {
        return submit(new ReestablishResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "Reestablish", arg1, ErrorCode.successCN, 0);
    }

    public ResumeResponse resume(ResumeRequest arg0, Context arg1) {
        return submit(new ResumeResponse(), arg0.getCustomer(), null, arg0.getOrderActionRequest(), null, "Resume", arg1, ErrorCode.successCN, 0);
    }

    public SetPortInNumberResponse setPortInNumber(SetPortInNumberRequest arg0, Context arg1) {
        return submit(new SetPortInNumberResponse(), arg0.getCustomer(), arg0.getOrder(), arg0.getOrderActionRequest(), null, "PortIn", arg1, ErrorCode.successCN, 0);
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }

    public SuspendResponse suspend(SuspendRequest arg0, Context arg1) {
        return submit(new SuspendResponse(), arg0.getCustomer(), null, arg0.getOrderActionRequest(), null, "Suspend", arg1, ErrorCode.successCN, 0);
    }

    /**
     * The order of a validated request: one order action per order action request, of the request's type (else the
     * given default, else the first action type of the operation's order action group), with its reason, dates and
     * the stored product it names, on the stored order the request names or a new order of the customer, with the
     * context's sales channel and user. A refused validation, a product that is not stored or a missing reason that
     * the ordering hooks make mandatory rejects the request, and nothing is created.
     */
    private static <T extends IcsBaseResponse> T submit(T response, Customer customer, Order order, List<OrderActionRequest> requests,
            ActionTypeTP.ActionType defaultType, String group, Context context, ErrorCode validation, int before) {
        TypedCollection rejects = rejects(validation, before);
        response.setReject(rejects);
        if (!rejects.isEmpty()) return response;
        OmOrder omOrder = order != null ? mellano.epi.host.Store.first(OmOrder.class, order.getorderID(), "getOrderUnitIdVal") : null;
        if (omOrder == null) {
            omOrder = (OmOrder) Factory.CreateAnon(OmOrder.class);
            omOrder.setOrderUnitIdVal(nextId());
            omOrder.setCustomerIdVal(customer != null ? customer.getID() : null);
            omOrder.setsalesChannel(context != null ? context.getsalesChannel() : null);
        }
        if (defaultType == null && group != null) {
            List types = OaNameGroup.getInstance().getActionsByGroup(group);
            if (!types.isEmpty()) defaultType = (ActionTypeTP.ActionType) types.get(0);
        }
        List<OmOrderAction> made = new ArrayList<>();
        for (OrderActionRequest request : requests != null ? requests : new ArrayList<OrderActionRequest>()) {
            OrderAction wanted = request.getOrderAction() != null ? request.getOrderAction() : new OrderAction();
            String apId = request.getProduct() != null && request.getProduct().getDynamicProduct() != null ? request.getProduct().getDynamicProduct().getAPID() : null;
            ApItem product = CihCeaseServiceCls.product(request);
            if (apId != null && product == null) {
                reject(rejects, ErrorCode.errorCN, "No assigned product " + apId);
                continue;
            }
            OmOrderAction orderAction = (OmOrderAction) Factory.CreateAnon(OmOrderAction.class);
            orderAction.setorderUnitId(nextId());
            orderAction.setorderTypeName(wanted.getorderActionType() != null
                    ? ActionTypeTP.findByCode(ActionTypeTP.ActionType.class, wanted.getorderActionType()) : defaultType);
            orderAction.setreasonId(wanted.getreason());
            orderAction.setextReferenceRemark((String) wanted.getexternalReferenceRemark());
            orderAction.setserviceRequiredDate(wanted.getserviceRequiredDateAsDate());
            orderAction.setcustomerId(customer != null && customer.getID() != null ? customer.getID() : product != null ? product.getCustomerIdVal() : null);
            orderAction.setAPITEM_RELVal(product);
            orderAction.setorder(omOrder);
            orderAction.setparentOrderUnitId(omOrder.getOrderUnitIdVal());
            orderAction.setsalesChannel(context != null ? context.getsalesChannel() : null);
            orderAction.setCreatorIdVal(context != null ? context.getuserID() : null);
            orderAction.setICS(true);
            if (wanted.getreason() == null && OmHooks.getInstance()._isReasonFieldMandatory(orderAction))
                reject(rejects, ErrorCode.errorCN, "A reason is mandatory for the order action type " + orderAction.getOrderTypeNameVal());
            made.add(orderAction);
        }
        if (!rejects.isEmpty()) return response;
        if (omOrder.getCustomerIdVal() == null && !made.isEmpty()) omOrder.setCustomerIdVal(made.get(0).getCustomerIdVal());
        mellano.epi.host.Instances.put(OmOrder.class, omOrder.getOrderUnitIdVal(), omOrder);
        TypedCollection<OrderAction> views = new TypedCollection<>();
        for (OmOrderAction orderAction : made) {
            mellano.epi.host.Instances.put(OmOrderAction.class, orderAction.getOrderUnitIdVal(), orderAction);
            mellano.epi.host.Tables.logCreated("OrderAction", orderAction);
            views.add(view(orderAction));
        }
        Order created = new Order();
        created.setorderID(omOrder.getOrderUnitIdVal());
        created.setcustomerID(omOrder.getCustomerIdVal());
        response.setOrder(created);
        response.setOrderAction(views);
        return response;
    }

    /** The interface's view of an order action: its id, type, status, order, reason, sales channel and service required date. */
    static OrderAction view(OmOrderAction orderAction) {
        OrderAction view = new OrderAction();
        view.setID(orderAction.getOrderUnitIdVal());
        view.setorderActionType(orderAction.getOrderTypeNameVal() != null ? orderAction.getOrderTypeNameVal().getCode() : null);
        view.setorderID(orderAction.getorder() != null ? orderAction.getorder().getOrderUnitIdVal() : null);
        view.setreason(orderAction.getReasonIdVal());
        view.setorderActionStatus(orderAction.getOrderActionStatusVal() != null ? orderAction.getOrderActionStatusVal().getCode() : null);
        view.setsalesChannel(orderAction.getSalesChannelVal());
        view.setserviceRequiredDateAsDate(orderAction.getServiceRequiredDateVal());
        return view;
    }

    private static List<IlMessage> messages() {
        return IlSession.getSession().getMessageStack().messages();
    }

    /** The rejects of a validation that did not pass: one per message it left on the session, else its code. */
    private static TypedCollection rejects(ErrorCode validation, int before) {
        TypedCollection rejects = new TypedCollection();
        if (validation == ErrorCode.successCN) return rejects;
        for (IlMessage message : new ArrayList<IlMessage>(messages().subList(before, messages().size())))
            reject(rejects, String.valueOf(message.getMsgId()), message.getMsgText());
        if (rejects.isEmpty()) reject(rejects, validation, null);
        return rejects;
    }

    private static void reject(TypedCollection rejects, Object code, String description) {
        Reject reject = new Reject();
        reject.setrejectCode(code instanceof ErrorCode ? mellano.epi.host.Constant.nameOf(code) : code);
        reject.setrejectDescription(description);
        rejects.add(reject);
    }
}
