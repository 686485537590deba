/*
 * Maps one row of the TBOFFER_COMBINATIONS table onto a Java object that JDBC code can fill and
 * bind. At class load, a static block matches every reflected Attribute of the class to the
 * position of its name in _cols. Each per-attribute method then goes through checkRank, which
 * turns an attribute's rank into that column position, and switches on it. setAttribute copies a
 * ResultSet value into the matching field, setParameter binds a field into a PreparedStatement,
 * and isNull and getColumnName answer per attribute from the same mapping. Each instance also
 * carries a load time that only moves forward and must be set before it can be read.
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

public class TBOFFER_COMBINATIONS implements JdbcIntermediate {

  /**
   * Indexed by an Attribute's rank, holding that attribute's position in _cols; it is filled once
   * in the static block and read only through checkRank.
   */
  private static final int[] _ranks;
  /**
   * Column names in the order the case labels in setAttribute, setParameter and isNull rely on:
   * case n handles _cols[n], so reordering or inserting a name here needs the same change in every
   * switch.
   */
  private static final String[] _cols = new String[] { "APPLICATION_ID","ASSIGNED_OFFER_ID","CTCV_CONV_ID","CTDB_CRE_DATETIME","CTDB_LAST_UPDATOR","CTDB_UPD_DATETIME","EFFECTIVE_DATE","EXPIRATION_DATE","UNCOMPATIBLE_OFFER_ID" }; 
  private static final int _dependencyOrder = 0;

  static {
    // populate ranks & check table/attrs mapping
    Attribute[] atrs = Attribute.getAttributes(TBOFFER_COMBINATIONS.class);
    int[] ranks = new int[atrs.length]; // intermediate temp var for readable code..
    List cols = Arrays.asList(_cols);
    for(int i=0; i<atrs.length; ++i) {
      int origRank = atrs[i].getRank();
      // Looks the attribute up by its exact field name, so a field not listed in _cols yields -1;
      // for example the attribute for EFFECTIVE_DATE maps to 6 whatever its own rank is.
      ranks[origRank] = cols.indexOf(atrs[i].getName()); 
      // A field with no matching column fails class initialisation with an
      // EpiIllegalStateException, so the class cannot be used at all until field and column names
      // agree.
      if (ranks[origRank] == -1) { 
        String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    } // for - all attrs
    _ranks = ranks;
  }

  /**
   * Zero means no load time has been recorded yet; getLoadTime refuses to return it.
   */
  private long _loadTime = 0L;
  
  // attributes as defined
    private String    APPLICATION_ID;
    private String    ASSIGNED_OFFER_ID;
    private String    CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String    CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private Timestamp EFFECTIVE_DATE;
    private Timestamp EXPIRATION_DATE;
    private String    UNCOMPATIBLE_OFFER_ID;

  // Setters & getters

  public String getAPPLICATION_ID() {
    return APPLICATION_ID;
  }
    
  public String getASSIGNED_OFFER_ID() {
    return ASSIGNED_OFFER_ID;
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
    
  public Timestamp getEFFECTIVE_DATE() {
    return EFFECTIVE_DATE;
  }
    
  public Timestamp getEXPIRATION_DATE() {
    return EXPIRATION_DATE;
  }
    
  public String getUNCOMPATIBLE_OFFER_ID() {
    return UNCOMPATIBLE_OFFER_ID;
  }
    
  public void setAPPLICATION_ID(String val) {
    APPLICATION_ID = val;
  }
    
  public void setASSIGNED_OFFER_ID(String val) {
    ASSIGNED_OFFER_ID = val;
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
    
  public void setEFFECTIVE_DATE(Timestamp val) {
    EFFECTIVE_DATE = val;
  }
    
  public void setEXPIRATION_DATE(Timestamp val) {
    EXPIRATION_DATE = val;
  }
    
  public void setUNCOMPATIBLE_OFFER_ID(String val) {
    UNCOMPATIBLE_OFFER_ID = val;
  }
  
  public long getLoadTime() {
    // Only a positive load time counts as set; with the initial 0 every call throws.
    if (_loadTime > 0L) {
      return _loadTime;
    } else {
      String msg = Msg.def.get(42,"getLoadTime()");
      throw new EpiIllegalArgumentException(msg);  
    }
  }  

  public boolean setLoadTime(long loadTime) {
    // Accepts strictly newer times only: from 0, setLoadTime(5) stores 5 and returns true, while a
    // later setLoadTime(5) or setLoadTime(3) keeps 5 and returns false.
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    } else {
      return false;
    }
  } 
   
  public String getTableName() {
    return "TBOFFER_COMBINATIONS";
  }

  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    // rank here is already the column position returned by checkRank, not the attribute's own
    // rank.
    return _cols[rank];
  }

  public int getDependencyOrder() {
    return _dependencyOrder;
  }

  public void setAttribute(ResultSet rs, int index, Attribute atr) 
               throws SQLException {
    int rank = checkRank(atr);
    // getString and getTimestamp return null for a SQL NULL, so a NULL column leaves the field
    // null, which isNull then reports.
    switch (rank) {
    case 0  : APPLICATION_ID = rs.getString(index);
            break;
    case 1  : ASSIGNED_OFFER_ID = rs.getString(index);
            break;
    case 2  : CTCV_CONV_ID = rs.getString(index);
            break;
    case 3  : CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
    case 4  : CTDB_LAST_UPDATOR = rs.getString(index);
            break;
    case 5  : CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
    case 6  : EFFECTIVE_DATE = rs.getTimestamp(index);
            break;
    case 7  : EXPIRATION_DATE = rs.getTimestamp(index);
            break;
    case 8  : UNCOMPATIBLE_OFFER_ID = rs.getString(index);
            break;
    }
  }

  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) 
               throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
    case 0  : 
              // Null fields are bound with setNull and the column's SQL type, VARCHAR for the
              // string fields and TIMESTAMP for the date fields, because setNull needs a type code
              // for the driver.
              if (APPLICATION_ID == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,APPLICATION_ID);
              }
              break;
    case 1  : 
              if (ASSIGNED_OFFER_ID == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,ASSIGNED_OFFER_ID);
              }
              break;
    case 2  : 
              if (CTCV_CONV_ID == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,CTCV_CONV_ID);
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
              if (EFFECTIVE_DATE == null) {   
                pstmt.setNull(index,java.sql.Types.TIMESTAMP);
              } else {
                pstmt.setTimestamp(index,EFFECTIVE_DATE);
              }
              break;
    case 7  : 
              if (EXPIRATION_DATE == null) {   
                pstmt.setNull(index,java.sql.Types.TIMESTAMP);
              } else {
                pstmt.setTimestamp(index,EXPIRATION_DATE);
              }
              break;
    case 8  : 
              if (UNCOMPATIBLE_OFFER_ID == null) {   
                pstmt.setNull(index,java.sql.Types.VARCHAR);
              } else {
                pstmt.setString(index,UNCOMPATIBLE_OFFER_ID);
              }
              break;
    }
  }

  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
    case 0  : return APPLICATION_ID == null;
    case 1  : return ASSIGNED_OFFER_ID == null;
    case 2  : return CTCV_CONV_ID == null;
    case 3  : return CTDB_CRE_DATETIME == null;
    case 4  : return CTDB_LAST_UPDATOR == null;
    case 5  : return CTDB_UPD_DATETIME == null;
    case 6  : return EFFECTIVE_DATE == null;
    case 7  : return EXPIRATION_DATE == null;
    case 8  : return UNCOMPATIBLE_OFFER_ID == null;
    }
    return false;
  }

  private int checkRank(Attribute atr) {
    int rank = atr.getRank();
    // Rejects ranks outside the table built at class load, such as a negative rank, with an
    // EpiIllegalArgumentException naming the attribute.
    if (rank >= 0 && rank < _ranks.length) {
      return _ranks[rank];
    } else {
      String msg = Msg.def.get(42,atr.getName());
      throw new EpiIllegalArgumentException(msg); 
    }
  }

}
