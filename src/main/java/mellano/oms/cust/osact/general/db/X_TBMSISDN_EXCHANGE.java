/*
 * Holds one row of the X_TBMSISDN_EXCHANGE table as nine String fields and moves them between JDBC
 * and the object by Attribute. At class load, a static block maps each Attribute rank to the
 * column's position in _cols. checkRank applies that map, and getColumnName, setAttribute,
 * setParameter and isNull switch on the result. Every column is read with getString and bound as
 * VARCHAR, so the cases differ only in which field they touch. A per-instance load time can only
 * increase.
 */
package mellano.oms.cust.osact.general.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Intermediate class for X_TBMSISDN_EXCHANGE table.
 */
public class X_TBMSISDN_EXCHANGE
        implements JdbcIntermediate
{
    /**
     * Rank-to-position map, filled once by the static block; slot r holds where the attribute of
     * rank r sits in _cols.
     */
    private static final int _ranks[];
    /**
     * These nine names fix the case numbers 0 to 8 in every switch below, for example MSISDN1 at 3
     * and SYNC_ID at 8. The array must stay above the static block, because static initializers
     * run top to bottom and the block reads it.
     */
    private static final String _cols[] = new String[]{
            "EX1_A2T",
            "EX2_B2A",
            "EX3_T2B",
            "MSISDN1",
            "MSISDN2",
            "MSISDNT",
            "ORD_ID1",
            "ORD_ID2",
            "SYNC_ID"
    };

    /**
     * For each attribute from Attribute.getAttributes, stores the position of its name in _cols
     * under its rank. For example, an attribute named ORD_ID2 maps to position 7, so setAttribute
     * fills ORD_ID2 through case 7.
     */
    static
    {
        Attribute[] atrs = Attribute.getAttributes(X_TBMSISDN_EXCHANGE.class);
        _ranks = new int[atrs.length];
        List cols = Arrays.asList(_cols);
        for (int i = 0; i < atrs.length; i++)
        {
            int origRank = atrs[i].getRank();
            _ranks[origRank] = cols.indexOf(atrs[i].getName());
            // indexOf returns -1 for a name not in _cols, which aborts class initialization with
            // EpiIllegalStateException built from the class and attribute names.
            if (_ranks[origRank] == -1)
            {
                String msg = Msg.def.get(54,
                        atrs[i].getDeclaringClass().getName(), atrs[i].getName());
                throw new EpiIllegalStateException(msg);
            }
        }
    }

    /**
     * Constant handed out by getDependencyOrder.
     */
    private static final int _dependencyOrder = 0;
    /**
     * Stays 0 until setLoadTime stores a larger value.
     */
    private long _loadTime = 0;
    private String EX1_A2T;
    private String EX2_B2A;
    private String EX3_T2B;
    private String MSISDN1;
    private String MSISDN2;
    private String MSISDNT;
    private String ORD_ID1;
    private String ORD_ID2;
    private String SYNC_ID;


    /**
     * Get EX1_A2T
     *
     * @return EX1_A2T
     */
    public String getEX1_A2T()
    {
        // Getters return whatever setAttribute or a setter last stored, or null if nothing has
        // been stored.
        return EX1_A2T;
    }

    /**
     * Get EX2_B2A
     *
     * @return EX2_B2A
     */
    public String getEX2_B2A()
    {
        return EX2_B2A;
    }

    /**
     * Get EX3_T2B
     *
     * @return EX3_T2B
     */
    public String getEX3_T2B()
    {
        return EX3_T2B;
    }

    /**
     * Get MSISDN1
     *
     * @return MSISDN1
     */
    public String getMSISDN1()
    {
        return MSISDN1;
    }

    /**
     * Get MSISDN2
     *
     * @return MSISDN2
     */
    public String getMSISDN2()
    {
        return MSISDN2;
    }

    /**
     * Get MSISDNT
     *
     * @return MSISDNT
     */
    public String getMSISDNT()
    {
        return MSISDNT;
    }

    /**
     * Get ORD_ID1
     *
     * @return ORD_ID1
     */
    public String getORD_ID1()
    {
        return ORD_ID1;
    }

    /**
     * Get ORD_ID2
     *
     * @return ORD_ID2
     */
    public String getORD_ID2()
    {
        return ORD_ID2;
    }

    /**
     * Get SYNC_ID
     *
     * @return SYNC_ID
     */
    public String getSYNC_ID()
    {
        return SYNC_ID;
    }


    /**
     * Set EX1_A2T
     */
    public void setEX1_A2T(String val)
    {
        // Setters store the value as given; null is allowed and later becomes a VARCHAR NULL in
        // setParameter.
        this.EX1_A2T = val;
    }

    /**
     * Set EX2_B2A
     */
    public void setEX2_B2A(String val)
    {
        this.EX2_B2A = val;
    }

    /**
     * Set EX3_T2B
     */
    public void setEX3_T2B(String val)
    {
        this.EX3_T2B = val;
    }

    /**
     * Set MSISDN1
     */
    public void setMSISDN1(String val)
    {
        this.MSISDN1 = val;
    }

    /**
     * Set MSISDN2
     */
    public void setMSISDN2(String val)
    {
        this.MSISDN2 = val;
    }

    /**
     * Set MSISDNT
     */
    public void setMSISDNT(String val)
    {
        this.MSISDNT = val;
    }

    /**
     * Set ORD_ID1
     */
    public void setORD_ID1(String val)
    {
        this.ORD_ID1 = val;
    }

    /**
     * Set ORD_ID2
     */
    public void setORD_ID2(String val)
    {
        this.ORD_ID2 = val;
    }

    /**
     * Set SYNC_ID
     */
    public void setSYNC_ID(String val)
    {
        this.SYNC_ID = val;
    }


    /**
     * Get the load time. Throws if no load time has been set yet.
     */
    public long getLoadTime()
    {
        // A non-positive load time means none was recorded, so this throws
        // EpiIllegalArgumentException instead of returning 0.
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
        // Accepts only a strictly larger value. After setLoadTime(200) returns true,
        // setLoadTime(150) and setLoadTime(200) both return false and 200 is kept.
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
        return "X_TBMSISDN_EXCHANGE";
    }


    /**
     * Get column name.
     */
    public String getColumnName(Attribute atr)
    {
        // The name comes from _cols at the mapped position, not from the attribute.
        int rank = checkRank(atr);
        return _cols[rank];
    }

    /**
	 * Get order of batch operations in JDBC layer.
     * X_TBMSISDN_EXCHANGE is independent of other intermediate classes,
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
        // Copies the result-set column at index into the field for the mapped position; a SQL NULL
        // arrives as null from getString.
        int rank = checkRank(atr);
        switch (rank)
        {
            case 0: //EX1_A2T
                EX1_A2T = rs.getString(index);
                break;
            case 1: //EX2_B2A
                EX2_B2A = rs.getString(index);
                break;
            case 2: //EX3_T2B
                EX3_T2B = rs.getString(index);
                break;
            case 3: //MSISDN1
                MSISDN1 = rs.getString(index);
                break;
            case 4: //MSISDN2
                MSISDN2 = rs.getString(index);
                break;
            case 5: //MSISDNT
                MSISDNT = rs.getString(index);
                break;
            case 6: //ORD_ID1
                ORD_ID1 = rs.getString(index);
                break;
            case 7: //ORD_ID2
                ORD_ID2 = rs.getString(index);
                break;
            case 8: //SYNC_ID
                SYNC_ID = rs.getString(index);
                break;
            // Unmatched positions are ignored without error.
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
        // Each case binds its field with setString, or with setNull as Types.VARCHAR when the
        // field is null.
        int rank = checkRank(atr);
        switch (rank)
        {
            case 0: //EX1_A2T
                if (EX1_A2T == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, EX1_A2T);
                break;
            case 1: //EX2_B2A
                if (EX2_B2A == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, EX2_B2A);
                break;
            case 2: //EX3_T2B
                if (EX3_T2B == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, EX3_T2B);
                break;
            case 3: //MSISDN1
                if (MSISDN1 == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, MSISDN1);
                break;
            case 4: //MSISDN2
                if (MSISDN2 == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, MSISDN2);
                break;
            case 5: //MSISDNT
                if (MSISDNT == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, MSISDNT);
                break;
            case 6: //ORD_ID1
                if (ORD_ID1 == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, ORD_ID1);
                break;
            case 7: //ORD_ID2
                if (ORD_ID2 == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, ORD_ID2);
                break;
            case 8: //SYNC_ID
                if (SYNC_ID == null)
                    pstmt.setNull(index, Types.VARCHAR);
                else
                    pstmt.setString(index, SYNC_ID);
                break;
            // Unmatched positions leave the parameter at index unbound.
            default:
                break;
        }
    }

    /**
     * Returns true if value of given attribute is null, false otherwise.
     */
    public boolean isNull(Attribute atr)
    {
        // Uses the same mapping as setParameter, so true here means setParameter would bind NULL.
        int rank = checkRank(atr);
        switch (rank)
        {
            case 0: //EX1_A2T
                return (EX1_A2T == null);
            case 1: //EX2_B2A
                return (EX2_B2A == null);
            case 2: //EX3_T2B
                return (EX3_T2B == null);
            case 3: //MSISDN1
                return (MSISDN1 == null);
            case 4: //MSISDN2
                return (MSISDN2 == null);
            case 5: //MSISDNT
                return (MSISDNT == null);
            case 6: //ORD_ID1
                return (ORD_ID1 == null);
            case 7: //ORD_ID2
                return (ORD_ID2 == null);
            case 8: //SYNC_ID
                return (SYNC_ID == null);
            // Unmatched positions report false.
            default:
                return false;
        }
    }

    /**
     * Rejects a rank outside the bounds of _ranks with EpiIllegalArgumentException naming the
     * attribute. Otherwise it returns _ranks[rank] with no further check.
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
