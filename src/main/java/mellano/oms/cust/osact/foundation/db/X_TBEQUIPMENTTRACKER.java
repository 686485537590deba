/*
 * Maps one row of the X_TBEQUIPMENTTRACKER table onto an object with one field per column. There
 * are 44 columns: four are Timestamps and SKU is carried as a CLOB, while all the others are plain
 * strings. A static block builds _ranks, which turns each reflected Attribute's rank into that
 * column's position in the alphabetically sorted _cols array. Every method that takes an Attribute
 * first calls checkRank to get that position, then switches on it to read a ResultSet column into
 * a field, bind a field to a PreparedStatement parameter, test the field for null, or return the
 * column name. Callers pass the JDBC column or parameter index themselves, so this class only
 * picks the field and the JDBC type. A separate load-time value can only move forward, and it must
 * be set to a positive number before it can be read.
 */
package mellano.oms.cust.osact.foundation.db;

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

/**
 * Each instance holds one row in mutable fields. The accessors, the JDBC hooks and the load-time
 * methods all read and write those same fields, so a value set through a setter is what
 * setParameter later binds.
 */
public class X_TBEQUIPMENTTRACKER extends OmsAbstractIntermediate implements JdbcIntermediate {

    /**
     * Indexed by an Attribute's rank, each slot holds that attribute's position in _cols. Its
     * length is the number of attributes reflected from this class, and checkRank uses that length
     * as the upper bound for ranks.
     */
    private static final int[] _ranks;
    /**
     * The position of each name here is the case label that handles it in setAttribute,
     * setParameter and isNull: case n always means _cols[n], e.g. case 27 is PROVISIONING_DATE and
     * case 34 is SKU. Inserting, removing or reordering a name shifts every later position, so all
     * three switches must be renumbered to match. Names must equal the reflected attribute names
     * exactly, because the static block looks them up with List.indexOf, which compares with
     * equals and is case-sensitive.
     */
    private static final String[] _cols = { "ACQUISITION_TYPE", "ACTION_TYPE", "APPLICATION_ID", "CFA", "CHANNEL", "COMPONENT_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "CUSTOMER_ID", "DATA_MAC_ID", "ENTITY_TYPE", "EQUIPMENT_MAKE", "EQUIPMENT_MODEL", "EQUIPMENT_STATUS", "EQUIPMENT_TYPE", "ERROR_MESSAGE", "ERROR_TYPE", "FROM_LOC", "FROM_ORG", "FROM_WHSE", "FULFILLMENT_OPTION", "NRIS_NOTIF_IND", "OPERATOR_ID", "ORDER_ACTION_ID", "ORDER_ID", "PRODUCT_ID", "PROVISIONING_DATE", "REASON_CODE", "RETRY_IND", "RETURN_CODE", "RETURN_METHOD", "SENT_TO_NRIS", "SERIAL_NUMBER", "SKU", "STORE_ID", "TECHNICIAN_ID", "TO_LOC", "TO_ORG", "TO_WHSE", "TRANSACTION_ID", "TRANSFER_DATE", "VOICE_MAC_ID", "WORK_ORDER" };

    /**
     * Fixed at 0; nothing in this class reads it except getDependencyOrder.
     */
    private static final int _dependencyOrder = 0;

    /**
     * A value of 0 means no load time has been recorded. setLoadTime only ever raises it, so once
     * it is positive it stays positive.
     */
    private long _loadTime = 0;
    /**
     * Each column field starts as null, and null stands for SQL NULL in both directions:
     * setAttribute stores null for a NULL column, and setParameter binds a null field with
     * setNull.
     */
    private String ACQUISITION_TYPE;
    private String ACTION_TYPE;
    private String APPLICATION_ID;
    private String CFA;
    private String CHANNEL;
    private String COMPONENT_ID;
    /**
     * CTDB_CRE_DATETIME, CTDB_UPD_DATETIME, PROVISIONING_DATE and TRANSFER_DATE are the only
     * Timestamp fields; they are read with getTimestamp and bound with setTimestamp or a TIMESTAMP
     * null.
     */
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String CUSTOMER_ID;
    private String DATA_MAC_ID;
    private String ENTITY_TYPE;
    private String EQUIPMENT_MAKE;
    private String EQUIPMENT_MODEL;
    private String EQUIPMENT_STATUS;
    private String EQUIPMENT_TYPE;
    private String ERROR_MESSAGE;
    private String ERROR_TYPE;
    private String FROM_LOC;
    private String FROM_ORG;
    private String FROM_WHSE;
    private String FULFILLMENT_OPTION;
    private String NRIS_NOTIF_IND;
    private String OPERATOR_ID;
    private String ORDER_ACTION_ID;
    private String ORDER_ID;
    private String PRODUCT_ID;
    private Timestamp PROVISIONING_DATE;
    private String REASON_CODE;
    private String RETRY_IND;
    private String RETURN_CODE;
    private String RETURN_METHOD;
    private String SENT_TO_NRIS;
    private String SERIAL_NUMBER;
    /**
     * Held as a String like its neighbours, but read and written through EpiClob as a CLOB rather
     * than with getString and setString.
     */
    private String SKU;
    private String STORE_ID;
    private String TECHNICIAN_ID;
    private String TO_LOC;
    private String TO_ORG;
    private String TO_WHSE;
    private String TRANSACTION_ID;
    private Timestamp TRANSFER_DATE;
    private String VOICE_MAC_ID;
    private String WORK_ORDER;

    static {
        // Each reflected attribute's rank is used directly as an index into _ranks, so the ranks
        // must fall within 0 to atrs.length - 1. A rank outside that range would fail class
        // initialization with an array index error.
        Attribute[] atrs = Attribute.getAttributes(X_TBEQUIPMENTTRACKER.class);
        _ranks = new int[atrs.length];
        // Static initializers run in textual order, so _cols is already filled when this line
        // runs. Moving this block above the _cols declaration would pass null to Arrays.asList and
        // fail class initialization.
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            int origRank = atrs[i].getRank();
            // Example: an attribute named TO_LOC with rank r gets _ranks[r] = 37, its position in
            // _cols, whatever order the reflection happens to assign ranks in.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // A field whose name has no entry in _cols makes indexOf return -1, and class
            // initialization throws here. A mismatched name therefore fails on the first use of
            // the class instead of mis-mapping a column later.
            if (_ranks[origRank] == -1) {
                // The message is built from the declaring class name and the attribute name, so
                // the error points at the exact field that has no column.
                String msg = Msg.def.get(54,
                        atrs[i].getDeclaringClass().getName(),
                        atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Leaves every column field null and _loadTime at 0, so getLoadTime throws until setLoadTime
     * has stored a positive value.
     */
    public X_TBEQUIPMENTTRACKER() {
    }

    // getters

    public String getACQUISITION_TYPE() {
        // Like every getter below, returns whatever the field last received from its setter or
        // from setAttribute; null means the column is SQL NULL or was never set.
        return this.ACQUISITION_TYPE;
    }
    public String getACTION_TYPE() {
        return this.ACTION_TYPE;
    }
    public String getAPPLICATION_ID() {
        return this.APPLICATION_ID;
    }
    public String getCFA() {
        return this.CFA;
    }
    public String getCHANNEL() {
        return this.CHANNEL;
    }
    public String getCOMPONENT_ID() {
        return this.COMPONENT_ID;
    }
    /**
     * Returns the Timestamp instance held in the field without copying it; java.sql.Timestamp is
     * mutable, so changing the returned object changes the value setParameter will later bind.
     */
    public Timestamp getCTDB_CRE_DATETIME() {
        return this.CTDB_CRE_DATETIME;
    }
    public String getCTDB_LAST_UPDATOR() {
        return this.CTDB_LAST_UPDATOR;
    }
    public Timestamp getCTDB_UPD_DATETIME() {
        return this.CTDB_UPD_DATETIME;
    }
    public String getCUSTOMER_ID() {
        return this.CUSTOMER_ID;
    }
    public String getDATA_MAC_ID() {
        return this.DATA_MAC_ID;
    }
    public String getENTITY_TYPE() {
        return this.ENTITY_TYPE;
    }
    public String getEQUIPMENT_MAKE() {
        return this.EQUIPMENT_MAKE;
    }
    public String getEQUIPMENT_MODEL() {
        return this.EQUIPMENT_MODEL;
    }
    public String getEQUIPMENT_STATUS() {
        return this.EQUIPMENT_STATUS;
    }
    public String getEQUIPMENT_TYPE() {
        return this.EQUIPMENT_TYPE;
    }
    public String getERROR_MESSAGE() {
        return this.ERROR_MESSAGE;
    }
    public String getERROR_TYPE() {
        return this.ERROR_TYPE;
    }
    public String getFROM_LOC() {
        return this.FROM_LOC;
    }
    public String getFROM_ORG() {
        return this.FROM_ORG;
    }
    public String getFROM_WHSE() {
        return this.FROM_WHSE;
    }
    public String getFULFILLMENT_OPTION() {
        return this.FULFILLMENT_OPTION;
    }
    public String getNRIS_NOTIF_IND() {
        return this.NRIS_NOTIF_IND;
    }
    public String getOPERATOR_ID() {
        return this.OPERATOR_ID;
    }
    public String getORDER_ACTION_ID() {
        return this.ORDER_ACTION_ID;
    }
    public String getORDER_ID() {
        return this.ORDER_ID;
    }
    public String getPRODUCT_ID() {
        return this.PRODUCT_ID;
    }
    public Timestamp getPROVISIONING_DATE() {
        return this.PROVISIONING_DATE;
    }
    public String getREASON_CODE() {
        return this.REASON_CODE;
    }
    public String getRETRY_IND() {
        return this.RETRY_IND;
    }
    public String getRETURN_CODE() {
        return this.RETURN_CODE;
    }
    public String getRETURN_METHOD() {
        return this.RETURN_METHOD;
    }
    public String getSENT_TO_NRIS() {
        return this.SENT_TO_NRIS;
    }
    public String getSERIAL_NUMBER() {
        return this.SERIAL_NUMBER;
    }
    /**
     * Returns the text last read through EpiClob.getString or given to setSKU. It is null when the
     * CLOB column was SQL NULL, because setAttribute forces null in that case.
     */
    public String getSKU() {
        return this.SKU;
    }
    public String getSTORE_ID() {
        return this.STORE_ID;
    }
    public String getTECHNICIAN_ID() {
        return this.TECHNICIAN_ID;
    }
    public String getTO_LOC() {
        return this.TO_LOC;
    }
    public String getTO_ORG() {
        return this.TO_ORG;
    }
    public String getTO_WHSE() {
        return this.TO_WHSE;
    }
    public String getTRANSACTION_ID() {
        return this.TRANSACTION_ID;
    }
    public Timestamp getTRANSFER_DATE() {
        return this.TRANSFER_DATE;
    }
    public String getVOICE_MAC_ID() {
        return this.VOICE_MAC_ID;
    }
    public String getWORK_ORDER() {
        return this.WORK_ORDER;
    }

    // setters
    public void setACQUISITION_TYPE(String val) {
        // Like every setter below, stores the value as given with no checks: null is kept and
        // later bound as SQL NULL, and an empty string is kept as a non-null value that
        // setParameter binds with setString.
        this.ACQUISITION_TYPE = val;
    }
    public void setACTION_TYPE(String val) {
        this.ACTION_TYPE = val;
    }
    public void setAPPLICATION_ID(String val) {
        this.APPLICATION_ID = val;
    }
    public void setCFA(String val) {
        this.CFA = val;
    }
    public void setCHANNEL(String val) {
        this.CHANNEL = val;
    }
    public void setCOMPONENT_ID(String val) {
        this.COMPONENT_ID = val;
    }
    /**
     * Stores the caller's Timestamp instance itself, so later changes the caller makes to that
     * object show up here and in setParameter.
     */
    public void setCTDB_CRE_DATETIME(Timestamp val) {
        this.CTDB_CRE_DATETIME = val;
    }
    public void setCTDB_LAST_UPDATOR(String val) {
        this.CTDB_LAST_UPDATOR = val;
    }
    public void setCTDB_UPD_DATETIME(Timestamp val) {
        this.CTDB_UPD_DATETIME = val;
    }
    public void setCUSTOMER_ID(String val) {
        this.CUSTOMER_ID = val;
    }
    public void setDATA_MAC_ID(String val) {
        this.DATA_MAC_ID = val;
    }
    public void setENTITY_TYPE(String val) {
        this.ENTITY_TYPE = val;
    }
    public void setEQUIPMENT_MAKE(String val) {
        this.EQUIPMENT_MAKE = val;
    }
    public void setEQUIPMENT_MODEL(String val) {
        this.EQUIPMENT_MODEL = val;
    }
    public void setEQUIPMENT_STATUS(String val) {
        this.EQUIPMENT_STATUS = val;
    }
    public void setEQUIPMENT_TYPE(String val) {
        this.EQUIPMENT_TYPE = val;
    }
    public void setERROR_MESSAGE(String val) {
        this.ERROR_MESSAGE = val;
    }
    public void setERROR_TYPE(String val) {
        this.ERROR_TYPE = val;
    }
    public void setFROM_LOC(String val) {
        this.FROM_LOC = val;
    }
    public void setFROM_ORG(String val) {
        this.FROM_ORG = val;
    }
    public void setFROM_WHSE(String val) {
        this.FROM_WHSE = val;
    }
    public void setFULFILLMENT_OPTION(String val) {
        this.FULFILLMENT_OPTION = val;
    }
    public void setNRIS_NOTIF_IND(String val) {
        this.NRIS_NOTIF_IND = val;
    }
    public void setOPERATOR_ID(String val) {
        this.OPERATOR_ID = val;
    }
    public void setORDER_ACTION_ID(String val) {
        this.ORDER_ACTION_ID = val;
    }
    public void setORDER_ID(String val) {
        this.ORDER_ID = val;
    }
    public void setPRODUCT_ID(String val) {
        this.PRODUCT_ID = val;
    }
    public void setPROVISIONING_DATE(Timestamp val) {
        this.PROVISIONING_DATE = val;
    }
    public void setREASON_CODE(String val) {
        this.REASON_CODE = val;
    }
    public void setRETRY_IND(String val) {
        this.RETRY_IND = val;
    }
    public void setRETURN_CODE(String val) {
        this.RETURN_CODE = val;
    }
    public void setRETURN_METHOD(String val) {
        this.RETURN_METHOD = val;
    }
    public void setSENT_TO_NRIS(String val) {
        this.SENT_TO_NRIS = val;
    }
    public void setSERIAL_NUMBER(String val) {
        this.SERIAL_NUMBER = val;
    }
    /**
     * Accepts text of any length; setParameter sends it with EpiClob.setClob rather than
     * setString, so it is not held to the size of a VARCHAR bind.
     */
    public void setSKU(String val) {
        this.SKU = val;
    }
    public void setSTORE_ID(String val) {
        this.STORE_ID = val;
    }
    public void setTECHNICIAN_ID(String val) {
        this.TECHNICIAN_ID = val;
    }
    public void setTO_LOC(String val) {
        this.TO_LOC = val;
    }
    public void setTO_ORG(String val) {
        this.TO_ORG = val;
    }
    public void setTO_WHSE(String val) {
        this.TO_WHSE = val;
    }
    public void setTRANSACTION_ID(String val) {
        this.TRANSACTION_ID = val;
    }
    public void setTRANSFER_DATE(Timestamp val) {
        this.TRANSFER_DATE = val;
    }
    public void setVOICE_MAC_ID(String val) {
        this.VOICE_MAC_ID = val;
    }
    public void setWORK_ORDER(String val) {
        this.WORK_ORDER = val;
    }
    /**
     * Returns the recorded load time only when it is positive. At 0, the value right after
     * construction, it throws EpiIllegalArgumentException instead of returning 0, so callers must
     * call setLoadTime with a positive value first.
     */
    public long getLoadTime() {
        if (_loadTime > 0) {
            return _loadTime;
        }
        // The message argument is the method's own name, so the error names getLoadTime as the
        // call that was made too early.
        String msg =
            Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }
    /**
     * Keeps the largest value ever passed and reports whether this call raised it. Example:
     * starting at 0, setLoadTime(100) stores 100 and returns true; a later setLoadTime(100) or
     * setLoadTime(50) changes nothing and returns false. Zero and negative values are never stored
     * because they cannot exceed the starting 0.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }
    /**
     * A fixed literal equal to the class's simple name. Renaming the class does not change it,
     * because it is not derived from the class at runtime.
     */
    public String getTableName() {
        return "X_TBEQUIPMENTTRACKER";
    }
    /**
     * For one of this class's own attributes, the result equals the attribute's name, because the
     * static block found that position by looking the name up in _cols. Example: an attribute
     * named SERIAL_NUMBER resolves to position 33 and returns "SERIAL_NUMBER". A rank outside
     * _ranks throws in checkRank before _cols is indexed.
     */
    public String getColumnName(Attribute atr) {
        int rank = checkRank(atr);
        return _cols[rank];
    }
    /**
     * Returns the constant 0 held in _dependencyOrder; no instance state affects it.
     */
    public int getDependencyOrder() {
        return _dependencyOrder;
    }
    /**
     * Copies the value at JDBC column index of the ResultSet's current row into the field chosen
     * by atr. The caller supplies index, and it has no fixed relation to the case number, so the
     * caller must match each Attribute to the column it selected. The cursor must already be on a
     * row, and any SQLException from the driver is passed on unchanged.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
        throws SQLException
    {
        // checkRank yields a _cols position from 0 to 43: the static block rejects -1, and indexOf
        // cannot exceed the 44 names in _cols. Each such value has a case below, so every call
        // assigns exactly one field.
        int rank = checkRank(atr);
        switch (rank) {
           
        case 0:
            // For String columns, getString returns null when the column is SQL NULL, so the field
            // needs no separate null check.
            this.ACQUISITION_TYPE = rs.getString(index);
            break;
            
        case 1:
            this.ACTION_TYPE = rs.getString(index);
            break;
            
        case 2:
            this.APPLICATION_ID = rs.getString(index);
            break;
            
        case 3:
            this.CFA = rs.getString(index);
            break;
            
        case 4:
            this.CHANNEL = rs.getString(index);
            break;
            
        case 5:
            this.COMPONENT_ID = rs.getString(index);
            break;
            
        case 6:
            // getTimestamp without a Calendar argument reads the value in the JVM's default time
            // zone, as JDBC specifies. The same applies to the other three Timestamp columns.
            this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
            break;
            
        case 7:
            this.CTDB_LAST_UPDATOR = rs.getString(index);
            break;
            
        case 8:
            this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
            break;
            
        case 9:
            this.CUSTOMER_ID = rs.getString(index);
            break;
            
        case 10:
            this.DATA_MAC_ID = rs.getString(index);
            break;
            
        case 11:
            this.ENTITY_TYPE = rs.getString(index);
            break;
            
        case 12:
            this.EQUIPMENT_MAKE = rs.getString(index);
            break;
            
        case 13:
            this.EQUIPMENT_MODEL = rs.getString(index);
            break;
            
        case 14:
            this.EQUIPMENT_STATUS = rs.getString(index);
            break;
            
        case 15:
            this.EQUIPMENT_TYPE = rs.getString(index);
            break;
            
        case 16:
            this.ERROR_MESSAGE = rs.getString(index);
            break;
            
        case 17:
            this.ERROR_TYPE = rs.getString(index);
            break;
            
        case 18:
            this.FROM_LOC = rs.getString(index);
            break;
            
        case 19:
            this.FROM_ORG = rs.getString(index);
            break;
            
        case 20:
            this.FROM_WHSE = rs.getString(index);
            break;
            
        case 21:
            this.FULFILLMENT_OPTION = rs.getString(index);
            break;
            
        case 22:
            this.NRIS_NOTIF_IND = rs.getString(index);
            break;
            
        case 23:
            this.OPERATOR_ID = rs.getString(index);
            break;
            
        case 24:
            this.ORDER_ACTION_ID = rs.getString(index);
            break;
            
        case 25:
            this.ORDER_ID = rs.getString(index);
            break;
            
        case 26:
            this.PRODUCT_ID = rs.getString(index);
            break;
            
        case 27:
            this.PROVISIONING_DATE = rs.getTimestamp(index);
            break;
            
        case 28:
            this.REASON_CODE = rs.getString(index);
            break;
            
        case 29:
            this.RETRY_IND = rs.getString(index);
            break;
            
        case 30:
            this.RETURN_CODE = rs.getString(index);
            break;
            
        case 31:
            this.RETURN_METHOD = rs.getString(index);
            break;
            
        case 32:
            this.SENT_TO_NRIS = rs.getString(index);
            break;
            
        case 33:
            this.SERIAL_NUMBER = rs.getString(index);
            break;
            
        case 34:
            // SKU goes through EpiClob instead of getString; it is the one column read this way,
            // matching the CLOB bind in setParameter.
            this.SKU = EpiClob.getString(rs,index);
            // wasNull reports on the last column read from rs. Provided EpiClob.getString read
            // this column through rs, this forces SKU to null for SQL NULL whatever value the
            // helper returned.
            if (rs.wasNull()) {this.SKU = null;}
            break;
            
        case 35:
            this.STORE_ID = rs.getString(index);
            break;
            
        case 36:
            this.TECHNICIAN_ID = rs.getString(index);
            break;
            
        case 37:
            this.TO_LOC = rs.getString(index);
            break;
            
        case 38:
            this.TO_ORG = rs.getString(index);
            break;
            
        case 39:
            this.TO_WHSE = rs.getString(index);
            break;
            
        case 40:
            this.TRANSACTION_ID = rs.getString(index);
            break;
            
        case 41:
            this.TRANSFER_DATE = rs.getTimestamp(index);
            break;
            
        case 42:
            this.VOICE_MAC_ID = rs.getString(index);
            break;
            
        case 43:
            this.WORK_ORDER = rs.getString(index);
            break;
           
        }
    }

    /**
     * Binds the field chosen by atr to parameter index of pstmt. The caller picks index and must
     * bind every placeholder in the statement. A non-null value goes through the typed setter. A
     * null value is sent with setNull and the column's JDBC type (VARCHAR, TIMESTAMP or CLOB),
     * since setNull requires a type to describe the null.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
        throws SQLException
    {
        // Uses the same _cols position as setAttribute and isNull, so a column's case number is
        // identical in all three switches.
        int rank = checkRank(atr);
        switch (rank) {
           
        case 0:
          // The null test here is the same one isNull makes, so isNull(atr) returning true means
          // this call binds SQL NULL for that column.
          if (ACQUISITION_TYPE != null) {
              pstmt.setString(index, ACQUISITION_TYPE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 1:
          if (ACTION_TYPE != null) {
              pstmt.setString(index, ACTION_TYPE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 2:
          if (APPLICATION_ID != null) {
              pstmt.setString(index, APPLICATION_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 3:
          if (CFA != null) {
              pstmt.setString(index, CFA);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 4:
          if (CHANNEL != null) {
              pstmt.setString(index, CHANNEL);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 5:
          if (COMPONENT_ID != null) {
              pstmt.setString(index, COMPONENT_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 6:
          if (CTDB_CRE_DATETIME != null) {
              // Binds the field's own Timestamp instance; with no Calendar given, the driver uses
              // the JVM's default time zone.
              pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
          } else {
              pstmt.setNull(index, java.sql.Types.TIMESTAMP);
          }
           break;
            
        case 7:
          if (CTDB_LAST_UPDATOR != null) {
              pstmt.setString(index, CTDB_LAST_UPDATOR);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 8:
          if (CTDB_UPD_DATETIME != null) {
              pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
          } else {
              pstmt.setNull(index, java.sql.Types.TIMESTAMP);
          }
           break;
            
        case 9:
          if (CUSTOMER_ID != null) {
              pstmt.setString(index, CUSTOMER_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 10:
          if (DATA_MAC_ID != null) {
              pstmt.setString(index, DATA_MAC_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 11:
          if (ENTITY_TYPE != null) {
              pstmt.setString(index, ENTITY_TYPE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 12:
          if (EQUIPMENT_MAKE != null) {
              pstmt.setString(index, EQUIPMENT_MAKE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 13:
          if (EQUIPMENT_MODEL != null) {
              pstmt.setString(index, EQUIPMENT_MODEL);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 14:
          if (EQUIPMENT_STATUS != null) {
              pstmt.setString(index, EQUIPMENT_STATUS);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 15:
          if (EQUIPMENT_TYPE != null) {
              pstmt.setString(index, EQUIPMENT_TYPE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 16:
          if (ERROR_MESSAGE != null) {
              pstmt.setString(index, ERROR_MESSAGE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 17:
          if (ERROR_TYPE != null) {
              pstmt.setString(index, ERROR_TYPE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 18:
          if (FROM_LOC != null) {
              pstmt.setString(index, FROM_LOC);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 19:
          if (FROM_ORG != null) {
              pstmt.setString(index, FROM_ORG);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 20:
          if (FROM_WHSE != null) {
              pstmt.setString(index, FROM_WHSE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 21:
          if (FULFILLMENT_OPTION != null) {
              pstmt.setString(index, FULFILLMENT_OPTION);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 22:
          if (NRIS_NOTIF_IND != null) {
              pstmt.setString(index, NRIS_NOTIF_IND);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 23:
          if (OPERATOR_ID != null) {
              pstmt.setString(index, OPERATOR_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 24:
          if (ORDER_ACTION_ID != null) {
              pstmt.setString(index, ORDER_ACTION_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 25:
          if (ORDER_ID != null) {
              pstmt.setString(index, ORDER_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 26:
          if (PRODUCT_ID != null) {
              pstmt.setString(index, PRODUCT_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 27:
          if (PROVISIONING_DATE != null) {
              pstmt.setTimestamp(index, PROVISIONING_DATE);
          } else {
              pstmt.setNull(index, java.sql.Types.TIMESTAMP);
          }
           break;
            
        case 28:
          if (REASON_CODE != null) {
              pstmt.setString(index, REASON_CODE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 29:
          if (RETRY_IND != null) {
              pstmt.setString(index, RETRY_IND);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 30:
          if (RETURN_CODE != null) {
              pstmt.setString(index, RETURN_CODE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 31:
          if (RETURN_METHOD != null) {
              pstmt.setString(index, RETURN_METHOD);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 32:
          if (SENT_TO_NRIS != null) {
              pstmt.setString(index, SENT_TO_NRIS);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 33:
          if (SERIAL_NUMBER != null) {
              pstmt.setString(index, SERIAL_NUMBER);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 34:
          if (SKU != null) {
              // SKU is handed to EpiClob.setClob with the statement and index, which keeps it
              // consistent with EpiClob.getString on the read side.
              EpiClob.setClob(SKU, pstmt, index);
          } else {
              // A null SKU is declared as CLOB rather than VARCHAR, so the null carries the same
              // type as non-null SKU values.
              pstmt.setNull(index, java.sql.Types.CLOB);
          }
           break;
            
        case 35:
          if (STORE_ID != null) {
              pstmt.setString(index, STORE_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 36:
          if (TECHNICIAN_ID != null) {
              pstmt.setString(index, TECHNICIAN_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 37:
          if (TO_LOC != null) {
              pstmt.setString(index, TO_LOC);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 38:
          if (TO_ORG != null) {
              pstmt.setString(index, TO_ORG);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 39:
          if (TO_WHSE != null) {
              pstmt.setString(index, TO_WHSE);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 40:
          if (TRANSACTION_ID != null) {
              pstmt.setString(index, TRANSACTION_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 41:
          if (TRANSFER_DATE != null) {
              pstmt.setTimestamp(index, TRANSFER_DATE);
          } else {
              pstmt.setNull(index, java.sql.Types.TIMESTAMP);
          }
           break;
            
        case 42:
          if (VOICE_MAC_ID != null) {
              pstmt.setString(index, VOICE_MAC_ID);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
            
        case 43:
          if (WORK_ORDER != null) {
              pstmt.setString(index, WORK_ORDER);
          } else {
              pstmt.setNull(index, java.sql.Types.VARCHAR);
          }
           break;
          
        }
    }

    /**
     * Reports whether the field for atr is currently null, using the same test setParameter uses
     * to choose setNull. An empty string counts as not null.
     */
    public boolean isNull(Attribute atr) {
        int rank = checkRank(atr);
        switch (rank) {
           
        case 0:
          return (ACQUISITION_TYPE == null);
            
        case 1:
          return (ACTION_TYPE == null);
            
        case 2:
          return (APPLICATION_ID == null);
            
        case 3:
          return (CFA == null);
            
        case 4:
          return (CHANNEL == null);
            
        case 5:
          return (COMPONENT_ID == null);
            
        case 6:
          return (CTDB_CRE_DATETIME == null);
            
        case 7:
          return (CTDB_LAST_UPDATOR == null);
            
        case 8:
          return (CTDB_UPD_DATETIME == null);
            
        case 9:
          return (CUSTOMER_ID == null);
            
        case 10:
          return (DATA_MAC_ID == null);
            
        case 11:
          return (ENTITY_TYPE == null);
            
        case 12:
          return (EQUIPMENT_MAKE == null);
            
        case 13:
          return (EQUIPMENT_MODEL == null);
            
        case 14:
          return (EQUIPMENT_STATUS == null);
            
        case 15:
          return (EQUIPMENT_TYPE == null);
            
        case 16:
          return (ERROR_MESSAGE == null);
            
        case 17:
          return (ERROR_TYPE == null);
            
        case 18:
          return (FROM_LOC == null);
            
        case 19:
          return (FROM_ORG == null);
            
        case 20:
          return (FROM_WHSE == null);
            
        case 21:
          return (FULFILLMENT_OPTION == null);
            
        case 22:
          return (NRIS_NOTIF_IND == null);
            
        case 23:
          return (OPERATOR_ID == null);
            
        case 24:
          return (ORDER_ACTION_ID == null);
            
        case 25:
          return (ORDER_ID == null);
            
        case 26:
          return (PRODUCT_ID == null);
            
        case 27:
          return (PROVISIONING_DATE == null);
            
        case 28:
          return (REASON_CODE == null);
            
        case 29:
          return (RETRY_IND == null);
            
        case 30:
          return (RETURN_CODE == null);
            
        case 31:
          return (RETURN_METHOD == null);
            
        case 32:
          return (SENT_TO_NRIS == null);
            
        case 33:
          return (SERIAL_NUMBER == null);
            
        case 34:
          // After a load, SKU is null exactly when the CLOB column was SQL NULL, because
          // setAttribute applies the wasNull check to it.
          return (SKU == null);
            
        case 35:
          return (STORE_ID == null);
            
        case 36:
          return (TECHNICIAN_ID == null);
            
        case 37:
          return (TO_LOC == null);
            
        case 38:
          return (TO_ORG == null);
            
        case 39:
          return (TO_WHSE == null);
            
        case 40:
          return (TRANSACTION_ID == null);
            
        case 41:
          return (TRANSFER_DATE == null);
            
        case 42:
          return (VOICE_MAC_ID == null);
            
        case 43:
          return (WORK_ORDER == null);
          
        }
        // Java requires a return after a switch whose cases all return. Since checkRank only
        // yields 0 to 43 and each of those has a case, no call reaches this line.
        return false;
    }

    /**
     * Every method that takes an Attribute goes through this check, which validates the rank and
     * translates it to a _cols position.
     */
    private int checkRank(Attribute atr) {
        int rank = atr.getRank();
        // Rejects ranks that cannot index _ranks, so a stray rank causes a clear
        // EpiIllegalArgumentException naming the attribute rather than an array index error.
        // Example: if _ranks has 44 slots, ranks -1 and 44 both throw here.
        if (rank < 0 || rank >= _ranks.length) {
            String msg = Msg.def.get(42, atr.getName());
            throw new EpiIllegalArgumentException(msg);
        }
        // Returns the position the static block stored for this rank. Example: if the attribute
        // named CFA has rank r, this returns 3, and case 3 in each switch handles CFA.
        return _ranks[rank];
    }

}
