// Stand-in for the host platform's AttributeInstance; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.pc.PcItemProperty;

public class AttributeInstance {
    protected PcItemProperty pcItemProperty;

    public PcItemProperty getPcItemProperty() {
        return pcItemProperty;
    }

    protected String selectedValue;

    public String getSelectedValue() {
        return selectedValue;
    }
}
