// Stand-in for the host platform's StuckOrdersSolutionCls; derived from this project's calls.
package mellano.oms.stuckorders.services;

import java.util.HashMap;

public class StuckOrdersSolutionCls {
    public StuckOrdersSolutionCls(HashMap arg0) {
    }
}
