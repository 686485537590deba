/*
 * Holds one row of the X_TBNOTIFY_ORDER_STATUS table as seven nullable fields and lets the
 * JdbcIntermediate framework move them to and from JDBC by Attribute rather than by field name.
 * The static block pairs each reflected Attribute's rank with the position of the same-named entry
 * in _cols. checkRank turns a rank into that position, which then picks the switch case in
 * setAttribute, setParameter and isNull, and the entry returned by getColumnName. The load time is
 * a separate stamp that only moves forward and must be set to a positive value before getLoadTime
 * is read.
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

public class X_TBNOTIFY_ORDER_STATUS
  implements JdbcIntermediate
{
  /**
   * Indexed by Attribute rank, each entry holds the position of that attribute's column in _cols;
   * filled once when the class is initialised.
   */
  private static final int[] _ranks;
  /**
   * The order of these names fixes the case numbers in every switch below, so adding or reordering
   * a column means renumbering those cases to match.
   */
  private static final String[] _cols = { "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "OA_TYPE", "REASON_CODE", "SALES_CHANNEL" };

  private static final int _dependencyOrder = 0;
  /**
   * Zero means no load time has been recorded yet; setLoadTime only ever raises it.
   */
  private long _loadTime = 0L;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String OA_TYPE;
  private String REASON_CODE;
  private String SALES_CHANNEL;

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

  public String getOA_TYPE()
  {
    return this.OA_TYPE;
  }

  public String getREASON_CODE()
  {
    return this.REASON_CODE;
  }

  public String getSALES_CHANNEL()
  {
    return this.SALES_CHANNEL;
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

  public void setOA_TYPE(String val)
  {
    this.OA_TYPE = val;
  }

  public void setREASON_CODE(String val)
  {
    this.REASON_CODE = val;
  }

  public void setSALES_CHANNEL(String val)
  {
    this.SALES_CHANNEL = val;
  }

  /**
   * Throws until setLoadTime has stored a positive value, so a load time must be recorded before
   * it is read.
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
   * Accepts only a strictly later time: starting from 0, setLoadTime(100) returns true, then
   * setLoadTime(100) or setLoadTime(50) returns false and leaves 100 in place.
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
    return "X_TBNOTIFY_ORDER_STATUS";
  }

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
   * Reads the given result-set column into the field chosen by the attribute's mapped position;
   * for example the attribute named REASON_CODE maps to position 5 and is read with getString.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);

    switch (rank)
    {
    case 0:
      this.CTCV_CONV_ID = rs.getString(index);
      break;
    case 1:
      this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
      break;
    case 2:
      this.CTDB_LAST_UPDATOR = rs.getString(index);
      break;
    case 3:
      this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
      break;
    case 4:
      this.OA_TYPE = rs.getString(index);
      break;
    case 5:
      this.REASON_CODE = rs.getString(index);
      break;
    case 6:
      this.SALES_CHANNEL = rs.getString(index);
    }
  }

  /**
   * A null field is bound with setNull using java.sql.Types.VARCHAR (12) for strings or TIMESTAMP
   * (93) for timestamps, so the driver receives a typed SQL NULL instead of an untyped one.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);

    switch (rank)
    {
    case 0:
      if (this.CTCV_CONV_ID == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.CTCV_CONV_ID);
      }
      break;
    case 1:
      if (this.CTDB_CRE_DATETIME == null)
        pstmt.setNull(index, 93);
      else {
        pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
      }
      break;
    case 2:
      if (this.CTDB_LAST_UPDATOR == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.CTDB_LAST_UPDATOR);
      }
      break;
    case 3:
      if (this.CTDB_UPD_DATETIME == null)
        pstmt.setNull(index, 93);
      else {
        pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
      }
      break;
    case 4:
      if (this.OA_TYPE == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.OA_TYPE);
      }
      break;
    case 5:
      if (this.REASON_CODE == null)
        pstmt.setNull(index, 12);
      else {
        pstmt.setString(index, this.REASON_CODE);
      }
      break;
    case 6:
      if (this.SALES_CHANNEL == null)
        pstmt.setNull(index, 12);
      else
        pstmt.setString(index, this.SALES_CHANNEL);
    }
  }

  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);

    switch (rank)
    {
    case 0:
      return this.CTCV_CONV_ID == null;
    case 1:
      return this.CTDB_CRE_DATETIME == null;
    case 2:
      return this.CTDB_LAST_UPDATOR == null;
    case 3:
      return this.CTDB_UPD_DATETIME == null;
    case 4:
      return this.OA_TYPE == null;
    case 5:
      return this.REASON_CODE == null;
    case 6:
      return this.SALES_CHANNEL == null;
    }

    // Reached only if checkRank returns a position with no case, which cannot happen while _ranks
    // holds only indexes 0 to 6 of _cols.
    return false;
  }

  /**
   * Rejects ranks outside the table built at class initialisation with
   * EpiIllegalArgumentException, then returns the column position rather than the raw rank.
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
    // Runs after _cols has been assigned because static initialisers execute in textual order;
    // placing this block above _cols would see it as null.
    Attribute[] atrs = Attribute.getAttributes(X_TBNOTIFY_ORDER_STATUS.class);
    // Sized by attribute count, so each attribute's rank must lie between 0 and atrs.length - 1 to
    // be stored here.
    _ranks = new int[atrs.length];

    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; ++i) {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // An attribute whose name has no entry in _cols aborts class initialisation with
      // EpiIllegalStateException, so every field exposed as an Attribute needs an identically
      // spelled column name.
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName()); 

        throw new EpiIllegalStateException(msg);
      }
    }
  }
}
