/*
 * Maps one row of the TBORDER_ACTION_IMPL table onto thirty typed fields and back, for a JDBC
 * layer that refers to columns through Attribute objects instead of names. A static initializer
 * runs once, when the class is first initialized, and builds a table that maps each attribute's
 * rank to that column's position in _cols. Every per-column method turns an Attribute into that
 * position through checkRank and switches on it. setAttribute fills a field from the current
 * ResultSet row, setParameter binds a field into a PreparedStatement, and isNull reports whether a
 * field is empty; all three treat Java null as SQL NULL. A separate load time only ever moves
 * forward and must be set before it can be read.
 */
package mellano.oms.cust.oem.db;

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
 * Fields start out null, so a column that was never read through setAttribute reads as null from
 * its getter and is bound as SQL NULL by setParameter.
 */
public class TBORDER_ACTION_IMPL implements JdbcIntermediate {
    /**
     * Indexed by an attribute's rank and holding that attribute's position in _cols. It is filled
     * once in the static block and read only through checkRank, and its length is the number of
     * attributes found on this class, which limits the ranks checkRank accepts.
     */
    private static final int[] _ranks;
    /**
     * Column names in the same order as the switch cases below: position 0 is ACCOUNT_ID and
     * position 29 is WORK_ORDER_ID. Reordering or inserting a name here shifts every case number,
     * so the same change must be made in setAttribute, setParameter and isNull. Every attribute
     * name found on the class must appear here, or class initialization fails.
     */
    private static final String[] _cols = new String[] { 
        "ACCOUNT_ID", 
        "ACTIVATION_LOCATION", 
        "ADDRESS_TYPE", 
        "AMOUNT", 
        "AUTO_CANCEL_IND", 
        "BILL_CYCLE_END_DATE", 
        "BILL_CYCLE_START_DATE", 
        "COMMISION_ID", 
        "CREDIT_ID", 
        "CTCV_CONV_ID", 
        "CTDB_CRE_DATETIME", 
        "CTDB_LAST_UPDATOR", 
        "CTDB_UPD_DATETIME", 
        "FULFILLMENT_PRIORITY", 
        "INVOICE_ID", 
        "IS_EQUIP_RETURNED", 
        "IS_NFORM_SAVED", 
        "MASS_OA_ID", 
        "MOVE_IN_WITH_EXT_CUST", 
        "NOTIF_FOLLOWED", 
        "NRIS_PONR", 
        "ORDER_UNIT_ID", 
        "POLICY_APPLIED_IND", 
        "PROP_COMM_ID", 
        "QUOTE_DATE", 
        "SALES_PERSON_RUT", 
        "SHIPPING_ADDRESS_ID", 
        "SN_CAPTURED_IN_NPC", 
        "SUB_REASON_ID", 
        "WORK_ORDER_ID" 
    };
    /**
     * Fixed at zero and returned unchanged by getDependencyOrder.
     */
    private static final int _dependencyOrder = 0;
    
    /**
     * Stays zero until setLoadTime is first called with a positive value and never goes down
     * afterwards, so zero means the load time has not been set.
     */
    private long _loadTime = 0;
    
    /**
     * Numeric columns are held as boxed Double so that null can stand for SQL NULL, which a
     * primitive double cannot express.
     */
    private Double ACCOUNT_ID;
    private String ACTIVATION_LOCATION;
    private String ADDRESS_TYPE;
    private Double AMOUNT;
    private String AUTO_CANCEL_IND;
    /**
     * Date-time columns use java.sql.Timestamp, the type that getTimestamp returns and
     * setTimestamp takes.
     */
    private Timestamp BILL_CYCLE_END_DATE;
    private Timestamp BILL_CYCLE_START_DATE;
    private String COMMISION_ID;
    private Double CREDIT_ID;
    private String CTCV_CONV_ID;
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String FULFILLMENT_PRIORITY;
    private Double INVOICE_ID;
    private String IS_EQUIP_RETURNED;
    private String IS_NFORM_SAVED;
    private String MASS_OA_ID;
    private String MOVE_IN_WITH_EXT_CUST;
    private String NOTIF_FOLLOWED;
    private String NRIS_PONR;
    private String ORDER_UNIT_ID;
    private String POLICY_APPLIED_IND;
    private String PROP_COMM_ID;
    private Timestamp QUOTE_DATE;
    private String SALES_PERSON_RUT;
    private String SHIPPING_ADDRESS_ID;
    private String SN_CAPTURED_IN_NPC;
    private String SUB_REASON_ID;
    private String WORK_ORDER_ID;
    
/**
 * These accessors neither convert nor validate, so a setter accepts null, and setParameter later
 * writes that null as SQL NULL.
 */
public Double getACCOUNT_ID(){
            return ACCOUNT_ID;
        }
public String getACTIVATION_LOCATION(){
            return ACTIVATION_LOCATION;
        }
public String getADDRESS_TYPE(){
            return ADDRESS_TYPE;
        }
public Double getAMOUNT(){
            return AMOUNT;
        }
public String getAUTO_CANCEL_IND(){
            return AUTO_CANCEL_IND;
        }
public Timestamp getBILL_CYCLE_END_DATE(){
            return BILL_CYCLE_END_DATE;
        }
public Timestamp getBILL_CYCLE_START_DATE(){
            return BILL_CYCLE_START_DATE;
        }
public String getCOMMISION_ID(){
            return COMMISION_ID;
        }
public Double getCREDIT_ID(){
            return CREDIT_ID;
        }
public String getCTCV_CONV_ID(){
            return CTCV_CONV_ID;
        }
public Timestamp getCTDB_CRE_DATETIME(){
            return CTDB_CRE_DATETIME;
        }
public String getCTDB_LAST_UPDATOR(){
            return CTDB_LAST_UPDATOR;
        }
public Timestamp getCTDB_UPD_DATETIME(){
            return CTDB_UPD_DATETIME;
        }
public String getFULFILLMENT_PRIORITY(){
            return FULFILLMENT_PRIORITY;
        }
public Double getINVOICE_ID(){
            return INVOICE_ID;
        }
public String getIS_EQUIP_RETURNED(){
            return IS_EQUIP_RETURNED;
        }
public String getIS_NFORM_SAVED(){
            return IS_NFORM_SAVED;
        }
public String getMASS_OA_ID(){
            return MASS_OA_ID;
        }
public String getMOVE_IN_WITH_EXT_CUST(){
            return MOVE_IN_WITH_EXT_CUST;
        }
public String getNOTIF_FOLLOWED(){
            return NOTIF_FOLLOWED;
        }
public String getNRIS_PONR(){
            return NRIS_PONR;
        }
public String getORDER_UNIT_ID(){
            return ORDER_UNIT_ID;
        }
public String getPOLICY_APPLIED_IND(){
            return POLICY_APPLIED_IND;
        }
public String getPROP_COMM_ID(){
            return PROP_COMM_ID;
        }
public Timestamp getQUOTE_DATE(){
            return QUOTE_DATE;
        }
public String getSALES_PERSON_RUT(){
            return SALES_PERSON_RUT;
        }
public String getSHIPPING_ADDRESS_ID(){
            return SHIPPING_ADDRESS_ID;
        }
public String getSN_CAPTURED_IN_NPC(){
            return SN_CAPTURED_IN_NPC;
        }
public String getSUB_REASON_ID(){
            return SUB_REASON_ID;
        }
public String getWORK_ORDER_ID(){
            return WORK_ORDER_ID;
        }
/**
 * Setters only replace the field; they do not touch the load time.
 */
public void setACCOUNT_ID(Double val){
            ACCOUNT_ID = val;
        }
public void setACTIVATION_LOCATION(String val){
            ACTIVATION_LOCATION = val;
        }
public void setADDRESS_TYPE(String val){
            ADDRESS_TYPE = val;
        }
public void setAMOUNT(Double val){
            AMOUNT = val;
        }
public void setAUTO_CANCEL_IND(String val){
            AUTO_CANCEL_IND = val;
        }
public void setBILL_CYCLE_END_DATE(Timestamp val){
            BILL_CYCLE_END_DATE = val;
        }
public void setBILL_CYCLE_START_DATE(Timestamp val){
            BILL_CYCLE_START_DATE = val;
        }
public void setCOMMISION_ID(String val){
            COMMISION_ID = val;
        }
public void setCREDIT_ID(Double val){
            CREDIT_ID = val;
        }
public void setCTCV_CONV_ID(String val){
            CTCV_CONV_ID = val;
        }
public void setCTDB_CRE_DATETIME(Timestamp val){
            CTDB_CRE_DATETIME = val;
        }
public void setCTDB_LAST_UPDATOR(String val){
            CTDB_LAST_UPDATOR = val;
        }
public void setCTDB_UPD_DATETIME(Timestamp val){
            CTDB_UPD_DATETIME = val;
        }
public void setFULFILLMENT_PRIORITY(String val){
            FULFILLMENT_PRIORITY = val;
        }
public void setINVOICE_ID(Double val){
            INVOICE_ID = val;
        }
public void setIS_EQUIP_RETURNED(String val){
            IS_EQUIP_RETURNED = val;
        }
public void setIS_NFORM_SAVED(String val){
            IS_NFORM_SAVED = val;
        }
public void setMASS_OA_ID(String val){
            MASS_OA_ID = val;
        }
public void setMOVE_IN_WITH_EXT_CUST(String val){
            MOVE_IN_WITH_EXT_CUST = val;
        }
public void setNOTIF_FOLLOWED(String val){
            NOTIF_FOLLOWED = val;
        }
public void setNRIS_PONR(String val){
            NRIS_PONR = val;
        }
public void setORDER_UNIT_ID(String val){
            ORDER_UNIT_ID = val;
        }
public void setPOLICY_APPLIED_IND(String val){
            POLICY_APPLIED_IND = val;
        }
public void setPROP_COMM_ID(String val){
            PROP_COMM_ID = val;
        }
public void setQUOTE_DATE(Timestamp val){
            QUOTE_DATE = val;
        }
public void setSALES_PERSON_RUT(String val){
            SALES_PERSON_RUT = val;
        }
public void setSHIPPING_ADDRESS_ID(String val){
            SHIPPING_ADDRESS_ID = val;
        }
public void setSN_CAPTURED_IN_NPC(String val){
            SN_CAPTURED_IN_NPC = val;
        }
public void setSUB_REASON_ID(String val){
            SUB_REASON_ID = val;
        }
public void setWORK_ORDER_ID(String val){
            WORK_ORDER_ID = val;
        }

    static {
        // Attributes are looked up reflectively from this class once, during static
        // initialization.
        Attribute[] atrs = Attribute.getAttributes(TBORDER_ACTION_IMPL.class);
        // Sized by the attribute count and indexed by rank, so ranks must run from 0 to the count
        // minus one; a larger rank would fail the array write below.
        _ranks = new int[atrs.length];
        // A List view lets indexOf find each attribute's column position by name.
        List cols = Arrays.asList(_cols);
        
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // For example, an attribute named AMOUNT with rank 7 sets _ranks[7] to 3, its position
            // in _cols. indexOf compares with equals, so the match is exact and case-sensitive,
            // and a name that differs only in case gets -1.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An attribute with no matching column throws from the static initializer, which stops
            // the class from loading. A field added without its column name in _cols therefore
            // makes the whole class unusable.
            if (_ranks[origRank] == -1) {
                // The message is built from the message table using the declaring class name and
                // the attribute name.
                String msg = Msg.def.get(54,
                                         atrs[i].getDeclaringClass().getName(),
                                         atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }
    
    /**
     * Returns the time only after it has been set to a positive value; while it is still zero the
     * call throws instead of returning zero.
     */
    public long getLoadTime() {
        if (_loadTime > 0)
            return _loadTime;
        
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
    
    /**
     * Accepts a new time only if it is strictly later than the current one and reports whether it
     * did. Starting from zero, setLoadTime(100) returns true, and a later setLoadTime(50) or
     * setLoadTime(100) returns false and keeps 100. A zero or negative value is never stored.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns the same literal, which matches the class name.
     */
    public String getTableName() {
        return "TBORDER_ACTION_IMPL";
        }
    
    /**
     * Resolves the attribute to its column position, so an attribute with rank r yields
     * _cols[_ranks[r]]; a rank out of range throws from checkRank.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }
    
    public int getDependencyOrder() {
        return _dependencyOrder;
    }
    
    /**
     * Copies one column of the current row into the field chosen by the attribute. Here index is
     * the result-set column position given by the caller and has no link to the attribute's rank.
     * The cursor must already be on a row.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
    throws SQLException 
    {
        
        // The attribute is converted to a column position before any read, so an invalid attribute
        // throws before the result set is touched.
        int rank = checkRank(atr);
        
        switch(rank) {
        
            case 0: {
                // getDouble returns 0 for SQL NULL, so wasNull is needed to tell a real zero from
                // a missing value. It must be called right after getDouble, because wasNull
                // reports on the most recent read.
                double _val = rs.getDouble(index);
                if (rs.wasNull()) {
                    ACCOUNT_ID = null;
                    break;
                }
                // Only a non-null reading reaches here; it is turned into the Double the field
                // holds.
                ACCOUNT_ID = 
                JdkCompatibilityHelperFactory.get().makeDouble(_val);
                break;
            }
        
            case 1:  
                // getString and getTimestamp already return null for SQL NULL, so the text and
                // date-time cases need no wasNull check.
                ACTIVATION_LOCATION = rs.getString(index); 
                break;
        
            case 2:  
                ADDRESS_TYPE = rs.getString(index); 
                break;
        
            case 3: {
                // Same NULL handling as ACCOUNT_ID: a NULL amount becomes null, not 0.0.
                double _val = rs.getDouble(index);
                if (rs.wasNull()) {
                    AMOUNT = null;
                    break;
                }
                AMOUNT = 
                JdkCompatibilityHelperFactory.get().makeDouble(_val);
                break;
            }
        
            case 4:  
                AUTO_CANCEL_IND = rs.getString(index); 
                break;
        
            case 5:  
                BILL_CYCLE_END_DATE = rs.getTimestamp(index); 
                break;
        
            case 6:  
                BILL_CYCLE_START_DATE = rs.getTimestamp(index); 
                break;
        
            case 7:  
                COMMISION_ID = rs.getString(index); 
                break;
        
            case 8: {
                // Same getDouble-then-wasNull pattern; without the check, a missing credit id
                // would be stored as 0.0.
                double _val = rs.getDouble(index);
                if (rs.wasNull()) {
                    CREDIT_ID = null;
                    break;
                }
                CREDIT_ID = 
                JdkCompatibilityHelperFactory.get().makeDouble(_val);
                break;
            }
        
            case 9:  
                CTCV_CONV_ID = rs.getString(index); 
                break;
        
            case 10:  
                CTDB_CRE_DATETIME = rs.getTimestamp(index); 
                break;
        
            case 11:  
                CTDB_LAST_UPDATOR = rs.getString(index); 
                break;
        
            case 12:  
                CTDB_UPD_DATETIME = rs.getTimestamp(index); 
                break;
        
            case 13:  
                FULFILLMENT_PRIORITY = rs.getString(index); 
                break;
        
            case 14: {
                // Same pattern again for INVOICE_ID, keeping NULL apart from zero.
                double _val = rs.getDouble(index);
                if (rs.wasNull()) {
                    INVOICE_ID = null;
                    break;
                }
                INVOICE_ID = 
                JdkCompatibilityHelperFactory.get().makeDouble(_val);
                break;
            }
        
            case 15:  
                IS_EQUIP_RETURNED = rs.getString(index); 
                break;
        
            case 16:  
                IS_NFORM_SAVED = rs.getString(index); 
                break;
        
            case 17:  
                MASS_OA_ID = rs.getString(index); 
                break;
        
            case 18:  
                MOVE_IN_WITH_EXT_CUST = rs.getString(index); 
                break;
        
            case 19:  
                NOTIF_FOLLOWED = rs.getString(index); 
                break;
        
            case 20:  
                NRIS_PONR = rs.getString(index); 
                break;
        
            case 21:  
                ORDER_UNIT_ID = rs.getString(index); 
                break;
        
            case 22:  
                POLICY_APPLIED_IND = rs.getString(index); 
                break;
        
            case 23:  
                PROP_COMM_ID = rs.getString(index); 
                break;
        
            case 24:  
                QUOTE_DATE = rs.getTimestamp(index); 
                break;
        
            case 25:  
                SALES_PERSON_RUT = rs.getString(index); 
                break;
        
            case 26:  
                SHIPPING_ADDRESS_ID = rs.getString(index); 
                break;
        
            case 27:  
                SN_CAPTURED_IN_NPC = rs.getString(index); 
                break;
        
            case 28:  
                SUB_REASON_ID = rs.getString(index); 
                break;
        
            case 29:  
                WORK_ORDER_ID = rs.getString(index); 
                break;
        
        }
    }
    
    /**
     * Binds the field chosen by the attribute to parameter number index of the statement, the
     * reverse of setAttribute. Null fields are bound with setNull and a SQL type that matches the
     * field's Java type: DOUBLE for the Double fields, VARCHAR for strings and TIMESTAMP for the
     * Timestamp fields.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
    throws SQLException 
    {
        
        // An invalid attribute throws here, before any parameter is bound.
        int rank = checkRank(atr);
        
        switch(rank) {
        
            case 0: 
                if (ACCOUNT_ID == null) {
                    // setNull is used instead of setDouble because unboxing a null Double would
                    // throw a NullPointerException.
                    pstmt.setNull(index, java.sql.Types.DOUBLE);
                }
                else { 
                    pstmt.setDouble(index, ACCOUNT_ID.doubleValue());
                }
                break;
        
            case 1: 
                // Only null takes this branch; an empty string is not null and is bound as it is.
                if (ACTIVATION_LOCATION == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, ACTIVATION_LOCATION);
                }
                break;
        
            case 2: 
                if (ADDRESS_TYPE == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, ADDRESS_TYPE);
                }
                break;
        
            case 3: 
                // A null amount is bound as a typed DOUBLE NULL, the same type used for the
                // non-null case.
                if (AMOUNT == null) {
                    pstmt.setNull(index, java.sql.Types.DOUBLE);
                }
                else { 
                    pstmt.setDouble(index, AMOUNT.doubleValue());
                }
                break;
        
            case 4: 
                if (AUTO_CANCEL_IND == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, AUTO_CANCEL_IND);
                }
                break;
        
            case 5: 
                if (BILL_CYCLE_END_DATE == null) {
                    // Date-time fields follow the same pattern, binding NULL with the TIMESTAMP
                    // type.
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                }
                else { 
                    pstmt.setTimestamp(index, BILL_CYCLE_END_DATE);
                }
                break;
        
            case 6: 
                if (BILL_CYCLE_START_DATE == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                }
                else { 
                    pstmt.setTimestamp(index, BILL_CYCLE_START_DATE);
                }
                break;
        
            case 7: 
                if (COMMISION_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, COMMISION_ID);
                }
                break;
        
            case 8: 
                if (CREDIT_ID == null) {
                    pstmt.setNull(index, java.sql.Types.DOUBLE);
                }
                else { 
                    pstmt.setDouble(index, CREDIT_ID.doubleValue());
                }
                break;
        
            case 9: 
                if (CTCV_CONV_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, CTCV_CONV_ID);
                }
                break;
        
            case 10: 
                if (CTDB_CRE_DATETIME == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                }
                else { 
                    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                }
                break;
        
            case 11: 
                if (CTDB_LAST_UPDATOR == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, CTDB_LAST_UPDATOR);
                }
                break;
        
            case 12: 
                if (CTDB_UPD_DATETIME == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                }
                else { 
                    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                }
                break;
        
            case 13: 
                if (FULFILLMENT_PRIORITY == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, FULFILLMENT_PRIORITY);
                }
                break;
        
            case 14: 
                if (INVOICE_ID == null) {
                    pstmt.setNull(index, java.sql.Types.DOUBLE);
                }
                else { 
                    pstmt.setDouble(index, INVOICE_ID.doubleValue());
                }
                break;
        
            case 15: 
                if (IS_EQUIP_RETURNED == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, IS_EQUIP_RETURNED);
                }
                break;
        
            case 16: 
                if (IS_NFORM_SAVED == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, IS_NFORM_SAVED);
                }
                break;
        
            case 17: 
                if (MASS_OA_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, MASS_OA_ID);
                }
                break;
        
            case 18: 
                if (MOVE_IN_WITH_EXT_CUST == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, MOVE_IN_WITH_EXT_CUST);
                }
                break;
        
            case 19: 
                if (NOTIF_FOLLOWED == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, NOTIF_FOLLOWED);
                }
                break;
        
            case 20: 
                if (NRIS_PONR == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, NRIS_PONR);
                }
                break;
        
            case 21: 
                if (ORDER_UNIT_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, ORDER_UNIT_ID);
                }
                break;
        
            case 22: 
                if (POLICY_APPLIED_IND == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, POLICY_APPLIED_IND);
                }
                break;
        
            case 23: 
                if (PROP_COMM_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, PROP_COMM_ID);
                }
                break;
        
            case 24: 
                if (QUOTE_DATE == null) {
                    pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                }
                else { 
                    pstmt.setTimestamp(index, QUOTE_DATE);
                }
                break;
        
            case 25: 
                if (SALES_PERSON_RUT == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, SALES_PERSON_RUT);
                }
                break;
        
            case 26: 
                if (SHIPPING_ADDRESS_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, SHIPPING_ADDRESS_ID);
                }
                break;
        
            case 27: 
                if (SN_CAPTURED_IN_NPC == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, SN_CAPTURED_IN_NPC);
                }
                break;
        
            case 28: 
                if (SUB_REASON_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, SUB_REASON_ID);
                }
                break;
        
            case 29: 
                if (WORK_ORDER_ID == null) {
                    pstmt.setNull(index, java.sql.Types.VARCHAR);
                }
                else { 
                    pstmt.setString(index, WORK_ORDER_ID);
                }
                break;
        
        }
    }
    
    /**
     * Reports whether the field for the attribute holds null. After setAttribute, that means the
     * column was SQL NULL or was never read; an empty string counts as not null.
     */
    public boolean isNull(Attribute atr) {
        
        // An invalid attribute throws here instead of returning an answer.
        int rank = checkRank(atr);
        
        switch(rank) {
        
            case 0:
                // Each case looks only at the field, so no database access happens.
                return ACCOUNT_ID == null;
        
            case 1:
                return ACTIVATION_LOCATION == null;
        
            case 2:
                return ADDRESS_TYPE == null;
        
            case 3:
                return AMOUNT == null;
        
            case 4:
                return AUTO_CANCEL_IND == null;
        
            case 5:
                return BILL_CYCLE_END_DATE == null;
        
            case 6:
                return BILL_CYCLE_START_DATE == null;
        
            case 7:
                return COMMISION_ID == null;
        
            case 8:
                return CREDIT_ID == null;
        
            case 9:
                return CTCV_CONV_ID == null;
        
            case 10:
                return CTDB_CRE_DATETIME == null;
        
            case 11:
                return CTDB_LAST_UPDATOR == null;
        
            case 12:
                return CTDB_UPD_DATETIME == null;
        
            case 13:
                return FULFILLMENT_PRIORITY == null;
        
            case 14:
                return INVOICE_ID == null;
        
            case 15:
                return IS_EQUIP_RETURNED == null;
        
            case 16:
                return IS_NFORM_SAVED == null;
        
            case 17:
                return MASS_OA_ID == null;
        
            case 18:
                return MOVE_IN_WITH_EXT_CUST == null;
        
            case 19:
                return NOTIF_FOLLOWED == null;
        
            case 20:
                return NRIS_PONR == null;
        
            case 21:
                return ORDER_UNIT_ID == null;
        
            case 22:
                return POLICY_APPLIED_IND == null;
        
            case 23:
                return PROP_COMM_ID == null;
        
            case 24:
                return QUOTE_DATE == null;
        
            case 25:
                return SALES_PERSON_RUT == null;
        
            case 26:
                return SHIPPING_ADDRESS_ID == null;
        
            case 27:
                return SN_CAPTURED_IN_NPC == null;
        
            case 28:
                return SUB_REASON_ID == null;
        
            case 29:
                return WORK_ORDER_ID == null;
        
        }
        
        return false;
    }
    
    /**
     * Two-step lookup shared by every per-column method: the attribute's own rank picks a slot in
     * _ranks, and the value in that slot is the column position used as the switch case. A
     * negative rank, or one equal to or above the attribute count, throws. For example, with
     * thirty attributes rank 30 is rejected, while rank 3 returns whatever position the static
     * block stored in slot 3.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        
        if (rank >= 0 && rank < _ranks.length)
            return _ranks[rank];
        
        // The error message carries the attribute's name.
        String msg = Msg.def.get(42, atr.getName());
        throw new EpiIllegalArgumentException(msg);
    }
}
