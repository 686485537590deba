/*
 * Holds one row of the TBNOTIFICATION_TEMPLATE table as eight string fields and implements
 * JdbcIntermediate, so generic JDBC code can read and write the row one attribute at a time. A
 * static block builds _ranks, which maps each Attribute rank reported by Attribute.getAttributes
 * to the position of that attribute's name in _cols. checkRank applies this map, and
 * getColumnName, setAttribute, setParameter and isNull all switch on the resulting column
 * position. The load time starts at 0, only grows through setLoadTime, and must be set before
 * getLoadTime returns a value.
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

public class TBNOTIFICATION_TEMPLATE implements JdbcIntermediate {
	// RANK to COLS transform array
	private static final int[] _ranks;

	// All the columns of the table
	private static final String[] _cols = { "DESCRIPTION", "MESSAGE_PARAMETERS", "ORDERACTION_MODE",
			"ORDERACTION_STATUS", "ORDERACTION_TYPE", "STATUS", "TEMPLATE_ID", "TEMPLATE_NAME" };

	// Dependency control
	private static final int _dependencyOrder = 0;

	// Base attributes
	private String DESCRIPTION;
	private String MESSAGE_PARAMETERS;
	private String ORDERACTION_MODE;
	private String ORDERACTION_STATUS;
	private String ORDERACTION_TYPE;
	private String STATUS;
	private String TEMPLATE_ID;
	private String TEMPLATE_NAME;

	// Derived attributes
	private long _loadTime = 0;

	static {
		// Initialize the rank array
		Attribute[] atrs = Attribute.getAttributes(TBNOTIFICATION_TEMPLATE.class);
		// One slot per attribute, filled at the slot given by the attribute's rank rather than in
		// loop order.
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0;i<atrs.length;i++) {
			int origRank = atrs[i].getRank();
			// Example: if the attribute named TEMPLATE_ID has rank 3, indexOf finds it at position
			// 6 of _cols, so _ranks[3] becomes 6 and every later lookup with rank 3 lands on case
			// 6.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// indexOf gives -1 for a name missing from _cols, and failing here at class load means
			// no attribute is left without a column position.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54,atrs[i].getDeclaringClass().getName(),atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	public TBNOTIFICATION_TEMPLATE() {
	}

	public String getDESCRIPTION() {
		return DESCRIPTION;
	}

	public String getMESSAGE_PARAMETERS() {
		return MESSAGE_PARAMETERS;
	}

	public String getORDERACTION_MODE() {
		return ORDERACTION_MODE;
	}

	public String getORDERACTION_STATUS() {
		return ORDERACTION_STATUS;
	}

	public String getORDERACTION_TYPE() {
		return ORDERACTION_TYPE;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public String getTEMPLATE_ID() {
		return TEMPLATE_ID;
	}

	public String getTEMPLATE_NAME() {
		return TEMPLATE_NAME;
	}


	public void setDESCRIPTION(String val) {
		DESCRIPTION = val;
	}

	public void setMESSAGE_PARAMETERS(String val) {
		MESSAGE_PARAMETERS = val;
	}

	public void setORDERACTION_MODE(String val) {
		ORDERACTION_MODE = val;
	}

	public void setORDERACTION_STATUS(String val) {
		ORDERACTION_STATUS = val;
	}

	public void setORDERACTION_TYPE(String val) {
		ORDERACTION_TYPE = val;
	}

	public void setSTATUS(String val) {
		STATUS = val;
	}

	public void setTEMPLATE_ID(String val) {
		TEMPLATE_ID = val;
	}

	public void setTEMPLATE_NAME(String val) {
		TEMPLATE_NAME = val;
	}


	/**
	 * Throws until setLoadTime has stored a positive value, so 0 is never returned as a load time.
	 */
	public long getLoadTime() {
		if(_loadTime > 0)
			return _loadTime;
		String msg = Msg.def.get(42,"getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}
    
    /**
     * Keeps the largest time seen. Starting from 0, setLoadTime(100) stores 100 and returns true,
     * then setLoadTime(50) returns false and leaves 100; a value of 0 or below never replaces the
     * initial 0.
     */
    public boolean setLoadTime(long loadTime) {
        if (_loadTime < loadTime) {
            _loadTime = loadTime;
            return true;
        }
        return false;
    }
    
	public String getTableName() {
    		return "TBNOTIFICATION_TEMPLATE";
	}

	/**
	 * The name is taken from _cols at the mapped position, so it follows _cols order, not the
	 * attribute's rank.
	 */
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	/**
	 * Copies the value at the given JDBC column index into the field picked by the attribute; the
	 * index is the caller's position in the result set and has no link to the rank.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr)
            throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // DESCRIPTION
			DESCRIPTION = rs.getString(index);
			break;
		case 1: // MESSAGE_PARAMETERS
			MESSAGE_PARAMETERS = rs.getString(index);
			break;
		case 2: // ORDERACTION_MODE
			ORDERACTION_MODE = rs.getString(index);
			break;
		case 3: // ORDERACTION_STATUS
			ORDERACTION_STATUS = rs.getString(index);
			break;
		case 4: // ORDERACTION_TYPE
			ORDERACTION_TYPE = rs.getString(index);
			break;
		case 5: // STATUS
			STATUS = rs.getString(index);
			break;
		case 6: // TEMPLATE_ID
			TEMPLATE_ID = rs.getString(index);
			break;
		case 7: // TEMPLATE_NAME
			TEMPLATE_NAME = rs.getString(index);
			break;
		}
	}

	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
            throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // DESCRIPTION
	        // A null field is bound through setNull typed VARCHAR so the statement receives SQL
	        // NULL; every case below repeats this pattern for its own field.
	        if(DESCRIPTION==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, DESCRIPTION);
	        }
			break;
		case 1: // MESSAGE_PARAMETERS
	        if(MESSAGE_PARAMETERS==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, MESSAGE_PARAMETERS);
	        }
			break;
		case 2: // ORDERACTION_MODE
	        if(ORDERACTION_MODE==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, ORDERACTION_MODE);
	        }
			break;
		case 3: // ORDERACTION_STATUS
	        if(ORDERACTION_STATUS==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, ORDERACTION_STATUS);
	        }
			break;
		case 4: // ORDERACTION_TYPE
	        if(ORDERACTION_TYPE==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, ORDERACTION_TYPE);
	        }
			break;
		case 5: // STATUS
	        if(STATUS==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, STATUS);
	        }
			break;
		case 6: // TEMPLATE_ID
	        if(TEMPLATE_ID==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, TEMPLATE_ID);
	        }
			break;
		case 7: // TEMPLATE_NAME
	        if(TEMPLATE_NAME==null) {
	            pstmt.setNull(index,java.sql.Types.VARCHAR);
	        } else {
	            pstmt.setString(index, TEMPLATE_NAME);
	        }
			break;
		}
	}

	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
		case 0: // DESCRIPTION
			return DESCRIPTION == null;
		case 1: // MESSAGE_PARAMETERS
			return MESSAGE_PARAMETERS == null;
		case 2: // ORDERACTION_MODE
			return ORDERACTION_MODE == null;
		case 3: // ORDERACTION_STATUS
			return ORDERACTION_STATUS == null;
		case 4: // ORDERACTION_TYPE
			return ORDERACTION_TYPE == null;
		case 5: // STATUS
			return STATUS == null;
		case 6: // TEMPLATE_ID
			return TEMPLATE_ID == null;
		case 7: // TEMPLATE_NAME
			return TEMPLATE_NAME == null;

		}
		// Reached only when the mapped position matches none of the cases above.
		return false;
	}

	/**
	 * Turns an attribute's rank into its _cols position through _ranks; a negative rank or one at
	 * or past the attribute count raises EpiIllegalArgumentException built from the attribute name
	 * instead of an array index error.
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		if (rank >= 0 && rank < _ranks.length)
			return _ranks[rank];
		String msg = Msg.def.get(42,atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}

}
