/*
 * Holds one row of the XTBPPV_EVENT_ORDER table as plain fields and moves them between JDBC and
 * the persistence layer. Each persistence Attribute carries a rank, and a static lookup built at
 * class load turns that rank into a position in the fixed column list. setAttribute, setParameter,
 * isNull and getColumnName all pass through checkRank first, so every read, bind and name lookup
 * uses the same mapping. A load time is kept beside the data and can only move forward.
 */
package mellano.oms.cust.ppv.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Row object for the event order table; the persistence framework fills it from query results and
 * reads it back when binding statement parameters.
 */
public class XTBPPV_EVENT_ORDER extends OmsAbstractIntermediate implements JdbcIntermediate
{
    /**
     * One field per table column, named exactly as the column; all are nullable, and a null field
     * becomes an SQL NULL when bound.
     */
    private String ADDRESS_ID;
    private String ANF_CHARGED_FLAG;
    private String ANF_JERROLD_CODE;
    private String ANF_LOCKED;
    private String ANF_PROCESSED;
    private String BOX_CONTROLLER_ID;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String CUSTOMER_ID;
    private String EVENT_CODE;
    private Timestamp EVENT_ENDTIME;
    private String EVENT_TYPE;
    private String IS_CANCELLED;
    private String OBJID;
    private Timestamp ORDER_DATETIME;
    private String ORDER_STATUS;
    private String ORDER_TYPE;
    /**
     * Boxed Integer rather than int so that an SQL NULL can be held as null instead of being
     * folded into 0.
     */
    private Integer PERIOD_PART_ID;
    private String STB_ID;
    private String SWITCH_ID;
    /**
     * Column names in switch-case order; position i here matches case i in setAttribute,
     * setParameter and isNull.
     */
    private static final String[] _cols;
    /**
     * Maps an Attribute's own rank to its index in _cols; filled once in the static initializer.
     */
    private static final int[] _ranks;
    /**
     * Returned by getDependencyOrder; it has no other use in this class.
     */
    private static final int _dependencyOrder = 0;
    /**
     * Zero means no load time has been recorded yet; getLoadTime refuses to return it.
     */
    private long _loadTime = 0L;

    /**
     * Plain accessors; they return the field as is and do not touch the database.
     */
    public String getADDRESS_ID()
    {
        return ADDRESS_ID;
    }

    public String getANF_CHARGED_FLAG()
    {
        return ANF_CHARGED_FLAG;
    }

    public String getANF_JERROLD_CODE()
    {
        return ANF_JERROLD_CODE;
    }

    public String getANF_LOCKED()
    {
        return ANF_LOCKED;
    }

    public String getANF_PROCESSED()
    {
        return ANF_PROCESSED;
    }

    public String getBOX_CONTROLLER_ID()
    {
        return BOX_CONTROLLER_ID;
    }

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

    public String getCUSTOMER_ID()
    {
        return CUSTOMER_ID;
    }

    public String getEVENT_CODE()
    {
        return EVENT_CODE;
    }

    public Timestamp getEVENT_ENDTIME()
    {
        return EVENT_ENDTIME;
    }

    public String getEVENT_TYPE()
    {
        return EVENT_TYPE;
    }

    public String getIS_CANCELLED()
    {
        return IS_CANCELLED;
    }

    public String getOBJID()
    {
        return OBJID;
    }

    public Timestamp getORDER_DATETIME()
    {
        return ORDER_DATETIME;
    }

    public String getORDER_STATUS()
    {
        return ORDER_STATUS;
    }

    public String getORDER_TYPE()
    {
        return ORDER_TYPE;
    }

    public Integer getPERIOD_PART_ID()
    {
        return PERIOD_PART_ID;
    }

    public String getSTB_ID()
    {
        return STB_ID;
    }

    public String getSWITCH_ID()
    {
        return SWITCH_ID;
    }

    /**
     * Plain mutators; they change only the in-memory value, and nothing is written until
     * setParameter binds it.
     */
    public void setADDRESS_ID(String val)
    {
        ADDRESS_ID = val;
    }

    public void setANF_CHARGED_FLAG(String val)
    {
        ANF_CHARGED_FLAG = val;
    }

    public void setANF_JERROLD_CODE(String val)
    {
        ANF_JERROLD_CODE = val;
    }

    public void setANF_LOCKED(String val)
    {
        ANF_LOCKED = val;
    }

    public void setANF_PROCESSED(String val)
    {
        ANF_PROCESSED = val;
    }

    public void setBOX_CONTROLLER_ID(String val)
    {
        BOX_CONTROLLER_ID = val;
    }

    public void setCTCV_CONV_ID(String val)
    {
        CTCV_CONV_ID = val;
    }

    public void setCTDB_CRE_DATETIME(Timestamp val)
    {
        CTDB_CRE_DATETIME = val;
    }

    public void setCTDB_LAST_UPDATOR(String val)
    {
        CTDB_LAST_UPDATOR = val;
    }

    public void setCTDB_UPD_DATETIME(Timestamp val)
    {
        CTDB_UPD_DATETIME = val;
    }

    public void setCUSTOMER_ID(String val)
    {
        CUSTOMER_ID = val;
    }

    public void setEVENT_CODE(String val)
    {
        EVENT_CODE = val;
    }

    public void setEVENT_ENDTIME(Timestamp val)
    {
        EVENT_ENDTIME = val;
    }

    public void setEVENT_TYPE(String val)
    {
        EVENT_TYPE = val;
    }

    public void setIS_CANCELLED(String val)
    {
        IS_CANCELLED = val;
    }

    public void setOBJID(String val)
    {
        OBJID = val;
    }

    public void setORDER_DATETIME(Timestamp val)
    {
        ORDER_DATETIME = val;
    }

    public void setORDER_STATUS(String val)
    {
        ORDER_STATUS = val;
    }

    public void setORDER_TYPE(String val)
    {
        ORDER_TYPE = val;
    }

    public void setPERIOD_PART_ID(Integer val)
    {
        PERIOD_PART_ID = val;
    }

    public void setSTB_ID(String val)
    {
        STB_ID = val;
    }

    public void setSWITCH_ID(String val)
    {
        SWITCH_ID = val;
    }

    /**
     * Returns the recorded load time, and fails if none has been set.
     */
    public long getLoadTime()
    {
        if (_loadTime > 0L)
        {
            return _loadTime;
        }
        // Message 42 is raised with the method name when no positive load time exists yet.
        final String msg = Msg.def.get(42, "getLoadTime()");//$NON-NLS-1$
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Records a load time only if it is newer than the one held; returns whether it was taken.
     */
    public boolean setLoadTime(long loadTime)
    {
        // Strictly greater only: with _loadTime 100, passing 100 or 90 returns false and leaves
        // 100, while 120 is stored and returns true.
        if (_loadTime < loadTime)
        {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    /**
     * Fixed table name, used by the persistence layer when building SQL for this row type.
     */
    public String getTableName()
    {
        return "XTBPPV_EVENT_ORDER";
    }

    /**
     * Translates an Attribute to its column name through the rank lookup, so an attribute whose
     * declared rank is 3 but whose name is CUSTOMER_ID yields "CUSTOMER_ID".
     */
    public String getColumnName(Attribute atr)
    {
        final int rank = checkRank(atr);
        return _cols[rank];
    }

    /**
     * Always 0 for this type.
     */
    public int getDependencyOrder()
    {
        return _dependencyOrder;
    }

    /**
     * Copies one column of the current result row into the field picked by the attribute; index is
     * the JDBC column position within the result set, not the rank.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
        throws SQLException
    {
        // The switch uses the mapped rank from checkRank, not atr.getRank(), so the case numbers
        // follow the order of _cols.
        final int rank = checkRank(atr);
        switch (rank)
        {
        case 0:
            ADDRESS_ID = rs.getString(index);
            break;
        case 1:
            ANF_CHARGED_FLAG = rs.getString(index);
            break;
        case 2:
            ANF_JERROLD_CODE = rs.getString(index);
            break;
        case 3:
            ANF_LOCKED = rs.getString(index);
            break;
        case 4:
            ANF_PROCESSED = rs.getString(index);
            break;
        case 5:
            BOX_CONTROLLER_ID = rs.getString(index);
            break;
        case 6:
            CTCV_CONV_ID = rs.getString(index);
            break;
        case 7:
            // Timestamp columns are read with getTimestamp, so a NULL column leaves the field
            // null.
            CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
        case 8:
            CTDB_LAST_UPDATOR = rs.getString(index);
            break;
        case 9:
            CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
        case 10:
            CUSTOMER_ID = rs.getString(index);
            break;
        case 11:
            EVENT_CODE = rs.getString(index);
            break;
        case 12:
            EVENT_ENDTIME = rs.getTimestamp(index);
            break;
        case 13:
            EVENT_TYPE = rs.getString(index);
            break;
        case 14:
            IS_CANCELLED = rs.getString(index);
            break;
        case 15:
            OBJID = rs.getString(index);
            break;
        case 16:
            ORDER_DATETIME = rs.getTimestamp(index);
            break;
        case 17:
            ORDER_STATUS = rs.getString(index);
            break;
        case 18:
            ORDER_TYPE = rs.getString(index);
            break;
        case 19:
            {
                // getInt returns 0 for SQL NULL, so the value alone cannot tell NULL apart from a
                // real 0.
                final int val = rs.getInt(index);
                // wasNull must be asked right after getInt on this column; without it a NULL would
                // be stored as Integer 0.
                if (rs.wasNull())
                {
                    PERIOD_PART_ID = null;
                    break;
                }
                // The int is boxed through the platform helper rather than directly.
                PERIOD_PART_ID = JdkCompatibilityHelperFactory.get().makeInteger(val);
                break;
            }
        case 20:
            STB_ID = rs.getString(index);
            break;
        case 21:
            SWITCH_ID = rs.getString(index);
            break;
        // checkRank only yields indices of _cols (0 to 21), so every one of those ranks has a case
        // above.
        default:
            break;
        }
    }

    /**
     * Binds one field to a statement placeholder at the given index, in the same rank order as
     * setAttribute.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
        throws SQLException
    {
        // Throws before anything is bound if the attribute's rank is out of range.
        final int rank = checkRank(atr);
        switch (rank)
        {
        case 0:
            // A null field is bound with setNull and the column's SQL type, here VARCHAR, so the
            // driver receives a typed NULL.
            if (ADDRESS_ID == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, ADDRESS_ID);
            break;
        case 1:
            if (ANF_CHARGED_FLAG == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, ANF_CHARGED_FLAG);
            break;
        case 2:
            if (ANF_JERROLD_CODE == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, ANF_JERROLD_CODE);
            break;
        case 3:
            if (ANF_LOCKED == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, ANF_LOCKED);
            break;
        case 4:
            if (ANF_PROCESSED == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, ANF_PROCESSED);
            break;
        case 5:
            if (BOX_CONTROLLER_ID == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, BOX_CONTROLLER_ID);
            break;
        case 6:
            if (CTCV_CONV_ID == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, CTCV_CONV_ID);
            break;
        case 7:
            if (CTDB_CRE_DATETIME == null)
            {
                // Timestamp columns bind nulls as TIMESTAMP, keeping the typed NULL consistent
                // with the column kind.
                pstmt.setNull(index, Types.TIMESTAMP);
                break;
            }
            pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
            break;
        case 8:
            if (CTDB_LAST_UPDATOR == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, CTDB_LAST_UPDATOR);
            break;
        case 9:
            if (CTDB_UPD_DATETIME == null)
            {
                pstmt.setNull(index, Types.TIMESTAMP);
                break;
            }
            pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
            break;
        case 10:
            if (CUSTOMER_ID == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, CUSTOMER_ID);
            break;
        case 11:
            if (EVENT_CODE == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, EVENT_CODE);
            break;
        case 12:
            if (EVENT_ENDTIME == null)
            {
                pstmt.setNull(index, Types.TIMESTAMP);
                break;
            }
            pstmt.setTimestamp(index, EVENT_ENDTIME);
            break;
        case 13:
            if (EVENT_TYPE == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, EVENT_TYPE);
            break;
        case 14:
            if (IS_CANCELLED == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, IS_CANCELLED);
            break;
        case 15:
            if (OBJID == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, OBJID);
            break;
        case 16:
            if (ORDER_DATETIME == null)
            {
                pstmt.setNull(index, Types.TIMESTAMP);
                break;
            }
            pstmt.setTimestamp(index, ORDER_DATETIME);
            break;
        case 17:
            if (ORDER_STATUS == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, ORDER_STATUS);
            break;
        case 18:
            if (ORDER_TYPE == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, ORDER_TYPE);
            break;
        case 19:
            if (PERIOD_PART_ID == null)
            {
                // The one numeric column binds its null as INTEGER.
                pstmt.setNull(index, Types.INTEGER);
                break;
            }
            // Unboxed only after the null check, since intValue on a null Integer would throw
            // NullPointerException.
            pstmt.setInt(index, PERIOD_PART_ID.intValue());
            break;
        case 20:
            if (STB_ID == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, STB_ID);
            break;
        case 21:
            if (SWITCH_ID == null)
            {
                pstmt.setNull(index, Types.VARCHAR);
                break;
            }
            pstmt.setString(index, SWITCH_ID);
            break;
        }
    }

    /**
     * Tells whether the field behind the attribute currently holds null, using the same rank
     * mapping as the bind and read methods.
     */
    public boolean isNull(Attribute atr)
    {
        final int rank = checkRank(atr);
        switch (rank)
        {
        case 0:
            return ADDRESS_ID == null;
        case 1:
            return ANF_CHARGED_FLAG == null;
        case 2:
            return ANF_JERROLD_CODE == null;
        case 3:
            return ANF_LOCKED == null;
        case 4:
            return ANF_PROCESSED == null;
        case 5:
            return BOX_CONTROLLER_ID == null;
        case 6:
            return CTCV_CONV_ID == null;
        case 7:
            return CTDB_CRE_DATETIME == null;
        case 8:
            return CTDB_LAST_UPDATOR == null;
        case 9:
            return CTDB_UPD_DATETIME == null;
        case 10:
            return CUSTOMER_ID == null;
        case 11:
            return EVENT_CODE == null;
        case 12:
            return EVENT_ENDTIME == null;
        case 13:
            return EVENT_TYPE == null;
        case 14:
            return IS_CANCELLED == null;
        case 15:
            return OBJID == null;
        case 16:
            return ORDER_DATETIME == null;
        case 17:
            return ORDER_STATUS == null;
        case 18:
            return ORDER_TYPE == null;
        case 19:
            return PERIOD_PART_ID == null;
        case 20:
            return STB_ID == null;
        case 21:
            return SWITCH_ID == null;
        // Returns false for any rank with no case; checkRank keeps the rank within 0 to 21.
        default:
            return false;
        }
    }

    /**
     * Range-checks the attribute's rank and converts it to its index in _cols.
     */
    private int checkRank(Attribute atr)
    {
        final int rank = atr.getRank();
        // A negative rank, or one at or beyond the number of attributes known at class load, is
        // rejected with message 42 and the attribute name.
        if (rank < 0 || rank >= _ranks.length)
        {
            final String msg = Msg.def.get(42, atr.getName());//$NON-NLS-1$
            throw new EpiIllegalArgumentException(msg);
        }
        // The index comes from the table built in the static block, not from the rank itself.
        return _ranks[rank];
    }

    /**
     * Builds the rank lookup once, when the class is loaded; a failure here makes the class
     * unusable.
     */
    static
    {
        // The order here sets the case numbers in every switch, so a reordered entry must be
        // matched in all three switches.
        _cols = new String[] {
            "ADDRESS_ID", "ANF_CHARGED_FLAG", "ANF_JERROLD_CODE", "ANF_LOCKED", "ANF_PROCESSED",
            "BOX_CONTROLLER_ID", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME",
            "CUSTOMER_ID", "EVENT_CODE", "EVENT_ENDTIME", "EVENT_TYPE", "IS_CANCELLED",
            "OBJID", "ORDER_DATETIME", "ORDER_STATUS", "ORDER_TYPE", "PERIOD_PART_ID",
            "STB_ID", "SWITCH_ID"
        };//$NON-NLS-1$
        // Asks the framework for every Attribute declared on this class, each with its own rank.
        final Attribute atrs[] = Attribute.getAttributes(mellano.oms.cust.ppv.db.XTBPPV_EVENT_ORDER.class);
        // Sized by attribute count, so each attribute's rank is expected to lie between 0 and that
        // count minus one.
        _ranks = new int[atrs.length];
        // List view used only to look up names by position with indexOf.
        final List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++)
        {
            // The attribute's own rank serves as the slot in _ranks, so two attributes with the
            // same rank would overwrite one slot.
            final int origRank = atrs[i].getRank();
            // Looks up the attribute's name among the column names: an attribute named EVENT_CODE
            // maps to 11 whatever its declared rank is.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // -1 means the name matches no column; every other result is accepted.
            if (_ranks[origRank] != -1)
            {
                continue;
            }
            // An attribute whose name is not in _cols stops class loading with message 54, giving
            // the declaring class and the attribute name.
            final String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());//$NON-NLS-1$
            throw new EpiIllegalStateException(msg);
        }

    }
}
