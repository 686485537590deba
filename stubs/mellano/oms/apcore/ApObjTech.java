// Stand-in for the host platform's ApObjTech; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.reflect.Attribute;
import mellano.epi.util.ListSet;

public class ApObjTech extends ApObj {
    public ApObjTech() {
    }

    public void init() {
    }

    public boolean isDetermined(Attribute arg0) {
        return false;
    }

    public void setPAYERs(ListSet arg0) {
    }

    public void setUSERs(ListSet arg0) {
    }
}
