// Stand-in for the host platform's ApObjTech; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;

/** A technical product's object; the project treats it as an item's object too (ChargeDistributionServiceImpl casts it to ApObjItem). */
public class ApObjTech extends ApObjItem {
    public ApObjTech() {
    }

    public void init() {
    }

    public boolean isDetermined(Attribute arg0) {
        return false;
    }

    private ListSet pAYERs;

    public void setPAYERs(ListSet arg0) {
        pAYERs = arg0;
    }

    private ListSet uSERs;

    public void setUSERs(ListSet arg0) {
        uSERs = arg0;
    }
}
