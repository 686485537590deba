/*
 * Returns accreditation capture data for a customer and sales channel. inputMapping requires both
 * values. executeImpl resolves the customer type and runs
 * RetrieveDataForCaptureAccreditationDataService with that type and the channel. outputMapping
 * copies the documents grid, the accreditation grids and the general block from the returned SDO.
 * The success flag links executeImpl to outputMapping, so a failed run produces a null output.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osact.general.RetrieveDataForCaptureAccreditationDataInput;
import mellano.oms.affiliate.osact.general.RetrieveDataForCaptureAccreditationDataOutput;
import mellano.oms.affiliate.osact.general.RetrieveDataForCaptureAccreditationDataService;
import mellano.oms.affiliate.osmediation.CustomerUtils;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetAccreditationDataInput;
import com.mellano.cih.services.orderingactivities.lib.GetAccreditationDataOutput;

public class GetAccreditationDataService extends CihStatelessServiceBase {
	
	private static final Log _log = LogManagerFactory.get().find(GetAccreditationDataService.class);

	private String salesChannel;
	private String customerId;
	private String customerType;
	
	protected GetAccreditationDataInput getAccreditationDataInput;
	protected GetAccreditationDataOutput getAccreditationDataOutput;
	private RetrieveDataForCaptureAccreditationDataInput retrieveDataInput;
	private RetrieveDataForCaptureAccreditationDataOutput retrieveDataOutput;
	
	private RetrieveDataForCaptureAccreditationDataService retrieveDataService;

	/**
	 * Set by executeImpl and read by outputMapping to choose between null and a filled output.
	 */
	private boolean success;
	
	/**
	 * Needs setGetAccreditationDataInput to have been called first. The customer ID is checked
	 * before the sales channel, so when both are missing only the customer error is thrown.
	 */
	protected void inputMapping() throws CihBaseException{

		salesChannel = getAccreditationDataInput.getSalesChannelX11();
		customerId = getAccreditationDataInput.getCustomerIdX11();
		
		if (Utils.isNullOrEmpty(customerId))
			throw new InvalidUsageException("Customer Id parameter is mandatory for GetAccreditationDataService.");
		if (Utils.isNullOrEmpty(salesChannel))
			throw new InvalidUsageException("Sales Channel parameter is mandatory for GetAccreditationDataService.");
	
	}
	
	protected ErrorCode executeImpl() throws CihBaseException{
		
		// Reset on each run, so a failure from an earlier call does not carry over.
		success = true;
		
		//Init
		retrieveDataInput = (RetrieveDataForCaptureAccreditationDataInput)Factory.CreateAnon(RetrieveDataForCaptureAccreditationDataInput.class);
		retrieveDataOutput = (RetrieveDataForCaptureAccreditationDataOutput)Factory.CreateAnon(RetrieveDataForCaptureAccreditationDataOutput.class);
		retrieveDataService= (RetrieveDataForCaptureAccreditationDataService)Factory.CreateAnon(RetrieveDataForCaptureAccreditationDataService.class);
		
		// The channel alone is not enough, because the retrieval service also needs the customer
		// type resolved here.
		customerType = CustomerUtils.populateCustomerType(customerId);
		if (Utils.isNullOrEmpty(customerType)){
			_log.error("GetAccreditationDataService.executeImpl: Could not retrieve Customer Type.");
			success = false;
			return ErrorCode.errorCN;
		}
		retrieveDataInput.setCustomerType(customerType);
		retrieveDataInput.setSalesChannel(salesChannel);
		
		retrieveDataService.setInput(retrieveDataInput);
		
		// Any status other than successCN marks the run as failed, and no output is built.
		if (retrieveDataService.execute()!=ErrorCode.successCN){
			_log.error("GetAccreditationDataService.executeImpl: failed to execute service: RetrieveDataForCaptureAccreditationDataService. ");
			success = false;
			return ErrorCode.errorCN;
		}
		// Replaces the empty output object created above with the service's result.
		retrieveDataOutput =  retrieveDataService.getOutput();
						
		return ErrorCode.successCN;
	}
	
	@Override
	protected Object outputMapping() throws CihBaseException {

		if (!success){
			return null;
		}
		// A new output object is built on each call, taking all three blocks from the same SDO.
		getAccreditationDataOutput = (GetAccreditationDataOutput)Factory.CreateAnon(GetAccreditationDataOutput.class);

		getAccreditationDataOutput.setDocumentsGridX11(
				retrieveDataOutput.getCaptureAccreditationDataSDO().getDocumentsGridsX11());
		getAccreditationDataOutput.setAccreditationDataX11(
				(retrieveDataOutput.getCaptureAccreditationDataSDO().getAccreditationGridsX11()));
		getAccreditationDataOutput.setGeneralX11(
				retrieveDataOutput.getCaptureAccreditationDataSDO().getGeneralX11());
		
		
		
		return getAccreditationDataOutput;
	}

	public void setGetAccreditationDataInput(
			GetAccreditationDataInput input) {
		this.getAccreditationDataInput = input;
	}

	public GetAccreditationDataOutput getGetAccreditationDataOutput() {
		return getAccreditationDataOutput;
	}
}
