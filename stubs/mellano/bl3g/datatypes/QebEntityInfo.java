// Stand-in for the host platform's QebEntityInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QebEntityInfo {
    public Object getEntityId() {
        return null;
    }

    public Object getEntityType() {
        return null;
    }
}
