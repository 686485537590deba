// Stand-in for the host platform's MassFileScannerCls; derived from this project's calls.
package mellano.oms.mass;

import java.util.HashMap;

public class MassFileScannerCls {
    public MassFileScannerCls(HashMap arg0) {
    }
}
