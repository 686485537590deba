/*
 * Holds one row of the X_REGISTER_ACTIVITY_TYPE table as five string columns and two timestamp
 * columns, and lets a generic JDBC layer read and bind them through the JdbcIntermediate
 * interface. At class load, a static block builds a table from each reflected Attribute's rank to
 * the position of its name in the column list. Every per-attribute method calls checkRank to get
 * that position and switches on it. String columns go through getString and setString, and
 * timestamp columns through getTimestamp and setTimestamp. A load time that can only increase
 * records when the row was read.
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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_REGISTER_ACTIVITY_TYPE implements JdbcIntermediate {
    /**
     * Translates an Attribute rank into a _cols position. It is filled by the static block and
     * read only through checkRank.
     */
    private static final int[] _ranks;
    /**
     * Case numbers in setAttribute, setParameter and isNull follow this order: the timestamp
     * columns sit at 2 and 4, so a change here must be matched there.
     */
    private static final String[] _cols = new String[] {
        "ACTIVITY_TYPE",
        "ADD_EQUIPMENT",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "ORDER_ACTION",
        "REMOVE_EQUIPMENT" };
    private static final int _dependencyOrder = 0;
    /**
     * Stays 0 until setLoadTime is given a positive value; getLoadTime throws while it is 0.
     */
    private              long _loadTime = 0;
    private              String ACTIVITY_TYPE;
    private              String ADD_EQUIPMENT;
    private              Timestamp CTDB_CRE_DATETIME;
    private              String CTDB_LAST_UPDATOR;
    private              Timestamp CTDB_UPD_DATETIME;
    private              String ORDER_ACTION;
    private              String REMOVE_EQUIPMENT;

    static {
      // An attribute name missing from _cols throws while the class initializes, so the class
      // can't be used at all until the list and the fields agree.
      Attribute[] atrs = Attribute.getAttributes(X_REGISTER_ACTIVITY_TYPE.class);
      _ranks = new int [atrs.length];
      List cols = Arrays.asList( _cols );
      for (int i = 0; i < atrs.length; ++i) {
        int origRank =  atrs[i].getRank();
        // For example, REMOVE_EQUIPMENT is at index 6 in _cols, so whatever rank its Attribute
        // reports gets the entry 6.
        _ranks[origRank] = cols.indexOf(atrs[i].getName());
        if( _ranks[origRank] == -1) {            
          String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
          throw new EpiIllegalStateException(msg);
        }
      }
    }

    public String getACTIVITY_TYPE() { return ACTIVITY_TYPE;}

    public String getADD_EQUIPMENT() { return ADD_EQUIPMENT;}

    public Timestamp getCTDB_CRE_DATETIME() { return CTDB_CRE_DATETIME;}

    public String getCTDB_LAST_UPDATOR() { return CTDB_LAST_UPDATOR;}

    public Timestamp getCTDB_UPD_DATETIME() { return CTDB_UPD_DATETIME;}

    public String getORDER_ACTION() { return ORDER_ACTION;}

    public String getREMOVE_EQUIPMENT() { return REMOVE_EQUIPMENT;}

    public void setACTIVITY_TYPE(String val) {ACTIVITY_TYPE = val;}

    public void setADD_EQUIPMENT(String val) {ADD_EQUIPMENT = val;}

    public void setCTDB_CRE_DATETIME(Timestamp val) {CTDB_CRE_DATETIME = val;}

    public void setCTDB_LAST_UPDATOR(String val) {CTDB_LAST_UPDATOR = val;}

    public void setCTDB_UPD_DATETIME(Timestamp val) {CTDB_UPD_DATETIME = val;}

    public void setORDER_ACTION(String val) {ORDER_ACTION = val;}

    public void setREMOVE_EQUIPMENT(String val) {REMOVE_EQUIPMENT = val;}

    /**
     * Anything not above 0 is treated as never set and throws.
     */
    public long getLoadTime() {
      if( _loadTime > 0) {
        return _loadTime;
      }
      String msg = Msg.def.get(42, "getLoadTime()");
      throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Only a strictly greater value is stored. With 200 held, setLoadTime(300) returns true and
     * setLoadTime(200) returns false, leaving 200.
     */
    public boolean setLoadTime(long loadTime) {
      if(_loadTime < loadTime) {
        _loadTime = loadTime;
        return true;
      }
      return false;
    }

    public String getTableName() {
      return "X_REGISTER_ACTIVITY_TYPE";
    }

    /**
     * Shares checkRank with the other attribute methods, so an out-of-range rank throws here as
     * well.
     */
    public String getColumnName(Attribute atr) {
      int rank = checkRank(atr);
      return _cols[rank];
    }

    public int getDependencyOrder() {
      return _dependencyOrder;
    }

    /**
     * The caller's index picks the ResultSet column, and the Attribute's mapped position picks the
     * field and the getter type.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
      int rank = checkRank(atr);
      switch(rank) {
        case 0 : ACTIVITY_TYPE = rs.getString(index); break;
        case 1 : ADD_EQUIPMENT = rs.getString(index); break;
        // Positions 2 and 4 use getTimestamp because those fields are Timestamp.
        case 2 : CTDB_CRE_DATETIME = rs.getTimestamp(index); break;
        case 3 : CTDB_LAST_UPDATOR = rs.getString(index); break;
        case 4 : CTDB_UPD_DATETIME = rs.getTimestamp(index); break;
        case 5 : ORDER_ACTION = rs.getString(index); break;
        case 6 : REMOVE_EQUIPMENT = rs.getString(index); break;
      }
    }

    /**
     * For each column, a null value is bound with setNull and the JDBC type that matches the
     * field, and any other value with the typed setter.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
      int rank = checkRank(atr);
      switch(rank) {
        case 0 : {
          if(ACTIVITY_TYPE == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, ACTIVITY_TYPE);
          }
          break;
        }
        case 1 : {
          if(ADD_EQUIPMENT == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, ADD_EQUIPMENT);
          }
          break;
        }
        // The timestamp columns use Types.TIMESTAMP for null, unlike the VARCHAR used by the
        // string columns.
        case 2 : {
          if(CTDB_CRE_DATETIME == null) {
            pstmt.setNull(index, Types.TIMESTAMP);
          }
          else {
            pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
          }
          break;
        }
        case 3 : {
          if(CTDB_LAST_UPDATOR == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, CTDB_LAST_UPDATOR);
          }
          break;
        }
        case 4 : {
          if(CTDB_UPD_DATETIME == null) {
            pstmt.setNull(index, Types.TIMESTAMP);
          }
          else {
            pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
          }
          break;
        }
        case 5 : {
          if(ORDER_ACTION == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, ORDER_ACTION);
          }
          break;
        }
        case 6 : {
          if(REMOVE_EQUIPMENT == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, REMOVE_EQUIPMENT);
          }
          break;
        }
      }
    }

    /**
     * Reports the null state of the field mapped from the Attribute. A mapped position with no
     * case gives false.
     */
    public boolean isNull(Attribute atr) {
      int rank = checkRank(atr);
      switch(rank) {
        case 0 : return (ACTIVITY_TYPE == null);
        case 1 : return (ADD_EQUIPMENT == null);
        case 2 : return (CTDB_CRE_DATETIME == null);
        case 3 : return (CTDB_LAST_UPDATOR == null);
        case 4 : return (CTDB_UPD_DATETIME == null);
        case 5 : return (ORDER_ACTION == null);
        case 6 : return (REMOVE_EQUIPMENT == null);
        default: return false;
      }
    }

    /**
     * Checks the raw rank against the size of _ranks before indexing it, then returns the _cols
     * position stored there.
     */
    private int checkRank(Attribute atr) {
      int rank = atr.getRank();

      if (rank < 0 || rank >= _ranks.length) {
        String msg = Msg.def.get(42, atr.getName());
        throw new EpiIllegalArgumentException(msg);
      }
      return _ranks[rank];
    }

    } // X_REGISTER_ACTIVITY_TYPE
