/*
 * Maps one row of the X_TBSPECIAL_DISCOUNT table to six Java fields for a JDBC data layer. At
 * class load a static initializer links each framework Attribute's rank to the position of its
 * column name in _cols. Every per-attribute method goes through checkRank and then switches on
 * that position: setAttribute copies a ResultSet value into a field, setParameter binds a field to
 * a PreparedStatement, isNull tests it, and getColumnName returns the column. A load time stored
 * with the row only moves forward.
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
 * db class used for mapping to the X_TBSPECIAL_DISCOUNT table
 */
public class X_TBSPECIAL_DISCOUNT
  extends OmsAbstractIntermediate
  implements JdbcIntermediate
{
  /**
   * Maps Attribute rank to column position in _cols; built once by the static initializer and read
   * by checkRank.
   */
  private static final int[] _ranks;
  /**
   * Column positions here are the case numbers in every switch below, from BILLING_OFFER_ID at 0
   * to SPECIAL_DISCOUNT_IND at 5, so the array, fields and switches must change together.
   */
  private static final String[] _cols = {"BILLING_OFFER_ID" , 
    "CTCV_CONV_ID", "CTDB_CRE_DATETIME", 
    "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", 
    "SPECIAL_DISCOUNT_IND" };
  private static final int _dependencyOrder = 0;
  /**
   * Stays zero until setLoadTime receives a positive time.
   */
  private long _loadTime = 0L;
  private String BILLING_OFFER_ID;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String SPECIAL_DISCOUNT_IND;
  
  static
  {
    Attribute[] atrs = Attribute.getAttributes(X_TBSPECIAL_DISCOUNT.class);
    
    _ranks = new int[atrs.length];
    // Example: an attribute named SPECIAL_DISCOUNT_IND with rank 0 gives _ranks[0] = 5, so its
    // calls reach case 5.
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // An attribute name missing from _cols makes class initialization fail with an
      // EpiIllegalStateException, not a later lookup.
      if (_ranks[origRank] == -1)
      {
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        
        throw new EpiIllegalStateException(msg);
      }
    }
  }
  
  public String getBILLING_OFFER_ID()
  {
    return this.BILLING_OFFER_ID;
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
  
  public String getSPECIAL_DISCOUNT_IND()
  {
    return this.SPECIAL_DISCOUNT_IND;
  }
  
  public void setBILLING_OFFER_ID(String val)
  {
    this.BILLING_OFFER_ID = val;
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
  
  public void setSPECIAL_DISCOUNT_IND(String val)
  {
    this.SPECIAL_DISCOUNT_IND = val;
  }
  
  public long getLoadTime()
  {
    // A stored time of zero means the row was never stamped, and the method throws instead of
    // returning it.
    if (this._loadTime > 0L) {
      return this._loadTime;
    }
    String msg = Msg.def.get(42, "getLoadTime()");
    
    throw new EpiIllegalArgumentException(msg);
  }
  
  public boolean setLoadTime(long loadTime)
  {
    // With 200 stored, setLoadTime(200) returns false because equal times are not newer, and
    // setLoadTime(250) stores 250 and returns true.
    if (this._loadTime < loadTime)
    {
      this._loadTime = loadTime;
      return true;
    }
    return false;
  }
  
  public String getTableName()
  {
    return "X_TBSPECIAL_DISCOUNT";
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
    // Cases are column positions from _cols, not raw attribute ranks, and there is no default
    // case.
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0: 
      this.BILLING_OFFER_ID = rs.getString(index);
      break;
    case 1: 
      this.CTCV_CONV_ID = rs.getString(index);
      break;
    case 2: 
      // Both timestamp columns use getTimestamp, so a SQL NULL becomes a Java null field.
      this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
      break;
    case 3: 
      this.CTDB_LAST_UPDATOR = rs.getString(index);
      break;
    case 4: 
      this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
      break;
    case 5: 
      this.SPECIAL_DISCOUNT_IND = rs.getString(index);
    }
  }
  
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException
  {
    int rank = checkRank(atr);
    switch (rank)
    {
    case 0: 
      // Null string fields are bound as NULL with JDBC type code 12, java.sql.Types.VARCHAR, and
      // null timestamps with 93, java.sql.Types.TIMESTAMP.
      if (this.BILLING_OFFER_ID == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.BILLING_OFFER_ID);
      }
      break;
    case 1: 
      if (this.CTCV_CONV_ID == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.CTCV_CONV_ID);
      }
      break;
    case 2: 
      if (this.CTDB_CRE_DATETIME == null) {
        pstmt.setNull(index, 93);
      } else {
        pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
      }
      break;
    case 3: 
      if (this.CTDB_LAST_UPDATOR == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.CTDB_LAST_UPDATOR);
      }
      break;
    case 4: 
      if (this.CTDB_UPD_DATETIME == null) {
        pstmt.setNull(index, 93);
      } else {
        pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
      }
      break;
    case 5: 
      if (this.SPECIAL_DISCOUNT_IND == null) {
        pstmt.setNull(index, 12);
      } else {
        pstmt.setString(index, this.SPECIAL_DISCOUNT_IND);
      }
      break;
    }
  }
  
  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    // Remains false for any position that matches no case.
    boolean result = false;
    switch (rank)
    {
    case 0: 
      result = this.BILLING_OFFER_ID == null;
      break;
    case 1: 
      result = this.CTCV_CONV_ID == null;
      break;
    case 2: 
      result = this.CTDB_CRE_DATETIME == null;
      break;
    case 3: 
      result = this.CTDB_LAST_UPDATOR == null;
      break;
    case 4: 
      result = this.CTDB_UPD_DATETIME == null;
      break;
    case 5: 
      result = this.SPECIAL_DISCOUNT_IND == null;
    }
    return result;
  }
  
  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    // Checks the raw rank against the size of _ranks before indexing, so an unknown attribute gets
    // EpiIllegalArgumentException rather than an array error.
    if ((rank < 0) || (rank >= _ranks.length))
    {
      String msg = Msg.def.get(42, atr.getName());
      
      throw new EpiIllegalArgumentException(msg);
    }
    // Returns the column position that the switches and _cols use.
    return _ranks[rank];
  }
}
