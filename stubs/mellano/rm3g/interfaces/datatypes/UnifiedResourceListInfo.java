// Stand-in for the host platform's UnifiedResourceListInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

import mellano.oms.simulator.UnifiedResourceListInfoExt;

public class UnifiedResourceListInfo {
    public UnifiedResourceListInfo() {
    }

    private UnifiedResourceInfo[] unifiedResourceInfoArr;

    public UnifiedResourceListInfo(UnifiedResourceListInfoExt arg0) {
        unifiedResourceInfoArr = arg0.getUnifiedResourceInfoArr();
    }
}
