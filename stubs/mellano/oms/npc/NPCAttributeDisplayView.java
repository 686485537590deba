// Stand-in for the host platform's NPCAttributeDisplayView; derived from this project's calls.
package mellano.oms.npc;

public class NPCAttributeDisplayView {
    private boolean mandatory;
    private boolean visible;

    private Integer displayOrder;

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isVisible() {
        return visible;
    }

    private boolean enabled;

    private mellano.oms.pc.PcItemProperty itemProperty;

    /** The catalog property the view shows. */
    public mellano.oms.pc.PcItemProperty getItemProperty() {
        return itemProperty;
    }

    void setItemProperty(mellano.oms.pc.PcItemProperty arg0) {
        itemProperty = arg0;
    }

    void setDisplayOrder(Integer arg0) {
        displayOrder = arg0;
    }

    public void setEnabled(boolean arg0) {
        enabled = arg0;
    }

    public void setMandatory(boolean arg0) {
        mandatory = arg0;
    }

    public void setVisible(boolean arg0) {
        visible = arg0;
    }
}
