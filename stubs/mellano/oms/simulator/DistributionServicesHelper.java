// Stand-in for the host platform's DistributionServicesHelper; derived from this project's calls.
package mellano.oms.simulator;

import java.util.HashMap;
import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;

public class DistributionServicesHelper {
    public static CABPPayChannelDetailsInfo createCABPPayChannelDetailsInfo(String arg0, DistributionServicesHelper.PayerInfos arg1) {
        return null;
    }

    public static CABPChargeDistributionDetailsInfo createChargeDistributionDetailsInfo(String arg0, CABPPayChannelDetailsInfo arg1, String arg2) {
        return null;
    }

    public static HashMap getPPsIDsBySubsciberId(int arg0) {
        return null;
    }

    public static HashMap getPayerInfosMap() {
        return null;
    }

    public static String getRootCustomerIDBySubscriberID(String arg0) {
        return null;
    }

    public static class PayerInfos {
    }
}
