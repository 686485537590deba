/*
 * Holds one X_TBCOUPON_DISCOUNT row as four String fields and copies them between JDBC and the
 * object by Attribute. checkRank maps each attribute's rank to a position in _cols through the
 * _ranks table that the static block builds once. That position selects the column name and the
 * field used by setAttribute, setParameter and isNull. The load time is kept per instance, can
 * only grow, and must be set to a positive value before it is read.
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

public class X_TBCOUPON_DISCOUNT implements JdbcIntermediate {

	/**
	 * Maps attribute rank to column position in _cols, filled once by the static block.
	 */
	private static final int[] _ranks;
	/**
	 * Order here fixes the case numbers in all switches below: COUPON_BILLING_OFFER_ID is 0 and
	 * PRODUCT_SPEC_CODE is 3. The array must stay above the static block that reads it.
	 */
	private static final String[] _cols = {
			"COUPON_BILLING_OFFER_ID",
			"COUPON_CODE",
			"LINE_OF_BUSINESS_CODE",
			"PRODUCT_SPEC_CODE"
	};

	private static final int _dependencyOrder = 0;
	private long _loadTime = 0;

	private String COUPON_BILLING_OFFER_ID;
	private String COUPON_CODE;
	private String LINE_OF_BUSINESS_CODE;
	private String PRODUCT_SPEC_CODE;


	public String getCOUPON_BILLING_OFFER_ID() {
		return COUPON_BILLING_OFFER_ID;
	}

	public String getCOUPON_CODE() {
		return COUPON_CODE;
	}

	public String getLINE_OF_BUSINESS_CODE() {
		return LINE_OF_BUSINESS_CODE;
	}

	public String getPRODUCT_SPEC_CODE() {
		return PRODUCT_SPEC_CODE;
	}


	public void setCOUPON_BILLING_OFFER_ID(String val) {
		COUPON_BILLING_OFFER_ID = val;
	}

	public void setCOUPON_CODE(String val) {
		COUPON_CODE = val;
	}

	public void setLINE_OF_BUSINESS_CODE(String val) {
		LINE_OF_BUSINESS_CODE = val;
	}

	public void setPRODUCT_SPEC_CODE(String val) {
		PRODUCT_SPEC_CODE = val;
	}

	
	/**
	 * Throws EpiIllegalArgumentException while no positive load time has been stored.
	 */
	public long getLoadTime() {
		if (_loadTime > 0) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	
	/**
	 * Returns true only when loadTime is strictly larger than the stored value, and stores it
	 * then. From 0, a call with 10 returns true, and a later call with 5 returns false.
	 */
	public boolean setLoadTime(long loadTime) {
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}

	
	public String getTableName() {
		return "X_TBCOUPON_DISCOUNT";
	}

	
	public String getColumnName(Attribute atr) {
		int rank = checkRank(atr);
		return _cols[rank];
	}

	
	public int getDependencyOrder() {
		return _dependencyOrder;
	}

	
	/**
	 * Reads ResultSet position index into the mapped field; a SQL NULL sets the field to null.
	 */
	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:COUPON_BILLING_OFFER_ID = rs.getString(index); break;
			case 1:COUPON_CODE = rs.getString(index); break;
			case 2:LINE_OF_BUSINESS_CODE = rs.getString(index); break;
			case 3:PRODUCT_SPEC_CODE = rs.getString(index); break;
		}
	}

	
	/**
	 * All four columns are bound as VARCHAR, with setNull used for a null field.
	 */
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:if (COUPON_BILLING_OFFER_ID  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, COUPON_BILLING_OFFER_ID);
						}
						break;
			case 1:if (COUPON_CODE  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, COUPON_CODE);
						}
						break;
			case 2:if (LINE_OF_BUSINESS_CODE  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, LINE_OF_BUSINESS_CODE);
						}
						break;
			case 3:if (PRODUCT_SPEC_CODE  == null) {
						pstmt.setNull(index, Types.VARCHAR);
						} else {
						pstmt.setString(index, PRODUCT_SPEC_CODE);
						}
						break;
		}
	}

	
	public boolean isNull(Attribute atr) {
		int rank = checkRank(atr);
		switch (rank) {
			case 0:return COUPON_BILLING_OFFER_ID == null;
			case 1:return COUPON_CODE == null;
			case 2:return LINE_OF_BUSINESS_CODE == null;
			case 3:return PRODUCT_SPEC_CODE == null;
		}
		// Java needs a return after the switch. The mapped index is always 0 to 3 here, so this
		// line is not reached.
		return false;
	}

	
	/**
	 * Throws EpiIllegalArgumentException for a rank outside 0 to _ranks.length - 1.
	 */
	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		if ((rank < 0) || (rank >= _ranks.length)) {
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}
	
	
	// Maps each attribute rank to the index of its column in _cols
	static {
		Attribute[] atrs = Attribute.getAttributes(X_TBCOUPON_DISCOUNT.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// Example: an attribute named COUPON_CODE maps to position 1. Its rank is used as the
			// index, so it must lie in 0 to atrs.length - 1.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute name missing from _cols fails class initialization with
			// EpiIllegalStateException.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}
}
