// Stand-in for the host platform's UnifiedResourceListInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

import mellano.oms.simulator.UnifiedResourceListInfoExt;

public class UnifiedResourceListInfo {
    public UnifiedResourceListInfo() {
    }

    public UnifiedResourceListInfo(UnifiedResourceListInfoExt arg0) {
    }
}
