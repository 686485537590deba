/*
 * Holds one row of the X_TBCOLLECTION_RESTRICT_OA table as nine typed fields and moves the values
 * between JDBC and this object through the JdbcIntermediate methods. A static initializer pairs
 * each Attribute reported for the class with the position of its name in the column list. Each
 * per-column method first turns the caller's Attribute into that position through checkRank, then
 * switches on it to pick the field. setAttribute fills fields from a ResultSet, setParameter binds
 * them to a PreparedStatement, and isNull reports which fields are empty. The load time can only
 * move forward and must be set to a positive value before it can be read.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class X_TBCOLLECTION_RESTRICT_OA implements JdbcIntermediate
{
    private java.lang.Integer CRM_COLLECTION_IND;
    public java.lang.Integer getCRM_COLLECTION_IND(){ return CRM_COLLECTION_IND; }
    public void setCRM_COLLECTION_IND(java.lang.Integer val){ this.CRM_COLLECTION_IND = val; }

    private java.lang.String CTCV_CONV_ID;
    public java.lang.String getCTCV_CONV_ID(){ return CTCV_CONV_ID; }
    public void setCTCV_CONV_ID(java.lang.String val){ this.CTCV_CONV_ID = val; }

    private java.sql.Timestamp CTDB_CRE_DATETIME;
    public java.sql.Timestamp getCTDB_CRE_DATETIME(){ return CTDB_CRE_DATETIME; }
    public void setCTDB_CRE_DATETIME(java.sql.Timestamp val){ this.CTDB_CRE_DATETIME = val; }

    private java.lang.String CTDB_LAST_UPDATOR;
    public java.lang.String getCTDB_LAST_UPDATOR(){ return CTDB_LAST_UPDATOR; }
    public void setCTDB_LAST_UPDATOR(java.lang.String val){ this.CTDB_LAST_UPDATOR = val; }

    private java.sql.Timestamp CTDB_UPD_DATETIME;
    public java.sql.Timestamp getCTDB_UPD_DATETIME(){ return CTDB_UPD_DATETIME; }
    public void setCTDB_UPD_DATETIME(java.sql.Timestamp val){ this.CTDB_UPD_DATETIME = val; }

    private java.lang.String FA_COLLECTION_STATE;
    public java.lang.String getFA_COLLECTION_STATE(){ return FA_COLLECTION_STATE; }
    public void setFA_COLLECTION_STATE(java.lang.String val){ this.FA_COLLECTION_STATE = val; }

    private java.lang.String OA_TYPE;
    public java.lang.String getOA_TYPE(){ return OA_TYPE; }
    public void setOA_TYPE(java.lang.String val){ this.OA_TYPE = val; }

    private java.lang.String REASON_ID;
    public java.lang.String getREASON_ID(){ return REASON_ID; }
    public void setREASON_ID(java.lang.String val){ this.REASON_ID = val; }

    private java.lang.Integer UPGRADE_DOWNGRADE_IND;
    public java.lang.Integer getUPGRADE_DOWNGRADE_IND(){ return UPGRADE_DOWNGRADE_IND; }
    public void setUPGRADE_DOWNGRADE_IND(java.lang.Integer val){ this.UPGRADE_DOWNGRADE_IND = val; }

    private static final int    _dependencyOrder = 0;
    private long                _loadTime = 0;
    /**
     * Column names in the order the switch cases use: position 0 is CRM_COLLECTION_IND and
     * position 8 is UPGRADE_DOWNGRADE_IND. Reordering this array without reordering every switch
     * would pair values with the wrong columns.
     */
    private static final String [] _cols = {"CRM_COLLECTION_IND",
                "CTCV_CONV_ID",
                "CTDB_CRE_DATETIME",
                "CTDB_LAST_UPDATOR",
                "CTDB_UPD_DATETIME",
                "FA_COLLECTION_STATE",
                "OA_TYPE",
                "REASON_ID",
                "UPGRADE_DOWNGRADE_IND"};

    /**
     * Indexed by the rank an Attribute reports. Each entry holds the position of that attribute's
     * name in _cols, which is the number the switches test.
     */
    private static final int [] _ranks;
    static {
        Attribute [] atrs = Attribute.getAttributes(X_TBCOLLECTION_RESTRICT_OA.class);
        // Sized by the attribute count, so every reported rank must lie between 0 and count-1, or
        // the store below throws ArrayIndexOutOfBoundsException.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for(int i=0; i<atrs.length; ++i){
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An attribute whose name has no entry in _cols makes class initialization fail here,
            // so the mismatch surfaces when the class loads rather than on first use.
            if(_ranks[origRank] == -1){
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(), 
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Returns the load time only after setLoadTime has stored a positive value; while it is still
     * 0 the call throws EpiIllegalArgumentException.
     */
    public long getLoadTime() {
        if (_loadTime > 0)
            return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
    /**
     * Only moves the load time forward and reports whether it changed. Starting from 100,
     * setLoadTime(90) and setLoadTime(100) both return false and keep 100, while setLoadTime(150)
     * stores 150 and returns true.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }
    
    public String getTableName() {
        return "X_TBCOLLECTION_RESTRICT_OA";
    }
    
    /**
     * Goes through checkRank, so the name returned comes from the same column position the switch
     * methods use for this attribute.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Reads column index of the current ResultSet row into the field chosen by the attribute's
     * column position; any position with no case leaves every field unchanged.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: { 
            // getInt returns 0 for SQL NULL, so wasNull has to be checked right after it, or a
            // NULL would be stored as the value 0.
            int _val0 = rs.getInt(index);
            if (rs.wasNull()) {
                CRM_COLLECTION_IND = null;
            } else {
                CRM_COLLECTION_IND = JdkCompatibilityHelperFactory.get().makeInteger(_val0);
            }
        }
            break;
        case 1: {
            // getString and getTimestamp already return null for SQL NULL, so the String and
            // Timestamp columns need no wasNull check.
            CTCV_CONV_ID = rs.getString(index);
        }
            break;
        case 2: {
            CTDB_CRE_DATETIME = rs.getTimestamp(index);
        }
            break;
        case 3: {
            CTDB_LAST_UPDATOR = rs.getString(index);
        }
            break;
        case 4: {
            CTDB_UPD_DATETIME = rs.getTimestamp(index);
        }
            break;
        case 5: {
            FA_COLLECTION_STATE = rs.getString(index);
        }
            break;
        case 6: {
            OA_TYPE = rs.getString(index);
        }
            break;
        case 7: {
            REASON_ID = rs.getString(index);
        }
            break;
        case 8: { 
            // Same NULL handling as column 0: without the wasNull test, a NULL
            // UPGRADE_DOWNGRADE_IND would read back as 0.
            int _val8 = rs.getInt(index);
            if (rs.wasNull()) {
                UPGRADE_DOWNGRADE_IND = null;
            } else {
                UPGRADE_DOWNGRADE_IND = JdkCompatibilityHelperFactory.get().makeInteger(_val8);
            }
        }
            break;
        }
    }

    /**
     * Binds the chosen field to parameter index. A null field is sent through setNull with the
     * column's SQL type rather than through the typed setter.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            // Null is tested before setInt because auto-unboxing a null Integer would throw
            // NullPointerException.
            if (CRM_COLLECTION_IND == null){ 
                pstmt.setNull(index, java.sql.Types.INTEGER);
            } else {
                pstmt.setInt(index, CRM_COLLECTION_IND);
            }
        }
            break;
        case 1: {
            if (CTCV_CONV_ID == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, CTCV_CONV_ID);
            }
        }
            break;
        case 2: {
            if (CTDB_CRE_DATETIME == null){ 
                pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
            }
        }
            break;
        case 3: {
            if (CTDB_LAST_UPDATOR == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, CTDB_LAST_UPDATOR);
            }
        }
            break;
        case 4: {
            if (CTDB_UPD_DATETIME == null){ 
                pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
            }
        }
            break;
        case 5: {
            if (FA_COLLECTION_STATE == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, FA_COLLECTION_STATE);
            }
        }
            break;
        case 6: {
            if (OA_TYPE == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, OA_TYPE);
            }
        }
            break;
        case 7: {
            if (REASON_ID == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, REASON_ID);
            }
        }
            break;
        case 8: {
            if (UPGRADE_DOWNGRADE_IND == null){ 
                pstmt.setNull(index, java.sql.Types.INTEGER);
            } else {
                pstmt.setInt(index, UPGRADE_DOWNGRADE_IND);
            }
        }
            break;
        }
    }

    /**
     * Answers from the in-memory field, not the database, so it reflects the last setAttribute or
     * setter call.
     */
    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            return CRM_COLLECTION_IND == null;
        }
        case 1: {
            return CTCV_CONV_ID == null;
        }
        case 2: {
            return CTDB_CRE_DATETIME == null;
        }
        case 3: {
            return CTDB_LAST_UPDATOR == null;
        }
        case 4: {
            return CTDB_UPD_DATETIME == null;
        }
        case 5: {
            return FA_COLLECTION_STATE == null;
        }
        case 6: {
            return OA_TYPE == null;
        }
        case 7: {
            return REASON_ID == null;
        }
        case 8: {
            return UPGRADE_DOWNGRADE_IND == null;
        }
        }
        // Reached only when the column position matches none of the nine cases; such an attribute
        // is reported as not null.
        return false;
    }

    /**
     * Rejects a rank outside the _ranks array with EpiIllegalArgumentException and otherwise
     * translates it to a column position. An attribute named REASON_ID always yields 7, whatever
     * rank it reports.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        if (rank<0 || rank>=_ranks.length){
            String msg = Msg.def.get(42, 
                                     atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        return _ranks[rank];
    }
}
