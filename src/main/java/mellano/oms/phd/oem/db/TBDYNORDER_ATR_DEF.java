/*
 * Holds one row of the TBDYNORDER_ATR_DEF table as twelve string fields and two timestamp fields,
 * and moves them between JDBC and the object one Attribute at a time. When the class loads, the
 * static block builds _ranks, which turns each reflected attribute's rank into that column's
 * position in _cols. getColumnName, setAttribute, setParameter and isNull each pass the attribute
 * through checkRank first and then switch on that position, so the case numbers must stay aligned
 * with _cols. A load time is kept beside the row data; it can only move forward and must be set to
 * a positive value before it is read.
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

public class TBDYNORDER_ATR_DEF extends OmsAbstractIntermediate implements JdbcIntermediate {
/*CONSTANTS*/
    private static final int[] _ranks;

    /**
     * A name's position in this array is the column position used by every switch below. For
     * example, CTDB_CRE_DATETIME sits at 6 and is read with getTimestamp in case 6, so reordering
     * or inserting a name shifts every later case. Every reflected attribute name must appear here
     * or class loading fails. The array is filled before the static block runs because it is
     * declared above it. _ranks is indexed by attribute rank and holds these positions, so its
     * length equals the number of reflected attributes.
     */
    private static final String[] _cols = { "APPLICATION_ID", "ATR_NAME", "CLS", "COPY_IN_AMEND",
                                            "COPY_IN_CANCEL", "CTCV_CONV_ID", "CTDB_CRE_DATETIME",
                                            "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "DEFAULT_VALUE",
                                            "EXPORTED_TO_SDO", "MANDATORY", "SEND_TO_INTERFACE",
                                            "TARGET" };

    /**
     * Constant returned by getDependencyOrder; this table reports 0.
     */
    private static final int _dependencyOrder = 0;

/*VARIABLES*/
    private long _loadTime = 0;

    private String APPLICATION_ID;

    private String ATR_NAME;

    private String CLS;

    private String COPY_IN_AMEND;

    private String COPY_IN_CANCEL;

    private String CTCV_CONV_ID;

    /**
     * One of the two TIMESTAMP columns (positions 6 and 8). When null it is bound with
     * Types.TIMESTAMP, while the string fields use Types.VARCHAR.
     */
    private Timestamp CTDB_CRE_DATETIME;

    private String CTDB_LAST_UPDATOR;

    private Timestamp CTDB_UPD_DATETIME;

    private String DEFAULT_VALUE;

    private String EXPORTED_TO_SDO;

    private String MANDATORY;

    private String SEND_TO_INTERFACE;

    private String TARGET;

/*ACCESSORS*/
    public String getAPPLICATION_ID() {
        return APPLICATION_ID;
    }

    public String getATR_NAME() {
        return ATR_NAME;
    }

    public String getCLS() {
        return CLS;
    }

    public String getCOPY_IN_AMEND() {
        return COPY_IN_AMEND;
    }

    public String getCOPY_IN_CANCEL() {
        return COPY_IN_CANCEL;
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

    public String getDEFAULT_VALUE() {
        return DEFAULT_VALUE;
    }

    public String getEXPORTED_TO_SDO() {
        return EXPORTED_TO_SDO;
    }

    public String getMANDATORY() {
        return MANDATORY;
    }

    public String getSEND_TO_INTERFACE() {
        return SEND_TO_INTERFACE;
    }

    public String getTARGET() {
        return TARGET;
    }

    public void setAPPLICATION_ID(String val) {
        APPLICATION_ID = val;
    }

    public void setATR_NAME(String val) {
        ATR_NAME = val;
    }

    public void setCLS(String val) {
        CLS = val;
    }

    public void setCOPY_IN_AMEND(String val) {
        COPY_IN_AMEND = val;
    }

    public void setCOPY_IN_CANCEL(String val) {
        COPY_IN_CANCEL = val;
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

    public void setDEFAULT_VALUE(String val) {
        DEFAULT_VALUE = val;
    }

    public void setEXPORTED_TO_SDO(String val) {
        EXPORTED_TO_SDO = val;
    }

    public void setMANDATORY(String val) {
        MANDATORY = val;
    }

    public void setSEND_TO_INTERFACE(String val) {
        SEND_TO_INTERFACE = val;
    }

    public void setTARGET(String val) {
        TARGET = val;
    }

    public long getLoadTime() {
        // Zero means unset, so a read before setLoadTime has stored a positive time throws
        // EpiIllegalArgumentException with message 42.
        if(_loadTime > 0) {
            return _loadTime;
        }
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    public boolean setLoadTime(long loadTime) {
        // Only a strictly larger value is stored, so the time never moves back. With 100 stored,
        // passing 90 or 100 returns false and keeps 100, while passing 150 stores it and returns
        // true. A zero or negative argument never replaces the initial 0.
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

/*JdbcIntermediate INTERFACE*/
    public String getTableName() {
        return "TBDYNORDER_ATR_DEF";
    }

    public String getColumnName(Attribute atr) {
        // checkRank turns the attribute's rank into its _cols position, which indexes the column
        // name directly.
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Copies the result set value at index into the field for the attribute's column, using
     * getTimestamp for positions 6 and 8 and getString for the rest. A SQL NULL stores null. Only
     * the one field for that attribute changes, so a full row needs one call per selected column.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                APPLICATION_ID = rs.getString(index);
                break;
            case 1:
                ATR_NAME = rs.getString(index);
                break;
            case 2:
                CLS = rs.getString(index);
                break;
            case 3:
                COPY_IN_AMEND = rs.getString(index);
                break;
            case 4:
                COPY_IN_CANCEL = rs.getString(index);
                break;
            case 5:
                CTCV_CONV_ID = rs.getString(index);
                break;
            case 6:
                CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 7:
                CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 8:
                CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 9:
                DEFAULT_VALUE = rs.getString(index);
                break;
            case 10:
                EXPORTED_TO_SDO = rs.getString(index);
                break;
            case 11:
                MANDATORY = rs.getString(index);
                break;
            case 12:
                SEND_TO_INTERFACE = rs.getString(index);
                break;
            case 13:
                TARGET = rs.getString(index);
                break;
            // A position outside 0 to 13 changes no field.
            default:
                break;
        }
    }

    /**
     * Binds the field for the attribute's column to parameter index. A null field is sent through
     * setNull with the column's SQL type, VARCHAR for strings and TIMESTAMP for positions 6 and 8,
     * so the driver still receives a typed value.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                if (APPLICATION_ID == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, APPLICATION_ID);
                }
                break;
            case 1:
                if (ATR_NAME == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, ATR_NAME);
                }
                break;
            case 2:
                if (CLS == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CLS);
                }
                break;
            case 3:
                if (COPY_IN_AMEND == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, COPY_IN_AMEND);
                }
                break;
            case 4:
                if (COPY_IN_CANCEL == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, COPY_IN_CANCEL);
                }
                break;
            case 5:
                if (CTCV_CONV_ID == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTCV_CONV_ID);
                }
                break;
            case 6:
                if (CTDB_CRE_DATETIME == null) {
                    pstmt.setNull(index, Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                }
                break;
            case 7:
                if (CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTDB_LAST_UPDATOR);
                }
                break;
            case 8:
                if (CTDB_UPD_DATETIME == null) {
                    pstmt.setNull(index, Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                }
                break;
            case 9:
                if (DEFAULT_VALUE == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, DEFAULT_VALUE);
                }
                break;
            case 10:
                if (EXPORTED_TO_SDO == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, EXPORTED_TO_SDO);
                }
                break;
            case 11:
                if (MANDATORY == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, MANDATORY);
                }
                break;
            case 12:
                if (SEND_TO_INTERFACE == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, SEND_TO_INTERFACE);
                }
                break;
            case 13:
                if (TARGET == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, TARGET);
                }
                break;
            // A position outside 0 to 13 binds nothing and leaves that parameter unset.
            default:
                break;
        }
    }

    /**
     * Reports whether the field behind the attribute's column is null. An attribute rank outside
     * the table still throws from checkRank rather than returning.
     */
    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        // Starts false, and the switch below has no default, so a position matched by no case
        // reports not null.
        boolean b = false;
        switch (rank) {
            case 0:
                b = APPLICATION_ID == null;
                break;
            case 1:
                b = ATR_NAME == null;
                break;
            case 2:
                b = CLS == null;
                break;
            case 3:
                b = COPY_IN_AMEND == null;
                break;
            case 4:
                b = COPY_IN_CANCEL == null;
                break;
            case 5:
                b = CTCV_CONV_ID == null;
                break;
            case 6:
                b = CTDB_CRE_DATETIME == null;
                break;
            case 7:
                b = CTDB_LAST_UPDATOR == null;
                break;
            case 8:
                b = CTDB_UPD_DATETIME == null;
                break;
            case 9:
                b = DEFAULT_VALUE == null;
                break;
            case 10:
                b = EXPORTED_TO_SDO == null;
                break;
            case 11:
                b = MANDATORY == null;
                break;
            case 12:
                b = SEND_TO_INTERFACE == null;
                break;
            case 13:
                b = TARGET == null;
        }
        return b;
    }

/*PRIVATE*/
    private int checkRank(Attribute atr) {
        // Turns an attribute's rank into its _cols position. A rank below 0, or at or past the
        // number of reflected attributes, throws EpiIllegalArgumentException carrying message 42
        // and the attribute name.
        int rank = atr.getRank();
        if ((rank < 0) || (rank >= _ranks.length)) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        // For example, if the attribute named TARGET has rank 3, _ranks[3] holds 13 and callers
        // land in case 13.
        return _ranks[rank];
    } 

/** STATIC **/
    static {
        // Runs once when the class initializes. An exception thrown here stops the class from
        // initializing, so no instance can be used.
        Attribute[] atrs = Attribute.getAttributes(TBDYNORDER_ATR_DEF.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Assumes the reflected ranks run from 0 to atrs.length minus one; a larger rank would
            // raise ArrayIndexOutOfBoundsException. indexOf yields -1 when the name is absent from
            // _cols.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An attribute whose name matches no column fails loading with
            // EpiIllegalStateException built from message 54, the declaring class name and the
            // attribute name.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

}
