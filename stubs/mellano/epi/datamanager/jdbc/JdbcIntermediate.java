// Stand-in for the host platform's JdbcIntermediate; derived from this project's calls.
package mellano.epi.datamanager.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import mellano.epi.reflect.Attribute;

public interface JdbcIntermediate {
    String getColumnName(Attribute arg0);
    int getDependencyOrder();
    long getLoadTime();
    String getTableName();
    boolean isNull(Attribute arg0);
    void setAttribute(ResultSet arg0, int arg1, Attribute arg2) throws SQLException;
    boolean setLoadTime(long arg0);
    void setParameter(PreparedStatement arg0, int arg1, Attribute arg2) throws SQLException;
}
