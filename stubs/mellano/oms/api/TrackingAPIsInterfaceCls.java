// Stand-in for the host platform's TrackingAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.infra.IlSession;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OAMenuTP;
import mellano.oms.infra.domains.ProvideContextTP;
import mellano.oms.omsinterface.GetAvailableActionsRequest;
import mellano.oms.omsinterface.GetAvailableActionsResponse;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetOrderDetailsRequest;
import mellano.oms.omsinterface.GetOrderDetailsResponse;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.GetAssignedProductListRequest;
import mellano.oms.omsinterface.GetAssignedProductListResponse;
import mellano.oms.omsinterface.GetOrderListRequest;
import mellano.oms.omsinterface.GetOrderListResponse;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;

public class TrackingAPIsInterfaceCls implements TrackingAPIsInterfaceEx {
    public Object ejbContext;

    public TrackingAPIsInterfaceCls() {
    }

    public GetAssignedProductListResponse getAssignedProductList(GetAssignedProductListRequest arg0, Context arg1) {
        return null;
    }

    public GetOrderListResponse getOrderList(GetOrderListRequest arg0, Context arg1) {
        return null;
    }

    /** The session works for the context's sales channel. */
    public void setParametersToSession(IlSession arg0, Context arg1) {
        if (arg1 != null && arg1.getsalesChannel() != null) arg0.setSalesChannel(arg1.getsalesChannel());
    }

    /** The order action types offered on the stored product from the assigned product menu; an unknown product is refused. */
    public GetAvailableActionsResponse getAvailableActions(GetAvailableActionsRequest arg0, Context arg1) {
        if (mellano.epi.host.Store.first(ApItem.class, arg0.getapID(), "getAPIdVal") == null) throw new ProcessingException("No assigned product " + arg0.getapID());
        setParametersToSession(IlSession.getSession(), arg1);
        ListHolder codes = new ListHolder();
        ListHolder decodes = new ListHolder();
        ApManager.getRelevantOAs(java.util.Collections.singletonList(arg0.getapID()), ProvideContextTP.PR, OAMenuTP.AP, codes, decodes);
        GetAvailableActionsResponse response = new GetAvailableActionsResponse();
        for (Object code : codes.value)
            response.getActions().put((String) code, mellano.epi.host.DomainValues.decodeOf(ActionTypeTP.findByCode(ActionTypeTP.ActionType.class, (String) code)));
        return response;
    }

    /** The stored order of that id and its order actions; an unknown order is refused. */
    public GetOrderDetailsResponse getOrderDetails(GetOrderDetailsRequest arg0, Context arg1) {
        OmOrder order = mellano.epi.host.Store.first(OmOrder.class, arg0.getorderID(), "getOrderUnitIdVal");
        if (order == null) throw new ProcessingException("No order " + arg0.getorderID());
        ListSetHolder children = new ListSetHolder();
        order.getAllChildren(children, true);
        GetOrderDetailsResponse response = new GetOrderDetailsResponse();
        Order view = new Order();
        view.setorderID(order.getOrderUnitIdVal());
        view.setcustomerID(order.getCustomerIdVal());
        response.setOrder(view);
        TypedCollection<OrderAction> orderActions = new TypedCollection<>();
        for (Object child : children.value) orderActions.add(IcsInterfaceCls.view((OmOrderAction) child));
        response.setOrderAction(orderActions);
        return response;
    }

    /** The product at the date, as the product configuration services give it. */
    public GetProductByDateResponse getProductByDate(GetProductByDateRequest arg0, Context arg1) {
        return mellano.oms.apcore.rule_services.om.ProductConfigurationServices.getProductByDate(arg0, arg1);
    }

    public void setSessionContext(SessionContext arg0) {
        ejbContext = arg0;
    }
}
