package mellano.oms.affiliate.osmediation.db;

import mellano.epi.datamanager.EpiClob;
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
 * Row holder for X_TB_API_REQUEST_XML. Reads, binds and null checks pick the field by its position
 * in _cols. That position can differ from the attribute rank, because the fields are declared in
 * their own order.
 */
public class X_TB_API_REQUEST_XML implements JdbcIntermediate {


  /**
   * Indexed by attribute rank. Each slot holds that attribute's position in _cols and is filled
   * once by the static block.
   */
  private static final int[]
  _ranks; // unknown columns order 

  /**
   * This order fixes the case numbers 0 to 9 used in setAttribute, setParameter and isNull.
   * Inserting or reordering a name shifts every later case.
   */
  private static final String[] _cols = { "API_NAME",
                                          "CTCV_CONV_ID",
                                          "CTDB_CRE_DATETIME",
                                          "CTDB_LAST_UPDATOR",
                                          "CTDB_UPD_DATETIME",
                                          "INITIATOR_ID",
                                          "ORDER_ACTION_ID",
                                          "ORDER_ID",
                                          "XML_CONTENT",
                                          "XML_ID" };

  private static final int _dependencyOrder = 0;
  private long _loadTime = 0;
  static {
    // init ranks array according to the class Attributes.
    Attribute atrs[] = Attribute.getAttributes(X_TB_API_REQUEST_XML.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    // Each attribute's name is looked up in _cols. For example, XML_ID stores 9 in its own rank
    // slot. Every rank must be below the attribute count, or the store fails.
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
  
  private String API_NAME;
  private String CTCV_CONV_ID;
  private java.sql.Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private java.sql.Timestamp CTDB_UPD_DATETIME;
  private String INITIATOR_ID;
  private String ORDER_ACTION_ID;
  private String ORDER_ID;
  private String XML_CONTENT;
  private String XML_ID;

  public String getAPI_NAME() {
    return API_NAME;
  }
  
  public String getCTCV_CONV_ID() {
    return CTCV_CONV_ID;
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
  
  public String getINITIATOR_ID() {
    return INITIATOR_ID;
  }
  
  public String getORDER_ACTION_ID() {
    return ORDER_ACTION_ID;
  }
  
  public String getORDER_ID() {
    return ORDER_ID;
  }
  
  public String getXML_CONTENT() {
    return XML_CONTENT;
  }
  
  public String getXML_ID() {
    return XML_ID;
  }
  
  
  public void setAPI_NAME(String val) {
    API_NAME = val;
  }
  
  public void setCTCV_CONV_ID(String val) {
    CTCV_CONV_ID = val;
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
  
  public void setINITIATOR_ID(String val) {
    INITIATOR_ID = val;
  }
  
  public void setORDER_ACTION_ID(String val) {
    ORDER_ACTION_ID = val;
  }
  
  public void setORDER_ID(String val) {
    ORDER_ID = val;
  }
  
  public void setXML_CONTENT(String val) {
    XML_CONTENT = val;
  }
  
  public void setXML_ID(String val) {
    XML_ID = val;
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
    return "X_TB_API_REQUEST_XML";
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
    // The case number is the column position from checkRank, not the index argument. The index is
    // the result set column to read.
    switch (rank) {
      case 0 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        API_NAME = rs.getString(index);
 break;
      case 1 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        CTCV_CONV_ID = rs.getString(index);
 break;
      case 2 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        CTDB_CRE_DATETIME = rs.getTimestamp(index);
 break;
      case 3 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        CTDB_LAST_UPDATOR = rs.getString(index);
 break;
      case 4 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        CTDB_UPD_DATETIME = rs.getTimestamp(index);
 break;
      case 5 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        INITIATOR_ID = rs.getString(index);
 break;
      case 6 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        ORDER_ACTION_ID = rs.getString(index);
 break;
      case 7 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        ORDER_ID = rs.getString(index);
 break;
      case 8 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        // XML_CONTENT is the only column read through EpiClob rather than a plain getter.
        XML_CONTENT = EpiClob.getString(rs, index);
 // wasNull reports on the most recent read from rs, so it must directly follow the helper call. A
 // SQL NULL always leaves the field null, whatever the helper returned.
 if (rs.wasNull()) {
	XML_CONTENT = null;
 }
        break;
      case 9 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        XML_ID = rs.getString(index);
 break;
    }
  }


  public void setParameter(PreparedStatement pstmt, int index,
                           Attribute atr) throws SQLException {
    int rank = checkRank(atr);
    switch (rank) {
      case 0 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        // A null field is bound as a typed SQL NULL that matches the column kind: VARCHAR for
        // text, TIMESTAMP for the date columns.
        if(API_NAME == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, API_NAME);
 break;
      case 1 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(CTCV_CONV_ID == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, CTCV_CONV_ID);
 break;
      case 2 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(CTDB_CRE_DATETIME == null)
          pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else
        pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
 break;
      case 3 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(CTDB_LAST_UPDATOR == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, CTDB_LAST_UPDATOR);
 break;
      case 4 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(CTDB_UPD_DATETIME == null)
          pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else
        pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
 break;
      case 5 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(INITIATOR_ID == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, INITIATOR_ID);
 break;
      case 6 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(ORDER_ACTION_ID == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, ORDER_ACTION_ID);
 break;
      case 7 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(ORDER_ID == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, ORDER_ID);
 break;
      case 8 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        // A null XML_CONTENT is bound as a CLOB NULL. Non-null text goes through EpiClob.setClob,
        // matching the helper used when reading this column.
        if(XML_CONTENT == null)
          pstmt.setNull(index, java.sql.Types.CLOB);
        else
        EpiClob.setClob(XML_CONTENT , pstmt, index);
        break;
      case 9 : // out of [API_NAME, CTCV_CONV_ID, CTDB_CRE_DATETIME, CTDB_LAST_UPDATOR, CTDB_UPD_DATETIME, INITIATOR_ID, ORDER_ACTION_ID, ORDER_ID, XML_CONTENT, XML_ID]
        if(XML_ID == null)
          pstmt.setNull(index, java.sql.Types.VARCHAR);
        else
        pstmt.setString(index, XML_ID);
 break;
    }
  }


public boolean isNull(Attribute atr) {
    int rank = checkRank(atr);
    switch (rank) {
      case 0 :
        return (API_NAME == null);
      case 1 :
        return (CTCV_CONV_ID == null);
      case 2 :
        return (CTDB_CRE_DATETIME == null);
      case 3 :
        return (CTDB_LAST_UPDATOR == null);
      case 4 :
        return (CTDB_UPD_DATETIME == null);
      case 5 :
        return (INITIATOR_ID == null);
      case 6 :
        return (ORDER_ACTION_ID == null);
      case 7 :
        return (ORDER_ID == null);
      case 8 :
        return (XML_CONTENT == null);
      case 9 :
        return (XML_ID == null);
    }
    // Reached only for a position outside 0..9, which the static block never stores.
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
