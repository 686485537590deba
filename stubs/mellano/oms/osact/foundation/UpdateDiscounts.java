// Stand-in for the host platform's UpdateDiscounts; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.ahi.AutomaticActivity;

/** The activity that runs the discount rules on its order action's product. */
public class UpdateDiscounts extends AutomaticActivity {
    public UpdateDiscounts() {
    }

    /** The host runs the discount rules unless a subclass finds they need not run. */
    protected boolean checkIfNeedToExecuteRules() {
        return true;
    }
}
