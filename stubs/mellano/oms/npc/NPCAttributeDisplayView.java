// Stand-in for the host platform's NPCAttributeDisplayView; derived from this project's calls.
package mellano.oms.npc;

public class NPCAttributeDisplayView {
    private boolean mandatory;
    private boolean visible;

    private Integer displayOrder;

    private String catalogAttributeID;

    /** The catalog attribute the view shows: its property's id (what the host's map gives the display information). */
    public String getCatalogAttributeID() {
        return catalogAttributeID;
    }

    void setCatalogAttributeID(String arg0) {
        catalogAttributeID = arg0;
    }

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
