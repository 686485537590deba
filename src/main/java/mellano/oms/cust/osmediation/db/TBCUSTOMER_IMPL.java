/*
 * Maps one row of the TBCUSTOMER_IMPL table onto eleven private fields (nine strings and two
 * timestamps), adding these members to those inherited from OmsAbstractIntermediate. An
 * Attribute's rank goes through checkRank to become a position in _cols. That one position then
 * drives reading a ResultSet column, binding a PreparedStatement parameter, testing for null and
 * naming the column. The rank table is filled by the static initializer, which stops the class
 * from loading when an attribute name is missing from _cols. The load time can only increase and
 * is readable only after a positive value has been stored.
 */
package mellano.oms.cust.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

public class TBCUSTOMER_IMPL extends OmsAbstractIntermediate implements JdbcIntermediate {
    /**
     * Maps each attribute rank to the attribute's index in _cols. It is written only during class
     * initialization.
     */
    private static final int[] _ranks;
    /**
     * Kept in the same order as the switch cases: CUSTOMER_ID sits at position 7 and TYPE_OF_ID at
     * 10. A new column needs its name here, a field, and a case with the matching number in each
     * switch.
     */
    private static final String[] _cols = {
        "BILL_FREQUENCY",
        "COMPANY_CODE",
        "COMPANY_NAME",
        "CTCV_CONV_ID",
        "CTDB_CRE_DATETIME",
        "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME",
        "CUSTOMER_ID",
        "IDENTIFICATION_NUMBER",
        "SPECIAL_DISCOUNT",
        "TYPE_OF_ID"
    };

    /**
     * Fixed at zero and exposed only through getDependencyOrder.
     */
    private static final int _dependencyOrder = 0;
    static {
        Attribute[] atrs = Attribute.getAttributes(TBCUSTOMER_IMPL.class);
        // One slot per reflected attribute, so ranks used as indexes in the loop must stay below
        // atrs.length.
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for(int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Finds the column by exact name. An attribute called CUSTOMER_ID yields 7, which then
            // serves as its case number.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An unknown name throws while the class initializes, surfacing as
            // ExceptionInInitializerError and leaving the class unusable for the rest of the run.
            if(_ranks[origRank] == -1) {
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(),
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }
    
    /**
     * Stays zero until setLoadTime receives a larger value. getLoadTime treats anything not
     * positive as unset.
     */
    private long _loadTime=0;
    
    private String BILL_FREQUENCY;
    private String COMPANY_CODE;
    private String COMPANY_NAME;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String CUSTOMER_ID;
    private String IDENTIFICATION_NUMBER;
    private String SPECIAL_DISCOUNT;
    private String TYPE_OF_ID;

    public String getBILL_FREQUENCY() {
        return BILL_FREQUENCY;
    }    
    
    public String getCOMPANY_CODE() {
        return COMPANY_CODE;
    }    
    
    public String getCOMPANY_NAME() {
        return COMPANY_NAME;
    }    
    
    public String getCTCV_CONV_ID() {
        return CTCV_CONV_ID;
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
    
    public String getCUSTOMER_ID() {
        return CUSTOMER_ID;
    }    
    
    public String getIDENTIFICATION_NUMBER() {
        return IDENTIFICATION_NUMBER;
    }    
    
    public String getSPECIAL_DISCOUNT() {
        return SPECIAL_DISCOUNT;
    }    
    
    public String getTYPE_OF_ID() {
        return TYPE_OF_ID;
    }    

    public void setBILL_FREQUENCY(String val) {
        BILL_FREQUENCY = val;
    }

    public void setCOMPANY_CODE(String val) {
        COMPANY_CODE = val;
    }

    public void setCOMPANY_NAME(String val) {
        COMPANY_NAME = val;
    }

    public void setCTCV_CONV_ID(String val) {
        CTCV_CONV_ID = val;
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

    public void setCUSTOMER_ID(String val) {
        CUSTOMER_ID = val;
    }

    public void setIDENTIFICATION_NUMBER(String val) {
        IDENTIFICATION_NUMBER = val;
    }

    public void setSPECIAL_DISCOUNT(String val) {
        SPECIAL_DISCOUNT = val;
    }

    public void setTYPE_OF_ID(String val) {
        TYPE_OF_ID = val;
    }


    /**
     * Throws EpiIllegalArgumentException instead of returning zero, so callers must call
     * setLoadTime with a positive time first.
     */
    public long getLoadTime()  {
        if ( _loadTime > 0L) return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
	    /**
	     * Stores t only when it exceeds the current value and reports whether it did. Starting
	     * from 0, setLoadTime(-5) returns false and setLoadTime(7) returns true.
	     */
	    public boolean setLoadTime(long t) {
       if ( _loadTime < t) {
	 _loadTime = t;
	 return true;
       }
       return false;
    }
    public String getTableName() {
        return "TBCUSTOMER_IMPL";
    }    
    
    /**
     * Goes through checkRank first, so invalid ranks fail here the same way they do in the other
     * rank-driven methods.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }
    
    /**
     * Reads ResultSet column index into the chosen field. CTDB_CRE_DATETIME and CTDB_UPD_DATETIME
     * use getTimestamp, and every other column uses getString.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
        throws SQLException {
        int rank = checkRank(atr);
        // A case always matches, because positions are 0 to 10 by construction of _ranks.
        switch(rank) {
        case 0:
            BILL_FREQUENCY = rs.getString(index);
            break;
        case 1:
            COMPANY_CODE = rs.getString(index);
            break;
        case 2:
            COMPANY_NAME = rs.getString(index);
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
            CUSTOMER_ID = rs.getString(index);
            break;
        case 8:
            IDENTIFICATION_NUMBER = rs.getString(index);
            break;
        case 9:
            SPECIAL_DISCOUNT = rs.getString(index);
            break;
        case 10:
            TYPE_OF_ID = rs.getString(index);
            break;
        }
    }

    /**
     * Writes the chosen field into parameter index. It uses setNull with the column's SQL type
     * whenever the field is null, so the driver receives a typed NULL.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
        throws SQLException {
        int rank = checkRank(atr);
        switch(rank) {
        case 0:
            if (BILL_FREQUENCY==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, BILL_FREQUENCY);
            }
            break;
        case 1:
            if (COMPANY_CODE==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, COMPANY_CODE);
            }
            break;
        case 2:
            if (COMPANY_NAME==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, COMPANY_NAME);
            }
            break;
        case 3:
            if (CTCV_CONV_ID==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, CTCV_CONV_ID);
            }
            break;
        case 4:
            // Both date columns bind as TIMESTAMP, mirroring the getTimestamp used when they are
            // read.
            if (CTDB_CRE_DATETIME==null) {
                pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
            }
            break;
        case 5:
            if (CTDB_LAST_UPDATOR==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, CTDB_LAST_UPDATOR);
            }
            break;
        case 6:
            if (CTDB_UPD_DATETIME==null) {
                pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
            }
            break;
        case 7:
            if (CUSTOMER_ID==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, CUSTOMER_ID);
            }
            break;
        case 8:
            if (IDENTIFICATION_NUMBER==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, IDENTIFICATION_NUMBER);
            }
            break;
        case 9:
            if (SPECIAL_DISCOUNT==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, SPECIAL_DISCOUNT);
            }
            break;
        case 10:
            if (TYPE_OF_ID==null) {
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, TYPE_OF_ID);
            }
            break;
        }
    }

    /**
     * True when the chosen field holds null, whether it was never set or was loaded from a SQL
     * NULL.
     */
    public boolean isNull(Attribute atr) {
        boolean isNull = false;
        int rank = checkRank(atr);
        switch(rank) {
        case 0:
            isNull=BILL_FREQUENCY == null; break;
        case 1:
            isNull=COMPANY_CODE == null; break;
        case 2:
            isNull=COMPANY_NAME == null; break;
        case 3:
            isNull=CTCV_CONV_ID == null; break;
        case 4:
            isNull=CTDB_CRE_DATETIME == null; break;
        case 5:
            isNull=CTDB_LAST_UPDATOR == null; break;
        case 6:
            isNull=CTDB_UPD_DATETIME == null; break;
        case 7:
            isNull=CUSTOMER_ID == null; break;
        case 8:
            isNull=IDENTIFICATION_NUMBER == null; break;
        case 9:
            isNull=SPECIAL_DISCOUNT == null; break;
        case 10:
            isNull=TYPE_OF_ID == null; break;
        }
        return isNull;
    }

    /**
     * Shared by every method that takes an Attribute. It checks the rank's range and converts it
     * to a column position.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        // A rank below zero or at or past the number of reflected attributes throws
        // EpiIllegalArgumentException naming the attribute.
        if (rank < 0 || rank >= _ranks.length) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        // The returned value is a position in _cols, not the rank itself.
        return _ranks[rank];
    }
}
