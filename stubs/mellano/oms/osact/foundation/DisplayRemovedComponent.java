// Stand-in for the host platform's DisplayRemovedComponent; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;

public class DisplayRemovedComponent {
    private List dISPLAY_ASSOCIATING_COMPONENTsVal;

    public List getDISPLAY_ASSOCIATING_COMPONENTsVal() {
        return dISPLAY_ASSOCIATING_COMPONENTsVal;
    }

    private List dISPLAY_DEPENDING_COMPONENTsVal;

    public List getDISPLAY_DEPENDING_COMPONENTsVal() {
        return dISPLAY_DEPENDING_COMPONENTsVal;
    }
}
