// Stand-in for the host platform's DisplayRemovedComponent; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;

public class DisplayRemovedComponent {
    public List getDISPLAY_ASSOCIATING_COMPONENTsVal() {
        return null;
    }

    public List getDISPLAY_DEPENDING_COMPONENTsVal() {
        return null;
    }
}
