/*
 * Holds one row of a five-column status table as strings and moves it between JDBC and the fields.
 * The static block maps each reflected attribute's rank to the position of the column with the
 * same name in _cols. checkRank then turns any incoming Attribute into that column position.
 * setAttribute, setParameter, isNull and getColumnName all switch on that position. A load time,
 * once set, can only move forward.
 */
package mellano.oms.phd.mass.db;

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

public class TBMASS_CHANGE_STATUS_DATA implements JdbcIntermediate {

   /**
    * Indexed by attribute rank, holding a column position in _cols. For example, an attribute
    * named OA_TYPE with rank 0 gives _ranks[0] = 4, so case 4 is the branch used for it.
    */
   private static final int[] _ranks;
   private static final String[] _cols = {
    "ACTION_CODE",
    "ACTION_NAME",
    "APPLICATION_ID",
    "IS_HIGH_PRIORITY",
    "OA_TYPE"
   };

   private static final int _dependencyOrder = 0;

   static {
    Attribute[] atrs = Attribute.getAttributes(TBMASS_CHANGE_STATUS_DATA.class);
    _ranks = new int[atrs.length];
    List cols = Arrays.asList(_cols);
    // Ranks must run from 0 to atrs.length - 1, since each one is used directly as an index into
    // _ranks.
    for (int i = 0; i < atrs.length; i++) {
      int origRank = atrs[i].getRank();
      _ranks[origRank] = cols.indexOf(atrs[i].getName());
      // indexOf gives -1 when an attribute's name matches no column. Throwing here, inside the
      // static initializer, makes the class fail to load rather than mis-map a field later.
      if (_ranks[origRank] == -1) {
        String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
        throw new EpiIllegalStateException(msg);
      }
    }
   }

   /**
    * Zero means no load time has been recorded; setLoadTime only ever raises it.
    */
   private long _loadTime = 0;
    private String ACTION_CODE;
      private String ACTION_NAME;
      private String APPLICATION_ID;
      private String IS_HIGH_PRIORITY;
      private String OA_TYPE;
  
   public TBMASS_CHANGE_STATUS_DATA() {
   }

   public String getACTION_CODE() {
      return ACTION_CODE;
   }

   public String getACTION_NAME() {
      return ACTION_NAME;
   }

   public String getAPPLICATION_ID() {
      return APPLICATION_ID;
   }

   public String getIS_HIGH_PRIORITY() {
      return IS_HIGH_PRIORITY;
   }

   public String getOA_TYPE() {
      return OA_TYPE;
   }
   
  
public void setACTION_CODE (String val) {
      ACTION_CODE = val;
   }
  public void setACTION_NAME (String val) {
      ACTION_NAME = val;
   }
  public void setAPPLICATION_ID (String val) {
      APPLICATION_ID = val;
   }
  public void setIS_HIGH_PRIORITY (String val) {
      IS_HIGH_PRIORITY = val;
   }
  public void setOA_TYPE (String val) {
      OA_TYPE = val;
   }

   /**
    * Throws until setLoadTime has stored a positive time.
    */
   public long getLoadTime() {
      if (_loadTime > 0) {
      return _loadTime;
      }
      String msg = Msg.def.get(42, "getLoadTime()");
      throw new EpiIllegalArgumentException(msg);
   }

   /**
    * Accepts only a strictly later time. With 100 stored, passing 100 returns false and keeps 100,
    * while passing 150 stores it and returns true.
    */
   public boolean setLoadTime(long loadTime) {
      if (_loadTime < loadTime) {
      _loadTime = loadTime;
      return true;
      }
      return false;
   }

   public String getTableName() {
      return "TBMASS_CHANGE_STATUS_DATA";
   }

   public String getColumnName(Attribute atr) {
      int rank = checkRank(atr);
      return _cols[rank];
   }

   public int getDependencyOrder() {
     return _dependencyOrder;
   }

   /**
    * The column read at index goes into the field chosen by the translated column position, not by
    * the attribute's raw rank.
    */
   public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
      int rank = checkRank(atr);
      switch (rank) {
        
        case 0: 
           ACTION_CODE = rs.getString(index);
           break;
         case 1: 
           ACTION_NAME = rs.getString(index);
           break;
         case 2: 
           APPLICATION_ID = rs.getString(index);
           break;
         case 3: 
           IS_HIGH_PRIORITY = rs.getString(index);
           break;
         case 4: 
           OA_TYPE = rs.getString(index);
           break;
      }
   }

   /**
    * Null fields are bound as SQL NULL of type VARCHAR rather than passed to setString.
    */
   public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
      int rank = checkRank(atr);
      switch (rank) {
        case 0: 
          if (ACTION_CODE == null) {
            pstmt.setNull(index, Types.VARCHAR);
           } else {
            pstmt.setString(index, ACTION_CODE);
         }
           break;
        case 1: 
          if (ACTION_NAME == null) {
            pstmt.setNull(index, Types.VARCHAR);
           } else {
            pstmt.setString(index, ACTION_NAME);
         }
           break;
        case 2: 
          if (APPLICATION_ID == null) {
            pstmt.setNull(index, Types.VARCHAR);
           } else {
            pstmt.setString(index, APPLICATION_ID);
         }
           break;
        case 3: 
          if (IS_HIGH_PRIORITY == null) {
            pstmt.setNull(index, Types.VARCHAR);
           } else {
            pstmt.setString(index, IS_HIGH_PRIORITY);
         }
           break;
        case 4: 
          if (OA_TYPE == null) {
            pstmt.setNull(index, Types.VARCHAR);
           } else {
            pstmt.setString(index, OA_TYPE);
         }
           break;
      }
   }
  
   public boolean isNull(Attribute atr) {
      int rank = checkRank(atr);
      switch (rank) { 
        
        case 0:  
          return (ACTION_CODE == null);
        case 1:  
          return (ACTION_NAME == null);
        case 2:  
          return (APPLICATION_ID == null);
        case 3:  
          return (IS_HIGH_PRIORITY == null);
        case 4:  
          return (OA_TYPE == null);
      }
      return false;
   }

   /**
    * The attribute's own rank is bounds-checked against _ranks first, then translated. A rank
    * outside 0 to _ranks.length - 1 raises EpiIllegalArgumentException.
    */
   private int checkRank(Attribute atr) {
      int rank = atr.getRank();
      if (rank < 0 || rank >= _ranks.length) {
          String msg = Msg.def.get(42, atr.getName());
          throw new EpiIllegalArgumentException(msg);
      }
      return _ranks[rank];
   }
}
