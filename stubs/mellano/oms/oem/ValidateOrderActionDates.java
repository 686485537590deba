// Stand-in for the host platform's ValidateOrderActionDates; derived from this project's calls.
package mellano.oms.oem;

import mellano.oms.infra.ErrorCode;

public class ValidateOrderActionDates {
    public ValidateOrderActionDates() {
    }

    public ErrorCode execute() {
        return null;
    }
}
