/*
 * Holds one row of the X_TBLEAD_TIME table and moves its fifteen columns between JDBC and plain
 * fields through the JdbcIntermediate callbacks. The static initializer builds a table that maps
 * each reflected Attribute's rank to a column position in _cols. checkRank applies that table, so
 * getColumnName, setAttribute, setParameter and isNull all switch on the same column position. A
 * separate load timestamp only ever moves forward and must be set to a positive value before it
 * can be read.
 */
package mellano.oms.cust.ndd.db;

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

public class X_TBLEAD_TIME implements JdbcIntermediate {

    /**
     * Indexed by Attribute rank, and each slot holds the position of that attribute's name in
     * _cols; that position is the case number used by every switch below.
     */
    private static final int[] _ranks;

    /**
     * The order here is fixed by the hard-coded switch cases and the column comments on the
     * fields: position 8 and position 10 are read and bound as timestamps. Inserting or reordering
     * a name shifts every later case.
     */
    private static final String[] _cols = {
        "APPLICATION_ID", "ATTR_CODE", "ATTR_CODEX1", "ATTR_VALUE", "ATTR_VALUEX1", "COMPONENT_CODE", "COMPONENT_CODEX1",
        "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "DAY_OF_WEEK", "LEADTIME",
        "ORDER_ACTION", "PRODUCT_SPEC_CODE",
    };

    static {
        // Assumes every rank lies between 0 and atrs.length - 1, since the rank is used directly
        // as an index into the new array. For example, an attribute named LEADTIME with rank 3
        // stores 12 in _ranks[3].
        Attribute[] atrs = Attribute.getAttributes(X_TBLEAD_TIME.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An attribute whose name is not in _cols makes class initialization fail, with
            // message 54 naming the declaring class and the attribute. The class then cannot be
            // used at all.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54,
                        atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Returned unchanged by getDependencyOrder.
     */
    private static final int _dependencyOrder = 0;

    /**
     * Zero means no load time has been recorded yet; getLoadTime refuses to return it.
     */
    private long _loadTime = 0;

    // column 0
    private String APPLICATION_ID;
    // column 1
    private String ATTR_CODE;
    // column 2
    private String ATTR_CODEX1;
    // column 3
    private String ATTR_VALUE;
    // column 4
    private String ATTR_VALUEX1;
    // column 5
    private String COMPONENT_CODE;
    // column 6
    private String COMPONENT_CODEX1;
    // column 7
    private String CTCV_CONV_ID;
    // column 8
    private Timestamp CTDB_CRE_DATETIME;
    // column 9
    private String CTDB_LAST_UPDATOR;
    // column 10
    private Timestamp CTDB_UPD_DATETIME;
    // column 11
    private String DAY_OF_WEEK;
    // column 12
    private String LEADTIME;
    // column 13
    private String ORDER_ACTION;
    // column 14
    private String PRODUCT_SPEC_CODE;


    public String getAPPLICATION_ID() {
        return APPLICATION_ID;
    }

    public String getATTR_CODE() {
        return ATTR_CODE;
    }

    public String getATTR_CODEX1() {
        return ATTR_CODEX1;
    }

    public String getATTR_VALUE() {
        return ATTR_VALUE;
    }

    public String getATTR_VALUEX1() {
        return ATTR_VALUEX1;
    }

    public String getCOMPONENT_CODE() {
        return COMPONENT_CODE;
    }

    public String getCOMPONENT_CODEX1() {
        return COMPONENT_CODEX1;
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

    public String getDAY_OF_WEEK() {
        return DAY_OF_WEEK;
    }

    public String getLEADTIME() {
        return LEADTIME;
    }

    public String getORDER_ACTION() {
        return ORDER_ACTION;
    }

    public String getPRODUCT_SPEC_CODE() {
        return PRODUCT_SPEC_CODE;
    }


    /**
     * Setters assign without checks. A null value is allowed and later becomes an SQL NULL in
     * setParameter.
     */
    public void setAPPLICATION_ID(String val) {
        APPLICATION_ID = val;
    }

    public void setATTR_CODE(String val) {
        ATTR_CODE = val;
    }

    public void setATTR_CODEX1(String val) {
        ATTR_CODEX1 = val;
    }

    public void setATTR_VALUE(String val) {
        ATTR_VALUE = val;
    }

    public void setATTR_VALUEX1(String val) {
        ATTR_VALUEX1 = val;
    }

    public void setCOMPONENT_CODE(String val) {
        COMPONENT_CODE = val;
    }

    public void setCOMPONENT_CODEX1(String val) {
        COMPONENT_CODEX1 = val;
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

    public void setDAY_OF_WEEK(String val) {
        DAY_OF_WEEK = val;
    }

    public void setLEADTIME(String val) {
        LEADTIME = val;
    }

    public void setORDER_ACTION(String val) {
        ORDER_ACTION = val;
    }

    public void setPRODUCT_SPEC_CODE(String val) {
        PRODUCT_SPEC_CODE = val;
    }


    /**
     * Returns the recorded load time only once it is positive; before any successful setLoadTime
     * it throws, with message 42 naming this method.
     */
    public long getLoadTime() {
        if (_loadTime > 0) {
            return _loadTime;
        }
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Stores the value only when it is strictly greater than the current one and reports whether
     * it did. Starting from 100, passing 100 returns false and passing 150 returns true. Zero and
     * negative values are never stored, so getLoadTime keeps throwing after them.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    public String getTableName() {
        return "X_TBLEAD_TIME";
    }

    /**
     * Maps the attribute's rank to its column position and then to the name; for example, a rank
     * whose slot holds 12 yields "LEADTIME".
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * The index is the JDBC column position in the result set and is unrelated to the rank. The
     * rank only picks which field receives the value.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
            throws SQLException {
        int rank = checkRank(atr);
        // Positions 8 and 10 use getTimestamp; every other column is read as a String, including
        // LEADTIME and DAY_OF_WEEK.
        switch (rank) {
            case 0:
                APPLICATION_ID = rs.getString(index);
                break;
            case 1:
                ATTR_CODE = rs.getString(index);
                break;
            case 2:
                ATTR_CODEX1 = rs.getString(index);
                break;
            case 3:
                ATTR_VALUE = rs.getString(index);
                break;
            case 4:
                ATTR_VALUEX1 = rs.getString(index);
                break;
            case 5:
                COMPONENT_CODE = rs.getString(index);
                break;
            case 6:
                COMPONENT_CODEX1 = rs.getString(index);
                break;
            case 7:
                CTCV_CONV_ID = rs.getString(index);
                break;
            case 8:
                CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 9:
                CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 10:
                CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 11:
                DAY_OF_WEEK = rs.getString(index);
                break;
            case 12:
                LEADTIME = rs.getString(index);
                break;
            case 13:
                ORDER_ACTION = rs.getString(index);
                break;
            case 14:
                PRODUCT_SPEC_CODE = rs.getString(index);
                break;
            // A position outside 0 to 14 leaves every field unchanged.
            default:
                // do nothing
        }
    }

    /**
     * Binds the chosen field to the statement parameter at the given index. A null field is sent
     * with setNull and the column's SQL type, VARCHAR or TIMESTAMP, instead of being passed to
     * setString or setTimestamp.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
            throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                if (APPLICATION_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, APPLICATION_ID);
                }
                break;
            case 1:
                if (ATTR_CODE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, ATTR_CODE);
                }
                break;
            case 2:
                if (ATTR_CODEX1 == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, ATTR_CODEX1);
                }
                break;
            case 3:
                if (ATTR_VALUE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, ATTR_VALUE);
                }
                break;
            case 4:
                if (ATTR_VALUEX1 == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, ATTR_VALUEX1);
                }
                break;
            case 5:
                if (COMPONENT_CODE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, COMPONENT_CODE);
                }
                break;
            case 6:
                if (COMPONENT_CODEX1 == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, COMPONENT_CODEX1);
                }
                break;
            case 7:
                if (CTCV_CONV_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTCV_CONV_ID);
                }
                break;
            case 8:
                // The two timestamp columns bind with Types.TIMESTAMP, so a null timestamp is
                // typed to match the column's non-null form.
                if (CTDB_CRE_DATETIME == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                }
                break;
            case 9:
                if (CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTDB_LAST_UPDATOR);
                }
                break;
            case 10:
                if (CTDB_UPD_DATETIME == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                }
                break;
            case 11:
                if (DAY_OF_WEEK == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, DAY_OF_WEEK);
                }
                break;
            case 12:
                if (LEADTIME == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, LEADTIME);
                }
                break;
            case 13:
                if (ORDER_ACTION == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, ORDER_ACTION);
                }
                break;
            case 14:
                if (PRODUCT_SPEC_CODE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, PRODUCT_SPEC_CODE);
                }
                break;
            // An unmatched position binds nothing, so the parameter at that index stays unset by
            // this call.
            default:
                // do nothing
        }
    }

    /**
     * Reports whether the field for the attribute's column currently holds null, using the same
     * rank-to-position mapping as setParameter.
     */
    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                return (APPLICATION_ID == null);
            case 1:
                return (ATTR_CODE == null);
            case 2:
                return (ATTR_CODEX1 == null);
            case 3:
                return (ATTR_VALUE == null);
            case 4:
                return (ATTR_VALUEX1 == null);
            case 5:
                return (COMPONENT_CODE == null);
            case 6:
                return (COMPONENT_CODEX1 == null);
            case 7:
                return (CTCV_CONV_ID == null);
            case 8:
                return (CTDB_CRE_DATETIME == null);
            case 9:
                return (CTDB_LAST_UPDATOR == null);
            case 10:
                return (CTDB_UPD_DATETIME == null);
            case 11:
                return (DAY_OF_WEEK == null);
            case 12:
                return (LEADTIME == null);
            case 13:
                return (ORDER_ACTION == null);
            case 14:
                return (PRODUCT_SPEC_CODE == null);
            // Any position without a column counts as non-null.
            default:
                return false;
        }
    }

    /**
     * Checks the raw rank against the mapping table's size before looking it up, then returns the
     * column position, not the rank. With 15 attributes, rank 15 or -1 throws with message 42
     * naming the attribute. Ranks 0 to 14 return whatever the static initializer stored in their
     * slots.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        if (rank < 0 || rank >= _ranks.length) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        return _ranks[rank];
    }

}
