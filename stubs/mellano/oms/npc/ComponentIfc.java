// Stand-in for the host platform's ComponentIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;

/** A component of a product's configuration: an item with its own items and charges. */
public interface ComponentIfc extends ItemIfc {
    default List<ItemIfc> getItemChildren() {
        return null;
    }
}
