// Stand-in for the host platform's UnifiedResourceListInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.rm3g.interfaces.datatypes.UnifiedResourceInfo;

public class UnifiedResourceListInfoExt {
    public UnifiedResourceListInfoExt() {
    }

    private UnifiedResourceInfo[] unifiedResourceInfoArr;

    public UnifiedResourceInfo[] getUnifiedResourceInfoArr() {
        return unifiedResourceInfoArr;
    }

    public void setUnifiedResourceInfoArr(UnifiedResourceInfo[] arg0) {
        unifiedResourceInfoArr = arg0;
    }
}
