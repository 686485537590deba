// Stand-in for the host platform's DataStore; derived from this project's calls.
package mellano.epi.datamanager;

import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.DbMessage;

public class DataStore {
    public static DataStore find(String arg0) {
        return new DataStore();
    }

    public JdbcConnector getConnector() {
        return new JdbcConnector(null);
    }

    public void insertObject(DbMessage arg0) {
    }

    public void updateAttributes(Object arg0, Attribute[] arg1) {
    }
}
