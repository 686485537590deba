/*
 * Maps one row of the X_CUST_BIO_AUTH_RESULT table onto a mutable object that a JDBC layer drives
 * through JdbcIntermediate, with OmsAbstractIntermediate as its superclass. When the class loads,
 * a static initializer builds a table from each reflected Attribute's rank to the position of the
 * column with the same name in _cols. checkRank consults that table, so getColumnName,
 * setAttribute, setParameter and isNull each switch on the column position. Values are read from a
 * ResultSet column by column, or set directly, and are written out by binding them to
 * PreparedStatement parameters, with null fields bound as SQL NULL. The load time only moves
 * forward and must be set before it is read.
 */
package mellano.oms.affiliate.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_CUST_BIO_AUTH_RESULT extends OmsAbstractIntermediate implements JdbcIntermediate
{
  /**
   * Thirteen column names in switch-case order, from ACTIVITY_LOGICAL_NAME at 0 to REF_NUM at 12.
   * Each case number in setAttribute, setParameter and isNull is a position in this array, so
   * editing the array means renumbering those cases to match.
   */
  private static final String []_cols = {
                                                             "ACTIVITY_LOGICAL_NAME",
                                                             "AUDIT_NUMBER",
                                                             "CTCV_CONV_ID",
                                                             "CTDB_CRE_DATETIME",
                                                             "CTDB_LAST_UPDATOR",
                                                             "CTDB_UPD_DATETIME",
                                                             "CUSTOMER_ID",
                                                             "ERROR_CODE",
                                                             "ERROR_DESC",
                                                             "EXTERNAL_ORDER_ID",
                                                             "IS_SUCCESSFUL",
                                                             "IS_VALID",
                                                             "REF_NUM",
                                    };

  private static final int _dependencyOrder   = 0;

  /**
   * Zero means not yet loaded. getLoadTime refuses to return until a positive value has been
   * stored.
   */
  private long _loadTime = 0;
  /**
   * Maps an Attribute's rank to its column position in _cols. The array is sized by the attribute
   * count and filled once in the static block.
   */
  private static final int []_ranks;
  static
  {
    Attribute []atrs = Attribute.getAttributes(X_CUST_BIO_AUTH_RESULT.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for(int i=0; i<atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      // Matching is by attribute name. A name that no _cols entry matches yields -1, and the class
      // fails to load with EpiIllegalStateException. Ranks double as indexes into _ranks, so each
      // must be less than the attribute count.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54,
          atrs[i].getDeclaringClass().getName(), 
          atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  private String ACTIVITY_LOGICAL_NAME;
    public String getACTIVITY_LOGICAL_NAME()
    {
      return ACTIVITY_LOGICAL_NAME;
    }
  private String AUDIT_NUMBER;
    public String getAUDIT_NUMBER()
    {
      return AUDIT_NUMBER;
    }
  private String CTCV_CONV_ID;
    public String getCTCV_CONV_ID()
    {
      return CTCV_CONV_ID;
    }
  /**
   * Both timestamps are read with getTimestamp and bound with setTimestamp, or as Types.TIMESTAMP
   * when null. All other fields travel as strings.
   */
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
  private String CUSTOMER_ID;
    public String getCUSTOMER_ID()
    {
      return CUSTOMER_ID;
    }
  private String ERROR_CODE;
    public String getERROR_CODE()
    {
      return ERROR_CODE;
    }
  private String ERROR_DESC;
    public String getERROR_DESC()
    {
      return ERROR_DESC;
    }
  private String EXTERNAL_ORDER_ID;
    public String getEXTERNAL_ORDER_ID()
    {
      return EXTERNAL_ORDER_ID;
    }
  /**
   * IS_SUCCESSFUL and IS_VALID are held as String and moved with getString and setString. The text
   * in the column passes through unchanged, and no boolean conversion happens here.
   */
  private String IS_SUCCESSFUL;
    public String getIS_SUCCESSFUL()
    {
      return IS_SUCCESSFUL;
    }
  private String IS_VALID;
    public String getIS_VALID()
    {
      return IS_VALID;
    }
  private String REF_NUM;
    public String getREF_NUM()
    {
      return REF_NUM;
    }


  public void setACTIVITY_LOGICAL_NAME(String val)
  {
    ACTIVITY_LOGICAL_NAME = val;
  }
  public void setAUDIT_NUMBER(String val)
  {
    AUDIT_NUMBER = val;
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
  public void setCUSTOMER_ID(String val)
  {
    CUSTOMER_ID = val;
  }
  public void setERROR_CODE(String val)
  {
    ERROR_CODE = val;
  }
  public void setERROR_DESC(String val)
  {
    ERROR_DESC = val;
  }
  public void setEXTERNAL_ORDER_ID(String val)
  {
    EXTERNAL_ORDER_ID = val;
  }
  public void setIS_SUCCESSFUL(String val)
  {
    IS_SUCCESSFUL = val;
  }
  public void setIS_VALID(String val)
  {
    IS_VALID = val;
  }
  public void setREF_NUM(String val)
  {
    REF_NUM = val;
  }

  public long getLoadTime()
  {
    // Only a positive stored value is returned. Otherwise EpiIllegalArgumentException is thrown,
    // so callers must call setLoadTime first.
    if (_loadTime > 0) { return _loadTime; }

    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }
  public boolean setLoadTime(long loadTime) 
    {
    // A new time is kept only when it is strictly greater than the current one. Starting from 0,
    // setLoadTime(200) returns true, and a following setLoadTime(200) returns false without
    // change.
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }

  public String getTableName()
  {
    return "X_CUST_BIO_AUTH_RESULT";
  }

  public String getColumnName(Attribute atr)
  {
    // Goes through checkRank, so an out-of-range rank throws instead of indexing _cols.
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder()
  {
    return _dependencyOrder;
  }

  /**
   * index is the position of the column in the ResultSet, not the rank. The rank, after mapping,
   * only picks the target field, and a SQL NULL column leaves that field null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:
    ACTIVITY_LOGICAL_NAME = rs.getString(index);
        break;
      case 1:
    AUDIT_NUMBER = rs.getString(index);
        break;
      case 2:
    CTCV_CONV_ID = rs.getString(index);
        break;
      case 3:
    CTDB_CRE_DATETIME = rs.getTimestamp(index);
        break;
      case 4:
    CTDB_LAST_UPDATOR = rs.getString(index);
        break;
      case 5:
    CTDB_UPD_DATETIME = rs.getTimestamp(index);
        break;
      case 6:
    CUSTOMER_ID = rs.getString(index);
        break;
      case 7:
    ERROR_CODE = rs.getString(index);
        break;
      case 8:
    ERROR_DESC = rs.getString(index);
        break;
      case 9:
    EXTERNAL_ORDER_ID = rs.getString(index);
        break;
      case 10:
    IS_SUCCESSFUL = rs.getString(index);
        break;
      case 11:
    IS_VALID = rs.getString(index);
        break;
      case 12:
    REF_NUM = rs.getString(index);
        break;
    }
  }

  /**
   * Writes the mapped field into parameter index of the statement, choosing the setter by the
   * field's Java type.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:
         // When the field is null, this break exits the switch before setString runs, so the
         // parameter is bound as typed SQL NULL instead of a null string. Each later case follows
         // the same pattern.
         if(ACTIVITY_LOGICAL_NAME == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, ACTIVITY_LOGICAL_NAME);
        break;
      case 1:
         if(AUDIT_NUMBER == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, AUDIT_NUMBER);
        break;
      case 2:
         if(CTCV_CONV_ID == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, CTCV_CONV_ID);
        break;
      case 3:
         if(CTDB_CRE_DATETIME == null)
         {
           pstmt.setNull(index, Types.TIMESTAMP);
           break;
         }
    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
        break;
      case 4:
         if(CTDB_LAST_UPDATOR == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, CTDB_LAST_UPDATOR);
        break;
      case 5:
         if(CTDB_UPD_DATETIME == null)
         {
           pstmt.setNull(index, Types.TIMESTAMP);
           break;
         }
    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
        break;
      case 6:
         if(CUSTOMER_ID == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, CUSTOMER_ID);
        break;
      case 7:
         if(ERROR_CODE == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, ERROR_CODE);
        break;
      case 8:
         if(ERROR_DESC == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, ERROR_DESC);
        break;
      case 9:
         if(EXTERNAL_ORDER_ID == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, EXTERNAL_ORDER_ID);
        break;
      case 10:
         if(IS_SUCCESSFUL == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, IS_SUCCESSFUL);
        break;
      case 11:
         if(IS_VALID == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, IS_VALID);
        break;
      case 12:
         if(REF_NUM == null)
         {
           pstmt.setNull(index, Types.VARCHAR);
           break;
         }
    pstmt.setString(index, REF_NUM);
        break;
    }
  }

  /**
   * True when the field mapped to atr is currently null. The mapping is the same one setParameter
   * uses, so the answer matches whether setParameter would bind SQL NULL for that attribute.
   */
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:
          return ACTIVITY_LOGICAL_NAME == null;
      case 1:
          return AUDIT_NUMBER == null;
      case 2:
          return CTCV_CONV_ID == null;
      case 3:
          return CTDB_CRE_DATETIME == null;
      case 4:
          return CTDB_LAST_UPDATOR == null;
      case 5:
          return CTDB_UPD_DATETIME == null;
      case 6:
          return CUSTOMER_ID == null;
      case 7:
          return ERROR_CODE == null;
      case 8:
          return ERROR_DESC == null;
      case 9:
          return EXTERNAL_ORDER_ID == null;
      case 10:
          return IS_SUCCESSFUL == null;
      case 11:
          return IS_VALID == null;
      case 12:
          return REF_NUM == null;
    }
    return false;
  }

  
  /**
   * Guards the rank range 0 to _ranks.length - 1, throwing EpiIllegalArgumentException otherwise,
   * and returns the mapped column position. For example, an attribute named CUSTOMER_ID maps to
   * position 6, so it is read, bound and null-checked through case 6 whatever its rank.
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
