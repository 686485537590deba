/*
 * Maps one row of the TBADDRESS table to fields and back for the JDBC data manager. The 24 columns
 * are held in private fields that have plain getters and setters. The JdbcIntermediate methods
 * copy a single column between a field and a ResultSet or PreparedStatement, with the column
 * chosen by an Attribute. The static initializer builds _ranks, which turns an attribute's rank
 * into its column's position in _cols, and checkRank applies that table before every switch. The
 * case numbers in those switches are the same positions as in _cols, and a load timestamp that can
 * only increase is kept per instance.
 */
package mellano.oms.cust.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class TBADDRESS extends mellano.oms.osmediation.db.TBADDRESS implements JdbcIntermediate {

    /**
     * Indexed by Attribute rank, each entry holds the position of that attribute's column in
     * _cols. It is filled once during class initialization and only read afterwards.
     */
    private static int[] _ranks = null;

    /**
     * The position of each name here is the column index used by every switch below, for example
     * index 5 is CTDB_CRE_DATETIME and index 9 is EMAIL. Reordering this list means renumbering
     * all the case labels to match. Attribute names must equal these strings exactly, because the
     * static block finds them with indexOf.
     */
    private static final String[] _cols = {
        "ADDRESS_ID",
        "APM_MODIFIER_ID",
        "BOX",
        "COUNTRY",
        "CTCV_CONV_ID",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "DISTRICT",
        "EMAIL",
        "ENTITY_TYPE",
        "FAX_NUMBER",
        "IS_BLACK_LIST",
        "IS_INVALID",
        "L7_COMPLETEADDRESS",
        "MUNICIPALITY",
        "NAME",
        "PARTIAL_REASON",
        "PARTIAL_REASON_DESC",
        "POST_CODE",
        "RELATED_SN",
        "STATE",
        "STREET_NAME",
        "STREET_NUMBER"
    };

    static {
        // The array is sized to the number of attributes and indexed by their ranks, so those
        // ranks must lie between 0 and the attribute count minus one. A rank outside that range
        // throws ArrayIndexOutOfBoundsException during class initialization.
        Attribute[] atrs = Attribute.getAttributes(TBADDRESS.class);
        TBADDRESS._ranks = new int[atrs.length];
        List cols = Arrays.asList(TBADDRESS._cols);
        for (int i=0; i<atrs.length; i++) {
           int origRank = atrs[i].getRank();
           // Example: an attribute named EMAIL gets the value 9 at its own rank, because EMAIL is
           // tenth in _cols.
           TBADDRESS._ranks[origRank] = cols.indexOf(atrs[i].getName());
           // -1 means that no column carries the attribute's name. The unchecked exception thrown
           // from this static block fails class initialization, which the JVM reports as
           // ExceptionInInitializerError on first use of the class.
           if (TBADDRESS._ranks[origRank] == -1) {
              String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
              throw new EpiIllegalStateException(msg);
           }
        }
    }

    /* ---------------------------------- Fields ---------------------------------- */
    private long _loadTime = 0L;

    /**
     * There is one field per column. The two date columns are Timestamps and all others are
     * Strings, and null stands for SQL NULL in setParameter and isNull.
     */
    private String ADDRESS_ID;
    private String APM_MODIFIER_ID;
    private String BOX;
    private String COUNTRY;
    private String CTCV_CONV_ID;
    private java.sql.Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private java.sql.Timestamp CTDB_UPD_DATETIME;
    private String DISTRICT;
    private String EMAIL;
    private String ENTITY_TYPE;
    private String FAX_NUMBER;
    private String IS_BLACK_LIST;
    private String IS_INVALID;
    private String L7_COMPLETEADDRESS;
    private String MUNICIPALITY;
    private String NAME;
    private String PARTIAL_REASON;
    private String PARTIAL_REASON_DESC;
    private String POST_CODE;
    private String RELATED_SN;
    private String STATE;
    private String STREET_NAME;
    private String STREET_NUMBER;

    /* --------------------------------- Getters ---------------------------------- */
    public String getADDRESS_ID () {
        return this.ADDRESS_ID;
    }
    public String getAPM_MODIFIER_ID () {
        return this.APM_MODIFIER_ID;
    }
    public String getBOX () {
        return this.BOX;
    }
    public String getCOUNTRY () {
        return this.COUNTRY;
    }
    public String getCTCV_CONV_ID () {
        return this.CTCV_CONV_ID;
    }
    public java.sql.Timestamp getCTDB_CRE_DATETIME () {
        // The stored Timestamp object itself is returned, so a caller that mutates it changes this
        // row's value.
        return this.CTDB_CRE_DATETIME;
    }
    public String getCTDB_LAST_UPDATOR () {
        return this.CTDB_LAST_UPDATOR;
    }
    public java.sql.Timestamp getCTDB_UPD_DATETIME () {
        return this.CTDB_UPD_DATETIME;
    }
    public String getDISTRICT () {
        return this.DISTRICT;
    }
    public String getEMAIL () {
        return this.EMAIL;
    }
    public String getENTITY_TYPE () {
        return this.ENTITY_TYPE;
    }
    public String getFAX_NUMBER () {
        return this.FAX_NUMBER;
    }
    public String getIS_BLACK_LIST () {
        return this.IS_BLACK_LIST;
    }
    public String getIS_INVALID () {
        return this.IS_INVALID;
    }
    public String getL7_COMPLETEADDRESS () {
        return this.L7_COMPLETEADDRESS;
    }
    public String getMUNICIPALITY () {
        return this.MUNICIPALITY;
    }
    public String getNAME () {
        return this.NAME;
    }
    public String getPARTIAL_REASON () {
        return this.PARTIAL_REASON;
    }
    public String getPARTIAL_REASON_DESC () {
        return this.PARTIAL_REASON_DESC;
    }
    public String getPOST_CODE () {
        return this.POST_CODE;
    }
    public String getRELATED_SN () {
        return this.RELATED_SN;
    }
    public String getSTATE () {
        return this.STATE;
    }
    public String getSTREET_NAME () {
        return this.STREET_NAME;
    }
    public String getSTREET_NUMBER () {
        return this.STREET_NUMBER;
    }

    /* --------------------------------- Setters ---------------------------------- */
    public void setADDRESS_ID (String val) {
        // Setters assign without any checks; values reach the database only when setParameter
        // binds them.
        this.ADDRESS_ID = val;
    }
    public void setAPM_MODIFIER_ID (String val) {
        this.APM_MODIFIER_ID = val;
    }
    public void setBOX (String val) {
        this.BOX = val;
    }
    public void setCOUNTRY (String val) {
        this.COUNTRY = val;
    }
    public void setCTCV_CONV_ID (String val) {
        this.CTCV_CONV_ID = val;
    }
    public void setCTDB_CRE_DATETIME (java.sql.Timestamp val) {
        this.CTDB_CRE_DATETIME = val;
    }
    public void setCTDB_LAST_UPDATOR (String val) {
        this.CTDB_LAST_UPDATOR = val;
    }
    public void setCTDB_UPD_DATETIME (java.sql.Timestamp val) {
        this.CTDB_UPD_DATETIME = val;
    }
    public void setDISTRICT (String val) {
        this.DISTRICT = val;
    }
    public void setEMAIL (String val) {
        this.EMAIL = val;
    }
    public void setENTITY_TYPE (String val) {
        this.ENTITY_TYPE = val;
    }
    public void setFAX_NUMBER (String val) {
        this.FAX_NUMBER = val;
    }
    public void setIS_BLACK_LIST (String val) {
        this.IS_BLACK_LIST = val;
    }
    public void setIS_INVALID (String val) {
        this.IS_INVALID = val;
    }
    public void setL7_COMPLETEADDRESS (String val) {
        this.L7_COMPLETEADDRESS = val;
    }
    public void setMUNICIPALITY (String val) {
        this.MUNICIPALITY = val;
    }
    public void setNAME (String val) {
        this.NAME = val;
    }
    public void setPARTIAL_REASON (String val) {
        this.PARTIAL_REASON = val;
    }
    public void setPARTIAL_REASON_DESC (String val) {
        this.PARTIAL_REASON_DESC = val;
    }
    public void setPOST_CODE (String val) {
        this.POST_CODE = val;
    }
    public void setRELATED_SN (String val) {
        this.RELATED_SN = val;
    }
    public void setSTATE (String val) {
        this.STATE = val;
    }
    public void setSTREET_NAME (String val) {
        this.STREET_NAME = val;
    }
    public void setSTREET_NUMBER (String val) {
        this.STREET_NUMBER = val;
    }

    public long getLoadTime () {
      // A value of 0 means no load time has been recorded, so reading it before a successful
      // setLoadTime throws EpiIllegalArgumentException.
      if (this._loadTime > 0) {
          return this._loadTime;
      } else {
          String msg = Msg.def.get(42, "getLoadTime()");
          throw new EpiIllegalArgumentException(msg);
      }
    }

    public boolean setLoadTime (long loadTime) {
      // The load time only moves forward. Starting from 100, setLoadTime(90) and setLoadTime(100)
      // both return false and leave it at 100, while setLoadTime(120) stores 120 and returns true.
      // On a fresh row, setLoadTime(0) returns false.
      if (this._loadTime < loadTime) {
          this._loadTime = loadTime;
          return true;
      } else {
          return false;
      }
    }

    public String getTableName () {
        return "TBADDRESS";
    }

    public String getColumnName (Attribute atr) {
        // The translated index picks the name from _cols; for instance, an attribute mapped to 19
        // yields "POST_CODE".
        int rank = this.checkRank(atr);
        return this._cols[rank];
    }

    public int getDependencyOrder () {
        // This is a constant, 0 for this table.
        return TBADDRESS._dependencyOrder;
    }
    static private final int _dependencyOrder = 0;

    public void setAttribute (java.sql.ResultSet rs, int index, Attribute atr) throws SQLException {
        // checkRank returns the column index, not the attribute rank, so each case label is a
        // position in _cols. These values come from indexOf over the 24 names, with -1 already
        // rejected, so they are always 0 to 23 and the missing default is never reached.
        int rank = this.checkRank(atr);
        switch (rank) {
            case 0:
                // JDBC getString returns null for an SQL NULL, so a NULL column leaves the field
                // null.
                this.ADDRESS_ID = rs.getString(index);
                break;
            case 1:
                this.APM_MODIFIER_ID = rs.getString(index);
                break;
            case 2:
                this.BOX = rs.getString(index);
                break;
            case 3:
                this.COUNTRY = rs.getString(index);
                break;
            case 4:
                this.CTCV_CONV_ID = rs.getString(index);
                break;
            case 5:
                // The two date columns are read with getTimestamp, matching their
                // java.sql.Timestamp fields.
                this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 6:
                this.CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 7:
                this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 8:
                this.DISTRICT = rs.getString(index);
                break;
            case 9:
                this.EMAIL = rs.getString(index);
                break;
            case 10:
                this.ENTITY_TYPE = rs.getString(index);
                break;
            case 11:
                this.FAX_NUMBER = rs.getString(index);
                break;
            case 12:
                this.IS_BLACK_LIST = rs.getString(index);
                break;
            case 13:
                this.IS_INVALID = rs.getString(index);
                break;
            case 14:
                this.L7_COMPLETEADDRESS = rs.getString(index);
                break;
            case 15:
                this.MUNICIPALITY = rs.getString(index);
                break;
            case 16:
                this.NAME = rs.getString(index);
                break;
            case 17:
                this.PARTIAL_REASON = rs.getString(index);
                break;
            case 18:
                this.PARTIAL_REASON_DESC = rs.getString(index);
                break;
            case 19:
                this.POST_CODE = rs.getString(index);
                break;
            case 20:
                this.RELATED_SN = rs.getString(index);
                break;
            case 21:
                this.STATE = rs.getString(index);
                break;
            case 22:
                this.STREET_NAME = rs.getString(index);
                break;
            case 23:
                this.STREET_NUMBER = rs.getString(index);
                break;
        }
    }

    public void setParameter (java.sql.PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = this.checkRank(atr);
        // Each case binds its field at the given parameter index, using the same column numbering
        // as setAttribute.
        switch (rank) {
            case 0:
                if (this.ADDRESS_ID == null) {
                    // A null field is bound as an explicit NULL that carries the column's SQL
                    // type, VARCHAR for string columns.
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.ADDRESS_ID);
                }
                break;
            case 1:
                if (this.APM_MODIFIER_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.APM_MODIFIER_ID);
                }
                break;
            case 2:
                if (this.BOX == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.BOX);
                }
                break;
            case 3:
                if (this.COUNTRY == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.COUNTRY);
                }
                break;
            case 4:
                if (this.CTCV_CONV_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.CTCV_CONV_ID);
                }
                break;
            case 5:
                if (this.CTDB_CRE_DATETIME == null) {
                    // Date columns bind their NULL with the TIMESTAMP type code, and otherwise use
                    // setTimestamp, mirroring how setAttribute reads them.
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
                }
                break;
            case 6:
                if (this.CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.CTDB_LAST_UPDATOR);
                }
                break;
            case 7:
                if (this.CTDB_UPD_DATETIME == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
                }
                break;
            case 8:
                if (this.DISTRICT == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.DISTRICT);
                }
                break;
            case 9:
                if (this.EMAIL == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.EMAIL);
                }
                break;
            case 10:
                if (this.ENTITY_TYPE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.ENTITY_TYPE);
                }
                break;
            case 11:
                if (this.FAX_NUMBER == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.FAX_NUMBER);
                }
                break;
            case 12:
                if (this.IS_BLACK_LIST == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.IS_BLACK_LIST);
                }
                break;
            case 13:
                if (this.IS_INVALID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.IS_INVALID);
                }
                break;
            case 14:
                if (this.L7_COMPLETEADDRESS == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.L7_COMPLETEADDRESS);
                }
                break;
            case 15:
                if (this.MUNICIPALITY == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.MUNICIPALITY);
                }
                break;
            case 16:
                if (this.NAME == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.NAME);
                }
                break;
            case 17:
                if (this.PARTIAL_REASON == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.PARTIAL_REASON);
                }
                break;
            case 18:
                if (this.PARTIAL_REASON_DESC == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.PARTIAL_REASON_DESC);
                }
                break;
            case 19:
                if (this.POST_CODE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.POST_CODE);
                }
                break;
            case 20:
                if (this.RELATED_SN == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.RELATED_SN);
                }
                break;
            case 21:
                if (this.STATE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.STATE);
                }
                break;
            case 22:
                if (this.STREET_NAME == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.STREET_NAME);
                }
                break;
            case 23:
                if (this.STREET_NUMBER == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    pstmt.setString(index, this.STREET_NUMBER);
                }
                break;
        }
    }

    public boolean isNull (Attribute atr) {
        int rank = this.checkRank(atr);
        // The answer reflects only the field's current value, so after setAttribute it is true
        // exactly when the column was NULL, and any setter can change it.
        switch (rank) {
            case 0:
                return (this.ADDRESS_ID == null);
            case 1:
                return (this.APM_MODIFIER_ID == null);
            case 2:
                return (this.BOX == null);
            case 3:
                return (this.COUNTRY == null);
            case 4:
                return (this.CTCV_CONV_ID == null);
            case 5:
                return (this.CTDB_CRE_DATETIME == null);
            case 6:
                return (this.CTDB_LAST_UPDATOR == null);
            case 7:
                return (this.CTDB_UPD_DATETIME == null);
            case 8:
                return (this.DISTRICT == null);
            case 9:
                return (this.EMAIL == null);
            case 10:
                return (this.ENTITY_TYPE == null);
            case 11:
                return (this.FAX_NUMBER == null);
            case 12:
                return (this.IS_BLACK_LIST == null);
            case 13:
                return (this.IS_INVALID == null);
            case 14:
                return (this.L7_COMPLETEADDRESS == null);
            case 15:
                return (this.MUNICIPALITY == null);
            case 16:
                return (this.NAME == null);
            case 17:
                return (this.PARTIAL_REASON == null);
            case 18:
                return (this.PARTIAL_REASON_DESC == null);
            case 19:
                return (this.POST_CODE == null);
            case 20:
                return (this.RELATED_SN == null);
            case 21:
                return (this.STATE == null);
            case 22:
                return (this.STREET_NAME == null);
            case 23:
                return (this.STREET_NUMBER == null);
        }
        // This line is never reached, because the index is always 0 to 23. It is needed because
        // the switch has no default and the method must return a value.
        return false;
    }

    private int checkRank (Attribute atr) {
        int rank = atr.getRank();
        // The attribute's own rank is range-checked before it indexes _ranks; a rank that is
        // negative or at least the attribute count throws EpiIllegalArgumentException carrying the
        // attribute name.
        if (rank < 0 || rank >= TBADDRESS._ranks.length) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        return TBADDRESS._ranks[rank];
    }

}
