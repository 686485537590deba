/*
 * Holds one row of the TB_STRUCT_VALIDATION table, eight string and timestamp fields, and moves it
 * between JDBC and Java through the JdbcIntermediate methods. At class load, a static block pairs
 * each reflected Attribute with the index of its column name in _cols. Every later attribute-based
 * call passes through checkRank, which converts the attribute's rank to that index and switches on
 * it. Reads go from a ResultSet into fields through setAttribute, and writes go from fields into
 * PreparedStatement parameters through setParameter. The load time must be set to a positive value
 * before getLoadTime will return it.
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
import java.util.Arrays;
import java.util.List;

public class TB_STRUCT_VALIDATION implements JdbcIntermediate {

  /**
   * Translation table from Attribute rank to column index; its length equals the number of
   * reflected attributes, which bounds the ranks checkRank accepts.
   */
  private static final int[] _ranks;
  /**
   * The case labels 0 to 7 in the switches below stand for these entries by position, e.g. case 6
   * is SERVICE_TYPE, so this order and the switches must change together.
   */
  private static final String[] _cols = new String[] { "APPLICATION_ID","ATTR_NAME","ATTR_TYPE","CTDB_CRE_DATETIME","CTDB_LAST_UPDATOR","CTDB_UPD_DATETIME","SERVICE_TYPE","TECHNOLOGY" }; 
  private static final int _dependencyOrder = 0;

  static {
    // populate ranks & check table/attrs mapping
    Attribute[] atrs = Attribute.getAttributes(TB_STRUCT_VALIDATION.class);
    int[] ranks = new int[atrs.length]; // intermediate temp var for readable code..
    List cols = Arrays.asList(_cols);
    for(int i=0; i<atrs.length; ++i) {
      int origRank = atrs[i].getRank();
      // indexOf compares the field name with each column name exactly, so the attribute for
      // TECHNOLOGY gets 7 and a field with no listed column gets -1.
      ranks[origRank] = cols.indexOf(atrs[i].getName()); 
      // Fails while the class initialises, naming the declaring class and field, rather than
      // letting a field go unmapped.
      if (ranks[origRank] == -1) { 
        String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    } // for - all attrs
    _ranks = ranks;
  }

  /**
   * Stays 0 until setLoadTime is given a larger value, so it is never negative.
   */
  private long _loadTime = 0L;
  
  // attributes as defined
    private String    APPLICATION_ID;
    private String    ATTR_NAME;
    private String    ATTR_TYPE;
    private Timestamp CTDB_CRE_DATETIME;
    private String    CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String    SERVICE_TYPE;
    private String    TECHNOLOGY;

  // Setters & getters

  public String getAPPLICATION_ID() {
    return APPLICATION_ID;
  }
    
  public String getATTR_NAME() {
    return ATTR_NAME;
  }
    
  public String getATTR_TYPE() {
    return ATTR_TYPE;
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
    
  public String getSERVICE_TYPE() {
    return SERVICE_TYPE;
  }
    
  public String getTECHNOLOGY() {
    return TECHNOLOGY;
  }
    
  public void setAPPLICATION_ID(String val) {
    APPLICATION_ID = val;
  }
    
  public void setATTR_NAME(String val) {
    ATTR_NAME = val;
  }
    
  public void setATTR_TYPE(String val) {
    ATTR_TYPE = val;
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
    
  public void setSERVICE_TYPE(String val) {
    SERVICE_TYPE = val;
  }
    
  public void setTECHNOLOGY(String val) {
    TECHNOLOGY = val;
  }
  
  public long getLoadTime() {
    // With the initial 0, or if only non-positive times were offered, this throws instead of
    // returning.
    if (_loadTime > 0L) {
      return _loadTime;
    } else {
      String msg = Msg.def.get(42,"getLoadTime()");
      throw new EpiIllegalArgumentException(msg);  
    }
  }  

  public boolean setLoadTime(long loadTime) {
    // Keeps the greatest time seen so far: a call with 100 after 200 is ignored and returns false,
    // and a call with 300 after it replaces it and returns true.
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    } else {
      return false;
    }
  } 
   
  public String getTableName() {
    return "TB_STRUCT_VALIDATION";
  }

  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() {
    return _dependencyOrder;
  }

  public void setAttribute(ResultSet rs, int index, Attribute atr) 
               throws SQLException {
    int rank = checkRank(atr);
    // A SQL NULL comes back from getString or getTimestamp as null, so the field is cleared rather
    // than keeping its earlier value.
    switch (rank) {
    case 0  : APPLICATION_ID = rs.getString(index);
            break;
    case 1  : ATTR_NAME = rs.getString(index);
            break;
    case 2  : ATTR_TYPE = rs.getString(index);
            break;
    case 3  : CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
    case 4  : CTDB_LAST_UPDATOR = rs.getString(index);
            break;
    case 5  : CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
    case 6  : SERVICE_TYPE = rs.getString(index);
            break;
    case 7  : TECHNOLOGY = rs.getString(index);
            break;
    }
  }

  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) 
               throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
    case 0  : 
              // setNull is given the column's SQL type, TIMESTAMP for the three date fields and
              // VARCHAR for the rest, since the driver needs a type even when there is no value.
              if (APPLICATION_ID == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,APPLICATION_ID);
              }
              break;
    case 1  : 
              if (ATTR_NAME == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,ATTR_NAME);
              }
              break;
    case 2  : 
              if (ATTR_TYPE == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,ATTR_TYPE);
              }
              break;
    case 3  : 
              if (CTDB_CRE_DATETIME == null) {   
                pstmt.setNull(index,java.sql.Types.TIMESTAMP);
              } else {
                pstmt.setTimestamp(index,CTDB_CRE_DATETIME);
              }
              break;
    case 4  : 
              if (CTDB_LAST_UPDATOR == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,CTDB_LAST_UPDATOR);
              }
              break;
    case 5  : 
              if (CTDB_UPD_DATETIME == null) {   
                pstmt.setNull(index,java.sql.Types.TIMESTAMP);
              } else {
                pstmt.setTimestamp(index,CTDB_UPD_DATETIME);
              }
              break;
    case 6  : 
              if (SERVICE_TYPE == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,SERVICE_TYPE);
              }
              break;
    case 7  : 
              if (TECHNOLOGY == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,TECHNOLOGY);
              }
              break;
    }
  }

  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
    case 0  : return APPLICATION_ID == null;
    case 1  : return ATTR_NAME == null;
    case 2  : return ATTR_TYPE == null;
    case 3  : return CTDB_CRE_DATETIME == null;
    case 4  : return CTDB_LAST_UPDATOR == null;
    case 5  : return CTDB_UPD_DATETIME == null;
    case 6  : return SERVICE_TYPE == null;
    case 7  : return TECHNOLOGY == null;
    }
    return false;
  }

  private int checkRank(Attribute atr) {
    int rank = atr.getRank();
    // Any rank outside 0 to _ranks.length - 1 is refused with an EpiIllegalArgumentException
    // naming the attribute, before any switch runs.
    if (rank >= 0 && rank < _ranks.length) {
      return _ranks[rank];
    } else {
      String msg = Msg.def.get(42,atr.getName());
      throw new EpiIllegalArgumentException(msg); 
    }
  }

}
