/*
 * Counts a credit-limit status of 'S' or 'F' as limited, so the inherited mapping reports "Y" for
 * those services.
 */
package mellano.oms.cust.aamintegration.mapping;

import mellano.oms.phd.aamintegration.mapping.IPropertyMapping;

public class CRLimitedOffPropertyMapping extends CreditLimitPropertyMapping implements IPropertyMapping {
	@Override
	protected boolean isCreditLimited(Byte creditLimitStatus) {
		return (creditLimitStatus.byteValue() == 'S') || (creditLimitStatus.byteValue() == 'F');
	}
}
