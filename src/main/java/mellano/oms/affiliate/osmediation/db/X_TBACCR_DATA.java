package mellano.oms.affiliate.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

/**
 * Class: X_TBACCR_DATA
 */
public class X_TBACCR_DATA
    implements JdbcIntermediate    
{

    // Column names    
    private static final String[] _cols = {
        "ACCREDITATION_TYPE",
        "CTCV_CONV_ID",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "CUSTOMER_TYPE",
        "DEFAULT_VALUE",
        "DOMAIN_NAME",
        "FIELD_CODE",
        "FIELD_DESC",
        "FIELD_INDEX",
        "FIELD_TYPE",
        "IS_ENABLED",
        "IS_MANDATORY",
        "MAX_NUM",
        "MIN_NUM",
        "REG_EXP",
        "VALIDATION_ERROR_MSG",
        };
    
    // Mapping between rank and column number.
    // _ranks[7] == 5 says that the attribute with rank number 7
    // is the 5'th column in the table.
    private static final int[] _ranks;
    
    static {
        // Iniitalize the rank to column number mapping
        Attribute[] atrs = Attribute.getAttributes(X_TBACCR_DATA.class);
        // The map is sized by the attribute count and indexed by rank, so ranks must run from 0 up
        // to one less than that count. A larger rank fails here with an array index error during
        // class initialization.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i=0; i<atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Each attribute name must equal an entry of _cols exactly, case included. The stored
            // value is the zero-based position in _cols, not the JDBC column index.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // A name missing from _cols aborts class initialization, so the class becomes unusable
            // instead of mapping an attribute to a wrong column.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }                
        }
    }
    
    /**
     * Returned unchanged by getDependencyOrder for every instance of this class.
     */
    private static final int _dependencyOrder = 0;
    
    // Timestamp when this object was loaded from the db    
    private long _loadTime = 0;
    
    // Attributes    
    private String ACCREDITATION_TYPE;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String CUSTOMER_TYPE;
    private String DEFAULT_VALUE;
    private String DOMAIN_NAME;
    private String FIELD_CODE;
    private String FIELD_DESC;
    private Integer FIELD_INDEX;
    private String FIELD_TYPE;
    private String IS_ENABLED;
    private String IS_MANDATORY;
    private Long MAX_NUM;
    private Long MIN_NUM;
    private String REG_EXP;
    private String VALIDATION_ERROR_MSG;
    
    // Attribute getters    
    
    public String getACCREDITATION_TYPE() {
        return ACCREDITATION_TYPE;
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

    public String getDEFAULT_VALUE() {
        return DEFAULT_VALUE;
    }

    public String getDOMAIN_NAME() {
        return DOMAIN_NAME;
    }

    public String getFIELD_CODE() {
        return FIELD_CODE;
    }

    public String getFIELD_DESC() {
        return FIELD_DESC;
    }

    public Integer getFIELD_INDEX() {
        return FIELD_INDEX;
    }

    public String getFIELD_TYPE() {
        return FIELD_TYPE;
    }

    public String getIS_ENABLED() {
        return IS_ENABLED;
    }

    public String getIS_MANDATORY() {
        return IS_MANDATORY;
    }

    public Long getMAX_NUM() {
        return MAX_NUM;
    }

    public Long getMIN_NUM() {
        return MIN_NUM;
    }

    public String getREG_EXP() {
        return REG_EXP;
    }

    public String getVALIDATION_ERROR_MSG() {
        return VALIDATION_ERROR_MSG;
    }
    
    // Attribute setters    
    
    public void setACCREDITATION_TYPE(String val) {
        ACCREDITATION_TYPE = val;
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

        
    public void setDEFAULT_VALUE(String val) {
        DEFAULT_VALUE = val;
    }

        
    public void setDOMAIN_NAME(String val) {
        DOMAIN_NAME = val;
    }

        
    public void setFIELD_CODE(String val) {
        FIELD_CODE = val;
    }

        
    public void setFIELD_DESC(String val) {
        FIELD_DESC = val;
    }

        
    public void setFIELD_INDEX(Integer val) {
        FIELD_INDEX = val;
    }

        
    public void setFIELD_TYPE(String val) {
        FIELD_TYPE = val;
    }

        
    public void setIS_ENABLED(String val) {
        IS_ENABLED = val;
    }

        
    public void setIS_MANDATORY(String val) {
        IS_MANDATORY = val;
    }

        
    public void setMAX_NUM(Long val) {
        MAX_NUM = val;
    }

        
    public void setMIN_NUM(Long val) {
        MIN_NUM = val;
    }

        
    public void setREG_EXP(String val) {
        REG_EXP = val;
    }

        
    public void setVALIDATION_ERROR_MSG(String val) {
        VALIDATION_ERROR_MSG = val;
    }

        
    /**
     * Return the time when this object was loaded from the database, in milliseconds.
     * @return the load time
     */
    public long getLoadTime() {
        // Zero means no load time was ever recorded, because setLoadTime starts from 0 and only
        // stores larger values. Asking before a load throws with message 42.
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
        // Load time only moves forward. With 1000 stored, 900 or 1000 is ignored and returns
        // false, while 1200 replaces it and returns true. Zero and negative values are never
        // stored.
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
        return "X_TBACCR_DATA";
    }
    
    /**
     * This method returns the column name for a given attribute.
     * @param atr the attribute
     * @return the column name
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        // _cols is indexed by column position, not by rank, so the rank is translated first.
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
        // Case labels are positions in _cols as returned by checkRank. The index argument is the
        // caller's JDBC position and is used unchanged.
        switch (rank) {
    // Rank: 0, Column index: 1, Type: String        
        case 0: ACCREDITATION_TYPE = rs.getString(index); break;
            
        
    // Rank: 1, Column index: 2, Type: String        
        case 1: CTCV_CONV_ID = rs.getString(index); break;
            
        
    // Rank: 2, Column index: 3, Type: Timestamp        
        case 2: CTDB_CRE_DATETIME = rs.getTimestamp(index); break;
            
        
    // Rank: 3, Column index: 4, Type: String        
        case 3: CTDB_LAST_UPDATOR = rs.getString(index); break;
            
        
    // Rank: 4, Column index: 5, Type: Timestamp        
        case 4: CTDB_UPD_DATETIME = rs.getTimestamp(index); break;
            
        
    // Rank: 5, Column index: 6, Type: String        
        case 5: CUSTOMER_TYPE = rs.getString(index); break;
            
        
    // Rank: 6, Column index: 7, Type: String        
        case 6: DEFAULT_VALUE = rs.getString(index); break;
            
        
    // Rank: 7, Column index: 8, Type: String        
        case 7: DOMAIN_NAME = rs.getString(index); break;
            
        
    // Rank: 8, Column index: 9, Type: String        
        case 8: FIELD_CODE = rs.getString(index); break;
            
        
    // Rank: 9, Column index: 10, Type: String        
        case 9: FIELD_DESC = rs.getString(index); break;
            
        
    // Rank: 10, Column index: 11, Type: Integer        
        case 10: {
            // getInt yields 0 for SQL NULL, so wasNull must be checked right after the read to
            // tell a stored 0 from a missing value.
            int _val10 = rs.getInt(index);
            if (rs.wasNull()) {
                FIELD_INDEX = null;
            } else {
                FIELD_INDEX = JdkCompatibilityHelperFactory.get().makeInteger(_val10);
            }
        } break;
            
        
    // Rank: 11, Column index: 12, Type: String        
        case 11: FIELD_TYPE = rs.getString(index); break;
            
        
    // Rank: 12, Column index: 13, Type: String        
        case 12: IS_ENABLED = rs.getString(index); break;
            
        
    // Rank: 13, Column index: 14, Type: String        
        case 13: IS_MANDATORY = rs.getString(index); break;
            
        
    // Rank: 14, Column index: 15, Type: Long        
        case 14: {
            // getLong returns 0 for SQL NULL, and the wasNull check keeps that from becoming a
            // real 0.
            long _val14 = rs.getLong(index);
            if (rs.wasNull()) {
                MAX_NUM = null;
            } else {
                MAX_NUM = JdkCompatibilityHelperFactory.get().makeLong(_val14);
            }
        } break;
            
        
    // Rank: 15, Column index: 16, Type: Long        
        case 15: {
            // Same rule as MAX_NUM: wasNull must follow the read directly, before any other column
            // is fetched.
            long _val15 = rs.getLong(index);
            if (rs.wasNull()) {
                MIN_NUM = null;
            } else {
                MIN_NUM = JdkCompatibilityHelperFactory.get().makeLong(_val15);
            }
        } break;
            
        
    // Rank: 16, Column index: 17, Type: String        
        case 16: REG_EXP = rs.getString(index); break;
            
        
    // Rank: 17, Column index: 18, Type: String        
        case 17: VALIDATION_ERROR_MSG = rs.getString(index); break;
            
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
        // Null fields are bound with setNull and an explicit SQL type, since the primitive setters
        // such as setInt and setLong cannot take null.
        switch (rank) {
    // Rank: 0, Column index: 1, Type: String        
        case 0: if (ACCREDITATION_TYPE == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, ACCREDITATION_TYPE); break;
            
    // Rank: 1, Column index: 2, Type: String        
        case 1: if (CTCV_CONV_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, CTCV_CONV_ID); break;
            
    // Rank: 2, Column index: 3, Type: Timestamp        
        case 2: if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP); else pstmt.setTimestamp(index, CTDB_CRE_DATETIME); break;
            
    // Rank: 3, Column index: 4, Type: String        
        case 3: if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, CTDB_LAST_UPDATOR); break;
            
    // Rank: 4, Column index: 5, Type: Timestamp        
        case 4: if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP); else pstmt.setTimestamp(index, CTDB_UPD_DATETIME); break;
            
    // Rank: 5, Column index: 6, Type: String        
        case 5: if (CUSTOMER_TYPE == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, CUSTOMER_TYPE); break;
            
    // Rank: 6, Column index: 7, Type: String        
        case 6: if (DEFAULT_VALUE == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, DEFAULT_VALUE); break;
            
    // Rank: 7, Column index: 8, Type: String        
        case 7: if (DOMAIN_NAME == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, DOMAIN_NAME); break;
            
    // Rank: 8, Column index: 9, Type: String        
        case 8: if (FIELD_CODE == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, FIELD_CODE); break;
            
    // Rank: 9, Column index: 10, Type: String        
        case 9: if (FIELD_DESC == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, FIELD_DESC); break;
            
    // Rank: 10, Column index: 11, Type: Integer        
        case 10: if (FIELD_INDEX == null) pstmt.setNull(index, java.sql.Types.INTEGER); else pstmt.setInt(index, FIELD_INDEX.intValue()); break;
            
    // Rank: 11, Column index: 12, Type: String        
        case 11: if (FIELD_TYPE == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, FIELD_TYPE); break;
            
    // Rank: 12, Column index: 13, Type: String        
        case 12: if (IS_ENABLED == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, IS_ENABLED); break;
            
    // Rank: 13, Column index: 14, Type: String        
        case 13: if (IS_MANDATORY == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, IS_MANDATORY); break;
            
    // Rank: 14, Column index: 15, Type: Long        
        case 14: if (MAX_NUM == null) pstmt.setNull(index, java.sql.Types.INTEGER); else pstmt.setLong(index, MAX_NUM.longValue()); break;
            
    // Rank: 15, Column index: 16, Type: Long        
        case 15: if (MIN_NUM == null) pstmt.setNull(index, java.sql.Types.INTEGER); else pstmt.setLong(index, MIN_NUM.longValue()); break;
            
    // Rank: 16, Column index: 17, Type: String        
        case 16: if (REG_EXP == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, REG_EXP); break;
            
    // Rank: 17, Column index: 18, Type: String        
        case 17: if (VALIDATION_ERROR_MSG == null) pstmt.setNull(index, java.sql.Types.VARCHAR); else pstmt.setString(index, VALIDATION_ERROR_MSG); break;
            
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
        case 1: return (CTCV_CONV_ID == null);
            
    // Rank: 2, Column index: 3, Type: Timestamp        
        case 2: return (CTDB_CRE_DATETIME == null);
            
    // Rank: 3, Column index: 4, Type: String        
        case 3: return (CTDB_LAST_UPDATOR == null);
            
    // Rank: 4, Column index: 5, Type: Timestamp        
        case 4: return (CTDB_UPD_DATETIME == null);
            
    // Rank: 5, Column index: 6, Type: String        
        case 5: return (CUSTOMER_TYPE == null);
            
    // Rank: 6, Column index: 7, Type: String        
        case 6: return (DEFAULT_VALUE == null);
            
    // Rank: 7, Column index: 8, Type: String        
        case 7: return (DOMAIN_NAME == null);
            
    // Rank: 8, Column index: 9, Type: String        
        case 8: return (FIELD_CODE == null);
            
    // Rank: 9, Column index: 10, Type: String        
        case 9: return (FIELD_DESC == null);
            
    // Rank: 10, Column index: 11, Type: Integer        
        case 10: return (FIELD_INDEX == null);
            
    // Rank: 11, Column index: 12, Type: String        
        case 11: return (FIELD_TYPE == null);
            
    // Rank: 12, Column index: 13, Type: String        
        case 12: return (IS_ENABLED == null);
            
    // Rank: 13, Column index: 14, Type: String        
        case 13: return (IS_MANDATORY == null);
            
    // Rank: 14, Column index: 15, Type: Long        
        case 14: return (MAX_NUM == null);
            
    // Rank: 15, Column index: 16, Type: Long        
        case 15: return (MIN_NUM == null);
            
    // Rank: 16, Column index: 17, Type: String        
        case 16: return (REG_EXP == null);
            
    // Rank: 17, Column index: 18, Type: String        
        case 17: return (VALIDATION_ERROR_MSG == null);
            
        }
        // Reached only when the position has no case in the switch, and the attribute is then
        // reported as not null.
        return false;
    }
        
    /**
     * Every per-attribute method goes through here. A rank outside 0 to _ranks.length - 1 is
     * rejected with message 42 instead of an array index error.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        if ((rank < 0) || (rank >= _ranks.length)) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        // The result is a position in _cols, and the switches in setAttribute, setParameter and
        // isNull dispatch on that position. Their case numbers must therefore follow the order of
        // _cols; for example, DOMAIN_NAME resolves to position 7 whatever its rank.
        return _ranks[rank];
    }
}
