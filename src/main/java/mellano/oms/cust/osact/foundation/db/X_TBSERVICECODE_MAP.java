package mellano.oms.cust.osact.foundation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * mellano.oms.cust.osact.foundation.db.X_TBSERVICECODE_MAP implements a
 * JdbcIntermediate for the X_TBSERVICECODE_MAP database table.
 */
public class X_TBSERVICECODE_MAP implements JdbcIntermediate {
    /**
     * Array order fixes the case numbers used in setAttribute, setParameter and isNull. Reordering
     * or inserting a name here needs the same change in all three switches, or values land in the
     * wrong field.
     */
    private static final String[] _cols = { "APPLICATION_ID",
                                            "AR_SVC_CODE",
                                            "COMPONENT_CODE",
                                            "CTCV_CONV_ID",
                                            "CTDB_CRE_DATETIME",
                                            "CTDB_LAST_UPDATOR",
                                            "CTDB_UPD_DATETIME"
    };

    /**
     * Indexed by attribute rank, each entry holds the matching index into _cols. It is filled only
     * by the static block.
     */
    private static final int[] _ranks;

    private static final int _dependencyOrder = 0;

    private long _loadTime = 0L;

    private String APPLICATION_ID;

    private String AR_SVC_CODE;

    private String COMPONENT_CODE;

    private String CTCV_CONV_ID;

    private java.sql.Timestamp CTDB_CRE_DATETIME;

    private String CTDB_LAST_UPDATOR;

    private java.sql.Timestamp CTDB_UPD_DATETIME;

    static {
        // This runs once, when the class is first loaded. An exception here fails class
        // initialization, so a mismatch between attributes and column names shows up on first use
        // of the class, not on a later query.
        Attribute[] atrs = Attribute.getAttributes(X_TBSERVICECODE_MAP.class);
        _ranks = new int[atrs.length];
        java.util.List cols = java.util.Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // This maps each attribute's rank to its position in _cols by name. For example, an
            // attribute named "AR_SVC_CODE" maps to 1 whatever its rank. The rank must lie in
            // 0..atrs.length-1, or this store fails.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // Every attribute name must appear in _cols exactly as spelled. If one is missing,
            // class loading stops with EpiIllegalStateException.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(),
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Gets the APPLICATION_ID for this X_TBSERVICECODE_MAP instance.
     *
     * @return The APPLICATION_ID.
     */
    public String getAPPLICATION_ID() {
        return APPLICATION_ID;
    }

    /**
     * Gets the AR_SVC_CODE for this X_TBSERVICECODE_MAP instance.
     *
     * @return The AR_SVC_CODE.
     */
    public String getAR_SVC_CODE() {
        return AR_SVC_CODE;
    }

    /**
     * Gets the COMPONENT_CODE for this X_TBSERVICECODE_MAP instance.
     *
     * @return The COMPONENT_CODE.
     */
    public String getCOMPONENT_CODE() {
        return COMPONENT_CODE;
    }

    /**
     * Gets the CTCV_CONV_ID for this X_TBSERVICECODE_MAP instance.
     *
     * @return The CTCV_CONV_ID.
     */
    public String getCTCV_CONV_ID() {
        return CTCV_CONV_ID;
    }

    /**
     * Gets the CTDB_CRE_DATETIME for this X_TBSERVICECODE_MAP instance.
     *
     * @return The CTDB_CRE_DATETIME.
     */
    public java.sql.Timestamp getCTDB_CRE_DATETIME() {
        return CTDB_CRE_DATETIME;
    }

    /**
     * Gets the CTDB_LAST_UPDATOR for this X_TBSERVICECODE_MAP instance.
     *
     * @return The CTDB_LAST_UPDATOR.
     */
    public String getCTDB_LAST_UPDATOR() {
        return CTDB_LAST_UPDATOR;
    }

    /**
     * Gets the CTDB_UPD_DATETIME for this X_TBSERVICECODE_MAP instance.
     *
     * @return The CTDB_UPD_DATETIME.
     */
    public java.sql.Timestamp getCTDB_UPD_DATETIME() {
        return CTDB_UPD_DATETIME;
    }

    /**
     * Sets the APPLICATION_ID for this X_TBSERVICECODE_MAP instance.
     *
     * @param val The APPLICATION_ID.
     */
    public void setAPPLICATION_ID(String val) {
        this.APPLICATION_ID = val;
    }

    /**
     * Sets the AR_SVC_CODE for this X_TBSERVICECODE_MAP instance.
     *
     * @param val The AR_SVC_CODE.
     */
    public void setAR_SVC_CODE(String val) {
        this.AR_SVC_CODE = val;
    }

    /**
     * Sets the COMPONENT_CODE for this X_TBSERVICECODE_MAP instance.
     *
     * @param val The COMPONENT_CODE.
     */
    public void setCOMPONENT_CODE(String val) {
        this.COMPONENT_CODE = val;
    }

    /**
     * Sets the CTCV_CONV_ID for this X_TBSERVICECODE_MAP instance.
     *
     * @param val The CTCV_CONV_ID.
     */
    public void setCTCV_CONV_ID(String val) {
        this.CTCV_CONV_ID = val;
    }

    /**
     * Sets the CTDB_CRE_DATETIME for this X_TBSERVICECODE_MAP instance.
     *
     * @param val The CTDB_CRE_DATETIME.
     */
    public void setCTDB_CRE_DATETIME(java.sql.Timestamp val) {
        this.CTDB_CRE_DATETIME = val;
    }

    /**
     * Sets the CTDB_LAST_UPDATOR for this X_TBSERVICECODE_MAP instance.
     *
     * @param val The CTDB_LAST_UPDATOR.
     */
    public void setCTDB_LAST_UPDATOR(String val) {
        this.CTDB_LAST_UPDATOR = val;
    }

    /**
     * Sets the CTDB_UPD_DATETIME for this X_TBSERVICECODE_MAP instance.
     *
     * @param val The CTDB_UPD_DATETIME.
     */
    public void setCTDB_UPD_DATETIME(java.sql.Timestamp val) {
        this.CTDB_UPD_DATETIME = val;
    }

    /**
     * Gets the load time.
     *
     * @return Load time.
     */
    public long getLoadTime() {
        // Zero means no load time has been recorded. Reading it before a positive value is stored
        // throws instead of returning 0.
        if (_loadTime > 0L) {
            return _loadTime;
        }
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Sets the load time if it is later than the current one.
     *
     * @param loadTime Load time.
     * @return true if loadTime was set.
     */
    public boolean setLoadTime(long loadTime) {
        // The load time only moves forward. With 100 stored, 90 or 100 returns false and keeps
        // 100, while 120 replaces it. Zero and negative values are never stored.
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    /**
     * Gets the name of the database table to which this X_TBSERVICECODE_MAP is associated.
     *
     * @return The table name.
     */
    public String getTableName() {
        return "X_TBSERVICECODE_MAP";
    }

    /**
     * Gets the column name for the given attribute.
     *
     * @return The column name for the given attribute.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }

    /**
     * Gets the dependency order of this instance.
     *
     * @return The dependency order.
     */
    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Sets the attribute value from the given ResultSet column.
     *
     * @param rs The ResultSet producing the value.
     * @param num The column number in the ResultSet.
     * @param atr The attribute to set.
     */
    public void setAttribute(ResultSet rs,
                             int num,
                             Attribute atr) throws SQLException {

        int rank = checkRank(atr);

        // JDBC getString and getTimestamp return null for SQL NULL, so a NULL column leaves the
        // field null. num is the 1-based JDBC column index.
        switch (rank) {
            case 0: //APPLICATION_ID
                {
                    APPLICATION_ID = rs.getString(num);
                    break;
                }

            case 1: //AR_SVC_CODE
                {
                    AR_SVC_CODE = rs.getString(num);
                    break;
                }

            case 2: //COMPONENT_CODE
                {
                    COMPONENT_CODE = rs.getString(num);
                    break;
                }

            case 3: //CTCV_CONV_ID
                {
                    CTCV_CONV_ID = rs.getString(num);
                    break;
                }

            case 4: //CTDB_CRE_DATETIME
                {
                    CTDB_CRE_DATETIME = rs.getTimestamp(num);
                    break;
                }

            case 5: //CTDB_LAST_UPDATOR
                {
                    CTDB_LAST_UPDATOR = rs.getString(num);
                    break;
                }

            case 6: //CTDB_UPD_DATETIME
                {
                    CTDB_UPD_DATETIME = rs.getTimestamp(num);
                    break;
                }
        }
    }

    /**
     * Sets the PreparedStatement parameter according to the attribute value.
     *
     * @param pstmt The PreparedStatement object.
     * @param num The parameter position in the PreparedStatement.
     * @param atr The attribute to set.
     */
    public void setParameter(PreparedStatement pstmt,
                             int num,
                             Attribute atr) throws SQLException {

        int rank = checkRank(atr);

        switch (rank) {
            case 0: //APPLICATION_ID
                {
                    // A null field binds SQL NULL with an explicit VARCHAR type instead of calling
                    // setString, so the driver still gets a parameter type.
                    if (APPLICATION_ID == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, APPLICATION_ID);
                    }
                    break;
                }

            case 1: //AR_SVC_CODE
                {
                    if (AR_SVC_CODE == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, AR_SVC_CODE);
                    }
                    break;
                }

            case 2: //COMPONENT_CODE
                {
                    if (COMPONENT_CODE == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, COMPONENT_CODE);
                    }
                    break;
                }

            case 3: //CTCV_CONV_ID
                {
                    if (CTCV_CONV_ID == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, CTCV_CONV_ID);
                    }
                    break;
                }

            case 4: //CTDB_CRE_DATETIME
                {

                    // Timestamps use the same null handling, typed as TIMESTAMP.
                    if (CTDB_CRE_DATETIME == null) {
                        pstmt.setNull(num, java.sql.Types.TIMESTAMP);
                    } else {
                        pstmt.setTimestamp(num, CTDB_CRE_DATETIME);
                    }
                    break;
                }

            case 5: //CTDB_LAST_UPDATOR
                {
                    if (CTDB_LAST_UPDATOR == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, CTDB_LAST_UPDATOR);
                    }
                    break;
                }

            case 6: //CTDB_UPD_DATETIME
                {

                    if (CTDB_UPD_DATETIME == null) {
                        pstmt.setNull(num, java.sql.Types.TIMESTAMP);
                    } else {
                        pstmt.setTimestamp(num, CTDB_UPD_DATETIME);
                    }
                    break;
                }
        }
    }

    /**
     * Indicates whether the attribute value is null.
     *
     * @see #setParameter(PreparedStatement, int, Attribute)
     * @return true if the given attribute is null.
     */
    public boolean isNull(Attribute atr) {

        switch (checkRank(atr)) {
            case 0: //APPLICATION_ID
                return APPLICATION_ID == null;
            case 1: //AR_SVC_CODE
                return AR_SVC_CODE == null;
            case 2: //COMPONENT_CODE
                return COMPONENT_CODE == null;
            case 3: //CTCV_CONV_ID
                return CTCV_CONV_ID == null;
            case 4: //CTDB_CRE_DATETIME
                return CTDB_CRE_DATETIME == null;
            case 5: //CTDB_LAST_UPDATOR
                return CTDB_LAST_UPDATOR == null;
            case 6: //CTDB_UPD_DATETIME
                return CTDB_UPD_DATETIME == null;
            // This is reached only if checkRank returns an index with no case here. Such an
            // attribute is reported as not null.
            default:
                return false;
        }
    }

    /**
     * Turns an attribute's rank into its _cols index, which is the value the switches test, not
     * the rank itself. A rank outside 0.._ranks.length-1 raises EpiIllegalArgumentException.
     */
    private int checkRank(Attribute atr){
        int rank = atr.getRank();
        if (rank < 0 || rank >= _ranks.length){
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        return _ranks[rank];
    }
}
