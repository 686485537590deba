/*
 * Exchanges two MSISDNs as a CIH service. Input mapping copies both numbers from the input bean,
 * execution validates each number in turn and then starts the exchange, and output mapping builds
 * a fresh output bean from the resulting order ids and return code. The return code field is
 * shared by all steps and holds the code of the last step that set it.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihServiceBase;
import mellano.oms.cust.api.services.StartMsisdnExchange;
import mellano.oms.cust.api.services.VerifyMsisdnValidity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.StartMsisdnExchangeInput;
import com.mellano.cih.services.assignedproduct.lib.StartMsisdnExchangeOutput;

public class StartMsisdnExchangeService extends CihServiceBase  {
	
	StartMsisdnExchangeInput startMsisdnExchangeInput;
	StartMsisdnExchangeOutput startMsisdnExchangeOutput;
    
    private String msisdnNumber1;
    private String msisdnNumber2;
    private String orderID1;
    private String orderID2;
    private String returnMessageCode; // for VerifyMsisdnValidity also

	public StartMsisdnExchangeInput getStartMsisdnExchangeInput() {
		return startMsisdnExchangeInput;
	}

	public void setStartMsisdnExchangeInput(
			StartMsisdnExchangeInput startMsisdnExchangeInput) {
		this.startMsisdnExchangeInput = startMsisdnExchangeInput;
	}

	public StartMsisdnExchangeOutput getStartMsisdnExchangeOutput() {
		return startMsisdnExchangeOutput;
	}

	public void setStartMsisdnExchangeOutput(
			StartMsisdnExchangeOutput startMsisdnExchangeOutput) {
		this.startMsisdnExchangeOutput = startMsisdnExchangeOutput;
	}

	@Override
	protected void inputMapping() throws CihBaseException {
		// map input parameters from input bean to service attributes
    	msisdnNumber1 = getStartMsisdnExchangeInput().getMsisdnNumber1X9();
    	msisdnNumber2 = getStartMsisdnExchangeInput().getMsisdnNumber2X9();
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		// Validation stops at the first non-success result, so neither the second check nor the
		// exchange runs after a failure. For example, a valid first number and an invalid second
		// number return the second check's code, with both order ids left unset.
		ErrorCode result = validateMsisdn(msisdnNumber1);
		
		if (ErrorCode.successCN != result) {
			return result;
		}
		
		result = validateMsisdn(msisdnNumber2);
		
		if (ErrorCode.successCN != result) {
			return result;
		}
		
		result = startMsisdnExchange();
		
		return result;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		// map service attributes to the output bean
    	this.startMsisdnExchangeOutput = new StartMsisdnExchangeOutput();
    	getStartMsisdnExchangeOutput().setOrderID1X9(orderID1);
    	getStartMsisdnExchangeOutput().setOrderID2X9(orderID2);
    	getStartMsisdnExchangeOutput().setReturnMessageCodeX9(returnMessageCode);
    	
    	return getStartMsisdnExchangeOutput();
	}
	
	protected ErrorCode validateMsisdn(String msisdnNumber) {
		VerifyMsisdnValidity verifyMsisdnValidityService = (VerifyMsisdnValidity)Factory.create(VerifyMsisdnValidity.class);
		verifyMsisdnValidityService.setMsisdnToVerify(msisdnNumber);
		ErrorCode result = verifyMsisdnValidityService.execute();
		
		// Stored whatever the outcome, so a failed check's code reaches the output.
		returnMessageCode = verifyMsisdnValidityService.getReturnCode();
		
		return result;
	}
	
	protected ErrorCode startMsisdnExchange() {
		StartMsisdnExchange exchangeService = (StartMsisdnExchange)Factory.create(StartMsisdnExchange.class);
		exchangeService.setFirstMsisdn(msisdnNumber1);
		exchangeService.setSecondMsisdn(msisdnNumber2);
		ErrorCode result = exchangeService.execute();
		
		// Order ids and return code are copied only on success. If the exchange fails, the output
		// keeps the return code from the second validation.
		if (ErrorCode.successCN == result) {
			orderID1 = exchangeService.getFirstOrderId();
			orderID2 = exchangeService.getSecondOrderId();
			returnMessageCode = exchangeService.getReturnCode();
		}
		
		return result;
	}
}
