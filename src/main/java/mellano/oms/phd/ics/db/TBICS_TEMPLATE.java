/*
 * Maps one row of the TBICS_TEMPLATE table onto six typed fields for the JDBC data manager. The
 * static initializer translates each reflected Attribute's rank into a column index by matching
 * attribute names against _cols. If any attribute has no matching column, class loading fails.
 * Every per-attribute method calls checkRank to get that column index and then switches on it.
 * Column order matches field order, so setAttribute reads a column from a ResultSet, setParameter
 * binds it to a statement, and isNull tests it. Load time is tracked separately and can only move
 * forward.
 */
package mellano.oms.phd.ics.db;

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

/**
 * JDBC intermediate for the TBICS_TEMPLATE table.
 */
public class TBICS_TEMPLATE implements JdbcIntermediate {

  /**
   * Maps between class attributes and table columns.
   * The index is a class Attribute rank.
   * The value is a corresponding column rank.
   */
  private static final int[] _ranks;

  /**
   * Lists the columns of the TBICS_TEMPLATE table.
   * The index of the array is a column rank.
   */
  private static final String[] _cols = {
    "ACTION_TYPE",
    "CTCV_CONV_ID",
    "CTDB_CRE_DATETIME",
    "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME",
    "XML_TEMPLATE"
  };

  /**
   * Returned as is by getDependencyOrder.
   */
  private static final int _dependencyOrder = 0;

  static {
    // Reads the reflected attributes of this class, whose fields are declared in rank order.
    Attribute[] atrs = Attribute.getAttributes(TBICS_TEMPLATE.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++) {
      int origRank = atrs[i].getRank();
      // Each attribute is mapped by name, so XML_TEMPLATE maps to column index 5. If ranks follow
      // the field order, as the comment above the fields states, the table is the identity.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(
          54,
          atrs[i].getDeclaringClass().getName(),
          atrs[i].getName()
        );
        // This is thrown from the static initializer, so the class fails to initialise, with a
        // message naming the declaring class and the attribute.
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  /**
   * Zero means no load time has been recorded yet.
   */
  private long _loadTime = 0;

  // Attributes are listed in a rank order
  private String ACTION_TYPE;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String XML_TEMPLATE;

  // Getters and setters
  public String getACTION_TYPE() { return ACTION_TYPE; }
  public String getCTCV_CONV_ID() { return CTCV_CONV_ID; }
  public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; }
  public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; }
  public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; }
  public String getXML_TEMPLATE() { return XML_TEMPLATE; }
  public void setACTION_TYPE(String val) { ACTION_TYPE = val; }
  public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; }
  public void setCTDB_CRE_DATETIME(Timestamp val) { CTDB_CRE_DATETIME = val; }
  public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; }
  public void setCTDB_UPD_DATETIME(Timestamp val) { CTDB_UPD_DATETIME = val; }
  public void setXML_TEMPLATE(String val) { XML_TEMPLATE = val; }

  public long getLoadTime() {
    // Only a positive recorded time is returned; reading before any setLoadTime with a positive
    // value throws.
    if (_loadTime > 0) {
      return _loadTime;
    }
    else {
      String msg = Msg.def.get(
        42,
        "getLoadTime()"
      );
      throw new EpiIllegalArgumentException(msg);
    }
  }

  public boolean setLoadTime(long loadTime) {
    // The time only moves forward. With 100 stored, setLoadTime(90) returns false and keeps 100,
    // while setLoadTime(150) stores it and returns true.
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    }
    else {
      return false;
    }
  }

  public String getTableName() { return "TBICS_TEMPLATE"; }

  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() { return _dependencyOrder; }

  public void setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException {

    // For SQL NULL, wasNull makes sure the field is left null whatever the driver returned.
    int rank = checkRank(atr);
    switch (rank) {
      case 0:
        ACTION_TYPE = rs.getString(index);
        if (rs.wasNull()) { ACTION_TYPE = null; };
        break;
      case 1:
        CTCV_CONV_ID = rs.getString(index);
        if (rs.wasNull()) { CTCV_CONV_ID = null; };
        break;
      case 2:
        CTDB_CRE_DATETIME = rs.getTimestamp(index);
        if (rs.wasNull()) { CTDB_CRE_DATETIME = null; };
        break;
      case 3:
        CTDB_LAST_UPDATOR = rs.getString(index);
        if (rs.wasNull()) { CTDB_LAST_UPDATOR = null; };
        break;
      case 4:
        CTDB_UPD_DATETIME = rs.getTimestamp(index);
        if (rs.wasNull()) { CTDB_UPD_DATETIME = null; };
        break;
      case 5:
        XML_TEMPLATE = rs.getString(index);
        if (rs.wasNull()) { XML_TEMPLATE = null; };
        break;
    }
  }

  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException {

    int rank = checkRank(atr);
    switch (rank) {
      case 0:
        // Nulls are bound with the column's SQL type, VARCHAR or TIMESTAMP, matching the setter
        // used for non-null values.
        if (ACTION_TYPE == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, ACTION_TYPE);
        }
        break;
      case 1:
        if (CTCV_CONV_ID == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CTCV_CONV_ID);
        }
        break;
      case 2:
        if (CTDB_CRE_DATETIME == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
        }
        break;
      case 3:
        if (CTDB_LAST_UPDATOR == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, CTDB_LAST_UPDATOR);
        }
        break;
      case 4:
        if (CTDB_UPD_DATETIME == null) {
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {
          pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
        }
        break;
      case 5:
        if (XML_TEMPLATE == null) {
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {
          pstmt.setString(index, XML_TEMPLATE);
        }
        break;
    }
  }

  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
      case 0:
        return ACTION_TYPE == null;
      case 1:
        return CTCV_CONV_ID == null;
      case 2:
        return CTDB_CRE_DATETIME == null;
      case 3:
        return CTDB_LAST_UPDATOR == null;
      case 4:
        return CTDB_UPD_DATETIME == null;
      case 5:
        return XML_TEMPLATE == null;
    }
    // Reached only for an index outside 0 to 5, which checkRank never returns once static
    // initialisation has succeeded.
    return false;
  }

  private int checkRank(Attribute atr) {
    int rank = atr.getRank();
    // The attribute's own rank is range-checked against _ranks before being translated. The column
    // index from _ranks is what the switches and _cols use.
    if (rank < 0 || rank >= _ranks.length) {
      String msg = Msg.def.get(
        42,
        atr.getName()
      );
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }

}
