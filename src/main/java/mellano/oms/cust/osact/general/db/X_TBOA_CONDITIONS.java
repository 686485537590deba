/*
 * Holds one row of the X_TBOA_CONDITIONS table as seven string fields and moves those values
 * between JDBC and the object one attribute at a time. A caller passes an Attribute together with
 * a ResultSet or PreparedStatement column index. checkRank turns the attribute's rank into a
 * column position through the _ranks table, which is built once when the class loads. A switch on
 * that position then picks the field. setAttribute fills a field from a query result, setParameter
 * binds it to a statement, and isNull and getColumnName answer per-attribute questions through the
 * same mapping.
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
 *  This class is a compiled representation of the X_TBOA_CONDITIONS Intermediate object
 */
public class X_TBOA_CONDITIONS implements JdbcIntermediate {

  /**
   * Maps an attribute's rank to its position in _cols. That position is also the case number used
   * by every switch below. Only the static block writes to this table.
   */
  private static final int[] _ranks;

  /**
   * The order of these names fixes the case numbers: DEPOSIT is 0 and IS_VALID is 6. Adding or
   * reordering a name means renumbering every switch to match.
   */
  private static final String[] _cols = {
    "DEPOSIT",
    "INSTALLMENT_AMOUNT",
    "INSTALLMENT_ZERO",
    "NUM_OF_INSTALLMENTS",
    "NUM_RC_IN_ADVANCE",
    "ORDER_ACTION_ID",
    "IS_VALID"
  };

  static {
    // Runs once when the class loads. Each attribute of this class must carry a name listed in
    // _cols, or class initialization fails with EpiIllegalStateException.
    Attribute[] atrs = Attribute.getAttributes(X_TBOA_CONDITIONS.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++) {
      int origRank = atrs[i].getRank();
      // Example: an attribute named NUM_OF_INSTALLMENTS with rank 2 stores _ranks[2] = 3, so later
      // lookups for it land on case 3. A name absent from _cols gives -1 from indexOf, which the
      // next check rejects.
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      if (_ranks[origRank]==-1) {
        String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
  }

  private static final int _dependencyOrder = 0;
  /**
   * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
   */
  private long _loadTime = 0;

  private String DEPOSIT;
  private String INSTALLMENT_AMOUNT;
  private String INSTALLMENT_ZERO;
  private String NUM_OF_INSTALLMENTS;
  private String NUM_RC_IN_ADVANCE;
  private String ORDER_ACTION_ID;
  private String IS_VALID;

  public java.lang.String getDEPOSIT(){
      return   DEPOSIT;
  }
  public java.lang.String getINSTALLMENT_AMOUNT(){
      return   INSTALLMENT_AMOUNT;
  }
  public java.lang.String getINSTALLMENT_ZERO(){
      return   INSTALLMENT_ZERO;
  }
  public java.lang.String getNUM_OF_INSTALLMENTS(){
      return   NUM_OF_INSTALLMENTS;
  }
  public java.lang.String getNUM_RC_IN_ADVANCE(){
      return   NUM_RC_IN_ADVANCE;
  }
  public java.lang.String getORDER_ACTION_ID(){
      return   ORDER_ACTION_ID;
  }
  public java.lang.String getIS_VALID(){
      return   IS_VALID;
  }

  public void setDEPOSIT(java.lang.String val){
    DEPOSIT=val;
  }
  public void setINSTALLMENT_AMOUNT(java.lang.String val){
    INSTALLMENT_AMOUNT=val;
  }
  public void setINSTALLMENT_ZERO(java.lang.String val){
    INSTALLMENT_ZERO=val;
  }
  public void setNUM_OF_INSTALLMENTS(java.lang.String val){
    NUM_OF_INSTALLMENTS=val;
  }
  public void setNUM_RC_IN_ADVANCE(java.lang.String val){
    NUM_RC_IN_ADVANCE=val;
  }
  public void setORDER_ACTION_ID(java.lang.String val){
    ORDER_ACTION_ID=val;
  }
  public void setIS_VALID(java.lang.String val){
    IS_VALID=val;
  }

  /**
   * Returns the load time only after setLoadTime has stored a positive value. On a fresh instance
   * this throws EpiIllegalArgumentException.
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
   * Moves the load time forward only. Starting from 1000, a call with 1500 stores it and returns
   * true, while 900 or 1000 leaves it unchanged and returns false. Zero or a negative value never
   * replaces the initial zero.
   */
  public boolean setLoadTime(long loadTime) {
    if (_loadTime<loadTime) {
      _loadTime=loadTime;
      return true;
    }
    return false;
  }

  public String getTableName() { return "X_TBOA_CONDITIONS"; }
  /**
   * Example: the NUM_OF_INSTALLMENTS attribute traced above resolves to position 3, which returns
   * that same column name.
   */
  public String getColumnName(Attribute atr) { int rank=checkRank(atr); return _cols[rank]; }
  public int getDependencyOrder() { return _dependencyOrder; }

  /**
   * Copies the ResultSet column at index into the field chosen by the attribute. A SQL NULL
   * arrives as a null field, because getString returns null for it.
   */
  public void setAttribute(ResultSet rs,int index ,Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        DEPOSIT = rs.getString(index);
        break;

      case 1:
        INSTALLMENT_AMOUNT = rs.getString(index);
        break;

      case 2:
        INSTALLMENT_ZERO = rs.getString(index);
        break;

      case 3:
        NUM_OF_INSTALLMENTS = rs.getString(index);
        break;

      case 4:
        NUM_RC_IN_ADVANCE = rs.getString(index);
        break;

      case 5:
        ORDER_ACTION_ID = rs.getString(index);
        break;

      case 6:
        IS_VALID = rs.getString(index);
        break;

    } //switch
  }

  /**
   * Binds the chosen field to the statement parameter at index. When the field is null, it sends
   * an explicit VARCHAR NULL through setNull instead of calling setString.
   */
  public void setParameter(PreparedStatement pstmt,int index ,Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        if (DEPOSIT==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,DEPOSIT);
        }
        break;

      case 1:
        if (INSTALLMENT_AMOUNT==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,INSTALLMENT_AMOUNT);
        }
        break;

      case 2:
        if (INSTALLMENT_ZERO==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,INSTALLMENT_ZERO);
        }
        break;

      case 3:
        if (NUM_OF_INSTALLMENTS==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,NUM_OF_INSTALLMENTS);
        }
        break;

      case 4:
        if (NUM_RC_IN_ADVANCE==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,NUM_RC_IN_ADVANCE);
        }
        break;

      case 5:
        if (ORDER_ACTION_ID==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,ORDER_ACTION_ID);
        }
        break;

      case 6:
        if (IS_VALID==null) {
          pstmt.setNull(index,Types.VARCHAR);}
        else {
          pstmt.setString(index,IS_VALID);
        }
        break;

    } //switch
  }

  /**
   * Reports true only when the chosen field is null. A position that matches no case falls through
   * and yields false.
   */
  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {

      case 0:
        if (DEPOSIT==null) {
          return true;
        }
        break;

      case 1:
        if (INSTALLMENT_AMOUNT==null) {
          return true;
        }
        break;

      case 2:
        if (INSTALLMENT_ZERO==null) {
          return true;
        }
        break;

      case 3:
        if (NUM_OF_INSTALLMENTS==null) {
          return true;
        }
        break;

      case 4:
        if (NUM_RC_IN_ADVANCE==null) {
          return true;
        }
        break;

      case 5:
        if (ORDER_ACTION_ID==null) {
          return true;
        }
        break;

      case 6:
        if (IS_VALID==null) {
          return true;
        }
        break;

    }
    return false;
  }

  /**
   * Throws EpiIllegalArgumentException for a rank outside the bounds of _ranks. Otherwise it
   * returns the column position that the static block stored for that rank.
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
