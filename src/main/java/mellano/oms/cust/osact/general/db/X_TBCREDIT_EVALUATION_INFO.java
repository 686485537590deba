/*
 * Holds one row of the X_TBCREDIT_EVALUATION_INFO table as fifteen nullable fields, and lets the
 * JDBC layer move values between those fields and SQL by Attribute rather than by field name. A
 * static block runs once when the class loads and builds _ranks, which maps each Attribute's rank
 * to its column's position in _cols. checkRank reads that map, and getColumnName, setAttribute,
 * setParameter and isNull then switch on the position, so the switch case numbers have to follow
 * the order of _cols. A per-instance load time is also kept, and it can only move forward.
 */
package mellano.oms.cust.osact.general.db;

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
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Intermediate class for X_TBCREDIT_EVALUATION_INFO table.
 */
public class X_TBCREDIT_EVALUATION_INFO
        extends OmsAbstractIntermediate
        implements JdbcIntermediate
{
    /**
     * Indexed by Attribute rank, each slot holds the position of that attribute's column in _cols.
     * Only the static block below fills it, so its length equals the number of attributes
     * Attribute.getAttributes reports for this class.
     */
    private static final int _ranks[];
    /**
     * The order of these names fixes the case numbers used by every switch in this class: position
     * 0 is CREDIT_REF_NUM and 14 is IS_OVER_IMM_PAY. Inserting or reordering a name without
     * renumbering the cases would send values to the wrong field. The array must stay above the
     * static block, because static initializers run in source order and the block reads it.
     */
    private static final String _cols[] = new String[]{
            "CREDIT_REF_NUM",
            "CTCV_CONV_ID",
            "CTDB_CRE_DATETIME",
            "CTDB_LAST_UPDATOR",
            "CTDB_UPD_DATETIME",
            "DESCRIPTION",
            "EXCEPTION",
            "HOME_VISIT_REQUIRED",
            "NUMBER_OF_RC_IN_ADVANCE",
            "ORDER_ID",
            "STATUS",
            "CASE_ID",
            "DOCUMENTS",
            "EXTRA_DOCUMENTS",
            "IS_OVER_IMM_PAY"
    };

    /**
     * Runs once at class load. For each attribute it looks up the attribute's name in _cols and
     * stores the found position under the attribute's rank. For example, an attribute named
     * ORDER_ID with rank r gets _ranks[r] = 9.
     */
    static
    {
        Attribute[] atrs = Attribute.getAttributes(X_TBCREDIT_EVALUATION_INFO.class);
        _ranks = new int[atrs.length];
        // Wrapping the array as a List provides indexOf, which returns -1 when the name is absent.
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++)
        {
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // An attribute whose name matches no column makes class initialization fail with
            // EpiIllegalStateException, carrying a Msg.def message with the class and attribute
            // names. A mismatch therefore surfaces on first use of the class rather than as a
            // value silently dropped later.
            if (_ranks[origRank] == -1)
            {
                String msg = Msg.def.get(54,
                        atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Returned unchanged by getDependencyOrder; zero for this table.
     */
    private static final int _dependencyOrder = 0;
    /**
     * Zero means no load time has been recorded; setLoadTime only ever raises it.
     */
    private long _loadTime = 0;
    private String CREDIT_REF_NUM;
    private String CTCV_CONV_ID;
    /**
     * The creation and update timestamps are the only Timestamp columns, read with getTimestamp
     * and bound as Types.TIMESTAMP; every other column is handled as VARCHAR text.
     */
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String DESCRIPTION;
    private String EXCEPTION;
    private String HOME_VISIT_REQUIRED;
    private String NUMBER_OF_RC_IN_ADVANCE;
    private String ORDER_ID;
    private String STATUS;
    private String CASE_ID;
    private String DOCUMENTS;
    private String EXTRA_DOCUMENTS;
    private String IS_OVER_IMM_PAY;


    /**
     * Get CREDIT_REF_NUM
     *
     * @return CREDIT_REF_NUM
     */
    public String getCREDIT_REF_NUM()
    {
        // Each getter returns whatever a setter or setAttribute last stored, which stays null
        // until one of them runs. A SQL NULL read from the result set also ends up as null here.
        return CREDIT_REF_NUM;
    }

    /**
     * Get CTCV_CONV_ID
     *
     * @return CTCV_CONV_ID
     */
    public String getCTCV_CONV_ID()
    {
        return CTCV_CONV_ID;
    }

    /**
     * Get CTDB_CRE_DATETIME
     *
     * @return CTDB_CRE_DATETIME
     */
    public Timestamp getCTDB_CRE_DATETIME()
    {
        return CTDB_CRE_DATETIME;
    }

    /**
     * Get CTDB_LAST_UPDATOR
     *
     * @return CTDB_LAST_UPDATOR
     */
    public String getCTDB_LAST_UPDATOR()
    {
        return CTDB_LAST_UPDATOR;
    }

    /**
     * Get CTDB_UPD_DATETIME
     *
     * @return CTDB_UPD_DATETIME
     */
    public Timestamp getCTDB_UPD_DATETIME()
    {
        return CTDB_UPD_DATETIME;
    }

    /**
     * Get DESCRIPTION
     *
     * @return DESCRIPTION
     */
    public String getDESCRIPTION()
    {
        return DESCRIPTION;
    }

    /**
     * Get EXCEPTION
     *
     * @return EXCEPTION
     */
    public String getEXCEPTION()
    {
        return EXCEPTION;
    }

    /**
     * Get HOME_VISIT_REQUIRED
     *
     * @return HOME_VISIT_REQUIRED
     */
    public String getHOME_VISIT_REQUIRED()
    {
        return HOME_VISIT_REQUIRED;
    }

    /**
     * Get NUMBER_OF_RC_IN_ADVANCE
     *
     * @return NUMBER_OF_RC_IN_ADVANCE
     */
    public String getNUMBER_OF_RC_IN_ADVANCE()
    {
        return NUMBER_OF_RC_IN_ADVANCE;
    }

    /**
     * Get ORDER_ID
     *
     * @return ORDER_ID
     */
    public String getORDER_ID()
    {
        return ORDER_ID;
    }

    /**
     * Get STATUS
     *
     * @return STATUS
     */
    public String getSTATUS()
    {
        return STATUS;
    }

    /**
     * Get CASE_ID
     *
     * @return CASE_ID
     */
    public String getCASE_ID()
    {
        return CASE_ID;
    }

    /**
     * Get DOCUMENTS
     *
     * @return DOCUMENTS
     */
    public String getDOCUMENTS()
    {
        return DOCUMENTS;
    }

    /**
     * Get EXTRA_DOCUMENTS
     *
     * @return EXTRA_DOCUMENTS
     */
    public String getEXTRA_DOCUMENTS()
    {
        return EXTRA_DOCUMENTS;
    }

    /**
     * Get IS_OVER_IMM_PAY
     *
     * @return IS_OVER_IMM_PAY
     */
    public String getIS_OVER_IMM_PAY()
    {
        return IS_OVER_IMM_PAY;
    }


    /**
     * Set CREDIT_REF_NUM
     */
    public void setCREDIT_REF_NUM(String val)
    {
        // Setters store the value as given with no check; a null stored here is later bound as SQL
        // NULL by setParameter and reported true by isNull.
        this.CREDIT_REF_NUM = val;
    }

    /**
     * Set CTCV_CONV_ID
     */
    public void setCTCV_CONV_ID(String val)
    {
        this.CTCV_CONV_ID = val;
    }

    /**
     * Set CTDB_CRE_DATETIME
     */
    public void setCTDB_CRE_DATETIME(Timestamp val)
    {
        this.CTDB_CRE_DATETIME = val;
    }

    /**
     * Set CTDB_LAST_UPDATOR
     */
    public void setCTDB_LAST_UPDATOR(String val)
    {
        this.CTDB_LAST_UPDATOR = val;
    }

    /**
     * Set CTDB_UPD_DATETIME
     */
    public void setCTDB_UPD_DATETIME(Timestamp val)
    {
        this.CTDB_UPD_DATETIME = val;
    }

    /**
     * Set DESCRIPTION
     */
    public void setDESCRIPTION(String val)
    {
        this.DESCRIPTION = val;
    }

    /**
     * Set EXCEPTION
     */
    public void setEXCEPTION(String val)
    {
        this.EXCEPTION = val;
    }

    /**
     * Set HOME_VISIT_REQUIRED
     */
    public void setHOME_VISIT_REQUIRED(String val)
    {
        this.HOME_VISIT_REQUIRED = val;
    }

    /**
     * Set NUMBER_OF_RC_IN_ADVANCE
     */
    public void setNUMBER_OF_RC_IN_ADVANCE(String val)
    {
        this.NUMBER_OF_RC_IN_ADVANCE = val;
    }

    /**
     * Set ORDER_ID
     */
    public void setORDER_ID(String val)
    {
        this.ORDER_ID = val;
    }

    /**
     * Set STATUS
     */
    public void setSTATUS(String val)
    {
        this.STATUS = val;
    }

    /**
     * Set CASE_ID
     */
    public void setCASE_ID(String val)
    {
        this.CASE_ID = val;
    }

    /**
     * Set DOCUMENTS
     */
    public void setDOCUMENTS(String val)
    {
        this.DOCUMENTS = val;
    }

    /**
     * Set EXTRA_DOCUMENTS
     */
    public void setEXTRA_DOCUMENTS(String val)
    {
        this.EXTRA_DOCUMENTS = val;
    }

    /**
     * Set IS_OVER_IMM_PAY
     */
    public void setIS_OVER_IMM_PAY(String val)
    {
        this.IS_OVER_IMM_PAY = val;
    }


    /**
     * Get the load time. Throws if no load time has been set yet.
     */
    public long getLoadTime()
    {
        // Only a positive value counts as recorded, so a fresh instance throws
        // EpiIllegalArgumentException, with a Msg.def message naming getLoadTime(), instead of
        // returning 0.
        if (_loadTime > 0)
            return _loadTime;
        String msg = Msg.def.get(42, "getLoadTime()");
        throw new EpiIllegalArgumentException(msg);
    }

    /**
     * Set the load time. If the new value is greater than the previous value,
     * set it and return true. Otherwise, ignore it and return false.
     */
    public boolean setLoadTime(long loadTime)
    {
        // Only a strictly greater value wins. Starting from 0, setLoadTime(100) stores 100 and
        // returns true; a later 50 or 100 returns false and keeps 100. A zero or negative value on
        // a fresh instance returns false and leaves getLoadTime throwing.
        if (_loadTime < loadTime)
        {
            _loadTime = loadTime;
            return true;
        }
        else
            return false;
    }

    /**
     * Get table name.
     */
    public String getTableName()
    {
        return "X_TBCREDIT_EVALUATION_INFO";
    }


    /**
     * Get column name.
     */
    public String getColumnName(Attribute atr)
    {
        // checkRank turns the attribute's rank into a position in _cols, so the returned name
        // comes from _cols rather than from the attribute itself.
        int rank = checkRank(atr);
        return _cols[rank];
    }

    /**
	 * Get order of batch operations in JDBC layer.
     * X_TBCREDIT_EVALUATION_INFO is independent of other intermediate classes,
     * so the value 0 is returned by this method.
     */
    public int getDependencyOrder()
    {
        return _dependencyOrder;
    }

    /**
	 * Set intermediate attribute with JDBC result set column.
     */
    public void setAttribute(ResultSet rs, int index, Attribute atr)
            throws SQLException
    {
        // Reads the column at the caller's result-set index into the field chosen by the mapped
        // position. The index goes straight to JDBC and need not equal the position. getString and
        // getTimestamp return null for SQL NULL, so a NULL column leaves the field null.
        int rank = checkRank(atr);
        switch (rank)
        {
            case 0: //CREDIT_REF_NUM
                CREDIT_REF_NUM = rs.getString(index);
                break;
            case 1: //CTCV_CONV_ID
                CTCV_CONV_ID = rs.getString(index);
                break;
            case 2: //CTDB_CRE_DATETIME
                CTDB_CRE_DATETIME = rs.getTimestamp(index);
                break;
            case 3: //CTDB_LAST_UPDATOR
                CTDB_LAST_UPDATOR = rs.getString(index);
                break;
            case 4: //CTDB_UPD_DATETIME
                CTDB_UPD_DATETIME = rs.getTimestamp(index);
                break;
            case 5: //DESCRIPTION
                DESCRIPTION = rs.getString(index);
                break;
            case 6: //EXCEPTION
                EXCEPTION = rs.getString(index);
                break;
            case 7: //HOME_VISIT_REQUIRED
                HOME_VISIT_REQUIRED = rs.getString(index);
                break;
            case 8: //NUMBER_OF_RC_IN_ADVANCE
                NUMBER_OF_RC_IN_ADVANCE = rs.getString(index);
                break;
            case 9: //ORDER_ID
                ORDER_ID = rs.getString(index);
                break;
            case 10: //STATUS
                STATUS = rs.getString(index);
                break;
            case 11: //CASE_ID
                CASE_ID = rs.getString(index);
                break;
            case 12: //DOCUMENTS
                DOCUMENTS = rs.getString(index);
                break;
            case 13: //EXTRA_DOCUMENTS
                EXTRA_DOCUMENTS = rs.getString(index);
                break;
            case 14: //IS_OVER_IMM_PAY
                IS_OVER_IMM_PAY = rs.getString(index);
                break;
            // A position with no case leaves every field untouched and throws nothing.
            default:
                break;
        }
    }

    /**
	 * Set PreparedStatement parameter with intermediate attribute.
     */
    public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
        throws SQLException
    {
        // Binds the field's current value to the statement parameter at index. A null field is
        // bound with setNull and its column's SQL type, VARCHAR or TIMESTAMP, instead of setString
        // or setTimestamp.
        int rank = checkRank(atr);
        switch (rank)
        {
            case 0: //CREDIT_REF_NUM
                if (CREDIT_REF_NUM == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, CREDIT_REF_NUM);
                break;
            case 1: //CTCV_CONV_ID
                if (CTCV_CONV_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, CTCV_CONV_ID);
                break;
            // Timestamp columns use Types.TIMESTAMP for the null case, unlike the VARCHAR used for
            // text columns.
            case 2: //CTDB_CRE_DATETIME
                if (CTDB_CRE_DATETIME == null)
                    pstmt.setNull(index, Types.TIMESTAMP);
                else
                    pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                break;
            case 3: //CTDB_LAST_UPDATOR
                if (CTDB_LAST_UPDATOR == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, CTDB_LAST_UPDATOR);
                break;
            case 4: //CTDB_UPD_DATETIME
                if (CTDB_UPD_DATETIME == null)
                    pstmt.setNull(index, Types.TIMESTAMP);
                else
                    pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                break;
            case 5: //DESCRIPTION
                if (DESCRIPTION == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, DESCRIPTION);
                break;
            case 6: //EXCEPTION
                if (EXCEPTION == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, EXCEPTION);
                break;
            case 7: //HOME_VISIT_REQUIRED
                if (HOME_VISIT_REQUIRED == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, HOME_VISIT_REQUIRED);
                break;
            case 8: //NUMBER_OF_RC_IN_ADVANCE
                if (NUMBER_OF_RC_IN_ADVANCE == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, NUMBER_OF_RC_IN_ADVANCE);
                break;
            case 9: //ORDER_ID
                if (ORDER_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, ORDER_ID);
                break;
            case 10: //STATUS
                if (STATUS == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, STATUS);
                break;
            case 11: //CASE_ID
                if (CASE_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, CASE_ID);
                break;
            case 12: //DOCUMENTS
                if (DOCUMENTS == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, DOCUMENTS);
                break;
            case 13: //EXTRA_DOCUMENTS
                if (EXTRA_DOCUMENTS == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, EXTRA_DOCUMENTS);
                break;
            case 14: //IS_OVER_IMM_PAY
                if (IS_OVER_IMM_PAY == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, IS_OVER_IMM_PAY);
                break;
            // A position with no case binds nothing, so the parameter at index stays as it was.
            default:
                break;
        }
    }

    /**
     * Returns true if value of given attribute is null, false otherwise.
     */
    public boolean isNull(Attribute atr)
    {
        // Uses the same position mapping as setParameter, so it returns true exactly where
        // setParameter would call setNull.
        int rank = checkRank(atr);
        switch (rank)
        {
            case 0: //CREDIT_REF_NUM
                return (CREDIT_REF_NUM == null);
            case 1: //CTCV_CONV_ID
                return (CTCV_CONV_ID == null);
            case 2: //CTDB_CRE_DATETIME
                return (CTDB_CRE_DATETIME == null);
            case 3: //CTDB_LAST_UPDATOR
                return (CTDB_LAST_UPDATOR == null);
            case 4: //CTDB_UPD_DATETIME
                return (CTDB_UPD_DATETIME == null);
            case 5: //DESCRIPTION
                return (DESCRIPTION == null);
            case 6: //EXCEPTION
                return (EXCEPTION == null);
            case 7: //HOME_VISIT_REQUIRED
                return (HOME_VISIT_REQUIRED == null);
            case 8: //NUMBER_OF_RC_IN_ADVANCE
                return (NUMBER_OF_RC_IN_ADVANCE == null);
            case 9: //ORDER_ID
                return (ORDER_ID == null);
            case 10: //STATUS
                return (STATUS == null);
            case 11: //CASE_ID
                return (CASE_ID == null);
            case 12: //DOCUMENTS
                return (DOCUMENTS == null);
            case 13: //EXTRA_DOCUMENTS
                return (EXTRA_DOCUMENTS == null);
            case 14: //IS_OVER_IMM_PAY
                return (IS_OVER_IMM_PAY == null);
            // A position with no case is reported as not null.
            default:
                return false;
        }
    }

    /**
     * Every Attribute-based method goes through this lookup. A rank outside 0 to _ranks.length - 1
     * throws EpiIllegalArgumentException with a Msg.def message carrying the attribute name. A
     * rank in range returns the mapped position with no further check.
     */
    private int checkRank(Attribute atr)
    {
        int rank = atr.getRank();
        if (rank >= 0 && rank < _ranks.length)
            return _ranks[rank];
        String msg = Msg.def.get(42, atr.getName());
        throw new EpiIllegalArgumentException(msg);
    }


}
