// Stand-in for the host platform's JdbcGeneral; derived from this project's calls.
package mellano.oms.api.services;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import mellano.epi.util.TypedCollection;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetOrderListRequest;
import mellano.oms.omsinterface.GetOrderListResponse;
import mellano.oms.omsinterface.OrderAction;

public class JdbcGeneral {
    /** The customer's order actions, read from the order action table on the connection given. */
    public static GetOrderListResponse getOrderlist(Connection arg0, GetOrderListRequest arg1, Context arg2) throws SQLException {
        TypedCollection<OrderAction> orderActions = new TypedCollection<OrderAction>();
        try (PreparedStatement statement = arg0.prepareStatement(
                "SELECT ORDER_UNIT_ID, ORDER_ID, ACTION_TYPE, REASON_ID, SALES_CHANNEL FROM TBORDER_ACTION WHERE CUSTOMER_ID = ? ORDER BY ORDER_UNIT_ID")) {
            statement.setString(1, arg1.getCustomerID());
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    OrderAction orderAction = new OrderAction();
                    orderAction.setID(rows.getString(1));
                    orderAction.setorderID(rows.getString(2));
                    orderAction.setorderActionType(rows.getString(3));
                    orderAction.setreason(rows.getString(4));
                    orderAction.setsalesChannel(rows.getString(5));
                    orderActions.add(orderAction);
                }
            }
        }
        GetOrderListResponse response = new GetOrderListResponse();
        response.setOrderAction(orderActions);
        return response;
    }
}
