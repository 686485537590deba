// Stand-in for the host platform's ListHolder; derived from this project's calls.
package mellano.epi.util.params;

import java.util.List;
import mellano.epi.datamanager.DataManagerException;

public class ListHolder {
    public List value;

    public ListHolder() {
    }

    public ListHolder(Object arg0) {
        this.value = (List) arg0;
    }

    public List getValue() {
        return value;
    }

    public void setValue(List arg0) throws DataManagerException {
        this.value = arg0;
    }
}
