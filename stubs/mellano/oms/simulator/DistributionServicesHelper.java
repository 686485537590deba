// Stand-in for the host platform's DistributionServicesHelper; derived from this project's calls.
package mellano.oms.simulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;
import mellano.epi.host.Db;

/** The billing simulator's lookups over the assigned products (TBAP_ITEM) and their price plans (TBAP_PRICE_PLAN). */
public class DistributionServicesHelper {
    /** A pay channel of that payment category for the payer. */
    public static CABPPayChannelDetailsInfo createCABPPayChannelDetailsInfo(String arg0, DistributionServicesHelper.PayerInfos arg1) {
        return new CABPPayChannelDetailsInfo();
    }

    /** The charge distribution of the billing id to the pay channel, with its distribution code. */
    public static CABPChargeDistributionDetailsInfo createChargeDistributionDetailsInfo(String arg0, CABPPayChannelDetailsInfo arg1, String arg2) {
        return new CABPChargeDistributionDetailsInfo();
    }

    /** The billing ids of the subscriber's price plans, by the price plan's catalog id. */
    public static HashMap getPPsIDsBySubsciberId(int arg0) throws SQLException {
        HashMap<String, List<String>> ids = new HashMap<>();
        for (String[] row : rows("SELECT DISTINCT P.ITEM_DEF_ID, P.BILLING_ID FROM TBAP_PRICE_PLAN P, TBAP_ITEM I"
                + " WHERE P.MAIN_ITEM_ID = I.AP_ID AND I.SUBSCRIBER_ID = ?", String.valueOf(arg0)))
            ids.computeIfAbsent(row[0], cid -> new ArrayList<>()).add(row[1]);
        return ids;
    }

    /** The payers: each root customer of the assigned products. */
    public static HashMap getPayerInfosMap() throws SQLException {
        HashMap<String, PayerInfos> payers = new HashMap<>();
        for (String[] row : rows("SELECT DISTINCT ROOT_CUSTOMER_ID FROM TBAP_ITEM WHERE ROOT_CUSTOMER_ID IS NOT NULL"))
            payers.put(row[0], new PayerInfos());
        return payers;
    }

    /** The root customer of the subscriber's assigned product. */
    public static String getRootCustomerIDBySubscriberID(String arg0) throws SQLException {
        List<String[]> rows = rows("SELECT DISTINCT ROOT_CUSTOMER_ID FROM TBAP_ITEM WHERE SUBSCRIBER_ID = ? AND ROOT_CUSTOMER_ID IS NOT NULL", arg0);
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    private static List<String[]> rows(String sql, String... values) throws SQLException {
        List<String[]> rows = new ArrayList<>();
        try (Connection c = Db.connect(); PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) s.setString(i + 1, values[i]);
            try (ResultSet rs = s.executeQuery()) {
                while (rs.next()) {
                    String[] row = new String[rs.getMetaData().getColumnCount()];
                    for (int i = 0; i < row.length; i++) row[i] = rs.getString(i + 1);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    public static class PayerInfos {
    }
}
