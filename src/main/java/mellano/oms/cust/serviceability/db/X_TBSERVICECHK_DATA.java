/*
 * Keeps one row of the X_TBSERVICECHK_DATA table as typed fields and moves values between those
 * fields and JDBC objects one attribute at a time. Callers name a column by an Attribute.
 * checkRank turns its rank into a position in _cols, and that position picks the field in
 * setAttribute (reading a ResultSet), setParameter (binding a PreparedStatement), isNull and
 * getColumnName. The static initializer builds the rank-to-position table once, and class loading
 * fails if an attribute has no column. A load time stored next to the row only moves forward and
 * must be positive before it can be read.
 */
package mellano.oms.cust.serviceability.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

/**
 * Callers go through the JdbcIntermediate methods and pass an Attribute, so they need no knowledge
 * of the field names. The behaviour for each column lives in three parallel switches keyed by
 * column position, which must stay in step with _cols and with each other.
 */
public class X_TBSERVICECHK_DATA implements JdbcIntermediate {
    /**
     * Indexed by attribute rank. Each entry holds the position in _cols of that attribute's
     * column. It is written only by the static initializer, so its length equals the number of
     * attributes returned for this class, and no entry is -1 once initialization has finished.
     */
    private static final int[] _ranks;
    /**
     * The switch case labels in setAttribute, setParameter and isNull are positions 0 to 46 in
     * this array. For example, position 16 is HOUSE_NUMBER, and case 16 reads and writes that
     * field. Inserting, removing or reordering a name shifts every later position and breaks that
     * match, so the switches must change along with the array. Names must equal the attribute
     * names exactly, because the static initializer matches them with indexOf.
     */
    private static final String[] _cols = new String[] {"ADDRESS_HEADER", "ADDRESS_TYPE", "APARTMENT_NUMBER", "BULK_BILLING_CODE", "CABLE_CONDITION", "CABLE_TYPE", "CHANNEL_LINE_UP", "CLLI", "COMPANY", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "DWELLING_TYPE", "FEED_TYPE", "FRANCHISE_AREA", "HOUSE_NUMBER", "HOUSE_SUFFIX", "IN_TERRITORY_IND", "LATITUDE", "LONGITUDE", "LRN", "MANAGEMENT_AREA", "MAPAREA", "MUNICIPALITY", "MUNICIPALITY_CODE", "ON_PLAN_IND", "PLANT_CAPACITY", "POSTAL_CODE", "PRIMARY_HUB", "PROVINCE", "RATE_AREA", "RATE_CENTER", "RETRIEVAL_DATE", "SALABILITY_ALLOW_ORD_IND", "SALEABILITY", "SAM_KEY", "SECONDARY_HUB", "SERVICEABILITY_ALLOW_ORD_IND", "SMT", "STREET_DIRECTION", "STREET_NAME", "STREET_NUMBER", "STREET_TYPE", "SWITCH_CLLI", "TIME_ZONE_ID", "TRAP_ID"};
    /**
     * Holds the same value that getDependencyOrder returns as a literal.
     */
    private static final int _dependencyOrder = 0;
    /**
     * Zero means no load time has been recorded yet. setLoadTime only ever raises this value, and
     * getLoadTime refuses to return it until it is positive.
     */
    private long _loadTime = 0L;
    /**
     * String columns keep whatever the driver returns, and a Java null stands for SQL NULL both
     * when reading and when binding.
     */
    private String ADDRESS_HEADER;
    private String ADDRESS_TYPE;
    private String APARTMENT_NUMBER;
    private String BULK_BILLING_CODE;
    private String CABLE_CONDITION;
    private String CABLE_TYPE;
    private String CHANNEL_LINE_UP;
    private String CLLI;
    private String COMPANY;
    private String CTCV_CONV_ID;
    /**
     * Timestamp columns take SQL NULL directly as null, because ResultSet.getTimestamp returns
     * null for it.
     */
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String DWELLING_TYPE;
    private String FEED_TYPE;
    private String FRANCHISE_AREA;
    /**
     * A boxed Float, so SQL NULL can be kept as null. setAttribute relies on ResultSet.wasNull to
     * tell NULL apart from a stored 0.
     */
    private Float HOUSE_NUMBER;
    private String HOUSE_SUFFIX;
    private String IN_TERRITORY_IND;
    private String LATITUDE;
    private String LONGITUDE;
    private String LRN;
    private String MANAGEMENT_AREA;
    private String MAPAREA;
    private String MUNICIPALITY;
    private String MUNICIPALITY_CODE;
    private String ON_PLAN_IND;
    private String PLANT_CAPACITY;
    private String POSTAL_CODE;
    private String PRIMARY_HUB;
    private String PROVINCE;
    private String RATE_AREA;
    private String RATE_CENTER;
    private Timestamp RETRIEVAL_DATE;
    private String SALABILITY_ALLOW_ORD_IND;
    private String SALEABILITY;
    private String SAM_KEY;
    private String SECONDARY_HUB;
    private String SERVICEABILITY_ALLOW_ORD_IND;
    private String SMT;
    private String STREET_DIRECTION;
    private String STREET_NAME;
    /**
     * Like HOUSE_NUMBER, this is boxed so that null can stand for SQL NULL. setParameter binds it
     * as a FLOAT.
     */
    private Float STREET_NUMBER;
    private String STREET_TYPE;
    private String SWITCH_CLLI;
    private String TIME_ZONE_ID;
    private String TRAP_ID;

    /**
     * The accessors below return and store fields directly, with no validation or conversion. A
     * null stored through a setter is later bound as SQL NULL by setParameter and reported as true
     * by isNull.
     */
    public String getADDRESS_HEADER() {
        return this.ADDRESS_HEADER;
    }

    public String getADDRESS_TYPE() {
        return this.ADDRESS_TYPE;
    }

    public String getAPARTMENT_NUMBER() {
        return this.APARTMENT_NUMBER;
    }

    public String getBULK_BILLING_CODE() {
        return this.BULK_BILLING_CODE;
    }

    public String getCABLE_CONDITION() {
        return this.CABLE_CONDITION;
    }

    public String getCABLE_TYPE() {
        return this.CABLE_TYPE;
    }

    public String getCHANNEL_LINE_UP() {
        return this.CHANNEL_LINE_UP;
    }

    public String getCLLI() {
        return this.CLLI;
    }

    public String getCOMPANY() {
        return this.COMPANY;
    }

    public String getCTCV_CONV_ID() {
        return this.CTCV_CONV_ID;
    }

    public Timestamp getCTDB_CRE_DATETIME() {
        return this.CTDB_CRE_DATETIME;
    }

    public String getCTDB_LAST_UPDATOR() {
        return this.CTDB_LAST_UPDATOR;
    }

    public Timestamp getCTDB_UPD_DATETIME() {
        return this.CTDB_UPD_DATETIME;
    }

    public String getDWELLING_TYPE() {
        return this.DWELLING_TYPE;
    }

    public String getFEED_TYPE() {
        return this.FEED_TYPE;
    }

    public String getFRANCHISE_AREA() {
        return this.FRANCHISE_AREA;
    }

    public Float getHOUSE_NUMBER() {
        return this.HOUSE_NUMBER;
    }

    public String getHOUSE_SUFFIX() {
        return this.HOUSE_SUFFIX;
    }

    public String getIN_TERRITORY_IND() {
        return this.IN_TERRITORY_IND;
    }

    public String getLATITUDE() {
        return this.LATITUDE;
    }

    public String getLONGITUDE() {
        return this.LONGITUDE;
    }

    public String getLRN() {
        return this.LRN;
    }

    public String getMANAGEMENT_AREA() {
        return this.MANAGEMENT_AREA;
    }

    public String getMAPAREA() {
        return this.MAPAREA;
    }

    public String getMUNICIPALITY() {
        return this.MUNICIPALITY;
    }

    public String getMUNICIPALITY_CODE() {
        return this.MUNICIPALITY_CODE;
    }

    public String getON_PLAN_IND() {
        return this.ON_PLAN_IND;
    }

    public String getPLANT_CAPACITY() {
        return this.PLANT_CAPACITY;
    }

    public String getPOSTAL_CODE() {
        return this.POSTAL_CODE;
    }

    public String getPRIMARY_HUB() {
        return this.PRIMARY_HUB;
    }

    public String getPROVINCE() {
        return this.PROVINCE;
    }

    public String getRATE_AREA() {
        return this.RATE_AREA;
    }

    public String getRATE_CENTER() {
        return this.RATE_CENTER;
    }

    public Timestamp getRETRIEVAL_DATE() {
        return this.RETRIEVAL_DATE;
    }

    public String getSALABILITY_ALLOW_ORD_IND() {
        return this.SALABILITY_ALLOW_ORD_IND;
    }

    public String getSALEABILITY() {
        return this.SALEABILITY;
    }

    public String getSAM_KEY() {
        return this.SAM_KEY;
    }

    public String getSECONDARY_HUB() {
        return this.SECONDARY_HUB;
    }

    public String getSERVICEABILITY_ALLOW_ORD_IND() {
        return this.SERVICEABILITY_ALLOW_ORD_IND;
    }

    public String getSMT() {
        return this.SMT;
    }

    public String getSTREET_DIRECTION() {
        return this.STREET_DIRECTION;
    }

    public String getSTREET_NAME() {
        return this.STREET_NAME;
    }

    public Float getSTREET_NUMBER() {
        return this.STREET_NUMBER;
    }

    public String getSTREET_TYPE() {
        return this.STREET_TYPE;
    }

    public String getSWITCH_CLLI() {
        return this.SWITCH_CLLI;
    }

    public String getTIME_ZONE_ID() {
        return this.TIME_ZONE_ID;
    }

    public String getTRAP_ID() {
        return this.TRAP_ID;
    }

    public void setADDRESS_HEADER(String ADDRESS_HEADER) {
        this.ADDRESS_HEADER = ADDRESS_HEADER;
    }

    public void setADDRESS_TYPE(String ADDRESS_TYPE) {
        this.ADDRESS_TYPE = ADDRESS_TYPE;
    }

    public void setAPARTMENT_NUMBER(String APARTMENT_NUMBER) {
        this.APARTMENT_NUMBER = APARTMENT_NUMBER;
    }

    public void setBULK_BILLING_CODE(String BULK_BILLING_CODE) {
        this.BULK_BILLING_CODE = BULK_BILLING_CODE;
    }

    public void setCABLE_CONDITION(String CABLE_CONDITION) {
        this.CABLE_CONDITION = CABLE_CONDITION;
    }

    public void setCABLE_TYPE(String CABLE_TYPE) {
        this.CABLE_TYPE = CABLE_TYPE;
    }

    public void setCHANNEL_LINE_UP(String CHANNEL_LINE_UP) {
        this.CHANNEL_LINE_UP = CHANNEL_LINE_UP;
    }

    public void setCLLI(String CLLI) {
        this.CLLI = CLLI;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public void setCTCV_CONV_ID(String CTCV_CONV_ID) {
        this.CTCV_CONV_ID = CTCV_CONV_ID;
    }

    public void setCTDB_CRE_DATETIME(Timestamp CTDB_CRE_DATETIME) {
        this.CTDB_CRE_DATETIME = CTDB_CRE_DATETIME;
    }

    public void setCTDB_LAST_UPDATOR(String CTDB_LAST_UPDATOR) {
        this.CTDB_LAST_UPDATOR = CTDB_LAST_UPDATOR;
    }

    public void setCTDB_UPD_DATETIME(Timestamp CTDB_UPD_DATETIME) {
        this.CTDB_UPD_DATETIME = CTDB_UPD_DATETIME;
    }

    public void setDWELLING_TYPE(String DWELLING_TYPE) {
        this.DWELLING_TYPE = DWELLING_TYPE;
    }

    public void setFEED_TYPE(String FEED_TYPE) {
        this.FEED_TYPE = FEED_TYPE;
    }

    public void setFRANCHISE_AREA(String FRANCHISE_AREA) {
        this.FRANCHISE_AREA = FRANCHISE_AREA;
    }

    public void setHOUSE_NUMBER(Float HOUSE_NUMBER) {
        this.HOUSE_NUMBER = HOUSE_NUMBER;
    }

    public void setHOUSE_SUFFIX(String HOUSE_SUFFIX) {
        this.HOUSE_SUFFIX = HOUSE_SUFFIX;
    }

    public void setIN_TERRITORY_IND(String IN_TERRITORY_IND) {
        this.IN_TERRITORY_IND = IN_TERRITORY_IND;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLRN(String LRN) {
        this.LRN = LRN;
    }

    public void setMANAGEMENT_AREA(String MANAGEMENT_AREA) {
        this.MANAGEMENT_AREA = MANAGEMENT_AREA;
    }

    public void setMAPAREA(String MAPAREA) {
        this.MAPAREA = MAPAREA;
    }

    public void setMUNICIPALITY(String MUNICIPALITY) {
        this.MUNICIPALITY = MUNICIPALITY;
    }

    public void setMUNICIPALITY_CODE(String MUNICIPALITY_CODE) {
        this.MUNICIPALITY_CODE = MUNICIPALITY_CODE;
    }

    public void setON_PLAN_IND(String ON_PLAN_IND) {
        this.ON_PLAN_IND = ON_PLAN_IND;
    }

    public void setPLANT_CAPACITY(String PLANT_CAPACITY) {
        this.PLANT_CAPACITY = PLANT_CAPACITY;
    }

    public void setPOSTAL_CODE(String POSTAL_CODE) {
        this.POSTAL_CODE = POSTAL_CODE;
    }

    public void setPRIMARY_HUB(String PRIMARY_HUB) {
        this.PRIMARY_HUB = PRIMARY_HUB;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public void setRATE_AREA(String RATE_AREA) {
        this.RATE_AREA = RATE_AREA;
    }

    public void setRATE_CENTER(String RATE_CENTER) {
        this.RATE_CENTER = RATE_CENTER;
    }

    public void setRETRIEVAL_DATE(Timestamp RETRIEVAL_DATE) {
        this.RETRIEVAL_DATE = RETRIEVAL_DATE;
    }

    public void setSALABILITY_ALLOW_ORD_IND(String SALABILITY_ALLOW_ORD_IND) {
        this.SALABILITY_ALLOW_ORD_IND = SALABILITY_ALLOW_ORD_IND;
    }

    public void setSALEABILITY(String SALEABILITY) {
        this.SALEABILITY = SALEABILITY;
    }

    public void setSAM_KEY(String SAM_KEY) {
        this.SAM_KEY = SAM_KEY;
    }

    public void setSECONDARY_HUB(String SECONDARY_HUB) {
        this.SECONDARY_HUB = SECONDARY_HUB;
    }

    public void setSERVICEABILITY_ALLOW_ORD_IND(String SERVICEABILITY_ALLOW_ORD_IND) {
        this.SERVICEABILITY_ALLOW_ORD_IND = SERVICEABILITY_ALLOW_ORD_IND;
    }

    public void setSMT(String SMT) {
        this.SMT = SMT;
    }

    public void setSTREET_DIRECTION(String STREET_DIRECTION) {
        this.STREET_DIRECTION = STREET_DIRECTION;
    }

    public void setSTREET_NAME(String STREET_NAME) {
        this.STREET_NAME = STREET_NAME;
    }

    public void setSTREET_NUMBER(Float STREET_NUMBER) {
        this.STREET_NUMBER = STREET_NUMBER;
    }

    public void setSTREET_TYPE(String STREET_TYPE) {
        this.STREET_TYPE = STREET_TYPE;
    }

    public void setSWITCH_CLLI(String SWITCH_CLLI) {
        this.SWITCH_CLLI = SWITCH_CLLI;
    }

    public void setTIME_ZONE_ID(String TIME_ZONE_ID) {
        this.TIME_ZONE_ID = TIME_ZONE_ID;
    }

    public void setTRAP_ID(String TRAP_ID) {
        this.TRAP_ID = TRAP_ID;
    }

    /**
     * Throws EpiIllegalArgumentException while the value is still 0 or otherwise not positive, so
     * setLoadTime must have stored a positive value first. The message text comes from Msg.def,
     * with the method name as its argument.
     */
    public long getLoadTime() {
        if (this._loadTime > 0L) {
            return this._loadTime;
        } else {
            String msg = Msg.def.get(42, "getLoadTime()");
            throw new EpiIllegalArgumentException(msg);
        }
    }

    /**
     * Accepts only strictly later times. With _loadTime at 100, setLoadTime(150) stores 150 and
     * returns true, while a second setLoadTime(150) or a setLoadTime(90) keeps 150 and returns
     * false. From the initial 0, a zero or negative argument is rejected the same way, so
     * getLoadTime still throws afterwards.
     */
    public boolean setLoadTime(long loadTime) {
        if (this._loadTime < loadTime) {
            this._loadTime = loadTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * A fixed table name, identical to the simple class name.
     */
    public String getTableName() {
        return "X_TBSERVICECHK_DATA";
    }

    /**
     * Goes through checkRank, so an attribute whose rank is outside _ranks throws
     * EpiIllegalArgumentException before _cols is touched. For example, the attribute named
     * HOUSE_NUMBER maps to position 16 and returns "HOUSE_NUMBER".
     */
    public String getColumnName(Attribute atr) {
        int rank = this.checkRank(atr);
        return _cols[rank];
    }

    /**
     * Always 0 for this table.
     */
    public int getDependencyOrder() {
        return 0;
    }

    /**
     * Copies column index of the ResultSet into the field chosen by the attribute's column
     * position. The index is the caller's position within the result set and is unrelated to the
     * switch position. Strings and timestamps are stored as returned, so SQL NULL becomes null.
     * The two float columns need the wasNull check below. A SQLException from the driver
     * propagates, and fields set by earlier calls keep their values.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        // The rank is resolved before rs is read, so an unknown attribute throws without any read
        // on the result set.
        int rank = this.checkRank(atr);
        switch(rank) {
            case 0:
                this.ADDRESS_HEADER = rs.getString(index);
                break;
            case 1:
                this.ADDRESS_TYPE = rs.getString(index);
                break;
            case 2:
                this.APARTMENT_NUMBER = rs.getString(index);
                break;
            case 3:
                this.BULK_BILLING_CODE = rs.getString(index);
                break;
            case 4:
                this.CABLE_CONDITION = rs.getString(index);
                break;
            case 5:
                this.CABLE_TYPE = rs.getString(index);
                break;
            case 6:
                this.CHANNEL_LINE_UP = rs.getString(index);
                break;
            case 7:
                this.CLLI = rs.getString(index);
                break;
            case 8:
                this.COMPANY = rs.getString(index);
                break;
            case 9:
                this.CTCV_CONV_ID = rs.getString(index);
                break;
            case 10:
                this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 11:
                this.CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 12:
                this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 13:
                this.DWELLING_TYPE = rs.getString(index);
                break;
            case 14:
                this.FEED_TYPE = rs.getString(index);
                break;
            case 15:
                this.FRANCHISE_AREA = rs.getString(index);
                break;
            case 16:
                // getFloat yields 0 for SQL NULL, so wasNull must be checked right after it and
                // before any other read on rs. Otherwise a NULL house number would be stored as
                // 0.0.
                float vHOUSE_NUMBER = rs.getFloat(index);
                if (rs.wasNull()) {
                    this.HOUSE_NUMBER = null;
                } else {
                    // A non-null value is turned into the Float field through the compatibility
                    // helper.
                    this.HOUSE_NUMBER = JdkCompatibilityHelperFactory.get().makeFloat(vHOUSE_NUMBER);
                }
                break;
            case 17:
                this.HOUSE_SUFFIX = rs.getString(index);
                break;
            case 18:
                this.IN_TERRITORY_IND = rs.getString(index);
                break;
            case 19:
                this.LATITUDE = rs.getString(index);
                break;
            case 20:
                this.LONGITUDE = rs.getString(index);
                break;
            case 21:
                this.LRN = rs.getString(index);
                break;
            case 22:
                this.MANAGEMENT_AREA = rs.getString(index);
                break;
            case 23:
                this.MAPAREA = rs.getString(index);
                break;
            case 24:
                this.MUNICIPALITY = rs.getString(index);
                break;
            case 25:
                this.MUNICIPALITY_CODE = rs.getString(index);
                break;
            case 26:
                this.ON_PLAN_IND = rs.getString(index);
                break;
            case 27:
                this.PLANT_CAPACITY = rs.getString(index);
                break;
            case 28:
                this.POSTAL_CODE = rs.getString(index);
                break;
            case 29:
                this.PRIMARY_HUB = rs.getString(index);
                break;
            case 30:
                this.PROVINCE = rs.getString(index);
                break;
            case 31:
                this.RATE_AREA = rs.getString(index);
                break;
            case 32:
                this.RATE_CENTER = rs.getString(index);
                break;
            case 33:
                this.RETRIEVAL_DATE = rs.getTimestamp(index);
                break;
            case 34:
                this.SALABILITY_ALLOW_ORD_IND = rs.getString(index);
                break;
            case 35:
                this.SALEABILITY = rs.getString(index);
                break;
            case 36:
                this.SAM_KEY = rs.getString(index);
                break;
            case 37:
                this.SECONDARY_HUB = rs.getString(index);
                break;
            case 38:
                this.SERVICEABILITY_ALLOW_ORD_IND = rs.getString(index);
                break;
            case 39:
                this.SMT = rs.getString(index);
                break;
            case 40:
                this.STREET_DIRECTION = rs.getString(index);
                break;
            case 41:
                this.STREET_NAME = rs.getString(index);
                break;
            case 42:
                // Uses the same NULL handling as HOUSE_NUMBER: wasNull is checked immediately
                // after getFloat so that NULL stays null rather than becoming 0.
                float vSTREET_NUMBER = rs.getFloat(index);
                if (rs.wasNull()) {
                    this.STREET_NUMBER = null;
                } else {
                    this.STREET_NUMBER = JdkCompatibilityHelperFactory.get().makeFloat(vSTREET_NUMBER);
                }
                break;
            case 43:
                this.STREET_TYPE = rs.getString(index);
                break;
            case 44:
                this.SWITCH_CLLI = rs.getString(index);
                break;
            case 45:
                this.TIME_ZONE_ID = rs.getString(index);
                break;
            case 46:
                // Position 46 is the last case. There is no default branch, but checkRank only
                // yields entries of _ranks, and each of those is a valid position, so a matching
                // case always exists.
                this.TRAP_ID = rs.getString(index);
        }

    }

    /**
     * Binds the chosen field to parameter index of the statement. A null field goes through
     * setNull with the matching java.sql.Types code: 12 (VARCHAR) for strings, 93 (TIMESTAMP) for
     * timestamps and 6 (FLOAT) for the two Float fields. A non-null field uses the typed setter.
     * The index is the parameter position in the caller's SQL and is independent of the column
     * position.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        // The rank is resolved first, so an unknown attribute throws before anything is bound.
        int rank = this.checkRank(atr);
        switch(rank) {
            case 0:
                if (this.ADDRESS_HEADER == null) {
                    // Types.VARCHAR. Every String column follows this same null-or-setString
                    // shape.
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.ADDRESS_HEADER);
                }
                break;
            case 1:
                if (this.ADDRESS_TYPE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.ADDRESS_TYPE);
                }
                break;
            case 2:
                if (this.APARTMENT_NUMBER == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.APARTMENT_NUMBER);
                }
                break;
            case 3:
                if (this.BULK_BILLING_CODE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.BULK_BILLING_CODE);
                }
                break;
            case 4:
                if (this.CABLE_CONDITION == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.CABLE_CONDITION);
                }
                break;
            case 5:
                if (this.CABLE_TYPE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.CABLE_TYPE);
                }
                break;
            case 6:
                if (this.CHANNEL_LINE_UP == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.CHANNEL_LINE_UP);
                }
                break;
            case 7:
                if (this.CLLI == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.CLLI);
                }
                break;
            case 8:
                if (this.COMPANY == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.COMPANY);
                }
                break;
            case 9:
                if (this.CTCV_CONV_ID == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.CTCV_CONV_ID);
                }
                break;
            case 10:
                if (this.CTDB_CRE_DATETIME == null) {
                    // Types.TIMESTAMP, used for the three Timestamp columns at positions 10, 12
                    // and 33.
                    pstmt.setNull(index, 93);
                } else {
                    pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
                }
                break;
            case 11:
                if (this.CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.CTDB_LAST_UPDATOR);
                }
                break;
            case 12:
                if (this.CTDB_UPD_DATETIME == null) {
                    pstmt.setNull(index, 93);
                } else {
                    pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
                }
                break;
            case 13:
                if (this.DWELLING_TYPE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.DWELLING_TYPE);
                }
                break;
            case 14:
                if (this.FEED_TYPE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.FEED_TYPE);
                }
                break;
            case 15:
                if (this.FRANCHISE_AREA == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.FRANCHISE_AREA);
                }
                break;
            case 16:
                if (this.HOUSE_NUMBER == null) {
                    // Types.FLOAT for a null house number. A non-null value is unboxed for
                    // setFloat, which is why the null test must come first: unboxing null would
                    // throw NullPointerException.
                    pstmt.setNull(index, 6);
                } else {
                    pstmt.setFloat(index, this.HOUSE_NUMBER);
                }
                break;
            case 17:
                if (this.HOUSE_SUFFIX == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.HOUSE_SUFFIX);
                }
                break;
            case 18:
                if (this.IN_TERRITORY_IND == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.IN_TERRITORY_IND);
                }
                break;
            case 19:
                if (this.LATITUDE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.LATITUDE);
                }
                break;
            case 20:
                if (this.LONGITUDE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.LONGITUDE);
                }
                break;
            case 21:
                if (this.LRN == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.LRN);
                }
                break;
            case 22:
                if (this.MANAGEMENT_AREA == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.MANAGEMENT_AREA);
                }
                break;
            case 23:
                if (this.MAPAREA == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.MAPAREA);
                }
                break;
            case 24:
                if (this.MUNICIPALITY == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.MUNICIPALITY);
                }
                break;
            case 25:
                if (this.MUNICIPALITY_CODE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.MUNICIPALITY_CODE);
                }
                break;
            case 26:
                if (this.ON_PLAN_IND == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.ON_PLAN_IND);
                }
                break;
            case 27:
                if (this.PLANT_CAPACITY == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.PLANT_CAPACITY);
                }
                break;
            case 28:
                if (this.POSTAL_CODE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.POSTAL_CODE);
                }
                break;
            case 29:
                if (this.PRIMARY_HUB == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.PRIMARY_HUB);
                }
                break;
            case 30:
                if (this.PROVINCE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.PROVINCE);
                }
                break;
            case 31:
                if (this.RATE_AREA == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.RATE_AREA);
                }
                break;
            case 32:
                if (this.RATE_CENTER == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.RATE_CENTER);
                }
                break;
            case 33:
                if (this.RETRIEVAL_DATE == null) {
                    pstmt.setNull(index, 93);
                } else {
                    pstmt.setTimestamp(index, this.RETRIEVAL_DATE);
                }
                break;
            case 34:
                if (this.SALABILITY_ALLOW_ORD_IND == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.SALABILITY_ALLOW_ORD_IND);
                }
                break;
            case 35:
                if (this.SALEABILITY == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.SALEABILITY);
                }
                break;
            case 36:
                if (this.SAM_KEY == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.SAM_KEY);
                }
                break;
            case 37:
                if (this.SECONDARY_HUB == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.SECONDARY_HUB);
                }
                break;
            case 38:
                if (this.SERVICEABILITY_ALLOW_ORD_IND == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.SERVICEABILITY_ALLOW_ORD_IND);
                }
                break;
            case 39:
                if (this.SMT == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.SMT);
                }
                break;
            case 40:
                if (this.STREET_DIRECTION == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.STREET_DIRECTION);
                }
                break;
            case 41:
                if (this.STREET_NAME == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.STREET_NAME);
                }
                break;
            case 42:
                if (this.STREET_NUMBER == null) {
                    // Same FLOAT null code as HOUSE_NUMBER. The unboxing for setFloat below is
                    // reached only after this null test, so it cannot throw.
                    pstmt.setNull(index, 6);
                } else {
                    pstmt.setFloat(index, this.STREET_NUMBER);
                }
                break;
            case 43:
                if (this.STREET_TYPE == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.STREET_TYPE);
                }
                break;
            case 44:
                if (this.SWITCH_CLLI == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.SWITCH_CLLI);
                }
                break;
            case 45:
                if (this.TIME_ZONE_ID == null) {
                    pstmt.setNull(index, 12);
                } else {
                    pstmt.setString(index, this.TIME_ZONE_ID);
                }
                break;
            case 46:
                if (this.TRAP_ID == null) {
                    pstmt.setNull(index, 12);
                } else {
                    // Position 46 ends the switch, covering the same 0 to 46 range as setAttribute
                    // and isNull.
                    pstmt.setString(index, this.TRAP_ID);
                }
        }

    }

    /**
     * Reports whether the chosen field holds null. After setAttribute, that means the column was
     * SQL NULL, and the float columns are included through their wasNull check. Assigning a
     * non-null value through a setter makes it false again.
     */
    public boolean isNull(Attribute atr) {
        int rank = this.checkRank(atr);
        // Starts as false, so a position without a case would report the column as not null.
        boolean isNull = false;
        switch(rank) {
            case 0:
                isNull = this.ADDRESS_HEADER == null;
                break;
            case 1:
                isNull = this.ADDRESS_TYPE == null;
                break;
            case 2:
                isNull = this.APARTMENT_NUMBER == null;
                break;
            case 3:
                isNull = this.BULK_BILLING_CODE == null;
                break;
            case 4:
                isNull = this.CABLE_CONDITION == null;
                break;
            case 5:
                isNull = this.CABLE_TYPE == null;
                break;
            case 6:
                isNull = this.CHANNEL_LINE_UP == null;
                break;
            case 7:
                isNull = this.CLLI == null;
                break;
            case 8:
                isNull = this.COMPANY == null;
                break;
            case 9:
                isNull = this.CTCV_CONV_ID == null;
                break;
            case 10:
                isNull = this.CTDB_CRE_DATETIME == null;
                break;
            case 11:
                isNull = this.CTDB_LAST_UPDATOR == null;
                break;
            case 12:
                isNull = this.CTDB_UPD_DATETIME == null;
                break;
            case 13:
                isNull = this.DWELLING_TYPE == null;
                break;
            case 14:
                isNull = this.FEED_TYPE == null;
                break;
            case 15:
                isNull = this.FRANCHISE_AREA == null;
                break;
            case 16:
                isNull = this.HOUSE_NUMBER == null;
                break;
            case 17:
                isNull = this.HOUSE_SUFFIX == null;
                break;
            case 18:
                isNull = this.IN_TERRITORY_IND == null;
                break;
            case 19:
                isNull = this.LATITUDE == null;
                break;
            case 20:
                isNull = this.LONGITUDE == null;
                break;
            case 21:
                isNull = this.LRN == null;
                break;
            case 22:
                isNull = this.MANAGEMENT_AREA == null;
                break;
            case 23:
                isNull = this.MAPAREA == null;
                break;
            case 24:
                isNull = this.MUNICIPALITY == null;
                break;
            case 25:
                isNull = this.MUNICIPALITY_CODE == null;
                break;
            case 26:
                isNull = this.ON_PLAN_IND == null;
                break;
            case 27:
                isNull = this.PLANT_CAPACITY == null;
                break;
            case 28:
                isNull = this.POSTAL_CODE == null;
                break;
            case 29:
                isNull = this.PRIMARY_HUB == null;
                break;
            case 30:
                isNull = this.PROVINCE == null;
                break;
            case 31:
                isNull = this.RATE_AREA == null;
                break;
            case 32:
                isNull = this.RATE_CENTER == null;
                break;
            case 33:
                isNull = this.RETRIEVAL_DATE == null;
                break;
            case 34:
                isNull = this.SALABILITY_ALLOW_ORD_IND == null;
                break;
            case 35:
                isNull = this.SALEABILITY == null;
                break;
            case 36:
                isNull = this.SAM_KEY == null;
                break;
            case 37:
                isNull = this.SECONDARY_HUB == null;
                break;
            case 38:
                isNull = this.SERVICEABILITY_ALLOW_ORD_IND == null;
                break;
            case 39:
                isNull = this.SMT == null;
                break;
            case 40:
                isNull = this.STREET_DIRECTION == null;
                break;
            case 41:
                isNull = this.STREET_NAME == null;
                break;
            case 42:
                isNull = this.STREET_NUMBER == null;
                break;
            case 43:
                isNull = this.STREET_TYPE == null;
                break;
            case 44:
                isNull = this.SWITCH_CLLI == null;
                break;
            case 45:
                isNull = this.TIME_ZONE_ID == null;
                break;
            case 46:
                isNull = this.TRAP_ID == null;
        }

        // On a freshly constructed object every field is null, so each attribute reports true
        // until it is loaded or set.
        return isNull;
    }

    // Translates an attribute's rank into the index of its column in _cols.
    private int checkRank(Attribute atr) {
        // Accepts ranks from 0 to _ranks.length - 1. With n attributes, a rank of n or -1 throws
        // EpiIllegalArgumentException, whose message is built from the attribute's name.
        int rank = atr.getRank();
        if (rank >= 0 && rank < _ranks.length) {
            // The result is always a valid index into _cols. Each entry is either a position found
            // by indexOf or the default 0, because the static initializer stops on -1.
            return _ranks[rank];
        } else {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
    }

    static {
        // Map each attribute rank to the position of its column name; every attribute must have a column.
        Attribute[] attributes = Attribute.getAttributes(X_TBSERVICECHK_DATA.class);
        // One slot per attribute. Writing _ranks[rank] below requires every rank to lie between 0
        // and attributes.length - 1. Otherwise initialization ends with
        // ArrayIndexOutOfBoundsException.
        _ranks = new int[attributes.length];
        // A fixed-size list view over _cols, used here only for indexOf.
        List colList = Arrays.asList(_cols);

        // The loop visits attributes in array order but stores by rank, so the order returned by
        // getAttributes does not matter, only the rank values.
        for(int i = 0; i < attributes.length; ++i) {
            int rank = attributes[i].getRank();
            // indexOf compares with String.equals, so an attribute name must match its column name
            // exactly, including case. For example, an attribute named POSTAL_CODE gets position
            // 28, which setAttribute, setParameter and isNull map to the POSTAL_CODE field.
            _ranks[rank] = colList.indexOf(attributes[i].getName());
            // A missing column throws EpiIllegalStateException with the declaring class and
            // attribute name. Because this runs in a static initializer, the failure surfaces as
            // ExceptionInInitializerError, and the class cannot be used at all afterwards.
            if (_ranks[rank] == -1) {
                String msg = Msg.def.get(54, attributes[i].getDeclaringClass().getName(), attributes[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }

    }
}
