package mellano.oms.cust.massrequest.infra;

import mellano.epi.error.SingletonNotSetException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;

import java.util.HashMap;

/*==========================================================================
 Class Summary: To configure MassRequestInitializerMBean
============================================================================ */

public class MassRequestInitializer extends ConfigurableCls implements MassRequestInitializerMBean, Registerable  {

	/**
	 * Set only by register(), not by the constructor, so getInstance throws until register() has
	 * run.
	 */
	private static MassRequestInitializer massRequestInit = null;
 
  	/**
  	 * A later registration replaces the earlier instance.
  	 */
  	public void register() throws  ManagementException {
		massRequestInit = this;			
	}
  	
	private final static Log _log = LogManagerFactory.get().find(MassRequestInitializer.class);
  	
	/**
	 * Throws SingletonNotSetException rather than returning null while nothing is registered.
	 */
	public static MassRequestInitializer getInstance(){
		if (massRequestInit == null)
			throw new SingletonNotSetException(MassRequestInitializer.class.getName()
					+" singleton was not initialized!");
		return massRequestInit;
	}
	
	
	private String mMassInputDirectory = null;	
	 private static final String strMassInputDirectoryCN = "MassInputDirectory";	 
 
	private String mMassArchivedDirectory = null;	
	private static final String strMassArchivedDirectoryCN = "MassArchivedDirectory";
  
	private String mMassRejectDirectory = null;	
	private static final String strMassRejectDirectoryCN = "MassRejectDirectory";
	
	private String mMassOfferCID = null;	
	/**
	 * The settings key differs from the field name; configuration must supply DummyMassOfferCID.
	 */
	private static final String strMassOfferCIDCN = "DummyMassOfferCID";
	
	private int mMaxPopulationRecords;
	/**
	 * The settings key differs from the getter name; configuration must supply
	 * PopulationMaxAmountInSingleCSVRequestFile.
	 */
	private static final String strMaxPopulationRecordsCN = "PopulationMaxAmountInSingleCSVRequestFile";
		
	private int mProductsMaxAmountInSingleICSRequest;
	private static final String strProductsMaxAmountInSingleICSRequestCN = "ProductsAmountInSingleICSRequest";	
	
	private int mMaximumPopulationRejectPercent;
	private static final String strMaximumPopulationRejectPercentCN = "MaximumPopulationRejectPercent";	
	
	private String mRegularProcessingStartTime;
	private static final String strRegularProcessingStartTimeCN = "RegularProcessingStartTime";	

	/*------------------------------------------------------------------------- 
	 Function name:  MassRequestInitializer
	 Values returned:   none
	 ------------------------------------------------------------------------- */
	public MassRequestInitializer(HashMap initialSettings) throws ManagementException{
		// All fields come from the same map. The integer setters unbox their values, so a missing
		// integer key throws NullPointerException and construction fails. A missing string key
		// leaves its field null.
		super( initialSettings);
		setMassInputDirectory(initialSettings);
		setMassArchivedDirectory(initialSettings);
		setMassRejectDirectory(initialSettings);
		setMassOfferCID(initialSettings);
		setMaxPopulationRecordsVal(initialSettings);
		setProductsMaxAmountInSingleICSRequestVal(initialSettings);
		setMaximumPopulationRejectPercentVal(initialSettings);
		setRegularProcessingStartTimeVal(initialSettings);
	}
	
	/*------------------------------------------------------------------------- 
	 This method is used for setting the path of MassRequestInitializerMBean Input File Directory.
	   This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setMassInputDirectory(HashMap iInitialSettings){
		// A missing key keeps the current value, which is null right after construction.
		String MassInputDirectory  = (String)iInitialSettings.get(strMassInputDirectoryCN);
		if(MassInputDirectory != null ){
			mMassInputDirectory = MassInputDirectory;
		}
	} 
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the path of inbound Mass Input File directory.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  String				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */
	@Override
	public String getMassInputDirectory()
	{
		// Null if the input directory key was never supplied.
		return mMassInputDirectory;
	}
	
	/*------------------------------------------------------------------------- 
	 This method is used for setting the path of MassRequestInitializerMBean Reject File Directory.
	   This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setMassRejectDirectory(HashMap iInitialSettings){
		// A missing key keeps the current value.
		String MassRejectDirectory  = (String)iInitialSettings.get(strMassRejectDirectoryCN);
		if(MassRejectDirectory != null ){
			mMassRejectDirectory = MassRejectDirectory;
		}
	} 
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the path of inbound Mass Reject File directory.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  String				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */
	@Override
	public String getMassRejectDirectory()
	{
		return mMassRejectDirectory;
	}

	/*------------------------------------------------------------------------- 
	 This method is used for setting the path of MassRequestInitializerMBean Archived File Directory.
	   This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setMassArchivedDirectory(HashMap iInitialSettings){
		// A missing key keeps the current value.
		String MassArchivedDirectory  = (String)iInitialSettings.get(strMassArchivedDirectoryCN);
		if(MassArchivedDirectory != null ){
		mMassArchivedDirectory = MassArchivedDirectory;
		}
	} 
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the path of inbound Mass Archived File directory.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  String				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */
	@Override
	public String getMassArchivedDirectory()
	{
		return mMassArchivedDirectory;
	}
	
	/*------------------------------------------------------------------------- 
	 This method is used for setting the Mass Offer CID.
	   This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setMassOfferCID(HashMap iInitialSettings){
		// A missing key keeps the current value, so getCIDForMassOffer returns null.
		String massOfferCID  = (String)iInitialSettings.get(strMassOfferCIDCN);
		if(massOfferCID != null ){
			mMassOfferCID = massOfferCID;
		}
	} 
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the Mass Offer CID.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  String				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */
	@Override
	public String getMassOfferCID()
	{
		return mMassOfferCID;
	}
	
	
	
	/*------------------------------------------------------------------------- 
	 This method is used for setting the  inbound Mass Max Population Records.
	   This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setMaxPopulationRecordsVal(HashMap iInitialSettings){
		// Unlike the string setters, there is no fallback here. An absent key makes unboxing throw
		// NullPointerException, and a value that is not an Integer throws ClassCastException.
		Integer lMaxPopulationRecordsVal  = (Integer)iInitialSettings.get(strMaxPopulationRecordsCN);
		mMaxPopulationRecords = lMaxPopulationRecordsVal;		
	} 
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the  inbound Mass Max Population Records.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  integer				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */

	@Override
	public int getMaxPopulationRecordsVal()
	{
		return mMaxPopulationRecords;
	}
	
	
	/*------------------------------------------------------------------------- 
	 This method is used for setting the  inbound Mass  Products Max Amount in Single ICS Request.
	   This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setProductsMaxAmountInSingleICSRequestVal(HashMap iInitialSettings){
		// An absent key makes unboxing throw NullPointerException; the value must be an Integer.
		Integer lProductsMaxAmountInSingleICSRequestVal  = (Integer)iInitialSettings.get(strProductsMaxAmountInSingleICSRequestCN);
		mProductsMaxAmountInSingleICSRequest = lProductsMaxAmountInSingleICSRequestVal;		
	} 
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the  inbound Mass Products Max Amount in Single ICS Request.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  integer				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */

	@Override
	public int getProductsMaxAmountInSingleICSRequestVal()
	{
		return mProductsMaxAmountInSingleICSRequest;
	}
	

	/*------------------------------------------------------------------------- 
	 This method is used for setting the  inbound Mass Maximum Population Reject Percent.
	   This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setMaximumPopulationRejectPercentVal(HashMap iInitialSettings){
		// An absent key makes unboxing throw NullPointerException; the value must be an Integer.
		Integer lMaximumPopulationRejectPercentVal  = (Integer)iInitialSettings.get(strMaximumPopulationRejectPercentCN);
		mMaximumPopulationRejectPercent = lMaximumPopulationRejectPercentVal;		
	} 
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the  Mass Maximum Population Reject Percent.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  integer				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */

	@Override
	public int getMaximumPopulationRejectPercentVal()
	{
		return mMaximumPopulationRejectPercent;
	}

	/*------------------------------------------------------------------------- 
	 This method is used for setting the Mass Request Regular Processing Start Time.
	 This method is called internally by the MassRequestInitializerMBean	 
	 param:  HashMap
	 Exception throwing condition: none
	 ------------------------------------------------------------------------- */
	public void setRegularProcessingStartTimeVal(HashMap iInitialSettings){
		// A missing key keeps the current value, which is null right after construction.
		String lRegularProcessingStartTimeVal = (String)iInitialSettings.get(strRegularProcessingStartTimeCN);
		if(lRegularProcessingStartTimeVal != null ){
			mRegularProcessingStartTime = lRegularProcessingStartTimeVal;		
		}
		
	}
	
	/*------------------------------------------------------------------------- 
	  This method is used for getting the  Mass Request Regular Processing Start Time value.
	  This method is called internally by the MassRequestInitializerMBean.
	 Values returned:  String				
	 Exception throwing condition: none
	  ------------------------------------------------------------------------- */

	@Override
	public String getRegularProcessingStartTimeVal()
	{
		return mRegularProcessingStartTime;
	}
		
	
	
}
