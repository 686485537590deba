// Stand-in for the host platform's AttrDiff; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.oms.apcore.Apattribute;
import mellano.oms.infra.domains.ItemActionTP;

public class AttrDiff {
    public AttrDiff() {
    }

    public static Object createAttrDiff(Apattribute arg0, Apattribute arg1, ItemActionTP.ItemAction arg2) {
        return null;
    }

    public String getm_attrName() {
        return null;
    }

    public void init(Apattribute arg0, Apattribute arg1, ItemActionTP.ItemAction arg2) {
    }
}
