// Stand-in for the host platform's OmsTimeManagerCls; derived from this project's calls.
package mellano.oms.infra;

import java.util.Date;

public class OmsTimeManagerCls {
    public OmsTimeManagerCls() {
    }

    private Date currentDate;

    public Date getCurrentDate() {
        return currentDate;
    }

    public static boolean getUseLogicalDate() {
        return false;
    }
}
