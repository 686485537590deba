// Stand-in for the host platform's OmsTimeManagerCls; derived from this project's calls.
package mellano.oms.infra;

import java.util.Date;

public class OmsTimeManagerCls {
    public OmsTimeManagerCls() {
    }

    /** The host's current date (its clock). */
    public Date getCurrentDate() {
        return mellano.epi.util.TimeManagerFactory.get().getCurrentDate();
    }

    public static boolean getUseLogicalDate() {
        return false;
    }
}
