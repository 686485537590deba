/*
 * Checks whether one manually entered CTN is eligible, using a CVM subscriber lookup, and turns
 * the answer into a GetAvailableTNOutput. inputMapping rejects a missing input or CTN. executeImpl
 * sends the CTN through CsGtBtCvmESubInterface and fills validateCTNOutput from the first response
 * element. outputMapping then hands that object back.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.cvm.CVMActivities;
import mellano.oms.cust.osmediation.CsGtBtCvmESubInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetAvailableTNOutput;
import com.mellano.cih.services.orderingactivities.lib.ValidateCTNInput;
import com.prilano.www.eif.services.schemas.ESubRequestTypeESubRequestChoiceType;
import com.prilano.www.eif.services.schemas.eSubRequestType;
import com.prilano.www.eif.services.schemas.eSubResponseType;
import mellano.oms.cust.infra.MsgImpl;

public class ValidateManuallyEnteredCTNForCVMService extends CihStatelessServiceBase 
{
	private ValidateCTNInput validateCTNInput = null;
	private GetAvailableTNOutput validateCTNOutput = null;

	
	@Override
	protected void inputMapping() throws CihBaseException {
		// Both the input object and its CTN must be non-null, because executeImpl reads the CTN
		// without checking again.
		if(null != validateCTNInput && null != validateCTNInput.getCTNX9()) {
			return;
		}
		else {
			throw new InvalidUsageException("Input parameter CTN is empty");
		}	
	}


	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		
		ErrorCode result = null;		
		
		try{
		
		// A fresh output is created on each call, so on a null response the caller gets an empty
		// output with no eligibility set.
		validateCTNOutput = new GetAvailableTNOutput();
		eSubRequestType[] inputToAPI = new eSubRequestType[1];
		inputToAPI[0]= new eSubRequestType();
		ESubRequestTypeESubRequestChoiceType subRequest =new ESubRequestTypeESubRequestChoiceType();
		subRequest.setSub_no(validateCTNInput.getCTNX9());
		// The request holds a single entry: the CTN as sub_no, with product type "C".
		subRequest.setProduct_type("C");
		inputToAPI[0].setESubRequestChoiceType(subRequest);
		
		ObjectHolder outputFromAPI = new ObjectHolder();
		result = ErrorCode.successCN;
		// The interface's return code becomes the method's result unchanged; the branches below
		// only look at the holder's value.
		result = CsGtBtCvmESubInterface.getInstance().csGtBtCvmESub(inputToAPI, outputFromAPI);

		if(outputFromAPI.value == null)
		{
			return ErrorCode.errorCN;
		}
		else
		{
			// Only element 0 of the response array is read; an empty array throws and lands in the
			// catch below.
			eSubResponseType[] resultsFromApi = (eSubResponseType[]) outputFromAPI.getValue();
			
			// Only an exact "Y" counts as eligible. Any other value, including null, takes the
			// not-eligible branch, which sets just the indicator and a reason prefixed with "CTN
			// not Eligible :".
			if("Y".equals(resultsFromApi[0].getEligible()))
			{
				validateCTNOutput.setEligibilityIndicatorX9(true);
				validateCTNOutput.setEligibilityReasonX9(CVMActivities.GetCVMEgligibilityString(resultsFromApi[0].getReasonCode().toString()));
				validateCTNOutput.setPrimaryBanX9(resultsFromApi[0].getMain_ban().toString());
				validateCTNOutput.setPrimaryCtnX9(resultsFromApi[0].getMain_dpn());
				validateCTNOutput.setTelephoneNumberX9(resultsFromApi[0].getSubscriber());
				validateCTNOutput.setBanX9(resultsFromApi[0].getBan().toString());
				validateCTNOutput.setTelephoneTypeX9("CTN");
			}
			else
			{
				validateCTNOutput.setEligibilityIndicatorX9(false);
				validateCTNOutput.setEligibilityReasonX9("CTN not Eligible :"+CVMActivities.GetCVMEgligibilityString(resultsFromApi[0].getReasonCode().toString()));
			}
		}
		
		}catch(Exception e){
			// Any failure, such as a null reason code or BAN, discards partial output, pushes the
			// exception text onto the session message stack and returns errorCN.
			validateCTNOutput = new GetAvailableTNOutput();
			IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Exception occured: " + e);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}
		
		return result;
	}

	
	@Override
	protected Object outputMapping() throws CihBaseException {
		// Returns null if neither executeImpl nor the setter has run.
		return validateCTNOutput;
	}

	
	
	public ValidateCTNInput getValidateCTNInput() {
		return validateCTNInput;
	}

	
	public void setValidateCTNInput(ValidateCTNInput validateCTNInput) {
		this.validateCTNInput = validateCTNInput;
	}

	
	public GetAvailableTNOutput getGetAvailableTNOutput() {
		return validateCTNOutput;
	}

	public void setValidateCTNOutput(GetAvailableTNOutput result) {
		this.validateCTNOutput = result;
	}
	
}
