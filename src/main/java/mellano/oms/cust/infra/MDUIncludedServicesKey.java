/*
 * Map key for included services, made of eligibility code, billing offer ID, group ID and
 * priority. The constructor throws NullPointerException for a null string, a zero group or a
 * priority below one. Both equals and hashCode use all four parts.
 */
package mellano.oms.cust.infra;

public class MDUIncludedServicesKey {
	
	protected String eligibilityCode;
	protected String billingOfferId;
	protected int groupId;
	protected int priority;
	
   /**
 	* Constructor.
	 */
	public MDUIncludedServicesKey(final String ELIGIBILITY_CODE,final String BILLING_OFFER_ID, final int GROUP_ID, final int PRIORITY) {
	// Preconditions
		if (null == ELIGIBILITY_CODE) {
			throw new NullPointerException("ELIGIBILITY_CODE cannot be null!");
		}
		eligibilityCode = ELIGIBILITY_CODE;
		if (null == BILLING_OFFER_ID) {
			throw new NullPointerException("BILLING_OFFER_ID cannot be null!");
		}
		billingOfferId = BILLING_OFFER_ID;
		if (0 == GROUP_ID) {
			throw new NullPointerException("GROUP_ID cannot be 0!");
		}
		groupId = GROUP_ID;
		if (0 >= PRIORITY) {
			throw new NullPointerException("GROUP_ID cannot be 0 or smaller than 0!");
		}
		priority = PRIORITY;
	}
	
	public String getEligibilityCode(){
		return eligibilityCode;
	}
	
	public String getBillingOfferId(){
		return billingOfferId;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public int getPriority() {
		return priority;
	}
	
	// Overrides
	public int hashCode() {
		int h = 0;
		int off = 0;
		// The hash equals that of the joined text, so keys whose parts join to the same string
		// collide. For example, group 1 with priority 23 and group 12 with priority 3 both end in
		// "123". equals still tells such keys apart.
		final String comp = (String.valueOf(eligibilityCode)) + (String.valueOf(billingOfferId)) +
			String.valueOf(groupId) +  String.valueOf(priority) ;
		final char val[] = comp.toCharArray();
		final int len = comp.length();
		for (int i = 0; i < len; i++) {
			h = 31 * h + val[off++];
		}
		return h;
	}

	public boolean equals(final Object anObject) {
		boolean retVal = false;
		if (this == anObject) {
			return true;
		}
		if (anObject != null && anObject instanceof MDUIncludedServicesKey) {
			final MDUIncludedServicesKey anotherPk = (MDUIncludedServicesKey)anObject;
			// compareTo returning zero on Strings means identical characters, the same test as
			// String.equals.
			retVal = ((anotherPk.eligibilityCode.compareTo(eligibilityCode) == 0) && (anotherPk.billingOfferId.compareTo(billingOfferId) == 0) 
					&& (anotherPk.groupId == groupId)&& (anotherPk.priority == priority));
		}
		return retVal;
	}
	// End Overrides

}
