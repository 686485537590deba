// Stand-in for the host platform's ServiceIDPartition; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import java.util.Map;

public class ServiceIDPartition {
    /** The partitions of the assigned items of each service id (TBAP_ITEM): service id to its partition keys. */
    public static Map retrievePartitionsForServiceIDs(List arg0) throws java.sql.SQLException {
        Map<String, List<String>> partitions = new java.util.LinkedHashMap<>();
        try (java.sql.Connection c = mellano.epi.host.Db.connect();
             java.sql.PreparedStatement s = c.prepareStatement("SELECT DISTINCT PARTITION_KEY FROM TBAP_ITEM WHERE SERVICE_ID = ?")) {
            for (Object id : arg0) {
                s.setString(1, String.valueOf(id));
                List<String> keys = new java.util.ArrayList<>();
                try (java.sql.ResultSet rs = s.executeQuery()) {
                    while (rs.next()) keys.add(rs.getString(1));
                }
                if (!keys.isEmpty()) partitions.put(String.valueOf(id), keys);
            }
        }
        return partitions;
    }
}
