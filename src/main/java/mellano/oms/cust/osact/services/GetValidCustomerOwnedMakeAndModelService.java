/*
 * A stateless CIH service that loads the customer-owned handset make-and-model map and returns it
 * wrapped in a MakeAndModelOutput. Input mapping does nothing; executeImpl fetches the map and
 * outputMapping wraps whatever the field then holds.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.MakeAndModelOutput;

import java.util.HashMap;

public class GetValidCustomerOwnedMakeAndModelService extends CihStatelessServiceBase{
	private MakeAndModelOutput output;
	HashMap makeAndModelMap;
	private static Log _log = LogManagerFactory.get().find(GetValidCustomerOwnedMakeAndModelService.class);
	@Override
	protected void inputMapping() throws CihBaseException {
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode status = ErrorCode.successCN;
		 // Any exception from the lookup is logged and turned into errorCN. The map keeps its
		 // earlier value, null on first use, and outputMapping wraps that value if it runs.
		 try{
			 makeAndModelMap=UtilsImpl.getCustOwnedHandSetMap();
		 }catch(Exception e){
			 _log.error("GetValidCustomerOwnedMakeAndModelService:executeImpl - Could not populate the map");
			 status = ErrorCode.errorCN;
		 }
		return status;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		output = new MakeAndModelOutput();
		output.setMakeAndModelX11(makeAndModelMap);
		return output;
	}

}
