/*
 * Maps one row of the X_CONFIG_PARAMETERS_EXT table onto a mutable object that a JDBC layer drives
 * through JdbcIntermediate. A static initializer builds a table from each reflected Attribute's
 * rank to that column's position in _cols. checkRank applies that table, so getColumnName,
 * setAttribute, setParameter and isNull all switch on the column's position rather than the
 * attribute's rank. Values enter from a ResultSet through setAttribute or from the plain setters,
 * and leave through setParameter, which binds SQL NULL for null fields. The load time can only
 * move forward and must be set before it is read.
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

public class X_CONFIG_PARAMETERS_EXT implements JdbcIntermediate
{
  /**
   * Column names in the order the switch cases follow: position 0 is ATTR_CODE_EXT and position 8
   * is EXTERNAL_SYSTEM_ID. Reordering or inserting an entry shifts every case number in
   * setAttribute, setParameter and isNull, so those switches must be changed with it.
   */
  private static final String []_cols = {
                                                             "ATTR_CODE_EXT",
                                                             "ATTR_CODE_OMS",
                                                             "COMPONENT_CAPTION",
                                                             "COMPONENT_ID",
                                                             "CTCV_CONV_ID",
                                                             "CTDB_CRE_DATETIME",
                                                             "CTDB_LAST_UPDATOR",
                                                             "CTDB_UPD_DATETIME",
                                                             "EXTERNAL_SYSTEM_ID",
                                    };

  private static final int _dependencyOrder   = 0;

  /**
   * Zero means the load time is not yet set, and getLoadTime throws until setLoadTime has stored a
   * positive value.
   */
  private long _loadTime = 0;
  /**
   * Indexed by an Attribute's rank, and holding that attribute's position in _cols. It is filled
   * once, when the class loads.
   */
  private static final int []_ranks;
  static
  {
    Attribute []atrs = Attribute.getAttributes(X_CONFIG_PARAMETERS_EXT.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for(int i=0; i<atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      // Attributes are matched to columns by name. A name missing from _cols gives -1 from
      // indexOf, and class loading then fails with EpiIllegalStateException. Every rank must also
      // be below the attribute count, because it indexes an array of exactly that size.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54,
          atrs[i].getDeclaringClass().getName(), 
          atrs[i].getName());
        throw new EpiIllegalStateException(msg);}
    }
  }

  private String ATTR_CODE_EXT;
    public String getATTR_CODE_EXT()
    {
      return ATTR_CODE_EXT;
    }
  private String ATTR_CODE_OMS;
    public String getATTR_CODE_OMS()
    {
      return ATTR_CODE_OMS;
    }
  private String COMPONENT_CAPTION;
    public String getCOMPONENT_CAPTION()
    {
      return COMPONENT_CAPTION;
    }
  private String COMPONENT_ID;
    public String getCOMPONENT_ID()
    {
      return COMPONENT_ID;
    }
  private String CTCV_CONV_ID;
    public String getCTCV_CONV_ID()
    {
      return CTCV_CONV_ID;
    }
  private Timestamp CTDB_CRE_DATETIME;
    public Timestamp getCTDB_CRE_DATETIME()
    {
      return CTDB_CRE_DATETIME;
    }
  private String CTDB_LAST_UPDATOR;
    public String getCTDB_LAST_UPDATOR()
    {
      return CTDB_LAST_UPDATOR;
    }
  private Timestamp CTDB_UPD_DATETIME;
    public Timestamp getCTDB_UPD_DATETIME()
    {
      return CTDB_UPD_DATETIME;
    }
  private String EXTERNAL_SYSTEM_ID;
    public String getEXTERNAL_SYSTEM_ID()
    {
      return EXTERNAL_SYSTEM_ID;
    }


  public void setATTR_CODE_EXT(String val)
  {
    ATTR_CODE_EXT = val;
  }
  public void setATTR_CODE_OMS(String val)
  {
    ATTR_CODE_OMS = val;
  }
  public void setCOMPONENT_CAPTION(String val)
  {
    COMPONENT_CAPTION = val;
  }
  public void setCOMPONENT_ID(String val)
  {
    COMPONENT_ID = val;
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
  public void setEXTERNAL_SYSTEM_ID(String val)
  {
    EXTERNAL_SYSTEM_ID = val;
  }

  public long getLoadTime()
  {
    // Any positive value counts as set. The field starts at zero, so calling this before a
    // positive setLoadTime throws EpiIllegalArgumentException.
    if (_loadTime > 0) { return _loadTime; }

    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }
  public boolean setLoadTime(long loadTime) 
    {
    // Only a strictly larger time is stored. With _loadTime at 100, setLoadTime(50) or
    // setLoadTime(100) returns false and leaves it unchanged, while setLoadTime(150) stores 150
    // and returns true.
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }

  public String getTableName()
  {
    return "X_CONFIG_PARAMETERS_EXT";
  }

  public String getColumnName(Attribute atr)
  {
    // checkRank translates the rank to a column position, so the name comes from the same mapping
    // that the switch methods use.
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder()
  {
    return _dependencyOrder;
  }

  /**
   * index is the JDBC column position within the ResultSet and is unrelated to the rank. The rank
   * only chooses which field receives the value, and an SQL NULL leaves the field null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:
    ATTR_CODE_EXT = rs.getString(index);
        break;
      case 1:
    ATTR_CODE_OMS = rs.getString(index);
        break;
      case 2:
    COMPONENT_CAPTION = rs.getString(index);
        break;
      case 3:
    COMPONENT_ID = rs.getString(index);
        break;
      case 4:
    CTCV_CONV_ID = rs.getString(index);
        break;
      case 5:
    CTDB_CRE_DATETIME = rs.getTimestamp(index);
        break;
      case 6:
    CTDB_LAST_UPDATOR = rs.getString(index);
        break;
      case 7:
    CTDB_UPD_DATETIME = rs.getTimestamp(index);
        break;
      case 8:
    EXTERNAL_SYSTEM_ID = rs.getString(index);
        break;
    }
  }

  /**
   * Binds this object's field to parameter index of pstmt. The field is chosen by the attribute's
   * column position.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:
         // The break inside the if leaves the whole switch, so a null field is bound as typed SQL
         // NULL and setString is skipped. VARCHAR is used for text columns and TIMESTAMP for the
         // two date columns.
         if(ATTR_CODE_EXT == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, ATTR_CODE_EXT);
        break;
      case 1:
         if(ATTR_CODE_OMS == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, ATTR_CODE_OMS);
        break;
      case 2:
         if(COMPONENT_CAPTION == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, COMPONENT_CAPTION);
        break;
      case 3:
         if(COMPONENT_ID == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, COMPONENT_ID);
        break;
      case 4:
         if(CTCV_CONV_ID == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, CTCV_CONV_ID);
        break;
      case 5:
         if(CTDB_CRE_DATETIME == null)
         {
           pstmt.setNull(index, Types.TIMESTAMP);
           break;
         }
    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
        break;
      case 6:
         if(CTDB_LAST_UPDATOR == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, CTDB_LAST_UPDATOR);
        break;
      case 7:
         if(CTDB_UPD_DATETIME == null)
         {
           pstmt.setNull(index, Types.TIMESTAMP);
           break;
         }
    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
        break;
      case 8:
         if(EXTERNAL_SYSTEM_ID == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, EXTERNAL_SYSTEM_ID);
        break;
    }
  }

  public boolean isNull(Attribute atr)
  {
    // Reports whether the field mapped to atr currently holds null. It uses the same
    // rank-to-position mapping as setParameter.
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:
          return ATTR_CODE_EXT == null;
      case 1:
          return ATTR_CODE_OMS == null;
      case 2:
          return COMPONENT_CAPTION == null;
      case 3:
          return COMPONENT_ID == null;
      case 4:
          return CTCV_CONV_ID == null;
      case 5:
          return CTDB_CRE_DATETIME == null;
      case 6:
          return CTDB_LAST_UPDATOR == null;
      case 7:
          return CTDB_UPD_DATETIME == null;
      case 8:
          return EXTERNAL_SYSTEM_ID == null;
    }
    return false;
  }

  
  /**
   * Rejects ranks outside 0 to _ranks.length - 1 with EpiIllegalArgumentException, then returns
   * the column position. For example, if the attribute named COMPONENT_ID had rank 0, _ranks[0]
   * would be 3. Every method would then handle that attribute through case 3.
   */
  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    if (rank<0 || rank>=_ranks.length)
    {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }
}
