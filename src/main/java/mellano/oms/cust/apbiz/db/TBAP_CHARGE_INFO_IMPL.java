/*
 * Maps one row of the TBAP_CHARGE_INFO_IMPL table onto typed fields and implements
 * JdbcIntermediate, so a generic JDBC layer can read and write the row one attribute at a time. A
 * static block runs once, when the class loads, and links each reflected Attribute's rank to the
 * position of its name in the column list. Every per-attribute method (getColumnName,
 * setAttribute, setParameter, isNull) calls checkRank to get that position and switches on it.
 * Reading fills the fields from a ResultSet and writing binds them into a PreparedStatement, with
 * SQL NULL held as a Java null in both directions.
 */
package mellano.oms.cust.apbiz.db;

import mellano.epi.datamanager.jdbc.JdbcIntermediate;
import mellano.epi.datamanager.jdbc.Msg;
import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.error.EpiIllegalStateException;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.JdkCompatibilityHelperFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance holds one row. The case numbers in the switches below are positions in _cols, not
 * attribute ranks, so the cases and the array must stay aligned when a column is added or
 * reordered.
 */
public class TBAP_CHARGE_INFO_IMPL implements JdbcIntermediate {


	/**
	 * Indexed by attribute rank; each entry holds that attribute's position in _cols. Its length
	 * equals the number of reflected attributes, and only the static block fills it.
	 */
	private static final int[] _ranks;

	/**
	 * Index 0 is ACQUISITION_CHARGE_TYPE and index 22 is SUBSIDY_AMOUNT, matching cases 0 to 22
	 * below. It must be declared above the static block, because static initializers run in
	 * textual order and the block reads this array.
	 */
	private static final String[]	_cols	= { "ACQUISITION_CHARGE_TYPE", "ADDITIONAL_OFFER_ITEM_ID", "AP_ID",
			"AP_VERSION_ID", "BASE_OFFER_ID", "BASE_OFFER_INSTANCE_ID", "BASE_OFFER_ITEM_ID", "CHARGE_CODE",
			"CTCV_CONV_ID", "CTDB_CRE_DATETIME", "CTDB_LAST_UPDATOR", "CTDB_UPD_DATETIME", "EQUIPMENT_CHARGE_AMOUNT",
			"EQUIPMENT_TAX_AMOUNT", "IMMEDIATE_PAYMENT", "INSTALLMENT_SEQ_NO", "PAID_FROM_BALANCE", "PAYMENT_DONE",
			"PERIOD_END_DATE", "PERIOD_START_DATE", "RC_FOR_DOWNGRADE_BASE_PLAN", "RC_FOR_DOWNGRADE_DATA_PCKG",
			"SUBSIDY_AMOUNT" };

	// Maps each attribute rank to its column index in _cols
	static {
		// Every attribute rank must lie in 0..atrs.length-1, or the store into _ranks[origRank]
		// throws ArrayIndexOutOfBoundsException during class initialization.
		Attribute[] atrs = Attribute.getAttributes(TBAP_CHARGE_INFO_IMPL.class);
		_ranks = new int[atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i = 0; i < atrs.length; i++) {
			int origRank = atrs[i].getRank();
			// indexOf compares names with equals, so the attribute name must match the column name
			// exactly, including case. For example, an attribute named CHARGE_CODE with rank r
			// gets _ranks[r] = 7, and later calls for it land in case 7.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// An attribute with no matching column makes class initialization fail. A mismatch
			// therefore shows up the first time the class is used, not during a later read or
			// write.
			if (_ranks[origRank] == -1) {
				String msg = Msg.def.get(54, atrs[i].getDeclaringClass().getName(), atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}

	/**
	 * getDependencyOrder returns this value as it is, and no method here changes it.
	 */
	private static final int	_dependencyOrder	= 0;


	/**
	 * Zero means the stamp has not been set yet, and getLoadTime refuses to return it.
	 */
	private long		_loadTime					= 0;

	/**
	 * The fields hold the current row's values. A null field stands for SQL NULL in setAttribute,
	 * setParameter and isNull.
	 */
	private String		ACQUISITION_CHARGE_TYPE;

	private String		ADDITIONAL_OFFER_ITEM_ID;

	private String		AP_ID;

	private String		AP_VERSION_ID;

	private String		BASE_OFFER_ID;

	private String		BASE_OFFER_INSTANCE_ID;

	private String		BASE_OFFER_ITEM_ID;

	private String		CHARGE_CODE;

	private String		CTCV_CONV_ID;

	private Timestamp	CTDB_CRE_DATETIME;

	private String		CTDB_LAST_UPDATOR;

	private Timestamp	CTDB_UPD_DATETIME;

	/**
	 * Declared as Double rather than double so that SQL NULL can be kept as null instead of 0.0.
	 */
	private Double		EQUIPMENT_CHARGE_AMOUNT;

	private Double		EQUIPMENT_TAX_AMOUNT;

	private String		IMMEDIATE_PAYMENT;

	private String		INSTALLMENT_SEQ_NO;

	private String		PAID_FROM_BALANCE;

	private String		PAYMENT_DONE;

	private Timestamp	PERIOD_END_DATE;

	private Timestamp	PERIOD_START_DATE;

	private String		RC_FOR_DOWNGRADE_BASE_PLAN;

	private String		RC_FOR_DOWNGRADE_DATA_PCKG;

	private Double		SUBSIDY_AMOUNT;


	/**
	 * Getters return the field as stored, including null for SQL NULL. A Timestamp result is the
	 * same object held in the field, so changing it changes this row.
	 */
	public String getACQUISITION_CHARGE_TYPE() {
		return ACQUISITION_CHARGE_TYPE;
	}

	public String getADDITIONAL_OFFER_ITEM_ID() {
		return ADDITIONAL_OFFER_ITEM_ID;
	}

	public String getAP_ID() {
		return AP_ID;
	}

	public String getAP_VERSION_ID() {
		return AP_VERSION_ID;
	}

	public String getBASE_OFFER_ID() {
		return BASE_OFFER_ID;
	}

	public String getBASE_OFFER_INSTANCE_ID() {
		return BASE_OFFER_INSTANCE_ID;
	}

	public String getBASE_OFFER_ITEM_ID() {
		return BASE_OFFER_ITEM_ID;
	}

	public String getCHARGE_CODE() {
		return CHARGE_CODE;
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

	public Double getEQUIPMENT_CHARGE_AMOUNT() {
		return EQUIPMENT_CHARGE_AMOUNT;
	}

	public Double getEQUIPMENT_TAX_AMOUNT() {
		return EQUIPMENT_TAX_AMOUNT;
	}

	public String getIMMEDIATE_PAYMENT() {
		return IMMEDIATE_PAYMENT;
	}

	public String getINSTALLMENT_SEQ_NO() {
		return INSTALLMENT_SEQ_NO;
	}

	public String getPAID_FROM_BALANCE() {
		return PAID_FROM_BALANCE;
	}

	public String getPAYMENT_DONE() {
		return PAYMENT_DONE;
	}

	public Timestamp getPERIOD_END_DATE() {
		return PERIOD_END_DATE;
	}

	public Timestamp getPERIOD_START_DATE() {
		return PERIOD_START_DATE;
	}

	public String getRC_FOR_DOWNGRADE_BASE_PLAN() {
		return RC_FOR_DOWNGRADE_BASE_PLAN;
	}

	public String getRC_FOR_DOWNGRADE_DATA_PCKG() {
		return RC_FOR_DOWNGRADE_DATA_PCKG;
	}

	public Double getSUBSIDY_AMOUNT() {
		return SUBSIDY_AMOUNT;
	}

	/**
	 * Setters assign without any checks and keep the caller's reference. The value set here is
	 * what setParameter later binds.
	 */
	public void setACQUISITION_CHARGE_TYPE(String val) {
		ACQUISITION_CHARGE_TYPE = val;
	}

	public void setADDITIONAL_OFFER_ITEM_ID(String val) {
		ADDITIONAL_OFFER_ITEM_ID = val;
	}

	public void setAP_ID(String val) {
		AP_ID = val;
	}

	public void setAP_VERSION_ID(String val) {
		AP_VERSION_ID = val;
	}

	public void setBASE_OFFER_ID(String val) {
		BASE_OFFER_ID = val;
	}

	public void setBASE_OFFER_INSTANCE_ID(String val) {
		BASE_OFFER_INSTANCE_ID = val;
	}

	public void setBASE_OFFER_ITEM_ID(String val) {
		BASE_OFFER_ITEM_ID = val;
	}

	public void setCHARGE_CODE(String val) {
		CHARGE_CODE = val;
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

	public void setEQUIPMENT_CHARGE_AMOUNT(Double val) {
		EQUIPMENT_CHARGE_AMOUNT = val;
	}

	public void setEQUIPMENT_TAX_AMOUNT(Double val) {
		EQUIPMENT_TAX_AMOUNT = val;
	}

	public void setIMMEDIATE_PAYMENT(String val) {
		IMMEDIATE_PAYMENT = val;
	}

	public void setINSTALLMENT_SEQ_NO(String val) {
		INSTALLMENT_SEQ_NO = val;
	}

	public void setPAID_FROM_BALANCE(String val) {
		PAID_FROM_BALANCE = val;
	}

	public void setPAYMENT_DONE(String val) {
		PAYMENT_DONE = val;
	}

	public void setPERIOD_END_DATE(Timestamp val) {
		PERIOD_END_DATE = val;
	}

	public void setPERIOD_START_DATE(Timestamp val) {
		PERIOD_START_DATE = val;
	}

	public void setRC_FOR_DOWNGRADE_BASE_PLAN(String val) {
		RC_FOR_DOWNGRADE_BASE_PLAN = val;
	}

	public void setRC_FOR_DOWNGRADE_DATA_PCKG(String val) {
		RC_FOR_DOWNGRADE_DATA_PCKG = val;
	}

	public void setSUBSIDY_AMOUNT(Double val) {
		SUBSIDY_AMOUNT = val;
	}


	@Override
	public long getLoadTime() {
		// Until setLoadTime has stored a positive value, this throws EpiIllegalArgumentException,
		// using the same message key 42 that checkRank uses.
		if (_loadTime > 0) {
			return _loadTime;
		}
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}


	@Override
	public boolean setLoadTime(long loadTime) {
		// Only a strictly larger value replaces the stamp. With 100 stored, setLoadTime(90) and
		// setLoadTime(100) return false and leave 100, while setLoadTime(150) returns true and
		// stores 150. A zero or negative argument never replaces the initial 0.
		if (_loadTime < loadTime) {
			_loadTime = loadTime;
			return true;
		}
		return false;
	}


	@Override
	public String getTableName() {
		return "TBAP_CHARGE_INFO_IMPL";
	}


	@Override
	public String getColumnName(Attribute atr) {
		// checkRank returns a column position, so the result is the _cols entry whose name matched
		// the attribute's name in the static block.
		int rank = checkRank(atr);
		return _cols[rank];
	}


	@Override
	public int getDependencyOrder() {
		return _dependencyOrder;
	}


	@Override
	public void setAttribute(ResultSet rs, int index, Attribute atr) throws SQLException {
		// index is the caller's column position in the ResultSet, and the value from checkRank
		// picks the field that receives it. Those values come from indexOf over _cols, so they
		// fall in 0..22 and each one has a case.
		int rank = checkRank(atr);
		switch (rank) {
			case 0 :
				this.ACQUISITION_CHARGE_TYPE = rs.getString(index);
				break;
			case 1 :
				this.ADDITIONAL_OFFER_ITEM_ID = rs.getString(index);
				break;
			case 2 :
				this.AP_ID = rs.getString(index);
				break;
			case 3 :
				this.AP_VERSION_ID = rs.getString(index);
				break;
			case 4 :
				this.BASE_OFFER_ID = rs.getString(index);
				break;
			case 5 :
				this.BASE_OFFER_INSTANCE_ID = rs.getString(index);
				break;
			case 6 :
				this.BASE_OFFER_ITEM_ID = rs.getString(index);
				break;
			case 7 :
				this.CHARGE_CODE = rs.getString(index);
				break;
			case 8 :
				this.CTCV_CONV_ID = rs.getString(index);
				break;
			case 9 :
				this.CTDB_CRE_DATETIME = rs.getTimestamp(index);
				break;
			case 10 :
				this.CTDB_LAST_UPDATOR = rs.getString(index);
				break;
			case 11 :
				this.CTDB_UPD_DATETIME = rs.getTimestamp(index);
				break;
			case 12 :
				// getDouble returns 0 for SQL NULL, so wasNull must be checked right after the
				// read to tell a stored zero from a missing value. The String and Timestamp
				// getters above already return null for SQL NULL. makeDouble turns the primitive
				// into the stored Double.
				double le_value = rs.getDouble(index);
				if (rs.wasNull()) {
					this.EQUIPMENT_CHARGE_AMOUNT = null;
				} else {
					this.EQUIPMENT_CHARGE_AMOUNT = JdkCompatibilityHelperFactory.get().makeDouble(le_value);
				}
				break;
			case 13 :
				double sbsc_value = rs.getDouble(index);
				if (rs.wasNull()) {
					this.EQUIPMENT_TAX_AMOUNT = null;
				} else {
					this.EQUIPMENT_TAX_AMOUNT = JdkCompatibilityHelperFactory.get().makeDouble(sbsc_value);
				}
				break;
			case 14 :
				this.IMMEDIATE_PAYMENT = rs.getString(index);
				break;
			case 15 :
				this.INSTALLMENT_SEQ_NO = rs.getString(index);
				break;
			case 16 :
				this.PAID_FROM_BALANCE = rs.getString(index);
				break;
			case 17 :
				this.PAYMENT_DONE = rs.getString(index);
				break;
			case 18 :
				this.PERIOD_END_DATE = rs.getTimestamp(index);
				break;
			case 19 :
				this.PERIOD_START_DATE = rs.getTimestamp(index);
				break;
			case 20 :
				this.RC_FOR_DOWNGRADE_BASE_PLAN = rs.getString(index);
				break;
			case 21 :
				this.RC_FOR_DOWNGRADE_DATA_PCKG = rs.getString(index);
				break;
			case 22 :
				double sbsdy_value = rs.getDouble(index);
				if (rs.wasNull()) {
					this.SUBSIDY_AMOUNT = null;
				} else {
					this.SUBSIDY_AMOUNT = JdkCompatibilityHelperFactory.get().makeDouble(sbsdy_value);
				}
				break;
		}
	}


	@Override
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr) throws SQLException {
		// Binds the field to the placeholder at index. A null field goes through setNull with the
		// JDBC type that matches its Java type: VARCHAR for String, TIMESTAMP for Timestamp and
		// DOUBLE for Double.
		int rank = checkRank(atr);
		switch (rank) {
			case 0 :
				if (this.ACQUISITION_CHARGE_TYPE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.ACQUISITION_CHARGE_TYPE);
				}
				break;
			case 1 :
				if (this.ADDITIONAL_OFFER_ITEM_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.ADDITIONAL_OFFER_ITEM_ID);
				}
				break;
			case 2 :
				if (this.AP_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.AP_ID);
				}
				break;
			case 3 :
				if (this.AP_VERSION_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.AP_VERSION_ID);
				}
				break;
			case 4 :
				if (this.BASE_OFFER_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.BASE_OFFER_ID);
				}
				break;
			case 5 :
				if (this.BASE_OFFER_INSTANCE_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.BASE_OFFER_INSTANCE_ID);
				}
				break;
			case 6 :
				if (this.BASE_OFFER_ITEM_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.BASE_OFFER_ITEM_ID);
				}
				break;
			case 7 :
				if (this.CHARGE_CODE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.CHARGE_CODE);
				}
				break;
			case 8 :
				if (this.CTCV_CONV_ID == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.CTCV_CONV_ID);
				}
				break;
			case 9 :
				if (this.CTDB_CRE_DATETIME == null) {
					pstmt.setNull(index, Types.TIMESTAMP);
				} else {
					pstmt.setTimestamp(index, this.CTDB_CRE_DATETIME);
				}
				break;
			case 10 :
				if (this.CTDB_LAST_UPDATOR == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.CTDB_LAST_UPDATOR);
				}
				break;
			case 11 :
				if (this.CTDB_UPD_DATETIME == null) {
					pstmt.setNull(index, Types.TIMESTAMP);
				} else {
					pstmt.setTimestamp(index, this.CTDB_UPD_DATETIME);
				}
				break;
			case 12 :
				if (this.EQUIPMENT_CHARGE_AMOUNT == null) {
					pstmt.setNull(index, Types.DOUBLE);
				} else {
					// The Double is auto-unboxed here. The null check above is what keeps this
					// line from throwing NullPointerException.
					pstmt.setDouble(index, this.EQUIPMENT_CHARGE_AMOUNT);
				}
				break;
			case 13 :
				if (this.EQUIPMENT_TAX_AMOUNT == null) {
					pstmt.setNull(index, Types.DOUBLE);
				} else {
					pstmt.setDouble(index, this.EQUIPMENT_TAX_AMOUNT);
				}
				break;
			case 14 :
				if (this.IMMEDIATE_PAYMENT == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.IMMEDIATE_PAYMENT);
				}
				break;
			case 15 :
				if (this.INSTALLMENT_SEQ_NO == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.INSTALLMENT_SEQ_NO);
				}
				break;
			case 16 :
				if (this.PAID_FROM_BALANCE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.PAID_FROM_BALANCE);
				}
				break;
			case 17 :
				if (this.PAYMENT_DONE == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.PAYMENT_DONE);
				}
				break;
			case 18 :
				if (this.PERIOD_END_DATE == null) {
					pstmt.setNull(index, Types.TIMESTAMP);
				} else {
					pstmt.setTimestamp(index, this.PERIOD_END_DATE);
				}
				break;
			case 19 :
				if (this.PERIOD_START_DATE == null) {
					pstmt.setNull(index, Types.TIMESTAMP);
				} else {
					pstmt.setTimestamp(index, this.PERIOD_START_DATE);
				}
				break;
			case 20 :
				if (this.RC_FOR_DOWNGRADE_BASE_PLAN == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.RC_FOR_DOWNGRADE_BASE_PLAN);
				}
				break;
			case 21 :
				if (this.RC_FOR_DOWNGRADE_DATA_PCKG == null) {
					pstmt.setNull(index, Types.VARCHAR);
				} else {
					pstmt.setString(index, this.RC_FOR_DOWNGRADE_DATA_PCKG);
				}
				break;
			case 22 :
				if (this.SUBSIDY_AMOUNT == null) {
					pstmt.setNull(index, Types.DOUBLE);
				} else {
					pstmt.setDouble(index, this.SUBSIDY_AMOUNT);
				}
				break;
		}
	}


	@Override
	public boolean isNull(Attribute atr) {
		// Reports on the in-memory field, not on the database, so it reflects whatever
		// setAttribute or a setter last stored.
		int rank = checkRank(atr);
		switch (rank) {
			case 0 :
				return this.ACQUISITION_CHARGE_TYPE == null;
			case 1 :
				return this.ADDITIONAL_OFFER_ITEM_ID == null;
			case 2 :
				return this.AP_ID == null;
			case 3 :
				return this.AP_VERSION_ID == null;
			case 4 :
				return this.BASE_OFFER_ID == null;
			case 5 :
				return this.BASE_OFFER_INSTANCE_ID == null;
			case 6 :
				return this.BASE_OFFER_ITEM_ID == null;
			case 7 :
				return this.CHARGE_CODE == null;
			case 8 :
				return this.CTCV_CONV_ID == null;
			case 9 :
				return this.CTDB_CRE_DATETIME == null;
			case 10 :
				return this.CTDB_LAST_UPDATOR == null;
			case 11 :
				return this.CTDB_UPD_DATETIME == null;
			case 12 :
				return this.EQUIPMENT_CHARGE_AMOUNT == null;
			case 13 :
				return this.EQUIPMENT_TAX_AMOUNT == null;
			case 14 :
				return this.IMMEDIATE_PAYMENT == null;
			case 15 :
				return this.INSTALLMENT_SEQ_NO == null;
			case 16 :
				return this.PAID_FROM_BALANCE == null;
			case 17 :
				return this.PAYMENT_DONE == null;
			case 18 :
				return this.PERIOD_END_DATE == null;
			case 19 :
				return this.PERIOD_START_DATE == null;
			case 20 :
				return this.RC_FOR_DOWNGRADE_BASE_PLAN == null;
			case 21 :
				return this.RC_FOR_DOWNGRADE_DATA_PCKG == null;
			case 22 :
				return this.SUBSIDY_AMOUNT == null;
			default :
				return false;
		}
	}


	private int checkRank(Attribute atr) {
		int rank = atr.getRank();
		// Checks the bounds before indexing _ranks. An out-of-range rank throws
		// EpiIllegalArgumentException naming the attribute instead of
		// ArrayIndexOutOfBoundsException. The returned value is the column position, not the rank.
		if (rank >= 0 && rank < _ranks.length) {
			return _ranks[rank];
		}
		String msg = Msg.def.get(42, atr.getName());
		throw new EpiIllegalArgumentException(msg);
	}

}
