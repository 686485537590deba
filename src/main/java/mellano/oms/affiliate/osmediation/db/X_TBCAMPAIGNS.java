/*
 * Holds one row of the X_TBCAMPAIGNS table as sixteen typed fields and moves values between them
 * and JDBC. A caller passes an Attribute. checkRank turns its reflection rank into the column's
 * position in _cols, and that position picks the field in setAttribute (read from a ResultSet),
 * setParameter (bind into a PreparedStatement), isNull and getColumnName. The rank-to-position
 * table is built once, when the class loads, by matching each attribute name against _cols, so
 * every attribute needs a column of the same name. A separate load time only moves forward and
 * must be set to a positive value before it can be read.
 */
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
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBCAMPAIGNS implements JdbcIntermediate {

  /**
   * Zero means no load time has been recorded yet, and getLoadTime throws while it is still zero.
   */
  private long _loadTime = 0;

  /**
   * Indexed by an attribute's rank and holding that attribute's position in _cols; it is filled
   * only by the static block and read only through checkRank.
   */
  private static final int[] _ranks;
  /**
   * Column names in the order the switch cases in setAttribute, setParameter and isNull are
   * numbered, so case 0 is BO_CID and case 15 is START_DATE; inserting or reordering an entry
   * shifts every case after it. It must stay declared above the static block, because static
   * initializers run in textual order and that block reads this array.
   */
  private static final String[] _cols = new String[] { "BO_CID", 
                                                       "CAMPAIGN_ID", 
                                                       "CTCV_CONV_ID", 
                                                       "CTDB_CRE_DATETIME", 
                                                       "CTDB_LAST_UPDATOR", 
                                                       "CTDB_UPD_DATETIME", 
                                                       "DESCRIPTION", 
                                                       "END_DATE", 
                                                       "EXISTING_PO_CID", 
                                                       "EXISTING_SKU", 
                                                       "NEW_PO_CID", 
                                                       "NEW_SKU", 
                                                       "OA_SUB_TYPE", 
                                                       "OA_TYPE", 
                                                       "PRIORITY", 
                                                       "START_DATE" };
  /**
   * Fixed value handed back by getDependencyOrder; nothing in this class changes it.
   */
  private static final int _dependencyOrder = 0;

  private String BO_CID;
  
  private String CAMPAIGN_ID;
  
  private String CTCV_CONV_ID;
  
  private Timestamp CTDB_CRE_DATETIME;
  
  private String CTDB_LAST_UPDATOR;
  
  private Timestamp CTDB_UPD_DATETIME;
  
  private String DESCRIPTION;
  
  private Timestamp END_DATE;
  
  private String EXISTING_PO_CID;
  
  private String EXISTING_SKU;
  
  private String NEW_PO_CID;
  
  private String NEW_SKU;
  
  private String OA_SUB_TYPE;
  
  private String OA_TYPE;
  
  /**
   * Boxed so that a SQL NULL stays distinct from a stored priority of 0.
   */
  private Integer PRIORITY;
  
  private Timestamp START_DATE;

  public String getBO_CID() { return BO_CID; } 
  
  public String getCAMPAIGN_ID() { return CAMPAIGN_ID; } 
  
  public String getCTCV_CONV_ID() { return CTCV_CONV_ID; } 
  
  public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; } 
  
  public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; } 
  
  public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; } 
  
  public String getDESCRIPTION() { return DESCRIPTION; } 
  
  public Timestamp getEND_DATE() { return END_DATE; } 
  
  public String getEXISTING_PO_CID() { return EXISTING_PO_CID; } 
  
  public String getEXISTING_SKU() { return EXISTING_SKU; } 
  
  public String getNEW_PO_CID() { return NEW_PO_CID; } 
  
  public String getNEW_SKU() { return NEW_SKU; } 
  
  public String getOA_SUB_TYPE() { return OA_SUB_TYPE; } 
  
  public String getOA_TYPE() { return OA_TYPE; } 
  
  public Integer getPRIORITY() { return PRIORITY; } 
  
  public Timestamp getSTART_DATE() { return START_DATE; } 

  public void setBO_CID(String val) { 
    BO_CID = val; 
  } 
  
  public void setCAMPAIGN_ID(String val) { 
    CAMPAIGN_ID = val; 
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
  
  public void setDESCRIPTION(String val) { 
    DESCRIPTION = val; 
  } 
  
  public void setEND_DATE(Timestamp val) { 
    END_DATE = val; 
  } 
  
  public void setEXISTING_PO_CID(String val) { 
    EXISTING_PO_CID = val; 
  } 
  
  public void setEXISTING_SKU(String val) { 
    EXISTING_SKU = val; 
  } 
  
  public void setNEW_PO_CID(String val) { 
    NEW_PO_CID = val; 
  } 
  
  public void setNEW_SKU(String val) { 
    NEW_SKU = val; 
  } 
  
  public void setOA_SUB_TYPE(String val) { 
    OA_SUB_TYPE = val; 
  } 
  
  public void setOA_TYPE(String val) { 
    OA_TYPE = val; 
  } 
  
  public void setPRIORITY(Integer val) { 
    PRIORITY = val; 
  } 
  
  public void setSTART_DATE(Timestamp val) { 
    START_DATE = val; 
  } 
  
  /**
   * Returns the recorded time only after setLoadTime has stored a positive value; on a fresh
   * object it throws EpiIllegalArgumentException built from message 42.
   */
  public long getLoadTime() {
    if (_loadTime > 0) return _loadTime;
    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }

  /**
   * Keeps only a later time: with 100 stored, setLoadTime(90) returns false and leaves 100, while
   * setLoadTime(150) stores 150 and returns true. Zero or a negative argument never replaces the
   * starting 0.
   */
  public boolean setLoadTime(long loadTime) {
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }

  public String getTableName() {
    return "X_TBCAMPAIGNS";
  }

  /**
   * Resolves through checkRank, so an attribute named NEW_SKU maps to position 11 and yields
   * "NEW_SKU"; an out-of-range rank throws rather than returning anything.
   */
  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * Copies the value at JDBC column index of the current row of rs into the field that atr maps
   * to, so the cursor must already be on a row. Strings and timestamps are stored as returned,
   * which leaves a field null when the column is SQL NULL.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      
      case 0:
        /* BO_CID */
        BO_CID = rs.getString(index); 
        break;
      
      case 1:
        /* CAMPAIGN_ID */
        CAMPAIGN_ID = rs.getString(index); 
        break;
      
      case 2:
        /* CTCV_CONV_ID */
        CTCV_CONV_ID = rs.getString(index); 
        break;
      
      case 3:
        /* CTDB_CRE_DATETIME */
        CTDB_CRE_DATETIME = rs.getTimestamp(index); 
        break;
      
      case 4:
        /* CTDB_LAST_UPDATOR */
        CTDB_LAST_UPDATOR = rs.getString(index); 
        break;
      
      case 5:
        /* CTDB_UPD_DATETIME */
        CTDB_UPD_DATETIME = rs.getTimestamp(index); 
        break;
      
      case 6:
        /* DESCRIPTION */
        DESCRIPTION = rs.getString(index); 
        break;
      
      case 7:
        /* END_DATE */
        END_DATE = rs.getTimestamp(index); 
        break;
      
      case 8:
        /* EXISTING_PO_CID */
        EXISTING_PO_CID = rs.getString(index); 
        break;
      
      case 9:
        /* EXISTING_SKU */
        EXISTING_SKU = rs.getString(index); 
        break;
      
      case 10:
        /* NEW_PO_CID */
        NEW_PO_CID = rs.getString(index); 
        break;
      
      case 11:
        /* NEW_SKU */
        NEW_SKU = rs.getString(index); 
        break;
      
      case 12:
        /* OA_SUB_TYPE */
        OA_SUB_TYPE = rs.getString(index); 
        break;
      
      case 13:
        /* OA_TYPE */
        OA_TYPE = rs.getString(index); 
        break;
      
      case 14:
        /* PRIORITY */
        { 
          // getInt yields 0 for SQL NULL, so wasNull has to be checked straight after this call to
          // tell a NULL column from a real 0.
          int _val14 = rs.getInt(index); 
          if (rs.wasNull()) {
            PRIORITY = null;
          }
          else {
            // Wraps the int into the Integer field through the helper from
            // JdkCompatibilityHelperFactory.
            PRIORITY = JdkCompatibilityHelperFactory.get().makeInteger(_val14);
          }
        } 
        break;
      
      case 15:
        /* START_DATE */
        START_DATE = rs.getTimestamp(index); 
        break;
      
      default: 
        break;
    }
  }

  /**
   * Binds the field that atr maps to as parameter index of pstmt. A null field goes through
   * setNull with the column's SQL type (VARCHAR, TIMESTAMP or INTEGER) and is not passed to the
   * typed setter.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      
      case 0:
        if (BO_CID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, BO_CID);
        }
        break;
      
      case 1:
        if (CAMPAIGN_ID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CAMPAIGN_ID);
        }
        break;
      
      case 2:
        if (CTCV_CONV_ID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CTCV_CONV_ID);
        }
        break;
      
      case 3:
        if (CTDB_CRE_DATETIME == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
        }
        break;
      
      case 4:
        if (CTDB_LAST_UPDATOR == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CTDB_LAST_UPDATOR);
        }
        break;
      
      case 5:
        if (CTDB_UPD_DATETIME == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
        }
        break;
      
      case 6:
        if (DESCRIPTION == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, DESCRIPTION);
        }
        break;
      
      case 7:
        if (END_DATE == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, END_DATE);
        }
        break;
      
      case 8:
        if (EXISTING_PO_CID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, EXISTING_PO_CID);
        }
        break;
      
      case 9:
        if (EXISTING_SKU == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, EXISTING_SKU);
        }
        break;
      
      case 10:
        if (NEW_PO_CID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, NEW_PO_CID);
        }
        break;
      
      case 11:
        if (NEW_SKU == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, NEW_SKU);
        }
        break;
      
      case 12:
        if (OA_SUB_TYPE == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, OA_SUB_TYPE);
        }
        break;
      
      case 13:
        if (OA_TYPE == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, OA_TYPE);
        }
        break;
      
      case 14:
        // The null test must come first, because setInt auto-unboxes PRIORITY and would throw
        // NullPointerException on a null value.
        if (PRIORITY == null) {
          pstmt.setNull(index, Types.INTEGER);
        }
        else {
          pstmt.setInt(index, PRIORITY);
        }
        break;
      
      case 15:
        if (START_DATE == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, START_DATE);
        }
        break;
      
      default: 
        break;
    }
  }

  /**
   * Answers from the in-memory field without touching the database; the default branch answers
   * false.
   */
  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch(rank) {
      
      case 0:
        return BO_CID == null;
        
      case 1:
        return CAMPAIGN_ID == null;
        
      case 2:
        return CTCV_CONV_ID == null;
        
      case 3:
        return CTDB_CRE_DATETIME == null;
        
      case 4:
        return CTDB_LAST_UPDATOR == null;
        
      case 5:
        return CTDB_UPD_DATETIME == null;
        
      case 6:
        return DESCRIPTION == null;
        
      case 7:
        return END_DATE == null;
        
      case 8:
        return EXISTING_PO_CID == null;
        
      case 9:
        return EXISTING_SKU == null;
        
      case 10:
        return NEW_PO_CID == null;
        
      case 11:
        return NEW_SKU == null;
        
      case 12:
        return OA_SUB_TYPE == null;
        
      case 13:
        return OA_TYPE == null;
        
      case 14:
        return PRIORITY == null;
        
      case 15:
        return START_DATE == null;
        
      default:
        return false;
    }
  }

  /**
   * Turns an attribute's reflection rank into its position in _cols. A negative rank, or one not
   * below the attribute count found at class load, throws EpiIllegalArgumentException with message
   * 42 and the attribute name. Any other rank returns the stored position.
   */
  private int checkRank(Attribute atr) {
    int rank = atr.getRank();
    if (rank < 0 || rank >= _ranks.length) {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }

  static {
    // Maps each attribute rank to its column index in _cols
    Attribute[] atrs = Attribute.getAttributes(X_TBCAMPAIGNS.class);
    // Sized to the attribute count, so every attribute's rank must lie between 0 and that count
    // minus one for its slot to exist.
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++){
      int origRank = atrs[i].getRank();
      // indexOf needs an exact, case-sensitive name match: an attribute named CAMPAIGN_ID stores 1
      // in its rank's slot.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // A name with no matching column stops the class from loading with EpiIllegalStateException
      // (message 54, naming the declaring class and attribute), so the mismatch surfaces at load
      // time and not on first use.
      if (_ranks[origRank] == -1){
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
                                                                  atrs[i].getName()); 
        throw new EpiIllegalStateException(msg);
      }
    }
  }
}
