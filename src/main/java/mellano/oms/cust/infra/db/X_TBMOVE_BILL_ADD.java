/*
 * Holds one row of the X_TBMOVE_BILL_ADD table as eight String and Timestamp fields and carries
 * them between JDBC and this object. When the class loads, a static block maps each reported
 * Attribute's rank to the position of its name in the column list. Every per-column method
 * resolves its Attribute through checkRank and switches on the resulting position. setAttribute
 * copies ResultSet columns into fields, setParameter binds fields to a PreparedStatement, and
 * isNull inspects the fields. The load time is forward-only and unreadable until set positive.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class X_TBMOVE_BILL_ADD implements JdbcIntermediate
{
    private java.lang.String ADDRESSID;
    public java.lang.String getADDRESSID(){ return ADDRESSID; }
    public void setADDRESSID(java.lang.String val){ this.ADDRESSID = val; }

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

    private java.lang.String ENTITYID;
    public java.lang.String getENTITYID(){ return ENTITYID; }
    public void setENTITYID(java.lang.String val){ this.ENTITYID = val; }

    private java.lang.String ENTITY_TYPE;
    public java.lang.String getENTITY_TYPE(){ return ENTITY_TYPE; }
    public void setENTITY_TYPE(java.lang.String val){ this.ENTITY_TYPE = val; }

    private java.lang.String ORDER_ID;
    public java.lang.String getORDER_ID(){ return ORDER_ID; }
    public void setORDER_ID(java.lang.String val){ this.ORDER_ID = val; }

    private static final int    _dependencyOrder = 0;
    private long                _loadTime = 0;
    /**
     * Column order that the switch cases rely on: ADDRESSID is position 0 and ORDER_ID is position
     * 7, so this array and the switches must change together.
     */
    private static final String [] _cols = {"ADDRESSID",
                "CTCV_CONV_ID",
                "CTDB_CRE_DATETIME",
                "CTDB_LAST_UPDATOR",
                "CTDB_UPD_DATETIME",
                "ENTITYID",
                "ENTITY_TYPE",
                "ORDER_ID"};

    /**
     * Maps an Attribute's reported rank to its position in _cols; filled once by the static block
     * and read only through checkRank.
     */
    private static final int [] _ranks;
    static {
        Attribute [] atrs = Attribute.getAttributes(X_TBMOVE_BILL_ADD.class);
        // One slot per attribute, so each reported rank has to fall between 0 and count-1 for the
        // store below to succeed.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for(int i=0; i<atrs.length; ++i){
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // indexOf gives -1 when an attribute name is missing from _cols, and the throw then
            // stops class initialization.
            if(_ranks[origRank] == -1){
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(), 
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Throws EpiIllegalArgumentException while the load time is still its initial 0, so
     * setLoadTime with a positive value must come first.
     */
    public long getLoadTime() {
        if (_loadTime > 0)
            return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
    /**
     * Accepts only a strictly later time: with 200 stored, 200 returns false and 250 is stored and
     * returns true.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }
    
    public String getTableName() {
        return "X_TBMOVE_BILL_ADD";
    }
    
    /**
     * Uses the translated column position, not the raw rank, so the name matches what setAttribute
     * and setParameter handle for this attribute.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Copies column index of the current ResultSet row into the field chosen by the column
     * position; any position with no case changes nothing.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            // Every column here is a String or Timestamp, whose getters return null for SQL NULL,
            // so no wasNull check is needed.
            ADDRESSID = rs.getString(index);
        }
            break;
        case 1: {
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
            ENTITYID = rs.getString(index);
        }
            break;
        case 6: {
            ENTITY_TYPE = rs.getString(index);
        }
            break;
        case 7: {
            ORDER_ID = rs.getString(index);
        }
            break;
        }
    }

    /**
     * Binds the chosen field to parameter index, using setNull with VARCHAR or TIMESTAMP when the
     * field holds null.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            if (ADDRESSID == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, ADDRESSID);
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
            if (ENTITYID == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, ENTITYID);
            }
        }
            break;
        case 6: {
            if (ENTITY_TYPE == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, ENTITY_TYPE);
            }
        }
            break;
        case 7: {
            if (ORDER_ID == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, ORDER_ID);
            }
        }
            break;
        }
    }

    /**
     * Checks the field held in this object, so it reflects the last read or setter call, not the
     * current database value.
     */
    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            return ADDRESSID == null;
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
            return ENTITYID == null;
        }
        case 6: {
            return ENTITY_TYPE == null;
        }
        case 7: {
            return ORDER_ID == null;
        }
        }
        // Only reached when the position matches none of the eight cases; the attribute is then
        // reported as not null.
        return false;
    }

    /**
     * Throws EpiIllegalArgumentException for a rank outside _ranks and otherwise returns the
     * column position; an attribute named ENTITY_TYPE maps to 6.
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
