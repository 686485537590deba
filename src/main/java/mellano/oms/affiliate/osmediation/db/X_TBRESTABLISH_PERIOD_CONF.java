/*
 * Holds one row of the X_TBRESTABLISH_PERIOD_CONF table as twelve nullable fields and moves them
 * between JDBC and the object for the JdbcIntermediate framework, addressing each field through an
 * Attribute. When the class is initialised, the static block reads the class's Attributes by
 * reflection and records, per rank, where the attribute's name sits in _cols. Every
 * Attribute-based method goes through checkRank first, so the switch case numbers are positions in
 * _cols, not raw ranks. Apart from the two Timestamp columns, every value, including the period
 * value, is carried as a String. A separate load-time stamp must be given a positive value before
 * it can be read.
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

public class X_TBRESTABLISH_PERIOD_CONF
  implements JdbcIntermediate
{
  /**
   * Translates an Attribute rank into the index of its column name in _cols; built by the static
   * block and read by checkRank.
   */
  private static final int[] _ranks;
  /**
   * Positions 0 to 11 here are the case labels used in setAttribute, setParameter and isNull, so
   * this array and those switches must change together.
   */
  private static final String[] _cols = { "ACTION_TYPE", "ADDITIONAL_INDICATOR", "APPLICATION_ID", "CEASE_ELAPSED_PERIOD_UNIT", "CEASE_ELAPSED_PERIOD_VALUE", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "PLAN_TYPE", "SALES_CHANNEL", "SERVICE_TYPE" };

  private static final int _dependencyOrder = 0;
  /**
   * Stays 0 until a positive time is recorded; getLoadTime treats 0 as not yet loaded.
   */
  private long _loadTime = 0L;
  private String ACTION_TYPE;
  private String ADDITIONAL_INDICATOR;
  private String APPLICATION_ID;
  private String CEASE_ELAPSED_PERIOD_UNIT;
  /**
   * Stored as text even though it holds a period value; it is read with getString and bound with
   * setString, so no numeric conversion happens in this class.
   */
  private String CEASE_ELAPSED_PERIOD_VALUE;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String PLAN_TYPE;
  private String SALES_CHANNEL;
  private String SERVICE_TYPE;

  public String getACTION_TYPE()
  {
    return this.ACTION_TYPE;
  }

  public String getADDITIONAL_INDICATOR()
  {
    return this.ADDITIONAL_INDICATOR;
  }

  public String getAPPLICATION_ID()
  {
    return this.APPLICATION_ID;
  }

  public String getCEASE_ELAPSED_PERIOD_UNIT()
  {
    return this.CEASE_ELAPSED_PERIOD_UNIT;
  }

  public String getCEASE_ELAPSED_PERIOD_VALUE()
  {
    return this.CEASE_ELAPSED_PERIOD_VALUE;
  }

  public String getCTCV_CONV_ID()
  {
    return this.CTCV_CONV_ID;
  }

  public Timestamp getCTDB_CRE_DATETIME()
  {
    return this.CTDB_CRE_DATETIME;
  }

  public String getCTDB_LAST_UPDATOR()
  {
    return this.CTDB_LAST_UPDATOR;
  }

  public Timestamp getCTDB_UPD_DATETIME()
  {
    return this.CTDB_UPD_DATETIME;
  }

  public String getPLAN_TYPE()
  {
    return this.PLAN_TYPE;
  }

  public String getSALES_CHANNEL()
  {
    return this.SALES_CHANNEL;
  }

  public String getSERVICE_TYPE()
  {
    return this.SERVICE_TYPE;
  }

  public void setACTION_TYPE(String val)
  {
    this.ACTION_TYPE = val;
  }

  public void setADDITIONAL_INDICATOR(String val)
  {
    this.ADDITIONAL_INDICATOR = val;
  }

  public void setAPPLICATION_ID(String val)
  {
    this.APPLICATION_ID = val;
  }

  public void setCEASE_ELAPSED_PERIOD_UNIT(String val)
  {
    this.CEASE_ELAPSED_PERIOD_UNIT = val;
  }

  public void setCEASE_ELAPSED_PERIOD_VALUE(String val)
  {
    this.CEASE_ELAPSED_PERIOD_VALUE = val;
  }

  public void setCTCV_CONV_ID(String val)
  {
    this.CTCV_CONV_ID = val;
  }

  public void setCTDB_CRE_DATETIME(Timestamp val)
  {
    this.CTDB_CRE_DATETIME = val;
  }

  public void setCTDB_LAST_UPDATOR(String val)
  {
    this.CTDB_LAST_UPDATOR = val;
  }

  public void setCTDB_UPD_DATETIME(Timestamp val)
  {
    this.CTDB_UPD_DATETIME = val;
  }

  public void setPLAN_TYPE(String val)
  {
    this.PLAN_TYPE = val;
  }

  public void setSALES_CHANNEL(String val)
  {
    this.SALES_CHANNEL = val;
  }

  public void setSERVICE_TYPE(String val)
  {
    this.SERVICE_TYPE = val;
  }

  /**
   * Returns the recorded time only when it is greater than 0, otherwise it throws
   * EpiIllegalArgumentException, so setLoadTime must succeed with a positive value first.
   */
  public long getLoadTime()
  {
    if (this._loadTime > 0L) {
      return this._loadTime;
    }

    String msg = Msg.def.get(42, "getLoadTime()"); 

    throw new EpiIllegalArgumentException(msg);
  }

  /**
   * Keeps the larger of the stored and given times: with 200 stored, setLoadTime(300) stores 300
   * and returns true, while setLoadTime(200) or a negative value returns false and changes
   * nothing.
   */
  public boolean setLoadTime(long loadTime)
  {
    if (this._loadTime < loadTime) {
      this._loadTime = loadTime;
      return true;
    }
    return false;
  }

  public String getTableName()
  {
    return "X_TBRESTABLISH_PERIOD_CONF";
  }

  /**
   * The attribute named PLAN_TYPE, for example, resolves through _ranks to position 9 and so
   * yields the column name PLAN_TYPE.
   */
  public String getColumnName(Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder()
  {
    return 0;
  }

  /**
   * The index is a result-set column position supplied by the caller, while the attribute only
   * chooses which field receives the value.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);

    switch (rank)
    {
    case 0:
      this.ACTION_TYPE = rs.getString(index);
      break;
    case 1:
      this.ADDITIONAL_INDICATOR = rs.getString(index);
      break;
    case 2:
      this.APPLICATION_ID = rs.getString(index);
      break;
    case 3:
      this.CEASE_ELAPSED_PERIOD_UNIT = rs.getString(index);
      break;
    case 4:
      this.CEASE_ELAPSED_PERIOD_VALUE = rs.getString(index);
      break;
    case 5:
      this.CTCV_CONV_ID = rs.getString(index);
      break;
    case 6:
      // Positions 6 and 8 are the only Timestamp columns and are read with getTimestamp; all other
      // positions use getString.
      this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
      break;
    case 7:
      this.CTDB_LAST_UPDATOR = rs.getString(index);
      break;
    case 8:
      this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
      break;
    case 9:
      this.PLAN_TYPE = rs.getString(index);
      break;
    case 10:
      this.SALES_CHANNEL = rs.getString(index);
      break;
    case 11:
      this.SERVICE_TYPE = rs.getString(index);
    }
  }

  /**
   * Writes the chosen field into the statement parameter at index; null fields are sent through
   * setNull with java.sql.Types.VARCHAR (12) or, for positions 6 and 8, TIMESTAMP (93).
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);

    switch (rank)
    {
    case 0:
      if (this.ACTION_TYPE == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.ACTION_TYPE);
      }
      break;
    case 1:
      if (this.ADDITIONAL_INDICATOR == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.ADDITIONAL_INDICATOR);
      }
      break;
    case 2:
      if (this.APPLICATION_ID == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.APPLICATION_ID);
      }
      break;
    case 3:
      if (this.CEASE_ELAPSED_PERIOD_UNIT == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.CEASE_ELAPSED_PERIOD_UNIT);
      }
      break;
    case 4:
      if (this.CEASE_ELAPSED_PERIOD_VALUE == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.CEASE_ELAPSED_PERIOD_VALUE);
      }
      break;
    case 5:
      if (this.CTCV_CONV_ID == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.CTCV_CONV_ID);
      }
      break;
    case 6:
      if (this.CTDB_CRE_DATETIME == null)
        pstmt.setNull(index, 93);
      else {
        pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
      }
      break;
    case 7:
      if (this.CTDB_LAST_UPDATOR == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.CTDB_LAST_UPDATOR);
      }
      break;
    case 8:
      if (this.CTDB_UPD_DATETIME == null)
        pstmt.setNull(index, 93);
      else {
        pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
      }
      break;
    case 9:
      if (this.PLAN_TYPE == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.PLAN_TYPE);
      }
      break;
    case 10:
      if (this.SALES_CHANNEL == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.SALES_CHANNEL);
      }
      break;
    case 11:
      if (this.SERVICE_TYPE == null)
        pstmt.setNull(index, 12);
      else
        pstmt.setString(index, this.SERVICE_TYPE);
    }
  }

  /**
   * Lets a caller test a field for null by Attribute without going through the typed getters.
   */
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);

    switch (rank)
    {
    case 0:
      return this.ACTION_TYPE == null;
    case 1:
      return this.ADDITIONAL_INDICATOR == null;
    case 2:
      return this.APPLICATION_ID == null;
    case 3:
      return this.CEASE_ELAPSED_PERIOD_UNIT == null;
    case 4:
      return this.CEASE_ELAPSED_PERIOD_VALUE == null;
    case 5:
      return this.CTCV_CONV_ID == null;
    case 6:
      return this.CTDB_CRE_DATETIME == null;
    case 7:
      return this.CTDB_LAST_UPDATOR == null;
    case 8:
      return this.CTDB_UPD_DATETIME == null;
    case 9:
      return this.PLAN_TYPE == null;
    case 10:
      return this.SALES_CHANNEL == null;
    case 11:
      return this.SERVICE_TYPE == null;
    }

    // Only reachable with a position outside 0 to 11, which the static block never stores, so the
    // result for any valid attribute comes from a case above.
    return false;
  }

  /**
   * Bounds-checks the raw rank against the size of _ranks and throws EpiIllegalArgumentException
   * when it falls outside; a valid rank is then replaced by its column position.
   */
  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    if ((rank < 0) || (rank >= _ranks.length)) {
      String msg = Msg.def.get(42, atr.getName()); 

      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }

  // Maps each attribute's rank to the index of its column in _cols.
  static
  {
    // _cols is already assigned at this point because its initialiser appears earlier in the class
    // and static initialisers run top to bottom.
    Attribute[] atrs = Attribute.getAttributes(X_TBRESTABLISH_PERIOD_CONF.class);
    // One slot per attribute, indexed by rank, so ranks are expected to run from 0 up to one less
    // than the attribute count.
    _ranks = new int[atrs.length];

    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; ++i) {
      int origRank = atrs[i].getRank();
      // Matching is by exact name: a field is found only when its attribute name equals a _cols
      // entry character for character.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // A missing match leaves -1, which would make every later switch miss, so initialisation
      // fails here with EpiIllegalStateException instead.
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName()); 

        throw new EpiIllegalStateException(msg);
      }
    }
  }
}
