/*
 * Holds one row of the X_TBACCR_DOCUMENTS table as nine typed fields and lets a generic JDBC layer
 * move values between those fields and SQL through Attribute objects. A static block runs once at
 * class load and turns each Attribute's rank into a position in the column-name array. checkRank
 * applies that table, so getColumnName, setAttribute, setParameter and isNull all pick the same
 * field for a given attribute. Rows are read in through setAttribute and written out through
 * setParameter. The load time records the newest time accepted for the instance.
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

public class X_TBACCR_DOCUMENTS implements JdbcIntermediate {

    /**
     * Maps an Attribute rank to the position of its column in _cols; that position is also the
     * case number used in every switch below.
     */
    private static final int[] _ranks;

    /**
     * Column names in switch order: position 0 is ACCREDITATION_TYPE and position 8 is
     * DOCUMENT_TYPE. An attribute whose name is absent here stops the class from loading.
     */
    private static final String[] _cols = new String[] {"ACCREDITATION_TYPE","CTCV_CONV_ID","CTDB_CRE_DATETIME","CTDB_LAST_UPDATOR","CTDB_UPD_DATETIME","CUSTOMER_TYPE","DOCUMENT_CATEGORY","DOCUMENT_NAME","DOCUMENT_TYPE"};

    private static final int _dependencyOrder = 0;

    static {
        // Each attribute's rank is used directly as an index into _ranks, so ranks must lie below
        // the attribute count. If an attribute named CUSTOMER_TYPE has rank 2, _ranks[2] becomes
        // 5, its place in _cols. A name missing from _cols gives indexOf -1, and class loading
        // fails with an illegal-state error instead of keeping a -1 that no switch case would
        // match.
        Attribute[] atrs = Attribute.getAttributes(X_TBACCR_DOCUMENTS.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i=0; i<atrs.length; i++) {
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Zero means no load time has been recorded yet, and getLoadTime treats that as an error.
     */
    private long _loadTime = 0L;

    /**
     * Returns the recorded load time only after setLoadTime has stored a positive value; while it
     * is zero it throws an illegal-argument error rather than returning a default.
     */
    public long getLoadTime() {
        if(_loadTime > 0L)
            return  _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
    /**
     * Accepts only a strictly newer time. With 100 stored, 150 is kept and the call returns true,
     * while 100 or 90 leaves 100 in place and returns false. A zero or negative argument never
     * replaces the initial 0.
     */
    public boolean setLoadTime(long loadTime) {
        if(_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }
    private String ACCREDITATION_TYPE;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String CUSTOMER_TYPE;
    private String DOCUMENT_CATEGORY;
    private String DOCUMENT_NAME;
    private String DOCUMENT_TYPE;

    public String getACCREDITATION_TYPE() {
        return ACCREDITATION_TYPE;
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
    public String getCUSTOMER_TYPE() {
        return CUSTOMER_TYPE;
    }
    public String getDOCUMENT_CATEGORY() {
        return DOCUMENT_CATEGORY;
    }
    public String getDOCUMENT_NAME() {
        return DOCUMENT_NAME;
    }
    public String getDOCUMENT_TYPE() {
        return DOCUMENT_TYPE;
    }
    public void setACCREDITATION_TYPE(String val) {
        ACCREDITATION_TYPE = val;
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
    public void setCUSTOMER_TYPE(String val) {
        CUSTOMER_TYPE = val;
    }
    public void setDOCUMENT_CATEGORY(String val) {
        DOCUMENT_CATEGORY = val;
    }
    public void setDOCUMENT_NAME(String val) {
        DOCUMENT_NAME = val;
    }
    public void setDOCUMENT_TYPE(String val) {
        DOCUMENT_TYPE = val;
    }
    public String getTableName() { return "X_TBACCR_DOCUMENTS"; }
    /**
     * Looks up the translated position, so the name returned is the one listed in _cols.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }
    public int getDependencyOrder() { return _dependencyOrder; }

    /**
     * Copies result-set column index of the current row into the field chosen by the attribute.
     * Every value in _ranks comes from a successful indexOf on _cols, so one case always matches.
     * SQL NULL arrives as a null String or Timestamp.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0: 
                ACCREDITATION_TYPE = rs.getString(index);
                break;
            case 1: 
                CTCV_CONV_ID = rs.getString(index);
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
                CUSTOMER_TYPE = rs.getString(index);
                break;
            case 6: 
                DOCUMENT_CATEGORY = rs.getString(index);
                break;
            case 7: 
                DOCUMENT_NAME = rs.getString(index);
                break;
            case 8: 
                DOCUMENT_TYPE = rs.getString(index);
                break;
        }
    }

    /**
     * Binds the field chosen by the attribute to parameter index. A null field goes through
     * setNull with an explicit SQL type: VARCHAR for text and TIMESTAMP for the two datetime
     * columns.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                if (ACCREDITATION_TYPE == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, ACCREDITATION_TYPE);
                }
                break;
            case 1:
                if (CTCV_CONV_ID == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTCV_CONV_ID);
                }
                break;
            case 2:
                if (CTDB_CRE_DATETIME == null){
                    pstmt.setNull(index,Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                }
                break;
            case 3:
                if (CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CTDB_LAST_UPDATOR);
                }
                break;
            case 4:
                if (CTDB_UPD_DATETIME == null){
                    pstmt.setNull(index,Types.TIMESTAMP);
                } else {
                    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                }
                break;
            case 5:
                if (CUSTOMER_TYPE == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, CUSTOMER_TYPE);
                }
                break;
            case 6:
                if (DOCUMENT_CATEGORY == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, DOCUMENT_CATEGORY);
                }
                break;
            case 7:
                if (DOCUMENT_NAME == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, DOCUMENT_NAME);
                }
                break;
            case 8:
                if (DOCUMENT_TYPE == null) {
                    pstmt.setNull(index, Types.VARCHAR);
                } else {
                    pstmt.setString(index, DOCUMENT_TYPE);
                }
                break;
        }
    }

    /**
     * Reports whether the chosen field holds null. The final return false is reached only for a
     * position outside the nine cases, which the static check rules out.
     */
    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
            case 0: return ACCREDITATION_TYPE == null;
            case 1: return CTCV_CONV_ID == null;
            case 2: return CTDB_CRE_DATETIME == null;
            case 3: return CTDB_LAST_UPDATOR == null;
            case 4: return CTDB_UPD_DATETIME == null;
            case 5: return CUSTOMER_TYPE == null;
            case 6: return DOCUMENT_CATEGORY == null;
            case 7: return DOCUMENT_NAME == null;
            case 8: return DOCUMENT_TYPE == null;
        }
        return false;
    }

    /**
     * Rejects a rank below 0 or at or above the attribute count with an illegal-argument error
     * before indexing _ranks. Otherwise it returns the column position used by the callers'
     * switches; rank 2 in the mapping above returns 5 and selects CUSTOMER_TYPE.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        if ((rank < 0) || (rank >= _ranks.length)) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        return _ranks[rank];
    }
}
