/*
 * Maps one row of the X_FULFILLMENT_OPTIONS table, five text columns, onto one object for the JDBC
 * data layer through the JdbcIntermediate methods. When the class loads, it matches each Attribute
 * of the class to a column position by name. Every per-column method first turns the caller's
 * Attribute into that position through checkRank and then switches on it. Values come in from a
 * ResultSet through setAttribute, go out to a PreparedStatement through setParameter, and can be
 * read or replaced through the getters and setters. A separate load time only ever moves forward.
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
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

public class X_FULFILLMENT_OPTIONS implements JdbcIntermediate {

    // map manager attribute ranks to table column ranks
    private static final int[] _ranks;

    // column names
    private static final String[] _cols = { "APPLICATION_ID", "EQUIPMENT_AVAILABILITY", "FULFILLMENT_OPTION",
        "LINE_OF_BUSINESS", "SALES_CHANNEL" };

    // get the manager attributes and build rank mapping
    static
    {
        // Runs once, when the class loads. Each attribute's rank picks a slot in _ranks, and the
        // slot stores where the attribute's name sits in _cols. Each rank must lie in 0 to
        // atrs.length-1, since _ranks has exactly one slot per attribute.
        Attribute[] atrs = Attribute.getAttributes( X_FULFILLMENT_OPTIONS.class );
        _ranks = new int[atrs.length];
        List cols = Arrays.asList( _cols );
        for ( int i = 0; i < atrs.length; i++ )
        {
            int origRank = atrs[i].getRank();
            // Example: an attribute named FULFILLMENT_OPTION with rank 0 gives _ranks[0] = 2, its
            // position in _cols, so later calls with that attribute land in case 2 of each switch.
            _ranks[origRank] = cols.indexOf( atrs[i].getName() );
            // A name that is not one of the five columns throws an unchecked exception from the
            // static initializer, so the class stays unusable until attribute names and columns
            // agree.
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
    /**
     * Each column field starts as null, and null is what setParameter binds as SQL NULL and what
     * isNull reports.
     */
    private String APPLICATION_ID;
    private String EQUIPMENT_AVAILABILITY;
    private String FULFILLMENT_OPTION;
    private String LINE_OF_BUSINESS;
    private String SALES_CHANNEL;

    // getters
    public String getAPPLICATION_ID()
    {
        return APPLICATION_ID;
    }

    public String getEQUIPMENT_AVAILABILITY()
    {
        return EQUIPMENT_AVAILABILITY;
    }

    public String getFULFILLMENT_OPTION()
    {
        return FULFILLMENT_OPTION;
    }

    public String getLINE_OF_BUSINESS()
    {
        return LINE_OF_BUSINESS;
    }

    public String getSALES_CHANNEL()
    {
        return SALES_CHANNEL;
    }

    // setters
    public void setAPPLICATION_ID( String val )
    {
        APPLICATION_ID = val;
    }

    public void setEQUIPMENT_AVAILABILITY( String val )
    {
        EQUIPMENT_AVAILABILITY = val;
    }

    public void setFULFILLMENT_OPTION( String val )
    {
        FULFILLMENT_OPTION = val;
    }

    public void setLINE_OF_BUSINESS( String val )
    {
        LINE_OF_BUSINESS = val;
    }

    public void setSALES_CHANNEL( String val )
    {
        SALES_CHANNEL = val;
    }

    // load time
    public long getLoadTime()
    {
        // The call throws instead of returning 0 while the time is still the initial 0, that is,
        // until setLoadTime has stored a positive value.
        if ( _loadTime > 0 ) return _loadTime;
        String msg = Msg.def.get( 42, "getLoadTime()" );
        throw new EpiIllegalArgumentException( msg );
    }

    public boolean setLoadTime( long loadTime )
    {
        // Only moves forward and reports whether it did. With 100 stored, 90 returns false and
        // keeps 100, while 150 stores 150 and returns true. A zero or negative argument never
        // replaces the initial 0.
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
        return "X_FULFILLMENT_OPTIONS";
    }

    public String getColumnName( Attribute atr )
    {
        // For an attribute of this class, this returns the same string the static block found with
        // indexOf, which is the attribute's own name.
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
        // The switch cases follow column positions in _cols, not attribute ranks. index is the
        // 1-based ResultSet column to read and is chosen by the caller independently of the
        // attribute. getString gives null for SQL NULL, so such a column leaves the field null.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // APPLICATION_ID
                APPLICATION_ID = rs.getString( index );
                break;

            case 1: // EQUIPMENT_AVAILABILITY
                EQUIPMENT_AVAILABILITY = rs.getString( index );
                break;

            case 2: // FULFILLMENT_OPTION
                FULFILLMENT_OPTION = rs.getString( index );
                break;

            case 3: // LINE_OF_BUSINESS
                LINE_OF_BUSINESS = rs.getString( index );
                break;

            case 4: // SALES_CHANNEL
                SALES_CHANNEL = rs.getString( index );
                break;
        }
    }

    // prepared statement support
    public void setParameter( PreparedStatement pstmt, int index, Attribute atr )
        throws SQLException
    {
        // A null field is bound with setNull and Types.VARCHAR, giving the statement a typed SQL
        // NULL; any other value is bound as text at parameter index.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // APPLICATION_ID
                if ( APPLICATION_ID == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, APPLICATION_ID );
                }
                break;

            case 1: // EQUIPMENT_AVAILABILITY
                if ( EQUIPMENT_AVAILABILITY == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, EQUIPMENT_AVAILABILITY );
                }
                break;

            case 2: // FULFILLMENT_OPTION
                if ( FULFILLMENT_OPTION == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, FULFILLMENT_OPTION );
                }
                break;

            case 3: // LINE_OF_BUSINESS
                if ( LINE_OF_BUSINESS == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, LINE_OF_BUSINESS );
                }
                break;

            case 4: // SALES_CHANNEL
                if ( SALES_CHANNEL == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, SALES_CHANNEL );
                }
                break;
        }
    }

    // null check support
    public boolean isNull( Attribute atr )
    {
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // APPLICATION_ID
                return ( APPLICATION_ID == null );

            case 1: // EQUIPMENT_AVAILABILITY
                return ( EQUIPMENT_AVAILABILITY == null );

            case 2: // FULFILLMENT_OPTION
                return ( FULFILLMENT_OPTION == null );

            case 3: // LINE_OF_BUSINESS
                return ( LINE_OF_BUSINESS == null );

            case 4: // SALES_CHANNEL
                return ( SALES_CHANNEL == null );
        }
        return false;
    }

    private int checkRank( Attribute atr )
    {
        // A rank outside 0 to _ranks.length-1 is rejected with message 42 naming the attribute. A
        // valid rank returns the column position built by the static block.
        int rank = atr.getRank();
        if ( rank >= 0 && rank < _ranks.length ) return _ranks[rank];
        String msg = Msg.def.get( 42, atr.getName() );
        throw new EpiIllegalArgumentException( msg );
    }

}
