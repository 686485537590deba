/*
 * Plain, non-persistent holder for one allowance's MSISDN, dates and IDs, filled in one call to
 * setPortInAllowanceObj. That call also moves the expiration date to the last second of its day.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.reflect.NonTransactional;

import java.util.Calendar;
import java.util.Date;

public class PortInAllowanceObj implements NonTransactional
{
	private String mMSISDN = null;
	private Date mContractDate = null;
	private Date mExpirationDate = null;
	private String mAllowanceID = null;
	private String mCampaignID = null;
	
	public PortInAllowanceObj()
	{
	}
	
	public String getMSISDN()
	{
		return mMSISDN;
	}
	
	public Date getContractDate()
	{
		return mContractDate;
	}

	public Date getExpirationDate()
	{
		return mExpirationDate;
	}

	public String getAllowanceID()
	{
		return mAllowanceID;
	}

	public String getCampaignID()
	{
		return mCampaignID;
	}
	
	/**
	 * The expiration date must be assigned before addingTimeToExpirationDate runs, because that
	 * method reads the field. A null expiration date makes Calendar.setTime throw, and the
	 * allowance and campaign IDs are then never set.
	 */
	public void setPortInAllowanceObj(String aMSISDN, Date aContractDate, Date aExpirationDate,
			String aAllowanceID, String aCampaignID)
	{
		mMSISDN = aMSISDN;
		mContractDate = aContractDate;
		mExpirationDate = aExpirationDate;
		addingTimeToExpirationDate();
		mAllowanceID = aAllowanceID;
		mCampaignID = aCampaignID;
	}
	/**
	 * Adds 23 h 59 min 59 s, so a date at 00:00:00 becomes 23:59:59 of the same day. A date that
	 * already carries a time is pushed further, possibly into the next day.
	 */
	protected void addingTimeToExpirationDate() {
	    Calendar cal = Calendar.getInstance();
        cal.setTime(mExpirationDate);
     
        cal.add(Calendar.HOUR,23);
        cal.add(Calendar.MINUTE,59);
        cal.add(Calendar.SECOND, 59);
        mExpirationDate = cal.getTime();
        
	}
}
