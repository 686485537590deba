/*
 * Maps rows of the X_TBSTREET_TYPE table to three string fields for a generic JDBC layer that
 * identifies columns by Attribute. The static initializer builds _ranks, which turns an
 * attribute's rank into the index of its column in _cols. checkRank applies that lookup for
 * getColumnName, for setAttribute (reading a ResultSet), for setParameter (binding a
 * PreparedStatement) and for isNull. Each instance keeps a load timestamp that only moves forward.
 */
package mellano.oms.cust.osmediation.db;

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

public class X_TBSTREET_TYPE implements JdbcIntermediate {
   /**
    * Indexed by attribute rank; each entry is a column index into _cols, filled once by the static
    * initializer.
    */
   private static final int[] _ranks;
   private static final String[] _cols;
   private static final int _dependencyOrder = 0;
   private long _loadTime;
   private String STREET_CODE;
   private String STREET_DESC;
   private String STREET_TYPE;

   public String getSTREET_CODE() {
      return this.STREET_CODE;
   }

   public String getSTREET_DESC() {
      return this.STREET_DESC;
   }

   public String getSTREET_TYPE() {
      return this.STREET_TYPE;
   }

   public void setSTREET_CODE(String val) {
      this.STREET_CODE = val;
   }

   public void setSTREET_DESC(String val) {
      this.STREET_DESC = val;
   }

   public void setSTREET_TYPE(String val) {
      this.STREET_TYPE = val;
   }

   /**
    * Fails until setLoadTime has stored a positive value, since the field starts at 0.
    */
   public long getLoadTime() {
      if(this._loadTime > 0L) {
         return this._loadTime;
      } else {
         String msg = Msg.def.get(42, "getLoadTime()");
         throw new EpiIllegalArgumentException(msg);
      }
   }

   /**
    * Keeps only a newer time: with 100 stored, passing 90 or 100 returns false and leaves 100,
    * while passing 120 stores it and returns true.
    */
   public boolean setLoadTime(long loadTime) {
      if(this._loadTime < loadTime) {
         this._loadTime = loadTime;
         return true;
      } else {
         return false;
      }
   }

   public String getTableName() {
      return "X_TBSTREET_TYPE";
   }

   public String getColumnName(Attribute atr) {
      int rank = this.checkRank(atr);
      return _cols[rank];
   }

   public int getDependencyOrder() {
      return 0;
   }

   public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
      int rank = this.checkRank(atr);
      // checkRank only returns indexes of names found in _cols, so the rank here is always 0, 1 or
      // 2.
      switch(rank) {
      case 0:
         this.STREET_CODE = rs.getString(index);
         break;
      case 1:
         this.STREET_DESC = rs.getString(index);
         break;
      case 2:
         this.STREET_TYPE = rs.getString(index);
      }

   }

   public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
      int rank = this.checkRank(atr);
      switch(rank) {
      case 0:
         // A null field is bound as SQL NULL rather than passed to setString.
         if(this.STREET_CODE == null) {
            pstmt.setNull(index, 12);
         } else {
            pstmt.setString(index, this.STREET_CODE);
         }
         break;
      case 1:
         if(this.STREET_DESC == null) {
            pstmt.setNull(index, 12);
         } else {
            pstmt.setString(index, this.STREET_DESC);
         }
         break;
      case 2:
         if(this.STREET_TYPE == null) {
            pstmt.setNull(index, 12);
         } else {
            pstmt.setString(index, this.STREET_TYPE);
         }
      }

   }

   public boolean isNull(Attribute atr) {
      int rank = this.checkRank(atr);
      switch(rank) {
      case 0:
         return this.STREET_CODE == null;
      case 1:
         return this.STREET_DESC == null;
      case 2:
         return this.STREET_TYPE == null;
      default:
         return false;
      }
   }

   /**
    * Rejects ranks outside the table with EpiIllegalArgumentException. For example, if STREET_DESC
    * carries rank 0, _ranks[0] is 1 and getColumnName returns "STREET_DESC".
    */
   private int checkRank(Attribute atr) {
      int rank = atr.getRank();
      if(rank >= 0 && rank < _ranks.length) {
         return _ranks[rank];
      } else {
         String msg = Msg.def.get(42, atr.getName());
         throw new EpiIllegalArgumentException(msg);
      }
   }

   static {
      _cols = new String[]{"STREET_CODE", "STREET_DESC", "STREET_TYPE"};

      // map each attribute rank to the index of its column
      Attribute[] atrs = Attribute.getAttributes(X_TBSTREET_TYPE.class);
      // The array is sized by the attribute count and indexed by rank, so the ranks must lie in 0
      // to count minus one or the loop throws ArrayIndexOutOfBoundsException.
      _ranks = new int[atrs.length];
      List cols = Arrays.asList(_cols);

      for(int i = 0; i < atrs.length; ++i) {
         int origRank = atrs[i].getRank();
         _ranks[origRank] = cols.indexOf(atrs[i].getName());
         // An attribute whose name matches no column makes class initialization fail, so every
         // attribute needs a column in _cols.
         if(_ranks[origRank] == -1) {
            String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
            throw new EpiIllegalStateException(msg);
         }
      }

   }
}
