// Stand-in for the host platform's JdbcGeneral; derived from this project's calls.
package mellano.oms.api.services;

import java.sql.Connection;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetOrderListRequest;
import mellano.oms.omsinterface.GetOrderListResponse;

public class JdbcGeneral {
    public static GetOrderListResponse getOrderlist(Connection arg0, GetOrderListRequest arg1, Context arg2) {
        return null;
    }
}
