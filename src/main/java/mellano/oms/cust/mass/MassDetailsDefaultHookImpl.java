package mellano.oms.cust.mass;

import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassDetailsDefaultHook;
import mellano.oms.mass.MassDetailsHook;
import mellano.oms.mass.MassParsingException;

/**
 * Mass details hook that delegates setter calls to the default hook.
 *
 */
public class MassDetailsDefaultHookImpl  extends MassDetailsDefaultHook {

    /**
     * Entry values are set exactly as the default hook sets them. This override only marks where
     * per-entry adjustment can be added.
     */
    @Override
    protected void callSetter(MassDetails details , MassDetailsHook.DetailsEntry entry , String inFormat) throws MassParsingException {
        super.callSetter(details, entry, inFormat);
        // Additional call to a method to modify the entry value can be done here.
    }

}
