/*
 * Holds one row of the TBPENDING_OA_HANDLER table in ten nullable fields and moves values between
 * that row and JDBC through the JdbcIntermediate methods. Each column-based call first passes its
 * Attribute through checkRank, which turns the attribute's rank into a slot in the alphabetical
 * _cols list. setAttribute then copies a ResultSet value into the field for that slot,
 * setParameter binds the field into a PreparedStatement, and isNull and getColumnName answer for
 * the same slot. The rank-to-slot table is built once when the class loads and is shared by every
 * instance. A separate load time starts at zero and can only move forward.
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

public class TBPENDING_OA_HANDLER
implements JdbcIntermediate
{

    public String getAPPLICATION_ID()
    {
        return APPLICATION_ID;
    }

    public String getAUTO_ACTION()
    {
        return AUTO_ACTION;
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

    public String getNEW_OA_ACTION_TYPE()
    {
        return NEW_OA_ACTION_TYPE;
    }

    public String getNEW_OA_REASON_ID()
    {
        return NEW_OA_REASON_ID;
    }

    public String getNEW_OA_SALES_CHANNEL()
    {
        return NEW_OA_SALES_CHANNEL;
    }

    public String getPENDING_OA_STATE()
    {
        return PENDING_OA_STATE;
    }

    public void setAPPLICATION_ID(String val)
    {
        APPLICATION_ID = val;
    }

    public void setAUTO_ACTION(String val)
    {
        AUTO_ACTION = val;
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

    public void setNEW_OA_ACTION_TYPE(String val)
    {
        NEW_OA_ACTION_TYPE = val;
    }

    public void setNEW_OA_REASON_ID(String val)
    {
        NEW_OA_REASON_ID = val;
    }

    public void setNEW_OA_SALES_CHANNEL(String val)
    {
        NEW_OA_SALES_CHANNEL = val;
    }

    public void setPENDING_OA_STATE(String val)
    {
        PENDING_OA_STATE = val;
    }

    /**
     * Returns the load time only after setLoadTime has stored a positive value. A new instance
     * holds 0, so calling this first throws EpiIllegalArgumentException instead of returning zero.
     */
    public long getLoadTime()
    {
        if(_loadTime > 0L)
            return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Takes only a strictly later time and reports whether it did. With 500 stored, passing 400 or
     * 500 returns false and keeps 500, while passing 600 returns true and stores 600.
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
        return "TBPENDING_OA_HANDLER";
    }

    /**
     * The slot from checkRank indexes _cols directly, so the name comes back exactly as it is
     * spelled in that array.
     */
    public String getColumnName(Attribute atr)
    {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder()
    {
        return 0;
    }

    /**
     * Reads the column at the given ResultSet index into the one field chosen by the attribute's
     * slot. JDBC getString and getTimestamp return null for SQL NULL, so a NULL column sets the
     * field to null. Other fields are left alone, so filling a whole row takes one call per
     * attribute.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
        throws SQLException
    {
        int rank = checkRank(atr);
        switch(rank)
        {
        case 0:
            APPLICATION_ID = rs.getString(index);
            break;

        case 1:
            AUTO_ACTION = rs.getString(index);
            break;

        case 2:
            CTCV_CONV_ID = rs.getString(index);
            break;

        case 3:
            CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;

        case 4:
            CTDB_LAST_UPDATOR = rs.getString(index);
            break;

        case 5:
            CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;

        case 6:
            NEW_OA_ACTION_TYPE = rs.getString(index);
            break;

        case 7:
            NEW_OA_REASON_ID = rs.getString(index);
            break;

        case 8:
            NEW_OA_SALES_CHANNEL = rs.getString(index);
            break;

        case 9:
            PENDING_OA_STATE = rs.getString(index);
            break;

        default:
            break;
        }
    }

    /**
     * Binds the chosen field at the given parameter index. A null field goes through setNull with
     * a java.sql.Types code, 12 (VARCHAR) for the string columns and 93 (TIMESTAMP) for the two
     * datetime columns, so the driver still gets a type when there is no value.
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
            if(APPLICATION_ID == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, APPLICATION_ID);
            break;

        case 1:
            if(AUTO_ACTION == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, AUTO_ACTION);
            break;

        case 2:
            if(CTCV_CONV_ID == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, CTCV_CONV_ID);
            break;

        case 3:
            if(CTDB_CRE_DATETIME == null)
                pstmt.setNull(index, 93);
            else
                pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
            break;

        case 4:
            if(CTDB_LAST_UPDATOR == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, CTDB_LAST_UPDATOR);
            break;

        case 5:
            if(CTDB_UPD_DATETIME == null)
                pstmt.setNull(index, 93);
            else
                pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
            break;

        case 6:
            if(NEW_OA_ACTION_TYPE == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, NEW_OA_ACTION_TYPE);
            break;

        case 7:
            if(NEW_OA_REASON_ID == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, NEW_OA_REASON_ID);
            break;

        case 8:
            if(NEW_OA_SALES_CHANNEL == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, NEW_OA_SALES_CHANNEL);
            break;

        case 9:
            if(PENDING_OA_STATE == null)
                pstmt.setNull(index, 12);
            else
                pstmt.setString(index, PENDING_OA_STATE);
            break;
        }
    }

    /**
     * Reports whether the field for the attribute's slot currently holds null. The answer reflects
     * the last setter or setAttribute call for that field.
     */
    public boolean isNull(Attribute atr)
    {
        int rank = checkRank(atr);
        switch(rank)
        {
        case 0:
            return APPLICATION_ID == null;

        case 1:
            return AUTO_ACTION == null;

        case 2:
            return CTCV_CONV_ID == null;

        case 3:
            return CTDB_CRE_DATETIME == null;

        case 4:
            return CTDB_LAST_UPDATOR == null;

        case 5:
            return CTDB_UPD_DATETIME == null;

        case 6:
            return NEW_OA_ACTION_TYPE == null;

        case 7:
            return NEW_OA_REASON_ID == null;

        case 8:
            return NEW_OA_SALES_CHANNEL == null;

        case 9:
            return PENDING_OA_STATE == null;
        }
        return false;
    }

    /**
     * Rejects a rank below zero or past the end of _ranks with EpiIllegalArgumentException, whose
     * message is built from message 42 and the attribute name. Otherwise it returns the mapped
     * slot, which is the case number used by every switch in this class.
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
     * Time of the last accepted setLoadTime call; 0 means nothing has been accepted yet.
     */
    private long _loadTime;
    private String APPLICATION_ID;
    private String AUTO_ACTION;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String NEW_OA_ACTION_TYPE;
    private String NEW_OA_REASON_ID;
    private String NEW_OA_SALES_CHANNEL;
    private String PENDING_OA_STATE;
    /**
     * Column names in alphabetical order. A name's position here is its case number in
     * setAttribute, setParameter and isNull, so adding or reordering a column means renumbering
     * all three switches together.
     */
    private static final String _cols[] = {
        "APPLICATION_ID", "AUTO_ACTION", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "NEW_OA_ACTION_TYPE", "NEW_OA_REASON_ID", "NEW_OA_SALES_CHANNEL", "PENDING_OA_STATE"
    };
    /**
     * Maps an attribute's rank to the position of its name in _cols.
     */
    private static final int _ranks[];
    private static final int _dependencyOrder = 0;

    /**
     * Runs when the class loads. For each attribute of this class, it looks up the attribute's
     * name in _cols and stores that index at the attribute's rank. For example, if the
     * CTCV_CONV_ID attribute had rank 5, _ranks[5] would become 2. A name missing from _cols
     * throws EpiIllegalStateException from the initializer, so the class fails to load instead of
     * mapping a column to the wrong field.
     */
    static 
    {
        Attribute atrs[] = Attribute.getAttributes(mellano.oms.phd.oem.db.TBPENDING_OA_HANDLER.class);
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
     * Starts with load time 0, so getLoadTime throws until setLoadTime receives a positive time;
     * all column fields start null.
     */
    public TBPENDING_OA_HANDLER()
    {
        _loadTime = 0L;
    }
}
