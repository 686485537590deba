/*
 * Maps one row of the TBACTIVATION_MESSAGE table onto five fields and back for the JDBC layer.
 * Class initialization pairs each reflected attribute rank with a position in the column-name
 * array and fails if an attribute has no column. Each per-attribute method turns the rank into
 * that position through checkRank and switches on it: setAttribute reads a result-set value into
 * the field, setParameter binds the field into a statement, and isNull tests it. A load time kept
 * beside the row only moves forward.
 */
package mellano.oms.phd.aamintegration.persist.db;

import mellano.epi.datamanager.EpiClob;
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

public class TBACTIVATION_MESSAGE extends OmsAbstractIntermediate implements
        JdbcIntermediate {

    /**
     * Indexed by attribute rank; each entry is the matching position in _cols, which is also the
     * case number used by the switches below.
     */
    private static final int[] _ranks;
    /**
     * The order here fixes case numbers 0 through 4 in setAttribute, setParameter and isNull, so
     * reordering columns means changing those switches too.
     */
    private static final String[] _cols = { "CTDB_CRE_DATETIME",
            "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "CUST_PROP_LIST",
            "MAIN_AP_ID" };
    private static final int _dependencyOrder = 0;

    static {

        Attribute[] atrs = Attribute.getAttributes(TBACTIVATION_MESSAGE.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);

        // Attribute ranks must run from 0 to atrs.length - 1, because each is used directly as an
        // index into _ranks. Example: an attribute named MAIN_AP_ID with rank 2 stores _ranks[2] =
        // 4.
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // indexOf gives -1 when a reflected attribute has no column of the same name, and the
            // class then fails to initialize instead of routing values to the wrong field later.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(),
                        atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    private long _loadTime = 0;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String CUST_PROP_LIST;
    private String MAIN_AP_ID;

    public Timestamp getCTDB_CRE_DATETIME() {
        return CTDB_CRE_DATETIME;
    }

    public String getCTDB_LAST_UPDATOR() {
        return CTDB_LAST_UPDATOR;
    }

    public Timestamp getCTDB_UPD_DATETIME() {
        return CTDB_UPD_DATETIME;
    }

    public String getCUST_PROP_LIST() {
        return CUST_PROP_LIST;
    }

    public String getMAIN_AP_ID() {
        return MAIN_AP_ID;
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

    public void setCUST_PROP_LIST(String val) {
        CUST_PROP_LIST = val;
    }

    public void setMAIN_AP_ID(String val) {
        MAIN_AP_ID = val;
    }

    /**
     * Throws until setLoadTime has stored a value, since the field starts at 0 and only positive
     * times can pass the check in setLoadTime.
     */
    public long getLoadTime() {
        if (_loadTime > 0) {
            return _loadTime;
        }

        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Accepts only a strictly later time and reports whether it did. Example: holding 100, a call
     * with 90 or 100 returns false and keeps 100, while 150 returns true.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    public String getTableName() {
        return "TBACTIVATION_MESSAGE";
    }

    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * index is the result-set column position chosen by the caller; the attribute only selects
     * which field receives the value.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
            throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 1:
                CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 2:
                CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 3:
                CUST_PROP_LIST = EpiClob.getString(rs, index);
                // wasNull reports whether the column just read was SQL NULL; if so the field is
                // forced to null whatever EpiClob.getString returned.
                if (rs.wasNull()) {
                    CUST_PROP_LIST = null;
                }

                break;
            case 4:
                MAIN_AP_ID = rs.getString(index);
                break;
        }
    }

    /**
     * Null fields are bound with setNull using the column's SQL type (TIMESTAMP, VARCHAR or CLOB),
     * so the statement position is always given a value.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
            throws SQLException {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                if (CTDB_CRE_DATETIME == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                    break;
                }

                pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                break;
            case 1:
                if (CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                    break;
                }

                pstmt.setString(index, CTDB_LAST_UPDATOR);
                break;
            case 2:
                if (CTDB_UPD_DATETIME == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                    break;
                }

                pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                break;
            case 3:
                if (CUST_PROP_LIST == null) {
                    pstmt.setNull(index, java.sql.Types.CLOB);
                    break;
                }

                EpiClob.setClob(CUST_PROP_LIST, pstmt, index);
                break;
            case 4:
                if (MAIN_AP_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                    break;
                }

                pstmt.setString(index, MAIN_AP_ID);
                break;
        }
    }

    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
            case 0:
                return CTDB_CRE_DATETIME == null;
            case 1:
                return CTDB_LAST_UPDATOR == null;
            case 2:
                return CTDB_UPD_DATETIME == null;
            case 3:
                return CUST_PROP_LIST == null;
            case 4:
                return MAIN_AP_ID == null;
        }
        // Reached only if a stored position falls outside 0..4; the static check keeps indexOf
        // results within that range.
        return false;
    }

    /**
     * Rejects ranks outside the _ranks array with an error naming the attribute, then returns the
     * column position that getColumnName and the switches use.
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
