/*
 * Holds one row of the X_TBASSOCIATE_PRICE table as five string fields and implements
 * JdbcIntermediate for attribute-by-attribute JDBC reads and writes. A static block maps each
 * Attribute rank to the position of its name in _cols. checkRank applies that map for
 * getColumnName, setAttribute, setParameter and isNull, which all switch on the column position.
 * The load time starts at 0 and can only increase.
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
import java.util.Arrays;
import java.util.List;

public class X_TBASSOCIATE_PRICE implements JdbcIntermediate {
	// RANK to COLS transform array
	private static final int[] _ranks;

	// All the columns of the table
	private static final String[] _cols = { "APPLICATION_ID", "ASSOCIATED_OFFER_ID", "ASSOCIATING_OFFER_ID",
			"PRICE_CODE", "PRIORITY" };

	// Dependency control
	private static final int _dependencyOrder = 0;

	// Base attributes
	private String APPLICATION_ID;
	private String ASSOCIATED_OFFER_ID;
	private String ASSOCIATING_OFFER_ID;
	private String PRICE_CODE;
	private String PRIORITY;

	// Derived attributes
	private long _loadTime = 0;

	static {
		// Initialize the rank array
		Attribute[] atrs = Attribute.getAttributes(X_TBASSOCIATE_PRICE.class);
		// Filled by rank rather than loop order, so each attribute's slot is chosen by its own
		// rank.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0;i<atrs.length;i++) {
			int origRank = atrs[i].getRank();
			// Example: if PRICE_CODE has rank 0, indexOf finds it at position 3 of _cols, so
			// _ranks[0] becomes 3 and rank 0 later resolves to case 3.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// A name absent from _cols gives -1 and stops class loading, so no attribute can reach
			// the switches unmapped.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public X_TBASSOCIATE_PRICE() {
	}

	public String getAPPLICATION_ID() {
		return APPLICATION_ID;
	}

	public String getASSOCIATED_OFFER_ID() {
		return ASSOCIATED_OFFER_ID;
	}

	public String getASSOCIATING_OFFER_ID() {
		return ASSOCIATING_OFFER_ID;
	}

	public String getPRICE_CODE() {
		return PRICE_CODE;
	}

	public String getPRIORITY() {
		return PRIORITY;
	}


	public void setAPPLICATION_ID(String val) {
		APPLICATION_ID = val;
	}

	public void setASSOCIATED_OFFER_ID(String val) {
		ASSOCIATED_OFFER_ID = val;
	}

	public void setASSOCIATING_OFFER_ID(String val) {
		ASSOCIATING_OFFER_ID = val;
	}

	public void setPRICE_CODE(String val) {
		PRICE_CODE = val;
	}

	public void setPRIORITY(String val) {
		PRIORITY = val;
	}


	/**
	 * Throws until a positive load time has been stored.
	 */
	public long getLoadTime() {
		if(_loadTime > 0)
			return _loadTime;
		String msg = Msg.def.get(42,"getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}
    
    /**
     * Accepts only a larger value. From 0, setLoadTime(10) returns true; a later setLoadTime(10)
     * or setLoadTime(5) returns false and keeps 10.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }
    
	public String getTableName() {
    		return "X_TBASSOCIATE_PRICE";
	}

	/**
	 * Returns the _cols entry at the mapped position, not at the raw rank.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	/**
	 * Reads the value at the caller's result set column index into the field picked by the
	 * attribute.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
            throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // APPLICATION_ID
			APPLICATION_ID = rs.getString(index);
			break;
		case 1: // ASSOCIATED_OFFER_ID
			ASSOCIATED_OFFER_ID = rs.getString(index);
			break;
		case 2: // ASSOCIATING_OFFER_ID
			ASSOCIATING_OFFER_ID = rs.getString(index);
			break;
		case 3: // PRICE_CODE
			PRICE_CODE = rs.getString(index);
			break;
		case 4: // PRIORITY
			PRIORITY = rs.getString(index);
			break;
		}
	}

	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
            throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // APPLICATION_ID
	        // Null fields go through setNull typed VARCHAR; each case below does the same for its
	        // own field.
	        if(APPLICATION_ID==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, APPLICATION_ID);
	        }
			break;
		case 1: // ASSOCIATED_OFFER_ID
	        if(ASSOCIATED_OFFER_ID==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, ASSOCIATED_OFFER_ID);
	        }
			break;
		case 2: // ASSOCIATING_OFFER_ID
	        if(ASSOCIATING_OFFER_ID==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, ASSOCIATING_OFFER_ID);
	        }
			break;
		case 3: // PRICE_CODE
	        if(PRICE_CODE==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, PRICE_CODE);
	        }
			break;
		case 4: // PRIORITY
	        if(PRIORITY==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, PRIORITY);
	        }
			break;
		}
	}

	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // APPLICATION_ID
			return APPLICATION_ID == null;
		case 1: // ASSOCIATED_OFFER_ID
			return ASSOCIATED_OFFER_ID == null;
		case 2: // ASSOCIATING_OFFER_ID
			return ASSOCIATING_OFFER_ID == null;
		case 3: // PRICE_CODE
			return PRICE_CODE == null;
		case 4: // PRIORITY
			return PRIORITY == null;

		}
		// Reached only when the mapped position matches no case above.
		return false;
	}

	/**
	 * Maps rank to _cols position; a rank outside 0 up to the attribute count minus one raises
	 * EpiIllegalArgumentException built from the attribute name.
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length)
			return _ranks[rank];
		String msg = Msg.def.get(42,atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}

}
