/*
 * Holds port-in details as ten plain string properties, each set and read through its own accessor
 * pair with no checks or conversion. Most accessors are final so subclasses cannot override them.
 * The exceptions are the accessors for mMSISDN, mEquipmentID and mNumberOriginalType.
 */
package mellano.oms.cust.aif.consumer;

public class PortInInformation
{
	/**
	 * Every field starts as null until its setter is called.
	 */
	private String mMSISDN;
	private String mEquipmentID;
	private String mIdentificationNumber;
	private String mTypeofID;
	private String mNIP;
	private String mExternalProvider;
	private String mNumberOriginalType;
	private String mExternalProviderCategory;
	private String mValidationType;
	private String mTraceabilityCode;
	
	
	/**
	 * These three accessor pairs are spelled getm…/setm…, while the others use getM…/setM…, so
	 * callers and any name-based mapping must use the exact case.
	 */
	public final String getmExternalProviderCategory()
	{
		return mExternalProviderCategory;
	}

	public final void setmExternalProviderCategory(String mExternalProviderCategory)
	{
		this.mExternalProviderCategory = mExternalProviderCategory;
	}

	public final String getmValidationType()
	{
		return mValidationType;
	}

	public final void setmValidationType(String mValidationType)
	{
		this.mValidationType = mValidationType;
	}

	public final String getmTraceabilityCode()
	{
		return mTraceabilityCode;
	}

	public final void setmTraceabilityCode(String mTraceabilityCode)
	{
		this.mTraceabilityCode = mTraceabilityCode;
	}

	public final String getMExternalProvider()
	{
		return mExternalProvider;
	}

	public final void setMExternalProvider(String externalProvider)
	{
		this.mExternalProvider = externalProvider;
	}

	public final String getMIdentificationNumber()
	{
		return mIdentificationNumber;
	}

	public final void setMIdentificationNumber(String identificationNumber)
	{
		this.mIdentificationNumber = identificationNumber;
	}

	public String getMMSISDN()
	{
		return mMSISDN;
	}

	/**
	 * Not final, unlike most setters here, so a subclass may override it.
	 */
	public void setMMSISDN(String mmsisdn)
	{
		mMSISDN = mmsisdn;
	}

	public final String getMNIP()
	{
		return mNIP;
	}

	public final void setMNIP(String mnip)
	{
		this.mNIP = mnip;
	}

	public final String getMTypeofID()
	{
		return mTypeofID;
	}

	public final void setMTypeofID(String typeofID)
	{
		this.mTypeofID = typeofID;
	}

	public String getMEquipmentID()
	{
		return mEquipmentID;
	}

	public void setMEquipmentID(String equipmentID)
	{
		this.mEquipmentID = equipmentID;
	}

	public String getMNumberOriginalType()
	{
		return mNumberOriginalType;
	}

	public void setMNumberOriginalType(String numberOriginalType)
	{
		this.mNumberOriginalType = numberOriginalType;
	}

	
}
