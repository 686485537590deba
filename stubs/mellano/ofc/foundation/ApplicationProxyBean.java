// Stand-in for the host platform's ApplicationProxyBean; derived from this project's calls.
package mellano.ofc.foundation;

import mellano.oms.omscontext.Context;

public class ApplicationProxyBean {
    public ApplicationProxyBean() {
    }

    /** The host's application proxy: the interface message goes to the step the context names and is kept with it; a step the host does not hold refuses it. */
    public void submit(mellano.oms.omsinterface._Interface arg0, Context arg1) throws ApplicationProxyException {
        if (mellano.ofc.process.ActivityManager.getInstance().getActivityLayer().getTask(arg1.getassignmentID()) == null)
            throw new ApplicationProxyException("No step " + arg1.getassignmentID());
        mellano.ofc.async.ExternalMessage message = new mellano.ofc.async.ExternalMessage();
        message.setData(arg0);
        message.setStepInstanceId(arg1.getassignmentID());
        mellano.epi.datamanager.DataManagerFactory.get().insertObjects(java.util.Collections.singletonList(message));
    }
}
