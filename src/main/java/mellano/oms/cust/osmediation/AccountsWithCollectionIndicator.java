package mellano.oms.cust.osmediation;

/**
 * One account returned by the AR search by account ids, with its collection indicator
 * (89, i.e. 'Y', when the account is in collection).
 */
public class AccountsWithCollectionIndicator {

	private String accountId;
	private byte collectionIndicator;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public byte getCollectionIndicator() {
		return collectionIndicator;
	}

	public void setCollectionIndicator(byte collectionIndicator) {
		this.collectionIndicator = collectionIndicator;
	}
}
