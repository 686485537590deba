// Stand-in for the host platform's ListHolder; derived from this project's calls.
package mellano.epi.util.params;

import java.util.List;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.util.ProtectableList;

public class ListHolder {
    public List value;

    public ListHolder() {
    }

    public ListHolder(Object arg0) {
    }

    public ProtectableList getValue() {
        return null;
    }

    public void setValue(List arg0) throws DataManagerException {
        this.value = arg0;
    }
}
