/*
 * Runs the inherited date validation unchanged and returns its error code.
 */
package mellano.oms.cust.oem;

import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.ValidateOrderActionDates;

public class ValidateOrderActionDatesImpl extends ValidateOrderActionDates
{
	public ErrorCode execute() {
		return super.execute();
	}
}
