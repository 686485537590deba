/*
 * Holds one row of the X_ACC_LINES_PER_GAMA table as seven string columns and moves those values
 * between JDBC and the object through the JdbcIntermediate methods. A static block runs once per
 * class load and builds a table from each reflected attribute's rank to its column's position in
 * _cols. Every attribute-based method first calls checkRank to turn an attribute into that column
 * index. It then switches on the index to name the column, read a ResultSet value, bind a
 * PreparedStatement parameter or report nullness. The load time is a separate stamp that only
 * moves forward.
 */
package mellano.oms.cust.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class X_ACC_LINES_PER_GAMA implements JdbcIntermediate
{
  /**
   * Indexed by attribute rank, each entry holds the position of that attribute's column in _cols,
   * so _cols order rather than rank order decides which switch case handles an attribute.
   */
  private static final int[] _ranks;
  /**
   * The position in this array is the case number used by every switch below, so reordering or
   * inserting names means renumbering those cases to match.
   */
  private static final String[] _cols =
  {
    /* 0*/ "CREDIT_STUDY",
    /* 1*/ "CUSTOMER_ID",
    /* 2*/ "GAMA",
    /* 3*/ "OA_GROUP_TYPE",
    /* 4*/ "PLAN_SUB_TYPE",
    /* 5*/ "TOTAL_ASSIGNED",
    /* 6*/ "TOTAL_PENDING"
  };
  private static final int _dependencyOrder = 0;
  // Map each attribute's rank to the index of its column in _cols.
  static
  {
    // A reflected attribute whose name is not in _cols aborts class initialization with an
    // EpiIllegalStateException, so a field without a matching column fails on first use of the
    // class rather than at a later query.
    Attribute[] atrs = Attribute.getAttributes(X_ACC_LINES_PER_GAMA.class);
    _ranks = new int[atrs.length];
    List<String> cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      // indexOf returns -1 for a name missing from _cols, and the check below turns that into the
      // failure.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1)
      {
        String msg = Msg.def.get(54,
            atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }


  /**
   * Zero means no load time has been recorded; setLoadTime can only raise it.
   */
  private long _loadTime = 0l;

  private String CREDIT_STUDY;
  private String CUSTOMER_ID;
  private String GAMA;
  private String OA_GROUP_TYPE;
  private String PLAN_SUB_TYPE;
  private String TOTAL_ASSIGNED;
  private String TOTAL_PENDING;

  // Accessors:
  public String getCREDIT_STUDY() { return CREDIT_STUDY; }
  public String getCUSTOMER_ID() { return CUSTOMER_ID; }
  public String getGAMA() { return GAMA; }
  public String getOA_GROUP_TYPE() { return OA_GROUP_TYPE; }
  public String getPLAN_SUB_TYPE() { return PLAN_SUB_TYPE; }
  public String getTOTAL_ASSIGNED() { return TOTAL_ASSIGNED; }
  public String getTOTAL_PENDING() { return TOTAL_PENDING; }

  // Mutators:
  public void setCREDIT_STUDY(String val) { CREDIT_STUDY = val; }
  public void setCUSTOMER_ID(String val) { CUSTOMER_ID = val; }
  public void setGAMA(String val) { GAMA = val; }
  public void setOA_GROUP_TYPE(String val) { OA_GROUP_TYPE = val; }
  public void setPLAN_SUB_TYPE(String val) { PLAN_SUB_TYPE = val; }
  public void setTOTAL_ASSIGNED(String val) { TOTAL_ASSIGNED = val; }
  public void setTOTAL_PENDING(String val) { TOTAL_PENDING = val; }

  // Map/unmap standard attributes:
  public long getLoadTime()
  {
    // A non-positive value counts as unset, so a positive time must be stored through setLoadTime
    // before this can return normally.
    if (_loadTime > 0)
    {
      return _loadTime;
    }
    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }
  public boolean setLoadTime(long loadTime)
  {
    // Only a strictly later time is kept: starting from 0, setLoadTime(100) stores 100 and returns
    // true, then setLoadTime(50) or setLoadTime(100) leaves 100 and returns false.
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }
  public String getTableName() { return "X_ACC_LINES_PER_GAMA"; }
  /**
   * The attribute goes through checkRank, so an attribute of rank r is named by _cols[_ranks[r]].
   */
  public String getColumnName(Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }
  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * Copies the value at the given ResultSet index into the field chosen by the attribute's column
   * index; a SQL NULL arrives from getString as null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:   CREDIT_STUDY = rs.getString(index);
                  break;
      case 1:   CUSTOMER_ID = rs.getString(index);
                  break;
      case 2:   GAMA = rs.getString(index);
                  break;
      case 3:   OA_GROUP_TYPE = rs.getString(index);
                  break;
      case 4:   PLAN_SUB_TYPE = rs.getString(index);
                  break;
      case 5:   TOTAL_ASSIGNED = rs.getString(index);
                  break;
      case 6:   TOTAL_PENDING = rs.getString(index);
                  break;
    }
  }

  /**
   * Binds the field chosen by the attribute at the given parameter index, sending an explicit
   * VARCHAR null when the field is null instead of passing null to setString.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:   if (CREDIT_STUDY == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, CREDIT_STUDY);
                }
                break;
      case 1:   if (CUSTOMER_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, CUSTOMER_ID);
                }
                break;
      case 2:   if (GAMA == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, GAMA);
                }
                break;
      case 3:   if (OA_GROUP_TYPE == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, OA_GROUP_TYPE);
                }
                break;
      case 4:   if (PLAN_SUB_TYPE == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, PLAN_SUB_TYPE);
                }
                break;
      case 5:   if (TOTAL_ASSIGNED == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, TOTAL_ASSIGNED);
                }
                break;
      case 6:   if (TOTAL_PENDING == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, TOTAL_PENDING);
                }
                break;
    }
  }

  /**
   * The trailing false is reached only when the mapped index matches none of the seven cases.
   */
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    switch (rank)
    {
      case 0:   return CREDIT_STUDY == null;
      case 1:   return CUSTOMER_ID == null;
      case 2:   return GAMA == null;
      case 3:   return OA_GROUP_TYPE == null;
      case 4:   return PLAN_SUB_TYPE == null;
      case 5:   return TOTAL_ASSIGNED == null;
      case 6:   return TOTAL_PENDING == null;
    }
    return false;
  }

  /**
   * Rejects a rank outside _ranks with an EpiIllegalArgumentException before the lookup, so a bad
   * attribute raises the framework error rather than an array index error.
   */
  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    if (rank < 0 || rank >= _ranks.length)
    {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }
}
