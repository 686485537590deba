// Stand-in for the host platform's CreateRendezvous; derived from this project's calls.
package mellano.oms.ocs;

import mellano.epi.util.params.StringHolder;

public class CreateRendezvous {
    public void addParticipant(String arg0) {
    }

    public static void createObject(boolean arg0, String arg1, CreateRendezvousHolder arg2) {
    }

    public void doCreateRendezvous(StringHolder arg0) {
    }
}
