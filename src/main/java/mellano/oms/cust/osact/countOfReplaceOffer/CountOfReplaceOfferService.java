/*
 * Decides whether replacing an offer is chargeable by comparing the replacements already made for
 * the target offer and MSISDN with the free replacements allowed. Input comes from a caller-built
 * request or from one of two order item types; inputMapping validates it, executeImpl runs the
 * database count and outputMapping sets the chargeable flag. The steps share state through fields:
 * validation errors written to the output make executeImpl skip the count, and the count stored by
 * executeImpl is what outputMapping compares.
 */
package mellano.oms.cust.osact.countOfReplaceOffer;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.CountOfReplaceOfferInput;
import com.mellano.cih.services.orderingactivities.lib.CountOfReplaceOfferOutput;

import java.sql.SQLException;

public class CountOfReplaceOfferService extends CihStatelessServiceBase {

	private static final Log log = LogManagerFactory
			.get().find(CountOfReplaceOfferService.class);

	private CountOfReplaceOfferInput input;
	private CountOfReplaceOfferOutput output;
	private CountOfReplaceOfferUtil util;

	private StringHolder errorCode = new StringHolder();
	private StringHolder errorDesc = new StringHolder();
	
	private static final String ERROR = "ERROR";
	/**
	 * A count equal to this value from the database lookup is treated as failure.
	 */
	private int errorIndicator = -1;
	/**
	 * Stays 0 when the count never runs, so outputMapping then treats no replacements as already
	 * done.
	 */
	private int count = 0;
	
	public CountOfReplaceOfferService() {
		this.output = new CountOfReplaceOfferOutput();
		this.util = new CountOfReplaceOfferUtil();
	}

	public CountOfReplaceOfferOutput getCountOfReplaceOfferOutput() {
		return this.output;
	}

	public void setCountOfReplaceOfferInput(
			CountOfReplaceOfferInput countOfReplaceOfferInput) {
		this.input = countOfReplaceOfferInput;
	}
	
	/**
	 * Source offer comes from the item's previous version and target offer from its current
	 * version; any input set earlier is replaced.
	 */
	public void setInput(ApTechImpl apItem, int countOfFreeReplacementsAllowed)
	{
		
			input = new CountOfReplaceOfferInput();
			input.setSourceOfferX11(apItem.getPreviousVersion().getItemVal().getOffer().getCATALOG_ITEM().getcId());
			input.setTargetOfferX11(apItem.getItemVal().getOffer().getCATALOG_ITEM().getcId());
			input.setMSISDNX11(apItem.getserviceId());
			input.setCustomerIDX11(apItem.getCustomerIdVal());
			input.setFreeReplacementsAllowedX11(countOfFreeReplacementsAllowed);
	}
	
	public void setInput(NPCMainNodeAffiliate mainNode, int countOfFreeReplacementsAllowed)
	{
		
    		
        	input = new CountOfReplaceOfferInput();
			// Here the source offer is the prepaid product offering ID of the previous component
			// version.
			input.setSourceOfferX11(mainNode.getPrevComponentVersion().getPrepaidProductOfferingID());
			input.setTargetOfferX11(mainNode.getPcOffer().getcId());
			input.setMSISDNX11(mainNode.getServiceID());
			input.setCustomerIDX11(mainNode.getCustomer().getCustomerId());
			input.setFreeReplacementsAllowedX11(countOfFreeReplacementsAllowed);
        
	}

	@Override
	protected void inputMapping() throws CihBaseException 
	{
		try
		{
			CountOfReplaceOfferUtil.getInstance().validateMandatoryInputs(input);
		 
		}
		catch (InvalidUsageException e) 
		{
			// Validation failures carry "code__description" in the message, which is split back
			// into the output's error fields so execution is skipped.
			log.debug(ERROR, e);
		    CountOfReplaceOfferUtil.getInstance().getErrorCodeAndDescFromException(errorCode,errorDesc, e.getMessage());
		    setErrorCodeAndErrorDescOnOutput(errorCode.value,errorDesc.value);
		    
		}
		catch (Exception e) {
		    // Any other failure becomes an internal error with the MSISDN as its description
		    // parameter.
		    log.error(ERROR + input.getMSISDNX11(), e);
		    CountOfReplaceOfferUtil.getInstance().getErrorCodeAndDescForProcessingError(errorCode,errorDesc,input.getMSISDNX11()); 
		    setErrorCodeAndErrorDescOnOutput(errorCode.value,errorDesc.value);
		}
	
	}

	private void setErrorCodeAndErrorDescOnOutput(String errorCode,
			String errorDesc) {
		output.setErrorCodeX11(errorCode);
		output.setErrorDescriptionX11(errorDesc);
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode status;
		// Both error fields must still be null, meaning validation passed, before the count runs.
		if (this.isNullObject(output.getErrorCodeX11()) && this.isNullObject(output.getErrorDescriptionX11()))
			status = performExecuteImpl();
		else
			status = ErrorCode.errorCN;
		
		return status;
	}

	private ErrorCode performExecuteImpl() 
	{
		String MSISDN = input.getMSISDNX11();
		String targetOffer = input.getTargetOfferX11();	
		try
		{
			count = countReplaceOfferAlreadyDoneForTargetOffer(
				targetOffer, MSISDN);
			
			// This path returns an error status without writing error fields to the output.
			if(count == errorIndicator)
			{
				return ErrorCode.errorCN;
			}
			return ErrorCode.successCN;
		}
		catch (SQLException e) {
		    log.error(ERROR + input.getMSISDNX11(), e);
		    CountOfReplaceOfferUtil.getInstance().getErrorCodeAndDescForProcessingError(errorCode,errorDesc,input.getMSISDNX11()); 
		    setErrorCodeAndErrorDescOnOutput(errorCode.value,errorDesc.value);
		    return ErrorCode.errorCN;
		}
	}

	@Override
	protected Object outputMapping() throws CihBaseException 
	{
		// The replacement is free only while fewer have been done than allowed: with 2 allowed, a
		// count of 1 gives false and a count of 2 gives true.
		if(input.getFreeReplacementsAllowedX11() > count)
		{
			output.setIsReplaceOfferChargeableX11(false);
		}
		else
		{
			output.setIsReplaceOfferChargeableX11(true);
		}
		return output;
	}

	/**
	 * Takes target offer first but passes MSISDN first to the utility, matching its parameter
	 * order.
	 */
	public int countReplaceOfferAlreadyDoneForTargetOffer(String targetOffer,
			String MSISDN) throws SQLException
	{
		return util.getCountOfReplaceOfferFromDB(MSISDN, targetOffer);
	}
	
	public boolean isNullObject(Object object) 
	{
		boolean isNull = false;
		if (object == null)
			isNull = true;
		return isNull;
	}

}
