// Stand-in for the host platform's OmsActivityLayer; derived from this project's calls.
package mellano.oms.alcore;

import java.util.Date;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityLayer;
import mellano.oms.ahi.NegotiableActivityHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.oem.OmOrder;

public class OmsActivityLayer extends ActivityLayer {
    public OmsActivityLayer() {
    }

    public ErrorCode createNotification(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, DescTextTP.DescText arg6, DescTextTP.DescText arg7, Date arg8, StringHolder arg9, IlEntityHolder arg10) {
        return null;
    }

    public ErrorCode createNotification(String arg0, Object arg1, String arg2, String arg3, Object arg4, Object arg5, DescTextTP.DescText arg6, Object arg7, Date arg8) {
        return null;
    }

    public static OmsActivityLayer getInstance() {
        return mellano.epi.host.Instances.single(OmsActivityLayer.class);
    }

    public OmOrder getProcessObjectGroup(String arg0) {
        return null;
    }

    public Object instantiateAndInitService(String arg0, Object arg1, Object arg2, BooleanHolder arg3, NegotiableActivityHolder arg4) {
        return null;
    }

    public ErrorCode onActivityCompletion(Activity arg0, ActivityCompletionStatusTP.ActivityCompletionStatus arg1) {
        return null;
    }
}
