/*
 * Maps one row of the X_INVENTORY_MAPPING table onto ten String and Timestamp fields and copies
 * values between those fields and JDBC statements. When the class loads, a static block pairs each
 * reflected Attribute with its column's position in _cols. Every later call (getColumnName,
 * setAttribute, setParameter, isNull) first turns the attribute's rank into that position through
 * checkRank and then switches on it. setAttribute fills a field from the current ResultSet row,
 * setParameter binds a field into a PreparedStatement, and isNull reports whether a field is
 * empty. A separate load time can only move forward and must be set before it is read.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

//
// JDBC intermediate class for the table X_INVENTORY_MAPPING
//
public class X_INVENTORY_MAPPING implements JdbcIntermediate
{
  //
  // attributes
  //
  private String APPLICATION_ID;
  private String CTCV_CONV_ID;
  /**
   * The creation and update timestamps are read and bound as SQL TIMESTAMP, and every other field
   * here is handled as VARCHAR.
   */
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  private String CUSTOMER_LOCATION;
  private String INVENTORY_ID;
  private String INVENTORY_TYPE;
  private String NRIS_INVENTORY_ID;
  private String ORG_ID;

  //
  // initalize the mappings from attribute to column here. may throw exception
  // if either column names are invalid or attribute names are invalid
  //
  private static final int[] _ranks;
  /**
   * Column names in the order that fixes each column's position. The case numbers in setAttribute,
   * setParameter and isNull are positions in this array, so reordering or inserting an entry means
   * renumbering all three switches to match.
   */
  private static final String[] _cols =
  {
    "APPLICATION_ID",
    "CTCV_CONV_ID",
    "CTDB_CRE_DATETIME",
    "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME",
    "CUSTOMER_LOCATION",
    "INVENTORY_ID",
    "INVENTORY_TYPE",
    "NRIS_INVENTORY_ID",
    "ORG_ID",
  };
  private static final int _dependencyOrder = 0;
  /**
   * Zero means no load time has been recorded yet, and getLoadTime throws in that state.
   */
  private long _loadTime = 0;

  static
  {
    // Each attribute's rank is used directly as an index into _ranks, so ranks have to lie between
    // 0 and the attribute count minus one. Otherwise the array store fails during class
    // initialisation.
    Attribute[] atrs = Attribute.getAttributes(X_INVENTORY_MAPPING.class);
    _ranks = new int[atrs.length];

    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; ++i)
    {
      int origRank = atrs[i].getRank();
      // Looks up the attribute name among the column names. For example, an attribute named
      // INVENTORY_ID gets position 6 whatever its own rank is.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // An attribute whose name is missing from _cols stops class initialisation, so the class
      // cannot be used until the names line up.
      if (_ranks[origRank]==-1)
      {
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  //
  // Interface methods
  //
  public String getAPPLICATION_ID(){ return APPLICATION_ID;}
  public String getCTCV_CONV_ID(){ return CTCV_CONV_ID;}
  public java.sql.Timestamp getCTDB_CRE_DATETIME(){ return CTDB_CRE_DATETIME;}
  public String getCTDB_LAST_UPDATOR(){ return CTDB_LAST_UPDATOR;}
  public java.sql.Timestamp getCTDB_UPD_DATETIME(){ return CTDB_UPD_DATETIME;}
  public String getCUSTOMER_LOCATION(){ return CUSTOMER_LOCATION;}
  public String getINVENTORY_ID(){ return INVENTORY_ID;}
  public String getINVENTORY_TYPE(){ return INVENTORY_TYPE;}
  public String getNRIS_INVENTORY_ID(){ return NRIS_INVENTORY_ID;}
  public String getORG_ID(){ return ORG_ID;}


  public void setAPPLICATION_ID(String val){APPLICATION_ID=val;}
  public void setCTCV_CONV_ID(String val){CTCV_CONV_ID=val;}
  public void setCTDB_CRE_DATETIME(java.sql.Timestamp val){CTDB_CRE_DATETIME=val;}
  public void setCTDB_LAST_UPDATOR(String val){CTDB_LAST_UPDATOR=val;}
  public void setCTDB_UPD_DATETIME(java.sql.Timestamp val){CTDB_UPD_DATETIME=val;}
  public void setCUSTOMER_LOCATION(String val){CUSTOMER_LOCATION=val;}
  public void setINVENTORY_ID(String val){INVENTORY_ID=val;}
  public void setINVENTORY_TYPE(String val){INVENTORY_TYPE=val;}
  public void setNRIS_INVENTORY_ID(String val){NRIS_INVENTORY_ID=val;}
  public void setORG_ID(String val){ORG_ID=val;}

  public long getLoadTime()
  {
   // Only a positive value counts as recorded; zero or a negative value throws rather than being
   // returned.
   if (_loadTime > 0) return _loadTime;

   String msg = Msg.def.get(42, "getLoadTime()");
   throw new EpiIllegalArgumentException(msg);
  }

  public boolean setLoadTime(long loadTime)
  {
   // Accepts only a strictly later time. Starting from 100, setLoadTime(150) stores 150 and
   // returns true, while a second 150 or a 90 leaves it unchanged and returns false.
   if (_loadTime < loadTime)
   {
     _loadTime = loadTime;
     return true;
   }
   return false;
  }

  //
  // jdbc stuff
  //
  public String getTableName(){return "X_INVENTORY_MAPPING";}
  /**
   * Returns the name at the position checkRank yields, which is the very column the attribute's
   * name was matched to at class load.
   */
  public String getColumnName(Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }
  public int getDependencyOrder(){return _dependencyOrder;}

  /**
   * Copies column index of the current row into the field picked by the attribute's column
   * position. getString and getTimestamp return null for SQL NULL, so an empty column leaves the
   * field null. A position with no case changes nothing.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
  throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0:      APPLICATION_ID = rs.getString(index);
      break;

    case 1:      CTCV_CONV_ID = rs.getString(index);
      break;

    case 2:      CTDB_CRE_DATETIME = rs.getTimestamp(index);
      break;

    case 3:      CTDB_LAST_UPDATOR = rs.getString(index);
      break;

    case 4:      CTDB_UPD_DATETIME = rs.getTimestamp(index);
      break;

    case 5:      CUSTOMER_LOCATION = rs.getString(index);
      break;

    case 6:      INVENTORY_ID = rs.getString(index);
      break;

    case 7:      INVENTORY_TYPE = rs.getString(index);
      break;

    case 8:      NRIS_INVENTORY_ID = rs.getString(index);
      break;

    case 9:      ORG_ID = rs.getString(index);
      break;

    }
  }

  /**
   * Binds the field picked by the attribute's column position to parameter index. A null field
   * goes through setNull with its SQL type: TIMESTAMP for the two datetime fields and VARCHAR for
   * the rest.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
  throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0:
      if (APPLICATION_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, APPLICATION_ID);
      break;

    case 1:
      if (CTCV_CONV_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, CTCV_CONV_ID);
      break;

    case 2:
      if (CTDB_CRE_DATETIME == null)
        pstmt.setNull(index, java.sql.Types.TIMESTAMP);
      else
        pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
      break;

    case 3:
      if (CTDB_LAST_UPDATOR == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, CTDB_LAST_UPDATOR);
      break;

    case 4:
      if (CTDB_UPD_DATETIME == null)
        pstmt.setNull(index, java.sql.Types.TIMESTAMP);
      else
        pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
      break;

    case 5:
      if (CUSTOMER_LOCATION == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, CUSTOMER_LOCATION);
      break;

    case 6:
      if (INVENTORY_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, INVENTORY_ID);
      break;

    case 7:
      if (INVENTORY_TYPE == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, INVENTORY_TYPE);
      break;

    case 8:
      if (NRIS_INVENTORY_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, NRIS_INVENTORY_ID);
      break;

    case 9:
      if (ORG_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, ORG_ID);
      break;

    }
  }

  /**
   * Answers from the in-memory field, not from the database. Positions without a case return
   * false.
   */
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0:      return (APPLICATION_ID == null);

    case 1:      return (CTCV_CONV_ID == null);

    case 2:      return (CTDB_CRE_DATETIME == null);

    case 3:      return (CTDB_LAST_UPDATOR == null);

    case 4:      return (CTDB_UPD_DATETIME == null);

    case 5:      return (CUSTOMER_LOCATION == null);

    case 6:      return (INVENTORY_ID == null);

    case 7:      return (INVENTORY_TYPE == null);

    case 8:      return (NRIS_INVENTORY_ID == null);

    case 9:      return (ORG_ID == null);

    default: return false;
    }
  }

  //
  // auxillary methods
  //
  private int checkRank(Attribute atr)
  {
    // Checks the attribute's own rank against the table built at class load and returns the mapped
    // column position. A rank below 0 or past the end throws an argument exception instead of
    // indexing past the array.
    int rank = atr.getRank();
    if (rank<0 || rank >= _ranks.length)
    {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }
}
