/*
 * Persistent record of one payment made for an order, with abstract accessors for amount, bank,
 * cheque, card, validity flag and transaction date. createPaymentInfoObj builds one through
 * Factory.CreateAnon and copies the fields from a PaymentInfoIntermediate. savePaymentInfos
 * replaces an order's payments: it first sets IS_VALID to "N" on each record found for the order,
 * then creates one new record per intermediate with IS_VALID "Y". Old records are kept rather than
 * deleted, so the flag is what separates current payments from earlier ones.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.cust.osact.foundation.PaymentInfoIntermediate;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public abstract class PaymentInfoObj extends IlEntity
	implements Persistent {

	public static final String atch$PaymentInfoObj$PrimaryKey = "ObjName";

	private static final Log _log = LogManagerFactory.get().find(PaymentInfoObj.class);

	public abstract Double getAMOUNT();
	public abstract String getBANK_ACCOUNT_NUM();
	public abstract String getBANK_CODE();
	public abstract String getCHECK_NO();
	public abstract String getCREDIT_CARD_TYPE();
	public abstract String getEXPIRY_DATE();
	public abstract String getIS_VALID();
	public abstract String getORDER_ID();
	public abstract String getPAYMENT_METHOD();
	public abstract String getPAYMENT_SOURCE_ID();
	public abstract Timestamp getTRANSACTION_DATE();
	
	public abstract void setAMOUNT(Double amount);
	public abstract void setBANK_ACCOUNT_NUM(String bankAccountNum);
	public abstract void setBANK_CODE(String bankCode);
	public abstract void setCHECK_NO(String checkNo);
	public abstract void setCREDIT_CARD_TYPE(String creditCardType);
	public abstract void setEXPIRY_DATE(String expiryDate);
	public abstract void setIS_VALID(String isValid);
	public abstract void setORDER_ID(String orderId);
	public abstract void setPAYMENT_METHOD(String paymentMethod);
	public abstract void setPAYMENT_SOURCE_ID(String paymentSourceId);
	public abstract void setTRANSACTION_DATE(Timestamp transactionDate);
	
	public static PaymentInfoObj createPaymentInfoObj(
			PaymentInfoIntermediate interPayment, String orderId) {
		
		PaymentInfoObj paymentInfo = 
			(PaymentInfoObj)Factory.CreateAnon(PaymentInfoObj.class);
		
		paymentInfo.initPaymentInfoObj(interPayment, orderId);
		return paymentInfo;
	}
	
	/**
	 * PAYMENT_SOURCE_ID is filled from the card type, the same value given to CREDIT_CARD_TYPE.
	 * The transaction date is converted to a Timestamp through its millisecond time and is left
	 * unset when null.
	 */
	protected void initPaymentInfoObj(
			PaymentInfoIntermediate interPayment, String orderId) {
		this.setAMOUNT(interPayment.getAmount());
		this.setBANK_ACCOUNT_NUM(interPayment.getBankAccountNumber());
		this.setBANK_CODE(interPayment.getBankCode());
		this.setCHECK_NO(interPayment.getCheckNo());
		this.setCREDIT_CARD_TYPE(interPayment.getCcType());
		this.setEXPIRY_DATE(interPayment.getExpiryDate());
		this.setIS_VALID("Y");
		this.setORDER_ID(orderId);
		this.setPAYMENT_METHOD(interPayment.getPayMethod());
		this.setPAYMENT_SOURCE_ID(interPayment.getCcType());
		if(interPayment.getTransactionDate() != null)
			this.setTRANSACTION_DATE(new Timestamp(interPayment.getTransactionDate().getTime()));
	}
	
	/**
	 * Invalidation runs before creation, so the query can only find records made before this call.
	 * An empty list still invalidates the old records and leaves the order with no valid payment.
	 */
	public static void savePaymentInfos(
			List<PaymentInfoIntermediate> paymentInfos, String orderId) {
		//set already existant payments to invalid
		removePreviousPayments(orderId);
		
		//create new Payment Objects
		for (PaymentInfoIntermediate paymentinfoInter : paymentInfos) {
			PaymentInfoObj.createPaymentInfoObj(paymentinfoInter,orderId);
		}
		
	}
	
	private static void removePreviousPayments(String orderId) {
		// Query by example: a temporary object with only ORDER_ID set matches the stored records
		// for that order. If the query throws, message 3009 is pushed and the method goes on with
		// whatever resultSet holds, and savePaymentInfos still creates the new payments.
		List<PaymentInfoObj> resultSet = new ArrayList<PaymentInfoObj>();
		try {
		DataManager dataManager = DataManagerFactory.get();
		PaymentInfoObj exampleObj = (PaymentInfoObj) dataManager.createTemporary(PaymentInfoObj.class);
		exampleObj.setORDER_ID(orderId);		
		dataManager.queryByExample(exampleObj, resultSet);
		
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.debug("PaymentInfoObj.removePreviousPayments: exception occured '"
					+ e.getMessage());

		}
		if(Utils.isNotEmpty(resultSet)) {
			for (PaymentInfoObj paymentInfo : resultSet) {
				paymentInfo.setIS_VALID("N");
			}//end 'for each' PaymentInfoObj found
		}//eof 'if' result set is not empty
	}
	

}
