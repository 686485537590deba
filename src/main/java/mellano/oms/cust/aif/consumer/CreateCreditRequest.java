/*
 * Mutable request holder for a credit creation: account ID, BAR ID, reason, amount and type.
 * CreateCreditConsumer.setData fills it.
 */
package mellano.oms.cust.aif.consumer;

public class CreateCreditRequest {

	private Long FAID ;
	private String BARID ;
	private String CreditReason ;
	/**
	 * Amount is a boxed Double, so it is null when setData receives a null balance.
	 */
	private Double Amount ;
	private String CreditType;
	

	public Long getFAID() {
		return FAID;
	}
	public void setFAID(Long fAID) {
		FAID = fAID;
	}
	public String getBARID() {
		return BARID;
	}
	public void setBARID(String bARID) {
		BARID = bARID;
	}
	public String getCreditReason() {
		return CreditReason;
	}
	public void setCreditReason(String creditReason) {
		CreditReason = creditReason;
	}
	public Double getAmount() {
		return Amount;
	}
	public void setAmount(Double amount) {
		Amount = amount;
	}
	public String getCreditType() {
		return CreditType;
	}
	public void setCreditType(String creditType) {
		CreditType = creditType;
	}
	
}
