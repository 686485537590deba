// Stand-in for the host platform's EntityIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class EntityIdInfo {
    public EntityIdInfo() {
    }

    private int entityId;

    public void setEntityId(int arg0) {
        entityId = arg0;
    }

    public void setUnAssignedAll() {
    }
}
