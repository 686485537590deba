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

    /** Keeps the message as the data manager keeps an object; the message (of no table) is logged when the transaction commits. */
    public void insertObject(DbMessage arg0) {
        DataManagerFactory.get().insertObjects(java.util.Collections.singletonList(arg0));
        mellano.epi.host.Tables.logCreated("DbMessage", arg0);
    }

    /** Writes the message as the data manager writes an object; the message (of no table) is logged when the transaction commits. */
    public void updateAttributes(Object arg0, Attribute[] arg1) {
        DataManagerFactory.get().updateAttributes(arg0, arg1);
        mellano.epi.host.Tables.logged(() -> new mellano.epi.log.Log("DbMessage").info(arg0 + " updated"));
    }
}
