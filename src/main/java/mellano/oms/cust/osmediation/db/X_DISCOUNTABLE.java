/*
 * Holds one row of X_DISCOUNTABLE as two string columns and exchanges them with JDBC through
 * JdbcIntermediate. The static block builds the rank-to-column table once per class load.
 * getColumnName, setAttribute, setParameter and isNull each call checkRank to turn an attribute
 * rank into an index into _cols, then switch on that index.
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

@SuppressWarnings("unused")
public class X_DISCOUNTABLE implements JdbcIntermediate
{
  private static final int[] _ranks;
  /**
   * The array position is the case number in each switch, so index 0 is COMP_BILLING_OFFER_ID and
   * index 1 is COUPON_BILLING_OFFER_ID.
   */
  private static final String[] _cols =
  {
    /* 0*/ "COMP_BILLING_OFFER_ID",
    /* 1*/ "COUPON_BILLING_OFFER_ID"
  };
  private static final int _dependencyOrder = 0;
  // Map each attribute's rank to the index of its column in _cols.
  static
  {
    // Class loading fails with EpiIllegalStateException if any reflected attribute name is absent
    // from _cols, because indexOf then yields -1.
    Attribute[] atrs = Attribute.getAttributes(X_DISCOUNTABLE.class);
    _ranks = new int[atrs.length];
    List<String> cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++)
    {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1)
      {
        String msg = Msg.def.get(54,
            atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }


  private long _loadTime = 0l;

  private String COMP_BILLING_OFFER_ID;
  private String COUPON_BILLING_OFFER_ID;

  // Accessors:
  public String getCOMP_BILLING_OFFER_ID() { return COMP_BILLING_OFFER_ID; }
  public String getCOUPON_BILLING_OFFER_ID() { return COUPON_BILLING_OFFER_ID; }

  // Mutators:
  public void setCOMP_BILLING_OFFER_ID(String val) { COMP_BILLING_OFFER_ID = val; }
  public void setCOUPON_BILLING_OFFER_ID(String val) { COUPON_BILLING_OFFER_ID = val; }

  // Map/unmap standard attributes:
  public long getLoadTime()
  {
    // Throws until a positive load time has been stored.
    if (_loadTime > 0)
    {
      return _loadTime;
    }
    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }
  public boolean setLoadTime(long loadTime)
  {
    // Keeps only strictly increasing times and reports whether the stored value changed, so an
    // equal or earlier time returns false.
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }
  public String getTableName() { return "X_DISCOUNTABLE"; }
  public String getColumnName(Attribute atr)
  {
    int rank = checkRank(atr);
    return _cols[rank];
  }
  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * The value is read with getString, so a SQL NULL leaves the field null.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:   COMP_BILLING_OFFER_ID = rs.getString(index);
                  break;
      case 1:   COUPON_BILLING_OFFER_ID = rs.getString(index);
                  break;
    }
  }

  /**
   * Null fields are bound with setNull as VARCHAR, so the statement receives SQL NULL.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
      throws SQLException
  {
    int rank = checkRank(atr);
    switch(rank)
    {
      case 0:   if (COMP_BILLING_OFFER_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, COMP_BILLING_OFFER_ID);
                }
                break;
      case 1:   if (COUPON_BILLING_OFFER_ID == null)
                {
                  pstmt.setNull(index, Types.VARCHAR);
                }
                else
                {
                  pstmt.setString(index, COUPON_BILLING_OFFER_ID);
                }
                break;
    }
  }

  public boolean isNull(Attribute atr)
  {
    int rank = checkRank(atr);
    switch (rank)
    {
      case 0:   return COMP_BILLING_OFFER_ID == null;
      case 1:   return COUPON_BILLING_OFFER_ID == null;
    }
    return false;
  }

  /**
   * The rank is bounds-checked against _ranks before the lookup, so an out-of-range rank raises
   * EpiIllegalArgumentException instead of an array index error.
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
