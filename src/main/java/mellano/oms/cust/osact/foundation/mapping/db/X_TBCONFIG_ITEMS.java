/*
 * Maps rows of the X_TBCONFIG_ITEMS table, which has four text columns, onto fields through the
 * JdbcIntermediate contract: the instance is filled from a ResultSet and bound into a
 * PreparedStatement one attribute at a time. The static block builds _ranks so that checkRank can
 * turn an Attribute's own rank into the position in _cols. setAttribute, setParameter and isNull
 * use that position as their case label. The load time is tracked per instance, only grows, and
 * cannot be read until a positive value has been set.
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
 * _attr=raw, recordID=X_TBCONFIG_ITEMS
 */
public class X_TBCONFIG_ITEMS implements JdbcIntermediate {
    // static data....
    private static final int[] _ranks; // mapping for Attribute get
    /**
     * Positions 0 to 3 here are the case labels used below. All four columns are text, so each one
     * is read with getString and a null is bound as Types.VARCHAR.
     */
    private static final String[] _cols = {
            "PARAMETER_DESCRIPTION", "PARAMETER_NAME", "PARAMETER_TYPE", "PARAMETER_VALUE" };
    private static final int _dependencyOrder = 0;
    // instance data...
    private long _loadTime = (long)0;
    // attributes...
    private String PARAMETER_DESCRIPTION;
    private String PARAMETER_NAME;
    private String PARAMETER_TYPE;
    private String PARAMETER_VALUE;
    /**
     * Runs once at class load. An attribute whose name is not in _cols makes indexOf return -1,
     * and that aborts loading with an EpiIllegalStateException built from message 54.
     */
    static
    {
        Attribute[] atrs = Attribute.getAttributes(X_TBCONFIG_ITEMS.class);
        // Sized by the attribute count and indexed by each attribute's rank, so the ranks must
        // fall within 0 to count-1.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // For example, an attribute named PARAMETER_NAME is stored as 1, its position in
            // _cols, under whatever rank it carries.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
                        atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    public String getPARAMETER_DESCRIPTION() {
        return this.PARAMETER_DESCRIPTION;
    }

    public String getPARAMETER_NAME() {
        return this.PARAMETER_NAME;
    }

    public String getPARAMETER_TYPE() {
        return this.PARAMETER_TYPE;
    }

    /**
     * getter for attribute PARAMETER_VALUE.
     */
    public String getPARAMETER_VALUE() {
        return this.PARAMETER_VALUE;
    }

    public void setPARAMETER_DESCRIPTION(String val) {
        this.PARAMETER_DESCRIPTION = val;
    }

    public void setPARAMETER_NAME(String val) {
        this.PARAMETER_NAME = val;
    }

    public void setPARAMETER_TYPE(String val) {
        this.PARAMETER_TYPE = val;
    }

    /**
     * setter for attribute PARAMETER_VALUE.
     */
    public void setPARAMETER_VALUE(String val) {
        this.PARAMETER_VALUE = val;
    }

    // JdbcIntermediate interface implementation
    public long getLoadTime() {
        // Zero means no time has been accepted yet, because _loadTime starts there and only rises.
        // In that case message 42 is thrown as an EpiIllegalArgumentException.
        if (_loadTime > (long)0)
            return _loadTime;
        else {
            String msg = Msg.def.get(42, "getLoadTime()");
            throw new EpiIllegalArgumentException(msg);
        }
    }

    /**
     * Stores loadTime only when it is strictly greater than the current value. From 0, a call with
     * 500 is kept and returns true; a later 500 or 400 returns false.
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
        return "X_TBCONFIG_ITEMS";
    }

    /**
     * An attribute whose rank maps to 3 yields "PARAMETER_VALUE".
     */
    public String getColumnName(Attribute atr) {
        int rank = this.checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Reads column index of the current row with getString into the field picked by the
     * attribute's column position.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                this.PARAMETER_DESCRIPTION = rs.getString(index);
                break;
            case 1:
                this.PARAMETER_NAME = rs.getString(index);
                break;
            case 2:
                this.PARAMETER_TYPE = rs.getString(index);
                break;
            case 3:
                this.PARAMETER_VALUE = rs.getString(index);
                break;
        }
    }

    /**
     * A null field is bound with setNull and Types.VARCHAR, because setNull requires an SQL type
     * code; any other value is bound with setString.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                if (this.PARAMETER_DESCRIPTION == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.PARAMETER_DESCRIPTION);
                break;
            case 1:
                if (this.PARAMETER_NAME == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.PARAMETER_NAME);
                break;
            case 2:
                if (this.PARAMETER_TYPE == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.PARAMETER_TYPE);
                break;
            case 3:
                if (this.PARAMETER_VALUE == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, this.PARAMETER_VALUE);
                break;
        }
    }

    /**
     * The default false covers any position without a case.
     */
    public boolean isNull(Attribute atr) {
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                return (this.PARAMETER_DESCRIPTION == null);
            case 1:
                return (this.PARAMETER_NAME == null);
            case 2:
                return (this.PARAMETER_TYPE == null);
            case 3:
                return (this.PARAMETER_VALUE == null);
            default:
                return false;
        }
    }

    /**
     * A rank outside 0 to _ranks.length-1 throws EpiIllegalArgumentException with message 42
     * naming the attribute. Otherwise the stored column position, from 0 to 3, is returned.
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
