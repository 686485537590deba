/*
 * Persistent entity that records a port-in allowance for an MSISDN, together with campaign, dates,
 * user, failure reason, allowance date and order action. createPrimaryKey joins five values into
 * the object name, and keyCreationForPortinAllowance splits such a name back into the five key
 * columns of an X_PORTIN_ALLOWANCE row, so both must keep the same field order. The static create,
 * find and getExistingAllowanceForAmsisdn methods all use one data manager held in a static field.
 * Every error reason constant starts with the ERR: prefix, unlike OK:.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.osmediation.db.X_PORTIN_ALLOWANCE;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceRuntimeException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class PortInAllowance extends IlEntity implements
		Persistent, UsesCachePermanentObjectCache, ValueMapFilter
{
	public static final String atch$PortInAllowance$PrimaryKey = "ObjName";
	protected static final Log LOG_CN = LogManagerFactory.get().find(PortInAllowance.class);
	public static final String FAILURE_REASON_ERROR_CN = "ERR:";
	public static final String FAILURE_REASON_OK_CN = "OK:";
	/**
	 * Each error reason is the ERR: prefix followed by a text, so this one reads "ERR:Invalid
	 * AllowanceID".
	 */
	public static final String FAILURE_REASON_INVALID_ALLOWANCE_CN = FAILURE_REASON_ERROR_CN + "Invalid AllowanceID";
	public static final String FAILURE_REASON_PROMOTION_EXPIRED_CN = FAILURE_REASON_ERROR_CN + "Promotion Expired";
	public static final String FAILURE_REASON_INVALID_CONTACT_DATE_CN = FAILURE_REASON_ERROR_CN + "Future Contact Date";
	public static final String FAILURE_REASON_INVALID_ENTRY_CN = FAILURE_REASON_ERROR_CN + "Invalid Entry";
	public static final String FAILURE_REASON_INVALID_CAMPAIGN_CN = FAILURE_REASON_ERROR_CN + "Invalid CampaignID";
	public static final String FAILURE_REASON_INVALID_MSISDN_CN = FAILURE_REASON_ERROR_CN + "Invalid MSISDN";
	public static final String FAILURE_REASON_ERROR_PURCHASE_ALLOWANCE_CN = FAILURE_REASON_ERROR_CN + "Purchase Allowance";
	/**
	 * This second logger is for the same class. keyCreationForPortinAllowance logs through LOG,
	 * while getExistingAllowanceForAmsisdn logs through LOG_CN.
	 */
	protected static final Log LOG = LogManagerFactory.get().find(PortInAllowance.class);
	/**
	 * The data manager is fetched once, when the class loads, and every static method below reuses
	 * it.
	 */
	private static DataManager dataManager = DataManagerFactory.get();

	/* Attributes */
	public abstract String getMSISDN();
	public abstract void setMSISDN(String value);

	public abstract java.util.Date getContractDate();
	public abstract void setContractDate(java.util.Date value);

	public abstract java.util.Date getExpirationDate();
	public abstract void setExpirationDate(java.util.Date value);

	public abstract String getAllowanceID();
	public abstract void setAllowanceID(String value);

	public abstract String getCampaignID();
	public abstract void setCampaignID(String value);

	public abstract String getUserID();
	public abstract void setUserID(String value);

	public abstract String getFailureReason();
	public abstract void setFailureReason(String value);
	

	public abstract Date getAllowanceDate();
	public abstract void setAllowanceDate(Date value);
	

	public abstract String getOrderActionID();
	public abstract void setOrderActionID(String value);
	

	/**
	 * The five arguments only shape the primary key. This method sets none of the entity's
	 * attributes from them.
	 */
	public static PortInAllowance create(String aAllowanceID, String aCampaignID,
			java.util.Date aContractDate, java.util.Date aExpirationDate, String aMSISDN)
					throws DataManagerException
	{
		return PortInAllowance.create(PortInAllowance.createPrimaryKey(aAllowanceID,
					aCampaignID, aContractDate, aExpirationDate, aMSISDN));
	}

	public static PortInAllowance create(String primaryKey) throws DataManagerException
	{
		return (PortInAllowance)dataManager.create(PortInAllowance.class, primaryKey);
	}
	
	/**
	 * Returns null both when the query yields nothing and when it throws. On an exception it
	 * pushes a message with code 3009 onto the session message stack, so callers must check that
	 * stack to tell a failure from an absent record.
	 */
	public static PortInAllowance find(String pk) {
		PortInAllowance obj = null;
		try {
			obj = (PortInAllowance) dataManager.queryByPrimaryKey(
					PortInAllowance.class, pk);
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
	    	IlSession.getSession().getMessageStack().push(msg);
		}
		
		return obj;
	}

	/**
	 * Builds the key as allowance ID, campaign ID, contract date, expiration date and MSISDN
	 * joined by "__", with the dates in DateTimeImpl.toTimeStampFormat form. For example, "A1",
	 * "C7", two dates and "M" give "A1__C7__<contract>__<expiry>__M". A null string argument is
	 * appended as the text "null".
	 */
	public static String createPrimaryKey(String aAllowanceID, String aCampaignID,
			java.util.Date aContractDate, java.util.Date aExpirationDate, String aMSISDN)
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(aAllowanceID).append("__");
		sb.append(aCampaignID).append("__");
		sb.append(DateTimeImpl.toTimeStampFormat(aContractDate)).append("__");
		sb.append(DateTimeImpl.toTimeStampFormat(aExpirationDate)).append("__");
		sb.append(aMSISDN);
		
		return sb.toString();
	}


	/**
	 * Java chooses this overload when both dates are statically java.sql.Timestamp. Its layout
	 * must stay identical to the Date overload so that the same record gets the same key either
	 * way.
	 */
	public static String createPrimaryKey(String aAllowanceID, String aCampaignID,
			java.sql.Timestamp aContractDate, java.sql.Timestamp aExpirationDate, String aMSISDN)
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(aAllowanceID).append("__");
		sb.append(aCampaignID).append("__");
		sb.append(DateTimeImpl.toTimeStampFormat(aContractDate)).append("__");
		sb.append(DateTimeImpl.toTimeStampFormat(aExpirationDate)).append("__");
		sb.append(aMSISDN);
		
		return sb.toString();
	}

	/**
	 * Reverses createPrimaryKey: fields 0 to 4 become allowance ID, campaign ID, contract date,
	 * expiration date and MSISDN. If the split throws, it logs the error and returns, leaving the
	 * row untouched.
	 */
	public static void keyCreationForPortinAllowance(String io_objName, X_PORTIN_ALLOWANCE objX_PORTIN_ALLOWANCE)
	{
		String[] fields = null;
		try {
			fields = MlFilterImpl.objNameToFiveKeys(io_objName);
		} catch (Exception e) {
			if (LOG.canLogError()){
				LOG.error("Error while creating key for X_PORTIN_ALLOWANCE" , e);
			}
			return;
		}

		objX_PORTIN_ALLOWANCE.setALLOWANCE_ID(fields[0]);
		objX_PORTIN_ALLOWANCE.setCAMPAIGN_ID(fields[1]);
		// Timestamp.valueOf accepts only the JDBC form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
		// IllegalArgumentException otherwise. Because this call is outside the try, that exception
		// reaches the caller.
		objX_PORTIN_ALLOWANCE.setCONTRACT_DATE(Timestamp.valueOf(fields[2]));
		objX_PORTIN_ALLOWANCE.setEXPIRATION_DATE(Timestamp.valueOf(fields[3]));
		objX_PORTIN_ALLOWANCE.setMSISDN(fields[4]);
	}
	
	/**
	 * Uses query by example: a temporary PortInAllowance with only the MSISDN set is the template,
	 * and each match is added to the returned list. The list is empty when nothing matches. A
	 * DataManagerException is logged and turned into an InnerServiceRuntimeException.
	 */
	public static List<PortInAllowance> getExistingAllowanceForAmsisdn(String msisdn){

		List<PortInAllowance> previousAllowances = new  ArrayList<PortInAllowance>();

		PortInAllowance example = null;

		try { 
			example = dataManager.createTemporary(PortInAllowance.class);
			example.setMSISDN(msisdn);

			dataManager.queryByExample(example, previousAllowances);

		} catch (DataManagerException e) {

			if (LOG_CN.canLogError())
			{
				LOG_CN.error(	"AddPortInAllowance::getPreviousAllowances - Data Manager Exception " + e.getLocalizedMessage() );

			}
			throw new InnerServiceRuntimeException();
		}
		return previousAllowances;
	}
}
