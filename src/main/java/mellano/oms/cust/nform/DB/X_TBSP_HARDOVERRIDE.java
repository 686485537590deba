/*
 * Maps one row of the X_TBSP_HARDOVERRIDE table onto one object for the JDBC data layer: four text
 * columns and two Timestamp columns. Loading the class links each Attribute of the class to its
 * column position by matching names. Every per-column JdbcIntermediate method converts the
 * incoming Attribute to that position through checkRank and switches on it. Data moves from a
 * ResultSet into the fields through setAttribute, from the fields into a PreparedStatement through
 * setParameter, and through plain getters and setters otherwise. A forward-only load time sits
 * beside the column fields.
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

public class X_TBSP_HARDOVERRIDE implements JdbcIntermediate {

    // map manager attribute ranks to table column ranks
    private static final int[] _ranks;

    // column names
    private static final String[] _cols = { "CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR",
        "CTDB_UPD_DATETIME", "HARD_OVERRIDE_FO", "SECURITY_PROFILE_ID" };

    // get the manager attributes and build rank mapping
    static
    {
        // One pass over this class's attributes. Each attribute's rank is used directly as an
        // index into _ranks, whose length is the attribute count, so ranks must run from 0 to
        // atrs.length-1.
        Attribute[] atrs = Attribute.getAttributes( X_TBSP_HARDOVERRIDE.class );
        _ranks = new int[atrs.length];
        List cols = Arrays.asList( _cols );
        for ( int i = 0; i < atrs.length; i++ )
        {
            int origRank = atrs[i].getRank();
            // Example: an attribute named SECURITY_PROFILE_ID with rank 1 sets _ranks[1] = 5, so
            // calls for it are handled in case 5 of each switch.
            _ranks[origRank] = cols.indexOf( atrs[i].getName() );
            // A name not found in _cols makes the static initializer throw, and the class then
            // cannot be initialized or used.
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
    private String CTCV_CONV_ID;
    /**
     * CTDB_CRE_DATETIME and CTDB_UPD_DATETIME are Timestamp columns and use the TIMESTAMP JDBC
     * type when read or bound; the remaining four columns use text.
     */
    private Timestamp CTDB_CRE_DATETIME;
    private String CTDB_LAST_UPDATOR;
    private Timestamp CTDB_UPD_DATETIME;
    private String HARD_OVERRIDE_FO;
    private String SECURITY_PROFILE_ID;

    // getters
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

    public String getHARD_OVERRIDE_FO()
    {
        return HARD_OVERRIDE_FO;
    }

    public String getSECURITY_PROFILE_ID()
    {
        return SECURITY_PROFILE_ID;
    }

    // setters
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

    public void setHARD_OVERRIDE_FO( String val )
    {
        HARD_OVERRIDE_FO = val;
    }

    public void setSECURITY_PROFILE_ID( String val )
    {
        SECURITY_PROFILE_ID = val;
    }

    // load time
    public long getLoadTime()
    {
        // Until setLoadTime has stored a positive time, _loadTime is still 0 and this throws
        // EpiIllegalArgumentException instead of returning it.
        if ( _loadTime > 0 ) return _loadTime;
        String msg = Msg.def.get( 42, "getLoadTime()" );
        throw new EpiIllegalArgumentException( msg );
    }

    public boolean setLoadTime( long loadTime )
    {
        // Replaces the stored time only with a larger one and returns whether it did. With 0
        // stored, 1 returns true, but 0 or any negative value returns false.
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
        return "X_TBSP_HARDOVERRIDE";
    }

    public String getColumnName( Attribute atr )
    {
        // For any attribute of this class, this yields the attribute's own name, because the
        // static block matched that name to this exact position in _cols.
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
        // The cases are numbered by column position, so case 1 and case 3 are the Timestamp
        // columns. index is the caller's 1-based position in the result set. A column holding SQL
        // NULL sets the field to null, because getString and getTimestamp return null for it.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // CTCV_CONV_ID
                CTCV_CONV_ID = rs.getString( index );
                break;

            case 1: // CTDB_CRE_DATETIME
                CTDB_CRE_DATETIME = rs.getTimestamp( index );
                break;

            case 2: // CTDB_LAST_UPDATOR
                CTDB_LAST_UPDATOR = rs.getString( index );
                break;

            case 3: // CTDB_UPD_DATETIME
                CTDB_UPD_DATETIME = rs.getTimestamp( index );
                break;

            case 4: // HARD_OVERRIDE_FO
                HARD_OVERRIDE_FO = rs.getString( index );
                break;

            case 5: // SECURITY_PROFILE_ID
                SECURITY_PROFILE_ID = rs.getString( index );
                break;
        }
    }

    // prepared statement support
    public void setParameter( PreparedStatement pstmt, int index, Attribute atr )
        throws SQLException
    {
        // Each case binds to parameter index. A null field goes through setNull with
        // Types.TIMESTAMP or Types.VARCHAR, matching the column's type, and a non-null field goes
        // through setTimestamp or setString.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // CTCV_CONV_ID
                if ( CTCV_CONV_ID == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, CTCV_CONV_ID );
                }
                break;

            case 1: // CTDB_CRE_DATETIME
                if ( CTDB_CRE_DATETIME == null )
                {
                    pstmt.setNull( index, Types.TIMESTAMP );
                }
                else
                {
                    pstmt.setTimestamp( index, CTDB_CRE_DATETIME );
                }
                break;

            case 2: // CTDB_LAST_UPDATOR
                if ( CTDB_LAST_UPDATOR == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, CTDB_LAST_UPDATOR );
                }
                break;

            case 3: // CTDB_UPD_DATETIME
                if ( CTDB_UPD_DATETIME == null )
                {
                    pstmt.setNull( index, Types.TIMESTAMP );
                }
                else
                {
                    pstmt.setTimestamp( index, CTDB_UPD_DATETIME );
                }
                break;

            case 4: // HARD_OVERRIDE_FO
                if ( HARD_OVERRIDE_FO == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, HARD_OVERRIDE_FO );
                }
                break;

            case 5: // SECURITY_PROFILE_ID
                if ( SECURITY_PROFILE_ID == null )
                {
                    pstmt.setNull( index, Types.VARCHAR );
                }
                else
                {
                    pstmt.setString( index, SECURITY_PROFILE_ID );
                }
                break;
        }
    }

    // null check support
    public boolean isNull( Attribute atr )
    {
        // True exactly when the field behind the resolved column position is null, whether it was
        // set that way by a setter or read from SQL NULL.
        int rank = checkRank( atr );
        switch( rank )
        {
            case 0: // CTCV_CONV_ID
                return ( CTCV_CONV_ID == null );

            case 1: // CTDB_CRE_DATETIME
                return ( CTDB_CRE_DATETIME == null );

            case 2: // CTDB_LAST_UPDATOR
                return ( CTDB_LAST_UPDATOR == null );

            case 3: // CTDB_UPD_DATETIME
                return ( CTDB_UPD_DATETIME == null );

            case 4: // HARD_OVERRIDE_FO
                return ( HARD_OVERRIDE_FO == null );

            case 5: // SECURITY_PROFILE_ID
                return ( SECURITY_PROFILE_ID == null );
        }
        return false;
    }

    private int checkRank( Attribute atr )
    {
        // An attribute with a rank outside 0 to _ranks.length-1 is rejected with message 42 and
        // its name. Otherwise the column position from the static block is returned.
        int rank = atr.getRank();
        if ( rank >= 0 && rank < _ranks.length ) return _ranks[rank];
        String msg = Msg.def.get( 42, atr.getName() );
        throw new EpiIllegalArgumentException( msg );
    }

}
