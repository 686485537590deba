// Stand-in for the host platform's ProcessObject; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ConfigurationTP;
import mellano.oms.oem.RootParent;

public class ProcessObject extends IlEntity {
    public ProcessStatus getProcessStatus() {
        return null;
    }

    public String getId() {
        return null;
    }

    public RootParent getRootParent() {
        return null;
    }

    public ConfigurationTP.Configuration getConfiguration() {
        return null;
    }

    public boolean isAutoMode() {
        return false;
    }
}
