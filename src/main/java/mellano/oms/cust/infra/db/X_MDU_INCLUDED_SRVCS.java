/*
 * Maps one row of X_MDU_INCLUDED_SRVCS onto twelve fields (strings, timestamps and nullable
 * Integers) and copies values between them and JDBC result sets and prepared statements. A static
 * block run at class load matches each reflected Attribute's name to its position in _cols.
 * checkRank later turns an attribute's rank into that position, and getColumnName, setAttribute,
 * setParameter and isNull all switch on it. Integer columns keep SQL NULL as a null reference on
 * both read and write, distinct from zero. A load time, which only grows, has to be set before
 * getLoadTime is called.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

//
// JDBC intermediate class for the table X_MDU_INCLUDED_SRVCS
//
public class X_MDU_INCLUDED_SRVCS extends OmsAbstractIntermediate
                                  implements JdbcIntermediate
{
  //
  // attributes
  //
  private String ADD_BO_ID;
  private String APPLICATION_ID;
  private String BO_ID;
  private String CTCV_CONV_ID;
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  private String ELIGIBILITY_CODE;
  /**
   * GROUP_ID, MAX_QUANTITY and PRIORITY are Integer objects rather than int, so that a NULL column
   * can be held as null.
   */
  private Integer GROUP_ID;
  private Integer MAX_QUANTITY;
  private Integer PRIORITY;
  private String REMOVE_BO_ID;

  //
  // initalize the mappings from attribute to column here. may throw exception
  // if either column names are invalid or attribute names are invalid
  //
  private static final int[] _ranks;
  /**
   * Column names in the order that fixes each column's position. The case numbers 0 to 11 in the
   * three switches below are positions in this array, so any reordering or insertion means
   * renumbering them all.
   */
  private static final String[] _cols =
  {
    "ADD_BO_ID",
    "APPLICATION_ID",
    "BO_ID",
    "CTCV_CONV_ID",
    "CTDB_CRE_DATETIME",
    "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME",
    "ELIGIBILITY_CODE",
    "GROUP_ID",
    "MAX_QUANTITY",
    "PRIORITY",
    "REMOVE_BO_ID",
  };
  private static final int _dependencyOrder = 0;
  /**
   * Zero means no load time has been recorded yet, and getLoadTime throws in that state.
   */
  private long _loadTime = 0;

  static
  {
    // Ranks are used directly as indexes into _ranks, so they have to run from 0 to the attribute
    // count minus one. Otherwise the store fails during class initialisation.
    Attribute[] atrs = Attribute.getAttributes(X_MDU_INCLUDED_SRVCS.class);
    _ranks = new int[atrs.length];

    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; ++i)
    {
      int origRank = atrs[i].getRank();
      // Finds the attribute name among the column names. For example, an attribute named PRIORITY
      // maps to position 10 whatever its own rank is.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // A name absent from _cols stops class initialisation, so every attribute needs a matching
      // column entry.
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
  public String getADD_BO_ID(){ return ADD_BO_ID;}
  public String getAPPLICATION_ID(){ return APPLICATION_ID;}
  public String getBO_ID(){ return BO_ID;}
  public String getCTCV_CONV_ID(){ return CTCV_CONV_ID;}
  public java.sql.Timestamp getCTDB_CRE_DATETIME(){ return CTDB_CRE_DATETIME;}
  public String getCTDB_LAST_UPDATOR(){ return CTDB_LAST_UPDATOR;}
  public java.sql.Timestamp getCTDB_UPD_DATETIME(){ return CTDB_UPD_DATETIME;}
  public String getELIGIBILITY_CODE(){ return ELIGIBILITY_CODE;}
  public Integer getGROUP_ID(){return GROUP_ID;}
  public Integer getMAX_QUANTITY(){return MAX_QUANTITY;}
  public Integer getPRIORITY(){return PRIORITY;}
  public String getREMOVE_BO_ID(){ return REMOVE_BO_ID;}


  public void setADD_BO_ID(String val){ADD_BO_ID=val;}
  public void setAPPLICATION_ID(String val){APPLICATION_ID=val;}
  public void setBO_ID(String val){BO_ID=val;}
  public void setCTCV_CONV_ID(String val){CTCV_CONV_ID=val;}
  public void setCTDB_CRE_DATETIME(java.sql.Timestamp val){CTDB_CRE_DATETIME=val;}
  public void setCTDB_LAST_UPDATOR(String val){CTDB_LAST_UPDATOR=val;}
  public void setCTDB_UPD_DATETIME(java.sql.Timestamp val){CTDB_UPD_DATETIME=val;}
  public void setELIGIBILITY_CODE(String val){ELIGIBILITY_CODE=val;}
  public void setGROUP_ID(Integer val){GROUP_ID=val;}
  public void setMAX_QUANTITY(Integer val){MAX_QUANTITY=val;}
  public void setPRIORITY(Integer val){PRIORITY=val;}
  public void setREMOVE_BO_ID(String val){REMOVE_BO_ID=val;}

  public long getLoadTime()
  {
   // Only a positive value counts as recorded; zero or a negative value throws instead of being
   // returned.
   if (_loadTime > 0) return _loadTime;

   String msg = Msg.def.get(42, "getLoadTime()");
   throw new EpiIllegalArgumentException(msg);
  }

  public boolean setLoadTime(long loadTime)
  {
   // Accepts only a strictly later time. From 200, setLoadTime(300) stores 300 and returns true,
   // while 300 again or 250 leaves it unchanged and returns false.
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
  public String getTableName(){return "X_MDU_INCLUDED_SRVCS";}
  /**
   * Returns the column name at the position checkRank yields, which is the one matched to the
   * attribute's name at class load.
   */
  public String getColumnName(Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }
  public int getDependencyOrder(){return _dependencyOrder;}

  /**
   * Copies column index of the current row into the field picked by the attribute's column
   * position. String and Timestamp reads already yield null for SQL NULL, while the three Integer
   * columns need the extra wasNull step below. Positions with no case change nothing.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
  throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0:      ADD_BO_ID = rs.getString(index);
      break;

    case 1:      APPLICATION_ID = rs.getString(index);
      break;

    case 2:      BO_ID = rs.getString(index);
      break;

    case 3:      CTCV_CONV_ID = rs.getString(index);
      break;

    case 4:      CTDB_CRE_DATETIME = rs.getTimestamp(index);
      break;

    case 5:      CTDB_LAST_UPDATOR = rs.getString(index);
      break;

    case 6:      CTDB_UPD_DATETIME = rs.getTimestamp(index);
      break;

    case 7:      ELIGIBILITY_CODE = rs.getString(index);
      break;

    case 8:
      {
        // getInt returns 0 for SQL NULL, so wasNull is what tells an empty GROUP_ID apart from a
        // stored 0. wasNull has to be checked right after this read and before any other column is
        // read.
        int _val8 = rs.getInt(index);
        if (rs.wasNull()) GROUP_ID = null;
        else GROUP_ID = JdkCompatibilityHelperFactory.get().makeInteger(_val8);
      }
      break;

    case 9:
      {
        // Same null check as for GROUP_ID. wasNull reports only the latest read, so it must stay
        // directly after this getInt.
        int _val9 = rs.getInt(index);
        if (rs.wasNull()) MAX_QUANTITY = null;
        else MAX_QUANTITY = JdkCompatibilityHelperFactory.get().makeInteger(_val9);
      }
      break;

    case 10:
      {
        int _val10 = rs.getInt(index);
        if (rs.wasNull()) PRIORITY = null;
        else PRIORITY = JdkCompatibilityHelperFactory.get().makeInteger(_val10);
      }
      break;

    case 11:      REMOVE_BO_ID = rs.getString(index);
      break;

    }
  }

  /**
   * Binds the field picked by the attribute's column position to parameter index. A null field
   * goes through setNull with its SQL type: VARCHAR, TIMESTAMP or INTEGER.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
  throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0:
      if (ADD_BO_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, ADD_BO_ID);
      break;

    case 1:
      if (APPLICATION_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, APPLICATION_ID);
      break;

    case 2:
      if (BO_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, BO_ID);
      break;

    case 3:
      if (CTCV_CONV_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, CTCV_CONV_ID);
      break;

    case 4:
      if (CTDB_CRE_DATETIME == null)
        pstmt.setNull(index, java.sql.Types.TIMESTAMP);
      else
        pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
      break;

    case 5:
      if (CTDB_LAST_UPDATOR == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, CTDB_LAST_UPDATOR);
      break;

    case 6:
      if (CTDB_UPD_DATETIME == null)
        pstmt.setNull(index, java.sql.Types.TIMESTAMP);
      else
        pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
      break;

    case 7:
      if (ELIGIBILITY_CODE == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, ELIGIBILITY_CODE);
      break;

    case 8:
      // The Integer is unboxed with intValue only when it is non-null. A null becomes a typed
      // INTEGER NULL, so an absent GROUP_ID is written as NULL, not as 0.
      if (GROUP_ID == null)
        pstmt.setNull(index, java.sql.Types.INTEGER);
      else
        pstmt.setInt(index, GROUP_ID.intValue());
      break;

    case 9:
      if (MAX_QUANTITY == null)
        pstmt.setNull(index, java.sql.Types.INTEGER);
      else
        pstmt.setInt(index, MAX_QUANTITY.intValue());
      break;

    case 10:
      if (PRIORITY == null)
        pstmt.setNull(index, java.sql.Types.INTEGER);
      else
        pstmt.setInt(index, PRIORITY.intValue());
      break;

    case 11:
      if (REMOVE_BO_ID == null)
        pstmt.setNull(index, java.sql.Types.VARCHAR);
      else
        pstmt.setString(index, REMOVE_BO_ID);
      break;

    }
  }

  /**
   * Reports on the in-memory field, not on the database. Positions without a case return false.
   */
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0:      return (ADD_BO_ID == null);

    case 1:      return (APPLICATION_ID == null);

    case 2:      return (BO_ID == null);

    case 3:      return (CTCV_CONV_ID == null);

    case 4:      return (CTDB_CRE_DATETIME == null);

    case 5:      return (CTDB_LAST_UPDATOR == null);

    case 6:      return (CTDB_UPD_DATETIME == null);

    case 7:      return (ELIGIBILITY_CODE == null);

    case 8:      return (GROUP_ID == null);

    case 9:      return (MAX_QUANTITY == null);

    case 10:      return (PRIORITY == null);

    case 11:      return (REMOVE_BO_ID == null);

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
    // indexing out of bounds.
    int rank = atr.getRank();
    if (rank<0 || rank >= _ranks.length)
    {
      String msg = Msg.def.get(42, atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }
    return _ranks[rank];
  }
}
