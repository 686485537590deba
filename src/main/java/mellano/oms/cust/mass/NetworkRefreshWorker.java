/*
 * Sends a network refresh for one product as a mass work item. initParameters takes the first
 * request line and resolves its product through the mass services. doExecute builds the service
 * input from that product and from the network elements and action type in the mass details, then
 * calls the refresh service. Any status other than success becomes a fatal error.
 */
package mellano.oms.cust.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.mass.NetworkRefreshDetails;
import mellano.oms.mass.NetworkRefreshRequestLine;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceInput;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceOutput;

public class NetworkRefreshWorker extends MassWorkerBasePHD
{

  private static final Log log = LogManagerFactory.get().find(NetworkRefreshWorker.class);
  private ApTechImpl mProduct = null;
  private NetworkRefreshRequestLine mNetworkRefreshRequestLine = null;
	
	public NetworkRefreshRequestLine getmNetworkRefreshRequestLine() {
		return mNetworkRefreshRequestLine;
	}
	public void setmNetworkRefreshRequestLine(
			NetworkRefreshRequestLine mNetworkRefreshRequestLine) {
		this.mNetworkRefreshRequestLine = mNetworkRefreshRequestLine;
	}

	public ApTechImpl getmProduct() {
		return this.mProduct;
	}
	public void setmProduct(ApTechImpl mProduct) {
		this.mProduct = mProduct;
	}
	
	@Override
	protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException,
			MassRecoverableException {
		
		//initialization
		ErrorCode retStatus = ErrorCode.successCN;
		
		NetworkRefreshServiceInput serviceInput = createNetworkRefreshServiceInput();
		NetworkRefreshServiceOutput serviceOutput = ((MassServicesImpl) mMassServices).invokeNetworkRefreshService(serviceInput);
		//check Status
		if(!ErrorCode.successCN.toString().equals(serviceOutput.getResponseMessageX9().getStatus().getLocalizedValue()))
		{
			Message[] msgs = serviceOutput.getResponseMessageX9().getMessages();
			throw new FatalErrorDuringRequestHandlingException(msgs[0].getMessageText());
		}
		return retStatus;
	}

	protected NetworkRefreshServiceInput createNetworkRefreshServiceInput()
	{
		NetworkRefreshServiceInput serviceInput = new NetworkRefreshServiceInput();
		// The service takes an array of AP ids; here it always holds just the one product resolved
		// in initParameters.
		serviceInput.setApIdX9(new String[]{getmProduct().getAPId()});
		serviceInput.setNetworkElementsX9(((NetworkRefreshDetails)massDetails).getNetworkElementsX9());
		serviceInput.setNetworkActionTypeX9(((NetworkRefreshDetails)massDetails).getNetworkActionTypeX9());
		
		return serviceInput;
	}
	
	@Override
	protected void initParameters()	throws FatalErrorDuringRequestHandlingException, MassRecoverableException
	{
		super.initParameters();
		
		setmNetworkRefreshRequestLine((NetworkRefreshRequestLine)massRequestLines.get(0));
		// Must follow setting the request line, because the product lookup reads that field.
		setmProduct((ApTechImpl)mMassServices.getRelevantProduct(mNetworkRefreshRequestLine));
		
	}

	/**
	 * The body is empty and does not call the superclass, so this worker sets up no order-action
	 * type or activity name.
	 */
	@Override
	protected void initOATypeAndActivityName() throws FatalErrorDuringRequestHandlingException,
  	MassRecoverableException
	{
	
	}
}
