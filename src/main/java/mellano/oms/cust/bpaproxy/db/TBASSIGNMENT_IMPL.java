/*
 * Holds one row of the TBASSIGNMENT_IMPL table as six typed fields and moves them between JDBC and
 * the persistence framework by attribute rank. The static initializer maps each reflected
 * Attribute's rank to a column index in _cols. If any attribute has no matching column, it throws,
 * so the class fails to initialize. setAttribute, setParameter and isNull each resolve an
 * Attribute through checkRank and then switch on that column index, so the order of _cols decides
 * which field each case touches. The load time only grows through setLoadTime, and it must be set
 * to a positive value before getLoadTime is read.
 */
package mellano.oms.cust.bpaproxy.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class TBASSIGNMENT_IMPL extends OmsAbstractIntermediate implements JdbcIntermediate
{

    // pre-fetched metadata
    private static final int _ranks[];
    /**
     * The position of each name here is the column index used by the cases 0 to 5 in setAttribute,
     * setParameter and isNull. Reordering this array without reordering those cases would swap
     * fields.
     */
    private static final String _cols[] = { "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME", "REQUEST_ID", "STEP_INSTANCE_ID" };
    /**
     * Returned unchanged by getDependencyOrder as this table's insert order dependency.
     */
    private static final int _dependencyOrder = 0;
    static {
        final Attribute atrs[] = Attribute.getAttributes(TBASSIGNMENT_IMPL.class);
        // Indexed by each attribute's own rank, so every rank from getAttributes must be below the
        // attribute count, or the store below goes out of bounds.
        _ranks = new int[atrs.length];
        // A List view is needed so that indexOf can turn an attribute name into its column index.
        final List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            final int origRank = atrs[i].getRank();
            // Example: an attribute named REQUEST_ID with rank 2 stores _ranks[2] = 4, because
            // REQUEST_ID is the fifth entry of _cols.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An index of -1 means the attribute name matches no column. The class then refuses to
            // initialize, using message 54 with the declaring class and attribute name.
            if (_ranks[origRank] == -1) {
                final String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }
    // current data members
    private long _loadTime = 0;

    // attributes
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String REQUEST_ID;
    private String STEP_INSTANCE_ID;

    /*
     * return the value of the given attribute.
     */
    
    public String getCTCV_CONV_ID()
    {
        return CTCV_CONV_ID;
    }

    public Timestamp getCTDB_CRE_DATETIME()
    {
        return CTDB_CRE_DATETIME;
    }

    public String getCTDB_LAST_UPDATOR()
    {
        return CTDB_LAST_UPDATOR;
    }

    public Timestamp getCTDB_UPD_DATETIME()
    {
        return CTDB_UPD_DATETIME;
    }

    public String getREQUEST_ID()
    {
        return REQUEST_ID;
    }

    public String getSTEP_INSTANCE_ID()
    {
        return STEP_INSTANCE_ID;
    }

    /*
     * set the value of the given attribute.
     */
    
    public void setCTCV_CONV_ID(final String value)
    {
        CTCV_CONV_ID = value;
    }

    public void setCTDB_CRE_DATETIME(final Timestamp value)
    {
        CTDB_CRE_DATETIME = value;
    }

    public void setCTDB_LAST_UPDATOR(final String value)
    {
        CTDB_LAST_UPDATOR = value;
    }

    public void setCTDB_UPD_DATETIME(final Timestamp value)
    {
        CTDB_UPD_DATETIME = value;
    }

    public void setREQUEST_ID(final String value)
    {
        REQUEST_ID = value;
    }

    public void setSTEP_INSTANCE_ID(final String value)
    {
        STEP_INSTANCE_ID = value;
    }

    /*
     * returns the load time for this record
     */
    
    public long getLoadTime()
    {
        // A zero or negative value means no load time was recorded yet, so the method throws with
        // message 42 instead of returning it.
        if (_loadTime > 0) return _loadTime;
        final String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /*
     * updates the load time for this record
     */
    
    public boolean setLoadTime(long loadTime)
    {
        // Only a strictly later time is accepted. Example: with 1000 stored, setLoadTime(900) or
        // setLoadTime(1000) returns false and keeps 1000, while setLoadTime(1200) stores it and
        // returns true.
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    /*
     * return the name of the underlying table
     */
    
    public String getTableName()
    {
        return "TBASSIGNMENT_IMPL";
    }

    /*
     * return the name of the underlying column for the given attribute
     */
    
    public String getColumnName(final Attribute atr)
    {
        // checkRank already returns the column index, not the attribute rank, so it indexes _cols
        // directly.
        final int rank = checkRank(atr);
        return _cols[rank];
    }

    /*
     * return the insert order dependency of this table.
     */
    
    public int getDependencyOrder()
    {
        return _dependencyOrder;
    }

    /*
     * loads the value of the given attribute from the ResultSet
     */
    
    public void setAttribute(final ResultSet rs, final int index, final Attribute atr)
    throws SQLException
    {
        // index is the JDBC column position in the ResultSet. A column index outside 0 to 5 would
        // match no case and leave every field unchanged, but the static initializer only stores
        // indexes found in _cols.
        final int rank = checkRank(atr);
        switch (rank) {
        case 0:
            CTCV_CONV_ID = rs.getString(index);
            break;
        case 1:
            CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
        case 2:
            CTDB_LAST_UPDATOR = rs.getString(index);
            break;
        case 3:
            CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
        case 4:
            REQUEST_ID = rs.getString(index);
            break;
        case 5:
            STEP_INSTANCE_ID = rs.getString(index);
            break;
        }
    }

    /*
     * sets the value of the given attribute to PreparedStatement
     */
    
    public void setParameter(final PreparedStatement pstmt, final int index,
    final Attribute atr) throws SQLException
    {
        final int rank = checkRank(atr);
        switch (rank) {
        case 0:
            // A null field is bound with setNull and the SQL type that matches the column, VARCHAR
            // for strings or TIMESTAMP for dates, instead of calling a typed setter with null.
            if (CTCV_CONV_ID == null) { pstmt.setNull(index, Types.VARCHAR); }
            else { pstmt.setString(index, CTCV_CONV_ID); }
            break;
        case 1:
            if (CTDB_CRE_DATETIME == null) { pstmt.setNull(index, Types.TIMESTAMP); }
            else { pstmt.setTimestamp(index, CTDB_CRE_DATETIME); }
            break;
        case 2:
            if (CTDB_LAST_UPDATOR == null) { pstmt.setNull(index, Types.VARCHAR); }
            else { pstmt.setString(index, CTDB_LAST_UPDATOR); }
            break;
        case 3:
            if (CTDB_UPD_DATETIME == null) { pstmt.setNull(index, Types.TIMESTAMP); }
            else { pstmt.setTimestamp(index, CTDB_UPD_DATETIME); }
            break;
        case 4:
            if (REQUEST_ID == null) { pstmt.setNull(index, Types.VARCHAR); }
            else { pstmt.setString(index, REQUEST_ID); }
            break;
        case 5:
            if (STEP_INSTANCE_ID == null) { pstmt.setNull(index, Types.VARCHAR); }
            else { pstmt.setString(index, STEP_INSTANCE_ID); }
            break;
        }
    }

    /*
     * returns whether the given attribute is null or undefined.
     */
    
    public boolean isNull(final Attribute atr)
    {
        final int rank = checkRank(atr);
        switch (rank) {
        case 0: return (CTCV_CONV_ID == null);
        case 1: return (CTDB_CRE_DATETIME == null);
        case 2: return (CTDB_LAST_UPDATOR == null);
        case 3: return (CTDB_UPD_DATETIME == null);
        case 4: return (REQUEST_ID == null);
        case 5: return (STEP_INSTANCE_ID == null);
        }
        // Reached only for a column index outside 0 to 5, which the validated mapping does not
        // produce.
        return false;
    }

    /*
     * checks the valid of the given attribute descriptor and returns 0-based rank
     */
    
    private int checkRank(final Attribute atr)
    {
        // Translates the framework rank to this table's column index through _ranks. A rank
        // outside the array throws with message 42 naming the attribute.
        final int rank = atr.getRank();
        if (rank >= 0 && rank < _ranks.length) {
            return _ranks[rank];
        }
        final String msg = Msg.def.get(42, atr.getName());
        throw new EpiIllegalArgumentException(msg);
    }

}
