// Stand-in for the host platform's NPCDepositNode; derived from this project's calls.
package mellano.oms.npc;

public class NPCDepositNode extends NPCNode {
}
