/*
 * Holds one row of the X_TBCREDIT_INFO table as sixteen nullable fields and moves them between
 * JDBC and the framework's Attribute objects. A static block pairs each Attribute's rank with the
 * position of its name in the alphabetical _cols list. checkRank turns any incoming Attribute into
 * that position. setAttribute reads a ResultSet column into the matching field, setParameter binds
 * a field to a PreparedStatement, and isNull and getColumnName answer per-column questions, all
 * switching on that same position, so every case number must stay in _cols order. A load time that
 * only moves forward is kept alongside the row.
 */
package mellano.oms.cust.osmediation.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;
import mellano.oms.infra.OmsAbstractIntermediate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**     
 *¡Ø Intermediate class definition
 *
 */

public class X_TBCREDIT_INFO extends OmsAbstractIntermediate implements JdbcIntermediate {

	    /**
	     * Indexed by an Attribute's own rank, each slot holds the position of that attribute's
	     * column in _cols. It is filled once in the static block and read only by checkRank.
	     */
	    private static final int[] _ranks;
	    /**
	     * Column names in the order the switch cases use: position 0 is ADDITIONAL_NO and 15 is
	     * RISK_CLASS. Adding or reordering an entry means renumbering the cases in setAttribute,
	     * setParameter and isNull to match.
	     */
	    private static final String[] _cols = new String[]{
			"ADDITIONAL_NO",
			"CONDITIONAL_NO",
			"CREDIT_CLASS",
			"CREDIT_OPTION_ID",
			"CREDIT_SCORE",
			"CTCV_CONV_ID",
			"CTDB_CRE_DATETIME",
			"CTDB_LAST_UPDATOR",
			"CTDB_UPD_DATETIME",
			"CUSTOMER_ID",
			"IS_BASE_CABLE",
			"IS_EQPUR_REQ",
			"IS_MAN_MACC",
			"MAX_RHP_NUM",
			"MAX_SUB_NUM",
			"RISK_CLASS"
						};
	    /**
	     * Constant 0 for this table, returned unchanged by getDependencyOrder.
	     */
	    private static final int _dependencyOrder = 0;

	    /**
	     * 0 means no load time has been recorded; getLoadTime refuses to return it until
	     * setLoadTime has stored a positive value.
	     */
	    private long _loadTime = 0;

	    static {
	        // Runs once at class load: each attribute name is looked up in _cols and the found
	        // position is stored under the attribute's rank. The array is sized by the attribute
	        // count, so ranks must run from 0 to that count minus one or the store below throws
	        // ArrayIndexOutOfBoundsException.
	        Attribute[] atrs = Attribute.getAttributes( X_TBCREDIT_INFO.class );
	        _ranks = new int[ atrs.length ];
	        List cols = Arrays.asList( _cols );
	        for( int i = 0; i < atrs.length; i++ ) {
	            int origRank = atrs[i].getRank();
	            // Example: an attribute named CUSTOMER_ID with rank 3 stores 9 in _ranks[3], so
	            // every later call with that attribute selects case 9.
	            _ranks[origRank] = cols.indexOf( atrs[i].getName() );
	            // A name missing from _cols gives -1; throwing here stops the class from loading
	            // instead of leaving a rank that would match no switch case later.
	            if( _ranks[origRank] == -1 ) {
	                String msg = Msg.def.get( 54, atrs[i].getDeclaringClass().getName(), atrs[i].getName() );
	                throw new EpiIllegalStateException( msg );
	            }
	        }
	    }


	    /**
	     * One field per column, with null standing for SQL NULL in both directions; numeric
	     * columns use Float rather than float so that NULL can be held.
	     */
	    private Float ADDITIONAL_NO;
	    private Float CONDITIONAL_NO;
	    private String CREDIT_CLASS;
	    private String CREDIT_OPTION_ID;
	    private String CREDIT_SCORE;
	    private String CTCV_CONV_ID;
	    private Timestamp CTDB_CRE_DATETIME;
	    private String CTDB_LAST_UPDATOR;
	    private Timestamp CTDB_UPD_DATETIME;
	    private String CUSTOMER_ID;
	    private String IS_BASE_CABLE;
	    private String IS_EQPUR_REQ;
	    private String IS_MAN_MACC;
	    private Float MAX_RHP_NUM;
	    private Float MAX_SUB_NUM;
	    private String RISK_CLASS;

	    public X_TBCREDIT_INFO(){
	    }

	    public Float getADDITIONAL_NO() {
	        return ADDITIONAL_NO;
	    }

	    public Float getCONDITIONAL_NO() {
	        return CONDITIONAL_NO;
	    }

	    public String getCREDIT_CLASS() {
	        return CREDIT_CLASS;
	    }

	    public String getCREDIT_OPTION_ID() {
	        return CREDIT_OPTION_ID;
	    }

	    public String getCREDIT_SCORE() {
	        return CREDIT_SCORE;
	    }

	    public String getCTCV_CONV_ID() {
	        return CTCV_CONV_ID;
	    }

	    public Timestamp getCTDB_CRE_DATETIME() {
	        return CTDB_CRE_DATETIME;
	    }

	    public String getCTDB_LAST_UPDATOR() {
	        return CTDB_LAST_UPDATOR;
	    }

	    public Timestamp getCTDB_UPD_DATETIME() {
	        return CTDB_UPD_DATETIME;
	    }

	    public String getCUSTOMER_ID() {
	        return CUSTOMER_ID;
	    }

	    public String getIS_BASE_CABLE() {
	        return IS_BASE_CABLE;
	    }

	    public String getIS_EQPUR_REQ() {
	        return IS_EQPUR_REQ;
	    }

	    public String getIS_MAN_MACC() {
	        return IS_MAN_MACC;
	    }

	    public Float getMAX_RHP_NUM() {
	        return MAX_RHP_NUM;
	    }

	    public Float getMAX_SUB_NUM() {
	        return MAX_SUB_NUM;
	    }

	    public String getRISK_CLASS() {
	        return RISK_CLASS;
	    }


	    /**
	     * Setters store the value without checks; a null stored here is later written as SQL NULL
	     * by setParameter.
	     */
	    public void setADDITIONAL_NO(Float val) {
	         ADDITIONAL_NO = val;
	    }
	    public void setCONDITIONAL_NO(Float val) {
	         CONDITIONAL_NO = val;
	    }
	    public void setCREDIT_CLASS(String val) {
	         CREDIT_CLASS = val;
	    }
	    public void setCREDIT_OPTION_ID(String val) {
	         CREDIT_OPTION_ID = val;
	    }
	    public void setCREDIT_SCORE(String val) {
	         CREDIT_SCORE = val;
	    }
	    public void setCTCV_CONV_ID(String val) {
	         CTCV_CONV_ID = val;
	    }
	    public void setCTDB_CRE_DATETIME(Timestamp val) {
	         CTDB_CRE_DATETIME = val;
	    }
	    public void setCTDB_LAST_UPDATOR(String val) {
	         CTDB_LAST_UPDATOR = val;
	    }
	    public void setCTDB_UPD_DATETIME(Timestamp val) {
	         CTDB_UPD_DATETIME = val;
	    }
	    public void setCUSTOMER_ID(String val) {
	         CUSTOMER_ID = val;
	    }
	    public void setIS_BASE_CABLE(String val) {
	         IS_BASE_CABLE = val;
	    }
	    public void setIS_EQPUR_REQ(String val) {
	         IS_EQPUR_REQ = val;
	    }
	    public void setIS_MAN_MACC(String val) {
	         IS_MAN_MACC = val;
	    }
	    public void setMAX_RHP_NUM(Float val) {
	         MAX_RHP_NUM = val;
	    }
	    public void setMAX_SUB_NUM(Float val) {
	         MAX_SUB_NUM = val;
	    }
	    public void setRISK_CLASS(String val) {
	         RISK_CLASS = val;
	    }

	    /**
	     * Returns the stored time only once it is positive; before any successful setLoadTime call
	     * it throws EpiIllegalArgumentException instead of returning 0.
	     */
	    public long getLoadTime() {
	        if( _loadTime > 0 ) {
	            return _loadTime;
	        }

	        String msg = Msg.def.get( 42, "getLoadTime()" );
	        throw new EpiIllegalArgumentException( msg );
	    }

	    /**
	     * Keeps the largest time seen: with 100 stored, setLoadTime(90) returns false and leaves
	     * 100, while setLoadTime(120) stores 120 and returns true. Values of 0 or below never
	     * replace the initial 0.
	     */
	    public boolean setLoadTime( long loadTime ) {
	        if( _loadTime < loadTime ) {
	            _loadTime = loadTime;
	            return true;
	        }
	        return false;
	    }

	    /**
	     * Fixed name, identical to the class name, reported to the framework for this row type.
	     */
	    public String getTableName() {
	        return "X_TBCREDIT_INFO";
	    }

	    /**
	     * Goes through checkRank, so an attribute whose rank maps to position 4 yields
	     * CREDIT_SCORE, and an out-of-range rank throws rather than returning a name.
	     */
	    public String getColumnName( Attribute atr ) {
	        int rank = checkRank( atr );
	        return _cols[rank];
	    }

	    public int getDependencyOrder() {
	        return _dependencyOrder;
	    }

	    /**
	     * Copies column index of the ResultSet's current row into the field chosen by the
	     * attribute's position; the caller decides index, this method only decides which field
	     * receives it.
	     */
	    public void setAttribute( ResultSet rs, int index, Attribute atr ) throws SQLException {
	        int rank = checkRank( atr );
	        switch( rank ) {
	            case 0:
	                // getFloat returns 0 for SQL NULL, so wasNull must be checked right after it
	                // to tell a stored 0 from NULL; cases 1, 13 and 14 repeat the same pattern.
	                float _ADDITIONAL_NO;
	                _ADDITIONAL_NO = rs.getFloat(index);
	                if( rs.wasNull() ) {
	                    ADDITIONAL_NO = null;
	                } else {
	                    ADDITIONAL_NO = JdkCompatibilityHelperFactory.get().makeFloat( _ADDITIONAL_NO );
	                }
	                break;

	            case 1:
	                float _CONDITIONAL_NO;
	                _CONDITIONAL_NO = rs.getFloat(index);
	                if( rs.wasNull() ) {
	                    CONDITIONAL_NO = null;
	                } else {
	                    CONDITIONAL_NO = JdkCompatibilityHelperFactory.get().makeFloat( _CONDITIONAL_NO );
	                }
	                break;

	            case 2:
	                // getString and getTimestamp already return null for SQL NULL, so the text and
	                // timestamp cases need no wasNull check.
	                CREDIT_CLASS = rs.getString(index);
	                break;

	            case 3:
	                CREDIT_OPTION_ID = rs.getString(index);
	                break;

	            case 4:
	                CREDIT_SCORE = rs.getString(index);
	                break;

	            case 5:
	                CTCV_CONV_ID = rs.getString(index);
	                break;

	            case 6:
	                CTDB_CRE_DATETIME = rs.getTimestamp(index);
	                break;

	            case 7:
	                CTDB_LAST_UPDATOR = rs.getString(index);
	                break;

	            case 8:
	                CTDB_UPD_DATETIME = rs.getTimestamp(index);
	                break;

	            case 9:
	                CUSTOMER_ID = rs.getString(index);
	                break;

	            case 10:
	                IS_BASE_CABLE = rs.getString(index);
	                break;

	            case 11:
	                IS_EQPUR_REQ = rs.getString(index);
	                break;

	            case 12:
	                IS_MAN_MACC = rs.getString(index);
	                break;

	            case 13:
	                float _MAX_RHP_NUM;
	                _MAX_RHP_NUM = rs.getFloat(index);
	                if( rs.wasNull() ) {
	                    MAX_RHP_NUM = null;
	                } else {
	                    MAX_RHP_NUM = JdkCompatibilityHelperFactory.get().makeFloat( _MAX_RHP_NUM );
	                }
	                break;

	            case 14:
	                float _MAX_SUB_NUM;
	                _MAX_SUB_NUM = rs.getFloat(index);
	                if( rs.wasNull() ) {
	                    MAX_SUB_NUM = null;
	                } else {
	                    MAX_SUB_NUM = JdkCompatibilityHelperFactory.get().makeFloat( _MAX_SUB_NUM );
	                }
	                break;

	            case 15:
	                RISK_CLASS = rs.getString(index);
	                break;

	        }

	    }

	    /**
	     * Binds the attribute's field to parameter index of the statement. A null field is bound
	     * with setNull and the SQL type of its column (FLOAT, VARCHAR or TIMESTAMP), because
	     * setFloat takes a primitive and cannot carry null.
	     */
	    public void setParameter( PreparedStatement pstmt, int index, Attribute atr )
			throws SQLException {

	        int rank = checkRank( atr );
	        switch( rank ) {
	            case 0:
	                if( ADDITIONAL_NO == null ) {
	                    pstmt.setNull( index, Types.FLOAT );
	                } else {
	                    // Unboxing happens only after the null test; doing it first would throw
	                    // NullPointerException for a field holding NULL.
	                    pstmt.setFloat( index,  ADDITIONAL_NO.floatValue() );
	                }
	                break;

	            case 1:
	                if( CONDITIONAL_NO == null ) {
	                    pstmt.setNull( index, Types.FLOAT );
	                } else {
	                    pstmt.setFloat( index,  CONDITIONAL_NO.floatValue() );
	                }
	                break;

	            case 2:
	                if( CREDIT_CLASS == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, CREDIT_CLASS );
	                }
	                break;

	            case 3:
	                if( CREDIT_OPTION_ID == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, CREDIT_OPTION_ID );
	                }
	                break;

	            case 4:
	                if( CREDIT_SCORE == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, CREDIT_SCORE );
	                }
	                break;

	            case 5:
	                if( CTCV_CONV_ID == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, CTCV_CONV_ID );
	                }
	                break;

	            case 6:
	                if( CTDB_CRE_DATETIME == null ) {
	                    pstmt.setNull( index, Types.TIMESTAMP );
	                } else {
	                    pstmt.setTimestamp( index, CTDB_CRE_DATETIME );
	                }
	                break;

	            case 7:
	                if( CTDB_LAST_UPDATOR == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, CTDB_LAST_UPDATOR );
	                }
	                break;

	            case 8:
	                if( CTDB_UPD_DATETIME == null ) {
	                    pstmt.setNull( index, Types.TIMESTAMP );
	                } else {
	                    pstmt.setTimestamp( index, CTDB_UPD_DATETIME );
	                }
	                break;

	            case 9:
	                if( CUSTOMER_ID == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, CUSTOMER_ID );
	                }
	                break;

	            case 10:
	                if( IS_BASE_CABLE == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, IS_BASE_CABLE );
	                }
	                break;

	            case 11:
	                if( IS_EQPUR_REQ == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, IS_EQPUR_REQ );
	                }
	                break;

	            case 12:
	                if( IS_MAN_MACC == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, IS_MAN_MACC );
	                }
	                break;

	            case 13:
	                if( MAX_RHP_NUM == null ) {
	                    pstmt.setNull( index, Types.FLOAT );
	                } else {
	                    pstmt.setFloat( index,  MAX_RHP_NUM.floatValue() );
	                }
	                break;

	            case 14:
	                if( MAX_SUB_NUM == null ) {
	                    pstmt.setNull( index, Types.FLOAT );
	                } else {
	                    pstmt.setFloat( index,  MAX_SUB_NUM.floatValue() );
	                }
	                break;

	            case 15:
	                if( RISK_CLASS == null ) {
	                    pstmt.setNull( index, Types.VARCHAR );
	                } else {
	                    pstmt.setString( index, RISK_CLASS );
	                }
	                break;

	        }
	    }


		/**
		 * True when the attribute's field is null, which is exactly when setParameter would bind
		 * SQL NULL for it.
		 */
		public boolean isNull( Attribute atr ) {
			int rank = checkRank( atr );
			
			switch ( rank )
			{
				case 0:
					return ( ADDITIONAL_NO == null );
					
				case 1:
					return ( CONDITIONAL_NO == null );
					
				case 2:
					return ( CREDIT_CLASS == null );
					
				case 3:
					return ( CREDIT_OPTION_ID == null );
					
				case 4:
					return ( CREDIT_SCORE == null );
					
				case 5:
					return ( CTCV_CONV_ID == null );
					
				case 6:
					return ( CTDB_CRE_DATETIME == null );
					
				case 7:
					return ( CTDB_LAST_UPDATOR == null );
					
				case 8:
					return ( CTDB_UPD_DATETIME == null );
					
				case 9:
					return ( CUSTOMER_ID == null );
					
				case 10:
					return ( IS_BASE_CABLE == null );
					
				case 11:
					return ( IS_EQPUR_REQ == null );
					
				case 12:
					return ( IS_MAN_MACC == null );
					
				case 13:
					return ( MAX_RHP_NUM == null );
					
				case 14:
					return ( MAX_SUB_NUM == null );
					
				case 15:
					return ( RISK_CLASS == null );
					
			}
			
			// Every _ranks entry is a position in _cols from 0 to 15, so this fallback is not
			// reached for an attribute that passes checkRank.
			return false;
			
		}


		/**
		 * Rejects ranks outside the bounds of _ranks with EpiIllegalArgumentException, then
		 * translates the rank into the _cols position that all the switches use.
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
