// Stand-in for the host platform's AttributeInstance; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.pc.PcItemProperty;

public class AttributeInstance {
    private PcItemProperty pcItemProperty;

    public PcItemProperty getPcItemProperty() {
        return pcItemProperty;
    }

    private String selectedValue;

    public String getSelectedValue() {
        return selectedValue;
    }
}
