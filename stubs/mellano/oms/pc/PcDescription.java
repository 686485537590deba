// Stand-in for the host platform's PcDescription; derived from this project's calls.
package mellano.oms.pc;

public class PcDescription {
    public String getDescriptionTextVal() {
        return null;
    }

    public Object getdescriptionText() {
        return null;
    }
}
