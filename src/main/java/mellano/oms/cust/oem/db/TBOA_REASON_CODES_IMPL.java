/*
 * Maps one row of the TBOA_REASON_CODES_IMPL table onto ten fields and moves them to and from
 * JDBC. Columns are addressed through Attribute objects rather than by name. A static block builds
 * _ranks once per class load, linking each Attribute rank to a position in _cols. checkRank reads
 * that table, so getColumnName, setAttribute, setParameter and isNull all resolve one attribute to
 * the same column index and switch case. Rows are read from a ResultSet into the fields and bound
 * back onto a PreparedStatement, and the recorded load time only moves forward.
 */
package mellano.oms.cust.oem.db;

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

public class TBOA_REASON_CODES_IMPL	implements JdbcIntermediate
{

  /**
   * Indexed by an Attribute's rank; each entry holds that attribute's position in _cols, which is
   * also the case number used in every switch below.
   */
  private static final int[] _ranks;
  /**
   * The order here must match the case numbers in setAttribute, setParameter and isNull, because a
   * column's index in this array is the case that handles it.
   */
  private static final String[] _cols =
    {
      "CTCV_CONV_ID" ,
      "CTDB_CRE_DATETIME" ,
      "CTDB_LAST_UPDATOR" ,
      "CTDB_UPD_DATETIME" ,
      "LANGUAGE" ,
      "ORDER_ACTION_TYPE" ,
      "REASON_ID" ,
      "ROLE_ID" ,
      "STATUS" ,
      "SUB_STATUS"  };
  /**
   * Returned unchanged by getDependencyOrder.
   */
  private static final int _dependencyOrder = 0;

  static
  {
    final Attribute[] atrs =
      Attribute.getAttributes (TBOA_REASON_CODES_IMPL.class);
    // Sized by the attribute count, so each attribute's rank must lie between zero and that count
    // minus one to be a valid index here.
    _ranks = new int[atrs.length];
    final List cols = Arrays.asList (_cols);
    for (int i = 0; i < atrs.length; i++)
    {
      final int origRank = atrs[i].getRank ();
      // Links by name: an attribute named LANGUAGE with rank 2 stores _ranks[2] = 4, its position
      // in _cols.
      _ranks[origRank] = cols.indexOf (atrs[i].getName ());
      // An attribute whose name has no matching column fails class initialisation, so no entry in
      // _ranks can hold -1.
      if (_ranks[origRank] == -1)
      {
        final String msg =
          Msg.def.get (
                       54,
                       atrs[i].getDeclaringClass ().getName (),
                       atrs[i].getName ());
        throw new EpiIllegalStateException (msg);
      }
    }
  }

  /**
   * Zero means no load time has been recorded yet; getLoadTime refuses to answer until setLoadTime
   * stores a positive value.
   */
  private long _loadTime = 0;
  // storage for CTCV_CONV_ID
  private java.lang.String CTCV_CONV_ID;
  // storage for CTDB_CRE_DATETIME
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  // storage for CTDB_LAST_UPDATOR
  private java.lang.String CTDB_LAST_UPDATOR;
  // storage for CTDB_UPD_DATETIME
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  // storage for LANGUAGE
  private java.lang.String LANGUAGE;
  // storage for ORDER_ACTION_TYPE
  private java.lang.String ORDER_ACTION_TYPE;
  // storage for REASON_ID
  private java.lang.String REASON_ID;
  // storage for ROLE_ID
  private java.lang.String ROLE_ID;
  // storage for STATUS
  private java.lang.String STATUS;
  // storage for SUB_STATUS
  private java.lang.String SUB_STATUS;
  
  // accessor for CTCV_CONV_ID
  
  public java.lang.String getCTCV_CONV_ID(){
    return CTCV_CONV_ID;
  }
  
  // accessor for CTDB_CRE_DATETIME
  
  public java.sql.Timestamp getCTDB_CRE_DATETIME(){
    return CTDB_CRE_DATETIME;
  }
  
  // accessor for CTDB_LAST_UPDATOR
  
  public java.lang.String getCTDB_LAST_UPDATOR(){
    return CTDB_LAST_UPDATOR;
  }
  
  // accessor for CTDB_UPD_DATETIME
  
  public java.sql.Timestamp getCTDB_UPD_DATETIME(){
    return CTDB_UPD_DATETIME;
  }
  
  // accessor for LANGUAGE
  
  public java.lang.String getLANGUAGE(){
    return LANGUAGE;
  }
  
  // accessor for ORDER_ACTION_TYPE
  
  public java.lang.String getORDER_ACTION_TYPE(){
    return ORDER_ACTION_TYPE;
  }
  
  // accessor for REASON_ID
  
  public java.lang.String getREASON_ID(){
    return REASON_ID;
  }
  
  // accessor for ROLE_ID
  
  public java.lang.String getROLE_ID(){
    return ROLE_ID;
  }
  
  // accessor for STATUS
  
  public java.lang.String getSTATUS(){
    return STATUS;
  }
  
  // accessor for SUB_STATUS
  
  public java.lang.String getSUB_STATUS(){
    return SUB_STATUS;
  }
  
  // mutator for CTCV_CONV_ID
  
  public void setCTCV_CONV_ID(java.lang.String val){
    CTCV_CONV_ID=val;
  }
  
  // mutator for CTDB_CRE_DATETIME
  
  public void setCTDB_CRE_DATETIME(java.sql.Timestamp val){
    CTDB_CRE_DATETIME=val;
  }
  
  // mutator for CTDB_LAST_UPDATOR
  
  public void setCTDB_LAST_UPDATOR(java.lang.String val){
    CTDB_LAST_UPDATOR=val;
  }
  
  // mutator for CTDB_UPD_DATETIME
  
  public void setCTDB_UPD_DATETIME(java.sql.Timestamp val){
    CTDB_UPD_DATETIME=val;
  }
  
  // mutator for LANGUAGE
  
  public void setLANGUAGE(java.lang.String val){
    LANGUAGE=val;
  }
  
  // mutator for ORDER_ACTION_TYPE
  
  public void setORDER_ACTION_TYPE(java.lang.String val){
    ORDER_ACTION_TYPE=val;
  }
  
  // mutator for REASON_ID
  
  public void setREASON_ID(java.lang.String val){
    REASON_ID=val;
  }
  
  // mutator for ROLE_ID
  
  public void setROLE_ID(java.lang.String val){
    ROLE_ID=val;
  }
  
  // mutator for STATUS
  
  public void setSTATUS(java.lang.String val){
    STATUS=val;
  }
  
  // mutator for SUB_STATUS
  
  public void setSUB_STATUS(java.lang.String val){
    SUB_STATUS=val;
  }
  
    public long getLoadTime ()
    {
    // Any value of zero or below counts as unset and raises an EpiIllegalArgumentException instead
    // of returning a meaningless time.
    if (_loadTime > 0)
    return _loadTime;
    final String msg =
      Msg.def.get (42, "getLoadTime()");
    throw new EpiIllegalArgumentException (msg);
  
  }
  
    public boolean setLoadTime (final long loadTime)
    {
    // Accepts only a strictly later time: with 100 stored, 90 or 100 returns false and leaves 100,
    // while 120 replaces it and returns true.
    if (_loadTime < loadTime)
    {
      _loadTime = loadTime;
      return true;
    }
    return false;
  
  }
  // Return the table's name
  
    public String getTableName ()
    {
    // The table name is the same string as the class name.
    return "TBOA_REASON_CODES_IMPL";

  }
  
  // return the db column name by attribute
  
    public String getColumnName (final Attribute atr)
    {
    // Uses the translated index, not the raw rank, so the name comes from the column that the
    // static block matched to this attribute.
    final int rank = checkRank (atr);
    return _cols[rank];
  
  }
  
  // Return the depndency Order of the table
  
    public int getDependencyOrder ()
    {
    return _dependencyOrder;

  }
  
  // set the object's attribute according to the JDBC's result set
  
    public void setAttribute (final ResultSet rs, final int index, final Attribute atr)
    throws SQLException
    {
    // The ResultSet column index comes from the caller; only the choice of target field depends on
    // the attribute.
    final int rank = checkRank (atr);
    // There is no default branch, so an index outside 0 to 9 would leave every field unchanged.
    switch (rank)
    {
      case 0 :
        CTCV_CONV_ID = rs.getString (index);
        break;
      case 1 :
        // Timestamp columns are read with getTimestamp and the rest with getString, matching each
        // field's declared type.
        CTDB_CRE_DATETIME = rs.getTimestamp (index);
        break;
      case 2 :
        CTDB_LAST_UPDATOR = rs.getString (index);
        break;
      case 3 :
        CTDB_UPD_DATETIME = rs.getTimestamp (index);
        break;
      case 4 :
        LANGUAGE = rs.getString (index);
        break;
      case 5 :
        ORDER_ACTION_TYPE = rs.getString (index);
        break;
      case 6 :
        REASON_ID = rs.getString (index);
        break;
      case 7 :
        ROLE_ID = rs.getString (index);
        break;
      case 8 :
        STATUS = rs.getString (index);
        break;
      case 9 :
        SUB_STATUS = rs.getString (index);
        break;
    }
  
  }
  
  // set the JDBC's prepared statment according to the Object's attribute
  
    public void setParameter (final PreparedStatement pstmt, final int index, final Attribute atr)
    throws SQLException
    {
    // The caller supplies the placeholder position; the attribute only chooses which field is
    // bound there.
    final int rank = checkRank (atr);
    switch (rank)
    {
      case 0 :
        // A null field is bound with setNull and the column's SQL type, VARCHAR here and TIMESTAMP
        // for the two date fields, rather than passing null to setString.
        if (CTCV_CONV_ID == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, CTCV_CONV_ID);
        }
        break;
      case 1 :
        if (CTDB_CRE_DATETIME == null)
        { 
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {         pstmt.setTimestamp (index, CTDB_CRE_DATETIME);
        }
        break;
      case 2 :
        if (CTDB_LAST_UPDATOR == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, CTDB_LAST_UPDATOR);
        }
        break;
      case 3 :
        if (CTDB_UPD_DATETIME == null)
        { 
          pstmt.setNull(index, Types.TIMESTAMP);
        }
        else {         pstmt.setTimestamp (index, CTDB_UPD_DATETIME);
        }
        break;
      case 4 :
        if (LANGUAGE == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, LANGUAGE);
        }
        break;
      case 5 :
        if (ORDER_ACTION_TYPE == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, ORDER_ACTION_TYPE);
        }
        break;
      case 6 :
        if (REASON_ID == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, REASON_ID);
        }
        break;
      case 7 :
        if (ROLE_ID == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, ROLE_ID);
        }
        break;
      case 8 :
        if (STATUS == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, STATUS);
        }
        break;
      case 9 :
        if (SUB_STATUS == null)
        { 
          pstmt.setNull(index, Types.VARCHAR);
        }
        else {         pstmt.setString (index, SUB_STATUS);
        }
        break;
    }
  
  }
  
  // check the null state of the Object's attribute
  
    public boolean isNull (final Attribute atr)
    {
    final int rank = checkRank (atr);
    // Reports only the Java field's state, which reflects whatever setAttribute or a mutator last
    // stored.
    switch (rank)
    {
      case 0 :
        return (CTCV_CONV_ID == null);
      case 1 :
        return (CTDB_CRE_DATETIME == null);
      case 2 :
        return (CTDB_LAST_UPDATOR == null);
      case 3 :
        return (CTDB_UPD_DATETIME == null);
      case 4 :
        return (LANGUAGE == null);
      case 5 :
        return (ORDER_ACTION_TYPE == null);
      case 6 :
        return (REASON_ID == null);
      case 7 :
        return (ROLE_ID == null);
      case 8 :
        return (STATUS == null);
      case 9 :
        return (SUB_STATUS == null);
      // An index without a column is reported as not null.
      default:
          return false;
    }
  
  }
  
  // check that the Attribute rank is in legal bound
  
  private int checkRank(Attribute atr) {
    // The raw rank is checked against the bounds of _ranks before it is used as an index into it.
    int rank = atr.getRank();
    // check rank in bound
    if (rank < 0 || rank >= _ranks.length) {
      // Message 42 is built from the attribute's name and thrown as an
      // EpiIllegalArgumentException, so a bad rank fails before any field or statement is touched.
      String msg = Msg.def.get(42, atr
          .getName());

      throw new EpiIllegalArgumentException(msg);
    }
    // Returns the column position, for example 4 for the LANGUAGE attribute of rank 2, which
    // callers use both as an index into _cols and as a switch case.
    return _ranks[rank];

  }
}
