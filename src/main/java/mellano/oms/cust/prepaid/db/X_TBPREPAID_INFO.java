/*
 * Maps one row of the X_TBPREPAID_INFO table onto a JdbcIntermediate object that has one nullable
 * field per column. A static initializer builds a table from each Attribute's rank to a column
 * position in _cols. Every per-column operation (getColumnName, setAttribute, setParameter,
 * isNull) first goes through checkRank to turn an Attribute into that position, then switches on
 * it. setAttribute copies a ResultSet column into a field, setParameter binds a field into a
 * PreparedStatement, and isNull reports whether a field is unset. A load time is tracked
 * separately: it must be set to a positive value before it can be read, and it only moves forward.
 */
package mellano.oms.cust.prepaid.db;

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

@SuppressWarnings({"unchecked", "serial"})
public class X_TBPREPAID_INFO implements JdbcIntermediate
{
	
	// Maps an attribute rank (the array index) to the position of that attribute's column in _cols
	// (the stored value). Its length is the number of attributes reported for this class, and
	// checkRank uses that length as the valid rank range.
	private static final int[] _ranks;
	// The positions 0 to 21 of these names are the case labels in setAttribute, setParameter and
	// isNull, and the field declarations follow the same order. Adding, removing or reordering a
	// name here shifts every case after it, so those switches must change with it.
	private static final String[] _cols = {
			
			"DEALER_CODE",
			"EQUIPMENT_SKU",
			"FIRST_BILLABLE_EVENT_OAID",
			"FNF_INDICATOR",
			"FNF_MSISDN",
			"ICCID",
			"IMEI",
			"IMSI_DETAILS",
			"IS_MULTI_LINE",
			"KIT_ID",
			"KIT_SKU",
			"MAKE",
			"MODEL",
			"MSISDN",
			"PCVERSION_ID",
			"PRE_ACTIVATION_DATE",
			"PRODUCT_OFFERING_DESC",
			"PRODUCT_OFFERING_ID",
			"SALE_ORDER_ACTION_ID",
			"SALE_ORDER_ID",
			"SALE_TIMESTAMP",
			"STATUS"
			
								};

	// Runs once when the class loads, so a mismatch between the attributes and _cols fails the
	// class itself rather than a later query.
	static 
	{
		Attribute[] atrs = Attribute.getAttributes(X_TBPREPAID_INFO.class );
		_ranks = new int [atrs.length];
		List cols = Arrays.asList(_cols);
		for (int i=0; i<atrs.length; ++i)
		{
			int origRank = atrs[i].getRank();
			// Each attribute is matched to a column by exact name. For example, an attribute named
			// ICCID with rank 3 gives _ranks[3] = 5, because ICCID is at position 5 of _cols. The
			// rank is used directly as an index, so ranks must fall in 0 to atrs.length-1, or this
			// line throws ArrayIndexOutOfBoundsException.
			_ranks[origRank] = cols.indexOf(atrs[i].getName());
			// A name missing from _cols leaves -1, which would later index _cols out of range. It
			// is rejected here with message code 54, naming the declaring class and the attribute.
			if ( _ranks[origRank] == -1 )
			{
				String msg = Msg.def.get(54,
					atrs[i].getDeclaringClass().getName(),
					atrs[i].getName());
				throw new EpiIllegalStateException(msg);
			}
		}
	}
	
	// Constant, returned unchanged by getDependencyOrder.
	private static final int _dependencyOrder = 0;
	// Zero means no load time yet: getLoadTime refuses to return it, and setLoadTime only raises
	// it.
	private long _loadTime = 0;
	
		   // One field per entry of _cols, in the same order. Every field starts null, and a null
		   // field is written as SQL NULL by setParameter and reported by isNull.
		   private String DEALER_CODE;
		   private String EQUIPMENT_SKU;
		   private String FIRST_BILLABLE_EVENT_OAID;
		   private String FNF_INDICATOR;
		   private String FNF_MSISDN;
		   private String ICCID;
		   private String IMEI;
		   private String IMSI_DETAILS;
		   // IS_MULTI_LINE and PCVERSION_ID are Integer rather than int so that a SQL NULL can be
		   // kept apart from 0.
		   private Integer IS_MULTI_LINE;
		   private String KIT_ID;
		   private String KIT_SKU;
		   private String MAKE;
		   private String MODEL;
		   private String MSISDN;
		   private Integer PCVERSION_ID;
		   private java.sql.Timestamp PRE_ACTIVATION_DATE;
		   private String PRODUCT_OFFERING_DESC;
		   private String PRODUCT_OFFERING_ID;
		   private String SALE_ORDER_ACTION_ID;
		   private String SALE_ORDER_ID;
		   private java.sql.Timestamp SALE_TIMESTAMP;
		   private String STATUS;
		   
/**
 * @return the DEALER_CODE
 */
public String getDEALER_CODE() {
	return DEALER_CODE;
}

/**
 * @return the EQUIPMENT_SKU
 */
public String getEQUIPMENT_SKU() {
	return EQUIPMENT_SKU;
}

/**
 * @return the FIRST_BILLABLE_EVENT_OAID
 */
public String getFIRST_BILLABLE_EVENT_OAID() {
	return FIRST_BILLABLE_EVENT_OAID;
}

/**
 * @return the FNF_INDICATOR
 */
public String getFNF_INDICATOR() {
	return FNF_INDICATOR;
}

/**
 * @return the FNF_MSISDN
 */
public String getFNF_MSISDN() {
	return FNF_MSISDN;
}

/**
 * @return the ICCID
 */
public String getICCID() {
	return ICCID;
}

/**
 * @return the IMEI
 */
public String getIMEI() {
	return IMEI;
}

/**
 * @return the IMSI_DETAILS
 */
public String getIMSI_DETAILS() {
	return IMSI_DETAILS;
}

/**
 * @return the IS_MULTI_LINE
 */
public Integer getIS_MULTI_LINE() {
	return IS_MULTI_LINE;
}

/**
 * @return the KIT_ID
 */
public String getKIT_ID() {
	return KIT_ID;
}

/**
 * @return the KIT_SKU
 */
public String getKIT_SKU() {
	return KIT_SKU;
}

/**
 * @return the MAKE
 */
public String getMAKE() {
	return MAKE;
}

/**
 * @return the MODEL
 */
public String getMODEL() {
	return MODEL;
}

/**
 * @return the MSISDN
 */
public String getMSISDN() {
	return MSISDN;
}

/**
 * @return the PCVERSION_ID
 */
public Integer getPCVERSION_ID() {
	return PCVERSION_ID;
}

/**
 * @return the PRE_ACTIVATION_DATE
 */
public java.sql.Timestamp getPRE_ACTIVATION_DATE() {
	return PRE_ACTIVATION_DATE;
}

/**
 * @return the PRODUCT_OFFERING_DESC
 */
public String getPRODUCT_OFFERING_DESC() {
	return PRODUCT_OFFERING_DESC;
}

/**
 * @return the PRODUCT_OFFERING_ID
 */
public String getPRODUCT_OFFERING_ID() {
	return PRODUCT_OFFERING_ID;
}

/**
 * @return the SALE_ORDER_ACTION_ID
 */
public String getSALE_ORDER_ACTION_ID() {
	return SALE_ORDER_ACTION_ID;
}

/**
 * @return the SALE_ORDER_ID
 */
public String getSALE_ORDER_ID() {
	return SALE_ORDER_ID;
}

/**
 * @return the SALE_TIMESTAMP
 */
public java.sql.Timestamp getSALE_TIMESTAMP() {
	return SALE_TIMESTAMP;
}

/**
 * @return the STATUS
 */
public String getSTATUS() {
	return STATUS;
}

/**
 * @param DEALER_CODE the DEALER_CODE to set
 */
public void setDEALER_CODE(String DEALER_CODE) {
	this.DEALER_CODE = DEALER_CODE;
}

/**
 * @param EQUIPMENT_SKU the EQUIPMENT_SKU to set
 */
public void setEQUIPMENT_SKU(String EQUIPMENT_SKU) {
	this.EQUIPMENT_SKU = EQUIPMENT_SKU;
}

/**
 * @param FIRST_BILLABLE_EVENT_OAID the FIRST_BILLABLE_EVENT_OAID to set
 */
public void setFIRST_BILLABLE_EVENT_OAID(String FIRST_BILLABLE_EVENT_OAID) {
	this.FIRST_BILLABLE_EVENT_OAID = FIRST_BILLABLE_EVENT_OAID;
}

/**
 * @param FNF_INDICATOR the FNF_INDICATOR to set
 */
public void setFNF_INDICATOR(String FNF_INDICATOR) {
	this.FNF_INDICATOR = FNF_INDICATOR;
}

/**
 * @param FNF_MSISDN the FNF_MSISDN to set
 */
public void setFNF_MSISDN(String FNF_MSISDN) {
	this.FNF_MSISDN = FNF_MSISDN;
}

/**
 * @param ICCID the ICCID to set
 */
public void setICCID(String ICCID) {
	this.ICCID = ICCID;
}

/**
 * @param IMEI the IMEI to set
 */
public void setIMEI(String IMEI) {
	this.IMEI = IMEI;
}

/**
 * @param IMSI_DETAILS the IMSI_DETAILS to set
 */
public void setIMSI_DETAILS(String IMSI_DETAILS) {
	this.IMSI_DETAILS = IMSI_DETAILS;
}

/**
 * @param IS_MULTI_LINE the IS_MULTI_LINE to set
 */
public void setIS_MULTI_LINE(Integer IS_MULTI_LINE) {
	this.IS_MULTI_LINE = IS_MULTI_LINE;
}

/**
 * @param KIT_ID the KIT_ID to set
 */
public void setKIT_ID(String KIT_ID) {
	this.KIT_ID = KIT_ID;
}

/**
 * @param KIT_SKU the KIT_SKU to set
 */
public void setKIT_SKU(String KIT_SKU) {
	this.KIT_SKU = KIT_SKU;
}

/**
 * @param MAKE the MAKE to set
 */
public void setMAKE(String MAKE) {
	this.MAKE = MAKE;
}

/**
 * @param MODEL the MODEL to set
 */
public void setMODEL(String MODEL) {
	this.MODEL = MODEL;
}

/**
 * @param MSISDN the MSISDN to set
 */
public void setMSISDN(String MSISDN) {
	this.MSISDN = MSISDN;
}

/**
 * @param PCVERSION_ID the PCVERSION_ID to set
 */
public void setPCVERSION_ID(Integer PCVERSION_ID) {
	this.PCVERSION_ID = PCVERSION_ID;
}

/**
 * @param PRE_ACTIVATION_DATE the PRE_ACTIVATION_DATE to set
 */
public void setPRE_ACTIVATION_DATE(java.sql.Timestamp PRE_ACTIVATION_DATE) {
	this.PRE_ACTIVATION_DATE = PRE_ACTIVATION_DATE;
}

/**
 * @param PRODUCT_OFFERING_DESC the PRODUCT_OFFERING_DESC to set
 */
public void setPRODUCT_OFFERING_DESC(String PRODUCT_OFFERING_DESC) {
	this.PRODUCT_OFFERING_DESC = PRODUCT_OFFERING_DESC;
}

/**
 * @param PRODUCT_OFFERING_ID the PRODUCT_OFFERING_ID to set
 */
public void setPRODUCT_OFFERING_ID(String PRODUCT_OFFERING_ID) {
	this.PRODUCT_OFFERING_ID = PRODUCT_OFFERING_ID;
}

/**
 * @param SALE_ORDER_ACTION_ID the SALE_ORDER_ACTION_ID to set
 */
public void setSALE_ORDER_ACTION_ID(String SALE_ORDER_ACTION_ID) {
	this.SALE_ORDER_ACTION_ID = SALE_ORDER_ACTION_ID;
}

/**
 * @param SALE_ORDER_ID the SALE_ORDER_ID to set
 */
public void setSALE_ORDER_ID(String SALE_ORDER_ID) {
	this.SALE_ORDER_ID = SALE_ORDER_ID;
}

/**
 * @param SALE_TIMESTAMP the SALE_TIMESTAMP to set
 */
public void setSALE_TIMESTAMP(java.sql.Timestamp SALE_TIMESTAMP) {
	this.SALE_TIMESTAMP = SALE_TIMESTAMP;
}

/**
 * @param STATUS the STATUS to set
 */
public void setSTATUS(String STATUS) {
	this.STATUS = STATUS;
}

// Throws EpiIllegalArgumentException (message code 42, naming this method) until setLoadTime has
// stored a positive value, so callers must set the load time before reading it.
public long getLoadTime()
	{
		if ( _loadTime > 0 )  return _loadTime;
		String msg = Msg.def.get(42, "getLoadTime()");
		throw new EpiIllegalArgumentException(msg);
	}

	// Keeps the largest time seen: the value is stored, and true returned, only when it is
	// strictly greater than the current one. With 100 stored, setLoadTime(90) and setLoadTime(100)
	// both return false and leave 100, while setLoadTime(120) stores 120 and returns true. Because
	// the field starts at 0, a zero or negative argument is never stored.
	public boolean setLoadTime(long loadTime)
	{
		if ( _loadTime < loadTime )
		{
			_loadTime = loadTime;
			return true;
		}
		else
			return false;
	}

	public String getTableName()
	{
		return "X_TBPREPAID_INFO";
	}

	// Turns the attribute's rank into a position in _cols through checkRank and returns that
	// column's name, so it throws the same exception for an out-of-range rank.
	public String getColumnName(Attribute atr)
	{
		int rank = checkRank(atr);
		return _cols[rank];
	}

	public int getDependencyOrder()
	{
		return _dependencyOrder;
	}

	// Copies the value at position index of the current ResultSet row into the field chosen by the
	// attribute's column position, so the ResultSet must already be on a row. String and timestamp
	// columns are stored as the driver returns them, null included.
	public void setAttribute(ResultSet rs, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch (rank)
		{
				case 0: DEALER_CODE = rs.getString(index); return;
				case 1: EQUIPMENT_SKU = rs.getString(index); return;
				case 2: FIRST_BILLABLE_EVENT_OAID = rs.getString(index); return;
				case 3: FNF_INDICATOR = rs.getString(index); return;
				case 4: FNF_MSISDN = rs.getString(index); return;
				case 5: ICCID = rs.getString(index); return;
				case 6: IMEI = rs.getString(index); return;
				case 7: IMSI_DETAILS = rs.getString(index); return;
				case 8: 
// getInt returns 0 for SQL NULL, so wasNull must be checked right after this read to tell a real 0
// from a missing value. Any other read on rs between the two would change what wasNull reports.
int _IS_MULTI_LINE = rs.getInt(index);
if (rs.wasNull()) IS_MULTI_LINE = null;
else IS_MULTI_LINE = JdkCompatibilityHelperFactory.get().makeInteger(_IS_MULTI_LINE);
return;
				case 9: KIT_ID = rs.getString(index); return;
				case 10: KIT_SKU = rs.getString(index); return;
				case 11: MAKE = rs.getString(index); return;
				case 12: MODEL = rs.getString(index); return;
				case 13: MSISDN = rs.getString(index); return;
				case 14: 
// Same null handling as IS_MULTI_LINE: read as int, then wasNull chooses between null and a boxed
// value.
int _PCVERSION_ID = rs.getInt(index);
if (rs.wasNull()) PCVERSION_ID = null;
else PCVERSION_ID = JdkCompatibilityHelperFactory.get().makeInteger(_PCVERSION_ID);
return;
				case 15: PRE_ACTIVATION_DATE = rs.getTimestamp(index); return;
				case 16: PRODUCT_OFFERING_DESC = rs.getString(index); return;
				case 17: PRODUCT_OFFERING_ID = rs.getString(index); return;
				case 18: SALE_ORDER_ACTION_ID = rs.getString(index); return;
				case 19: SALE_ORDER_ID = rs.getString(index); return;
				case 20: SALE_TIMESTAMP = rs.getTimestamp(index); return;
				case 21: STATUS = rs.getString(index); return;
		}
	}

	// Binds the field chosen by the attribute's column position to parameter index of pstmt. A
	// null field is bound with setNull using that column's SQL type (VARCHAR, INTEGER or
	// TIMESTAMP), so the statement gets a typed NULL.
	public void setParameter(PreparedStatement pstmt, int index, Attribute atr)
		throws SQLException
	{
		int rank = checkRank(atr);
		switch (rank)
		{
case 0:				if (DEALER_CODE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, DEALER_CODE);
				return;
case 1:				if (EQUIPMENT_SKU == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, EQUIPMENT_SKU);
				return;
case 2:				if (FIRST_BILLABLE_EVENT_OAID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, FIRST_BILLABLE_EVENT_OAID);
				return;
case 3:				if (FNF_INDICATOR == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, FNF_INDICATOR);
				return;
case 4:				if (FNF_MSISDN == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, FNF_MSISDN);
				return;
case 5:				if (ICCID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, ICCID);
				return;
case 6:				if (IMEI == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, IMEI);
				return;
case 7:				if (IMSI_DETAILS == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, IMSI_DETAILS);
				return;
// The null check must come first because setInt unboxes IS_MULTI_LINE, which throws
// NullPointerException on null; PCVERSION_ID below follows the same rule.
case 8:				if (IS_MULTI_LINE == null) pstmt.setNull(index, Types.INTEGER);
				else pstmt.setInt(index, IS_MULTI_LINE);
				return;
case 9:				if (KIT_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, KIT_ID);
				return;
case 10:				if (KIT_SKU == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, KIT_SKU);
				return;
case 11:				if (MAKE == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, MAKE);
				return;
case 12:				if (MODEL == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, MODEL);
				return;
case 13:				if (MSISDN == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, MSISDN);
				return;
case 14:				if (PCVERSION_ID == null) pstmt.setNull(index, Types.INTEGER);
				else pstmt.setInt(index, PCVERSION_ID);
				return;
// A null timestamp is bound as Types.TIMESTAMP, matching the getTimestamp read for this column in
// setAttribute.
case 15:				if (PRE_ACTIVATION_DATE == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, PRE_ACTIVATION_DATE);
				return;
case 16:				if (PRODUCT_OFFERING_DESC == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, PRODUCT_OFFERING_DESC);
				return;
case 17:				if (PRODUCT_OFFERING_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, PRODUCT_OFFERING_ID);
				return;
case 18:				if (SALE_ORDER_ACTION_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, SALE_ORDER_ACTION_ID);
				return;
case 19:				if (SALE_ORDER_ID == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, SALE_ORDER_ID);
				return;
case 20:				if (SALE_TIMESTAMP == null) pstmt.setNull(index, Types.TIMESTAMP);
				else pstmt.setTimestamp(index, SALE_TIMESTAMP);
				return;
case 21:				if (STATUS == null) pstmt.setNull(index, Types.VARCHAR);
				else pstmt.setString(index, STATUS);
				return;
}
	}

	// Reports whether the field for the attribute's column is null; after setAttribute, that also
	// means the column was SQL NULL. The default branch is not reached through checkRank, because
	// _ranks only ever holds positions 0 to 21.
	public boolean isNull(Attribute atr)
	{
		int rank = checkRank(atr);
		switch (rank)
		{
				case 0: return DEALER_CODE == null;
				case 1: return EQUIPMENT_SKU == null;
				case 2: return FIRST_BILLABLE_EVENT_OAID == null;
				case 3: return FNF_INDICATOR == null;
				case 4: return FNF_MSISDN == null;
				case 5: return ICCID == null;
				case 6: return IMEI == null;
				case 7: return IMSI_DETAILS == null;
				case 8: return IS_MULTI_LINE == null;
				case 9: return KIT_ID == null;
				case 10: return KIT_SKU == null;
				case 11: return MAKE == null;
				case 12: return MODEL == null;
				case 13: return MSISDN == null;
				case 14: return PCVERSION_ID == null;
				case 15: return PRE_ACTIVATION_DATE == null;
				case 16: return PRODUCT_OFFERING_DESC == null;
				case 17: return PRODUCT_OFFERING_ID == null;
				case 18: return SALE_ORDER_ACTION_ID == null;
				case 19: return SALE_ORDER_ID == null;
				case 20: return SALE_TIMESTAMP == null;
				case 21: return STATUS == null;
				default: return false;
		}
	}

	// Checks that the attribute's rank is a valid index into _ranks and returns the column
	// position stored there. An out-of-range rank throws EpiIllegalArgumentException with message
	// code 42, naming the attribute. The lookup uses only the rank, so rank 3 from the ICCID
	// attribute returns 5.
	private int checkRank(Attribute atr)
	{
		int rank = atr.getRank();
		if ( rank < 0 || rank >= _ranks.length)
		{
			String msg = Msg.def.get(42, atr.getName());
			throw new EpiIllegalArgumentException(msg);
		}
		return _ranks[rank];
	}

}
