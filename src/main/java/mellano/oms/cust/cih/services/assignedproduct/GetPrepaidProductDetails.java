/*
 * Looks up the main assigned item for a service ID and reports a plan type and a broadband flag
 * for it. inputMapping rejects a missing input or service ID. executeImpl takes the first item
 * returned by ApTech.getMainAPITEMbyServiceId, gives it the default ApContext, and asks
 * ActivityServicesImpl for both values. outputMapping copies the two fields into a new
 * GetPrepaidProductOutput.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApContext;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.osproduct.ApTech;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.GetPrepaidProductInput;
import com.mellano.cih.services.assignedproduct.lib.GetPrepaidProductOutput;

public class GetPrepaidProductDetails extends CihStatelessServiceBase {

	private static final Log log = LogManagerFactory.get().find(GetPrepaidProductDetails.class);

	private GetPrepaidProductInput mGetPrepaidProductInput;
	private GetPrepaidProductOutput mGetPrepaidProductOutput;
	/**
	 * Result of executeImpl: successCN unless no item matches the service ID.
	 */
	private ErrorCode mStatus;

	/**
	 * These defaults reach the output unchanged when no item is found: planType is null and
	 * isBroadBandOnly is true.
	 */
	private String planType;
	private boolean isBroadBandOnly = true;


	public GetPrepaidProductInput getGetPrepaidProductInput() {
		return mGetPrepaidProductInput;
	}

	public void setGetPrepaidProductInput(GetPrepaidProductInput mGetPrepaidProductInput) {
		this.mGetPrepaidProductInput = mGetPrepaidProductInput;
	}

	public GetPrepaidProductOutput getGetPrepaidProductOutput() {
		return mGetPrepaidProductOutput;
	}

	public void setGetPrepaidProductOutput(GetPrepaidProductOutput mGetPrepaidProductOutput) {
		this.mGetPrepaidProductOutput = mGetPrepaidProductOutput;
	}
	
	@Override
	protected void inputMapping() throws CihBaseException {

		// A null input and a null service ID are both rejected with InvalidUsageException, each
		// with its own message.
		if(null != getGetPrepaidProductInput()){
			if(null == getGetPrepaidProductInput().getServiceIDX9()){
				if(log.canLogError())
					log.error("@@@ Info for GetPrepaidProductDetails.inputMapping: The input to service ServiceID is null, exiting after logging");
				throw new InvalidUsageException("ServiceID can not be null.");
			}
		}else{
			if(log.canLogError())
				log.error("@@@ Info for GetPrepaidProductDetails.inputMapping: The input to service GetPrepaidProductDetails is null, exiting after logging");
			throw new InvalidUsageException("Input parameter is empty");
		}
		
	}
	
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {

		mStatus = ErrorCode.successCN;
		ListHolder oObjList = new ListHolder();
		ApTechImpl mainItem = null;

		// Matching items come back through oObjList; when several match, only the first is used.
		ApTech.getMainAPITEMbyServiceId(getGetPrepaidProductInput().getServiceIDX9(), null, oObjList);
		if(null != oObjList.value && oObjList.value.size() != 0){
			mainItem = (ApTechImpl)oObjList.value.get(0);
			// The context is set before the offer and the product are queried.
			setContext(mainItem);
			planType = ActivityServicesImpl.getInst().retreivePlanTypeFromOffer(mainItem);
			isBroadBandOnly = ActivityServicesImpl.getInst().retreiveBroadbandCompFromProduct(mainItem);
		}else{
			log.error("@@@ Info for GetPrepaidProductDetails.executeImpl() : Could not retrieve main item components for the given MSISDN: " + getGetPrepaidProductInput().getServiceIDX9() + ".");
				// A missing item does not throw; it returns errorCN, and outputMapping still
				// builds output from the defaults.
				mStatus = ErrorCode.errorCN;
		}
		return mStatus;
	}

	/**
	 * Sets the default context on the main item.
	 * @param mainItem
	 */
	private void setContext(ApTechImpl mainItem) {
		// Sets the ApContext user and then assigns the default context to the item.
		ApContext.setUser("mainItem");
		ApContext newContext = ApContext.getDefaultContext();
	    mainItem.setContext(newContext);
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		// A new output object is built on each call from the fields, so it reflects the last
		// executeImpl.
		mGetPrepaidProductOutput = new GetPrepaidProductOutput();
		mGetPrepaidProductOutput.setIsBroadbandOnlyX9(isBroadBandOnly);
		mGetPrepaidProductOutput.setPlanTypeX9(planType);
		return mGetPrepaidProductOutput;
	}

}
