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
 * mellano.oms.cust.osact.foundation.db.X_TBSPS_EQP_ATR_MAP implements a
 * JdbcIntermediate for the X_TBSPS_EQP_ATR_MAP database table.
 */
public class X_TBSPS_EQP_ATR_MAP implements JdbcIntermediate {
    /**
     * Positions here are the case numbers in setAttribute, setParameter and isNull. Keep all three
     * switches in step with any reordering or added name.
     */
    private static final String[] _cols = { "APPLICATION_ID",
                                            "EQUIPMENT_ATTRIBUTE_NAME",
                                            "EQUIPMENT_TYPE",
                                            "SPS_ATTRIBUTE_NAME"
    };

    /**
     * Rank-indexed lookup into _cols, set only in the static block.
     */
    private static final int[] _ranks;

    private static final int _dependencyOrder = 0;

    private long _loadTime = 0L;

    private String APPLICATION_ID;

    private String EQUIPMENT_ATTRIBUTE_NAME;

    private String EQUIPMENT_TYPE;

    private String SPS_ATTRIBUTE_NAME;

    static {
        // Any exception here makes class initialization fail, so a name in the attributes that is
        // absent from _cols stops the class from loading at all.
        Attribute[] atrs = Attribute.getAttributes(X_TBSPS_EQP_ATR_MAP.class);
        _ranks = new int[atrs.length];
        java.util.List cols = java.util.Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Stores, under the attribute's rank, the index of its name in _cols. For example,
            // "EQUIPMENT_TYPE" always maps to 2. The rank must be below atrs.length for the store
            // to succeed.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(),
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Gets the APPLICATION_ID for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @return The APPLICATION_ID.
     */
    public String getAPPLICATION_ID() {
        return APPLICATION_ID;
    }

    /**
     * Gets the EQUIPMENT_ATTRIBUTE_NAME for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @return The EQUIPMENT_ATTRIBUTE_NAME.
     */
    public String getEQUIPMENT_ATTRIBUTE_NAME() {
        return EQUIPMENT_ATTRIBUTE_NAME;
    }

    /**
     * Gets the EQUIPMENT_TYPE for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @return The EQUIPMENT_TYPE.
     */
    public String getEQUIPMENT_TYPE() {
        return EQUIPMENT_TYPE;
    }

    /**
     * Gets the SPS_ATTRIBUTE_NAME for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @return The SPS_ATTRIBUTE_NAME.
     */
    public String getSPS_ATTRIBUTE_NAME() {
        return SPS_ATTRIBUTE_NAME;
    }

    /**
     * Sets the APPLICATION_ID for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @param val The APPLICATION_ID.
     */
    public void setAPPLICATION_ID(String val) {
        this.APPLICATION_ID = val;
    }

    /**
     * Sets the EQUIPMENT_ATTRIBUTE_NAME for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @param val The EQUIPMENT_ATTRIBUTE_NAME.
     */
    public void setEQUIPMENT_ATTRIBUTE_NAME(String val) {
        this.EQUIPMENT_ATTRIBUTE_NAME = val;
    }

    /**
     * Sets the EQUIPMENT_TYPE for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @param val The EQUIPMENT_TYPE.
     */
    public void setEQUIPMENT_TYPE(String val) {
        this.EQUIPMENT_TYPE = val;
    }

    /**
     * Sets the SPS_ATTRIBUTE_NAME for this X_TBSPS_EQP_ATR_MAP instance.
     *
     * @param val The SPS_ATTRIBUTE_NAME.
     */
    public void setSPS_ATTRIBUTE_NAME(String val) {
        this.SPS_ATTRIBUTE_NAME = val;
    }

    /**
     * Gets the load time.
     *
     * @return Load time.
     */
    public long getLoadTime() {
        // A value of 0 means unset, so calling this before setLoadTime has stored a positive time
        // throws.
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
        // Only a strictly later time is kept. With 50 stored, 50 returns false and 60 returns
        // true. Zero or negative input is never stored.
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    /**
     * Gets the name of the database table to which this X_TBSPS_EQP_ATR_MAP is associated.
     *
     * @return The table name.
     */
    public String getTableName() {
        return "X_TBSPS_EQP_ATR_MAP";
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

        // A SQL NULL column gives a null field through getString. num is the 1-based column index
        // in the ResultSet.
        switch (rank) {
            case 0: //APPLICATION_ID
                {
                    APPLICATION_ID = rs.getString(num);
                    break;
                }

            case 1: //EQUIPMENT_ATTRIBUTE_NAME
                {
                    EQUIPMENT_ATTRIBUTE_NAME = rs.getString(num);
                    break;
                }

            case 2: //EQUIPMENT_TYPE
                {
                    EQUIPMENT_TYPE = rs.getString(num);
                    break;
                }

            case 3: //SPS_ATTRIBUTE_NAME
                {
                    SPS_ATTRIBUTE_NAME = rs.getString(num);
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
                    // A null field binds as a typed VARCHAR NULL rather than going through
                    // setString.
                    if (APPLICATION_ID == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, APPLICATION_ID);
                    }
                    break;
                }

            case 1: //EQUIPMENT_ATTRIBUTE_NAME
                {
                    if (EQUIPMENT_ATTRIBUTE_NAME == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, EQUIPMENT_ATTRIBUTE_NAME);
                    }
                    break;
                }

            case 2: //EQUIPMENT_TYPE
                {
                    if (EQUIPMENT_TYPE == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, EQUIPMENT_TYPE);
                    }
                    break;
                }

            case 3: //SPS_ATTRIBUTE_NAME
                {
                    if (SPS_ATTRIBUTE_NAME == null) {
                        pstmt.setNull(num, java.sql.Types.VARCHAR);
                    } else {
                        pstmt.setString(num, SPS_ATTRIBUTE_NAME);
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
            case 1: //EQUIPMENT_ATTRIBUTE_NAME
                return EQUIPMENT_ATTRIBUTE_NAME == null;
            case 2: //EQUIPMENT_TYPE
                return EQUIPMENT_TYPE == null;
            case 3: //SPS_ATTRIBUTE_NAME
                return SPS_ATTRIBUTE_NAME == null;
            // This is reached only for an index with no case above, and reports the attribute as
            // not null.
            default:
                return false;
        }
    }

    /**
     * Returns the _cols index for the attribute, which is the value the switches use. Ranks below
     * 0 or at or beyond _ranks.length raise EpiIllegalArgumentException.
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
