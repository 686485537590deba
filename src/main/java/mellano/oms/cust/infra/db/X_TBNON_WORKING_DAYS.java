/*
 * Holds one row of the X_TBNON_WORKING_DAYS table as three fields: two Strings and a Timestamp.
 * Attributes are matched to column positions by name when the class loads, and each column method
 * then translates the Attribute through checkRank before choosing a field. Values are read from a
 * ResultSet, bound to a PreparedStatement with typed nulls, or checked for null.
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
import java.util.Arrays;
import java.util.List;

public class X_TBNON_WORKING_DAYS implements JdbcIntermediate
{
    private java.lang.String L9_APPLICATION_ID;
    public java.lang.String getL9_APPLICATION_ID(){ return L9_APPLICATION_ID; }
    public void setL9_APPLICATION_ID(java.lang.String val){ this.L9_APPLICATION_ID = val; }

    private java.sql.Timestamp NON_WORKING_DATE;
    public java.sql.Timestamp getNON_WORKING_DATE(){ return NON_WORKING_DATE; }
    public void setNON_WORKING_DATE(java.sql.Timestamp val){ this.NON_WORKING_DATE = val; }

    private java.lang.String REGION;
    public java.lang.String getREGION(){ return REGION; }
    public void setREGION(java.lang.String val){ this.REGION = val; }

    private static final int    _dependencyOrder = 0;
    private long                _loadTime = 0;
    /**
     * Position order used by every switch: L9_APPLICATION_ID is 0, NON_WORKING_DATE is 1 and
     * REGION is 2.
     */
    private static final String [] _cols = {"L9_APPLICATION_ID",
                "NON_WORKING_DATE",
                "REGION"};

    private static final int [] _ranks;
    static {
        Attribute [] atrs = Attribute.getAttributes(X_TBNON_WORKING_DAYS.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for(int i=0; i<atrs.length; ++i){
            int origRank = atrs[i].getRank();
            // Stores the column position of each attribute under its reported rank; a name not in
            // _cols gives -1 and makes class initialization fail.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            if(_ranks[origRank] == -1){
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(), 
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Readable only after a positive setLoadTime; while the time is still 0 the call throws
     * EpiIllegalArgumentException.
     */
    public long getLoadTime() {
        if (_loadTime > 0)
            return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
    /**
     * Keeps the larger value: from 0, setLoadTime(5) stores 5 and returns true, and a later
     * setLoadTime(3) returns false.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }
    
    public String getTableName() {
        return "X_TBNON_WORKING_DAYS";
    }
    
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * getString and getTimestamp return null for SQL NULL, so all three fields carry a database
     * NULL through as null.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            L9_APPLICATION_ID = rs.getString(index);
        }
            break;
        case 1: {
            NON_WORKING_DATE = rs.getTimestamp(index);
        }
            break;
        case 2: {
            REGION = rs.getString(index);
        }
            break;
        }
    }

    /**
     * A null field is bound through setNull with VARCHAR or TIMESTAMP so the statement still gets
     * a typed parameter.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            if (L9_APPLICATION_ID == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, L9_APPLICATION_ID);
            }
        }
            break;
        case 1: {
            if (NON_WORKING_DATE == null){ 
                pstmt.setNull(index, java.sql.Types.TIMESTAMP);
            } else {
                pstmt.setTimestamp(index, NON_WORKING_DATE);
            }
        }
            break;
        case 2: {
            if (REGION == null){ 
                pstmt.setNull(index, java.sql.Types.VARCHAR);
            } else {
                pstmt.setString(index, REGION);
            }
        }
            break;
        }
    }

    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
        case 0: {
            return L9_APPLICATION_ID == null;
        }
        case 1: {
            return NON_WORKING_DATE == null;
        }
        case 2: {
            return REGION == null;
        }
        }
        // Only reached for a column position outside 0 to 2, which is then reported as not null.
        return false;
    }

    /**
     * Rejects a rank outside _ranks and otherwise returns the column position; an attribute named
     * REGION maps to 2 whatever rank it reports.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        if (rank<0 || rank>=_ranks.length){
            String msg = Msg.def.get(42, 
                                     atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        return _ranks[rank];
    }
}
