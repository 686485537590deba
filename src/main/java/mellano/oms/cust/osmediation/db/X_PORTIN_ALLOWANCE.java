/*
 * Holds one row of X_PORTIN_ALLOWANCE in fourteen columns, five of them timestamps and nine
 * strings. It extends OmsAbstractIntermediate and implements JdbcIntermediate. A static block maps
 * each reflected attribute's rank to its column's position in _cols once per class load. Each
 * attribute-based method calls checkRank to get that position and switches on it to name the
 * column, read it from a ResultSet, bind it to a PreparedStatement or test it for null. For each
 * column, the JDBC getter, setter and null type match the Java type of its field. The load time is
 * an independent stamp that only moves forward.
 */
package mellano.oms.cust.osmediation.db;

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

@SuppressWarnings("unused")
public class X_PORTIN_ALLOWANCE extends OmsAbstractIntermediate
    implements JdbcIntermediate
{
  /**
   * Indexed by attribute rank, each entry holds the position of that attribute's column in _cols;
   * the switch cases below are numbered by that position.
   */
  private static final int[] _ranks;
  /**
   * Positions 0 to 13 must line up with the cases in setAttribute, setParameter and isNull.
   * Timestamp columns sit at 0, 4, 6, 8 and 9, so inserting a name shifts these and every later
   * case.
   */
  private static final String[] _cols =
  {
    /* 0*/ "ALLOWANCE_DATE",
    /* 1*/ "ALLOWANCE_ID",
    /* 2*/ "APPLICATION_ID",
    /* 3*/ "CAMPAIGN_ID",
    /* 4*/ "CONTRACT_DATE",
    /* 5*/ "CTCV_CONV_ID",
    /* 6*/ "CTDB_CRE_DATETIME",
    /* 7*/ "CTDB_LAST_UPDATOR",
    /* 8*/ "CTDB_UPD_DATETIME",
    /* 9*/ "EXPIRATION_DATE",
    /*10*/ "FAILURE_REASON",
    /*11*/ "MSISDN",
    /*12*/ "ORDER_ACTION_ID",
    /*13*/ "USER_ID"
  };
  private static final int _dependencyOrder = 0;
  // Map each attribute's rank to the index of its column in _cols.
  static
  {
    // Runs once at class load; an attribute whose name is not among these fourteen columns stops
    // initialization with an EpiIllegalStateException.
    Attribute[] atrs = Attribute.getAttributes(X_PORTIN_ALLOWANCE.class);
    _ranks = new int[atrs.length];
    List<String> cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      // indexOf gives -1 for an unknown name, which the following check treats as fatal.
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
   * Zero marks the load time as unset; setLoadTime only replaces it with a larger value.
   */
  private long _loadTime = 0l;

  /**
   * The five Timestamp fields are read with getTimestamp and bound with setTimestamp or a
   * TIMESTAMP null. The String fields use getString and setString or a VARCHAR null.
   */
  private Timestamp ALLOWANCE_DATE;
  private String ALLOWANCE_ID;
  private String APPLICATION_ID;
  private String CAMPAIGN_ID;
  private Timestamp CONTRACT_DATE;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private Timestamp EXPIRATION_DATE;
  private String FAILURE_REASON;
  private String MSISDN;
  private String ORDER_ACTION_ID;
  private String USER_ID;

  // Accessors:
  public Timestamp getALLOWANCE_DATE() { return ALLOWANCE_DATE; }
  public String getALLOWANCE_ID() { return ALLOWANCE_ID; }
  public String getAPPLICATION_ID() { return APPLICATION_ID; }
  public String getCAMPAIGN_ID() { return CAMPAIGN_ID; }
  public Timestamp getCONTRACT_DATE() { return CONTRACT_DATE; }
  public String getCTCV_CONV_ID() { return CTCV_CONV_ID; }
  public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; }
  public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; }
  public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; }
  public Timestamp getEXPIRATION_DATE() { return EXPIRATION_DATE; }
  public String getFAILURE_REASON() { return FAILURE_REASON; }
  public String getMSISDN() { return MSISDN; }
  public String getORDER_ACTION_ID() { return ORDER_ACTION_ID; }
  public String getUSER_ID() { return USER_ID; }

  // Mutators:
  public void setALLOWANCE_DATE(Timestamp val) { ALLOWANCE_DATE = val; }
  public void setALLOWANCE_ID(String val) { ALLOWANCE_ID = val; }
  public void setAPPLICATION_ID(String val) { APPLICATION_ID = val; }
  public void setCAMPAIGN_ID(String val) { CAMPAIGN_ID = val; }
  public void setCONTRACT_DATE(Timestamp val) { CONTRACT_DATE = val; }
  public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; }
  public void setCTDB_CRE_DATETIME(Timestamp val)
      { CTDB_CRE_DATETIME = val; }
  public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; }
  public void setCTDB_UPD_DATETIME(Timestamp val)
      { CTDB_UPD_DATETIME = val; }
  public void setEXPIRATION_DATE(Timestamp val)
      { EXPIRATION_DATE = val; }
  public void setFAILURE_REASON(String val) { FAILURE_REASON = val; }
  public void setMSISDN(String val) { MSISDN = val; }
  public void setORDER_ACTION_ID(String val) { ORDER_ACTION_ID = val; }
  public void setUSER_ID(String val) { USER_ID = val; }

  // Map/unmap standard attributes:
  public long getLoadTime()
  {
    // Any value not above zero counts as unset, so a positive time must have been accepted by
    // setLoadTime first.
    if (_loadTime > 0)
    {
      return _loadTime;
    }
    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }
  public boolean setLoadTime(long loadTime)
  {
    // Strictly later times only: from 0, setLoadTime(200) stores 200 and returns true; a following
    // setLoadTime(150) keeps 200 and returns false.
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }
  public String getTableName() { return "X_PORTIN_ALLOWANCE"; }
  /**
   * Resolves through checkRank, so the returned name is _cols[_ranks[rank]].
   */
  public String getColumnName(Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }
  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * Reads the given ResultSet index into the field chosen by the attribute. For example, the
   * attribute named CONTRACT_DATE resolves to index 4 and is read with getTimestamp. A SQL NULL
   * leaves the field null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:   ALLOWANCE_DATE = rs.getTimestamp(index);
                  break;
      case 1:   ALLOWANCE_ID = rs.getString(index);
                  break;
      case 2:   APPLICATION_ID = rs.getString(index);
                  break;
      case 3:   CAMPAIGN_ID = rs.getString(index);
                  break;
      case 4:   CONTRACT_DATE = rs.getTimestamp(index);
                  break;
      case 5:   CTCV_CONV_ID = rs.getString(index);
                  break;
      case 6:   CTDB_CRE_DATETIME = rs.getTimestamp(index);
                  break;
      case 7:   CTDB_LAST_UPDATOR = rs.getString(index);
                  break;
      case 8:   CTDB_UPD_DATETIME = rs.getTimestamp(index);
                  break;
      case 9:   EXPIRATION_DATE = rs.getTimestamp(index);
                  break;
      case 10:   FAILURE_REASON = rs.getString(index);
                  break;
      case 11:   MSISDN = rs.getString(index);
                  break;
      case 12:   ORDER_ACTION_ID = rs.getString(index);
                  break;
      case 13:   USER_ID = rs.getString(index);
                  break;
    }
  }

  /**
   * Binds the field chosen by the attribute at the given parameter index. A null field is sent
   * through setNull with the SQL type that matches its column kind.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      // Timestamp columns pass Types.TIMESTAMP to setNull, so the null is typed like the non-null
      // value that setTimestamp would send.
      case 0:   if (ALLOWANCE_DATE == null)
                {
                  pstmt.setNull(index, Types.TIMESTAMP);
                }
                else
                {
                  pstmt.setTimestamp(index, ALLOWANCE_DATE);
                }
                break;
      // String columns pass Types.VARCHAR to setNull, matching the setString used when a value is
      // present.
      case 1:   if (ALLOWANCE_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, ALLOWANCE_ID);
                }
                break;
      case 2:   if (APPLICATION_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, APPLICATION_ID);
                }
                break;
      case 3:   if (CAMPAIGN_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, CAMPAIGN_ID);
                }
                break;
      case 4:   if (CONTRACT_DATE == null)
                {
                  pstmt.setNull(index, Types.TIMESTAMP);
                }
                else
                {
                  pstmt.setTimestamp(index, CONTRACT_DATE);
                }
                break;
      case 5:   if (CTCV_CONV_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, CTCV_CONV_ID);
                }
                break;
      case 6:   if (CTDB_CRE_DATETIME == null)
                {
                  pstmt.setNull(index, Types.TIMESTAMP);
                }
                else
                {
                  pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                }
                break;
      case 7:   if (CTDB_LAST_UPDATOR == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, CTDB_LAST_UPDATOR);
                }
                break;
      case 8:   if (CTDB_UPD_DATETIME == null)
                {
                  pstmt.setNull(index, Types.TIMESTAMP);
                }
                else
                {
                  pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                }
                break;
      case 9:   if (EXPIRATION_DATE == null)
                {
                  pstmt.setNull(index, Types.TIMESTAMP);
                }
                else
                {
                  pstmt.setTimestamp(index, EXPIRATION_DATE);
                }
                break;
      case 10:   if (FAILURE_REASON == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, FAILURE_REASON);
                }
                break;
      case 11:   if (MSISDN == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, MSISDN);
                }
                break;
      case 12:   if (ORDER_ACTION_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, ORDER_ACTION_ID);
                }
                break;
      case 13:   if (USER_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, USER_ID);
                }
                break;
    }
  }

  /**
   * Returns whether the field for the attribute is null; the final false is reached only if the
   * mapped index matches none of the fourteen cases.
   */
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    switch (rank)
    {
      case 0:   return ALLOWANCE_DATE == null;
      case 1:   return ALLOWANCE_ID == null;
      case 2:   return APPLICATION_ID == null;
      case 3:   return CAMPAIGN_ID == null;
      case 4:   return CONTRACT_DATE == null;
      case 5:   return CTCV_CONV_ID == null;
      case 6:   return CTDB_CRE_DATETIME == null;
      case 7:   return CTDB_LAST_UPDATOR == null;
      case 8:   return CTDB_UPD_DATETIME == null;
      case 9:   return EXPIRATION_DATE == null;
      case 10:   return FAILURE_REASON == null;
      case 11:   return MSISDN == null;
      case 12:   return ORDER_ACTION_ID == null;
      case 13:   return USER_ID == null;
    }
    return false;
  }

  /**
   * Rejects a rank below zero or beyond _ranks with an EpiIllegalArgumentException, then returns
   * the column position that every attribute-based method switches on.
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
