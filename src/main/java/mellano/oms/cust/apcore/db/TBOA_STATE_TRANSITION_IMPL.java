/*
 * Maps one row of the TBOA_STATE_TRANSITION table onto ten fields and moves values between those
 * fields and JDBC. The data manager names a column through an Attribute. checkRank turns the
 * attribute's rank into a position in the alphabetical _cols array, using the _ranks table built
 * once in the static initializer. That position picks the field in setAttribute (reading a
 * ResultSet), setParameter (binding a PreparedStatement), isNull and getColumnName. The load time
 * only moves forward and must be set through setLoadTime before getLoadTime is called.
 */
package mellano.oms.cust.apcore.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.oms.apcore.db.TBOA_STATE_TRANSITION;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

public class TBOA_STATE_TRANSITION_IMPL extends TBOA_STATE_TRANSITION implements JdbcIntermediate {
   /**
    * Column names in alphabetical order. A name's index here is the position every switch below
    * uses, so 0 is ACTION and 9 is SUB_STATE, and reordering this array means renumbering each
    * switch.
    */
   private static final String[] _cols = { "ACTION", "APPLICATION_ID", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "L7_NEXT_SUB_STATE", "NEXT", "STATE", "SUB_STATE" };
   /**
    * Indexed by an Attribute's own rank, and holds that attribute's position in _cols; it is
    * filled once by the static initializer.
    */
   private static final int[] _ranks;
   private static final int _dependencyOrder = 0;
   /**
    * Zero means no load time has been recorded, and getLoadTime refuses to return it.
    */
   private long _loadTime = 0L;
   private String ACTION;
   private String APPLICATION_ID;
   private String CTCV_CONV_ID;
   private Timestamp CTDB_CRE_DATETIME;
   private String CTDB_LAST_UPDATOR;
   private Timestamp CTDB_UPD_DATETIME;
   private String L7_NEXT_SUB_STATE;
   private String NEXT;
   private String STATE;
   private String SUB_STATE;

   public String getACTION() {
      return this.ACTION;
   }

   public String getAPPLICATION_ID() {
      return this.APPLICATION_ID;
   }

   public String getCTCV_CONV_ID() {
      return this.CTCV_CONV_ID;
   }

   public Timestamp getCTDB_CRE_DATETIME() {
      return this.CTDB_CRE_DATETIME;
   }

   public String getCTDB_LAST_UPDATOR() {
      return this.CTDB_LAST_UPDATOR;
   }

   public Timestamp getCTDB_UPD_DATETIME() {
      return this.CTDB_UPD_DATETIME;
   }

   public String getL7_NEXT_SUB_STATE() {
      return this.L7_NEXT_SUB_STATE;
   }

   public String getNEXT() {
      return this.NEXT;
   }

   public String getSTATE() {
      return this.STATE;
   }

   public String getSUB_STATE() {
      return this.SUB_STATE;
   }

   public void setACTION(String val) {
      this.ACTION = val;
   }

   public void setAPPLICATION_ID(String val) {
      this.APPLICATION_ID = val;
   }

   public void setCTCV_CONV_ID(String val) {
      this.CTCV_CONV_ID = val;
   }

   public void setCTDB_CRE_DATETIME(Timestamp val) {
      this.CTDB_CRE_DATETIME = val;
   }

   public void setCTDB_LAST_UPDATOR(String val) {
      this.CTDB_LAST_UPDATOR = val;
   }

   public void setCTDB_UPD_DATETIME(Timestamp val) {
      this.CTDB_UPD_DATETIME = val;
   }

   public void setL7_NEXT_SUB_STATE(String val) {
      this.L7_NEXT_SUB_STATE = val;
   }

   public void setNEXT(String val) {
      this.NEXT = val;
   }

   public void setSTATE(String val) {
      this.STATE = val;
   }

   public void setSUB_STATE(String val) {
      this.SUB_STATE = val;
   }

   public long getLoadTime() {
      // Only a positive value counts as set, so a row never stamped through setLoadTime makes this
      // throw with message 42.
      if (this._loadTime > 0L) {
         return this._loadTime;
      } else {
         String msg = Msg.def.get(42, "getLoadTime()");
         throw new EpiIllegalArgumentException(msg);
      }
   }

   public boolean setLoadTime(long loadTime) {
      // The time only moves forward: with 100 stored, passing 90 returns false and keeps 100,
      // passing 150 stores it and returns true, and an equal value also returns false.
      if (this._loadTime < loadTime) {
         this._loadTime = loadTime;
         return true;
      } else {
         return false;
      }
   }

   public String getTableName() {
      return "TBOA_STATE_TRANSITION";
   }

   public String getColumnName(Attribute atr) {
      // An attribute whose rank lies outside _ranks throws from checkRank instead of indexing
      // _cols.
      int rank = this.checkRank(atr);
      return _cols[rank];
   }

   public int getDependencyOrder() {
      return 0;
   }

   public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
      // The translated position picks the field: positions 3 and 5 are read as timestamps and all
      // others as strings.
      int rank = this.checkRank(atr);
      switch (rank) {
         case 0:
            this.ACTION = rs.getString(index);
            break;
         case 1:
            this.APPLICATION_ID = rs.getString(index);
            break;
         case 2:
            this.CTCV_CONV_ID = rs.getString(index);
            break;
         case 3:
            this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
         case 4:
            this.CTDB_LAST_UPDATOR = rs.getString(index);
            break;
         case 5:
            this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
         case 6:
            this.L7_NEXT_SUB_STATE = rs.getString(index);
            break;
         case 7:
            this.NEXT = rs.getString(index);
            break;
         case 8:
            this.STATE = rs.getString(index);
            break;
         case 9:
            this.SUB_STATE = rs.getString(index);
      }

   }

   public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
      int rank = this.checkRank(atr);
      switch (rank) {
         case 0:
            // A null field is bound with setNull and an explicit SQL type, because setNull takes a
            // type rather than a value. Here 12 is java.sql.Types.VARCHAR for the string columns
            // and 93 is java.sql.Types.TIMESTAMP for the two datetime columns.
            if (this.ACTION == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.ACTION);
            }
            break;
         case 1:
            if (this.APPLICATION_ID == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.APPLICATION_ID);
            }
            break;
         case 2:
            if (this.CTCV_CONV_ID == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.CTCV_CONV_ID);
            }
            break;
         case 3:
            if (this.CTDB_CRE_DATETIME == null) {
               pstmt.setNull(index, 93);
            } else {
               pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
            }
            break;
         case 4:
            if (this.CTDB_LAST_UPDATOR == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.CTDB_LAST_UPDATOR);
            }
            break;
         case 5:
            if (this.CTDB_UPD_DATETIME == null) {
               pstmt.setNull(index, 93);
            } else {
               pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
            }
            break;
         case 6:
            if (this.L7_NEXT_SUB_STATE == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.L7_NEXT_SUB_STATE);
            }
            break;
         case 7:
            if (this.NEXT == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.NEXT);
            }
            break;
         case 8:
            if (this.STATE == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.STATE);
            }
            break;
         case 9:
            if (this.SUB_STATE == null) {
               pstmt.setNull(index, 12);
            } else {
               pstmt.setString(index, this.SUB_STATE);
            }
      }

   }

   public boolean isNull(Attribute atr) {
      int rank = this.checkRank(atr);
      switch (rank) {
         case 0:
            return this.ACTION == null;
         case 1:
            return this.APPLICATION_ID == null;
         case 2:
            return this.CTCV_CONV_ID == null;
         case 3:
            return this.CTDB_CRE_DATETIME == null;
         case 4:
            return this.CTDB_LAST_UPDATOR == null;
         case 5:
            return this.CTDB_UPD_DATETIME == null;
         case 6:
            return this.L7_NEXT_SUB_STATE == null;
         case 7:
            return this.NEXT == null;
         case 8:
            return this.STATE == null;
         case 9:
            return this.SUB_STATE == null;
         // Positions beyond 9 are reported as not null.
         default:
            return false;
      }
   }

   private int checkRank(Attribute atr) {
      int rank = atr.getRank();
      // Negative ranks, and ranks at or past the table length, are rejected with
      // EpiIllegalArgumentException naming the attribute; valid ranks are translated through
      // _ranks rather than used directly.
      if (rank >= 0 && rank < _ranks.length) {
         return _ranks[rank];
      } else {
         String msg = Msg.def.get(42, atr.getName());
         throw new EpiIllegalArgumentException(msg);
      }
   }

   static {
      Attribute[] atrs = Attribute.getAttributes(TBOA_STATE_TRANSITION_IMPL.class);
      _ranks = new int[atrs.length];
      // A fixed-size list view over _cols, used only for indexOf, which matches names exactly and
      // case-sensitively.
      List cols = Arrays.asList(_cols);

      for(int i = 0; i < atrs.length; ++i) {
         int origRank = atrs[i].getRank();
         // Each attribute's own rank is used as the index into _ranks, so ranks must lie between 0
         // and the attribute count minus one. For example, an attribute named STATE stores 8 at
         // its own rank.
         _ranks[origRank] = cols.indexOf(atrs[i].getName());
         // A name missing from _cols throws EpiIllegalStateException with message 54 during class
         // initialization, so the class cannot load while any attribute is unmapped.
         if (_ranks[origRank] == -1) {
            String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
            throw new EpiIllegalStateException(msg);
         }
      }

   }
}
