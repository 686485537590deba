/*
 * Maps one row of the X_TBSALABILITY_EXC table onto seven fields, reading them from a JDBC
 * ResultSet and binding them into a PreparedStatement. When the class loads, a static block finds,
 * for each attribute, its index in the column-name array. checkRank then turns any attribute into
 * that index, and getColumnName, setAttribute, setParameter and isNull all switch on it, so their
 * cases follow the order of _cols rather than attribute ranks. Each instance also keeps a load
 * time that can only increase.
 */
package mellano.oms.cust.serviceability.db;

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

/**
 * This class defines an intermediate class between the D
 * abstraction and a specific RDBMS.
 *
 * STORE_PAR_IDX: AttributeToColumnMapping("COMPONENT_CODE","COMPONENT_CODE")
 * STORE_PAR_IDX: AttributeToColumnMapping("CTCV_CONV_ID","CTCV_CONV_ID")
 * STORE_PAR_IDX: AttributeToColumnMapping("CTDB_CRE_DATETIME","CTDB_CRE_DATETIME")
 * STORE_PAR_IDX: AttributeToColumnMapping("CTDB_LAST_UPDATOR","CTDB_LAST_UPDATOR")
 * STORE_PAR_IDX: AttributeToColumnMapping("CTDB_UPD_DATETIME","CTDB_UPD_DATETIME")
 * STORE_PAR_IDX: AttributeToColumnMapping("FRANCHISE_AREA","FRANCHISE_AREA")
 * STORE_PAR_IDX: AttributeToColumnMapping("RATE_AREA","RATE_AREA")
 * STORE_PAR_IDX: Table("X_TBSALABILITY_EXC")
 */
public class X_TBSALABILITY_EXC implements JdbcIntermediate {

  /**
   * Indexed by attribute rank, each entry holds that attribute's position in _cols; its length is
   * the attribute count, which is also the bound checkRank enforces.
   */
  private static final int[] _ranks;

  /**
   * Case 0 in every switch is COMPONENT_CODE and case 6 is RATE_AREA, following this order; it
   * must stay declared above the static block because static initializers run in text order.
   */
  private static final String[] _cols =
    {
      "COMPONENT_CODE",
      "CTCV_CONV_ID",
      "CTDB_CRE_DATETIME",
      "CTDB_LAST_UPDATOR",
      "CTDB_UPD_DATETIME",
      "FRANCHISE_AREA",
      "RATE_AREA" };

  static {
    Attribute[] atrs = Attribute.getAttributes(X_TBSALABILITY_EXC.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++) {
      int origRank = atrs[i].getRank();
      // The rank picks the slot and the name picks the value, so an attribute named RATE_AREA with
      // rank 2 stores 6 in _ranks[2]; a name missing from _cols gives -1 and fails class loading
      // below, and ranks must lie from 0 to the attribute count minus one.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1) {
        String msg =
          Msg.def.get(
            54,
            atrs[i].getDeclaringClass().getName(),
            atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  private static final int _dependencyOrder = 0;
  private long _loadTime = 0;

  private String COMPONENT_CODE;
  private String CTCV_CONV_ID;
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  private String FRANCHISE_AREA;
  private String RATE_AREA;

  public String getCOMPONENT_CODE() { return COMPONENT_CODE; }
  public String getCTCV_CONV_ID() { return CTCV_CONV_ID; }
  public java.sql.Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME; }
  public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR; }
  public java.sql.Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME; }
  public String getFRANCHISE_AREA() { return FRANCHISE_AREA; }
  public String getRATE_AREA() { return RATE_AREA; }
  public void setCOMPONENT_CODE(String val) { COMPONENT_CODE = val; }
  public void setCTCV_CONV_ID(String val) { CTCV_CONV_ID = val; }
  public void setCTDB_CRE_DATETIME(java.sql.Timestamp val) { CTDB_CRE_DATETIME = val; }
  public void setCTDB_LAST_UPDATOR(String val) { CTDB_LAST_UPDATOR = val; }
  public void setCTDB_UPD_DATETIME(java.sql.Timestamp val) { CTDB_UPD_DATETIME = val; }
  public void setFRANCHISE_AREA(String val) { FRANCHISE_AREA = val; }
  public void setRATE_AREA(String val) { RATE_AREA = val; }

  /**
   * Until setLoadTime has stored a positive value this throws EpiIllegalArgumentException instead
   * of returning zero.
   */
  public long getLoadTime() {
    if (_loadTime > 0)
      return _loadTime;
    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }

  /**
   * Keeps only a larger value: with 100 stored, 90 returns false and leaves 100, while 150 is
   * stored and returns true; on a fresh instance zero or a negative argument is never accepted.
   */
  public boolean setLoadTime(long loadTime) {
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }

  public String getTableName() {
    return "X_TBSALABILITY_EXC";
  }

  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() {
    return _dependencyOrder;
  }

  /**
   * Copies the value at JDBC column index into the field chosen by column position, using
   * getTimestamp for the two date-time columns and getString for the rest, so a SQL NULL leaves
   * the field null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      case 0:
        this.COMPONENT_CODE = rs.getString(index);
        break;
      case 1:
        this.CTCV_CONV_ID = rs.getString(index);
        break;
      case 2:
        this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
        break;
      case 3:
        this.CTDB_LAST_UPDATOR = rs.getString(index);
        break;
      case 4:
        this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
        break;
      case 5:
        this.FRANCHISE_AREA = rs.getString(index);
        break;
      case 6:
        this.RATE_AREA = rs.getString(index);
        break;
    }
  }

  /**
   * A null field is bound through setNull with its column's SQL type, VARCHAR for strings and
   * TIMESTAMP for the date-time fields, so the driver still knows the parameter type.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      case 0:
        if (this.COMPONENT_CODE == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString(index, this.COMPONENT_CODE);
        break;
      case 1:
        if (this.CTCV_CONV_ID == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString(index, this.CTCV_CONV_ID);
        break;
      case 2:
        if (this.CTDB_CRE_DATETIME == null)
          pstmt.setNull(index, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
        break;
      case 3:
        if (this.CTDB_LAST_UPDATOR == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString(index, this.CTDB_LAST_UPDATOR);
        break;
      case 4:
        if (this.CTDB_UPD_DATETIME == null)
          pstmt.setNull(index, Types.TIMESTAMP);
        else
          pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
        break;
      case 5:
        if (this.FRANCHISE_AREA == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString(index, this.FRANCHISE_AREA);
        break;
      case 6:
        if (this.RATE_AREA == null)
          pstmt.setNull(index, Types.VARCHAR);
        else
          pstmt.setString(index, this.RATE_AREA);
        break;
    }
  }

  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
      case 0:
        return this.COMPONENT_CODE == null;
      case 1:
        return this.CTCV_CONV_ID == null;
      case 2:
        return this.CTDB_CRE_DATETIME == null;
      case 3:
        return this.CTDB_LAST_UPDATOR == null;
      case 4:
        return this.CTDB_UPD_DATETIME == null;
      case 5:
        return this.FRANCHISE_AREA == null;
      case 6:
        return this.RATE_AREA == null;
    }
    // Reached only for a position outside 0 to 6, which indexOf on the seven names never yields
    // once the static check has passed.
    return false;
  }

  /**
   * A rank below 0 or not less than the attribute count throws EpiIllegalArgumentException;
   * otherwise the returned _ranks entry both indexes _cols and selects the switch case in the
   * methods above.
   */
  private int checkRank(Attribute atr) {
    int rank = atr.getRank();
    if (rank < 0 || rank >= _ranks.length) {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }

    return _ranks[rank];
  }
}
