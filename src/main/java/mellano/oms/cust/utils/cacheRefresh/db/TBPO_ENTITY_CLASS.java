/*
 * Maps one row of the TBPO_ENTITY_CLASS table onto nine string and timestamp fields for the
 * JdbcIntermediate framework. A static initializer pairs each reflected Attribute's rank with the
 * position of its name in the column list. Every per-attribute method first turns the attribute
 * into that column position through checkRank. setAttribute then copies a ResultSet value into the
 * matching field, setParameter binds the field into a PreparedStatement, and isNull and
 * getColumnName answer for one attribute. A separate load time can only move forward.
 */
package mellano.oms.cust.utils.cacheRefresh.db;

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

public class TBPO_ENTITY_CLASS implements JdbcIntermediate {

   /**
    * Indexed by attribute rank; each value is an index into _cols, and that index is also the case
    * number used by the switch statements below.
    */
   private static final int[] _ranks; //maps attribute ranks into JDBC columns positions
   /**
    * Column names in the order that fixes column positions 0 to 8. Reordering or inserting a name
    * here needs the same change to the case numbers in setAttribute, setParameter and isNull.
    */
   private static final String[] _cols = {
      "APPLICATION_ID",
      "CLASS_NAME",
      "CTCV_CONV_ID",
      "CTDB_CRE_DATETIME",
      "CTDB_LAST_UPDATOR",
      "CTDB_UPD_DATETIME",
      "ENTITY_NAME",
      "METHOD_NAME",
      "PROCESS_ID"
            };
   private static final int _dependencyOrder = 0;

    static {
    Attribute[] atrs = Attribute.getAttributes(TBPO_ENTITY_CLASS.class);
    // Sized by the attribute count, so attribute ranks must run from 0 to one less than that
    // count; a larger rank fails here with an array index error.
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++) {
      int origRank =  atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // A name missing from _cols makes indexOf return -1, so class initialization stops with
      // message 54 instead of keeping a broken mapping.
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
                               atrs[i].getName());
         throw new EpiIllegalStateException(msg);
      }
    }
  }

  /**
   * Zero means no load time has been recorded yet; getLoadTime will not return it.
   */
  private long _loadTime = 0;
  private String APPLICATION_ID;
  private String CLASS_NAME;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String ENTITY_NAME;
  private String METHOD_NAME;
  private String PROCESS_ID;

////////////////////getters//////////////////////////////////////////
  public String getAPPLICATION_ID() {
    return APPLICATION_ID;
  }
  public String getCLASS_NAME() {
    return CLASS_NAME;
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
  public String getENTITY_NAME() {
    return ENTITY_NAME;
  }
  public String getMETHOD_NAME() {
    return METHOD_NAME;
  }
  public String getPROCESS_ID() {
    return PROCESS_ID;
  }
////////////////////setters//////////////////////////////////////////
  public void setAPPLICATION_ID(String val) {
    APPLICATION_ID = val;
  }
  public void setCLASS_NAME(String val) {
    CLASS_NAME = val;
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
  public void setENTITY_NAME(String val) {
    ENTITY_NAME = val;
  }
  public void setMETHOD_NAME(String val) {
    METHOD_NAME = val;
  }
  public void setPROCESS_ID(String val) {
    PROCESS_ID = val;
  }

///////////////////////////interface implementation///////////////////////////////////////////

  public long getLoadTime() {
    // Only a positive time counts as set; while the field is still 0 the call throws with message
    // 42.
    if (_loadTime > 0)
        return _loadTime;
    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);

  }
  public boolean setLoadTime(long loadTime) {
    // Keeps only a larger time. With 100 stored, setLoadTime(90) returns false and keeps 100, and
    // setLoadTime(150) stores 150 and returns true; an equal value also returns false.
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }
  public String getTableName() {
    return "TBPO_ENTITY_CLASS";
  }

  public String getColumnName(Attribute atr) {
    // For example, an attribute named CLASS_NAME maps through _ranks to position 1, which yields
    // "CLASS_NAME".
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder(){
    return _dependencyOrder;
  }

  /**
   * Reads JDBC position index of the result set into the field for the attribute's column. The two
   * date columns use getTimestamp and the rest use getString, so a SQL NULL leaves the field null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch(rank){
      case 0:  APPLICATION_ID = rs.getString(index);
                   break;
      case 1:  CLASS_NAME = rs.getString(index);
                   break;
      case 2:  CTCV_CONV_ID = rs.getString(index);
                   break;
      case 3:  CTDB_CRE_DATETIME = rs.getTimestamp(index);
                   break;
      case 4:  CTDB_LAST_UPDATOR = rs.getString(index);
                   break;
      case 5:  CTDB_UPD_DATETIME = rs.getTimestamp(index);
                   break;
      case 6:  ENTITY_NAME = rs.getString(index);
                   break;
      case 7:  METHOD_NAME = rs.getString(index);
                   break;
      case 8:  PROCESS_ID = rs.getString(index);
                   break;
    }
  }

  /**
   * Binds the attribute's field to parameter index. A null field is bound through setNull with the
   * column's SQL type: VARCHAR for strings and TIMESTAMP for the two date columns.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch(rank){
       case 0:
                  if (APPLICATION_ID == null)
                     pstmt.setNull(index, Types.VARCHAR);
                  else
                     pstmt.setString(index, APPLICATION_ID);
                  break;
           case 1:
                  if (CLASS_NAME == null)
                     pstmt.setNull(index, Types.VARCHAR);
                  else
                     pstmt.setString(index, CLASS_NAME);
                  break;
           case 2:
                  if (CTCV_CONV_ID == null)
                     pstmt.setNull(index, Types.VARCHAR);
                  else
                     pstmt.setString(index, CTCV_CONV_ID);
                  break;
           case 3:
                  if (CTDB_CRE_DATETIME == null)
                     pstmt.setNull(index, Types.TIMESTAMP);
                  else
                     pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                  break;
           case 4:
                  if (CTDB_LAST_UPDATOR == null)
                     pstmt.setNull(index, Types.VARCHAR);
                  else
                     pstmt.setString(index, CTDB_LAST_UPDATOR);
                  break;
           case 5:
                  if (CTDB_UPD_DATETIME == null)
                     pstmt.setNull(index, Types.TIMESTAMP);
                  else
                     pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                  break;
           case 6:
                  if (ENTITY_NAME == null)
                     pstmt.setNull(index, Types.VARCHAR);
                  else
                     pstmt.setString(index, ENTITY_NAME);
                  break;
           case 7:
                  if (METHOD_NAME == null)
                     pstmt.setNull(index, Types.VARCHAR);
                  else
                     pstmt.setString(index, METHOD_NAME);
                  break;
           case 8:
                  if (PROCESS_ID == null)
                     pstmt.setNull(index, Types.VARCHAR);
                  else
                     pstmt.setString(index, PROCESS_ID);
                  break;
    }
  }

  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch(rank){
      case 0:  return APPLICATION_ID == null;
      case 1:  return CLASS_NAME == null;
      case 2:  return CTCV_CONV_ID == null;
      case 3:  return CTDB_CRE_DATETIME == null;
      case 4:  return CTDB_LAST_UPDATOR == null;
      case 5:  return CTDB_UPD_DATETIME == null;
      case 6:  return ENTITY_NAME == null;
      case 7:  return METHOD_NAME == null;
      case 8:  return PROCESS_ID == null;
    }
    // Not reached for positions from _ranks, since each entry is an index from 0 to 8 into _cols.
    return false;
  }

  /**
   * Turns an attribute into its column position. A rank below 0, or at or beyond the attribute
   * count, throws with message 42 and the attribute name before _ranks is read.
   */
  private int checkRank(Attribute atr) {
    int rank = atr.getRank();
    if (rank < 0 || rank >= _ranks.length) {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }
}
