/*
 * Holds one row of the X_EQUIPMENT_MOVEMENT table in plain fields and moves it between JDBC and
 * the persistence layer through the JdbcIntermediate methods. A static block builds _ranks, which
 * turns each attribute's rank into the position of its column name in _cols. checkRank applies
 * that table, and setAttribute, setParameter and isNull switch on the resulting position to read
 * from a ResultSet, bind into a PreparedStatement or test for null. _loadTime records the latest
 * load time and can only move forward.
 */
package mellano.oms.cust.infra.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

public class X_EQUIPMENT_MOVEMENT implements JdbcIntermediate
{
  // a list of columns
  private final static String[] _cols = { "ACQUISITION_TYPE", "ACTION", "APPLICATION_ID", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "CUSTOMER_PROFILE", "FROM_LOC", "FROM_ORG", "FROM_SUB_INVENTORY", "FULFILLMENT_OPTION", "NEW_EQUIPMENT_STATUS", "NRIS_NOTIF_IND", "REGION", "TO_LOC", "TO_ORG", "TO_SUB_INVENTORY", };
  /**
   * Indexed by attribute rank, holding that attribute's position in _cols from 0 to 17; filled
   * once in the static block and not written afterwards.
   */
  private final static int[] _ranks;
  /**
   * Returned unchanged by getDependencyOrder, so this table always reports zero.
   */
  private final static int _dependencyOrder = 0;
  /**
   * Zero means no load time has been recorded, and getLoadTime throws in that state.
   */
  private long _loadTime = 0;

  // data of the row
  private String ACQUISITION_TYPE;
  private String ACTION;
  private String APPLICATION_ID;
  private String CTCV_CONV_ID;
  private Timestamp CTDB_CRE_DATETIME;
  private String CTDB_LAST_UPDATOR;
  private Timestamp CTDB_UPD_DATETIME;
  private String CUSTOMER_PROFILE;
  private String FROM_LOC;
  private String FROM_ORG;
  private String FROM_SUB_INVENTORY;
  private String FULFILLMENT_OPTION;
  private String NEW_EQUIPMENT_STATUS;
  private String NRIS_NOTIF_IND;
  private String REGION;
  private String TO_LOC;
  private String TO_ORG;
  private String TO_SUB_INVENTORY;

  // creates array to facilitate the quick location of the wanted columns
  static
  {
    // Runs once when the class loads; an attribute whose name is missing from _cols stops class
    // initialization with EpiIllegalStateException built from message 54, so a new attribute needs
    // its column in _cols and a case in each switch below.
    Attribute[] atrs = Attribute.getAttributes(X_EQUIPMENT_MOVEMENT.class);
    // One slot per attribute, so each attribute's rank must be below the attribute count or the
    // store below goes out of bounds.
    _ranks = new int[atrs.length];
    List cols = java.util.Arrays.asList(_cols);

    for(int i=0; i<atrs.length; i++)
    {
       int origRank = atrs[i].getRank();
       // indexOf matches names exactly, case included. Example: an attribute of rank 3 named
       // REGION finds index 14, so _ranks[3] = 14 and every later call for it lands in case 14.
       _ranks[origRank] = cols.indexOf(atrs[i].getName());
       if(_ranks[origRank]==-1)
       {
         String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),atrs[i].getName());
         throw new EpiIllegalStateException(msg);
       }
    }
  }

  // The getters for all attributes
   public String getACQUISITION_TYPE()
  {
    return ACQUISITION_TYPE;
  }
  public String getACTION()
  {
    return ACTION;
  }
  public String getAPPLICATION_ID()
  {
    return APPLICATION_ID;
  }
  public String getCTCV_CONV_ID()
  {
    return CTCV_CONV_ID;
  }
  public Timestamp getCTDB_CRE_DATETIME()
  {
    return CTDB_CRE_DATETIME;
  }
  public String getCTDB_LAST_UPDATOR()
  {
    return CTDB_LAST_UPDATOR;
  }
  public Timestamp getCTDB_UPD_DATETIME()
  {
    return CTDB_UPD_DATETIME;
  }
  public String getCUSTOMER_PROFILE()
  {
    return CUSTOMER_PROFILE;
  }
  public String getFROM_LOC()
  {
    return FROM_LOC;
  }
  public String getFROM_ORG()
  {
    return FROM_ORG;
  }
  public String getFROM_SUB_INVENTORY()
  {
    return FROM_SUB_INVENTORY;
  }
  public String getFULFILLMENT_OPTION()
  {
    return FULFILLMENT_OPTION;
  }
  public String getNEW_EQUIPMENT_STATUS()
  {
    return NEW_EQUIPMENT_STATUS;
  }
  public String getNRIS_NOTIF_IND()
  {
    return NRIS_NOTIF_IND;
  }
  public String getREGION()
  {
    return REGION;
  }
  public String getTO_LOC()
  {
    return TO_LOC;
  }
  public String getTO_ORG()
  {
    return TO_ORG;
  }
  public String getTO_SUB_INVENTORY()
  {
    return TO_SUB_INVENTORY;
  }


  // The setters for all attributes
   public void setACQUISITION_TYPE(String val)
  {
    ACQUISITION_TYPE = val;
  }
  public void setACTION(String val)
  {
    ACTION = val;
  }
  public void setAPPLICATION_ID(String val)
  {
    APPLICATION_ID = val;
  }
  public void setCTCV_CONV_ID(String val)
  {
    CTCV_CONV_ID = val;
  }
  public void setCTDB_CRE_DATETIME(Timestamp val)
  {
    CTDB_CRE_DATETIME = val;
  }
  public void setCTDB_LAST_UPDATOR(String val)
  {
    CTDB_LAST_UPDATOR = val;
  }
  public void setCTDB_UPD_DATETIME(Timestamp val)
  {
    CTDB_UPD_DATETIME = val;
  }
  public void setCUSTOMER_PROFILE(String val)
  {
    CUSTOMER_PROFILE = val;
  }
  public void setFROM_LOC(String val)
  {
    FROM_LOC = val;
  }
  public void setFROM_ORG(String val)
  {
    FROM_ORG = val;
  }
  public void setFROM_SUB_INVENTORY(String val)
  {
    FROM_SUB_INVENTORY = val;
  }
  public void setFULFILLMENT_OPTION(String val)
  {
    FULFILLMENT_OPTION = val;
  }
  public void setNEW_EQUIPMENT_STATUS(String val)
  {
    NEW_EQUIPMENT_STATUS = val;
  }
  public void setNRIS_NOTIF_IND(String val)
  {
    NRIS_NOTIF_IND = val;
  }
  public void setREGION(String val)
  {
    REGION = val;
  }
  public void setTO_LOC(String val)
  {
    TO_LOC = val;
  }
  public void setTO_ORG(String val)
  {
    TO_ORG = val;
  }
  public void setTO_SUB_INVENTORY(String val)
  {
    TO_SUB_INVENTORY = val;
  }

  public long getLoadTime()
  {
    // A value of zero or below counts as unset; reading it then throws EpiIllegalArgumentException
    // built from message 42.
    if(_loadTime > 0) return _loadTime;

    String msg = Msg.def.get(42, "getLoadTime()");
    throw new EpiIllegalArgumentException(msg);
  }

  public boolean setLoadTime(long loadTime)
  {
    // Accepts only a strictly later time: with 100 stored, 90 or 100 returns false and changes
    // nothing, while 150 is stored and returns true.
    if(_loadTime<loadTime)
    {
      _loadTime = loadTime;
      return true;
    }

    return false;
  }

  public String getTableName()
  {
    return "X_EQUIPMENT_MOVEMENT";
  }

  public String getColumnName(Attribute atr)
  {
    // The name comes from _cols at the translated position, so it is the column spelling in _cols,
    // not the attribute's rank.
    int rank = checkRank(atr);
    return _cols[rank];
  }

  public int getDependencyOrder()
  {
    return _dependencyOrder;
  }

  public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException
  {
    int rank = checkRank(atr);

    // Case numbers are positions in _cols, so they must follow that array's order; the two
    // timestamp columns use getTimestamp and all others getString, and a position with no case
    // would leave every field unchanged.
    switch(rank)
    {
      case 0:
        ACQUISITION_TYPE = rs.getString(index);
        break;

      case 1:
        ACTION = rs.getString(index);
        break;

      case 2:
        APPLICATION_ID = rs.getString(index);
        break;

      case 3:
        CTCV_CONV_ID = rs.getString(index);
        break;

      case 4:
        CTDB_CRE_DATETIME = rs.getTimestamp(index);
        break;

      case 5:
        CTDB_LAST_UPDATOR = rs.getString(index);
        break;

      case 6:
        CTDB_UPD_DATETIME = rs.getTimestamp(index);
        break;

      case 7:
        CUSTOMER_PROFILE = rs.getString(index);
        break;

      case 8:
        FROM_LOC = rs.getString(index);
        break;

      case 9:
        FROM_ORG = rs.getString(index);
        break;

      case 10:
        FROM_SUB_INVENTORY = rs.getString(index);
        break;

      case 11:
        FULFILLMENT_OPTION = rs.getString(index);
        break;

      case 12:
        NEW_EQUIPMENT_STATUS = rs.getString(index);
        break;

      case 13:
        NRIS_NOTIF_IND = rs.getString(index);
        break;

      case 14:
        REGION = rs.getString(index);
        break;

      case 15:
        TO_LOC = rs.getString(index);
        break;

      case 16:
        TO_ORG = rs.getString(index);
        break;

      case 17:
        TO_SUB_INVENTORY = rs.getString(index);
        break;

    }
  }

  public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException
  {
    int rank = checkRank(atr);

    switch(rank)
    {
      case 0:
        // Null fields are bound with setNull and the column's SQL type, VARCHAR for text and
        // TIMESTAMP at positions 4 and 6, so the statement receives SQL NULL.
        if( ACQUISITION_TYPE==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, ACQUISITION_TYPE);
      break;

      case 1:
        if( ACTION==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, ACTION);
      break;

      case 2:
        if( APPLICATION_ID==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, APPLICATION_ID);
      break;

      case 3:
        if( CTCV_CONV_ID==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, CTCV_CONV_ID);
      break;

      case 4:
        if( CTDB_CRE_DATETIME==null) pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
      break;

      case 5:
        if( CTDB_LAST_UPDATOR==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, CTDB_LAST_UPDATOR);
      break;

      case 6:
        if( CTDB_UPD_DATETIME==null) pstmt.setNull(index, java.sql.Types.TIMESTAMP);
        else pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
      break;

      case 7:
        if( CUSTOMER_PROFILE==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, CUSTOMER_PROFILE);
      break;

      case 8:
        if( FROM_LOC==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, FROM_LOC);
      break;

      case 9:
        if( FROM_ORG==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, FROM_ORG);
      break;

      case 10:
        if( FROM_SUB_INVENTORY==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, FROM_SUB_INVENTORY);
      break;

      case 11:
        if( FULFILLMENT_OPTION==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, FULFILLMENT_OPTION);
      break;

      case 12:
        if( NEW_EQUIPMENT_STATUS==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, NEW_EQUIPMENT_STATUS);
      break;

      case 13:
        if( NRIS_NOTIF_IND==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, NRIS_NOTIF_IND);
      break;

      case 14:
        if( REGION==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, REGION);
      break;

      case 15:
        if( TO_LOC==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, TO_LOC);
      break;

      case 16:
        if( TO_ORG==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, TO_ORG);
      break;

      case 17:
        if( TO_SUB_INVENTORY==null) pstmt.setNull(index, java.sql.Types.VARCHAR);
        else pstmt.setString(index, TO_SUB_INVENTORY);
      break;

    }
  }

  public boolean isNull(Attribute atr)
  {
    // Reports whether the field behind the attribute's column currently holds null, for example
    // before any row is read or after a setter received null.
    int rank = checkRank(atr);

    switch(rank)
    {
      case 0:
        return (ACQUISITION_TYPE==null);

      case 1:
        return (ACTION==null);

      case 2:
        return (APPLICATION_ID==null);

      case 3:
        return (CTCV_CONV_ID==null);

      case 4:
        return (CTDB_CRE_DATETIME==null);

      case 5:
        return (CTDB_LAST_UPDATOR==null);

      case 6:
        return (CTDB_UPD_DATETIME==null);

      case 7:
        return (CUSTOMER_PROFILE==null);

      case 8:
        return (FROM_LOC==null);

      case 9:
        return (FROM_ORG==null);

      case 10:
        return (FROM_SUB_INVENTORY==null);

      case 11:
        return (FULFILLMENT_OPTION==null);

      case 12:
        return (NEW_EQUIPMENT_STATUS==null);

      case 13:
        return (NRIS_NOTIF_IND==null);

      case 14:
        return (REGION==null);

      case 15:
        return (TO_LOC==null);

      case 16:
        return (TO_ORG==null);

      case 17:
        return (TO_SUB_INVENTORY==null);

    }

    // Reached only for a position without a case; the positions the static block stores all run
    // from 0 to 17.
    return false;
  }

  private int checkRank(Attribute atr)
  {
    int rank = atr.getRank();
    // A rank outside the _ranks array is rejected with EpiIllegalArgumentException from message 42
    // naming the attribute; an in-range rank is translated to its _cols position, which every
    // switch above relies on.
    if(rank>=0 && rank<_ranks.length) return _ranks[rank];

    // invalid attribute rank
    String msg = Msg.def.get(42, atr.getName());
    throw new EpiIllegalArgumentException(msg);
  }

}
