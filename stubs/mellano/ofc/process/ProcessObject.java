// Stand-in for the host platform's ProcessObject; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ConfigurationTP;
import mellano.oms.oem.RootParent;

public class ProcessObject extends IlEntity {
    private ProcessStatus processStatus;

    public ProcessStatus getProcessStatus() {
        return processStatus;
    }

    private String id;

    public String getId() {
        return id;
    }

    private RootParent rootParent;

    public RootParent getRootParent() {
        return rootParent;
    }

    private ConfigurationTP.Configuration configuration;

    public ConfigurationTP.Configuration getConfiguration() {
        return configuration;
    }

    private boolean autoMode;

    public boolean isAutoMode() {
        return autoMode;
    }
}
