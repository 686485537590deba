// Stand-in for the host platform's UnifiedResourceDetailsInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class UnifiedResourceDetailsInfo {
    private mellano.oms.omsinterface.parentIdInfo parentIdInfo;
    private mellano.oms.omsinterface.statusInfo statusInfo;
    private mellano.oms.omsinterface.unifiedResourceIdInfo unifiedResourceIdInfo;

    public UnifiedResourceDetailsInfo() {
    }

    public void addattributesInfo(mellano.oms.omsinterface.attributesInfo arg0) {
        if (attributesInfo == null) attributesInfo = new mellano.epi.util.TypedCollection();
        attributesInfo.add(arg0);
    }

    private TypedCollection attributesInfo;

    public TypedCollection getattributesInfo() {
        return attributesInfo;
    }

    public mellano.oms.omsinterface.parentIdInfo getparentIdInfo() {
        return parentIdInfo;
    }

    public mellano.oms.omsinterface.statusInfo getstatusInfo() {
        return statusInfo;
    }

    public mellano.oms.omsinterface.unifiedResourceIdInfo getunifiedResourceIdInfo() {
        return unifiedResourceIdInfo;
    }

    public void setparentIdInfo(mellano.oms.omsinterface.parentIdInfo arg0) {
        parentIdInfo = arg0;
    }

    public void setstatusInfo(mellano.oms.omsinterface.statusInfo arg0) {
        statusInfo = arg0;
    }

    public void setunifiedResourceIdInfo(mellano.oms.omsinterface.unifiedResourceIdInfo arg0) {
        unifiedResourceIdInfo = arg0;
    }
}
