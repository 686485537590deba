// Stand-in for the host platform's CihCommonFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.common.datatypes.ValidValue;
import mellano.oms.pc.DdsDynamicDomain;

public class CihCommonFilter {
    public static ValidValue[] ddsDynamicDomainToValidValueList(DdsDynamicDomain arg0) {
        return null;
    }
}
