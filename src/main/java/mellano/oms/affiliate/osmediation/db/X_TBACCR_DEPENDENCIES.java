package mellano.oms.affiliate.osmediation.db;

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

/**
 * Class: X_TBACCR_DEPENDENCIES
 */
public class X_TBACCR_DEPENDENCIES
    implements JdbcIntermediate    
{

    // Column names    
    private static final String[] _cols = {
        "ACCREDITATION_TYPE",
        "AFFECTED_FIELD_ID",
        "AFFECTING_FIELD_ID",
        "CTCV_CONV_ID",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "CUSTOMER_TYPE",
        "DEPENDENCY_VALUE_MAP",
        };
    
    // Mapping between rank and column number.
    // _ranks[7] == 5 says that the attribute with rank number 7
    // is the 5'th column in the table.
    private static final int[] _ranks;
    
    static {
        // Iniitalize the rank to column number mapping
        Attribute[] atrs = Attribute.getAttributes(X_TBACCR_DEPENDENCIES.class);
        // The map is sized by the attribute count and indexed by rank, so ranks must run from 0 up
        // to one less than that count, or initialization fails with an array index error.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i=0; i<atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Attribute names must equal entries of _cols exactly. The value kept is the
            // zero-based position in _cols.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An attribute with no matching column aborts class initialization instead of being
            // mapped to a wrong column.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }                
        }
    }
    
    private static final int _dependencyOrder = 0;
    
    // Timestamp when this object was loaded from the db    
    private long _loadTime = 0;
    
    // Attributes    
    private String ACCREDITATION_TYPE;
    private String AFFECTED_FIELD_ID;
    private String AFFECTING_FIELD_ID;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String CUSTOMER_TYPE;
    private String DEPENDENCY_VALUE_MAP;
    
    // Attribute getters    
    
    public String getACCREDITATION_TYPE() {
        return ACCREDITATION_TYPE;
    }

    public String getAFFECTED_FIELD_ID() {
        return AFFECTED_FIELD_ID;
    }

    public String getAFFECTING_FIELD_ID() {
        return AFFECTING_FIELD_ID;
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

    public String getCUSTOMER_TYPE() {
        return CUSTOMER_TYPE;
    }

    public String getDEPENDENCY_VALUE_MAP() {
        return DEPENDENCY_VALUE_MAP;
    }
    
    // Attribute setters    
    
    public void setACCREDITATION_TYPE(String val) {
        ACCREDITATION_TYPE = val;
    }

        
    public void setAFFECTED_FIELD_ID(String val) {
        AFFECTED_FIELD_ID = val;
    }

        
    public void setAFFECTING_FIELD_ID(String val) {
        AFFECTING_FIELD_ID = val;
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

        
    public void setCUSTOMER_TYPE(String val) {
        CUSTOMER_TYPE = val;
    }

        
    public void setDEPENDENCY_VALUE_MAP(String val) {
        DEPENDENCY_VALUE_MAP = val;
    }

        
    /**
     * Return the time when this object was loaded from the database, in milliseconds.
     * @return the load time
     */
    public long getLoadTime() {
        // Zero means no load time was recorded, since setLoadTime starts from 0 and only stores
        // larger values. Asking before a load throws.
        if (_loadTime > 0)
            return _loadTime;
        else {
            String msg = Msg.def.get(42, "getLoadTime()");
            throw new EpiIllegalArgumentException(msg);
        }
    }
    
    /**
     * Set the loadtime of this object.
     * If loadTime is earlier than the current load time, then the
     * load time is not overwritten.
     * @return true if we set the loadtime, false if not.
     * @param loadTime an absolute time in milliseconds
     */
    public boolean setLoadTime(long loadTime) {
        // Load time only moves forward, so an equal or earlier time is ignored and returns false.
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }        
    
    /**
     * Returns the name of the table backing this object.
     * @return the table name
     */
    public String getTableName() {
        return "X_TBACCR_DEPENDENCIES";
    }
    
    /**
     * This method returns the column name for a given attribute.
     * @param atr the attribute
     * @return the column name
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        // _cols is indexed by column position, so the rank is translated first.
        return _cols[rank];
    }
    
    /**
     * This method returns a value denoting this intermediate's dependency order
     * relative to other objects of type JdbcIntermediate.
     * @return the dependency order
     */
    public int getDependencyOrder() {
        return _dependencyOrder;
    }
    
    /**
     * This function is used to set attributes from a JDBC ResultSet, upon
     * reading it from the database.
     * @param rs the result set
     * @param index the index
     * @param atr the attribute
     * @throws SQLException in case of an error
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) 
        throws SQLException
    {
        int rank = checkRank(atr);
        // All nine columns are read as String or Timestamp, whose getters return null for SQL
        // NULL, so no wasNull check is needed.
        switch (rank) {
    // Rank: 0, Column index: 1, Type: String        
        case 0: ACCREDITATION_TYPE = rs.getString(index); break;
            
        
    // Rank: 1, Column index: 2, Type: String        
        case 1: AFFECTED_FIELD_ID = rs.getString(index); break;
            
        
    // Rank: 2, Column index: 3, Type: String        
        case 2: AFFECTING_FIELD_ID = rs.getString(index); break;
            
        
    // Rank: 3, Column index: 4, Type: String        
        case 3: CTCV_CONV_ID = rs.getString(index); break;
            
        
    // Rank: 4, Column index: 5, Type: Timestamp        
        case 4: CTDB_CRE_DATETIME = rs.getTimestamp(index); break;
            
        
    // Rank: 5, Column index: 6, Type: String        
        case 5: CTDB_LAST_UPDATOR = rs.getString(index); break;
            
        
    // Rank: 6, Column index: 7, Type: Timestamp        
        case 6: CTDB_UPD_DATETIME = rs.getTimestamp(index); break;
            
        
    // Rank: 7, Column index: 8, Type: String        
        case 7: CUSTOMER_TYPE = rs.getString(index); break;
            
        
    // Rank: 8, Column index: 9, Type: String        
        case 8: DEPENDENCY_VALUE_MAP = rs.getString(index); break;
            
        }
    }
    
    /**
     * Set JDBC prepared statement parameters.
     * This method is used when writing the object to the database.
     * @param pstmt the prepared statement
     * @param index the index
     * @param atr the attribute
     * @throws SQLException in case of an error
     */
     public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
        throws SQLException
    {
        int rank = checkRank(atr);
        // Null fields are bound with setNull and an explicit SQL type, so the column still
        // receives a typed NULL.
        switch (rank) {
    // Rank: 0, Column index: 1, Type: String        
        case 0: if (ACCREDITATION_TYPE == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, ACCREDITATION_TYPE); break;
            
    // Rank: 1, Column index: 2, Type: String        
        case 1: if (AFFECTED_FIELD_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, AFFECTED_FIELD_ID); break;
            
    // Rank: 2, Column index: 3, Type: String        
        case 2: if (AFFECTING_FIELD_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, AFFECTING_FIELD_ID); break;
            
    // Rank: 3, Column index: 4, Type: String        
        case 3: if (CTCV_CONV_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, CTCV_CONV_ID); break;
            
    // Rank: 4, Column index: 5, Type: Timestamp        
        case 4: if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP); else pstmt.setTimestamp(index, CTDB_CRE_DATETIME); break;
            
    // Rank: 5, Column index: 6, Type: String        
        case 5: if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, CTDB_LAST_UPDATOR); break;
            
    // Rank: 6, Column index: 7, Type: Timestamp        
        case 6: if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP); else pstmt.setTimestamp(index, CTDB_UPD_DATETIME); break;
            
    // Rank: 7, Column index: 8, Type: String        
        case 7: if (CUSTOMER_TYPE == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, CUSTOMER_TYPE); break;
            
    // Rank: 8, Column index: 9, Type: String        
        case 8: if (DEPENDENCY_VALUE_MAP == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, DEPENDENCY_VALUE_MAP); break;
            
        }
    }
    
    /**
     * Returns true if the requested attribute is null.
     * @param atr Attribute
     * @return boolean
     */
    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
    // Rank: 0, Column index: 1, Type: String        
        case 0: return (ACCREDITATION_TYPE == null);
            
    // Rank: 1, Column index: 2, Type: String        
        case 1: return (AFFECTED_FIELD_ID == null);
            
    // Rank: 2, Column index: 3, Type: String        
        case 2: return (AFFECTING_FIELD_ID == null);
            
    // Rank: 3, Column index: 4, Type: String        
        case 3: return (CTCV_CONV_ID == null);
            
    // Rank: 4, Column index: 5, Type: Timestamp        
        case 4: return (CTDB_CRE_DATETIME == null);
            
    // Rank: 5, Column index: 6, Type: String        
        case 5: return (CTDB_LAST_UPDATOR == null);
            
    // Rank: 6, Column index: 7, Type: Timestamp        
        case 6: return (CTDB_UPD_DATETIME == null);
            
    // Rank: 7, Column index: 8, Type: String        
        case 7: return (CUSTOMER_TYPE == null);
            
    // Rank: 8, Column index: 9, Type: String        
        case 8: return (DEPENDENCY_VALUE_MAP == null);
            
        }
        // Reached only when the position has no case, and the attribute is then reported as not
        // null.
        return false;
    }
        
    /**
     * All per-attribute methods go through here. A rank outside 0 to _ranks.length - 1 is rejected
     * with message 42.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        if ((rank < 0) || (rank >= _ranks.length)) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        // Returns the position in _cols, and the three switches dispatch on it. Their case numbers
        // must follow the order of _cols; for example, AFFECTING_FIELD_ID is position 2.
        return _ranks[rank];
    }
}
