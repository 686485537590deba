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

/**
 * Row holder for X_TECHNICIAN_DETAILS. Reads, binds and null checks pick the field by its position
 * in _cols, which can differ from the attribute rank.
 */
public class X_TECHNICIAN_DETAILS implements JdbcIntermediate {


  /**
   * Indexed by attribute rank. Each slot holds that attribute's position in _cols and is filled
   * once by the static block.
   */
  private static final int[]
  _ranks; // unknown columns order 

  /**
   * This alphabetical order fixes the case numbers 0 to 8 used in setAttribute, setParameter and
   * isNull. Inserting or reordering a name shifts every later case.
   */
  private static final String[] _cols = { "APPLICATION_ID",
                                          "BOOKED_IN_BSS",
                                          "BUSINESS_PROCESS_TYPE",
                                          "CTDB_CRE_DATETIME",
                                          "CTDB_LAST_UPDATOR",
                                          "CTDB_UPD_DATETIME",
                                          "IMMIDIATE_PAYMENT_IND",
                                          "SALES_CHANNEL",
                                          "TECHNICIAN_REQ" };

  private static final int _dependencyOrder = 0;
  private long _loadTime = 0;
  static {
    // init ranks array according to the class Attributes.
    Attribute atrs[] = Attribute.getAttributes(X_TECHNICIAN_DETAILS.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    // Each attribute's name is looked up in _cols. For example, TECHNICIAN_REQ stores 8 and
    // APPLICATION_ID stores 0 in their own rank slots. Every rank must be below the attribute
    // count, or the store fails.
    for (int i = 0; i < atrs.length; i++) {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // An attribute with no matching column name stops class loading, so a new field needs a new
      // entry here.
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54,
                                 atrs[i].getDeclaringClass().getName(),
                                 atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
      
    }
    
  }
  
  private String APPLICATION_ID;
  private String BOOKED_IN_BSS;
  private String BUSINESS_PROCESS_TYPE;
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  private String IMMIDIATE_PAYMENT_IND;
  private String SALES_CHANNEL;
  private String TECHNICIAN_REQ;

  public String getAPPLICATION_ID() {
    return APPLICATION_ID;
  }
  
  public String getBOOKED_IN_BSS() {
    return BOOKED_IN_BSS;
  }
  
  public String getBUSINESS_PROCESS_TYPE() {
    return BUSINESS_PROCESS_TYPE;
  }
  
  public java.sql.Timestamp getCTDB_CRE_DATETIME() {
    return CTDB_CRE_DATETIME;
  }
  
  public String getCTDB_LAST_UPDATOR() {
    return CTDB_LAST_UPDATOR;
  }
  
  public java.sql.Timestamp getCTDB_UPD_DATETIME() {
    return CTDB_UPD_DATETIME;
  }
  
  public String getIMMIDIATE_PAYMENT_IND() {
    return IMMIDIATE_PAYMENT_IND;
  }
  
  public String getSALES_CHANNEL() {
    return SALES_CHANNEL;
  }
  
  public String getTECHNICIAN_REQ() {
    return TECHNICIAN_REQ;
  }
  
  
  public void setAPPLICATION_ID(String val) {
    APPLICATION_ID = val;
  }
  
  public void setBOOKED_IN_BSS(String val) {
    BOOKED_IN_BSS = val;
  }
  
  public void setBUSINESS_PROCESS_TYPE(String val) {
    BUSINESS_PROCESS_TYPE = val;
  }
  
  public void setCTDB_CRE_DATETIME(java.sql.Timestamp val) {
    CTDB_CRE_DATETIME = val;
  }
  
  public void setCTDB_LAST_UPDATOR(String val) {
    CTDB_LAST_UPDATOR = val;
  }
  
  public void setCTDB_UPD_DATETIME(java.sql.Timestamp val) {
    CTDB_UPD_DATETIME = val;
  }
  
  public void setIMMIDIATE_PAYMENT_IND(String val) {
    IMMIDIATE_PAYMENT_IND = val;
  }
  
  public void setSALES_CHANNEL(String val) {
    SALES_CHANNEL = val;
  }
  
  public void setTECHNICIAN_REQ(String val) {
    TECHNICIAN_REQ = val;
  }
  
  
  public long getLoadTime() {
    // Zero means no load time was ever set, so reading it throws.
    if (_loadTime > 0) {
      return _loadTime;
    }
    String msg = Msg.def.get(42,"getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }
  public boolean setLoadTime(long loadTime) {
    // The value only moves forward. After 100 is stored, 90 or 100 returns false and leaves 100.
    // Zero and negative values are never stored.
    if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
    }
    return false;
  }

  public String getTableName() {
    return "X_TECHNICIAN_DETAILS";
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
    // The case number is the column position from checkRank. The index argument is only the result
    // set column to read.
    switch (rank) {
      case 0 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        APPLICATION_ID = rs.getString(index);
 break;
      case 1 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        BOOKED_IN_BSS = rs.getString(index);
 break;
      case 2 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        BUSINESS_PROCESS_TYPE = rs.getString(index);
 break;
      case 3 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        // The two CTDB date columns use getTimestamp. All other columns here are read as strings.
        CTDB_CRE_DATETIME = rs.getTimestamp(index);
 break;
      case 4 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        CTDB_LAST_UPDATOR = rs.getString(index);
 break;
      case 5 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        CTDB_UPD_DATETIME = rs.getTimestamp(index);
 break;
      case 6 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        IMMIDIATE_PAYMENT_IND = rs.getString(index);
 break;
      case 7 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        SALES_CHANNEL = rs.getString(index);
 break;
      case 8 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        TECHNICIAN_REQ = rs.getString(index);
 break;
    }
  }


  public void setParameter(PreparedStatement pstmt, int index,
                           Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      case 0 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        // A null field is bound as a typed SQL NULL that matches the column kind: VARCHAR for
        // text, TIMESTAMP for the two date columns.
        if(APPLICATION_ID == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, APPLICATION_ID);
 break;
      case 1 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(BOOKED_IN_BSS == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, BOOKED_IN_BSS);
 break;
      case 2 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(BUSINESS_PROCESS_TYPE == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, BUSINESS_PROCESS_TYPE);
 break;
      case 3 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(CTDB_CRE_DATETIME == null)
          pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else
        pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
 break;
      case 4 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(CTDB_LAST_UPDATOR == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, CTDB_LAST_UPDATOR);
 break;
      case 5 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(CTDB_UPD_DATETIME == null)
          pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else
        pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
 break;
      case 6 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(IMMIDIATE_PAYMENT_IND == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, IMMIDIATE_PAYMENT_IND);
 break;
      case 7 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(SALES_CHANNEL == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, SALES_CHANNEL);
 break;
      case 8 : // out of [APPLICATION_ID, BOOKED_IN_BSS, BUSINESS_PROCESS_TYPE, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, IMMIDIATE_PAYMENT_IND, SALES_CHANNEL, TECHNICIAN_REQ]
        if(TECHNICIAN_REQ == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, TECHNICIAN_REQ);
 break;
    }
  }


public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
      case 0 :
        return (APPLICATION_ID == null);
      case 1 :
        return (BOOKED_IN_BSS == null);
      case 2 :
        return (BUSINESS_PROCESS_TYPE == null);
      case 3 :
        return (CTDB_CRE_DATETIME == null);
      case 4 :
        return (CTDB_LAST_UPDATOR == null);
      case 5 :
        return (CTDB_UPD_DATETIME == null);
      case 6 :
        return (IMMIDIATE_PAYMENT_IND == null);
      case 7 :
        return (SALES_CHANNEL == null);
      case 8 :
        return (TECHNICIAN_REQ == null);
    }
    // Reached only for a position outside 0..8, which the static block never stores.
    return false;
  } 

    private int checkRank(Attribute atr) {
      // Returns the position in _cols, not the rank. A negative rank, or one at or past the
      // attribute count, throws.
      int rank = atr.getRank();
      if (rank >= 0 && rank < _ranks.length) {
        return _ranks[rank];
      }
      String msg = Msg.def.get(42,atr.getName());
      throw new EpiIllegalArgumentException(msg);
    }

  }
