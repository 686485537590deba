// Stand-in for the host platform's AttrDiff; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.oms.apcore.Apattribute;
import mellano.oms.infra.domains.ItemActionTP;

public class AttrDiff {
    public AttrDiff() {
    }

    /** The diff of an attribute: the source's (else the compared one's) attribute name. */
    public static Object createAttrDiff(Apattribute arg0, Apattribute arg1, ItemActionTP.ItemAction arg2) {
        AttrDiff diff = new AttrDiff();
        diff.init(arg0, arg1, arg2);
        return diff;
    }

    private String m_attrName;

    public String getm_attrName() {
        return m_attrName;
    }

    public void init(Apattribute arg0, Apattribute arg1, ItemActionTP.ItemAction arg2) {
        m_attrName = arg0 != null ? arg0.getName() : arg1 != null ? arg1.getName() : null;
    }
}
