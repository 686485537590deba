/*
 * Maps one row of the X_TBLOB_DISCOUNT_QTY table to Java fields for a JDBC data layer, holding
 * seven columns as strings and timestamps. A static initializer builds _ranks, which turns each
 * framework Attribute's rank into the position of its column name in _cols. checkRank applies that
 * table, so getColumnName, setAttribute, setParameter and isNull all pick the field by column
 * position through the same switch layout. setAttribute fills fields from a ResultSet,
 * setParameter binds them to a PreparedStatement, and a load time kept beside the row can only
 * grow.
 */
package mellano.oms.cust.discount.db;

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
import java.util.Arrays;
import java.util.List;

/**
 * db class used for mapping to the X_TBLOB_DISCOUNT_QTY table
 */
public class X_TBLOB_DISCOUNT_QTY
  extends OmsAbstractIntermediate
  implements JdbcIntermediate
{
  /**
   * Indexed by Attribute rank; each entry holds the position in _cols of the column with that
   * attribute's name, filled once when the class loads.
   */
  private static final int[] _ranks;
  /**
   * Positions here are the switch case numbers below, from case 0 for CTCV_CONV_ID to case 6 for
   * SP_BO_ID, so adding or reordering a column means changing this array, its field and every
   * switch together.
   */
  private static final String[] _cols = { 
	  "CTCV_CONV_ID",
      "CTDB_CRE_DATETIME", 
      "CTDB_LAST_UPDATOR", 
      "CTDB_UPD_DATETIME", 
      "LINE_OF_BUSINESS", 
      "QUANTITY", 
	  "SP_BO_ID" };
  private static final int _dependencyOrder = 0;
  /**
   * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
   */
  private long _loadTime = 0L;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String LINE_OF_BUSINESS;
  /**
   * Quantity is held as text, and both reading and binding use the string calls of JDBC.
   */
  private String QUANTITY;
  private String SP_BO_ID;
  
  static
  {
    Attribute[] atrs = Attribute.getAttributes(X_TBLOB_DISCOUNT_QTY.class);
    
    _ranks = new int[atrs.length];
    // Example: an attribute named QUANTITY with rank 2 gives _ranks[2] = 5, so later calls for
    // that attribute reach case 5 and the QUANTITY field.
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // A name with no matching column makes the static initializer throw, so the class fails to
      // initialize and the mismatch shows on first use rather than on a later query.
      if (_ranks[origRank] == -1)
      {
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        
        throw new EpiIllegalStateException(msg);
      }
    }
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
  
  public String getLINE_OF_BUSINESS()
  {
    return this.LINE_OF_BUSINESS;
  }
  
  public String getQUANTITY()
  {
    return this.QUANTITY;
  }
  
  public String getSP_BO_ID()
  {
    return this.SP_BO_ID;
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
  
  public void setLINE_OF_BUSINESS(String val)
  {
    this.LINE_OF_BUSINESS = val;
  }
  
  public void setQUANTITY(String val)
  {
    this.QUANTITY = val;
  }
  
  public void setSP_BO_ID(String val)
  {
    this.SP_BO_ID = val;
  }
  
  public long getLoadTime()
  {
    // Only a positive value counts as loaded; otherwise an EpiIllegalArgumentException is raised
    // instead of a value returned.
    if (this._loadTime > 0L) {
      return this._loadTime;
    }
    String msg = Msg.def.get(42, "getLoadTime()");
    
    throw new EpiIllegalArgumentException(msg);
  }
  
  public boolean setLoadTime(long loadTime)
  {
    // Keeps only newer times: with 100 stored, setLoadTime(90) returns false and keeps 100, while
    // setLoadTime(150) stores 150 and returns true.
    if (this._loadTime < loadTime)
    {
      this._loadTime = loadTime;
      return true;
    }
    return false;
  }
  
  public String getTableName()
  {
    return "X_TBLOB_DISCOUNT_QTY";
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
  
  public void setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException
  {
    // The rank has already become a column position, so these cases follow the order of _cols
    // rather than the attribute ranks.
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0: 
      this.CTCV_CONV_ID = rs.getString(index);
      break;
    case 1: 
      // Timestamp columns are read with getTimestamp, and a SQL NULL arrives as a Java null.
      this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
      break;
    case 2: 
      this.CTDB_LAST_UPDATOR = rs.getString(index);
      break;
    case 3: 
      this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
      break;
    case 4: 
      this.LINE_OF_BUSINESS = rs.getString(index);
      break;
    case 5: 
      this.QUANTITY = rs.getString(index);
      break;
    case 6: 
      this.SP_BO_ID = rs.getString(index);
    }
  }
  
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0: 
      // A null field is bound with setNull and JDBC type code 12, java.sql.Types.VARCHAR;
      // timestamp columns use 93, java.sql.Types.TIMESTAMP.
      if (this.CTCV_CONV_ID == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.CTCV_CONV_ID);
      }
      break;
    case 1: 
      if (this.CTDB_CRE_DATETIME == null) {
        pstmt.setNull(index, 93);
      } else {
        pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
      }
      break;
    case 2: 
      if (this.CTDB_LAST_UPDATOR == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.CTDB_LAST_UPDATOR);
      }
      break;
    case 3: 
      if (this.CTDB_UPD_DATETIME == null) {
        pstmt.setNull(index, 93);
      } else {
        pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
      }
      break;
    case 4: 
      if (this.LINE_OF_BUSINESS == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.LINE_OF_BUSINESS);
      }
      break;
    case 5: 
      if (this.QUANTITY == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.QUANTITY);
      }
      break;
    case 6: 
      if (this.SP_BO_ID == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.SP_BO_ID);
      }
      break;
    }
  }
  
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    // Stays false for any column position without a case.
    boolean result = false;
    switch (rank)
    {
    case 0: 
      result = this.CTCV_CONV_ID == null;
      break;
    case 1: 
      result = this.CTDB_CRE_DATETIME == null;
      break;
    case 2: 
      result = this.CTDB_LAST_UPDATOR == null;
      break;
    case 3: 
      result = this.CTDB_UPD_DATETIME == null;
      break;
    case 4: 
    	result = this.LINE_OF_BUSINESS == null;
      break;
    case 5: 
      result = this.QUANTITY == null;
      break;
    case 6: 
    	result = this.SP_BO_ID == null;
      break;
    }
    return result;
  }
  
  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    // Rejects ranks outside the table built at class load, such as rank 7 when _ranks has seven
    // entries, before the array lookup could fail.
    if ((rank < 0) || (rank >= _ranks.length))
    {
      String msg = Msg.def.get(42, atr.getName());
      
      throw new EpiIllegalArgumentException(msg);
    }
    // Returns the column position, which is what the callers' switches and _cols expect.
    return _ranks[rank];
  }
}
