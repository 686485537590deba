// Stand-in for the host platform's BillingParameter; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.oem.OmOrderAction;

public class BillingParameter {
    public Object getLevelVal() {
        return null;
    }

    public Object getbillingDomainNameVal() {
        return null;
    }

    public String getdefaultValueVal() {
        return null;
    }

    public Object getidVal() {
        return null;
    }

    public int getindexInGroupVal() {
        return 0;
    }

    public Object getisMapRequired() {
        return null;
    }

    public String getname() {
        return null;
    }

    public String getnameVal() {
        return null;
    }

    public Object getpositionVal() {
        return null;
    }

    public boolean isEffective(OmOrderAction arg0) {
        return false;
    }
}
