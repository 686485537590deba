/*
 * Maps one row of the X_TBCREDIT_CHECK_INFO table to an object of twenty-six nullable String
 * fields, for a JDBC layer that addresses columns through Attribute objects instead of names. A
 * static initializer builds _ranks once, when the class is loaded, turning each Attribute rank
 * into the position of its column name in _cols. checkRank applies that lookup, and setAttribute,
 * setParameter, isNull and getColumnName all work from the position it returns. Reading fills
 * fields from ResultSet columns, writing binds them to PreparedStatement parameters, and null
 * fields are bound as SQL NULL. A per-instance load timestamp only moves forward and must be set
 * before it can be read.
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
import java.util.Arrays;
import java.util.List;

/**
 * Each getter and setter reads or writes its field directly with no conversion or checks.
 * Numeric-looking columns such as CREDIT_SCORE, OPEN_DEBT_AMOUNT or NO_OF_INSTALLMENTS_ALLOWED are
 * therefore held and bound as text exactly as given, and any parsing is left to callers.
 */
public class X_TBCREDIT_CHECK_INFO implements JdbcIntermediate {
    /**
     * Indexed by Attribute rank. Each entry holds the position in _cols of the column that has the
     * same name as that attribute, so once the static initializer finishes every entry lies in 0
     * to 25.
     */
    private static final int[] _ranks;
    /**
     * The position of each name here is the case number used for that column in setAttribute,
     * setParameter and isNull. Reordering or inserting a name shifts every later case, and the
     * change must be matched in all three switches.
     */
    private static final String[] _cols = {
        "ACCREDITATION_TYPE", "ACQUISITION_TYPE", "CEE_ADDN_ATTR1", "CEE_ADDN_ATTR2", "CEE_ADDN_ATTR3", "CEE_ADDN_ATTR4", "CEE_ADDN_ATTR5", "CREDIT_DISTRIBUTOR", "CREDIT_REF_NUM", 
        "CREDIT_REGION", "CREDIT_SCORE", "CUSTOMER_APPROVAL", "CUSTOMER_ID", "EVIDENT_REQUIRED", "EXCEPTIONS", "GAMA", "INSTALLATION_FEE", "LIST_OF_REQUIRED_DOC", "NO_OF_INSTALLMENTS_ALLOWED", 
        "OPEN_DEBT_AMOUNT", "ORDER_ID", "PLAN_TYPE", "PURCHASE_LIMIT", "PURCHASE_LIMIT_WLN", "TOTAL_LINES_PER_GAMA", "TOTAL_NUMBER_OF_LINES"
    };
    /**
     * getDependencyOrder returns this unchanged, and no method here alters it.
     */
    private static final int _dependencyOrder = 0;
    /**
     * Zero means no load time has been recorded yet. getLoadTime throws in that state, and
     * setLoadTime accepts only strictly larger values.
     */
    private long _loadTime = 0L;
    /**
     * Every column field starts null and stays null until a setter or setAttribute assigns it.
     * setParameter turns a null here into SQL NULL.
     */
    private String ACCREDITATION_TYPE;
    private String ACQUISITION_TYPE;
    private String CEE_ADDN_ATTR1;
    private String CEE_ADDN_ATTR2;
    private String CEE_ADDN_ATTR3;
    private String CEE_ADDN_ATTR4;
    private String CEE_ADDN_ATTR5;
    private String CREDIT_DISTRIBUTOR;
    private String CREDIT_REF_NUM;
    private String CREDIT_REGION;
    private String CREDIT_SCORE;
    private String CUSTOMER_APPROVAL;
    private String CUSTOMER_ID;
    private String EVIDENT_REQUIRED;
    private String EXCEPTIONS;
    private String GAMA;
    private String INSTALLATION_FEE;
    private String LIST_OF_REQUIRED_DOC;
    private String NO_OF_INSTALLMENTS_ALLOWED;
    private String OPEN_DEBT_AMOUNT;
    private String ORDER_ID;
    private String PLAN_TYPE;
    private String PURCHASE_LIMIT;
    private String PURCHASE_LIMIT_WLN;
    private String TOTAL_LINES_PER_GAMA;
    private String TOTAL_NUMBER_OF_LINES;
    
    // Maps each attribute rank to the index of its column in _cols
    static {
        // The attributes come from this class itself. Sizing _ranks by their count relies on their
        // ranks running from 0 to atrs.length - 1; a rank outside that range makes the store into
        // _ranks throw ArrayIndexOutOfBoundsException during class initialization.
        Attribute[] atrs = Attribute.getAttributes(X_TBCREDIT_CHECK_INFO.class);
        _ranks = new int[atrs.length];
        // Wrapping _cols as a list provides indexOf. It compares names with equals and returns -1
        // for an absent name, so matching is exact and case-sensitive.
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++) {
            final int origRank = atrs[i].getRank();
            // Example: if the attribute named GAMA has rank 3, indexOf finds GAMA at position 15
            // in _cols, so _ranks[3] becomes 15.
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An attribute with no matching column stops class initialization with message 54,
            // which names the declaring class and the attribute. A name mismatch therefore shows
            // up on first use of the class, not on a later query.
            if (_ranks[origRank] == -1) {
                String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Getters return the stored field with no copy or default, so a column that was never loaded
     * or set reads as null.
     */
    public String getACCREDITATION_TYPE() {
        return ACCREDITATION_TYPE;
    }

    public String getACQUISITION_TYPE() {
        return ACQUISITION_TYPE;
    }

    public String getCEE_ADDN_ATTR1() {
        return CEE_ADDN_ATTR1;
    }

    public String getCEE_ADDN_ATTR2() {
        return CEE_ADDN_ATTR2;
    }

    public String getCEE_ADDN_ATTR3() {
        return CEE_ADDN_ATTR3;
    }

    public String getCEE_ADDN_ATTR4() {
        return CEE_ADDN_ATTR4;
    }

    public String getCEE_ADDN_ATTR5() {
        return CEE_ADDN_ATTR5;
    }

    public String getCREDIT_DISTRIBUTOR() {
        return CREDIT_DISTRIBUTOR;
    }

    public String getCREDIT_REF_NUM() {
        return CREDIT_REF_NUM;
    }

    public String getCREDIT_REGION() {
        return CREDIT_REGION;
    }

    public String getCREDIT_SCORE() {
        return CREDIT_SCORE;
    }

    public String getCUSTOMER_APPROVAL() {
        return CUSTOMER_APPROVAL;
    }

    public String getCUSTOMER_ID() {
        return CUSTOMER_ID;
    }

    public String getEVIDENT_REQUIRED() {
        return EVIDENT_REQUIRED;
    }

    public String getEXCEPTIONS() {
        return EXCEPTIONS;
    }

    public String getGAMA() {
        return GAMA;
    }

    public String getINSTALLATION_FEE() {
        return INSTALLATION_FEE;
    }

    public String getLIST_OF_REQUIRED_DOC() {
        return LIST_OF_REQUIRED_DOC;
    }

    public String getNO_OF_INSTALLMENTS_ALLOWED() {
        return NO_OF_INSTALLMENTS_ALLOWED;
    }

    public String getOPEN_DEBT_AMOUNT() {
        return OPEN_DEBT_AMOUNT;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getPLAN_TYPE() {
        return PLAN_TYPE;
    }

    public String getPURCHASE_LIMIT() {
        return PURCHASE_LIMIT;
    }

    public String getPURCHASE_LIMIT_WLN() {
        return PURCHASE_LIMIT_WLN;
    }

    public String getTOTAL_LINES_PER_GAMA() {
        return TOTAL_LINES_PER_GAMA;
    }

    public String getTOTAL_NUMBER_OF_LINES() {
        return TOTAL_NUMBER_OF_LINES;
    }

    /**
     * Setters store the value as given, null included. setParameter later binds whatever is held
     * here.
     */
    public void setACCREDITATION_TYPE(String val) {
        ACCREDITATION_TYPE = val;
    }

    public void setACQUISITION_TYPE(String val) {
        ACQUISITION_TYPE = val;
    }

    public void setCEE_ADDN_ATTR1(String val) {
        CEE_ADDN_ATTR1 = val;
    }

    public void setCEE_ADDN_ATTR2(String val) {
        CEE_ADDN_ATTR2 = val;
    }

    public void setCEE_ADDN_ATTR3(String val) {
        CEE_ADDN_ATTR3 = val;
    }

    public void setCEE_ADDN_ATTR4(String val) {
        CEE_ADDN_ATTR4 = val;
    }

    public void setCEE_ADDN_ATTR5(String val) {
        CEE_ADDN_ATTR5 = val;
    }

    public void setCREDIT_DISTRIBUTOR(String val) {
        CREDIT_DISTRIBUTOR = val;
    }

    public void setCREDIT_REF_NUM(String val) {
        CREDIT_REF_NUM = val;
    }

    public void setCREDIT_REGION(String val) {
        CREDIT_REGION = val;
    }

    public void setCREDIT_SCORE(String val) {
        CREDIT_SCORE = val;
    }

    public void setCUSTOMER_APPROVAL(String val) {
        CUSTOMER_APPROVAL = val;
    }

    public void setCUSTOMER_ID(String val) {
        CUSTOMER_ID = val;
    }

    public void setEVIDENT_REQUIRED(String val) {
        EVIDENT_REQUIRED = val;
    }

    public void setEXCEPTIONS(String val) {
        EXCEPTIONS = val;
    }

    public void setGAMA(String val) {
        GAMA = val;
    }

    public void setINSTALLATION_FEE(String val) {
        INSTALLATION_FEE = val;
    }

    public void setLIST_OF_REQUIRED_DOC(String val) {
        LIST_OF_REQUIRED_DOC = val;
    }

    public void setNO_OF_INSTALLMENTS_ALLOWED(String val) {
        NO_OF_INSTALLMENTS_ALLOWED = val;
    }

    public void setOPEN_DEBT_AMOUNT(String val) {
        OPEN_DEBT_AMOUNT = val;
    }

    public void setORDER_ID(String val) {
        ORDER_ID = val;
    }

    public void setPLAN_TYPE(String val) {
        PLAN_TYPE = val;
    }

    public void setPURCHASE_LIMIT(String val) {
        PURCHASE_LIMIT = val;
    }

    public void setPURCHASE_LIMIT_WLN(String val) {
        PURCHASE_LIMIT_WLN = val;
    }

    public void setTOTAL_LINES_PER_GAMA(String val) {
        TOTAL_LINES_PER_GAMA = val;
    }

    public void setTOTAL_NUMBER_OF_LINES(String val) {
        TOTAL_NUMBER_OF_LINES = val;
    }

    /**
     * This fails with message 42 instead of returning zero, so callers cannot mistake an unset
     * time for a real one.
     */
    public long getLoadTime() {
        if (_loadTime > 0L) {
            return _loadTime;
        }
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Keeps the largest time seen. Starting from 0, a call with 150 stores it and returns true,
     * and a later call with 90 or 150 leaves it unchanged and returns false. Zero and negative
     * values are never stored.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    /**
     * The table name is fixed here, and no schema prefix is added. Column names come from
     * getColumnName.
     */
    public String getTableName() {
        return "X_TBCREDIT_CHECK_INFO";
    }

    /**
     * Goes from the attribute's rank through checkRank to a position, then reads the name at that
     * position in _cols. For the GAMA example above it returns the string GAMA. An attribute whose
     * rank is outside _ranks throws instead.
     */
    public String getColumnName(Attribute atr) {
        final int rank = checkRank(atr);
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Copies one ResultSet column, read at the caller's index, into the field chosen by the
     * attribute's column position. Because the caller supplies the index, the query's column order
     * need not follow _cols. getString yields null for SQL NULL, so a null database value clears
     * the field rather than keeping its previous content.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
        final int rank = checkRank(atr);
        switch (rank) {
            case 0: 
                ACCREDITATION_TYPE = rs.getString(index);
                break;
            case 1: 
                ACQUISITION_TYPE = rs.getString(index);
                break;
            case 2: 
                CEE_ADDN_ATTR1 = rs.getString(index);
                break;
            case 3: 
                CEE_ADDN_ATTR2 = rs.getString(index);
                break;
            case 4: 
                CEE_ADDN_ATTR3 = rs.getString(index);
                break;
            case 5: 
                CEE_ADDN_ATTR4 = rs.getString(index);
                break;
            case 6: 
                CEE_ADDN_ATTR5 = rs.getString(index);
                break;
            case 7: 
                CREDIT_DISTRIBUTOR = rs.getString(index);
                break;
            case 8: 
                CREDIT_REF_NUM = rs.getString(index);
                break;
            case 9: 
                CREDIT_REGION = rs.getString(index);
                break;
            case 10: 
                CREDIT_SCORE = rs.getString(index);
                break;
            case 11: 
                CUSTOMER_APPROVAL = rs.getString(index);
                break;
            case 12: 
                CUSTOMER_ID = rs.getString(index);
                break;
            case 13: 
                EVIDENT_REQUIRED = rs.getString(index);
                break;
            case 14: 
                EXCEPTIONS = rs.getString(index);
                break;
            case 15: 
                GAMA = rs.getString(index);
                break;
            case 16: 
                INSTALLATION_FEE = rs.getString(index);
                break;
            case 17: 
                LIST_OF_REQUIRED_DOC = rs.getString(index);
                break;
            case 18: 
                NO_OF_INSTALLMENTS_ALLOWED = rs.getString(index);
                break;
            case 19: 
                OPEN_DEBT_AMOUNT = rs.getString(index);
                break;
            case 20: 
                ORDER_ID = rs.getString(index);
                break;
            case 21: 
                PLAN_TYPE = rs.getString(index);
                break;
            case 22: 
                PURCHASE_LIMIT = rs.getString(index);
                break;
            case 23: 
                PURCHASE_LIMIT_WLN = rs.getString(index);
                break;
            case 24: 
                TOTAL_LINES_PER_GAMA = rs.getString(index);
                break;
            case 25: 
                TOTAL_NUMBER_OF_LINES = rs.getString(index);
                break;
            // Not reached while every _ranks entry is a valid _cols position, because cases 0 to
            // 25 cover all twenty-six names. If it were reached, the read would be skipped without
            // any error.
            default: 
                break;
        }
    }

    /**
     * Binds one field to the statement parameter at index, using the same position lookup as
     * setAttribute. A null field goes through setNull with type code 12, which is
     * java.sql.Types.VARCHAR and matches the String type of every field. A non-null field is
     * passed to setString as is, empty strings included.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
        final int rank = checkRank(atr);
        switch (rank) {
            case 0: 
                if (ACCREDITATION_TYPE == null) {
                    pstmt.setNull(index, 12);
                    // This break leaves the whole switch, not just the if, so setString below is
                    // skipped for a null value. Every later case follows the same pattern.
                    break;
                }
                pstmt.setString(index, ACCREDITATION_TYPE);
                break;
            case 1: 
                if (ACQUISITION_TYPE == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, ACQUISITION_TYPE);
                break;
            case 2: 
                if (CEE_ADDN_ATTR1 == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CEE_ADDN_ATTR1);
                break;
            case 3: 
                if (CEE_ADDN_ATTR2 == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CEE_ADDN_ATTR2);
                break;
            case 4: 
                if (CEE_ADDN_ATTR3 == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CEE_ADDN_ATTR3);
                break;
            case 5: 
                if (CEE_ADDN_ATTR4 == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CEE_ADDN_ATTR4);
                break;
            case 6: 
                if (CEE_ADDN_ATTR5 == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CEE_ADDN_ATTR5);
                break;
            case 7: 
                if (CREDIT_DISTRIBUTOR == null) {
                    pstmt.setNull(index, 12);
                    break;
                } 
                pstmt.setString(index, CREDIT_DISTRIBUTOR);
                break;
            case 8: 
                if (CREDIT_REF_NUM == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CREDIT_REF_NUM);
                break;
            case 9: 
                if (CREDIT_REGION == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CREDIT_REGION);
                break;
            case 10: 
                if (CREDIT_SCORE == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CREDIT_SCORE);
                break;
            case 11: 
                if (CUSTOMER_APPROVAL == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CUSTOMER_APPROVAL);
                break;
            case 12: 
                if (CUSTOMER_ID == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, CUSTOMER_ID);
                break;
            case 13: 
                if (EVIDENT_REQUIRED == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, EVIDENT_REQUIRED);
                break;
            case 14: 
                if (EXCEPTIONS == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, EXCEPTIONS);
                break;
            case 15: 
                if (GAMA == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, GAMA);
                break;
            case 16: 
                if (INSTALLATION_FEE == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, INSTALLATION_FEE);
                break;
            case 17: 
                if (LIST_OF_REQUIRED_DOC == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, LIST_OF_REQUIRED_DOC);
                break;
            case 18: 
                if (NO_OF_INSTALLMENTS_ALLOWED == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, NO_OF_INSTALLMENTS_ALLOWED);
                break;
            case 19: 
                if (OPEN_DEBT_AMOUNT == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, OPEN_DEBT_AMOUNT);
                break;
            case 20: 
                if (ORDER_ID == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, ORDER_ID);
                break;
            case 21: 
                if (PLAN_TYPE == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, PLAN_TYPE);
                break;
            case 22: 
                if (PURCHASE_LIMIT == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, PURCHASE_LIMIT);
                break;
            case 23: 
                if (PURCHASE_LIMIT_WLN == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, PURCHASE_LIMIT_WLN);
                break;
            case 24: 
                if (TOTAL_LINES_PER_GAMA == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, TOTAL_LINES_PER_GAMA);
                break;
            case 25: 
                if (TOTAL_NUMBER_OF_LINES == null) {
                    pstmt.setNull(index, 12);
                    break;
                }
                pstmt.setString(index, TOTAL_NUMBER_OF_LINES);
                break;
            // An unknown position would leave the parameter unbound, but the cases above cover
            // every position in _cols.
            default: 
                break;
        }
    }

    /**
     * Reports whether the field for the attribute is currently null, using the same position
     * lookup. On a new instance it returns true for every column.
     */
    public boolean isNull(Attribute atr) {
        final int rank = checkRank(atr);
        switch (rank) {
            case 0: 
                return ACCREDITATION_TYPE == null;
            case 1: 
                return ACQUISITION_TYPE == null;
            case 2: 
                return CEE_ADDN_ATTR1 == null;
            case 3: 
                return CEE_ADDN_ATTR2 == null;
            case 4: 
                return CEE_ADDN_ATTR3 == null;
            case 5: 
                return CEE_ADDN_ATTR4 == null;
            case 6: 
                return CEE_ADDN_ATTR5 == null;
            case 7: 
                return CREDIT_DISTRIBUTOR == null;
            case 8: 
                return CREDIT_REF_NUM == null;
            case 9: 
                return CREDIT_REGION == null;
            case 10: 
                return CREDIT_SCORE == null;
            case 11: 
                return CUSTOMER_APPROVAL == null;
            case 12: 
                return CUSTOMER_ID == null;
            case 13: 
                return EVIDENT_REQUIRED == null;
            case 14: 
                return EXCEPTIONS == null;
            case 15: 
                return GAMA == null;
            case 16: 
                return INSTALLATION_FEE == null;
            case 17: 
                return LIST_OF_REQUIRED_DOC == null;
            case 18: 
                return NO_OF_INSTALLMENTS_ALLOWED == null;
            case 19: 
                return OPEN_DEBT_AMOUNT == null;
            case 20: 
                return ORDER_ID == null;
            case 21: 
                return PLAN_TYPE == null;
            case 22: 
                return PURCHASE_LIMIT == null;
            case 23: 
                return PURCHASE_LIMIT_WLN == null;
            case 24: 
                return TOTAL_LINES_PER_GAMA == null;
            case 25: 
                return TOTAL_NUMBER_OF_LINES == null;
            default: 
                // Returns false for a position with no case. This cannot happen while the switch
                // covers all twenty-six columns.
                return false;
        }
    }

    /**
     * Turns an Attribute's own rank into a _cols position through _ranks. A rank below 0, or at
     * least _ranks.length, throws EpiIllegalArgumentException with message 42 and the attribute
     * name, so every public method that calls this fails before touching a field or statement.
     * Only the rank is checked, not the attribute's class, so any attribute whose rank is in range
     * is mapped by that number.
     */
    private int checkRank(Attribute atr) {
        final int rank = atr.getRank();
        // Example: with 26 attributes, ranks 0 to 25 pass this test, while a rank of -1 or 26
        // falls through to the exception.
        if ((rank >= 0) && (rank < _ranks.length)) {
            return _ranks[rank];
        }
        String msg = Msg.def.get(42, atr.getName());
        throw new EpiIllegalArgumentException(msg);
    }
}
