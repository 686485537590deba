/*
 * Maps one row of the X_TBCHARGE_PRIORITY table onto one object for the JDBC data layer: five text
 * columns and two Timestamp columns. When the class loads, a static block pairs each Attribute of
 * the class with its column position by name. Each JdbcIntermediate method resolves an Attribute
 * to that position through checkRank before choosing a field. setAttribute copies ResultSet values
 * into the fields, setParameter binds the fields into a PreparedStatement, and the getters and
 * setters give direct access in between. The load time is held apart from the column data and only
 * increases.
 */
package mellano.oms.cust.nform.DB;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_TBCHARGE_PRIORITY implements JdbcIntermediate {

    // map manager attribute ranks to table column ranks
    private static final int[] _ranks;

    // column names
    private static final String[] _cols = { "BO_ID", "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME", "FULFILLMENT_OPTION", "PRIORITY_NUMBER" };

    // get the manager attributes and build rank mapping
    static
    {
        // Builds the attribute-rank to column-position table once per class load. _ranks is sized
        // by the attribute count, so each attribute's rank must fall in 0 to atrs.length-1.
        Attribute[] atrs = Attribute.getAttributes( X_TBCHARGE_PRIORITY.class );
        _ranks = new int[atrs.length];
        List cols = Arrays.asList( _cols );
        for ( int i = 0; i < atrs.length; i++ )
        {
            int origRank = atrs[i].getRank();
            // Example: an attribute named PRIORITY_NUMBER with rank 2 gives _ranks[2] = 6, its
            // place in _cols, and every switch then handles it in case 6.
            _ranks[origRank] = cols.indexOf( atrs[i].getName() );
            // indexOf returns -1 when the name matches no column. Throwing here aborts class
            // initialization, so any later use of the class fails as well.
            if ( _ranks[origRank] == -1 )
            {
                String msg = Msg.def.get( 54, atrs[i].getDeclaringClass().getName(), atrs[i].getName() );
                throw new EpiIllegalStateException( msg );
            }
        }
    }

    // dependency order
    private static final int _dependencyOrder = 0;

    // fields
    private long _loadTime = 0;
    private String BO_ID;
    private String CTCV_CONV_ID;
    /**
     * The two Timestamp fields are read with getTimestamp and bound with Types.TIMESTAMP; the
     * other five are read and bound as text.
     */
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String FULFILLMENT_OPTION;
    /**
     * Held as text: it is read with getString and bound as VARCHAR, so comparing two values in
     * Java compares strings, where "10" comes before "9".
     */
    private String PRIORITY_NUMBER;

    // getters
    public String getBO_ID()
    {
        return BO_ID;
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

    public String getFULFILLMENT_OPTION()
    {
        return FULFILLMENT_OPTION;
    }

    public String getPRIORITY_NUMBER()
    {
        return PRIORITY_NUMBER;
    }

    // setters
    public void setBO_ID( String val )
    {
        BO_ID = val;
    }

    public void setCTCV_CONV_ID( String val )
    {
        CTCV_CONV_ID = val;
    }

    public void setCTDB_CRE_DATETIME( Timestamp val )
    {
        CTDB_CRE_DATETIME = val;
    }

    public void setCTDB_LAST_UPDATOR( String val )
    {
        CTDB_LAST_UPDATOR = val;
    }

    public void setCTDB_UPD_DATETIME( Timestamp val )
    {
        CTDB_UPD_DATETIME = val;
    }

    public void setFULFILLMENT_OPTION( String val )
    {
        FULFILLMENT_OPTION = val;
    }

    public void setPRIORITY_NUMBER( String val )
    {
        PRIORITY_NUMBER = val;
    }

    // load time
    public long getLoadTime()
    {
        // While no positive time has been stored through setLoadTime, this throws rather than
        // returning the initial 0.
        if ( _loadTime > 0 ) return _loadTime;
        String msg = Msg.def.get( 42, "getLoadTime()" );
        throw new EpiIllegalArgumentException( msg );
    }

    public boolean setLoadTime( long loadTime )
    {
        // Accepts only a strictly later time. For example, with 500 stored, 500 returns false, 499
        // returns false, and 501 stores 501 and returns true.
        if ( _loadTime < loadTime )
        {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    // table descriptor
    public String getTableName()
    {
        return "X_TBCHARGE_PRIORITY";
    }

    public String getColumnName( Attribute atr )
    {
        // The name comes from _cols at the resolved position, so it matches the name the static
        // block looked up for that attribute.
        int rank = checkRank( atr );
        return _cols[rank];
    }

    public int getDependencyOrder()
    {
        return _dependencyOrder;
    }

    // result set support
    public void setAttribute( ResultSet rs, int index, Attribute atr )
        throws SQLException
    {
        // The switch is keyed by column position, so case 2 and case 4 are the Timestamp columns.
        // index names the 1-based result set column to read. getString and getTimestamp both give
        // null for SQL NULL, so a null column leaves the field null.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // BO_ID
                BO_ID = rs.getString( index );
                break;

            case 1: // CTCV_CONV_ID
                CTCV_CONV_ID = rs.getString( index );
                break;

            case 2: // CTDB_CRE_DATETIME
                CTDB_CRE_DATETIME = rs.getTimestamp( index );
                break;

            case 3: // CTDB_LAST_UPDATOR
                CTDB_LAST_UPDATOR = rs.getString( index );
                break;

            case 4: // CTDB_UPD_DATETIME
                CTDB_UPD_DATETIME = rs.getTimestamp( index );
                break;

            case 5: // FULFILLMENT_OPTION
                FULFILLMENT_OPTION = rs.getString( index );
                break;

            case 6: // PRIORITY_NUMBER
                PRIORITY_NUMBER = rs.getString( index );
                break;
        }
    }

    // prepared statement support
    public void setParameter( PreparedStatement pstmt, int index, Attribute atr )
        throws SQLException
    {
        // Null Timestamp fields are bound with Types.TIMESTAMP and null text fields with
        // Types.VARCHAR, so each SQL NULL carries its column's JDBC type. Non-null values go
        // through setTimestamp or setString at parameter index.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // BO_ID
                if ( BO_ID == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, BO_ID );
                }
                break;

            case 1: // CTCV_CONV_ID
                if ( CTCV_CONV_ID == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, CTCV_CONV_ID );
                }
                break;

            case 2: // CTDB_CRE_DATETIME
                if ( CTDB_CRE_DATETIME == null )
                {
                    pstmt.setNull( index, Types.TIMESTAMP );
                }
                else
                {
                    pstmt.setTimestamp( index, CTDB_CRE_DATETIME );
                }
                break;

            case 3: // CTDB_LAST_UPDATOR
                if ( CTDB_LAST_UPDATOR == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, CTDB_LAST_UPDATOR );
                }
                break;

            case 4: // CTDB_UPD_DATETIME
                if ( CTDB_UPD_DATETIME == null )
                {
                    pstmt.setNull( index, Types.TIMESTAMP );
                }
                else
                {
                    pstmt.setTimestamp( index, CTDB_UPD_DATETIME );
                }
                break;

            case 5: // FULFILLMENT_OPTION
                if ( FULFILLMENT_OPTION == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, FULFILLMENT_OPTION );
                }
                break;

            case 6: // PRIORITY_NUMBER
                if ( PRIORITY_NUMBER == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, PRIORITY_NUMBER );
                }
                break;
        }
    }

    // null check support
    public boolean isNull( Attribute atr )
    {
        // Reports null for the field at the resolved column position; after setAttribute, true
        // means the column held SQL NULL.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // BO_ID
                return ( BO_ID == null );

            case 1: // CTCV_CONV_ID
                return ( CTCV_CONV_ID == null );

            case 2: // CTDB_CRE_DATETIME
                return ( CTDB_CRE_DATETIME == null );

            case 3: // CTDB_LAST_UPDATOR
                return ( CTDB_LAST_UPDATOR == null );

            case 4: // CTDB_UPD_DATETIME
                return ( CTDB_UPD_DATETIME == null );

            case 5: // FULFILLMENT_OPTION
                return ( FULFILLMENT_OPTION == null );

            case 6: // PRIORITY_NUMBER
                return ( PRIORITY_NUMBER == null );
        }
        return false;
    }

    private int checkRank( Attribute atr )
    {
        // Guards the lookup into _ranks. A rank below 0 or at least _ranks.length throws
        // EpiIllegalArgumentException with message 42 naming the attribute, instead of failing on
        // the array index.
        int rank = atr.getRank();
        if ( rank >= 0 && rank < _ranks.length ) return _ranks[rank];
        String msg = Msg.def.get( 42, atr.getName() );
        throw new EpiIllegalArgumentException( msg );
    }

}
