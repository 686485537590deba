/*
 * Builds a RegisterActivity request, sends it through the external interface and maps the reply
 * into a RegisterActivityInternalOutput. The three phases share instance state: inputMapping
 * creates the helper, transformer and request; executeImpl sends the request and leaves the reply
 * in objHolder; outputMapping reads objHolder and the transformer. They must therefore run in that
 * order, and the input must be set through its setter before inputMapping. On a successful reply,
 * the appointment number and subscriber ids are passed to the helper, which stores them on the
 * order.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;

import cl.claro.facade.schema.amdocssom.registeractivityrequest.v1.RegisterActivityRequest;
import cl.claro.facade.schema.amdocssom.registeractivityresponse.v1.RegisterActivityResponse;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.RegisterActivityInternalInput;
import com.mellano.cih.services.orderingactivities.lib.RegisterActivityInternalOutput;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Prepares the RegisterActivity request and sends it through the external interface.
 */

public class RegisterActivityInnerService extends CihStatelessServiceBase {

	private RegisterActivityInternalInput registerActivityInternalInput;
	private RegisterActivityInternalOutput registerActivityInternalOutput;
	private RegisterActivityRequest registerActivityRequest;
	private RegisterActivityRequestTransformer registerActivityRequestTransformer;
	private ObjectHolder objHolder;
	private static final Log LOG = LogManagerFactory
	     .get()
	     .find(RegisterActivityInnerService.class);
	
	/**
	 * Taken when the instance is created, so the log in outputMapping reports time measured from
	 * construction, not from inputMapping.
	 */
	long t = System.currentTimeMillis();
	RegisterActivityHelper registerActivityHelper;

	/**
	 * Creates the RegisterActivityRequest object
	 * @throws CihBaseException
	 */
	protected void inputMapping() throws CihBaseException {
		
		
		long i = System.currentTimeMillis();
		
		registerActivityHelper = RegisterActivityHelper.getInstance();
		
		// The helper needs the input later, because saveRegisterActivityDynAttrs looks up the
		// order by its id.
		registerActivityHelper.setRegisterActivityInternalInput(this.getRegisterActivityInternalInput());
		
		
		registerActivityRequestTransformer=RegisterActivityRequestTransformer.getInstance();
		registerActivityRequestTransformer.setRegisterActivityHelper(registerActivityHelper);
		
		// Reads the field set by setRegisterActivityInternalInput, the same object that was just
		// handed to the helper.
		registerActivityRequest = registerActivityRequestTransformer.createRequestForRegisterActivity (registerActivityInternalInput);
		
		LOG.info("RegisterActivityInnerService: Total required time to populate RegisterActivity Request:: "+ (System.currentTimeMillis()-i ));
	
	}

	/**
	 * Executes the actual logic of the RegisterActivity call to fetch and fill responses.
	 * @return ErrorCode 
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode result = ErrorCode.successCN;
		// A fresh holder on each call; outputMapping and setDescription read whatever the external
		// call left here.
		objHolder = new ObjectHolder();
		try {
			result = ExternalInterfaceAffiliate.getExternalInterfaceAffiliate().callRegisterActivity(registerActivityRequest, objHolder);
			// If the call leaves the value null, this line throws, and the catch below turns that
			// into errorCN.
			LOG.info("RegisterActivityInnerService.executeImpl() :: Response Object Type: "+  objHolder.value.getClass().getName());
			if(result == ErrorCode.successCN && objHolder.value instanceof RegisterActivityResponse){
				result = validateResponse((RegisterActivityResponse)objHolder.value);
			}
			// Any failed call, failed validation or reply of another type becomes errorCN, so only
			// successCN or errorCN leave this method.
			if(result != ErrorCode.successCN || !(objHolder.value instanceof RegisterActivityResponse)) {
				LOG.info("RegisterActivityInnerService.executeImpl() :: Either response is not an instance of RegisterActivityResponse or invokation is unsuccessful");
				result =  ErrorCode.errorCN;
			}
		}
		catch (Exception e) {
			LOG.error("Error occured in RegisterActivityInnerService.executeImpl()");
			
			result = ErrorCode.errorCN;
		}
		
		return result;
	}
	
	
	protected ErrorCode validateResponse(RegisterActivityResponse registerActivityResponse) {
		if(null != registerActivityResponse) {
			// Status 0 or 2 requires an appointment number, and a description is required for
			// every status. For example, status 1 with no appointment number but description "x"
			// passes, while status 0 with an empty appointment number fails.
			if(((registerActivityResponse.getStatus() == 0 || registerActivityResponse.getStatus() == 2)
					 && StringUtil.isEmptyOrNull(registerActivityResponse.getApptNumber())) || StringUtil.isEmptyOrNull(registerActivityResponse.getDescription()))
			{
				LOG.error("RegisterActivityInnerService.validateResponse()::  Either Appointment Number / Description is NULL in Response");
				return ErrorCode.errorCN;
			}
			return ErrorCode.successCN;
		} else {
			LOG.error("RegisterActivityInnerService.validateResponse()::  registerActivityResponse Object is NULL in Response");
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Sets the response to the output object for the sake of taking decision and showing in the screen.
	 * 
	 * @return Object
	 * @throws CihBaseException
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {

		registerActivityInternalOutput = (RegisterActivityInternalOutput) Factory
				.create(RegisterActivityInternalOutput.class);
		// m_errorCode is inherited; the success branch casts the holder value, which executeImpl
		// has already checked to be a RegisterActivityResponse.
		if (m_errorCode == ErrorCode.successCN) {
			RegisterActivityResponse registerActivityResponse=(RegisterActivityResponse)objHolder.getValue();
			
			registerActivityInternalOutput.setStatusX11(String.valueOf(registerActivityResponse.getStatus()));
			setDescription();
			setAppointmentNumber(registerActivityResponse);
		}
		else{
			// Status "1" marks failure here, matching the status that setAppointmentNumber treats
			// as not booked.
			registerActivityInternalOutput.setStatusX11("1"); //In case of invocation failure of Service, setting failure status and description
			setDescription();
		}
		
		LOG.info("RegisterActivityInnerService: Total required time to complete RegisterActivity Process:: "+ (System.currentTimeMillis()-t ));
		return ErrorCode.successCN;
	}

	protected void setDescription() {
		// Description comes from the reply if it is a RegisterActivityResponse, otherwise from the
		// "message" field of whatever other object the holder contains.
		if(objHolder.value instanceof RegisterActivityResponse) {
			registerActivityInternalOutput.setDescriptionX11(((RegisterActivityResponse)objHolder.getValue()).getDescription());
		} else if(!(objHolder.value instanceof RegisterActivityResponse) && null != objHolder.value){
			registerActivityInternalOutput.setDescriptionX11(UtilsImpl.getInstance().getMessageFieldValue(objHolder.value, "message"));
		}
		
		// Falls back to the REGISTER_ACTIVITY_FAILURE message text, so the output always carries a
		// non-empty description.
		if(StringUtil.isEmptyOrNull(registerActivityInternalOutput.getDescriptionX11())){
			IlMessage msg = new IlMessage(MsgImpl.REGISTER_ACTIVITY_FAILURE);
			registerActivityInternalOutput.setDescriptionX11(msg.getMsgText());
		}
	}

	protected void setAppointmentNumber(RegisterActivityResponse registerActivityResponse) {
		// For status 1 nothing is saved. For any other status the appointment number is copied,
		// but the helper writes order attributes only when the status is 0.
		if(registerActivityResponse.getStatus() != 1){
			registerActivityInternalOutput.setApptNumberX11(registerActivityResponse.getApptNumber());
			 StringBuilder subscriberIDsBuilder = registerActivityRequestTransformer.getSubscriberIDs();
			 String subscriberIDs = null;
			 // Removes the last ';' the transformer appended, so "S1;S2;" becomes "S1;S2". An
			 // empty builder leaves subscriberIDs null.
			 if(subscriberIDsBuilder.length() > 0) {
				 // Delete the last trailing / concatenate delimiter
				 subscriberIDs = subscriberIDsBuilder.deleteCharAt(subscriberIDsBuilder.lastIndexOf(";")).toString();
			 }
			 registerActivityHelper.saveRegisterActivityDynAttrs(registerActivityResponse,subscriberIDs);
		}
	}
	
	public RegisterActivityInternalInput getRegisterActivityInternalInput() {
		return registerActivityInternalInput;
	}

	public void setRegisterActivityInternalInput(RegisterActivityInternalInput registerActivityInternalInput) {
		this.registerActivityInternalInput = registerActivityInternalInput;
	}

	public RegisterActivityInternalOutput getRegisterActivityInternalOutput() {
		return registerActivityInternalOutput;
	}

	public void setRegisterActivityInternalOutput(RegisterActivityInternalOutput registerActivityInternalOutput) {
		this.registerActivityInternalOutput = registerActivityInternalOutput;
	}

	
	
	
	
}
