/*
 * Maps one row of the TBADDRESS_IMPL table onto sixteen private fields: fourteen strings and two
 * timestamps. Callers pass an Attribute, and checkRank turns that attribute's rank into a position
 * in the alphabetical _cols array. That position picks the field to work on in setAttribute
 * (reading a ResultSet column), setParameter (binding a PreparedStatement parameter), isNull and
 * getColumnName. The rank-to-position table is built once in the static initializer, and the class
 * fails to load if any reflected attribute name has no matching column. A separate load time only
 * moves forward and must hold a positive value before getLoadTime will return it.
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
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

public class TBADDRESS_IMPL implements JdbcIntermediate {
    /**
     * Indexed by an attribute's rank, each entry holds that attribute's position in _cols. The
     * static initializer fills it once and checkRank reads it.
     */
    private static final int[] _ranks;
    /**
     * The order here is the numbering that the switch cases below use: position 0 is ADDRESS_ID
     * and 15 is STREET_TYPE. Inserting or reordering a name therefore means renumbering the cases
     * in setAttribute, setParameter and isNull to match.
     */
    private static final String[] _cols = {
        "ADDRESS_ID",
        "COMUNA",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "FRAUD_IND",
        "IN_TERRITORY_IND",
        "OWNERADDRESS",
        "OWNERCITYCODE",
        "OWNERCOMUNACODE",
        "OWNERLOCALITYCODE",
        "OWNERREGIONCODE",
        "PLANT_CAPACITY",
        "PROVINCE",
        "REGION",
        "STREET_TYPE"
    };

    /**
     * Returned unchanged by getDependencyOrder, and no instance code alters it.
     */
    private static final int _dependencyOrder = 0;
    static {
        // The table is sized to the number of reflected attributes, so each attribute rank used as
        // an index below must lie between zero and that count minus one.
        Attribute[] atrs = Attribute.getAttributes(TBADDRESS_IMPL.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for(int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // The attribute is looked up by its exact name in _cols. For example, an attribute
            // named REGION with rank r stores 14 in _ranks[r].
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // A name with no matching column aborts class initialization. Java wraps the thrown
            // exception in an ExceptionInInitializerError and later uses of the class fail, so
            // every reflected attribute must have its column listed in _cols.
            if(_ranks[origRank] == -1) {
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(),
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }
    
    /**
     * Zero means not yet set. setLoadTime only ever raises this value, and getLoadTime refuses to
     * return it while it is not positive.
     */
    private long _loadTime=0;
    
    private String ADDRESS_ID;
    private String COMUNA;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String FRAUD_IND;
    private String IN_TERRITORY_IND;
    private String OWNERADDRESS;
    private String OWNERCITYCODE;
    private String OWNERCOMUNACODE;
    private String OWNERLOCALITYCODE;
    private String OWNERREGIONCODE;
    private String PLANT_CAPACITY;
    private String PROVINCE;
    private String REGION;
    private String STREET_TYPE;

    public String getADDRESS_ID() {
        return ADDRESS_ID;
    }    
    
    public String getCOMUNA() {
        return COMUNA;
    }    
    
    public Timestamp getCTDB_CRE_DATETIME() {
        return CTDB_CRE_DATETIME;
    }    
    
    public String getCTDB_LAST_UPDATOR() {
        return CTDB_LAST_UPDATOR;
    }    
    
    public Timestamp getCTDB_UPD_DATETIME() {
        return CTDB_UPD_DATETIME;
    }    
    
    public String getFRAUD_IND() {
        return FRAUD_IND;
    }    
    
    public String getIN_TERRITORY_IND() {
        return IN_TERRITORY_IND;
    }    
    
    public String getOWNERADDRESS() {
        return OWNERADDRESS;
    }    
    
    public String getOWNERCITYCODE() {
        return OWNERCITYCODE;
    }    
    
    public String getOWNERCOMUNACODE() {
        return OWNERCOMUNACODE;
    }    
    
    public String getOWNERLOCALITYCODE() {
        return OWNERLOCALITYCODE;
    }    
    
    public String getOWNERREGIONCODE() {
        return OWNERREGIONCODE;
    }    
    
    public String getPLANT_CAPACITY() {
        return PLANT_CAPACITY;
    }    
    
    public String getPROVINCE() {
        return PROVINCE;
    }    
    
    public String getREGION() {
        return REGION;
    }    
    
    public String getSTREET_TYPE() {
        return STREET_TYPE;
    }    

    public void setADDRESS_ID(String val) {
        ADDRESS_ID = val;
    }

    public void setCOMUNA(String val) {
        COMUNA = val;
    }

    public void setCTDB_CRE_DATETIME(Timestamp val) {
        CTDB_CRE_DATETIME = val;
    }

    public void setCTDB_LAST_UPDATOR(String val) {
        CTDB_LAST_UPDATOR = val;
    }

    public void setCTDB_UPD_DATETIME(Timestamp val) {
        CTDB_UPD_DATETIME = val;
    }

    public void setFRAUD_IND(String val) {
        FRAUD_IND = val;
    }

    public void setIN_TERRITORY_IND(String val) {
        IN_TERRITORY_IND = val;
    }

    public void setOWNERADDRESS(String val) {
        OWNERADDRESS = val;
    }

    public void setOWNERCITYCODE(String val) {
        OWNERCITYCODE = val;
    }

    public void setOWNERCOMUNACODE(String val) {
        OWNERCOMUNACODE = val;
    }

    public void setOWNERLOCALITYCODE(String val) {
        OWNERLOCALITYCODE = val;
    }

    public void setOWNERREGIONCODE(String val) {
        OWNERREGIONCODE = val;
    }

    public void setPLANT_CAPACITY(String val) {
        PLANT_CAPACITY = val;
    }

    public void setPROVINCE(String val) {
        PROVINCE = val;
    }

    public void setREGION(String val) {
        REGION = val;
    }

    public void setSTREET_TYPE(String val) {
        STREET_TYPE = val;
    }


    /**
     * The stored time is returned only once it is positive. A fresh instance, or one whose
     * setLoadTime calls all passed zero or negative values, throws EpiIllegalArgumentException
     * instead.
     */
    public long getLoadTime()  {
        if ( _loadTime > 0L) return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
	    public boolean setLoadTime(long t) {
       // Only strictly larger values are accepted, so the time never moves backward. With 100
       // stored, setLoadTime(50) and setLoadTime(100) both return false and leave 100 in place,
       // while setLoadTime(120) stores 120 and returns true.
       if ( _loadTime < t) {
	 _loadTime = t;
	 return true;
       }
       return false;
    }
    public String getTableName() {
        return "TBADDRESS_IMPL";
    }    
    
    /**
     * The attribute is validated through checkRank before the column name at the resulting
     * position is returned. A rank outside the table throws before any lookup happens.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }
    
    /**
     * Copies column number index of the current ResultSet row into the field the attribute
     * selects. The two date columns are read with getTimestamp and the rest with getString, and a
     * SQL NULL leaves the field null.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
        throws SQLException {
        int rank = checkRank(atr);
        // The position comes from indexOf on _cols, and -1 was rejected when the class loaded. It
        // is therefore always between 0 and 15, so exactly one case matches.
        switch(rank) {
        case 0:
            ADDRESS_ID = rs.getString(index);
            break;
        case 1:
            COMUNA = rs.getString(index);
            break;
        case 2:
            CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
        case 3:
            CTDB_LAST_UPDATOR = rs.getString(index);
            break;
        case 4:
            CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
        case 5:
            FRAUD_IND = rs.getString(index);
            break;
        case 6:
            IN_TERRITORY_IND = rs.getString(index);
            break;
        case 7:
            OWNERADDRESS = rs.getString(index);
            break;
        case 8:
            OWNERCITYCODE = rs.getString(index);
            break;
        case 9:
            OWNERCOMUNACODE = rs.getString(index);
            break;
        case 10:
            OWNERLOCALITYCODE = rs.getString(index);
            break;
        case 11:
            OWNERREGIONCODE = rs.getString(index);
            break;
        case 12:
            PLANT_CAPACITY = rs.getString(index);
            break;
        case 13:
            PROVINCE = rs.getString(index);
            break;
        case 14:
            REGION = rs.getString(index);
            break;
        case 15:
            STREET_TYPE = rs.getString(index);
            break;
        }
    }

    /**
     * Binds the selected field as parameter number index. A null field is bound with setNull and
     * the column's SQL type (VARCHAR for strings, TIMESTAMP for the date columns) rather than
     * being passed as a value.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
        throws SQLException {
        int rank = checkRank(atr);
        switch(rank) {
        case 0:
            if (ADDRESS_ID==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, ADDRESS_ID);
            }
            break;
        case 1:
            if (COMUNA==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, COMUNA);
            }
            break;
        case 2:
            // Date columns use TIMESTAMP for both the null type and the setter, which matches the
            // getTimestamp read in setAttribute.
            if (CTDB_CRE_DATETIME==null) {
                pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
            }
            break;
        case 3:
            if (CTDB_LAST_UPDATOR==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, CTDB_LAST_UPDATOR);
            }
            break;
        case 4:
            if (CTDB_UPD_DATETIME==null) {
                pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
            }
            break;
        case 5:
            if (FRAUD_IND==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, FRAUD_IND);
            }
            break;
        case 6:
            if (IN_TERRITORY_IND==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, IN_TERRITORY_IND);
            }
            break;
        case 7:
            if (OWNERADDRESS==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, OWNERADDRESS);
            }
            break;
        case 8:
            if (OWNERCITYCODE==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, OWNERCITYCODE);
            }
            break;
        case 9:
            if (OWNERCOMUNACODE==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, OWNERCOMUNACODE);
            }
            break;
        case 10:
            if (OWNERLOCALITYCODE==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, OWNERLOCALITYCODE);
            }
            break;
        case 11:
            if (OWNERREGIONCODE==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, OWNERREGIONCODE);
            }
            break;
        case 12:
            if (PLANT_CAPACITY==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, PLANT_CAPACITY);
            }
            break;
        case 13:
            if (PROVINCE==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, PROVINCE);
            }
            break;
        case 14:
            if (REGION==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, REGION);
            }
            break;
        case 15:
            if (STREET_TYPE==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, STREET_TYPE);
            }
            break;
        }
    }

    /**
     * Reports whether the selected field currently holds null, as it does before any value is set
     * or after a SQL NULL was read.
     */
    public boolean isNull(Attribute atr) {
        // This default would be returned only if no case matched, and the range of positions rules
        // that out.
        boolean isNull = false;
        int rank = checkRank(atr);
        switch(rank) {
        case 0:
            isNull=ADDRESS_ID == null; break;
        case 1:
            isNull=COMUNA == null; break;
        case 2:
            isNull=CTDB_CRE_DATETIME == null; break;
        case 3:
            isNull=CTDB_LAST_UPDATOR == null; break;
        case 4:
            isNull=CTDB_UPD_DATETIME == null; break;
        case 5:
            isNull=FRAUD_IND == null; break;
        case 6:
            isNull=IN_TERRITORY_IND == null; break;
        case 7:
            isNull=OWNERADDRESS == null; break;
        case 8:
            isNull=OWNERCITYCODE == null; break;
        case 9:
            isNull=OWNERCOMUNACODE == null; break;
        case 10:
            isNull=OWNERLOCALITYCODE == null; break;
        case 11:
            isNull=OWNERREGIONCODE == null; break;
        case 12:
            isNull=PLANT_CAPACITY == null; break;
        case 13:
            isNull=PROVINCE == null; break;
        case 14:
            isNull=REGION == null; break;
        case 15:
            isNull=STREET_TYPE == null; break;
        }
        return isNull;
    }

    /**
     * Converts an attribute's rank into the column position used by every rank-driven method. This
     * is the only place where the rank is range-checked.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        // Rejects negative ranks and ranks at or past the table length, throwing
        // EpiIllegalArgumentException with the attribute's name in the message.
        if (rank < 0 || rank >= _ranks.length) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        // Returns the position rather than the rank, because both the switch cases and _cols are
        // numbered by position.
        return _ranks[rank];
    }
}
