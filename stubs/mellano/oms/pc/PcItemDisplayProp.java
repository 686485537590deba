// Stand-in for the host platform's PcItemDisplayProp; derived from this project's calls.
package mellano.oms.pc;

public class PcItemDisplayProp {
    private String displayInfoXml;

    public String getDisplayInfoXml() {
        return displayInfoXml;
    }
}
