// Stand-in for the host platform's NPCChargeCodeNode; derived from this project's calls.
package mellano.oms.npc;

public class NPCChargeCodeNode extends NPCNode implements ItemIfc {
}
