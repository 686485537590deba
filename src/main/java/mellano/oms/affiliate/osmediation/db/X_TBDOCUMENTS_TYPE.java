/*
 * Holds one row of the X_TBDOCUMENTS_TYPE table as three String columns and moves them between
 * JDBC result sets, prepared statements and the fields. A static block maps each reflected
 * attribute's rank to its position in _cols. checkRank uses that map, so getColumnName,
 * setAttribute, setParameter and isNull all switch on the same position. Null fields are bound as
 * VARCHAR nulls.
 */
package mellano.oms.affiliate.osmediation.db;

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

public class X_TBDOCUMENTS_TYPE implements mellano.epi.datamanager.jdbc.JdbcIntermediate {

  private static final int[]    _ranks;
  /**
   * Name i here must match case i in each switch below, so a new column needs an entry and a case
   * at the same index.
   */
  private static final String[] _cols            = { "CUSTOMER_TYPE", "DOCUMENTS", "ORDER_ACTION_TYPE" };
  private static final int       _dependencyOrder = 0;
  private long                   _loadTime        = 0;
  private String CUSTOMER_TYPE;
  private String DOCUMENTS;
  private String ORDER_ACTION_TYPE;

  static {
    Attribute[] atrs = Attribute.getAttributes( X_TBDOCUMENTS_TYPE.class );
    _ranks = new int[atrs.length];
    List cols = Arrays.asList( _cols );
    String msg;
    for (int i=0; i<atrs.length; i++) {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank] == -1) {
        msg = Msg.def.get(54,
                          atrs[i].getDeclaringClass().getName(),
                          atrs[i].getName());
        throw new EpiIllegalStateException(msg); 
      }
    }
  }
  public java.lang.String getCUSTOMER_TYPE()
  {
    return CUSTOMER_TYPE;
  }
  public java.lang.String getDOCUMENTS()
  {
    return DOCUMENTS;
  }
  public java.lang.String getORDER_ACTION_TYPE()
  {
    return ORDER_ACTION_TYPE;
  }
  public void setCUSTOMER_TYPE( java.lang.String val )
  {
    CUSTOMER_TYPE = val;
  }
  public void setDOCUMENTS( java.lang.String val )
  {
    DOCUMENTS = val;
  }
  public void setORDER_ACTION_TYPE( java.lang.String val )
  {
    ORDER_ACTION_TYPE = val;
  }
    
  /**
   * Throws until setLoadTime has stored a positive value.
   */
  public long getLoadTime() {
    if (_loadTime > 0) return _loadTime;
    String msg = Msg.def.get( 42, "getLoadTime()");
    throw new EpiIllegalArgumentException( msg );
  }

  /**
   * The load time only moves forward: from 100, setLoadTime(50) is ignored and returns false,
   * while setLoadTime(200) is stored and returns true.
   */
  public boolean setLoadTime(long loadTime) {
    if (_loadTime < loadTime) {
      return (_loadTime = loadTime) > 0;
    }
    return false;
  }
  
  public String getTableName() {
    return "X_TBDOCUMENTS_TYPE";
  }
  
  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() {
    return _dependencyOrder;
  }

  /**
   * Under JDBC, getString yields null for SQL NULL, so these String columns need no wasNull check.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
      throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
    case 0:
      CUSTOMER_TYPE = rs.getString( index );
      break;
    case 1:
      DOCUMENTS = rs.getString( index );
      break;
    case 2:
      ORDER_ACTION_TYPE = rs.getString( index );
      break;
    }
  }

  /**
   * A null field is bound with setNull and Types.VARCHAR; any other value is bound with setString.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
      throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
    case 0:
      if (CUSTOMER_TYPE == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, CUSTOMER_TYPE );
      }
      break;
    case 1:
      if (DOCUMENTS == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, DOCUMENTS );
      }
      break;
    case 2:
      if (ORDER_ACTION_TYPE == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, ORDER_ACTION_TYPE );
      }
      break;
    }
  }

  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
    case 0:
      return CUSTOMER_TYPE == null;
    case 1:
      return DOCUMENTS == null;
    case 2:
      return ORDER_ACTION_TYPE == null;
    }
    // Returns false for any position that no case above covers.
    return false;
  }

  /**
   * A rank below 0, or equal to or above the number of reflected attributes, throws
   * EpiIllegalArgumentException naming the attribute.
   */
  private int checkRank(Attribute atr) {
    int rank = atr.getRank();
    if (rank >= 0 && rank < _ranks.length) {
      return _ranks[rank];
    }
    String msg = Msg.def.get( 42, atr.getName() );
    throw new EpiIllegalArgumentException( msg );
  }
}
