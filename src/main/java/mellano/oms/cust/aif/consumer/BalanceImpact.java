/*
 * Holds a balance id and an amount, both kept as strings and null until set; the amount is neither
 * parsed nor checked here.
 */
package mellano.oms.cust.aif.consumer;

/**
 * The Class BalanceImpact holds the BalanceImpact details.
 *
 */
public class BalanceImpact {
	private String balanceId = null ;
	public String getBalanceId() {
		return balanceId;
	}

	public void setBalanceId(String balanceId) {
		this.balanceId = balanceId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	private String amount = null;
}
