/*
 * Maps one row of the TBPO_CACHE_REFRESH table onto a Java object for a JDBC data layer, with ten
 * columns held as String or Timestamp fields. At class load, the static block matches each
 * reflected framework attribute to a column position by name. Every per-attribute method then
 * passes its attribute through checkRank and switches on that column position. setAttribute fills
 * the fields from a ResultSet and setParameter binds them to a PreparedStatement, so a row is read
 * or written one column at a time. A load time, which only ever moves forward, must be set before
 * it can be read.
 */
package mellano.oms.cust.utils.cacheRefresh.db;

public class TBPO_CACHE_REFRESH
  extends mellano.oms.infra.OmsAbstractIntermediate
  implements mellano.epi.datamanager.jdbc.JdbcIntermediate
{
  /**
   * Indexed by attribute rank, each entry holds the position in _cols of that attribute's column;
   * the static block fills it once.
   */
  private static final int _ranks[];
  /**
   * Column names in the order the switch cases use, from position 0 (APM_MODIFIER_ID) to 9
   * (SCANTIME); adding or reordering a name here means renumbering every switch below.
   */
  private static final String _cols[] = { "APM_MODIFIER_ID", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME", "ENTITY_KEY", "ENTITY_NAME", "METHOD_NAME", "OPERATION_CODE", "SCANTIME" };
  /**
   * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
   */
  private long _loadTime = 0L;
  
  private static final int _dependencyOrder = 0;
  private String APM_MODIFIER_ID;
  private String CTCV_CONV_ID;
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  private String ENTITY_KEY;
  private String ENTITY_NAME;
  private String METHOD_NAME;
  private String OPERATION_CODE;
  private java.sql.Timestamp SCANTIME;
  
  static
  {
    // Builds the rank-to-position table; this expects attribute ranks to run from 0 to atrs.length
    // - 1.
    mellano.epi.reflect.Attribute[] atrs = mellano.epi.reflect.Attribute.getAttributes(TBPO_CACHE_REFRESH.class);
    _ranks = new int[atrs.length];
    // A List view lets indexOf find a name by exact, case-sensitive equality, returning -1 when
    // the name is absent.
    java.util.List cols = java.util.Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      // For example, an attribute named ENTITY_KEY with rank 3 gives _ranks[3] = 5, so later calls
      // for it take case 5.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // Any attribute without a matching column name fails class initialization, so the class
      // cannot be used until _cols and the attributes agree.
      if (_ranks[origRank] == -1) {
        String msg = mellano.epi.datamanager.jdbc.Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new mellano.epi.error.EpiIllegalStateException(msg);
      }
    }
  }
  public TBPO_CACHE_REFRESH() {}
  
  
  public String getAPM_MODIFIER_ID()
  {
    return APM_MODIFIER_ID;
  }
  
  public String getCTCV_CONV_ID()
  {
    return CTCV_CONV_ID;
  }
  
  public java.sql.Timestamp getCTDB_CRE_DATETIME()
  {
    return CTDB_CRE_DATETIME;
  }
  
  public String getCTDB_LAST_UPDATOR()
  {
    return CTDB_LAST_UPDATOR;
  }
  
  public java.sql.Timestamp getCTDB_UPD_DATETIME()
  {
    return CTDB_UPD_DATETIME;
  }
  
  public String getENTITY_KEY()
  {
    return ENTITY_KEY;
  }
  
  public String getENTITY_NAME()
  {
    return ENTITY_NAME;
  }
  
  public String getMETHOD_NAME()
  {
    return METHOD_NAME;
  }
  
  public String getOPERATION_CODE()
  {
    return OPERATION_CODE;
  }
  
  public java.sql.Timestamp getSCANTIME()
  {
    return SCANTIME;
  }
  
  public void setAPM_MODIFIER_ID(String val)
  {
    APM_MODIFIER_ID = val;
  }
  
  public void setCTCV_CONV_ID(String val)
  {
    CTCV_CONV_ID = val;
  }
  
  public void setCTDB_CRE_DATETIME(java.sql.Timestamp val)
  {
    CTDB_CRE_DATETIME = val;
  }
  
  public void setCTDB_LAST_UPDATOR(String val)
  {
    CTDB_LAST_UPDATOR = val;
  }
  
  public void setCTDB_UPD_DATETIME(java.sql.Timestamp val)
  {
    CTDB_UPD_DATETIME = val;
  }
  
  public void setENTITY_KEY(String val)
  {
    ENTITY_KEY = val;
  }
  
  public void setENTITY_NAME(String val)
  {
    ENTITY_NAME = val;
  }
  
  public void setMETHOD_NAME(String val)
  {
    METHOD_NAME = val;
  }
  
  public void setOPERATION_CODE(String val)
  {
    OPERATION_CODE = val;
  }
  
  public void setSCANTIME(java.sql.Timestamp val)
  {
    SCANTIME = val;
  }
  
  /**
   * Only a positive value is ever returned; until setLoadTime has stored one, this throws
   * EpiIllegalArgumentException.
   */
  public long getLoadTime()
  {
    if (_loadTime > 0L) {
      return _loadTime;
    }
    String msg = mellano.epi.datamanager.jdbc.Msg.def.get(42, "getLoadTime()");
    throw new mellano.epi.error.EpiIllegalArgumentException(msg);
  }
  
  /**
   * Accepts only a strictly later time. With 100 stored, setLoadTime(150) stores 150 and returns
   * true; a second call with 150, or a call with 120, returns false and keeps 150.
   */
  public boolean setLoadTime(long loadTime)
  {
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }
  
  public String getTableName()
  {
    return "TBPO_CACHE_REFRESH";
  }
  
  /**
   * Translates the attribute to its column position and returns the name at that position, e.g.
   * rank 3 mapped to 5 gives ENTITY_KEY.
   */
  public String getColumnName(mellano.epi.reflect.Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }
  
  public int getDependencyOrder() {
    return 0;
  }
  
  /**
   * index is the JDBC column index in the ResultSet (1-based), while the switch picks the field by
   * column position; an SQL NULL is stored as a null field.
   */
  public void setAttribute(java.sql.ResultSet rs, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0: 
      APM_MODIFIER_ID = rs.getString(index);
      break;
    case 1: 
      CTCV_CONV_ID = rs.getString(index);
      break;
    case 2: 
      CTDB_CRE_DATETIME = rs.getTimestamp(index);
      break;
    case 3: 
      CTDB_LAST_UPDATOR = rs.getString(index);
      break;
    case 4: 
      CTDB_UPD_DATETIME = rs.getTimestamp(index);
      break;
    case 5: 
      ENTITY_KEY = rs.getString(index);
      break;
    case 6: 
      ENTITY_NAME = rs.getString(index);
      break;
    case 7: 
      METHOD_NAME = rs.getString(index);
      break;
    case 8: 
      OPERATION_CODE = rs.getString(index);
      break;
    case 9: 
      SCANTIME = rs.getTimestamp(index);
    }
    
  }
  
  /**
   * Null fields are bound with setNull plus a java.sql.Types code, 12 (VARCHAR) for string columns
   * and 93 (TIMESTAMP) for timestamp columns, because the driver needs a type when there is no
   * value.
   */
  public void setParameter(java.sql.PreparedStatement pstmt, int index, mellano.epi.reflect.Attribute atr) throws java.sql.SQLException {
    int rank = checkRank(atr);
    
    switch (rank)
    {
    case 0: 
      if (APM_MODIFIER_ID == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, APM_MODIFIER_ID);
      }
      break;
    case 1:
      if (CTCV_CONV_ID == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, CTCV_CONV_ID);
      }
      break;
    case 2:
      if (CTDB_CRE_DATETIME == null) {
        pstmt.setNull(index, 93);
      } else {
        pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
      }
      break;
    case 3:
      if (CTDB_LAST_UPDATOR == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, CTDB_LAST_UPDATOR);
      }
      break;
    case 4:
      if (CTDB_UPD_DATETIME == null) {
        pstmt.setNull(index, 93);
      } else {
        pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
      }
      break;
    case 5:
      if (ENTITY_KEY == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, ENTITY_KEY);
      }
      break;
    case 6:
      if (ENTITY_NAME == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, ENTITY_NAME);
      }
      break;
    case 7:
      if (METHOD_NAME == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, METHOD_NAME);
      }
      break;
    case 8:
      if (OPERATION_CODE == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, OPERATION_CODE);
      }
      break;
    case 9:
      if (SCANTIME == null) {
        pstmt.setNull(index, 93);
      } else {
        pstmt.setTimestamp(index, SCANTIME);
      }
      break;
    }
    
  }
  
  /**
   * Reports whether the field behind the attribute is null; a position outside 0 to 9 falls
   * through to false.
   */
  public boolean isNull(mellano.epi.reflect.Attribute atr)
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0: 
      return APM_MODIFIER_ID == null;
    case 1: 
      return CTCV_CONV_ID == null;
    case 2: 
      return CTDB_CRE_DATETIME == null;
    case 3: 
      return CTDB_LAST_UPDATOR == null;
    case 4: 
      return CTDB_UPD_DATETIME == null;
    case 5: 
      return ENTITY_KEY == null;
    case 6: 
      return ENTITY_NAME == null;
    case 7: 
      return METHOD_NAME == null;
    case 8: 
      return OPERATION_CODE == null;
    case 9: 
      return SCANTIME == null;
    }
    return false;
  }




  
  /**
   * Checks the raw rank against the table bounds, throwing EpiIllegalArgumentException if it is
   * out of range, then returns the mapped column position that every switch in this class expects.
   */
  private int checkRank(mellano.epi.reflect.Attribute atr)
  {
    int rank = atr.getRank();
    if ((rank < 0) || (rank >= _ranks.length)) {
      String msg = mellano.epi.datamanager.jdbc.Msg.def.get(42, atr.getName());
      throw new mellano.epi.error.EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }
}
