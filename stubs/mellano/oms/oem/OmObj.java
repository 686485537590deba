// Stand-in for the host platform's OmObj; derived from this project's calls.
package mellano.oms.oem;

import mellano.oms.infra.ErrorCodeHolder;

public class OmObj {
    public static String getNewOrderUnitId(ErrorCodeHolder arg0) {
        return null;
    }
}
