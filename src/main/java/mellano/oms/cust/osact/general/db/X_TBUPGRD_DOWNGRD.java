/*
 * Holds one row of the X_TBUPGRD_DOWNGRD table as two string fields and moves them between JDBC
 * and the object per attribute. checkRank turns an Attribute's rank into a position in _cols
 * through the _ranks table built at class load. The position then selects the field in
 * setAttribute, setParameter and isNull, and selects the name in getColumnName.
 */
package mellano.oms.cust.osact.general.db;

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
 *  This class is a compiled representation of the X_TBUPGRD_DOWNGRD Intermediate object
 */
public class X_TBUPGRD_DOWNGRD implements JdbcIntermediate {

  private static final int[] _ranks;

  /**
   * Position 0 is SOURCE_PROD_OFFER and position 1 is TARGET_PROD_OFFER. These positions match the
   * case numbers in each switch.
   */
  private static final String[] _cols = {
    "SOURCE_PROD_OFFER",
    "TARGET_PROD_OFFER"
  };

  static {
    // Every attribute of this class must be named in _cols, or class loading stops with
    // EpiIllegalStateException.
    Attribute[] atrs = Attribute.getAttributes(X_TBUPGRD_DOWNGRD.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++) {
      int origRank = atrs[i].getRank();
      // Example: an attribute named TARGET_PROD_OFFER with rank 0 sets _ranks[0] = 1, so it maps
      // to case 1.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank]==-1) {
        String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  private static final int _dependencyOrder = 0;
  /**
   * Zero marks an instance whose load time has not been set.
   */
  private long _loadTime = 0;

  private String SOURCE_PROD_OFFER;
  private String TARGET_PROD_OFFER;

  public java.lang.String getSOURCE_PROD_OFFER(){
      return   SOURCE_PROD_OFFER;
  }
  public java.lang.String getTARGET_PROD_OFFER(){
      return   TARGET_PROD_OFFER;
  }

  public void setSOURCE_PROD_OFFER(java.lang.String val){
    SOURCE_PROD_OFFER=val;
  }
  public void setTARGET_PROD_OFFER(java.lang.String val){
    TARGET_PROD_OFFER=val;
  }

  /**
   * Throws EpiIllegalArgumentException until a positive load time has been stored.
   */
  public long getLoadTime() {
    if (_loadTime>0) {
      return _loadTime;
    }
    else {
      String msg = Msg.def.get(42,"getLoadTime()") ;
      throw new EpiIllegalArgumentException(msg);
    }
  }

  /**
   * Replaces the load time only with a larger value. From 300, passing 400 returns true, while
   * passing 300 returns false.
   */
  public boolean setLoadTime(long loadTime) {
    if (_loadTime<loadTime) {
      _loadTime=loadTime;
      return true;
    }
    return false;
  }

  public String getTableName() { return "X_TBUPGRD_DOWNGRD"; }
  public String getColumnName(Attribute atr) { int rank=checkRank(atr); return _cols[rank]; }
  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * Fills the chosen field from the ResultSet column at index, and a SQL NULL leaves the field
   * null.
   */
  public void setAttribute(ResultSet rs,int index ,Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        SOURCE_PROD_OFFER = rs.getString(index);
        break;

      case 1:
        TARGET_PROD_OFFER = rs.getString(index);
        break;

    } //switch
  }

  /**
   * Binds the chosen field at index, and a null field is sent as a VARCHAR NULL.
   */
  public void setParameter(PreparedStatement pstmt,int index ,Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        if (SOURCE_PROD_OFFER==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,SOURCE_PROD_OFFER);
        }
        break;

      case 1:
        if (TARGET_PROD_OFFER==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,TARGET_PROD_OFFER);
        }
        break;

    } //switch
  }

  /**
   * Returns true only for a null field. Any other case ends at the final false.
   */
  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        if (SOURCE_PROD_OFFER==null) {
          return true;
        }
        break;

      case 1:
        if (TARGET_PROD_OFFER==null) {
          return true;
        }
        break;

    }
    return false;
  }

  /**
   * Throws EpiIllegalArgumentException for a rank outside _ranks. Otherwise it returns the mapped
   * column position.
   */
  private int checkRank(Attribute atr) {
    int rank=atr.getRank();
    if ((rank>=0)&&(rank<_ranks.length)) {
      return _ranks[rank];
    }
    else {
      String msg = Msg.def.get(42,atr.getName()) ;
      throw new EpiIllegalArgumentException(msg);
    }
  }

}
