/*
 * Holds one row of the X_TBCONDITIONAL_DISCOUNT table as twenty-four typed fields and moves them
 * to and from JDBC through the JdbcIntermediate methods. When the class loads, a static block
 * builds _ranks, which turns each reflected Attribute's rank into a position in _cols. checkRank
 * uses that table, so getColumnName, setAttribute, setParameter and isNull all switch on the same
 * column position. setAttribute copies a ResultSet value into a field, and setParameter binds a
 * field onto a PreparedStatement. Both turn SQL NULL and Java null into each other. A per-instance
 * load time can only move forward.
 */
package mellano.oms.affiliate.osmediation.db;

import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance is filled by setAttribute or the setters and read by setParameter or the getters.
 * Fields start as null, so any column that is never filled is bound as SQL NULL.
 */
public class X_TBCONDITIONAL_DISCOUNT implements mellano.epi.datamanager.jdbc.JdbcIntermediate {

  /**
   * Indexed by Attribute rank. Each entry is the position in _cols of the attribute with that
   * rank, and the entries are written once in the static block.
   */
  private static final int[]    _ranks;
  /**
   * Column names whose positions fix the case numbers in every switch below: name i here must
   * match case i in setAttribute, setParameter and isNull. A new column therefore needs a field,
   * an entry here and a case at the same index in all three switches, and inserting in the middle
   * shifts every later case.
   */
  private static final String[] _cols            = { "BO_ID",                   //0
                                                     "CITY_INST_ADDRESS",         //1
                                                     "COMUNA_INST_ADDRESS",       //2
                                                     "CTCV_CONV_ID",       //3
                                                     "CTDB_CRE_DATETIME",       //4
                                                     "CTDB_LAST_UPDATOR",       //5
                                                     "CTDB_UPD_DATETIME",       //6
                                                     "CUSTOMER_TYPE",       //7
                                                     "DISCOUNT_DESCRIPTION",       //8
                                                     "DISCOUNT_SCHEME",       //9
                                                     "DISCOUNT_VALUE",       //10
                                                     "EFFECTIVE_DATE",       //11
                                                     "EXPIRATION_DATE",       //12
                                                     "NODE_INST_ADDRESS",       //13
                                                     "ORDER_TYPE",       //14
                                                     "PO_ID",       //15    
                                                     "PRIORITY",       //16                   
                                                     "RC_CHARGE", //17
                                                     "REGION", //18
                                                     "REGION_INST_ADDRESS", //19
                                                     "SALES_CHANNEL", //20
                                                     "SITE_ID", //21
                                                     "SKU", //22
                                                     "USER_ROLE" }; //23
  
  /**
   * Returned unchanged by getDependencyOrder; it is zero for this table.
   */
  private static final int       _dependencyOrder = 0;
  /**
   * Zero means no load time has been recorded yet; getLoadTime refuses to answer until setLoadTime
   * has stored a positive value.
   */
  private long                   _loadTime        = 0;
  private String BO_ID;
  private String CITY_INST_ADDRESS;
  private String COMUNA_INST_ADDRESS;
  private String CTCV_CONV_ID;
  /**
   * This and the other Timestamp fields are read with getTimestamp and bound with setTimestamp, or
   * as a TIMESTAMP null.
   */
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String CUSTOMER_TYPE;
  private String DISCOUNT_DESCRIPTION;
  /**
   * Boxed so that SQL NULL stays distinct from 0.0; setAttribute checks wasNull before boxing.
   */
  private Double DISCOUNT_SCHEME;
  private String DISCOUNT_VALUE;
  private Timestamp EFFECTIVE_DATE;
  private Timestamp EXPIRATION_DATE;
  private String NODE_INST_ADDRESS;
  private String ORDER_TYPE;
  private String PO_ID;
  /**
   * Boxed for the same reason as DISCOUNT_SCHEME, since getInt returns 0 for SQL NULL.
   */
  private Integer PRIORITY;
  private String RC_CHARGE;
  private String REGION;
  private String REGION_INST_ADDRESS;
  private String SALES_CHANNEL;
  private String SITE_ID;
  private String SKU;
  private String USER_ROLE;
 
  static {
    // The attribute list comes from reflection over this class, and the loop below requires each
    // attribute's name to appear in _cols.
    Attribute[] atrs = Attribute.getAttributes( X_TBCONDITIONAL_DISCOUNT.class );
    _ranks = new int[atrs.length];
    List cols = Arrays.asList( _cols );
    String msg;
    // Example: if the attribute named BO_ID reports rank 5, _ranks[5] becomes 0, its position in
    // _cols, and checkRank later turns rank 5 into case 0.
    for (int i=0; i<atrs.length; i++) {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // A name missing from _cols makes indexOf return -1. Throwing here makes class
      // initialization fail, so no instance can be built with an unmapped attribute.
      if (_ranks[origRank] == -1) {
        msg = Msg.def.get(54,
                          atrs[i].getDeclaringClass().getName(),
                          atrs[i].getName());
        throw new EpiIllegalStateException(msg); 
      }
    }
  }
  
  
  /**
   * The getters return the stored field directly, with no copy, so a returned Timestamp is the
   * same object the instance holds.
   */
  public java.lang.String getBO_ID(){
    return this.BO_ID;
  }
  public java.lang.String getCITY_INST_ADDRESS(){
    return this.CITY_INST_ADDRESS;
  }
  public java.lang.String getCOMUNA_INST_ADDRESS(){
    return this.COMUNA_INST_ADDRESS;
  }
  public java.lang.String getCTCV_CONV_ID(){
    return this.CTCV_CONV_ID;
  }
  public java.sql.Timestamp getCTDB_CRE_DATETIME(){
    return this.CTDB_CRE_DATETIME;
  }
  public java.lang.String getCTDB_LAST_UPDATOR(){
    return this.CTDB_LAST_UPDATOR;
  }
  public java.sql.Timestamp getCTDB_UPD_DATETIME(){
    return this.CTDB_UPD_DATETIME;
  }
  public java.lang.String getCUSTOMER_TYPE(){
    return this.CUSTOMER_TYPE;
  }
  public java.lang.String getDISCOUNT_DESCRIPTION(){
    return this.DISCOUNT_DESCRIPTION;
  }
  public java.lang.Double getDISCOUNT_SCHEME(){
    return this.DISCOUNT_SCHEME;
  }
  public java.lang.String getDISCOUNT_VALUE(){
    return this.DISCOUNT_VALUE;
  }
  public java.sql.Timestamp getEFFECTIVE_DATE(){
    return this.EFFECTIVE_DATE;
  }
  public java.sql.Timestamp getEXPIRATION_DATE(){
    return this.EXPIRATION_DATE;
  }  
  public java.lang.String getNODE_INST_ADDRESS(){
    return this.NODE_INST_ADDRESS;
  }
  public java.lang.String getORDER_TYPE(){
    return this.ORDER_TYPE;
  }
  public java.lang.String getPO_ID(){
    return this.PO_ID;
  }  
  public java.lang.Integer getPRIORITY(){
    return this.PRIORITY;
  }
  public java.lang.String getRC_CHARGE(){
    return this.RC_CHARGE;
  }
  public java.lang.String getREGION(){
    return this.REGION;
  }  
  public java.lang.String getREGION_INST_ADDRESS(){
    return this.REGION_INST_ADDRESS;
  }
  public java.lang.String getSALES_CHANNEL(){
    return this.SALES_CHANNEL;
  }
  public java.lang.String getSITE_ID(){
    return this.SITE_ID;
  }
  public java.lang.String getSKU(){
    return this.SKU;
  }
  public java.lang.String getUSER_ROLE(){
    return this.USER_ROLE;
  } 
   
  /**
   * The setters store the argument as given, with no checks or copies; a null stored here is later
   * bound as SQL NULL by setParameter.
   */
  public void setBO_ID( java.lang.String val ){
    BO_ID = val;
  }
  public void setCITY_INST_ADDRESS( java.lang.String val ){
    CITY_INST_ADDRESS = val;
  }
  public void setCOMUNA_INST_ADDRESS( java.lang.String val ){
    COMUNA_INST_ADDRESS = val;
  }
  public void setCTCV_CONV_ID( java.lang.String val ){
    CTCV_CONV_ID = val;
  }
  public void setCTDB_CRE_DATETIME( java.sql.Timestamp val ){
    CTDB_CRE_DATETIME = val;
  }
  public void setCTDB_LAST_UPDATOR( java.lang.String val ){
    CTDB_LAST_UPDATOR = val;
  }
  public void setCTDB_UPD_DATETIME( java.sql.Timestamp val ){
    CTDB_UPD_DATETIME = val;
  }
  public void setCUSTOMER_TYPE( java.lang.String val ){
    CUSTOMER_TYPE = val;
  }
  public void setDISCOUNT_DESCRIPTION( java.lang.String val ){
    DISCOUNT_DESCRIPTION = val;
  }
  public void setDISCOUNT_SCHEME( java.lang.Double val ){
    DISCOUNT_SCHEME = val;
  }
  public void setDISCOUNT_VALUE( java.lang.String val ){
    DISCOUNT_VALUE = val;
  }
  public void setEFFECTIVE_DATE( java.sql.Timestamp val ){
    EFFECTIVE_DATE = val;
  }
  public void setEXPIRATION_DATE( java.sql.Timestamp val ){
    EXPIRATION_DATE = val;
  }  
  public void setNODE_INST_ADDRESS( java.lang.String val ){
    NODE_INST_ADDRESS = val;
  }
  public void setORDER_TYPE( java.lang.String val ){
    ORDER_TYPE = val;
  }
  public void setPO_ID( java.lang.String val ){
    PO_ID = val;
  }
  public void setPRIORITY( java.lang.Integer val ){
    PRIORITY = val;
  }  
  public void setRC_CHARGE( java.lang.String val ){
    RC_CHARGE = val;
  }
  public void setREGION( java.lang.String val ){
    REGION = val;
  }
  public void setREGION_INST_ADDRESS( java.lang.String val ){
    REGION_INST_ADDRESS = val;
  }
  public void setSALES_CHANNEL( java.lang.String val ){
    SALES_CHANNEL = val;
  }
  public void setSITE_ID( java.lang.String val ){
    SITE_ID = val;
  }
  public void setSKU( java.lang.String val ){
    SKU = val;
  }
  public void setUSER_ROLE( java.lang.String val ){
    USER_ROLE = val;
  }
  
  /**
   * Throws instead of returning 0 when no positive load time has been stored, so setLoadTime must
   * succeed before this is called.
   */
  public long getLoadTime() {
    if (_loadTime > 0) return _loadTime;
    String msg = Msg.def.get( 42, "getLoadTime()");
    throw new EpiIllegalArgumentException( msg );
  }

  /**
   * Only moves the load time forward. Example: with _loadTime at 100, setLoadTime(50) returns
   * false and keeps 100, while setLoadTime(200) stores 200 and returns true. From the initial 0,
   * an argument of zero or less is ignored and returns false.
   */
  public boolean setLoadTime(long loadTime) {
    if (_loadTime < loadTime) {
      return (_loadTime = loadTime) > 0;
    }
    return false;
  }
  
  public String getTableName() {
    return "X_TBCONDITIONAL_DISCOUNT";
  }
  
  /**
   * Goes through checkRank, so an attribute with an out-of-range rank throws instead of returning
   * a wrong name.
   */
  public String getColumnName(Attribute atr) {
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder() {
    return _dependencyOrder;
  }

  /**
   * Reads the value at result-set position index into the field chosen by the attribute's column
   * position. The two numbers are unrelated: index is where the value sits in rs, and the column
   * position only selects the field.
   */
  public void setAttribute(ResultSet rs, int index, Attribute atr)
      throws SQLException {
    int rank = checkRank(atr);
    // Example: an attribute mapped to position 10 makes rs.getString(index) land in
    // DISCOUNT_VALUE, whatever index is.
    switch (rank) {
    case 0:
      BO_ID = rs.getString( index );
      break;
    case 1:
      CITY_INST_ADDRESS = rs.getString( index );
      break;
    case 2:
      COMUNA_INST_ADDRESS = rs.getString( index );
      break;         
    case 3:
      CTCV_CONV_ID = rs.getString( index );
      break;
    case 4:
      CTDB_CRE_DATETIME = rs.getTimestamp( index );
      break;
    case 5:
      CTDB_LAST_UPDATOR = rs.getString( index );
      break;
    case 6:
      CTDB_UPD_DATETIME = rs.getTimestamp( index );
      break;
    case 7:
      CUSTOMER_TYPE = rs.getString( index );
      break;
    case 8:
      DISCOUNT_DESCRIPTION = rs.getString( index );
      break;
    case 9:
      // Under JDBC, getDouble returns 0 for SQL NULL, so wasNull must be checked right after this
      // read to keep NULL apart from a stored 0.0.
      double discountScheme = rs.getDouble( index );
      if (rs.wasNull()) { 
        DISCOUNT_SCHEME = null;
      }
      else {
        // A non-null value is boxed through the JdkCompatibilityHelperFactory helper before it is
        // stored.
        DISCOUNT_SCHEME = JdkCompatibilityHelperFactory.get().makeDouble( discountScheme );
      }
      break;     
    case 10:
      DISCOUNT_VALUE = rs.getString( index );
      break;
    case 11:
      EFFECTIVE_DATE = rs.getTimestamp( index );
      break;
    case 12:
      EXPIRATION_DATE = rs.getTimestamp( index );
      break;  
    case 13:
      NODE_INST_ADDRESS = rs.getString( index );
      break;
    case 14:
      ORDER_TYPE = rs.getString( index );
      break;
    case 15:
      PO_ID = rs.getString( index );
      break;
    case 16:
      // Uses the same NULL check as case 9, because getInt also gives 0 for SQL NULL.
      int priority = rs.getInt( index );
      if (rs.wasNull()) {
        PRIORITY = null;
      }
      else {
        PRIORITY = JdkCompatibilityHelperFactory.get().makeInteger(priority);
      }
      break;
    case 17:
      RC_CHARGE = rs.getString( index );
      break;
    case 18:
      REGION = rs.getString( index );
      break;
    case 19:
      REGION_INST_ADDRESS = rs.getString( index );
      break;
    case 20:
      SALES_CHANNEL = rs.getString( index );
      break;
    case 21:
      SITE_ID = rs.getString( index );
      break;
    case 22:
      SKU = rs.getString( index );
      break;   
    case 23:
      USER_ROLE = rs.getString( index );
      break;
}
  }

  /**
   * Binds the field at the attribute's column position as parameter index. A null field is sent
   * through setNull with the JDBC type of that column (VARCHAR, TIMESTAMP, DOUBLE or INTEGER),
   * matching the getter that setAttribute uses for the same position.
   */
  public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
      throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
    case 0:
      if (BO_ID == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, BO_ID );
      }
      break;
    case 1:
      if (CITY_INST_ADDRESS == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, CITY_INST_ADDRESS );
      }
      break;
    case 2:
      if (COMUNA_INST_ADDRESS == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, COMUNA_INST_ADDRESS );
      }
        break;      
    case 3:
      if (CTCV_CONV_ID == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, CTCV_CONV_ID );
      }
       break;
    case 4:
      // Timestamp columns pass Types.TIMESTAMP to setNull, so the driver receives a typed null
      // rather than a string null.
      if (CTDB_CRE_DATETIME == null) {
        pstmt.setNull( index, Types.TIMESTAMP );
      }
      else {
        pstmt.setTimestamp( index, CTDB_CRE_DATETIME );
      }
       break;      
    case 5:
      if (CTDB_LAST_UPDATOR == null) {
        pstmt.setNull( index, Types.VARCHAR );
      }
      else {
        pstmt.setString( index, CTDB_LAST_UPDATOR );
      }
       break;      
    case 6:
      if (CTDB_UPD_DATETIME == null) {
        pstmt.setNull( index, Types.TIMESTAMP );
      }
      else {
        pstmt.setTimestamp( index, CTDB_UPD_DATETIME );
      }
       break;     
    case 7:
          if (CUSTOMER_TYPE == null) {
            pstmt.setNull( index, Types.VARCHAR );
          }
          else {
            pstmt.setString( index, CUSTOMER_TYPE );
          }
           break;         
    case 8:
            if (DISCOUNT_DESCRIPTION == null) {
              pstmt.setNull( index, Types.VARCHAR );
            }
            else {
              pstmt.setString( index, DISCOUNT_DESCRIPTION );
            }
             break;
    case 9:
              // DISCOUNT_SCHEME is unboxed into setDouble only after this null check, so a null
              // field never reaches the unboxing.
              if (DISCOUNT_SCHEME == null) {
                pstmt.setNull( index, Types.DOUBLE );
              }
              else {
                pstmt.setDouble( index, DISCOUNT_SCHEME );
              }
               break;               
    case 10:
                if (DISCOUNT_VALUE == null) {
                  pstmt.setNull( index, Types.VARCHAR );
                }
                else {
                  pstmt.setString( index, DISCOUNT_VALUE );
                }
                 break;                 
    case 11:
                  if (EFFECTIVE_DATE == null) {
                    pstmt.setNull( index, Types.TIMESTAMP );
                  }
                  else {
                    pstmt.setTimestamp( index, EFFECTIVE_DATE );
                  }
                   break;      
    case 12:
                    if (EXPIRATION_DATE == null) {
                      pstmt.setNull( index, Types.TIMESTAMP );
                    }
                    else {
                      pstmt.setTimestamp( index, EXPIRATION_DATE );
                    }
                     break;     
    case 13:
                      if (NODE_INST_ADDRESS == null) {
                        pstmt.setNull( index, Types.VARCHAR );
                      }
                      else {
                        pstmt.setString( index, NODE_INST_ADDRESS );
                      }
                       break;      
                       
    case 14:
                        if (ORDER_TYPE == null) {
                          pstmt.setNull( index, Types.VARCHAR );
                        }
                        else {
                          pstmt.setString( index, ORDER_TYPE );
                        }
                         break;    
    case 15:
                          if (PO_ID == null) {
                            pstmt.setNull( index, Types.VARCHAR );
                          }
                          else {
                            pstmt.setString( index, PO_ID );
                          }
                           break;
    case 16:
                            // PRIORITY follows the same pattern, unboxed into setInt only when it
                            // is not null.
                            if (PRIORITY == null) {
                              pstmt.setNull( index, Types.INTEGER );
                            }
                            else {
                              pstmt.setInt( index, PRIORITY );
                            }
                             break;  
    case 17:
                             if (RC_CHARGE== null) {
                               pstmt.setNull( index, Types.VARCHAR );
                             }
                             else {
                               pstmt.setString( index, RC_CHARGE );
                             }
                              break;                        
    case 18:
                              if (REGION == null) {
                                pstmt.setNull( index, Types.VARCHAR );
                              }
                              else {
                                pstmt.setString( index, REGION );
                              }
                               break;
    case 19:
                                if (REGION_INST_ADDRESS == null) {
                                  pstmt.setNull( index, Types.VARCHAR );
                                }
                                else {
                                  pstmt.setString( index, REGION_INST_ADDRESS );
                                }
                                 break;  
    case 20:
                                  if (SALES_CHANNEL == null) {
                                    pstmt.setNull( index, Types.VARCHAR );
                                  }
                                  else {
                                    pstmt.setString( index, SALES_CHANNEL );
                                  }
                                   break;  
    case 21:
                                    if (SITE_ID == null) {
                                      pstmt.setNull( index, Types.VARCHAR );
                                    }
                                    else {
                                      pstmt.setString( index, SITE_ID );
                                    }
                                     break;                                        
    case 22:
                                      if (SKU == null) {
                                        pstmt.setNull( index, Types.VARCHAR );
                                      }
                                      else {
                                        pstmt.setString( index, SKU );
                                      }
                                       break; 
    case 23:
                                        if (USER_ROLE == null) {
                                          pstmt.setNull( index, Types.VARCHAR );
                                        }
                                        else {
                                          pstmt.setString( index, USER_ROLE );
                                        }
                                         break;                                                 
    }
  }

  /**
   * Reports whether the field at the attribute's column position is null. A field that was never
   * set, set to null or read from SQL NULL counts as null here.
   */
  public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
    case 0:
      return BO_ID == null;
    case 1:
      return CITY_INST_ADDRESS == null;
    case 2:
      return COMUNA_INST_ADDRESS == null;
    case 3:
      return CTCV_CONV_ID == null;
    case 4:
      return CTDB_CRE_DATETIME == null;
    case 5:
      return CTDB_LAST_UPDATOR == null;
    case 6:
      return CTDB_UPD_DATETIME == null;
    case 7:
      return CUSTOMER_TYPE == null;
    case 8:
      return DISCOUNT_DESCRIPTION == null;
    case 9:
      return DISCOUNT_SCHEME == null;
    case 10:
      return DISCOUNT_VALUE == null;
    case 11:
      return EFFECTIVE_DATE == null;
    case 12:
      return EXPIRATION_DATE == null;
    case 13:
      return NODE_INST_ADDRESS == null;
    case 14:
      return ORDER_TYPE == null;
    case 15:
      return PO_ID == null;
    case 16:
      return PRIORITY == null;
    case 17:
      return RC_CHARGE == null;
    case 18:
      return REGION == null;
    case 19:
      return REGION_INST_ADDRESS == null;
    case 20:
      return SALES_CHANNEL == null;
    case 21:
      return SITE_ID == null;
    case 22:
      return SKU == null;
    case 23:
      return USER_ROLE == null;
    }
      // Returns false for any column position that no case above covers.
      return false;
    }
      
  
  
  
  /**
   * Turns an Attribute's rank into a column position through _ranks. A rank below 0, or equal to
   * or above the number of reflected attributes, throws EpiIllegalArgumentException with the
   * attribute's name in the message.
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
