/*
 * Maps one row of the X_TBBCB_QUALIFICATION table onto three string fields for the JDBC data
 * manager. A static block runs once, when the class loads, and turns each reflected Attribute's
 * rank into the index of its column in _cols. Class initialisation fails if any attribute name has
 * no matching column. Every per-attribute call goes through checkRank, so reading from a ResultSet
 * and binding to a PreparedStatement use the same rank-to-column mapping. Load time is tracked
 * separately and can only move forward.
 */
package mellano.oms.cust.bcb.db;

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

public class X_TBBCB_QUALIFICATION implements JdbcIntermediate {
	
	/**
	 * Indexed by attribute rank, it holds the position of that attribute's column in _cols; for
	 * example, an attribute named NUMBER_SERVICES with rank 0 gives _ranks[0] = 2.
	 */
	private static final int[] _ranks;
	private static final String[] _cols = {
		"APPLICATION_ID",
		"LINE_OF_BUSINESS",
		"NUMBER_SERVICES"
	};
	private static final int _dependencyOrder = 0;
	
	static {
		Attribute[] atrs = Attribute.getAttributes(X_TBBCB_QUALIFICATION.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		
		for (int i=0; i<atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Ranks are used directly as array indexes, so they must be distinct and run from 0 to
			// the attribute count minus one.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// indexOf returns -1 when the name matches none of the three columns, and throwing
			// here stops the class from loading with a mismatched mapping.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, 
						atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}	
	}
	
	public X_TBBCB_QUALIFICATION() {
	}

	
	
	private String APPLICATION_ID;
	private String LINE_OF_BUSINESS;
	private String NUMBER_SERVICES;
				         
	public String getAPPLICATION_ID() {
		return APPLICATION_ID;
	}
	public String getLINE_OF_BUSINESS() {
		return LINE_OF_BUSINESS;
	}
	public String getNUMBER_SERVICES() {
		return NUMBER_SERVICES;
	}
	         
	public void setAPPLICATION_ID(String val) {
		APPLICATION_ID = val;
	}
	public void setLINE_OF_BUSINESS(String val) {
		LINE_OF_BUSINESS = val;
	}
	public void setNUMBER_SERVICES(String val) {
		NUMBER_SERVICES = val;
	}

	private long _loadTime = 0L;
	public long getLoadTime() {
		// Zero means no load time has been recorded yet, and asking for it then is rejected.
		if (_loadTime > 0L) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}
	
	public boolean setLoadTime(long loadTime) {
		// Only a strictly later time is stored; an equal or earlier one is ignored and reported by
		// returning false.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	//- JdbcIntermediate -----------------------------------------------------------
	
	public String getTableName() {
		return "X_TBBCB_QUALIFICATION";
	}
	
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder() {
		return 0;
	}
	
	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
		        case 0:
		            APPLICATION_ID = rs.getString(index);
		            break;
		        case 1:
		            LINE_OF_BUSINESS = rs.getString(index);
		            break;
		        case 2:
		            NUMBER_SERVICES = rs.getString(index);
		            break;
		        }
	}
	
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
			throws SQLException {
		
		int rank = checkRank(atr);
		switch (rank) {
		        case 0:
		            // Nulls are bound through setNull with VARCHAR, so the column receives SQL
		            // NULL.
		            if (APPLICATION_ID == null){
		                pstmt.setNull(index, Types.VARCHAR);
		            }else {
		                pstmt.setString(index, APPLICATION_ID);
		            }
		            break;
		        case 1:
		            if (LINE_OF_BUSINESS == null){
		                pstmt.setNull(index, Types.VARCHAR);
		            }else {
		                pstmt.setString(index, LINE_OF_BUSINESS);
		            }
		            break;
		        case 2:
		            if (NUMBER_SERVICES == null){
		                pstmt.setNull(index, Types.VARCHAR);
		            }else {
		                pstmt.setString(index, NUMBER_SERVICES);
		            }
		            break;
		        }
	}
	
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
		        case 0:
		            return (APPLICATION_ID == null);
		        case 1:
		            return (LINE_OF_BUSINESS == null);
		        case 2:
		            return (NUMBER_SERVICES == null);
		        }
		return false;
	}			

	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		// Out-of-range ranks are rejected before the lookup, which gives a message-based exception
		// instead of an array index error.
		if (rank < 0 || rank >= _ranks.length) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
	
}
