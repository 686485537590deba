/*
 * Carries one row of the TBPENDING_OA_STATE table as thirteen nullable fields and lets the
 * JdbcIntermediate layer fill it from queries and bind it into statements. Each Attribute is
 * translated by checkRank into a slot, which is the position of its column name in the
 * alphabetical _cols array. setAttribute, setParameter, isNull and getColumnName all switch or
 * index on that slot, so the same slot always reaches the same field and column. The static
 * initializer builds the rank-to-slot table once per class load, checking that every attribute
 * name is a known column. Each instance also tracks a load time that begins at zero and only
 * grows.
 */
package mellano.oms.phd.oem.db;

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

public class TBPENDING_OA_STATE
implements JdbcIntermediate
{

    public String getACTION_TYPE()
    {
        return ACTION_TYPE;
    }

    public String getAPPLICATION_ID()
    {
        return APPLICATION_ID;
    }

    public String getCANCEL_ALLOWED()
    {
        return CANCEL_ALLOWED;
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

    public String getEXT_TRANSACTION_IND()
    {
        return EXT_TRANSACTION_IND;
    }

    public String getIS_FUTURE()
    {
        return IS_FUTURE;
    }

    public String getREASON_ID()
    {
        return REASON_ID;
    }

    public String getSALES_CHANNEL()
    {
        return SALES_CHANNEL;
    }

    public String getSTATE_ID()
    {
        return STATE_ID;
    }

    public String getSTATUS()
    {
        return STATUS;
    }

    public void setACTION_TYPE(String val)
    {
        ACTION_TYPE = val;
    }

    public void setAPPLICATION_ID(String val)
    {
        APPLICATION_ID = val;
    }

    public void setCANCEL_ALLOWED(String val)
    {
        CANCEL_ALLOWED = val;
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

    public void setEXT_TRANSACTION_IND(String val)
    {
        EXT_TRANSACTION_IND = val;
    }

    public void setIS_FUTURE(String val)
    {
        IS_FUTURE = val;
    }

    public void setREASON_ID(String val)
    {
        REASON_ID = val;
    }

    public void setSALES_CHANNEL(String val)
    {
        SALES_CHANNEL = val;
    }

    public void setSTATE_ID(String val)
    {
        STATE_ID = val;
    }

    public void setSTATUS(String val)
    {
        STATUS = val;
    }

    /**
     * Fails with EpiIllegalArgumentException while the stored time is still zero or below. In
     * practice this means until setLoadTime has accepted a positive value, since the constructor
     * stores 0.
     */
    public long getLoadTime()
    {
        if(_loadTime > 0L)
            return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Stores the new time only if it is later than the current one and returns whether it did.
     * Starting from 0, passing 1200 returns true. Passing 1200 again, or 900, then returns false
     * and the value stays 1200.
     */
    public boolean setLoadTime(long loadTime)
    {
        if(_loadTime < loadTime)
        {
            _loadTime = loadTime;
            return true;
        } else
        {
            return false;
        }
    }

    public String getTableName()
    {
        return "TBPENDING_OA_STATE";
    }

    /**
     * Turns the attribute into its slot and returns the column name held at that slot in _cols. An
     * unknown rank throws from checkRank before any lookup.
     */
    public String getColumnName(Attribute atr)
    {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    /**
     * Constant 0 for this table.
     */
    public int getDependencyOrder()
    {
        return 0;
    }

    /**
     * Copies the value at the given ResultSet column index into the field for the attribute's
     * slot. It uses getTimestamp for the two datetime columns (slots 4 and 6) and getString for
     * all the others. A SQL NULL arrives as null through these JDBC getters. The caller chooses
     * the index, so it must match the column the attribute names in the query.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
        throws SQLException
    {
        int rank = checkRank(atr);
        switch(rank)
        {
        case 0:
            ACTION_TYPE = rs.getString(index);
            break;

        case 1:
            APPLICATION_ID = rs.getString(index);
            break;

        case 2:
            CANCEL_ALLOWED = rs.getString(index);
            break;

        case 3:
            CTCV_CONV_ID = rs.getString(index);
            break;

        case 4:
            CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;

        case 5:
            CTDB_LAST_UPDATOR = rs.getString(index);
            break;

        case 6:
            CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;

        case 7:
            EXT_TRANSACTION_IND = rs.getString(index);
            break;

        case 8:
            IS_FUTURE = rs.getString(index);
            break;

        case 9:
            REASON_ID = rs.getString(index);
            break;

        case 10:
            SALES_CHANNEL = rs.getString(index);
            break;

        case 11:
            STATE_ID = rs.getString(index);
            break;

        case 12:
            STATUS = rs.getString(index);
            break;

        default:
            break;
        }
    }

    /**
     * Sets the PreparedStatement parameter at the given index from the field for the attribute's
     * slot. Nulls are bound with setNull and a java.sql.Types code: 93 (TIMESTAMP) for the
     * creation and update datetimes, and 12 (VARCHAR) for the eleven string columns. Non-null
     * values use setString or setTimestamp.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
        throws SQLException
    {
        int rank = checkRank(atr);
        switch(rank)
        {
        default:
            break;

        case 0:
            if(ACTION_TYPE == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, ACTION_TYPE);
            break;

        case 1:
            if(APPLICATION_ID == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, APPLICATION_ID);
            break;

        case 2:
            if(CANCEL_ALLOWED == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, CANCEL_ALLOWED);
            break;

        case 3:
            if(CTCV_CONV_ID == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, CTCV_CONV_ID);
            break;

        case 4:
            if(CTDB_CRE_DATETIME == null)
                pstmt.setNull(index, 93);
            else
                pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
            break;

        case 5:
            if(CTDB_LAST_UPDATOR == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, CTDB_LAST_UPDATOR);
            break;

        case 6:
            if(CTDB_UPD_DATETIME == null)
                pstmt.setNull(index, 93);
            else
                pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
            break;

        case 7:
            if(EXT_TRANSACTION_IND == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, EXT_TRANSACTION_IND);
            break;

        case 8:
            if(IS_FUTURE == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, IS_FUTURE);
            break;

        case 9:
            if(REASON_ID == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, REASON_ID);
            break;

        case 10:
            if(SALES_CHANNEL == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, SALES_CHANNEL);
            break;

        case 11:
            if(STATE_ID == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, STATE_ID);
            break;

        case 12:
            if(STATUS == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, STATUS);
            break;
        }
    }

    /**
     * Answers whether the field for the attribute's slot is currently null. For example, an
     * attribute whose name is STATUS maps to slot 12 and checks the STATUS field.
     */
    public boolean isNull(Attribute atr)
    {
        int rank = checkRank(atr);
        switch(rank)
        {
        case 0:
            return ACTION_TYPE == null;

        case 1:
            return APPLICATION_ID == null;

        case 2:
            return CANCEL_ALLOWED == null;

        case 3:
            return CTCV_CONV_ID == null;

        case 4:
            return CTDB_CRE_DATETIME == null;

        case 5:
            return CTDB_LAST_UPDATOR == null;

        case 6:
            return CTDB_UPD_DATETIME == null;

        case 7:
            return EXT_TRANSACTION_IND == null;

        case 8:
            return IS_FUTURE == null;

        case 9:
            return REASON_ID == null;

        case 10:
            return SALES_CHANNEL == null;

        case 11:
            return STATE_ID == null;

        case 12:
            return STATUS == null;
        }
        return false;
    }

    /**
     * Bounds-checks the attribute's rank against _ranks and throws EpiIllegalArgumentException,
     * using message 42 and the attribute name, when it is negative or too large. A valid rank is
     * translated to its slot through _ranks.
     */
    private int checkRank(Attribute atr)
    {
        int rank = atr.getRank();
        if(rank < 0 || rank >= _ranks.length)
        {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        } else
        {
            return _ranks[rank];
        }
    }

    /**
     * Last load time accepted by setLoadTime; zero until one is accepted.
     */
    private long _loadTime;
    private String ACTION_TYPE;
    private String APPLICATION_ID;
    private String CANCEL_ALLOWED;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String EXT_TRANSACTION_IND;
    private String IS_FUTURE;
    private String REASON_ID;
    private String SALES_CHANNEL;
    private String STATE_ID;
    private String STATUS;
    /**
     * Alphabetical column names whose indexes 0 to 12 are the case numbers in every switch below.
     * Adding, removing or reordering a name means updating setAttribute, setParameter and isNull
     * in step.
     */
    private static final String _cols[] = {
        "ACTION_TYPE", "APPLICATION_ID", "CANCEL_ALLOWED", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "EXT_TRANSACTION_IND", "IS_FUTURE", "REASON_ID", 
        "SALES_CHANNEL", "STATE_ID", "STATUS"
    };
    /**
     * Indexed by attribute rank, holding that attribute's position in _cols.
     */
    private static final int _ranks[];
    private static final int _dependencyOrder = 0;

    /**
     * Runs once when the class is loaded. It gets this class's attributes, finds each one's name
     * in _cols and records that index under the attribute's rank. For example, an attribute named
     * SALES_CHANNEL gets 10 stored at its rank. If any name is missing from _cols,
     * EpiIllegalStateException, built from message 54 with the declaring class and attribute name,
     * is thrown out of the initializer, and the class cannot be used.
     */
    static 
    {
        Attribute atrs[] = Attribute.getAttributes(mellano.oms.phd.oem.db.TBPENDING_OA_STATE.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for(int i = 0; i < atrs.length; i++)
        {
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            if(_ranks[origRank] == -1)
            {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }

    }

    /**
     * Sets load time to 0, so the row counts as not loaded until setLoadTime accepts a positive
     * time.
     */
    public TBPENDING_OA_STATE()
    {
        _loadTime = 0L;
    }
}
