/*
 * Holds one row of the X_TBPACKAGE_CODE table in eleven fields, nine strings and two timestamps,
 * and transfers them to and from JDBC per attribute. Each access passes an Attribute, whose rank
 * checkRank converts through the _ranks table into a position in _cols. Switches in setAttribute,
 * setParameter and isNull use that position to select the field, and getColumnName uses it to pick
 * the name. The two timestamp columns go through getTimestamp and setTimestamp, and the rest go
 * through the string calls. A per-instance load time can only grow and must be set before it is
 * read.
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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 *  This class is a compiled representation of the X_TBPACKAGE_CODE Intermediate object
 */
public class X_TBPACKAGE_CODE implements JdbcIntermediate {

  /**
   * Indexed by attribute rank and holding the matching position in _cols. The static block fills
   * it, and checkRank reads it.
   */
  private static final int[] _ranks;

  /**
   * Position in this list is the case number in each switch. CTDB_CRE_DATETIME (3) and
   * CTDB_UPD_DATETIME (5) are the timestamp columns, and every other position holds a string.
   */
  private static final String[] _cols = {
    "APLICATION_ID",
    "COMPONENT_CODE",
    "CTCV_CONV_ID",
    "CTDB_CRE_DATETIME",
    "CTDB_LAST_UPDATOR",
    "CTDB_UPD_DATETIME",
    "IS_MANDATORY",
    "PACKAGE_CODE",
    "PACK_KEY",
    "PACK_TYPE",
    "PRIORITY"
  };

  static {
    // Runs once at class load and builds the rank-to-position table. If any attribute's name is
    // not in _cols, the class cannot be initialized and EpiIllegalStateException is thrown.
    Attribute[] atrs = Attribute.getAttributes(X_TBPACKAGE_CODE.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++) {
      int origRank = atrs[i].getRank();
      // Example: an attribute named PACK_KEY with rank 4 gives _ranks[4] = 8. From then on, that
      // attribute reads and writes the PACK_KEY field through case 8.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank]==-1) {
        String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  private static final int _dependencyOrder = 0;
  /**
   * Stays at zero until setLoadTime records a larger value.
   */
  private long _loadTime = 0;

  private String APLICATION_ID;
  private String COMPONENT_CODE;
  private String CTCV_CONV_ID;
  /**
   * One of the two timestamp fields. A null here is bound as a TIMESTAMP NULL, not a VARCHAR NULL.
   */
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String IS_MANDATORY;
  private String PACKAGE_CODE;
  private String PACK_KEY;
  private String PACK_TYPE;
  private String PRIORITY;

  public java.lang.String getAPLICATION_ID(){
      return   APLICATION_ID;
  }
  public java.lang.String getCOMPONENT_CODE(){
      return   COMPONENT_CODE;
  }
  public java.lang.String getCTCV_CONV_ID(){
      return   CTCV_CONV_ID;
  }
  public java.sql.Timestamp getCTDB_CRE_DATETIME(){
      return   CTDB_CRE_DATETIME;
  }
  public java.lang.String getCTDB_LAST_UPDATOR(){
      return   CTDB_LAST_UPDATOR;
  }
  public java.sql.Timestamp getCTDB_UPD_DATETIME(){
      return   CTDB_UPD_DATETIME;
  }
  public java.lang.String getIS_MANDATORY(){
      return   IS_MANDATORY;
  }
  public java.lang.String getPACKAGE_CODE(){
      return   PACKAGE_CODE;
  }
  public java.lang.String getPACK_KEY(){
      return   PACK_KEY;
  }
  public java.lang.String getPACK_TYPE(){
      return   PACK_TYPE;
  }
  public java.lang.String getPRIORITY(){
      return   PRIORITY;
  }

  public void setAPLICATION_ID(java.lang.String val){
    APLICATION_ID=val;
  }
  public void setCOMPONENT_CODE(java.lang.String val){
    COMPONENT_CODE=val;
  }
  public void setCTCV_CONV_ID(java.lang.String val){
    CTCV_CONV_ID=val;
  }
  public void setCTDB_CRE_DATETIME(java.sql.Timestamp val){
    CTDB_CRE_DATETIME=val;
  }
  public void setCTDB_LAST_UPDATOR(java.lang.String val){
    CTDB_LAST_UPDATOR=val;
  }
  public void setCTDB_UPD_DATETIME(java.sql.Timestamp val){
    CTDB_UPD_DATETIME=val;
  }
  public void setIS_MANDATORY(java.lang.String val){
    IS_MANDATORY=val;
  }
  public void setPACKAGE_CODE(java.lang.String val){
    PACKAGE_CODE=val;
  }
  public void setPACK_KEY(java.lang.String val){
    PACK_KEY=val;
  }
  public void setPACK_TYPE(java.lang.String val){
    PACK_TYPE=val;
  }
  public void setPRIORITY(java.lang.String val){
    PRIORITY=val;
  }

  /**
   * Throws EpiIllegalArgumentException while no positive load time is stored. Otherwise it returns
   * the stored value.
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
   * Accepts only a strictly larger value. From 2000, passing 2500 stores it and returns true,
   * while passing 2000 or 1800 returns false and keeps 2000.
   */
  public boolean setLoadTime(long loadTime) {
    if (_loadTime<loadTime) {
      _loadTime=loadTime;
      return true;
    }
    return false;
  }

  public String getTableName() { return "X_TBPACKAGE_CODE"; }
  /**
   * Resolves the attribute through checkRank and uses the resulting position to index _cols
   * directly. For example, position 7 gives PACKAGE_CODE.
   */
  public String getColumnName(Attribute atr) { int rank=checkRank(atr); return _cols[rank]; }
  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * Reads the ResultSet column at index into the field for this attribute. The reader matches the
   * field type: getTimestamp for positions 3 and 5, and getString for the others. A SQL NULL
   * leaves the field null.
   */
  public void setAttribute(ResultSet rs,int index ,Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        APLICATION_ID = rs.getString(index);
        break;

      case 1:
        COMPONENT_CODE = rs.getString(index);
        break;

      case 2:
        CTCV_CONV_ID = rs.getString(index);
        break;

      case 3:
        // Uses getTimestamp because this field is a Timestamp. A string read would not fit the
        // field.
        CTDB_CRE_DATETIME = rs.getTimestamp(index);
        break;

      case 4:
        CTDB_LAST_UPDATOR = rs.getString(index);
        break;

      case 5:
        CTDB_UPD_DATETIME = rs.getTimestamp(index);
        break;

      case 6:
        IS_MANDATORY = rs.getString(index);
        break;

      case 7:
        PACKAGE_CODE = rs.getString(index);
        break;

      case 8:
        PACK_KEY = rs.getString(index);
        break;

      case 9:
        PACK_TYPE = rs.getString(index);
        break;

      case 10:
        PRIORITY = rs.getString(index);
        break;

    } //switch
  }

  /**
   * Writes the field for this attribute into the statement parameter at index. A null field goes
   * through setNull with the SQL type of that column, so the driver receives a typed NULL.
   */
  public void setParameter(PreparedStatement pstmt,int index ,Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        if (APLICATION_ID==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,APLICATION_ID);
        }
        break;

      case 1:
        if (COMPONENT_CODE==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,COMPONENT_CODE);
        }
        break;

      case 2:
        if (CTCV_CONV_ID==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,CTCV_CONV_ID);
        }
        break;

      case 3:
        if (CTDB_CRE_DATETIME==null) {
          // Declares the NULL as TIMESTAMP so it matches the column's type, unlike the VARCHAR
          // used for the string fields.
          pstmt.setNull(index,Types.TIMESTAMP);}
        else {
          pstmt.setTimestamp(index,CTDB_CRE_DATETIME);
        }
        break;

      case 4:
        if (CTDB_LAST_UPDATOR==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,CTDB_LAST_UPDATOR);
        }
        break;

      case 5:
        if (CTDB_UPD_DATETIME==null) {
          pstmt.setNull(index,Types.TIMESTAMP);}
        else {
          pstmt.setTimestamp(index,CTDB_UPD_DATETIME);
        }
        break;

      case 6:
        if (IS_MANDATORY==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,IS_MANDATORY);
        }
        break;

      case 7:
        if (PACKAGE_CODE==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,PACKAGE_CODE);
        }
        break;

      case 8:
        if (PACK_KEY==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,PACK_KEY);
        }
        break;

      case 9:
        if (PACK_TYPE==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,PACK_TYPE);
        }
        break;

      case 10:
        if (PRIORITY==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,PRIORITY);
        }
        break;

    } //switch
  }

  /**
   * Tells whether the field for this attribute holds null. It returns false when the field is set
   * or when the position matches none of the eleven cases.
   */
  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        if (APLICATION_ID==null) {
          return true;
        }
        break;

      case 1:
        if (COMPONENT_CODE==null) {
          return true;
        }
        break;

      case 2:
        if (CTCV_CONV_ID==null) {
          return true;
        }
        break;

      case 3:
        if (CTDB_CRE_DATETIME==null) {
          return true;
        }
        break;

      case 4:
        if (CTDB_LAST_UPDATOR==null) {
          return true;
        }
        break;

      case 5:
        if (CTDB_UPD_DATETIME==null) {
          return true;
        }
        break;

      case 6:
        if (IS_MANDATORY==null) {
          return true;
        }
        break;

      case 7:
        if (PACKAGE_CODE==null) {
          return true;
        }
        break;

      case 8:
        if (PACK_KEY==null) {
          return true;
        }
        break;

      case 9:
        if (PACK_TYPE==null) {
          return true;
        }
        break;

      case 10:
        if (PRIORITY==null) {
          return true;
        }
        break;

    }
    return false;
  }

  /**
   * Validates that the rank indexes into _ranks, and otherwise throws EpiIllegalArgumentException.
   * A valid rank yields the stored column position.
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
