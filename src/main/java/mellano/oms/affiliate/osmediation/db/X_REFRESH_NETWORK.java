/*
 * Maps rows of the X_REFRESH_NETWORK table onto a plain object with six string columns, for a
 * generic JDBC layer that works through the JdbcIntermediate interface. A static initializer turns
 * each reflected Attribute's rank into a position in the column-name list. setAttribute,
 * setParameter, isNull and getColumnName route every Attribute through checkRank to that position,
 * and a switch picks the matching field. A load time that can only grow marks when the row was
 * read.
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
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_REFRESH_NETWORK implements JdbcIntermediate {
    /**
     * Indexed by an Attribute's rank; each entry is that attribute's position in _cols, which is
     * also the case number the switches use.
     */
    private static final int[] _ranks;
    /**
     * The order here fixes the switch case numbers below: ACTIVITY_TYPE is 0 and SERVICE_TYPE is
     * 5, so adding or reordering a name means renumbering every switch.
     */
    private static final String[] _cols = new String[] {
        "ACTIVITY_TYPE",
        "ADDITIONAL_IND",
        "CSR_ROLE",
        "DESCRIPTION",
        "PLAN_TYPE",
        "SERVICE_TYPE" };
    private static final int _dependencyOrder = 0;
    /**
     * Zero means no load time has been recorded yet, and getLoadTime refuses to answer until then.
     */
    private              long _loadTime = 0;
    private              String ACTIVITY_TYPE;
    private              String ADDITIONAL_IND;
    private              String CSR_ROLE;
    private              String DESCRIPTION;
    private              String PLAN_TYPE;
    private              String SERVICE_TYPE;

    static {
      // Runs once at class load, so any attribute whose name is not in _cols stops the class from
      // initializing instead of failing on first use.
      Attribute[] atrs = Attribute.getAttributes(X_REFRESH_NETWORK.class);
      _ranks = new int [atrs.length];
      List cols = Arrays.asList( _cols );
      for (int i = 0; i < atrs.length; ++i) {
        int origRank =  atrs[i].getRank();
        // For example, an attribute with rank 2 named "CSR_ROLE" sets _ranks[2] to 2. If it were
        // named "DESCRIPTION", it would set _ranks[2] to 3.
        _ranks[origRank] = cols.indexOf(atrs[i].getName());
        if( _ranks[origRank] == -1) {            
          String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
          throw new EpiIllegalStateException(msg);
        }
      }
    }

    public String getACTIVITY_TYPE() { return ACTIVITY_TYPE;}

    public String getADDITIONAL_IND() { return ADDITIONAL_IND;}

    public String getCSR_ROLE() { return CSR_ROLE;}

    public String getDESCRIPTION() { return DESCRIPTION;}

    public String getPLAN_TYPE() { return PLAN_TYPE;}

    public String getSERVICE_TYPE() { return SERVICE_TYPE;}

    public void setACTIVITY_TYPE(String val) {ACTIVITY_TYPE = val;}

    public void setADDITIONAL_IND(String val) {ADDITIONAL_IND = val;}

    public void setCSR_ROLE(String val) {CSR_ROLE = val;}

    public void setDESCRIPTION(String val) {DESCRIPTION = val;}

    public void setPLAN_TYPE(String val) {PLAN_TYPE = val;}

    public void setSERVICE_TYPE(String val) {SERVICE_TYPE = val;}

    /**
     * A value of 0 or less means the time was never set, so this throws instead of returning it.
     */
    public long getLoadTime() {
      if( _loadTime > 0) {
        return _loadTime;
      }
      String msg = Msg.def.get(42, "getLoadTime()");
      throw new EpiIllegalArgumentException(msg);
    }

    /**
     * The time only moves forward. On a new object, setLoadTime(100) stores 100 and returns true;
     * a later setLoadTime(50) or setLoadTime(100) keeps 100 and returns false.
     */
    public boolean setLoadTime(long loadTime) {
      if(_loadTime < loadTime) {
        _loadTime = loadTime;
        return true;
      }
      return false;
    }

    public String getTableName() {
      return "X_REFRESH_NETWORK";
    }

    public String getColumnName(Attribute atr) {
      int rank = checkRank(atr);
      return _cols[rank];
    }

    public int getDependencyOrder() {
      return _dependencyOrder;
    }

    /**
     * index is the ResultSet column position chosen by the caller. Only the Attribute decides
     * which field receives the value.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
      int rank = checkRank(atr);
      switch(rank) {
        case 0 : ACTIVITY_TYPE = rs.getString(index); break;
        case 1 : ADDITIONAL_IND = rs.getString(index); break;
        case 2 : CSR_ROLE = rs.getString(index); break;
        case 3 : DESCRIPTION = rs.getString(index); break;
        case 4 : PLAN_TYPE = rs.getString(index); break;
        case 5 : SERVICE_TYPE = rs.getString(index); break;
      }
    }

    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
      int rank = checkRank(atr);
      switch(rank) {
        case 0 : {
          // A null field is bound with an explicit VARCHAR type rather than passed to setString.
          if(ACTIVITY_TYPE == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, ACTIVITY_TYPE);
          }
          break;
        }
        case 1 : {
          if(ADDITIONAL_IND == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, ADDITIONAL_IND);
          }
          break;
        }
        case 2 : {
          if(CSR_ROLE == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, CSR_ROLE);
          }
          break;
        }
        case 3 : {
          if(DESCRIPTION == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, DESCRIPTION);
          }
          break;
        }
        case 4 : {
          if(PLAN_TYPE == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, PLAN_TYPE);
          }
          break;
        }
        case 5 : {
          if(SERVICE_TYPE == null) {
            pstmt.setNull(index, Types.VARCHAR);
          }
          else {
            pstmt.setString(index, SERVICE_TYPE);
          }
          break;
        }
      }
    }

    /**
     * The default branch returns false for any mapped position without a case.
     */
    public boolean isNull(Attribute atr) {
      int rank = checkRank(atr);
      switch(rank) {
        case 0 : return (ACTIVITY_TYPE == null);
        case 1 : return (ADDITIONAL_IND == null);
        case 2 : return (CSR_ROLE == null);
        case 3 : return (DESCRIPTION == null);
        case 4 : return (PLAN_TYPE == null);
        case 5 : return (SERVICE_TYPE == null);
        default: return false;
      }
    }

    /**
     * Rejects ranks outside _ranks before the lookup, so a bad rank throws the library's argument
     * exception rather than an array index error.
     */
    private int checkRank(Attribute atr) {
      int rank = atr.getRank();

      if (rank < 0 || rank >= _ranks.length) {
        String msg = Msg.def.get(42, atr.getName());
        throw new EpiIllegalArgumentException(msg);
      }
      return _ranks[rank];
    }

    } // X_REFRESH_NETWORK
