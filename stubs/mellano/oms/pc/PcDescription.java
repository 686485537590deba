// Stand-in for the host platform's PcDescription; derived from this project's calls.
package mellano.oms.pc;

public class PcDescription {
    private String descriptionTextVal;

    public String getDescriptionTextVal() {
        return descriptionTextVal;
    }

    public Object getdescriptionText() {
        return descriptionTextVal;
    }
}
