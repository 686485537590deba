/*
 * Static mapping helpers that build accounts-receivable service inputs from consumer objects and
 * read results back. A payment lookup request wraps the payment id, and the lookup result is
 * reduced to a single validity flag. A credit request is assembled from four parts: the account
 * id, the billing arrangement id, the credit details and the lock data.
 */
package mellano.oms.cust.aif.mapping;

import mellano.ar.datalayer.datatypes.PaymentIdInfoDt;
import mellano.ar.datalayer.datatypes.PaymentValObjectDt;
import mellano.ar.sessions.interfaces.api.FindPaymentByPaymentIdInputs;
import mellano.ar.sessions.interfaces.api.FindPaymentByPaymentIdResults;
import mellano.oms.cust.aif.consumer.CreateCreditRequest;
import mellano.oms.cust.aif.consumer.FindPaymentByPaymentId;
import mellano.oms.infra.DateTime;
import mellano.oms.phd.aif.mapping.AifBillingAccountsReceiveFilterPHD;

import com.mellano.services.cust.ARServicesDomain.ARBIRCreditServices1CreateCreditInputs;

public final class AifBillingAccountsReceiveFilterImpl extends AifBillingAccountsReceiveFilterPHD {

	private AifBillingAccountsReceiveFilterImpl() {
		// prevent instantiation
	}
	
	public static void findPaymentByIdToFindPaymentInputs(
			FindPaymentByPaymentId iFindPayment,
			FindPaymentByPaymentIdInputs oFindPaymentInputs) {
		PaymentIdInfoDt paymentInfo = new PaymentIdInfoDt();
		paymentInfo.setPaymentId(iFindPayment.getPaymentId());
	    oFindPaymentInputs.setPaymentIdInfo(paymentInfo);
	}
	
	public static void findPaymentResultsToFindPaymentById(
			FindPaymentByPaymentIdResults iFindPaymentResults,
			FindPaymentByPaymentId oFindPayment) {
		// A payment counts as valid only when the result carries a payment value object; the
		// object's contents are not examined.
		PaymentValObjectDt paymentValObject = iFindPaymentResults.getPaymentValObj();
		boolean isValid;
	    if (paymentValObject!=null) {
	    	isValid = true;
	    }
	    else {
	    	isValid = false;
	    }
	    oFindPayment.setPaymentIsValid(isValid);
	}

	public static void createCreditToCreateCreditInput(
			CreateCreditRequest parMInput,
			ARBIRCreditServices1CreateCreditInputs objARBIRCreditServices1CreateCreditInputs) {
    	mellano.ar.datalayer.datatypes.AccountIdInfoDt accId = new mellano.ar.datalayer.datatypes.AccountIdInfoDt();
    	accId.setAccountId(parMInput.getFAID());
    	
    	mellano.ar.datalayer.datatypes.BillingArrangementIdInfoDt barId = new mellano.ar.datalayer.datatypes.BillingArrangementIdInfoDt();
    	barId.setBillingArrangementId(Long.valueOf((parMInput.getBARID())));

    	mellano.ar.datalayer.datatypes.CreditDetailsScreenDt creditDetails = new mellano.ar.datalayer.datatypes.CreditDetailsScreenDt();
    	// getAmount must not return null, since doubleValue is called on it directly.
    	creditDetails.setAmount(new Double(parMInput.getAmount().doubleValue()));
    	creditDetails.setCreditReason(parMInput.getCreditReason());
    	creditDetails.setCreditTypeOption(parMInput.getCreditType());

    	mellano.ar.datalayer.datatypes.LockInfoDt lockDt = new mellano.ar.datalayer.datatypes.LockInfoDt();
    	// The lock timestamp is the current time at mapping, not a value read from the account.
    	lockDt.setAccountTimestamp(DateTime.getCurrentTime());

    	// Only arguments 0, 2, 3 and 5 are set; the request's other positional arguments are left
    	// as they were.
    	objARBIRCreditServices1CreateCreditInputs.setArg0(accId); 
    	objARBIRCreditServices1CreateCreditInputs.setArg2(barId); 
    	objARBIRCreditServices1CreateCreditInputs.setArg3(creditDetails); 
    	objARBIRCreditServices1CreateCreditInputs.setArg5(lockDt); 
	}
}
