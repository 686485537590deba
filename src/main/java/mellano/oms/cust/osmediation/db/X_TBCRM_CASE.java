/*
 * Holds one row of the X_TBCRM_CASE table as six String fields and moves them between JDBC and the
 * framework's Attribute objects. The static block maps each attribute rank to the position of its
 * name in _cols. checkRank applies that mapping, and setAttribute, setParameter, isNull and
 * getColumnName all switch on the resulting position, so case numbers follow _cols order. A
 * forward-only load time is kept with the row.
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
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 *ı Intermediate class definition
 */
public class X_TBCRM_CASE implements JdbcIntermediate {

    // attribute rank => position of the column in _cols
    private static final int[] _ranks;
    /**
     * Switch cases 0 to 5 follow this order, with ADDRESS_ID at 0 and STATUS at 5; changing the
     * list requires renumbering the cases in all three switches.
     */
    private static final String[] _cols = new String[]{
        "ADDRESS_ID",
        "CASE_ID",
        "CASE_TYPE",
        "CUSTOMER_ID",
        "ORDER_ID",
        "STATUS"
    };
    private static final int _dependencyOrder = 0;

    /**
     * 0 means not yet loaded; getLoadTime throws until setLoadTime stores a positive value.
     */
    private long _loadTime = 0;

    static {
        // Class loading fails with EpiIllegalStateException if any attribute name is absent from
        // _cols. Ranks must lie between 0 and the attribute count minus one to fit the array.
        Attribute[] atrs = Attribute.getAttributes( X_TBCRM_CASE.class );
        _ranks = new int[ atrs.length ];
        List cols = Arrays.asList( _cols );
        for( int i = 0; i < atrs.length; i++ ) {
            int origRank = atrs[i].getRank();
            // Example: an attribute ORDER_ID with rank 2 stores 4 in _ranks[2].
            _ranks[origRank] = cols.indexOf( atrs[i].getName() );
            if( _ranks[origRank] == -1 ) {
                String msg = Msg.def.get( 54, atrs[i].getDeclaringClass().getName(), atrs[i].getName() );
                throw new EpiIllegalStateException( msg );
            }
        }
    }

    /**
     * A null field stands for SQL NULL when reading and when writing.
     */
    private String ADDRESS_ID;
    private String CASE_ID;
    private String CASE_TYPE;
    private String CUSTOMER_ID;
    private String ORDER_ID;
    private String STATUS;

    public X_TBCRM_CASE(){
    }
    
    public String getADDRESS_ID() {
        return ADDRESS_ID;
    }

    public String getCASE_ID() {
        return CASE_ID;
    }

    public String getCASE_TYPE() {
        return CASE_TYPE;
    }

    public String getCUSTOMER_ID() {
        return CUSTOMER_ID;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setADDRESS_ID(String val) {
         ADDRESS_ID = val;
    }
    public void setCASE_ID(String val) {
         CASE_ID = val;
    }
    public void setCASE_TYPE(String val) {
         CASE_TYPE = val;
    }
    public void setCUSTOMER_ID(String val) {
         CUSTOMER_ID = val;
    }
    public void setORDER_ID(String val) {
         ORDER_ID = val;
    }
    public void setSTATUS(String val) {
         STATUS = val;
    }

    /**
     * Throws EpiIllegalArgumentException rather than returning the initial 0.
     */
    public long getLoadTime() {
        if( _loadTime > 0 ) {
            return _loadTime;
        }

        String msg = Msg.def.get( 42, "getLoadTime()" );
        throw new EpiIllegalArgumentException( msg );
    }

    /**
     * Only a larger value is kept: with 100 stored, 90 returns false and 150 returns true.
     */
    public boolean setLoadTime( long loadTime ) {
        if( _loadTime < loadTime ) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }

    public String getTableName() {
        return "X_TBCRM_CASE";
    }

    public String getColumnName( Attribute atr ) {
        int rank = checkRank( atr );
        return _cols[rank];
    }

    public int getDependencyOrder() {
        return _dependencyOrder;
    }

    /**
     * Every column is text, so the null that getString returns for SQL NULL is stored directly
     * with no wasNull check.
     */
    public void setAttribute( ResultSet rs, int index, Attribute atr ) throws SQLException {
        int rank = checkRank( atr );
        switch( rank ) {
        case 0:
            ADDRESS_ID = rs.getString(index);
            break;

        case 1:
            CASE_ID = rs.getString(index);
            break;

        case 2:
            CASE_TYPE = rs.getString(index);
            break;

        case 3:
            CUSTOMER_ID = rs.getString(index);
            break;

        case 4:
            ORDER_ID = rs.getString(index);
            break;

        case 5:
            STATUS = rs.getString(index);
            break;

        }

    }

    /**
     * A null field is bound with setNull and VARCHAR; any other value is passed to setString.
     */
    public void setParameter( PreparedStatement pstmt, int index, Attribute atr )
        throws SQLException {

        int rank = checkRank( atr );
        switch( rank ) {
        case 0:
            if( ADDRESS_ID == null ) {
                pstmt.setNull( index, Types.VARCHAR );
            } else {
                pstmt.setString( index, ADDRESS_ID );
            }
            break;

        case 1:
            if( CASE_ID == null ) {
                pstmt.setNull( index, Types.VARCHAR );
            } else {
                pstmt.setString( index, CASE_ID );
            }
            break;

        case 2:
            if( CASE_TYPE == null ) {
                pstmt.setNull( index, Types.VARCHAR );
            } else {
                pstmt.setString( index, CASE_TYPE );
            }
            break;

        case 3:
            if( CUSTOMER_ID == null ) {
                pstmt.setNull( index, Types.VARCHAR );
            } else {
                pstmt.setString( index, CUSTOMER_ID );
            }
            break;

        case 4:
            if( ORDER_ID == null ) {
                pstmt.setNull( index, Types.VARCHAR );
            } else {
                pstmt.setString( index, ORDER_ID );
            }
            break;

        case 5:
            if( STATUS == null ) {
                pstmt.setNull( index, Types.VARCHAR );
            } else {
                pstmt.setString( index, STATUS );
            }
            break;

        }
    }
    
    
	public boolean isNull( Attribute atr ) {
		int rank = checkRank( atr );
		
		switch ( rank )
		{
			case 0:
				return ( ADDRESS_ID == null );
				
			case 1:
				return ( CASE_ID == null );
				
			case 2:
				return ( CASE_TYPE == null );
				
			case 3:
				return ( CUSTOMER_ID == null );
				
			case 4:
				return ( ORDER_ID == null );
				
			case 5:
				return ( STATUS == null );
				
		}
		
		// _ranks only holds positions 0 to 5, so a checked attribute always returns from a case
		// above.
		return false;
		
	}


	/**
	 * Rejects ranks outside _ranks with EpiIllegalArgumentException and returns the _cols position
	 * used by the switches.
	 */
	private int checkRank( Attribute atr ) {
        int rank = atr.getRank();
        if( rank < 0 || rank >= _ranks.length ) {
            String msg = Msg.def.get( 42, atr.getName() );
            throw new EpiIllegalArgumentException( msg );
        }
        return _ranks[rank];
    }

}
