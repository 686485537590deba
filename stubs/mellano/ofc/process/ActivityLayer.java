// Stand-in for the host platform's ActivityLayer; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.ics.XmlStore;

public class ActivityLayer {
    /** The stored task (assignment) of that id, or null. */
    public ProcessTask getTask(Object arg0) {
        return mellano.epi.host.Store.first(ProcessTask.class, arg0, "getId");
    }

    public void onBeforeAutomatic(Activity arg0) {
    }

    public void saveOutgoingXML(String arg0, Activity arg1, XmlStore arg2) {
    }
}
