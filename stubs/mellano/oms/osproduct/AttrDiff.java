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

    private String m_attrName;

    public String getm_attrName() {
        return m_attrName;
    }

    public void init(Apattribute arg0, Apattribute arg1, ItemActionTP.ItemAction arg2) {
    }
}
