/*
 * Plugs into the GetReplaceOffersResultsService request lifecycle: pre and post input mapping,
 * input mapping, masking, execution, and pre and post output mapping. Each override shown only
 * calls the superclass version and passes its result back, so the behaviour is exactly that of the
 * base service.
 */
package mellano.oms.phd.cih.services.orderingactivities;

import mellano.oms.cih.services.orderingactivities.GetReplaceOffersResultsService;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;

public class GetReplaceOffersResultsServicePHD extends GetReplaceOffersResultsService
{

	@Override
	protected void inputMapping() throws CihBaseException
	{
		super.inputMapping();
		
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException
	{
        // The status from the base execution is returned unchanged, so any step added here decides
        // for itself whether to keep or replace it.
        ErrorCode status = super.executeImpl();

        
		return status;
	}

	
	@Override
	protected Object outputMapping() throws CihBaseException
	{
		Object obj =super.outputMapping();
	
		
		return obj;
	}
	
	@Override
	protected void handleMasking() throws CihBaseException {
		super.handleMasking();
	}
	
	@Override
	protected void preInputMapping() throws CihBaseException
	{
		super.preInputMapping();
		
	}
	
	@Override
	protected void postInputMapping() throws CihBaseException
	{
		super.postInputMapping();
	
	}
	
	@Override
	protected void preOutputMapping() throws CihBaseException
	{
		super.preOutputMapping();
		
	}
	
	@Override
	protected void postOutputMapping() throws CihBaseException
	{
		super.postOutputMapping();
		
	}
}
