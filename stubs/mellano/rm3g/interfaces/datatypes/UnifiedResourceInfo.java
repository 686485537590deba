// Stand-in for the host platform's UnifiedResourceInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceInfo {
    private RMEntityIdInfo unifiedResourceIdInfo;
    private RMEntityIdInfo parentIdInfo;
    private StatusInfo statusInfo;

    public UnifiedResourceInfo() {
    }

    public RMEntityIdInfo getParentIdInfo() {
        return parentIdInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public RMEntityIdInfo getUnifiedResourceIdInfo() {
        return unifiedResourceIdInfo;
    }

    public void setParentIdInfo(RMEntityIdInfo arg0) {
        parentIdInfo = arg0;
    }

    public void setStatusInfo(StatusInfo arg0) {
        statusInfo = arg0;
    }

    public void setUnifiedResourceIdInfo(RMEntityIdInfo arg0) {
        unifiedResourceIdInfo = arg0;
    }
}
