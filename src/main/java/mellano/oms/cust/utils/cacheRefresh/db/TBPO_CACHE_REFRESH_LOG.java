/*
 * Maps one row of the TBPO_CACHE_REFRESH_LOG table onto a Java object for a JDBC data layer, with
 * ten String or Timestamp columns. These include ENTITY_NAME, IS_ERROR, LOGS and NODE_NAME. The
 * static block links each reflected attribute to a column position by name. getColumnName,
 * setAttribute, setParameter and isNull each convert the attribute through checkRank and then
 * switch on that position, so data moves field by field between a ResultSet, these fields and a
 * PreparedStatement. The load time may only increase and has to be set before it is read.
 */
package mellano.oms.cust.utils.cacheRefresh.db;

public class TBPO_CACHE_REFRESH_LOG
  extends mellano.oms.infra.OmsAbstractIntermediate
  implements mellano.epi.datamanager.jdbc.JdbcIntermediate
{
  /**
   * Attribute rank in, column position out; filled once when the class loads and read by
   * checkRank.
   */
  private static final int _ranks[];
  /**
   * Positions 0 to 9 here are the case labels of every switch below, e.g. NODE_NAME is case 8, so
   * inserting a column shifts all later cases.
   */
  private static final String _cols[] = { "APM_MODIFIER_ID", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME", "ENTITY_NAME", "IS_ERROR", "LOGS", "NODE_NAME", "SCANTIME" };
  /**
   * Starts at zero, which getLoadTime treats as unset.
   */
  private long _loadTime = 0L;
  
  private static final int _dependencyOrder = 0;
  private String APM_MODIFIER_ID;
  private String CTCV_CONV_ID;
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  private String ENTITY_NAME;
  private String IS_ERROR;
  private String LOGS;
  private String NODE_NAME;
  private java.sql.Timestamp SCANTIME;
  
  static
  {
    // Each attribute's rank is used as an array index here, so ranks are expected to lie between 0
    // and atrs.length - 1.
    mellano.epi.reflect.Attribute[] atrs = mellano.epi.reflect.Attribute.getAttributes(TBPO_CACHE_REFRESH_LOG.class);
    _ranks = new int[atrs.length];
    java.util.List cols = java.util.Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      // A name missing from _cols yields -1 and stops class initialization with
      // EpiIllegalStateException; e.g. an attribute LOGS with rank 2 gives _ranks[2] = 7.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1) {
        String msg = mellano.epi.datamanager.jdbc.Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new mellano.epi.error.EpiIllegalStateException(msg);
      }
    }
  }
  public TBPO_CACHE_REFRESH_LOG() {}
  
  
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
  
  public String getENTITY_NAME()
  {
    return ENTITY_NAME;
  }
  
  public String getIS_ERROR()
  {
    return IS_ERROR;
  }
  
  public String getLOGS()
  {
    return LOGS;
  }
  
  public String getNODE_NAME()
  {
    return NODE_NAME;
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
  
  public void setENTITY_NAME(String val)
  {
    ENTITY_NAME = val;
  }
  
  public void setIS_ERROR(String val)
  {
    IS_ERROR = val;
  }
  
  public void setLOGS(String val)
  {
    LOGS = val;
  }
  
  public void setNODE_NAME(String val)
  {
    NODE_NAME = val;
  }
  
  public void setSCANTIME(java.sql.Timestamp val)
  {
    SCANTIME = val;
  }
  
  /**
   * Throws EpiIllegalArgumentException while the stored time is zero or less, so callers must
   * record a load first.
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
   * Updates only on a strictly larger value and reports whether it did. Starting from 0,
   * setLoadTime(0) returns false; setLoadTime(40) returns true; a later setLoadTime(30) returns
   * false and leaves 40.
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
    return "TBPO_CACHE_REFRESH_LOG";
  }
  
  /**
   * Resolves the attribute through checkRank, so an attribute LOGS with rank 2 maps to position 7
   * and returns LOGS.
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
   * Copies the value at the given JDBC column index into the field chosen by column position;
   * getString and getTimestamp return null for SQL NULL.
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
      ENTITY_NAME = rs.getString(index);
      break;
    case 6: 
      IS_ERROR = rs.getString(index);
      break;
    case 7: 
      LOGS = rs.getString(index);
      break;
    case 8: 
      NODE_NAME = rs.getString(index);
      break;
    case 9: 
      SCANTIME = rs.getTimestamp(index);
    }
    
  }
  
  /**
   * Binds each field at the given parameter index, using setNull with VARCHAR (12) or TIMESTAMP
   * (93) from java.sql.Types whenever the field is null, since nulls need an SQL type.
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
      if (ENTITY_NAME == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, ENTITY_NAME);
      }
      break;
    case 6:
      if (IS_ERROR == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, IS_ERROR);
      }
      break;
    case 7:
      if (LOGS == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, LOGS);
      }
      break;
    case 8:
      if (NODE_NAME == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, NODE_NAME);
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
   * Answers per column position whether the field is null, returning false for a position that
   * matches no case.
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
      return ENTITY_NAME == null;
    case 6: 
      return IS_ERROR == null;
    case 7: 
      return LOGS == null;
    case 8: 
      return NODE_NAME == null;
    case 9: 
      return SCANTIME == null;
    }
    return false;
  }




  
  /**
   * Rejects a rank below 0 or beyond the table with EpiIllegalArgumentException, then returns the
   * column position the switches are keyed on.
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
