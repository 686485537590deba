/*
 * Maps rows of the X_TBAD_NOTICE_DAYS table onto eleven plain fields through the JdbcIntermediate
 * contract, so a caller can fill an instance from a ResultSet and bind it back into a
 * PreparedStatement one attribute at a time. At class load the static block builds _ranks, which
 * turns each reflected Attribute's own rank into that column's position in _cols. checkRank
 * applies this lookup, and getColumnName, setAttribute, setParameter and isNull all switch on the
 * position it returns. The load time is kept per instance, only moves forward, and getLoadTime
 * fails until a positive time has been recorded.
 */
package mellano.oms.cust.osact.foundation.mapping.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Standardized methods and members for JdbcIntermediate of base object
 * _attr=raw, recordID=X_TBAD_NOTICE_DAYS
 */
public class X_TBAD_NOTICE_DAYS implements JdbcIntermediate {
    // static data....
    private static final int[] _ranks; // mapping for Attribute get
    /**
     * Column names in the order that defines positions 0 to 10, and every switch below uses these
     * positions as its case labels. Inserting a name here means renumbering the cases in
     * setAttribute, setParameter and isNull to match.
     */
    private static final String[] _cols = {
            "ADVANCE_NOTICE_DAYS", "APPLICATION_ID", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "CUSTOMER_SUB_TYPE", "CUSTOMER_TYPE", "LINE_OF_BUSINESS", "OA_TYPE",
            "REASON_CODE" };
    /**
     * Returned unchanged by getDependencyOrder, so every instance of this class reports 0.
     */
    private static final int _dependencyOrder = 0;
    // instance data...
    private long _loadTime = (long)0;
    // attributes...
    private String ADVANCE_NOTICE_DAYS;
    private String APPLICATION_ID;
    private String CTCV_CONV_ID;
    /**
     * The creation and update times are Timestamps, so cases 3 and 5 read them with getTimestamp
     * and bind null as Types.TIMESTAMP rather than VARCHAR.
     */
    private java.sql.Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private java.sql.Timestamp CTDB_UPD_DATETIME;
    private String CUSTOMER_SUB_TYPE;
    private String CUSTOMER_TYPE;
    private String LINE_OF_BUSINESS;
    private String OA_TYPE;
    private String REASON_CODE;
    /**
     * Runs once when the class loads. An exception thrown here stops the class from loading, so a
     * column list that does not match the attributes shows up at first use of the class rather
     * than on a later query.
     */
    static
    {
        // The array is sized by the attribute count and indexed by each attribute's rank, so the
        // ranks must lie in 0 to count-1.
        Attribute[] atrs = Attribute.getAttributes(X_TBAD_NOTICE_DAYS.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Stores the column position under the attribute's own rank. For example, an attribute
            // named REASON_CODE maps to 10 wherever its rank falls, because indexOf finds that
            // name last in _cols.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // indexOf returns -1 for a name missing from _cols, and that aborts class loading with
            // an EpiIllegalStateException built from message 54 of Msg.def.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
                        atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * The plain accessors and setters read and write the fields directly, without the rank lookup
     * used by the JdbcIntermediate methods further down.
     */
    public String getADVANCE_NOTICE_DAYS() {
        return this.ADVANCE_NOTICE_DAYS;
    }

    /**
     * getter for attribute.
     */
    public String getAPPLICATION_ID() {
        return this.APPLICATION_ID;
    }

    /**
     * getter for attribute.
     */
    public String getCTCV_CONV_ID() {
        return this.CTCV_CONV_ID;
    }

    /**
     * getter for attribute.
     */
    public java.sql.Timestamp getCTDB_CRE_DATETIME() {
        return this.CTDB_CRE_DATETIME;
    }

    /**
     * getter for attribute.
     */
    public String getCTDB_LAST_UPDATOR() {
        return this.CTDB_LAST_UPDATOR;
    }

    /**
     * getter for attribute.
     */
    public java.sql.Timestamp getCTDB_UPD_DATETIME() {
        return this.CTDB_UPD_DATETIME;
    }

    /**
     * getter for attribute.
     */
    public String getCUSTOMER_SUB_TYPE() {
        return this.CUSTOMER_SUB_TYPE;
    }

    /**
     * getter for attribute.
     */
    public String getCUSTOMER_TYPE() {
        return this.CUSTOMER_TYPE;
    }

    /**
     * getter for attribute.
     */
    public String getLINE_OF_BUSINESS() {
        return this.LINE_OF_BUSINESS;
    }

    /**
     * getter for attribute.
     */
    public String getOA_TYPE() {
        return this.OA_TYPE;
    }

    /**
     * getter for attribute.
     */
    public String getREASON_CODE() {
        return this.REASON_CODE;
    }

    /**
     * setter for attribute.
     */
    public void setADVANCE_NOTICE_DAYS(String val) {
        // Setters change only the field and leave _loadTime as it is, so filling values this way
        // does not make getLoadTime succeed.
        this.ADVANCE_NOTICE_DAYS = val;
    }

    /**
     * setter for attribute.
     */
    public void setAPPLICATION_ID(String val) {
        this.APPLICATION_ID = val;
    }

    /**
     * setter for attribute.
     */
    public void setCTCV_CONV_ID(String val) {
        this.CTCV_CONV_ID = val;
    }

    /**
     * setter for attribute.
     */
    public void setCTDB_CRE_DATETIME(java.sql.Timestamp val) {
        this.CTDB_CRE_DATETIME = val;
    }

    /**
     * setter for attribute.
     */
    public void setCTDB_LAST_UPDATOR(String val) {
        this.CTDB_LAST_UPDATOR = val;
    }

    /**
     * setter for attribute.
     */
    public void setCTDB_UPD_DATETIME(java.sql.Timestamp val) {
        this.CTDB_UPD_DATETIME = val;
    }

    /**
     * setter for attribute.
     */
    public void setCUSTOMER_SUB_TYPE(String val) {
        this.CUSTOMER_SUB_TYPE = val;
    }

    /**
     * setter for attribute.
     */
    public void setCUSTOMER_TYPE(String val) {
        this.CUSTOMER_TYPE = val;
    }

    /**
     * setter for attribute.
     */
    public void setLINE_OF_BUSINESS(String val) {
        this.LINE_OF_BUSINESS = val;
    }

    /**
     * setter for attribute.
     */
    public void setOA_TYPE(String val) {
        this.OA_TYPE = val;
    }

    /**
     * setter for attribute.
     */
    public void setREASON_CODE(String val) {
        this.REASON_CODE = val;
    }

    // JdbcIntermediate interface implementation
    public long getLoadTime() {
        // _loadTime starts at 0 and setLoadTime only raises it, so 0 means no time has been
        // accepted yet. Asking for it then throws EpiIllegalArgumentException with message 42.
        if (_loadTime > (long)0)
            return _loadTime;
        else {
            String msg = Msg.def.get(42, "getLoadTime()");
            throw new EpiIllegalArgumentException(msg);
        }
    }

    /**
     * Accepts only a strictly larger time and reports whether it did. Starting from 0, a call with
     * 100 stores it and returns true; a later 50 or another 100 returns false and keeps 100. A
     * zero or negative time is never stored.
     */
    public boolean setLoadTime(long loadTime) {
        // update load time only if we did not set it yet or we have larger timestamp
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        } else
            return false;
    }

    public String getTableName() {
        return "X_TBAD_NOTICE_DAYS";
    }

    /**
     * Uses checkRank to find the position in _cols. An attribute whose rank maps to 2 gives
     * "CTCV_CONV_ID".
     */
    public String getColumnName(Attribute atr) {
        int rank = this.checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Copies column index of the current ResultSet row into the field picked by the attribute's
     * column position. The ResultSet getter used matches the field's Java type, and index is
     * passed to it as given.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                this.ADVANCE_NOTICE_DAYS = rs.getString(index);
                break;
            case 1:
                this.APPLICATION_ID = rs.getString(index);
                break;
            case 2:
                this.CTCV_CONV_ID = rs.getString(index);
                break;
            case 3:
                this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 4:
                this.CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 5:
                this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 6:
                this.CUSTOMER_SUB_TYPE = rs.getString(index);
                break;
            case 7:
                this.CUSTOMER_TYPE = rs.getString(index);
                break;
            case 8:
                this.LINE_OF_BUSINESS = rs.getString(index);
                break;
            case 9:
                this.OA_TYPE = rs.getString(index);
                break;
            case 10:
                this.REASON_CODE = rs.getString(index);
                break;
        }
    }

    /**
     * Binds the field picked by the attribute's position to parameter index. A null field goes
     * through setNull with the column's SQL type, since setNull requires a type code; any other
     * value goes through the typed setter.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                if (this.ADVANCE_NOTICE_DAYS == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.ADVANCE_NOTICE_DAYS);
                break;
            case 1:
                if (this.APPLICATION_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.APPLICATION_ID);
                break;
            case 2:
                if (this.CTCV_CONV_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.CTCV_CONV_ID);
                break;
            case 3:
                if (this.CTDB_CRE_DATETIME == null)
                    pstmt.setNull(index, Types.TIMESTAMP);
                else
                    pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
                break;
            case 4:
                if (this.CTDB_LAST_UPDATOR == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.CTDB_LAST_UPDATOR);
                break;
            case 5:
                if (this.CTDB_UPD_DATETIME == null)
                    pstmt.setNull(index, Types.TIMESTAMP);
                else
                    pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
                break;
            case 6:
                if (this.CUSTOMER_SUB_TYPE == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.CUSTOMER_SUB_TYPE);
                break;
            case 7:
                if (this.CUSTOMER_TYPE == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.CUSTOMER_TYPE);
                break;
            case 8:
                if (this.LINE_OF_BUSINESS == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.LINE_OF_BUSINESS);
                break;
            case 9:
                if (this.OA_TYPE == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.OA_TYPE);
                break;
            case 10:
                if (this.REASON_CODE == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.REASON_CODE);
                break;
        }
    }

    /**
     * Reports whether the picked field currently holds null. The default branch returns false for
     * a position with no case.
     */
    public boolean isNull(Attribute atr) {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                return (this.ADVANCE_NOTICE_DAYS == null);
            case 1:
                return (this.APPLICATION_ID == null);
            case 2:
                return (this.CTCV_CONV_ID == null);
            case 3:
                return (this.CTDB_CRE_DATETIME == null);
            case 4:
                return (this.CTDB_LAST_UPDATOR == null);
            case 5:
                return (this.CTDB_UPD_DATETIME == null);
            case 6:
                return (this.CUSTOMER_SUB_TYPE == null);
            case 7:
                return (this.CUSTOMER_TYPE == null);
            case 8:
                return (this.LINE_OF_BUSINESS == null);
            case 9:
                return (this.OA_TYPE == null);
            case 10:
                return (this.REASON_CODE == null);
            default:
                return false;
        }
    }

    /**
     * Translates an attribute's own rank into a column position through _ranks. A rank outside the
     * array, including a negative one, throws EpiIllegalArgumentException with message 42 and the
     * attribute's name. Every entry in _ranks is between 0 and 10, so callers can index _cols with
     * the result directly.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        if (rank >= 0 && rank < _ranks.length)
            return _ranks[rank];
        else {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
    }
}
