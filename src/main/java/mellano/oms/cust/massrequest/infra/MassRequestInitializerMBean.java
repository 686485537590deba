/*
 * Declares the read-only configuration view that MassRequestInitializer implements: three file
 * directories, the mass offer CID, three numeric limits and a start time.
 */
package mellano.oms.cust.massrequest.infra;

public interface MassRequestInitializerMBean  {
	
	 
	public String getMassInputDirectory();
	public String getMassRejectDirectory();
	public String getMassArchivedDirectory();
	public String getMassOfferCID();
	public int getMaxPopulationRecordsVal();
	public int getProductsMaxAmountInSingleICSRequestVal();
	public int getMaximumPopulationRejectPercentVal();
	public String getRegularProcessingStartTimeVal();
}
