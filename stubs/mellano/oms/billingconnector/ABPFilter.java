// Stand-in for the host platform's ABPFilter; derived from this project's calls.
package mellano.oms.billingconnector;

import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.oms.omsinterface.ChargeInfo;

public class ABPFilter {
    public ABPFilter() {
    }

    public static void QCETInfoToChargeInfo_DynamicAttributes(ComplexAttributeInfo[] arg0, ChargeInfo arg1) {
    }

    public static Object stringToDate(String arg0) {
        return null;
    }
}
