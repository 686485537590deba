// Stand-in for the host platform's AttributeInstance; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.pc.PcItemProperty;

public class AttributeInstance {
    public PcItemProperty getPcItemProperty() {
        return null;
    }

    public String getSelectedValue() {
        return null;
    }
}
