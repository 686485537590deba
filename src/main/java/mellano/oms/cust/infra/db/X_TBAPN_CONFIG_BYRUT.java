package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

/**
 * Represents one row in the X_TBAPN_CONFIG_BYRUT table.
 *
 */
public class X_TBAPN_CONFIG_BYRUT 
    implements JdbcIntermediate
{
    /**
     * Array of column names for this table. Used to translate between
     * getter and setter ranks.
     */
    private static final String _cols[] = {
        "APN_CONFIGURATION_NAME",
        "APPLICATION_ID",
        "CTCV_CONV_ID",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "IS_DEFAULT_PROFILE",
        "RUT_NUMBER"
    };

    /**
     * Array of ranks. This is used to translate between getter and
     * setter ranks.
     */
    private static final int _ranks[];
    static {
        // Builds the rank-to-column table once, when the class loads. Each attribute's
        // getter/setter rank indexes _ranks. The value stored there is the attribute's position in
        // _cols, and that position is the number every switch below dispatches on.
        Attribute atrs[] = Attribute.getAttributes(X_TBAPN_CONFIG_BYRUT.class);
        // The table is sized by attribute count, so ranks must run from 0 to atrs.length - 1. A
        // rank outside that range ends class initialization with an
        // ArrayIndexOutOfBoundsException.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int rank = atrs[i].getRank();
            // The lookup matches the exact, case-sensitive name, so each attribute name must equal
            // its _cols entry character for character.
            _ranks[rank] = cols.indexOf(atrs[i].getName());
            // An attribute with no matching column aborts class initialization. The class cannot
            // load until _cols and the persistent fields agree.
            if (_ranks[rank] == -1) {
                String msg = Msg.def.get(54,
                    (atrs[i].getDeclaringClass()).getName(),
                    atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * The dependency rank of this object. Necessary for sorting
     * for SQL clauses that set foreign keys.
     */
    private static final int _dependencyOrder = 0;

    /**
     * The load time of the last data to be set.
     */
    private long _loadTime = 0L;

    //---------------------------------------------------------------------------------------------
    //  Persistent Attributes
    //---------------------------------------------------------------------------------------------

    private String APN_CONFIGURATION_NAME;
    private String APPLICATION_ID;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String IS_DEFAULT_PROFILE;
    private String RUT_NUMBER;

    /**
     * Returns the APN_CONFIGURATION_NAME value.
     * @return String
     */
    public String getAPN_CONFIGURATION_NAME()
    {
        return this.APN_CONFIGURATION_NAME;
    }

    /**
     * Returns the APPLICATION_ID value.
     * @return String
     */
    public String getAPPLICATION_ID()
    {
        return this.APPLICATION_ID;
    }

    /**
     * Returns the CTCV_CONV_ID value.
     * @return String
     */
    public String getCTCV_CONV_ID()
    {
        return this.CTCV_CONV_ID;
    }

    /**
     * Returns the CTDB_CRE_DATETIME value.
     * @return Timestamp
     */
    public Timestamp getCTDB_CRE_DATETIME()
    {
        return this.CTDB_CRE_DATETIME;
    }

    /**
     * Returns the CTDB_LAST_UPDATOR value.
     * @return String
     */
    public String getCTDB_LAST_UPDATOR()
    {
        return this.CTDB_LAST_UPDATOR;
    }

    /**
     * Returns the CTDB_UPD_DATETIME value.
     * @return Timestamp
     */
    public Timestamp getCTDB_UPD_DATETIME()
    {
        return this.CTDB_UPD_DATETIME;
    }

    /**
     * Returns the IS_DEFAULT_PROFILE value.
     * @return String
     */
    public String getIS_DEFAULT_PROFILE()
    {
        return this.IS_DEFAULT_PROFILE;
    }

    /**
     * Returns the RUT_NUMBER value.
     * @return String
     */
    public String getRUT_NUMBER()
    {
        return this.RUT_NUMBER;
    }

    /**
     * Sets the APN_CONFIGURATION_NAME value.
     * @param <var>val</var> The new APN_CONFIGURATION_NAME value
     */
    public void setAPN_CONFIGURATION_NAME(String val)
    {
        this.APN_CONFIGURATION_NAME = val;
    }

    /**
     * Sets the APPLICATION_ID value.
     * @param <var>val</var> The new APPLICATION_ID value
     */
    public void setAPPLICATION_ID(String val)
    {
        this.APPLICATION_ID = val;
    }

    /**
     * Sets the CTCV_CONV_ID value.
     * @param <var>val</var> The new CTCV_CONV_ID value
     */
    public void setCTCV_CONV_ID(String val)
    {
        this.CTCV_CONV_ID = val;
    }

    /**
     * Sets the CTDB_CRE_DATETIME value.
     * @param <var>val</var> The new CTDB_CRE_DATETIME value
     */
    public void setCTDB_CRE_DATETIME(Timestamp val)
    {
        this.CTDB_CRE_DATETIME = val;
    }

    /**
     * Sets the CTDB_LAST_UPDATOR value.
     * @param <var>val</var> The new CTDB_LAST_UPDATOR value
     */
    public void setCTDB_LAST_UPDATOR(String val)
    {
        this.CTDB_LAST_UPDATOR = val;
    }

    /**
     * Sets the CTDB_UPD_DATETIME value.
     * @param <var>val</var> The new CTDB_UPD_DATETIME value
     */
    public void setCTDB_UPD_DATETIME(Timestamp val)
    {
        this.CTDB_UPD_DATETIME = val;
    }

    /**
     * Sets the IS_DEFAULT_PROFILE value.
     * @param <var>val</var> The new IS_DEFAULT_PROFILE value
     */
    public void setIS_DEFAULT_PROFILE(String val)
    {
        this.IS_DEFAULT_PROFILE = val;
    }

    /**
     * Sets the RUT_NUMBER value.
     * @param <var>val</var> The new RUT_NUMBER value
     */
    public void setRUT_NUMBER(String val)
    {
        this.RUT_NUMBER = val;
    }

    //---------------------------------------------------------------------------------------------
    //  JdbcIntermediate interface methods
    //---------------------------------------------------------------------------------------------

    public long getLoadTime()
    {
        // Zero means setLoadTime has never accepted a value. Reading the load time before then is
        // treated as a caller error, not answered with 0.
        if (_loadTime > 0L) {
            return _loadTime;
        } else {
            // It's an error if no load time has been set. This indicates
            // to the calling routine that something is broken.
            String msg = Msg.def.get(42,
                "getLoadTime()");
            throw new EpiIllegalArgumentException(msg);
        }
    }

    /**
     * The load time only moves forward. With 100 stored, passing 150 stores it and returns true,
     * while 100 or 90 keeps 100 and returns false. Since it starts at 0, a zero or negative time
     * is never stored.
     */
    public boolean setLoadTime(long loadTime)
    {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        } else {
            return false;
        }
    }

    public String getTableName()
    {
        return "X_TBAPN_CONFIG_BYRUT";
    }

    public String getColumnName(Attribute atr)
    {
        // checkRank already returns the column position, not the raw rank, so it indexes _cols
        // directly.
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder()
    {
        // This table reports dependency rank 0 for statement ordering.
        return _dependencyOrder;
    }

    public void setAttribute(ResultSet rs, int i, Attribute atr)
        throws SQLException
    {
        // Case numbers are positions in _cols, not attribute ranks. A new column must be inserted
        // into _cols, and the cases here, in setParameter and in isNull renumbered to match.
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // APN_CONFIGURATION_NAME
            // getString and getTimestamp return null for SQL NULL, so isNull and setParameter see
            // that column as NULL again.
            APN_CONFIGURATION_NAME = rs.getString(i);
            break;
        case 1: // APPLICATION_ID
            APPLICATION_ID = rs.getString(i);
            break;
        case 2: // CTCV_CONV_ID
            CTCV_CONV_ID = rs.getString(i);
            break;
        case 3: // CTDB_CRE_DATETIME
            CTDB_CRE_DATETIME = rs.getTimestamp(i);
            break;
        case 4: // CTDB_LAST_UPDATOR
            CTDB_LAST_UPDATOR = rs.getString(i);
            break;
        case 5: // CTDB_UPD_DATETIME
            CTDB_UPD_DATETIME = rs.getTimestamp(i);
            break;
        case 6: // IS_DEFAULT_PROFILE
            IS_DEFAULT_PROFILE = rs.getString(i);
            break;
        case 7: // RUT_NUMBER
            RUT_NUMBER = rs.getString(i);
            break;
        }
    }

    public void setParameter(PreparedStatement pstmt, int i, Attribute atr)
        throws SQLException
    {
        // Same column-position switch as setAttribute. The case order must stay in step with
        // _cols.
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // APN_CONFIGURATION_NAME
            if (APN_CONFIGURATION_NAME == null) {
                // setNull is given the column's SQL type so a typed NULL is bound: VARCHAR for the
                // string columns, TIMESTAMP for the two datetime columns.
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, APN_CONFIGURATION_NAME);
            }
            break;
        case 1: // APPLICATION_ID
            if (APPLICATION_ID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, APPLICATION_ID);
            }
            break;
        case 2: // CTCV_CONV_ID
            if (CTCV_CONV_ID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CTCV_CONV_ID);
            }
            break;
        case 3: // CTDB_CRE_DATETIME
            if (CTDB_CRE_DATETIME == null) {
                pstmt.setNull(i, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(i, CTDB_CRE_DATETIME);
            }
            break;
        case 4: // CTDB_LAST_UPDATOR
            if (CTDB_LAST_UPDATOR == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CTDB_LAST_UPDATOR);
            }
            break;
        case 5: // CTDB_UPD_DATETIME
            if (CTDB_UPD_DATETIME == null) {
                pstmt.setNull(i, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(i, CTDB_UPD_DATETIME);
            }
            break;
        case 6: // IS_DEFAULT_PROFILE
            if (IS_DEFAULT_PROFILE == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, IS_DEFAULT_PROFILE);
            }
            break;
        case 7: // RUT_NUMBER
            if (RUT_NUMBER == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, RUT_NUMBER);
            }
            break;
        }
    }

    public boolean isNull(Attribute atr)
    {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // APN_CONFIGURATION_NAME
            return (APN_CONFIGURATION_NAME == null);
        case 1: // APPLICATION_ID
            return (APPLICATION_ID == null);
        case 2: // CTCV_CONV_ID
            return (CTCV_CONV_ID == null);
        case 3: // CTDB_CRE_DATETIME
            return (CTDB_CRE_DATETIME == null);
        case 4: // CTDB_LAST_UPDATOR
            return (CTDB_LAST_UPDATOR == null);
        case 5: // CTDB_UPD_DATETIME
            return (CTDB_UPD_DATETIME == null);
        case 6: // IS_DEFAULT_PROFILE
            return (IS_DEFAULT_PROFILE == null);
        case 7: // RUT_NUMBER
            return (RUT_NUMBER == null);
        // Not reached after checkRank, since _ranks only holds positions 0 to 7.
        default:
            return false;
        }
    }

    //---------------------------------------------------------------------------------------------
    //  Private methods
    //---------------------------------------------------------------------------------------------


    /**
     * This method validates the <var>atr</var> argument and
     * returns the column number associated with the attribute. If the
     * value is not an index corresponding to a known attribute, the
     * <var>EpiIllegalArgumentException</var> is thrown.
     *
     * The error is an illegal argument (a programming error).
     *
     * @param    atr        An attribute
     *
     * @return    The rank
     */
    private int checkRank(Attribute atr)
    {
        // Only the rank is bounds-checked. The attribute's name is not compared with _cols, so
        // whatever column sits at that rank's slot is used.
        int rank = atr.getRank();
        // A negative rank, or one at or past the attribute count, is rejected as an illegal
        // argument before it can index _ranks.
        if (rank >= 0 && rank < _ranks.length) {
            return _ranks[rank];
        } else {
            String msg = Msg.def.get(42,
                atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
    }
}
