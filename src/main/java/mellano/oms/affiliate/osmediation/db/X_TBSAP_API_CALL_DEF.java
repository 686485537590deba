/*
 * Holds one row of table X_TBSAP_API_CALL_DEF, seven columns, and moves it between JDBC and fields
 * through the JdbcIntermediate methods. A static block at the end builds _ranks, which turns each
 * Attribute's rank into the position of its name in _cols. checkRank reads that table, and
 * getColumnName, setAttribute, setParameter and isNull all switch on its result, so case n always
 * concerns _cols[n]. setAttribute fills fields from a ResultSet column, setParameter binds them to
 * a PreparedStatement with typed nulls, and the load time can only move forward.
 */
package mellano.oms.affiliate.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.reflect.Attribute;

import java.util.List;

public class X_TBSAP_API_CALL_DEF implements JdbcIntermediate
{
   /**
    * Indexed by an Attribute's own rank, each slot holds the position of that attribute's name in
    * _cols; it is filled once by the static block at the end of the class.
    */
   private static final int[] _ranks;
   /**
    * Column names in the order the switch cases use: index 0 is ADDITIONAL_INDICATOR and 6 is
    * SERVICE_TYPE. Inserting or reordering a name shifts every later case number in setAttribute,
    * setParameter and isNull.
    */
   private static final String[] _cols = {
      "ADDITIONAL_INDICATOR",
      "CTDB_CRE_DATETIME",
      "CTDB_LAST_UPDATOR",
      "CTDB_UPD_DATETIME",
      "IS_API_CALL_REQUIRED",
      "PLAN_TYPE",
      "SERVICE_TYPE",
   };
   private static final int _dependencyOrder = 0;
   /**
    * Zero means no load time has been recorded yet, and getLoadTime refuses to return it.
    */
   private long _loadTime = 0;
   private String ADDITIONAL_INDICATOR;
   private java.sql.Timestamp CTDB_CRE_DATETIME;
   private String CTDB_LAST_UPDATOR;
   private java.sql.Timestamp CTDB_UPD_DATETIME;
   private String IS_API_CALL_REQUIRED;
   private String PLAN_TYPE;
   private String SERVICE_TYPE;

   public String getADDITIONAL_INDICATOR()
   {
      return ADDITIONAL_INDICATOR;
   }
   public java.sql.Timestamp getCTDB_CRE_DATETIME()
   {
      return CTDB_CRE_DATETIME;
   }
   public String getCTDB_LAST_UPDATOR()
   {
      return CTDB_LAST_UPDATOR;
   }
   public java.sql.Timestamp getCTDB_UPD_DATETIME()
   {
      return CTDB_UPD_DATETIME;
   }
   public String getIS_API_CALL_REQUIRED()
   {
      return IS_API_CALL_REQUIRED;
   }
   public String getPLAN_TYPE()
   {
      return PLAN_TYPE;
   }
   public String getSERVICE_TYPE()
   {
      return SERVICE_TYPE;
   }

   public void setADDITIONAL_INDICATOR(String val)
   {
      ADDITIONAL_INDICATOR = val;
   }
   public void setCTDB_CRE_DATETIME(java.sql.Timestamp val)
   {
      CTDB_CRE_DATETIME = val;
   }
   public void setCTDB_LAST_UPDATOR(String val)
   {
      CTDB_LAST_UPDATOR = val;
   }
   public void setCTDB_UPD_DATETIME(java.sql.Timestamp val)
   {
      CTDB_UPD_DATETIME = val;
   }
   public void setIS_API_CALL_REQUIRED(String val)
   {
      IS_API_CALL_REQUIRED = val;
   }
   public void setPLAN_TYPE(String val)
   {
      PLAN_TYPE = val;
   }
   public void setSERVICE_TYPE(String val)
   {
      SERVICE_TYPE = val;
   }

   /**
    * Returns the recorded load time only once it is positive; a fresh object, still at 0, makes
    * this throw EpiIllegalArgumentException built from message 42 of Msg.def.
    */
   public long getLoadTime()
   {
      if (_loadTime > 0) {
         return _loadTime;
      }
      String msg = Msg.def.get(42, "getLoadTime()");
      throw new mellano.epi.error.EpiIllegalArgumentException(msg);
   }

   /**
    * Keeps the largest value seen: from 0, a call with 100 stores it and returns true, and a later
    * call with 90 or 100 leaves 100 and returns false. A zero or negative argument on a fresh
    * object returns false, so getLoadTime still throws.
    */
   public boolean setLoadTime(long loadTime)
   {
      if (_loadTime < loadTime) {
         _loadTime = loadTime;
         return true;
      }
      return false;
   }

   public String getTableName()
   {
      return "X_TBSAP_API_CALL_DEF";
   }

   /**
    * Translates the attribute through checkRank, so an attribute named PLAN_TYPE yields
    * "PLAN_TYPE" whatever rank it carries.
    */
   public String getColumnName(Attribute atr)
   {
      int rank = checkRank(atr);
      return _cols[rank];
   }

   public int getDependencyOrder()
   {
      return _dependencyOrder;
   }

   /**
    * Copies result-set column index into the field the attribute selects; getString and
    * getTimestamp already return null for SQL NULL, so no wasNull check is needed here.
    */
   public void setAttribute(java.sql.ResultSet rs, int index, Attribute atr) throws java.sql.SQLException
   {
      int rank = checkRank(atr);
      switch (rank) {
         case 0:
            this.ADDITIONAL_INDICATOR = rs.getString(index);
            break;
         case 1:
            this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
         case 2:
            this.CTDB_LAST_UPDATOR = rs.getString(index);
            break;
         case 3:
            this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
         case 4:
            this.IS_API_CALL_REQUIRED = rs.getString(index);
            break;
         case 5:
            this.PLAN_TYPE = rs.getString(index);
            break;
         case 6:
            this.SERVICE_TYPE = rs.getString(index);
            break;
         default:
            break;
      }
   }

   /**
    * Binds the selected field to parameter index. A null field goes through setNull with the
    * matching SQL type, VARCHAR for strings and TIMESTAMP for the two datetime columns.
    */
   public void setParameter(java.sql.PreparedStatement pstmt, int index, Attribute atr)
      throws java.sql.SQLException
   {
      int rank = checkRank(atr);
      switch (rank) {
         case 0:
            if (ADDITIONAL_INDICATOR == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, ADDITIONAL_INDICATOR);
            }
            break;
         case 1:
            if (CTDB_CRE_DATETIME == null) {
               pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
               pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
            }
            break;
         case 2:
            if (CTDB_LAST_UPDATOR == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, CTDB_LAST_UPDATOR);
            }
            break;
         case 3:
            if (CTDB_UPD_DATETIME == null) {
               pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
               pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
            }
            break;
         case 4:
            if (IS_API_CALL_REQUIRED == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, IS_API_CALL_REQUIRED);
            }
            break;
         case 5:
            if (PLAN_TYPE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, PLAN_TYPE);
            }
            break;
         case 6:
            if (SERVICE_TYPE == null) {
               pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
               pstmt.setString(index, SERVICE_TYPE);
            }
            break;
         default:
            break;
      }
   }

   /**
    * Reports whether the selected field is null; the final false is reached only by a position
    * outside 0 to 6.
    */
   public boolean isNull(Attribute atr)
   {
      int rank = checkRank(atr);
      switch (rank) {
         case 0:
            return (ADDITIONAL_INDICATOR == null);
         case 1:
            return (CTDB_CRE_DATETIME == null);
         case 2:
            return (CTDB_LAST_UPDATOR == null);
         case 3:
            return (CTDB_UPD_DATETIME == null);
         case 4:
            return (IS_API_CALL_REQUIRED == null);
         case 5:
            return (PLAN_TYPE == null);
         case 6:
            return (SERVICE_TYPE == null);
         default:
            break;
      }
      return false;
   }

   /**
    * Rejects an attribute rank below 0, or at or past the size of _ranks, with
    * EpiIllegalArgumentException naming the attribute. In range, it returns the _cols position
    * computed at class load.
    */
   private int checkRank(Attribute atr)
   {
      int rank = atr.getRank();
      if (rank >= 0 && rank < _ranks.length) {
         return _ranks[rank];
      }
      String msg = Msg.def.get(42, atr.getName());
      throw new mellano.epi.error.EpiIllegalArgumentException(msg);
   }

   /**
    * Runs once at class load, looking up each attribute's name in _cols and storing the position
    * under the attribute's own rank. A name absent from _cols aborts loading with
    * EpiIllegalStateException. Ranks must fall between 0 and the attribute count minus one, since
    * they index an array of that size.
    */
   static
   {
      Attribute[] atrs = Attribute.getAttributes(X_TBSAP_API_CALL_DEF.class);
      _ranks = new int[atrs.length];
      List cols = java.util.Arrays.asList(_cols);
      for (int i = 0; i < atrs.length; i++) {
         int origRank = atrs[i].getRank();
         _ranks[origRank] = cols.indexOf(atrs[i].getName());
         if (_ranks[origRank] == -1) {
            String msg = Msg.def.get(54, 
               atrs[i].getDeclaringClass().getName(), atrs[i].getName());
            throw new mellano.epi.error.EpiIllegalStateException(msg);
         }
      }
   }
}
