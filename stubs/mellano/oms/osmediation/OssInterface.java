// Stand-in for the host platform's OssInterface; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;

public class OssInterface {
    public OssInterface() {
    }

    /** The outside system is not part of this host: the call is logged, and what the run says it answers fills the holder. */
    public ErrorCode callInterface(String arg0, ListSet arg1, ListSetHolder arg2) {
        new mellano.epi.log.Log("OssInterface").info(arg0 + " sent " + mellano.core.util.VoUtil.object2String(arg1 == null ? null : arg1.toArray(), 2));
        mellano.epi.host.Answers.into(arg2, arg0);
        return ErrorCode.successCN;
    }

    public Object getAvailableResources(OmOrderAction arg0, SnCriteria arg1, DispResource arg2, List arg3) {
        return null;
    }

    public static <T extends OssInterface> T getOssInstance() {
        return mellano.epi.host.Instances.single(OssInterface.class);
    }

    /** Handles the resources, stopping at an invalid invocation. */
    public ErrorCode handleResources(List arg0) {
        return handleResources(arg0, false);
    }

    public ErrorCode handleResources(List arg0, boolean arg1) {
        return null;
    }

    public void onCreate() {
    }
}
