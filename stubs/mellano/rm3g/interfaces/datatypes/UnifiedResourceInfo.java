// Stand-in for the host platform's UnifiedResourceInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceInfo {
    private RMEntityIdInfo hostUnifiedResourceIdInfo;
    private RMEntityIdInfo hostParentIdInfo;
    private StatusInfo statusInfo;

    public UnifiedResourceInfo() {
    }

    public ParentIdInfoResult getParentIdInfo() {
        return (ParentIdInfoResult) (Object) hostParentIdInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public UnifiedResourceIdInfo getUnifiedResourceIdInfo() {
        return (UnifiedResourceIdInfo) (Object) hostUnifiedResourceIdInfo;
    }

    public void setParentIdInfo(RMEntityIdInfo arg0) {
        hostParentIdInfo = arg0;
    }

    public void setStatusInfo(StatusInfo arg0) {
        statusInfo = arg0;
    }

    public void setUnifiedResourceIdInfo(RMEntityIdInfo arg0) {
        hostUnifiedResourceIdInfo = arg0;
    }
}
