/*
 * Holds one row of the TBDYNORDER_ATR_VAL table as five string fields and two timestamp fields,
 * exchanged with JDBC one Attribute at a time. At class load the static block fills _ranks from
 * the reflected attributes, mapping each attribute rank to the column's position in _cols.
 * getColumnName, setAttribute, setParameter and isNull go through checkRank and then switch on
 * that position, so cases 0 to 6 must follow the order of _cols. The load time beside the row only
 * increases and must be set positive before it is read.
 */
package mellano.oms.phd.oem.db;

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

public class TBDYNORDER_ATR_VAL extends OmsAbstractIntermediate implements JdbcIntermediate {
/*CONSTANTS*/
    private static final int[] _ranks;

    /**
     * Position in this array is the case number in every switch below, for example
     * CTDB_CRE_DATETIME at 2, CTDB_UPD_DATETIME at 4 and VALUE at 6. _ranks, indexed by attribute
     * rank, stores these positions. Each reflected attribute name must appear here or class
     * loading fails.
     */
    private static final String[] _cols = { "CODE_NAME", "CTCV_CONV_ID", "CTDB_CRE_DATETIME",
                                            "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "ORDER_UNIT_ID",
                                            "VALUE" };

    private static final int _dependencyOrder = 0;

/*VARIABLES*/
    private long _loadTime = 0;

    private String CODE_NAME;

    private String CTCV_CONV_ID;

    /**
     * Stored as a Timestamp and bound with Types.TIMESTAMP when null; the string fields use
     * Types.VARCHAR.
     */
    private Timestamp CTDB_CRE_DATETIME;

    private String CTDB_LAST_UPDATOR;

    private Timestamp CTDB_UPD_DATETIME;

    private String ORDER_UNIT_ID;

    private String VALUE;

/*ACCESSORS*/
    public String getCODE_NAME() {
        return CODE_NAME;
    }

    public String getCTCV_CONV_ID() {
        return CTCV_CONV_ID;
    }

    public Timestamp getCTDB_CRE_DATETIME() {
        return CTDB_CRE_DATETIME;
    }

    public String getCTDB_LAST_UPDATOR() {
        return CTDB_LAST_UPDATOR;
    }

    public Timestamp getCTDB_UPD_DATETIME() {
        return CTDB_UPD_DATETIME;
    }

    public String getORDER_UNIT_ID() {
        return ORDER_UNIT_ID;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setCODE_NAME(String val) {
        CODE_NAME = val;
    }

    public void setCTCV_CONV_ID(String val) {
        CTCV_CONV_ID = val;
    }

    public void setCTDB_CRE_DATETIME(Timestamp val) {
        CTDB_CRE_DATETIME = val;
    }

    public void setCTDB_LAST_UPDATOR(String val) {
        CTDB_LAST_UPDATOR = val;
    }

    public void setCTDB_UPD_DATETIME(Timestamp val) {
        CTDB_UPD_DATETIME = val;
    }

    public void setORDER_UNIT_ID(String val) {
        ORDER_UNIT_ID = val;
    }

    public void setVALUE(String val) {
        VALUE = val;
    }

    public long getLoadTime() {
        // Zero means no load time has been stored, so reading it then throws
        // EpiIllegalArgumentException with message 42.
        if(_loadTime > 0) {
            return _loadTime;
        }
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    public boolean setLoadTime(long loadTime) {
        // Only a strictly later time replaces the stored one. With 200 stored, passing 200 returns
        // false, and passing 250 stores it and returns true.
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

/*JdbcIntermediate INTERFACE*/
    public String getTableName() {
        return "TBDYNORDER_ATR_VAL";
    }

    public String getColumnName(Attribute atr) {
        // checkRank maps the rank to a _cols position, which indexes the column name.
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Reads the value at index into the one field for the attribute's column, using getTimestamp
     * for positions 2 and 4 and getString elsewhere. A SQL NULL stores null.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                CODE_NAME = rs.getString(index);
                break;
            case 1:
                CTCV_CONV_ID = rs.getString(index);
                break;
            case 2:
                CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 3:
                CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 4:
                CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 5:
                ORDER_UNIT_ID = rs.getString(index);
                break;
            case 6:
                VALUE = rs.getString(index);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the attribute's field to parameter index. A null field becomes a SQL NULL typed
     * VARCHAR, or TIMESTAMP for positions 2 and 4.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                if (CODE_NAME == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CODE_NAME);
                }
                break;
            case 1:
                if (CTCV_CONV_ID == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTCV_CONV_ID);
                }
                break;
            case 2:
                if (CTDB_CRE_DATETIME == null) {
                    pstmt.setNull(index, Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                }
                break;
            case 3:
                if (CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTDB_LAST_UPDATOR);
                }
                break;
            case 4:
                if (CTDB_UPD_DATETIME == null) {
                    pstmt.setNull(index, Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                }
                break;
            case 5:
                if (ORDER_UNIT_ID == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, ORDER_UNIT_ID);
                }
                break;
            case 6:
                if (VALUE == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, VALUE);
                }
                break;
            default:
                break;
        }
    }

    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        // The switch has no default, so an unmatched position leaves this false.
        boolean b = false;
        switch (rank) {
            case 0:
                b = CODE_NAME == null;
                break;
            case 1:
                b = CTCV_CONV_ID == null;
                break;
            case 2:
                b = CTDB_CRE_DATETIME == null;
                break;
            case 3:
                b = CTDB_LAST_UPDATOR == null;
                break;
            case 4:
                b = CTDB_UPD_DATETIME == null;
                break;
            case 5:
                b = ORDER_UNIT_ID == null;
                break;
            case 6:
                b = VALUE == null;
        }
        return b;
    }

/*PRIVATE*/
    private int checkRank(Attribute atr) {
        // An attribute rank below 0, or not smaller than the number of reflected attributes,
        // throws EpiIllegalArgumentException with message 42 and the attribute name.
        int rank = atr.getRank();
        if ((rank < 0) || (rank >= _ranks.length)) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        // For example, an attribute named VALUE with rank 0 gives _ranks[0] = 6 and selects case
        // 6.
        return _ranks[rank];
    } 

/** STATIC **/
    static {
        // Runs once at class initialization, after _cols is set because _cols is declared above
        // it.
        Attribute[] atrs = Attribute.getAttributes(TBDYNORDER_ATR_VAL.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Relies on attribute ranks covering 0 to atrs.length minus one; a rank beyond that
            // raises ArrayIndexOutOfBoundsException.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // A name missing from _cols gives -1 and aborts initialization with
            // EpiIllegalStateException built from message 54.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

}
