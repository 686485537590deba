// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.RunProductInheritance.mainNode; derived from this project's calls.
package mellano.oms.npc;

public class RunProductInheritance_mainNode extends NPCMainNode {
}
