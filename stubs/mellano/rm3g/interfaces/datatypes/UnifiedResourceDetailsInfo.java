// Stand-in for the host platform's UnifiedResourceDetailsInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceDetailsInfo {
    private RMEntityIdInfo parentIdInfo;
    private AttributesData[] attributesInfo;
    private UnifiedResourceInfo[] componentsInfo;
    private StatusInfo statusInfo;
    private RMEntityIdInfo unifiedResourceIdInfo;

    public UnifiedResourceDetailsInfo() {
    }

    public AttributesData[] getAttributesInfo() {
        return attributesInfo;
    }

    public UnifiedResourceInfo[] getComponentsInfo() {
        return componentsInfo;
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

    public void setAttributesInfo(AttributesData[] arg0) {
        attributesInfo = arg0;
    }

    public void setComponentsInfo(UnifiedResourceInfo[] arg0) {
        componentsInfo = arg0;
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
