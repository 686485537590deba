package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * Represents one row in the X_TBCATEGORY_CHANNEL table.
 *
 */
public class X_TBCATEGORY_CHANNEL 
    implements JdbcIntermediate
{
    /**
     * Array of column names for this table. Used to translate between
     * getter and setter ranks.
     */
    private static final String _cols[] = {
        "CATEGORY_CHANNELS",
        "CATEGORY_CID",
        "CATEGORY_ID",
        "CATEGORY_NAME",
        "SUB_CATEGORY_CHANNELS",
        "SUB_CATEGORY_CID",
        "SUB_CATEGORY_NAME",
        "SUB_CAT_ID"
    };

    /**
     * Array of ranks. This is used to translate between getter and
     * setter ranks.
     */
    private static final int _ranks[];
    static {
        // Runs once per class load. Each attribute rank is paired with the attribute's position
        // among the eight names in _cols, and that position drives every switch in this class.
        Attribute atrs[] = Attribute.getAttributes(X_TBCATEGORY_CHANNEL.class);
        // The array has one slot per attribute, so ranks must be 0 to atrs.length - 1. A higher
        // rank stops initialization with ArrayIndexOutOfBoundsException.
        _ranks = new int[atrs.length];
        // The fixed-size list view is only used to find each name's position.
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int rank = atrs[i].getRank();
            // The match is exact and case-sensitive. A field whose name differs from its _cols
            // entry, even by case, is not found.
            _ranks[rank] = cols.indexOf(atrs[i].getName());
            // A missing column fails class initialization, so the class is unusable until the
            // names agree.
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

    private String CATEGORY_CHANNELS;
    private String CATEGORY_CID;
    private String CATEGORY_ID;
    private String CATEGORY_NAME;
    private String SUB_CATEGORY_CHANNELS;
    private String SUB_CATEGORY_CID;
    private String SUB_CATEGORY_NAME;
    private String SUB_CAT_ID;

    /**
     * Returns the CATEGORY_CHANNELS value.
     * @return String
     */
    public String getCATEGORY_CHANNELS()
    {
        return this.CATEGORY_CHANNELS;
    }

    /**
     * Returns the CATEGORY_CID value.
     * @return String
     */
    public String getCATEGORY_CID()
    {
        return this.CATEGORY_CID;
    }

    /**
     * Returns the CATEGORY_ID value.
     * @return String
     */
    public String getCATEGORY_ID()
    {
        return this.CATEGORY_ID;
    }

    /**
     * Returns the CATEGORY_NAME value.
     * @return String
     */
    public String getCATEGORY_NAME()
    {
        return this.CATEGORY_NAME;
    }

    /**
     * Returns the SUB_CATEGORY_CHANNELS value.
     * @return String
     */
    public String getSUB_CATEGORY_CHANNELS()
    {
        return this.SUB_CATEGORY_CHANNELS;
    }

    /**
     * Returns the SUB_CATEGORY_CID value.
     * @return String
     */
    public String getSUB_CATEGORY_CID()
    {
        return this.SUB_CATEGORY_CID;
    }

    /**
     * Returns the SUB_CATEGORY_NAME value.
     * @return String
     */
    public String getSUB_CATEGORY_NAME()
    {
        return this.SUB_CATEGORY_NAME;
    }

    /**
     * Returns the SUB_CAT_ID value.
     * @return String
     */
    public String getSUB_CAT_ID()
    {
        return this.SUB_CAT_ID;
    }

    /**
     * Sets the CATEGORY_CHANNELS value.
     * @param <var>val</var> The new CATEGORY_CHANNELS value
     */
    public void setCATEGORY_CHANNELS(String val)
    {
        this.CATEGORY_CHANNELS = val;
    }

    /**
     * Sets the CATEGORY_CID value.
     * @param <var>val</var> The new CATEGORY_CID value
     */
    public void setCATEGORY_CID(String val)
    {
        this.CATEGORY_CID = val;
    }

    /**
     * Sets the CATEGORY_ID value.
     * @param <var>val</var> The new CATEGORY_ID value
     */
    public void setCATEGORY_ID(String val)
    {
        this.CATEGORY_ID = val;
    }

    /**
     * Sets the CATEGORY_NAME value.
     * @param <var>val</var> The new CATEGORY_NAME value
     */
    public void setCATEGORY_NAME(String val)
    {
        this.CATEGORY_NAME = val;
    }

    /**
     * Sets the SUB_CATEGORY_CHANNELS value.
     * @param <var>val</var> The new SUB_CATEGORY_CHANNELS value
     */
    public void setSUB_CATEGORY_CHANNELS(String val)
    {
        this.SUB_CATEGORY_CHANNELS = val;
    }

    /**
     * Sets the SUB_CATEGORY_CID value.
     * @param <var>val</var> The new SUB_CATEGORY_CID value
     */
    public void setSUB_CATEGORY_CID(String val)
    {
        this.SUB_CATEGORY_CID = val;
    }

    /**
     * Sets the SUB_CATEGORY_NAME value.
     * @param <var>val</var> The new SUB_CATEGORY_NAME value
     */
    public void setSUB_CATEGORY_NAME(String val)
    {
        this.SUB_CATEGORY_NAME = val;
    }

    /**
     * Sets the SUB_CAT_ID value.
     * @param <var>val</var> The new SUB_CAT_ID value
     */
    public void setSUB_CAT_ID(String val)
    {
        this.SUB_CAT_ID = val;
    }

    //---------------------------------------------------------------------------------------------
    //  JdbcIntermediate interface methods
    //---------------------------------------------------------------------------------------------

    public long getLoadTime()
    {
        // 0 means no load time has been accepted yet. Asking for it first is reported as a caller
        // error.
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
     * Accepts only a strictly later time. With 300 stored, 400 is kept and true returned; 300 or
     * 250 is ignored and false returned. Values of 0 or below never replace the initial 0.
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
        return "X_TBCATEGORY_CHANNEL";
    }

    public String getColumnName(Attribute atr)
    {
        // checkRank yields the _cols position directly.
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder()
    {
        // This table reports dependency rank 0.
        return _dependencyOrder;
    }

    public void setAttribute(ResultSet rs, int i, Attribute atr)
        throws SQLException
    {
        // Case numbers follow _cols, which is in character order. That order puts
        // SUB_CATEGORY_NAME at 6 and SUB_CAT_ID last at 7, because underscore sorts after letters.
        // A new column must be placed in _cols and all three switches renumbered to match.
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // CATEGORY_CHANNELS
            // Every column here is a string. getString returns null for SQL NULL, and isNull
            // treats that as a null column.
            CATEGORY_CHANNELS = rs.getString(i);
            break;
        case 1: // CATEGORY_CID
            CATEGORY_CID = rs.getString(i);
            break;
        case 2: // CATEGORY_ID
            CATEGORY_ID = rs.getString(i);
            break;
        case 3: // CATEGORY_NAME
            CATEGORY_NAME = rs.getString(i);
            break;
        case 4: // SUB_CATEGORY_CHANNELS
            SUB_CATEGORY_CHANNELS = rs.getString(i);
            break;
        case 5: // SUB_CATEGORY_CID
            SUB_CATEGORY_CID = rs.getString(i);
            break;
        case 6: // SUB_CATEGORY_NAME
            SUB_CATEGORY_NAME = rs.getString(i);
            break;
        case 7: // SUB_CAT_ID
            SUB_CAT_ID = rs.getString(i);
            break;
        }
    }

    public void setParameter(PreparedStatement pstmt, int i, Attribute atr)
        throws SQLException
    {
        // Uses the same numbering as setAttribute, so the cases must move with _cols.
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // CATEGORY_CHANNELS
            if (CATEGORY_CHANNELS == null) {
                // Every column in this table is bound as VARCHAR. A null field is sent as a typed
                // VARCHAR NULL.
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CATEGORY_CHANNELS);
            }
            break;
        case 1: // CATEGORY_CID
            if (CATEGORY_CID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CATEGORY_CID);
            }
            break;
        case 2: // CATEGORY_ID
            if (CATEGORY_ID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CATEGORY_ID);
            }
            break;
        case 3: // CATEGORY_NAME
            if (CATEGORY_NAME == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, CATEGORY_NAME);
            }
            break;
        case 4: // SUB_CATEGORY_CHANNELS
            if (SUB_CATEGORY_CHANNELS == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, SUB_CATEGORY_CHANNELS);
            }
            break;
        case 5: // SUB_CATEGORY_CID
            if (SUB_CATEGORY_CID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, SUB_CATEGORY_CID);
            }
            break;
        case 6: // SUB_CATEGORY_NAME
            if (SUB_CATEGORY_NAME == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, SUB_CATEGORY_NAME);
            }
            break;
        case 7: // SUB_CAT_ID
            if (SUB_CAT_ID == null) {
                pstmt.setNull(i, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(i, SUB_CAT_ID);
            }
            break;
        }
    }

    public boolean isNull(Attribute atr)
    {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: // CATEGORY_CHANNELS
            return (CATEGORY_CHANNELS == null);
        case 1: // CATEGORY_CID
            return (CATEGORY_CID == null);
        case 2: // CATEGORY_ID
            return (CATEGORY_ID == null);
        case 3: // CATEGORY_NAME
            return (CATEGORY_NAME == null);
        case 4: // SUB_CATEGORY_CHANNELS
            return (SUB_CATEGORY_CHANNELS == null);
        case 5: // SUB_CATEGORY_CID
            return (SUB_CATEGORY_CID == null);
        case 6: // SUB_CATEGORY_NAME
            return (SUB_CATEGORY_NAME == null);
        case 7: // SUB_CAT_ID
            return (SUB_CAT_ID == null);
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
        // Only the rank's range is checked. The attribute name plays no part in choosing the
        // column.
        int rank = atr.getRank();
        // A negative rank, or one not below the attribute count, is rejected before it can index
        // _ranks.
        if (rank >= 0 && rank < _ranks.length) {
            return _ranks[rank];
        } else {
            String msg = Msg.def.get(42,
                atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
    }
}
