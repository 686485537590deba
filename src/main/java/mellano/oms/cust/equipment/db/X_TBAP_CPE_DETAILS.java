/*
 * Binds one row of the X_TBAP_CPE_DETAILS table to eight string and timestamp fields for a JDBC
 * data layer. At class load, a static initializer builds _ranks, which takes an Attribute's rank
 * to the position of its name in _cols. Every per-column operation, whether naming the column,
 * reading from a ResultSet, binding a PreparedStatement parameter or checking for null, goes
 * through checkRank and switches on that position. The load time kept on the instance only
 * increases.
 */
package mellano.oms.cust.equipment.db;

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

public class X_TBAP_CPE_DETAILS extends OmsAbstractIntermediate implements JdbcIntermediate
{
/**
 * Each field mirrors the column with the same name; null represents SQL NULL.
 */
private String APPLICATION_ID;
private String CTCV_CONV_ID;
private Timestamp CTDB_CRE_DATETIME;
private String CTDB_LAST_UPDATOR;
private Timestamp CTDB_UPD_DATETIME;
private String CUSTOMER_ID;
private String EQUIPMENT_ITEM_APID;
private String SERIAL_NUMBER;

public String getAPPLICATION_ID()
{
return APPLICATION_ID;
}

public String getCTCV_CONV_ID()
{
return CTCV_CONV_ID;
}

public Timestamp getCTDB_CRE_DATETIME()
{
return CTDB_CRE_DATETIME;
}

public String getCTDB_LAST_UPDATOR()
{
return CTDB_LAST_UPDATOR;
}

public Timestamp getCTDB_UPD_DATETIME()
{
return CTDB_UPD_DATETIME;
}

public String getCUSTOMER_ID()
{
return CUSTOMER_ID;
}

public String getEQUIPMENT_ITEM_APID()
{
return EQUIPMENT_ITEM_APID;
}

public String getSERIAL_NUMBER()
{
return SERIAL_NUMBER;
}

public void setAPPLICATION_ID(String val)
{
	APPLICATION_ID = val;
}

public void setCTCV_CONV_ID(String val)
{
	CTCV_CONV_ID = val;
}

public void setCTDB_CRE_DATETIME(Timestamp val)
{
	CTDB_CRE_DATETIME = val;
}

public void setCTDB_LAST_UPDATOR(String val)
{
	CTDB_LAST_UPDATOR = val;
}

public void setCTDB_UPD_DATETIME(Timestamp val)
{
	CTDB_UPD_DATETIME = val;
}

public void setCUSTOMER_ID(String val)
{
	CUSTOMER_ID = val;
}

public void setEQUIPMENT_ITEM_APID(String val)
{
	EQUIPMENT_ITEM_APID = val;
}

public void setSERIAL_NUMBER(String val)
{
	SERIAL_NUMBER = val;
}



/**
 * Starts at zero, meaning not yet loaded; it changes only through setLoadTime when a later time is
 * given.
 */
private long _loadTime = 0;

/**
 * Translates an Attribute rank into a position in _cols, and that position selects the case in
 * each switch.
 */
private static final int [] _ranks;

/**
 * The position of each name here is the case number used in setAttribute, setParameter and isNull,
 * so these lists must stay in step.
 */
private static final String [] _cols = 
{
"APPLICATION_ID",
"CTCV_CONV_ID",
"CTDB_CRE_DATETIME",
"CTDB_LAST_UPDATOR",
"CTDB_UPD_DATETIME",
"CUSTOMER_ID",
"EQUIPMENT_ITEM_APID",
"SERIAL_NUMBER"
};

private static final int _dependencyOrder = 0;

/**
 * Fills _ranks once when the class loads. If an attribute named CUSTOMER_ID had rank 0, _ranks[0]
 * would become 5, its position in _cols. A name not found in _cols causes an
 * EpiIllegalStateException, so the class fails to initialize. Ranks are used directly as indexes
 * into an array sized to the attribute count.
 */
static
{
    // maps each attribute rank to its column index in _cols
    Attribute [] atrs = Attribute.getAttributes(X_TBAP_CPE_DETAILS.class);
    _ranks = new int [atrs.length];
    List cols = Arrays.asList(_cols);
    for (int i=0; i<atrs.length; i++)
    {
        int origRank = atrs[i].getRank();
        // The lookup uses equals on the strings, so attribute names and column names must match
        // exactly.
        _ranks[origRank] = cols.indexOf(atrs[i].getName());
        if (_ranks[origRank] == -1)
        {
            String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
            throw new EpiIllegalStateException(msg);
        }
    }
}

public long getLoadTime()
{
// Throws instead of returning when no positive load time has been recorded.
if (_loadTime > 0) return _loadTime;
else
{
String msg = Msg.def.get(42, "getLoadTime()");
throw new EpiIllegalArgumentException(msg);
}
}

public boolean setLoadTime(long loadTime)
{
// Only a strictly greater time replaces the stored one. With 200 stored, passing 200 or 150
// returns false, while passing 250 stores it and returns true.
if (_loadTime < loadTime)
{
_loadTime = loadTime;
return true;
}
return false;
}

public String getTableName()
{
return "X_TBAP_CPE_DETAILS" ;
}

public String getColumnName(Attribute atr)
{
        int rank = checkRank(atr);
        return _cols[rank];
}

public int getDependencyOrder()
{
        return _dependencyOrder;
}

public void setAttribute(ResultSet rs, int index, Attribute atr)
throws SQLException
{
        int rank = checkRank(atr);
        // Cases follow the _cols positions. getString and getTimestamp already return null for SQL
        // NULL, so no wasNull check is needed for these column types.
        switch(rank)
        {
                case 0:
                        APPLICATION_ID = rs.getString(index);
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
                        CUSTOMER_ID = rs.getString(index);
                        break;
                case 6:
                        EQUIPMENT_ITEM_APID = rs.getString(index);
                        break;
                case 7:
                        SERIAL_NUMBER = rs.getString(index);
                        break;
                // Positions come from indexOf over the eight names in _cols, so they lie in 0 to 7
                // and this branch changes nothing.
                default:
                        break;
        }
}

public void setParameter(PreparedStatement pstmt, int index, Attribute
atr)
throws SQLException
{
        int rank = checkRank(atr);
        switch(rank)
        {
                case 0:
                        // A null value is sent through setNull with its SQL type, VARCHAR here, so
                        // the parameter is bound as a typed NULL.
                        if (APPLICATION_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
                        else pstmt.setString(index, APPLICATION_ID);
                        break;
                case 1:
                        if (CTCV_CONV_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
                        else pstmt.setString(index, CTCV_CONV_ID);
                        break;
                case 2:
                        // Timestamp columns use TIMESTAMP as the SQL type for their NULL binding.
                        if (CTDB_CRE_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                        else pstmt.setTimestamp(index, CTDB_CRE_DATETIME);
                        break;
                case 3:
                        if (CTDB_LAST_UPDATOR == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
                        else pstmt.setString(index, CTDB_LAST_UPDATOR);
                        break;
                case 4:
                        if (CTDB_UPD_DATETIME == null) pstmt.setNull(index, java.sql.Types.TIMESTAMP);
                        else pstmt.setTimestamp(index, CTDB_UPD_DATETIME);
                        break;
                case 5:
                        if (CUSTOMER_ID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
                        else pstmt.setString(index, CUSTOMER_ID);
                        break;
                case 6:
                        if (EQUIPMENT_ITEM_APID == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
                        else pstmt.setString(index, EQUIPMENT_ITEM_APID);
                        break;
                case 7:
                        if (SERIAL_NUMBER == null) pstmt.setNull(index, java.sql.Types.VARCHAR);
                        else pstmt.setString(index, SERIAL_NUMBER);
                        break;
                default:
                        break;
        }
}

/**
 * Answers from the field currently held in memory for the attribute's column.
 */
public boolean isNull(Attribute atr)
{
        int rank = checkRank(atr);
        switch(rank)
        {
                case 0:
                        return APPLICATION_ID == null;
                case 1:
                        return CTCV_CONV_ID == null;
                case 2:
                        return CTDB_CRE_DATETIME == null;
                case 3:
                        return CTDB_LAST_UPDATOR == null;
                case 4:
                        return CTDB_UPD_DATETIME == null;
                case 5:
                        return CUSTOMER_ID == null;
                case 6:
                        return EQUIPMENT_ITEM_APID == null;
                case 7:
                        return SERIAL_NUMBER == null;
                default:
                        return false;
        }
}

        /**
         * A rank below zero or at or beyond _ranks.length triggers EpiIllegalArgumentException;
         * otherwise the rank is translated into its column position.
         */
        private int checkRank(Attribute atr)
        {
                int rank = atr.getRank();
                if (rank < 0 || rank >= _ranks.length)
                {
                String msg = Msg.def.get(42, atr.getName());
                throw new EpiIllegalArgumentException(msg);
                }
                return _ranks[rank];
        }

}
