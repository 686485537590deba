// Stand-in for the host platform's map of a node's attributes (results of mellano.oms.npc.NPCComponentNode.getAttributesMap(...)); derived from this project's calls.
package mellano.oms.npc;

import java.util.List;

/** A node's attributes by their property names, each name to the list of its attributes. */
public class AttributesMap extends java.util.LinkedHashMap<String, List> {
}
