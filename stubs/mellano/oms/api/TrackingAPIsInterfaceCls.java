// Stand-in for the host platform's TrackingAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.infra.IlSession;
import java.util.Date;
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
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.DynamicProduct;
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

    /**
     * The assigned product of that id as it was at the date (the stored version in force then; the latest when no date
     * is given) with its components; a product without such a version is refused.
     */
    public GetProductByDateResponse getProductByDate(GetProductByDateRequest arg0, Context arg1) {
        ApItem found = null;
        Date date = arg0.getdateAsDate();
        for (ApItem version : mellano.epi.host.Store.<ApItem>where(ApItem.class, arg0.getapId(), "getAPIdVal")) {
            boolean inForce = date == null || !after(version.getStartDateVal(), date) && (version.getEndDateVal() == null || version.getEndDateVal().after(date));
            if (inForce && (found == null || later(version, found))) found = version;
        }
        if (found == null) throw new ProcessingException("No assigned product " + arg0.getapId() + " at " + date);
        GetProductByDateResponse response = new GetProductByDateResponse();
        DynamicProduct product = new DynamicProduct();
        product.setAPID(found.getAPIdVal());
        product.setcustomerID(found.getCustomerIdVal());
        product.setserviceID(found.getServiceIdVal());
        product.setComponent(components(found));
        response.setDynamicProduct(product);
        return response;
    }

    private static boolean after(Date start, Date date) {
        return start != null && start.after(date);
    }

    private static boolean later(ApItem version, ApItem than) {
        return than.getStartDateVal() == null || version.getStartDateVal() != null && version.getStartDateVal().after(than.getStartDateVal());
    }

    /** The item's components: each sub-item's id, caption, service id and own components. */
    private static TypedCollection components(ApItem item) {
        TypedCollection components = new TypedCollection();
        for (Object sub : item.getComponents(null)) {
            ApItem subItem = (ApItem) sub;
            Component component = new Component();
            component.setAPID(subItem.getAPIdVal());
            component.setcaption(subItem.getCatalogItem() != null ? subItem.getCatalogItem().getcaption() : null);
            component.setserviceID(subItem.getServiceIdVal());
            component.setComponent(components(subItem));
            components.add(component);
        }
        return components;
    }

    public void setSessionContext(SessionContext arg0) {
        ejbContext = arg0;
    }
}
