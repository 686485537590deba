// Stand-in for the host platform's SearchOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.common.core.CihFilterInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.SearchOrderOutput;
import com.mellano.cih.services.oms.lib.SelectionCriteria;
import com.mellano.cih.services.order.lib.OrderHeader;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.SearchOrder;
import com.mellano.cih.services.orderaction.lib.OrderActionHeader;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderaction.lib.SearchOrderAction;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;

public class SearchOrderService extends CihStatelessServiceBase {
    /** The filter fields the search takes, with their columns in the order action table. */
    private static final Map<String, String> COLUMNS = new HashMap<String, String>();
    static {
        COLUMNS.put("CustomerID", "CUSTOMER_ID");
        COLUMNS.put("OrderID", "ORDER_ID");
        COLUMNS.put("OrderActionID", "ORDER_UNIT_ID");
        COLUMNS.put("Status", "STATUS");
        COLUMNS.put("SalesChannel", "SALES_CHANNEL");
    }

    public SelectionCriteria selectionCriteria;

    private final Map<String, SearchOrder> found = new LinkedHashMap<String, SearchOrder>();

    public SearchOrderService() {
    }

    public void setSelectionCriteria(SelectionCriteria arg0) {
        selectionCriteria = arg0;
    }

    /** The orders of the order actions that match the filter criteria, each with its matching order actions. */
    protected ErrorCode executeImpl() {
        Set caseInsensitive = prepareCaseInsensitiveCriteriaSet();
        prepareNonDBSortCriteriaMap();
        StringBuilder sql = new StringBuilder("SELECT ORDER_ID, ORDER_UNIT_ID FROM TBORDER_ACTION WHERE 1 = 1");
        List<String> values = new ArrayList<String>();
        if (selectionCriteria != null && selectionCriteria.getFilterCriteria() != null)
            for (CihFilterInfo filter : selectionCriteria.getFilterCriteria()) {
                String column = COLUMNS.get(filter.getFilterField());
                if (column == null || filter.getFilterValueList() == null || filter.getFilterValueList().length == 0) continue;
                boolean anyCase = caseInsensitive.contains(filter.getFilterField());
                sql.append(anyCase ? " AND UPPER(" + column + ") = UPPER(?)" : " AND " + column + " = ?");
                values.add(filter.getFilterValueList()[0]);
            }
        sql.append(" ORDER BY ORDER_ID, ORDER_UNIT_ID");
        try (Connection c = mellano.epi.host.Db.connect(); PreparedStatement s = c.prepareStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) s.setString(i + 1, values.get(i));
            try (ResultSet rows = s.executeQuery()) {
                while (rows.next()) order(rows.getString(1)).getSearchOrderAction().add(orderAction(rows.getString(2)));
            }
        } catch (SQLException e) {
            throw new CihBaseException(e);
        }
        return ErrorCode.successCN;
    }

    private SearchOrder order(String id) {
        SearchOrder order = found.get(id);
        if (order == null) {
            OrderID orderID = new OrderID();
            orderID.setOrderID(id);
            OrderHeader header = new OrderHeader();
            header.setOrderID(orderID);
            order = new SearchOrder();
            order.setOrderHeader(header);
            order.setSearchOrderAction(new ArrayList<SearchOrderAction>());
            found.put(id, order);
        }
        return order;
    }

    private static SearchOrderAction orderAction(String id) {
        OrderActionID orderActionID = new OrderActionID();
        orderActionID.setOrderActionID(id);
        OrderActionHeader header = new OrderActionHeader();
        header.setOrderActionID(orderActionID);
        SearchOrderAction orderAction = new SearchOrderAction();
        orderAction.setOrderActionHeader(header);
        return orderAction;
    }

    /** The orders found. */
    protected Object outputMapping() throws CihBaseException {
        SearchOrderOutput output = new SearchOrderOutput();
        output.setSearchResults(found.values().toArray(new SearchOrder[found.size()]));
        return output;
    }

    protected Set prepareCaseInsensitiveCriteriaSet() {
        return new HashSet();
    }

    protected Map prepareNonDBSortCriteriaMap() {
        return new HashMap();
    }
}
