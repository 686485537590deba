/*
 * Maps one row of the X_TBCAMPAIGN_TRACKING table onto nine fields and carries values between them
 * and JDBC statements. Each Attribute passed in is resolved by checkRank, through a table built at
 * class load, to its position in _cols. That position selects the field to fill from a ResultSet,
 * bind into a PreparedStatement, test for null or name as a column. The class cannot load if any
 * attribute lacks a same-named column, and its load time must be set positive before reading.
 */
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
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBCAMPAIGN_TRACKING implements JdbcIntermediate {

  /**
   * Starts at zero, and getLoadTime refuses to answer until setLoadTime has raised it.
   */
  private long _loadTime = 0;

  private static final int[] _ranks;
  /**
   * Sorted column names whose positions number the switch cases below, so case 5 is ID_TYPE and
   * case 8 is SEQ_NO. It must precede the static block that searches it.
   */
  private static final String[] _cols = new String[] { "CAMPAIGN_ID", 
                                                       "CTCV_CONV_ID", 
                                                       "CTDB_CRE_DATETIME", 
                                                       "CTDB_LAST_UPDATOR", 
                                                       "CTDB_UPD_DATETIME", 
                                                       "ID_TYPE", 
                                                       "ID_VALUE", 
                                                       "ORDER_ACTION_ID", 
                                                       "SEQ_NO" };
  private static final int _dependencyOrder = 0;

  private String CAMPAIGN_ID;
  
  private String CTCV_CONV_ID;
  
  private Timestamp CTDB_CRE_DATETIME;
  
  private String CTDB_LAST_UPDATOR;
  
  private Timestamp CTDB_UPD_DATETIME;
  
  private String ID_TYPE;
  
  private String ID_VALUE;
  
  private String ORDER_ACTION_ID;
  
  /**
   * Read and bound as text (getString, VARCHAR), not as a number.
   */
  private String SEQ_NO;

  public String getCAMPAIGN_ID() { return CAMPAIGN_ID; } 
  
  public String getCTCV_CONV_ID() { return CTCV_CONV_ID; } 
  
  public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; } 
  
  public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; } 
  
  public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; } 
  
  public String getID_TYPE() { return ID_TYPE; } 
  
  public String getID_VALUE() { return ID_VALUE; } 
  
  public String getORDER_ACTION_ID() { return ORDER_ACTION_ID; } 
  
  public String getSEQ_NO() { return SEQ_NO; } 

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
  
  public void setID_TYPE(String val) { 
    ID_TYPE = val; 
  } 
  
  public void setID_VALUE(String val) { 
    ID_VALUE = val; 
  } 
  
  public void setORDER_ACTION_ID(String val) { 
    ORDER_ACTION_ID = val; 
  } 
  
  public void setSEQ_NO(String val) { 
    SEQ_NO = val; 
  } 
  
  /**
   * Throws EpiIllegalArgumentException with message 42 while no positive load time has been
   * stored.
   */
  public long getLoadTime() {
    if (_loadTime > 0) return _loadTime;
    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }

  /**
   * Accepts only a strictly later value: with 200 stored, 200 returns false and 250 stores 250 and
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
    return "X_TBCAMPAIGN_TRACKING";
  }

  /**
   * Goes through checkRank, so a bad rank throws; an attribute named ORDER_ACTION_ID maps to
   * position 7 and returns that name.
   */
  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * Copies column index of the current row of rs into the mapped field; every column here is read
   * with getString or getTimestamp, so SQL NULL simply leaves the field null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      
      case 0:
        /* CAMPAIGN_ID */
        CAMPAIGN_ID = rs.getString(index); 
        break;
      
      case 1:
        /* CTCV_CONV_ID */
        CTCV_CONV_ID = rs.getString(index); 
        break;
      
      case 2:
        /* CTDB_CRE_DATETIME */
        CTDB_CRE_DATETIME = rs.getTimestamp(index); 
        break;
      
      case 3:
        /* CTDB_LAST_UPDATOR */
        CTDB_LAST_UPDATOR = rs.getString(index); 
        break;
      
      case 4:
        /* CTDB_UPD_DATETIME */
        CTDB_UPD_DATETIME = rs.getTimestamp(index); 
        break;
      
      case 5:
        /* ID_TYPE */
        ID_TYPE = rs.getString(index); 
        break;
      
      case 6:
        /* ID_VALUE */
        ID_VALUE = rs.getString(index); 
        break;
      
      case 7:
        /* ORDER_ACTION_ID */
        ORDER_ACTION_ID = rs.getString(index); 
        break;
      
      case 8:
        /* SEQ_NO */
        SEQ_NO = rs.getString(index); 
        break;
      
      default: 
        break;
    }
  }

  /**
   * Binds the mapped field to parameter index, using setNull with VARCHAR or TIMESTAMP whenever
   * the field is null.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      
      case 0:
        if (CAMPAIGN_ID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CAMPAIGN_ID);
        }
        break;
      
      case 1:
        if (CTCV_CONV_ID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CTCV_CONV_ID);
        }
        break;
      
      case 2:
        if (CTDB_CRE_DATETIME == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
        }
        break;
      
      case 3:
        if (CTDB_LAST_UPDATOR == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CTDB_LAST_UPDATOR);
        }
        break;
      
      case 4:
        if (CTDB_UPD_DATETIME == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
        }
        break;
      
      case 5:
        if (ID_TYPE == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, ID_TYPE);
        }
        break;
      
      case 6:
        if (ID_VALUE == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, ID_VALUE);
        }
        break;
      
      case 7:
        if (ORDER_ACTION_ID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, ORDER_ACTION_ID);
        }
        break;
      
      case 8:
        if (SEQ_NO == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, SEQ_NO);
        }
        break;
      
      default: 
        break;
    }
  }

  /**
   * Reports null-ness from the fields alone; the default branch answers false.
   */
  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch(rank) {
      
      case 0:
        return CAMPAIGN_ID == null;
        
      case 1:
        return CTCV_CONV_ID == null;
        
      case 2:
        return CTDB_CRE_DATETIME == null;
        
      case 3:
        return CTDB_LAST_UPDATOR == null;
        
      case 4:
        return CTDB_UPD_DATETIME == null;
        
      case 5:
        return ID_TYPE == null;
        
      case 6:
        return ID_VALUE == null;
        
      case 7:
        return ORDER_ACTION_ID == null;
        
      case 8:
        return SEQ_NO == null;
        
      default:
        return false;
    }
  }

  /**
   * Rejects a negative rank or one at or past the number of attributes found at class load with
   * EpiIllegalArgumentException (message 42 and the attribute name). Otherwise it returns the
   * column position recorded for that rank.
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
    Attribute[] atrs = Attribute.getAttributes(X_TBCAMPAIGN_TRACKING.class);
    // One slot per attribute, indexed by rank, so ranks must run from 0 to the attribute count
    // minus one.
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++){
      int origRank = atrs[i].getRank();
      // Looks the attribute name up in _cols by exact match, e.g. ID_VALUE gives 6.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // Any attribute without a same-named column aborts class loading with
      // EpiIllegalStateException (message 54), so checkRank never returns -1.
      if (_ranks[origRank] == -1){
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
                                                                  atrs[i].getName()); 
        throw new EpiIllegalStateException(msg);
      }
    }
  }
}
