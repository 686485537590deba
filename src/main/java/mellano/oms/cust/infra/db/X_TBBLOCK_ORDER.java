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
 * Represents one row in the X_TBBLOCK_ORDER table.
 *
 */
public class X_TBBLOCK_ORDER 
    implements JdbcIntermediate
{
    /**
     * Array of column names for this table. Used to translate between
     * getter and setter ranks.
     */
    private static final String _cols[] = {
        "ACTION_TYPE",
        "APPLICATION_ID",
        "BLOCK_ORDER_NAME",
        "CTCV_CONV_ID",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "PRODUCT_TYPE",
        "SALES_CHANNEL",
        "USER_ROLE"
    };

    /**
     * Array of ranks. This is used to translate between getter and
     * setter ranks.
     */
    private static final int _ranks[];
    static {
        // Runs once per class load. Each attribute rank is mapped to the attribute's position
        // among the ten names in _cols. For example, BLOCK_ORDER_NAME always maps to 2, whatever
        // rank it carries.
        Attribute atrs[] = Attribute.getAttributes(X_TBBLOCK_ORDER.class);
        // Sized by attribute count, so the ranks must cover 0 to atrs.length - 1 with no gaps. A
        // larger rank throws ArrayIndexOutOfBoundsException during initialization, and a gap
        // leaves a slot at 0, which reads as ACTION_TYPE.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int rank = atrs[i].getRank();
            // Name matching is exact and case-sensitive, so a renamed field must be renamed in
            // _cols too.
            _ranks[rank] = cols.indexOf(atrs[i].getName());
            // Any attribute without a column stops the class from initializing. The mismatch shows
            // up on first use of the class, not on first use of that attribute.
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

    private String ACTION_TYPE;
    private String APPLICATION_ID;
    private String BLOCK_ORDER_NAME;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String PRODUCT_TYPE;
    private String SALES_CHANNEL;
    private String USER_ROLE;

    /**
     * Returns the ACTION_TYPE value.
     * @return String
     */
    public String getACTION_TYPE()
    {
        return this.ACTION_TYPE;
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
     * Returns the BLOCK_ORDER_NAME value.
     * @return String
     */
    public String getBLOCK_ORDER_NAME()
    {
        return this.BLOCK_ORDER_NAME;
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
     * Returns the PRODUCT_TYPE value.
     * @return String
     */
    public String getPRODUCT_TYPE()
    {
        return this.PRODUCT_TYPE;
    }

    /**
     * Returns the SALES_CHANNEL value.
     * @return String
     */
    public String getSALES_CHANNEL()
    {
        return this.SALES_CHANNEL;
    }

    /**
     * Returns the USER_ROLE value.
     * @return String
     */
    public String getUSER_ROLE()
    {
        return this.USER_ROLE;
    }

    /**
     * Sets the ACTION_TYPE value.
     * @param <var>val</var> The new ACTION_TYPE value
     */
    public void setACTION_TYPE(String val)
    {
        this.ACTION_TYPE = val;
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
     * Sets the BLOCK_ORDER_NAME value.
     * @param <var>val</var> The new BLOCK_ORDER_NAME value
     */
    public void setBLOCK_ORDER_NAME(String val)
    {
        this.BLOCK_ORDER_NAME = val;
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
     * Sets the PRODUCT_TYPE value.
     * @param <var>val</var> The new PRODUCT_TYPE value
     */
    public void setPRODUCT_TYPE(String val)
    {
        this.PRODUCT_TYPE = val;
    }

    /**
     * Sets the SALES_CHANNEL value.
     * @param <var>val</var> The new SALES_CHANNEL value
     */
    public void setSALES_CHANNEL(String val)
    {
        this.SALES_CHANNEL = val;
    }

    /**
     * Sets the USER_ROLE value.
     * @param <var>val</var> The new USER_ROLE value
     */
    public void setUSER_ROLE(String val)
    {
        this.USER_ROLE = val;
    }

    //---------------------------------------------------------------------------------------------
    //  JdbcIntermediate interface methods
    //---------------------------------------------------------------------------------------------

    public long getLoadTime()
    {
        // A load time of 0 means none was ever accepted, and that is reported as a caller error
        // instead of a valid time.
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
     * Keeps only the newest load time. With 200 stored, 250 is taken and true returned; 200 or 180
     * is ignored and false returned. Zero and negative values never replace the initial 0.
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
        return "X_TBBLOCK_ORDER";
    }

    public String getColumnName(Attribute atr)
    {
        // The value from checkRank is already a _cols position, so no second translation is needed
        // here.
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder()
    {
        // Every instance of this table reports dependency rank 0.
        return _dependencyOrder;
    }

    public void setAttribute(ResultSet rs, int i, Attribute atr)
        throws SQLException
    {
        // The switch runs over _cols positions, which follow character order: ACTION_TYPE is 0 and
        // USER_ROLE is 9. The cases here, in setParameter and in isNull must keep that numbering.
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // ACTION_TYPE
            // A SQL NULL comes back as null from getString or getTimestamp, and isNull then
            // reports the column as null.
            ACTION_TYPE = rs.getString(i);
            break;
        case 1: // APPLICATION_ID
            APPLICATION_ID = rs.getString(i);
            break;
        case 2: // BLOCK_ORDER_NAME
            BLOCK_ORDER_NAME = rs.getString(i);
            break;
        case 3: // CTCV_CONV_ID
            CTCV_CONV_ID = rs.getString(i);
            break;
        case 4: // CTDB_CRE_DATETIME
            // Positions 4 and 6 are the two datetime columns and are read with getTimestamp. All
            // other positions are read as strings.
            CTDB_CRE_DATETIME = rs.getTimestamp(i);
            break;
        case 5: // CTDB_LAST_UPDATOR
            CTDB_LAST_UPDATOR = rs.getString(i);
            break;
        case 6: // CTDB_UPD_DATETIME
            CTDB_UPD_DATETIME = rs.getTimestamp(i);
            break;
        case 7: // PRODUCT_TYPE
            PRODUCT_TYPE = rs.getString(i);
            break;
        case 8: // SALES_CHANNEL
            SALES_CHANNEL = rs.getString(i);
            break;
        case 9: // USER_ROLE
            USER_ROLE = rs.getString(i);
            break;
        }
    }

    public void setParameter(PreparedStatement pstmt, int i, Attribute atr)
        throws SQLException
    {
        // Uses the same positions as setAttribute, so a column moved in _cols must move here too.
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // ACTION_TYPE
            if (ACTION_TYPE == null) {
                // setNull is given the column's SQL type: VARCHAR for the eight string columns,
                // TIMESTAMP for positions 4 and 6.
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, ACTION_TYPE);
            }
            break;
        case 1: // APPLICATION_ID
            if (APPLICATION_ID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, APPLICATION_ID);
            }
            break;
        case 2: // BLOCK_ORDER_NAME
            if (BLOCK_ORDER_NAME == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, BLOCK_ORDER_NAME);
            }
            break;
        case 3: // CTCV_CONV_ID
            if (CTCV_CONV_ID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CTCV_CONV_ID);
            }
            break;
        case 4: // CTDB_CRE_DATETIME
            if (CTDB_CRE_DATETIME == null) {
                pstmt.setNull(i, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(i, CTDB_CRE_DATETIME);
            }
            break;
        case 5: // CTDB_LAST_UPDATOR
            if (CTDB_LAST_UPDATOR == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CTDB_LAST_UPDATOR);
            }
            break;
        case 6: // CTDB_UPD_DATETIME
            if (CTDB_UPD_DATETIME == null) {
                pstmt.setNull(i, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(i, CTDB_UPD_DATETIME);
            }
            break;
        case 7: // PRODUCT_TYPE
            if (PRODUCT_TYPE == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, PRODUCT_TYPE);
            }
            break;
        case 8: // SALES_CHANNEL
            if (SALES_CHANNEL == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, SALES_CHANNEL);
            }
            break;
        case 9: // USER_ROLE
            if (USER_ROLE == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, USER_ROLE);
            }
            break;
        }
    }

    public boolean isNull(Attribute atr)
    {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // ACTION_TYPE
            return (ACTION_TYPE == null);
        case 1: // APPLICATION_ID
            return (APPLICATION_ID == null);
        case 2: // BLOCK_ORDER_NAME
            return (BLOCK_ORDER_NAME == null);
        case 3: // CTCV_CONV_ID
            return (CTCV_CONV_ID == null);
        case 4: // CTDB_CRE_DATETIME
            return (CTDB_CRE_DATETIME == null);
        case 5: // CTDB_LAST_UPDATOR
            return (CTDB_LAST_UPDATOR == null);
        case 6: // CTDB_UPD_DATETIME
            return (CTDB_UPD_DATETIME == null);
        case 7: // PRODUCT_TYPE
            return (PRODUCT_TYPE == null);
        case 8: // SALES_CHANNEL
            return (SALES_CHANNEL == null);
        case 9: // USER_ROLE
            return (USER_ROLE == null);
        // Not reached after checkRank, because _ranks only holds positions 0 to 9.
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
        // Only the rank's range is checked. The attribute's name is never compared against _cols.
        int rank = atr.getRank();
        // A rank below 0, or at or beyond the number of attributes, would fall outside _ranks and
        // is reported as an illegal argument.
        if (rank >= 0 && rank < _ranks.length) {
            return _ranks[rank];
        } else {
            String msg = Msg.def.get(42,
                atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
    }
}
