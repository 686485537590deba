/*
 * Maps one row of the X_TBSPECIAL_INDICATOR table, with two string columns and two timestamp
 * columns, to and from JDBC. Class loading builds a table from each reflected attribute's rank to
 * its position in the column list. setAttribute, setParameter, isNull and getColumnName all go
 * through checkRank to turn an attribute into that position, then act on the matching field. The
 * load time is kept per instance and can only grow.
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
import java.util.Arrays;
import java.util.List;

public class X_TBSPECIAL_INDICATOR implements JdbcIntermediate {


  /**
   * Indexed by attribute rank and holds the position in _cols, so it decouples the attribute order
   * from the column order.
   */
  private static final int[]
  _ranks; // unknown columns order 

  /**
   * The order here fixes the case numbers used in every switch below.
   */
  private static final String[] _cols = { "FLAG_NAME",
                                          "IDENTIFIER_ID",
                                          "UNTIL_DATE",
                                          "FROM_DATE" };

  /**
   * Always 0 for this table.
   */
  private static final int _dependencyOrder = 0;
  /**
   * Zero means no load time recorded yet; getLoadTime refuses to answer in that state.
   */
  private long _loadTime = 0;
  static {
    // init ranks array according to the class Attributes.
    Attribute atrs[] = Attribute.getAttributes(X_TBSPECIAL_INDICATOR.class);
    // Sized by the attribute count, so every attribute rank must fall in 0..length-1 to be stored.
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i = 0; i < atrs.length; i++) {
      int origRank = atrs[i].getRank();
      // Example: an attribute named UNTIL_DATE with rank 0 gives _ranks[0] = 2, its index in
      // _cols.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // An attribute with no matching column name fails class loading, so the mapping is never
      // left partial.
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54,
                                 atrs[i].getDeclaringClass().getName(),
                                 atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
      
    }
    
  }
  
  private java.sql.Timestamp FROM_DATE;
  private String IDENTIFIER_ID;
  private String FLAG_NAME;
  private java.sql.Timestamp UNTIL_DATE;

  public java.sql.Timestamp getFROM_DATE() {
    return FROM_DATE;
  }
  
  public String getIDENTIFIER_ID() {
    return IDENTIFIER_ID;
  }
  
  public String getFLAG_NAME() {
    return FLAG_NAME;
  }
  
  public java.sql.Timestamp getUNTIL_DATE() {
    return UNTIL_DATE;
  }
  
  
  public void setFROM_DATE(java.sql.Timestamp val) {
    FROM_DATE = val;
  }
  
  public void setIDENTIFIER_ID(String val) {
    IDENTIFIER_ID = val;
  }
  
  public void setFLAG_NAME(String val) {
    FLAG_NAME = val;
  }
  
  public void setUNTIL_DATE(java.sql.Timestamp val) {
    UNTIL_DATE = val;
  }
  
  
  public long getLoadTime() {
    // Fails until setLoadTime has stored a positive value.
    if (_loadTime > 0) {
      return _loadTime;
    }
    String msg = Msg.def.get(42,"getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }
  public boolean setLoadTime(long loadTime) {
    // Keeps the newest time only: with 100 stored, passing 100 or 50 returns false and changes
    // nothing; passing 150 stores it and returns true.
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }

  public String getTableName() {
    return "X_TBSPECIAL_INDICATOR";
  }

  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() {
    return _dependencyOrder;
  }

  public void setAttribute(ResultSet rs, int index,
                           Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    // The switch is on the column position, not the attribute rank, so case 2 is UNTIL_DATE
    // whatever rank that attribute has.
    switch (rank) {
      case 0 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        FLAG_NAME = rs.getString(index);
 break;
      case 1 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        IDENTIFIER_ID = rs.getString(index);
 break;
      case 2 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        UNTIL_DATE = rs.getTimestamp(index);
 break;
      case 3 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        FROM_DATE = rs.getTimestamp(index);
 break;
    }
  }


  public void setParameter(PreparedStatement pstmt, int index,
                           Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    // A null field is bound as SQL NULL with the column's JDBC type, VARCHAR for strings and
    // TIMESTAMP for dates.
    switch (rank) {
      case 0 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        if(FLAG_NAME == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, FLAG_NAME);
 break;
      case 1 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        if(IDENTIFIER_ID == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, IDENTIFIER_ID);
 break;
      case 2 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        if(UNTIL_DATE == null)
          pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else
        pstmt.setTimestamp(index, UNTIL_DATE);
 break;
      case 3 : // out of [FLAG_NAME, IDENTIFIER_ID, UNTIL_DATE, FROM_DATE]
        if(FROM_DATE == null)
          pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else
        pstmt.setTimestamp(index, FROM_DATE);
 break;
    }
  }


public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
      case 0 :
        return (FLAG_NAME == null);
      case 1 :
        return (IDENTIFIER_ID == null);
      case 2 :
        return (UNTIL_DATE == null);
      case 3 :
        return (FROM_DATE == null);
    }
    return false;
  } 

    private int checkRank(Attribute atr) {
      int rank = atr.getRank();
      // The bounds test is on the attribute's own rank; the value returned is the column position
      // taken from _ranks.
      if (rank >= 0 && rank < _ranks.length) {
        return _ranks[rank];
      }
      String msg = Msg.def.get(42,atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }

  }
