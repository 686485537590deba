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

    /** The resources the resource system answers available for the criteria and the resource asked join the list. */
    public ErrorCode getAvailableResources(OmOrderAction arg0, SnCriteria arg1, DispResource arg2, List arg3) {
        ListSetHolder found = new ListSetHolder(new ListSet());
        ListSet asked = new ListSet();
        asked.add(arg1);
        asked.add(arg2);
        ErrorCode status = callInterface("GetAvailableResources", asked, found);
        for (Object each : found.value)
            if (each instanceof DispResource) arg3.add(each);
        return status;
    }

    public static <T extends OssInterface> T getOssInstance() {
        return mellano.epi.host.Instances.single(OssInterface.class);
    }

    /** Handles the resources, stopping at an invalid invocation (the form that takes the process mode). */
    public ErrorCode handleResources(List arg0) {
        return handleResources(arg0, false);
    }

    public ErrorCode handleResources(List arg0, boolean arg1) {
        return null;
    }

    public void onCreate() {
    }
}
