// Stand-in for the host platform's ImplLib; derived from this project's calls.
package mellano.oms.osmancust;

import java.util.List;

public class ImplLib {
    public void handleErrors(List arg0) {
    }
}
