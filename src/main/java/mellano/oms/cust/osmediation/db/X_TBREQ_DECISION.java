/*
 * Holds one row of the X_TBREQ_DECISION table as six string fields and moves them between JDBC and
 * the datamanager layer through the JdbcIntermediate methods. Each call that takes an Attribute
 * first goes through checkRank. checkRank turns the attribute's rank into an index into _cols,
 * using the _ranks table built once in the static initializer. That index picks the field in
 * setAttribute, setParameter and isNull, and the column in getColumnName. A separate load
 * timestamp can only move forward and must be set before it is read.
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


public class X_TBREQ_DECISION implements JdbcIntermediate
{
  /**
   * Indexed by attribute rank; each entry is the position of that attribute's column name in
   * _cols.
   */
  final private static int[] _ranks;
  /**
   * The order of this array fixes the case numbers used by setAttribute, setParameter and isNull,
   * so reordering it without the switches would bind values to the wrong fields.
   */
  final private static String[] _cols =
  { "ACTIVITY_NAME", "CREATE_CHARGE", "CREATE_PAYMENT", "PAYMENT_OPTION", "SALES_CHNL_TYPE", "WAIT_PAY_RES"};

  final private static int _dependencyOrder = 0;
  private long _loadTime = 0L;
  
  
  private String ACTIVITY_NAME;
  private String CREATE_CHARGE;
  private String CREATE_PAYMENT;
  private String PAYMENT_OPTION;
  private String SALES_CHNL_TYPE;
  private String WAIT_PAY_RES;

  public String getACTIVITY_NAME()
  {
    return ACTIVITY_NAME;
  }

  public String getCREATE_CHARGE()
  {
    return CREATE_CHARGE;
  }

  public String getCREATE_PAYMENT()
  {
    return CREATE_PAYMENT;
  }

  public String getPAYMENT_OPTION()
  {
    return PAYMENT_OPTION;
  }

  public String getSALES_CHNL_TYPE()
  {
    return SALES_CHNL_TYPE;
  }

  public String getWAIT_PAY_RES()
  {
    return WAIT_PAY_RES;
  }

  public void setACTIVITY_NAME(final String val)
  {
    ACTIVITY_NAME = val;
  }

  public void setCREATE_CHARGE(final String val)
  {
    CREATE_CHARGE = val;
  }

  public void setCREATE_PAYMENT(final String val)
  {
    CREATE_PAYMENT = val;
  }

  public void setPAYMENT_OPTION(final String val)
  {
    PAYMENT_OPTION = val;
  }

  public void setSALES_CHNL_TYPE(final String val)
  {
    SALES_CHNL_TYPE = val;
  }

  public void setWAIT_PAY_RES(final String val)
  {
    WAIT_PAY_RES = val;
  }

  /**
   * Throws EpiIllegalArgumentException while _loadTime is still its initial 0, so setLoadTime must
   * have stored a positive value first.
   */
  public long getLoadTime() {
    if( _loadTime > 0L) {
      return _loadTime;
    }
    String msg = Msg.def.get( 42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }

  /**
   * Only moves the timestamp forward: with 100 stored, passing 90 or 100 returns false and keeps
   * 100, while 120 stores 120 and returns true. On a fresh object a zero or negative value is
   * refused, so getLoadTime keeps failing.
   */
  public boolean setLoadTime(final long loadTime) {
    boolean ret;
    if( _loadTime < loadTime) {
      _loadTime = loadTime;
      ret = true;
    }
    else {
      ret = false;
    }
    return ret;
  }

  public String getTableName()
  {
    return "X_TBREQ_DECISION";
  }

  public String getColumnName(final Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() {
    return _dependencyOrder;
  }

  /**
   * index is the ResultSet column position and is unrelated to the rank; the value is read as a
   * string whatever its SQL type, and an SQL NULL leaves the field null.
   */
  public void setAttribute(final ResultSet rs, final int index, final Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
      case 0:
        ACTIVITY_NAME = rs.getString(index);
        break;
      case 1:
        CREATE_CHARGE = rs.getString(index);
        break;
      case 2:
        CREATE_PAYMENT = rs.getString(index);
        break;
      case 3:
        PAYMENT_OPTION = rs.getString(index);
        break;
      case 4:
        SALES_CHNL_TYPE = rs.getString(index);
        break;
      case 5:
        WAIT_PAY_RES = rs.getString(index);
        break;
    }
  }

  public void setParameter(final PreparedStatement pstmt, final int index, final Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
      case 0:
        // A null field is bound with setNull typed as VARCHAR rather than passed to setString;
        // every case below repeats this pattern.
        if (ACTIVITY_NAME == null)
        {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else
        {
          pstmt.setString(index, ACTIVITY_NAME);
        }
        break;
      case 1:
        if (CREATE_CHARGE == null)
        {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else
        {
          pstmt.setString(index, CREATE_CHARGE);
        }
        break;
      case 2:
        if (CREATE_PAYMENT == null)
        {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else
        {
          pstmt.setString(index, CREATE_PAYMENT);
        }
        break;
      case 3:
        if (PAYMENT_OPTION == null)
        {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else
        {
          pstmt.setString(index, PAYMENT_OPTION);
        }
        break;
      case 4:
        if (SALES_CHNL_TYPE == null)
        {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else
        {
          pstmt.setString(index, SALES_CHNL_TYPE);
        }
        break;
      case 5:
        if (WAIT_PAY_RES == null)
        {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else
        {
          pstmt.setString(index, WAIT_PAY_RES);
        }
        break;
    }
  }

  public boolean isNull(final Attribute atr)
  {
    int rank = checkRank(atr);
    // The mapped index always lies within _cols, so one of the six cases sets the result.
    boolean ret = false;
    switch (rank)
    {
      case 0:
        ret = (ACTIVITY_NAME == null);
        break;
      case 1:
        ret = (CREATE_CHARGE == null);
        break;
      case 2:
        ret = (CREATE_PAYMENT == null);
        break;
      case 3:
        ret = (PAYMENT_OPTION == null);
        break;
      case 4:
        ret = (SALES_CHNL_TYPE == null);
        break;
      case 5:
        ret = (WAIT_PAY_RES == null);
        break;
    }
    return ret;
  }    

  // Maps each attribute's rank to the index of its column in _cols.
  static
  {
    Attribute[] atrs = Attribute.getAttributes(X_TBREQ_DECISION.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++)
    {
      // For example, an attribute named WAIT_PAY_RES with rank 2 sets _ranks[2] to 5, its place in
      // _cols.
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // An attribute whose name has no column aborts class initialization, so every registered
      // attribute maps to a column.
      if (_ranks[origRank] == -1)
      {
        String msg = Msg.def.get( 54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    // Checks the rank against the table before indexing, so a bad attribute raises
    // EpiIllegalArgumentException instead of ArrayIndexOutOfBoundsException.
    if (rank < 0 || rank >= _ranks.length)
    {
      String msg = Msg.def.get( 42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }
}
