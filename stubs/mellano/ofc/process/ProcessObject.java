// Stand-in for the host platform's ProcessObject; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.oem.OmOrderAction;

public class ProcessObject extends OmOrderAction {
    public ProcessStatus getProcessStatus() {
        return null;
    }
}
