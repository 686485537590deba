/*
 * Maps rows of the X_TBMSG_ERRORCODE table onto seven fields through the JdbcIntermediate
 * contract: four text, two Timestamp and one BigDecimal. The instance is filled from a ResultSet
 * and bound into a PreparedStatement one attribute at a time. At class load the static block
 * builds _ranks, so that checkRank can turn an Attribute's own rank into the position in _cols.
 * getColumnName, setAttribute, setParameter and isNull all branch on that position. The
 * per-instance load time only moves forward, and reading it fails until a positive time has been
 * set.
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
 * _attr=raw, recordID=X_TBMSG_ERRORCODE
 */
public class X_TBMSG_ERRORCODE implements JdbcIntermediate {
    // static data....
    private static final int[] _ranks; // mapping for Attribute get
    /**
     * Positions 0 to 6 here are the case labels in every switch below, with MESSAGE_ID last at 6.
     * Adding a column here means renumbering those cases to match.
     */
    private static final String[] _cols = {
            "APPLICATION_NAME", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "EXTERNAL_ERROR_ID", "MESSAGE_ID" };
    private static final int _dependencyOrder = 0;
    // instance data...
    private long _loadTime = (long)0;
    // attributes...
    private String APPLICATION_NAME;
    private String CTCV_CONV_ID;
    /**
     * The two Timestamp fields, at positions 2 and 4, are read with getTimestamp and a null is
     * bound as Types.TIMESTAMP.
     */
    private java.sql.Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private java.sql.Timestamp CTDB_UPD_DATETIME;
    private String EXTERNAL_ERROR_ID;
    /**
     * Held as a BigDecimal, so case 6 reads it with getBigDecimal and binds a null as
     * Types.DECIMAL.
     */
    private java.math.BigDecimal MESSAGE_ID;
    /**
     * Runs once when the class loads. An exception here leaves the class unusable, so a mismatch
     * between the attributes and _cols shows up at first use.
     */
    static
    {
        Attribute[] atrs = Attribute.getAttributes(X_TBMSG_ERRORCODE.class);
        // Indexed by each attribute's rank, so the ranks must lie within 0 to the attribute count
        // minus one.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // An attribute named MESSAGE_ID gets 6 here, its position in _cols, regardless of its
            // own rank. A name that is absent gives -1 and fails the check below with message 54.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
                        atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    public String getAPPLICATION_NAME() {
        return this.APPLICATION_NAME;
    }

    public String getCTCV_CONV_ID() {
        return this.CTCV_CONV_ID;
    }

    public java.sql.Timestamp getCTDB_CRE_DATETIME() {
        return this.CTDB_CRE_DATETIME;
    }

    public String getCTDB_LAST_UPDATOR() {
        return this.CTDB_LAST_UPDATOR;
    }

    public java.sql.Timestamp getCTDB_UPD_DATETIME() {
        return this.CTDB_UPD_DATETIME;
    }

    public String getEXTERNAL_ERROR_ID() {
        return this.EXTERNAL_ERROR_ID;
    }

    public java.math.BigDecimal getMESSAGE_ID() {
        return this.MESSAGE_ID;
    }

    /**
     * setter for attribute.
    */
    public void setAPPLICATION_NAME(String val) {
        this.APPLICATION_NAME = val;
    }

    public void setCTCV_CONV_ID(String val) {
        this.CTCV_CONV_ID = val;
    }

    public void setCTDB_CRE_DATETIME(java.sql.Timestamp val) {
        this.CTDB_CRE_DATETIME = val;
    }

    public void setCTDB_LAST_UPDATOR(String val) {
        this.CTDB_LAST_UPDATOR = val;
    }

    public void setCTDB_UPD_DATETIME(java.sql.Timestamp val) {
        this.CTDB_UPD_DATETIME = val;
    }

    public void setEXTERNAL_ERROR_ID(String val) {
        this.EXTERNAL_ERROR_ID = val;
    }

    /**
     * setter for attribute.
    */
    public void setMESSAGE_ID(java.math.BigDecimal val) {
        this.MESSAGE_ID = val;
    }

    // JdbcIntermediate interface implementation
    public long getLoadTime() {
        // Only a value raised above 0 by setLoadTime is returned; otherwise an
        // EpiIllegalArgumentException with message 42 is thrown.
        if (_loadTime > (long)0)
            return _loadTime;
        else {
            String msg = Msg.def.get(42, "getLoadTime()");
            throw new EpiIllegalArgumentException(msg);
        }
    }

    /**
     * Accepts strictly larger times only. From 0, 1000 is stored and returns true; a later 1000 or
     * 900 returns false and keeps 1000.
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
        return "X_TBMSG_ERRORCODE";
    }

    /**
     * An attribute whose rank maps to 5 yields "EXTERNAL_ERROR_ID".
     */
    public String getColumnName(Attribute atr) {
        int rank = this.checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Reads column index of the current row into the field picked by the attribute's column
     * position, using getString, getTimestamp or getBigDecimal to match the field's type.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                this.APPLICATION_NAME = rs.getString(index);
                break;
            case 1:
                this.CTCV_CONV_ID = rs.getString(index);
                break;
            case 2:
                this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 3:
                this.CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 4:
                this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 5:
                this.EXTERNAL_ERROR_ID = rs.getString(index);
                break;
            case 6:
                this.MESSAGE_ID = rs.getBigDecimal(index);
                break;
        }
    }

    /**
     * A null field is bound through setNull with the matching SQL type (VARCHAR, TIMESTAMP or
     * DECIMAL), since setNull requires a type code. Any other value goes through the typed setter.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                if (this.APPLICATION_NAME == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.APPLICATION_NAME);
                break;
            case 1:
                if (this.CTCV_CONV_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.CTCV_CONV_ID);
                break;
            case 2:
                if (this.CTDB_CRE_DATETIME == null)
                    pstmt.setNull(index, Types.TIMESTAMP);
                else
                    pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
                break;
            case 3:
                if (this.CTDB_LAST_UPDATOR == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.CTDB_LAST_UPDATOR);
                break;
            case 4:
                if (this.CTDB_UPD_DATETIME == null)
                    pstmt.setNull(index, Types.TIMESTAMP);
                else
                    pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
                break;
            case 5:
                if (this.EXTERNAL_ERROR_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.EXTERNAL_ERROR_ID);
                break;
            case 6:
                if (this.MESSAGE_ID == null)
                    pstmt.setNull(index, Types.DECIMAL);
                else
                    pstmt.setBigDecimal(index, this.MESSAGE_ID);
                break;
        }
    }

    /**
     * Tells whether the picked field is null; a position with no case falls to the default and
     * returns false.
     */
    public boolean isNull(Attribute atr) {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                return (this.APPLICATION_NAME == null);
            case 1:
                return (this.CTCV_CONV_ID == null);
            case 2:
                return (this.CTDB_CRE_DATETIME == null);
            case 3:
                return (this.CTDB_LAST_UPDATOR == null);
            case 4:
                return (this.CTDB_UPD_DATETIME == null);
            case 5:
                return (this.EXTERNAL_ERROR_ID == null);
            case 6:
                return (this.MESSAGE_ID == null);
            default:
                return false;
        }
    }

    /**
     * Maps the attribute's own rank to a column position between 0 and 6. A rank outside the
     * _ranks array, negative or too large, throws EpiIllegalArgumentException with message 42 and
     * the attribute's name.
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
