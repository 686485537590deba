// Stand-in for the host platform's Services; derived from this project's calls.
package mellano.oms.osproduct;

import java.util.List;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;

/**
 * Every method in this stub returns null and does no work.
 */
public class Services {
    public Services() {
    }

    protected String _calculateServiceId(ApItem arg0, String arg1) {
        return null;
    }

    public ErrorCode copyAddress(ApItem arg0, ApItem arg1) {
        return null;
    }

    public ErrorCode copyAddressIdToRefItems(ApItem arg0, List arg1, String arg2, APStatusTP.APStatus arg3) {
        return null;
    }

    public static NegotiableActivity createFictActivity(Object arg0, Class arg1) {
        return null;
    }
}
