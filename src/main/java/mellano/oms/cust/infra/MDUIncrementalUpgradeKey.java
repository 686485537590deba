/*
 * Map key for incremental upgrades, built from eligibility code, included billing offer and
 * upgrade billing offer. The constructor rejects any null part with NullPointerException, and
 * equals and hashCode both use all three parts.
 */
package mellano.oms.cust.infra;

public class MDUIncrementalUpgradeKey {
	protected String eligibilityCode;
	protected String includedBOID;
	protected String upgradeBOID;

	/**
	 * Constructor.
	 */
	public MDUIncrementalUpgradeKey(final String ELIGIBILITY_CODE,
			final String INCLUDED_BO_ID, final String UPGRADE_BO_ID) {
		// Preconditions
		if (null == ELIGIBILITY_CODE) {
			throw new NullPointerException("ELIGIBILITY_CODE cannot be null!");
		}
		eligibilityCode = ELIGIBILITY_CODE;
		if (null == INCLUDED_BO_ID) {
			throw new NullPointerException(
					"INCLUDED_BILLING_OFFER_ID cannot be null!");
		}
		includedBOID = INCLUDED_BO_ID;
		if (null == UPGRADE_BO_ID) {
			throw new NullPointerException(
					"UPGRADE_BILLING_OFFER_ID cannot be null!");
		}
		upgradeBOID = UPGRADE_BO_ID;
	}

	public String getEligibilityCode() {
		return eligibilityCode;
	}

	public String getIncludedBillingOfferID() {
		return includedBOID;
	}

	public String getUpgradeBillingOfferID() {
		return upgradeBOID;
	}

	public int hashCode() {
		int h = 0;
		int off = 0;
		// Hashes the three strings joined end to end, which matches String.hashCode of the joined
		// text. So ("AB","C","D") and ("A","BC","D") collide, while equals keeps them apart.
		final String comp = (String.valueOf(eligibilityCode))
				+ (String.valueOf(includedBOID))
				+ (String.valueOf(upgradeBOID));
		final char val[] = comp.toCharArray();
		final int len = comp.length();
		for (int i = 0; i < len; i++) {
			h = 31 * h + val[off++];
		}
		return h;
	}

	// Overrides
	public boolean equals(final Object anObject) {
		boolean retVal = false;
		if (this == anObject) {
			return true;
		}

		if (anObject != null
				&& anObject instanceof MDUIncrementalUpgradeKey) {
			final MDUIncrementalUpgradeKey anotherPk = (MDUIncrementalUpgradeKey) anObject;
			// Equal only when all three parts have identical characters.
			retVal = ((anotherPk.eligibilityCode.compareTo(eligibilityCode) == 0)
					&& (anotherPk.includedBOID.compareTo(includedBOID) == 0) && (anotherPk.upgradeBOID
					.compareTo(upgradeBOID) == 0));
		}
		return retVal;
	}

}
