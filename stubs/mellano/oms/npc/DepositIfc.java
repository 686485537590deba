// Stand-in for the host platform's DepositIfc; derived from this project's calls.
package mellano.oms.npc;

public class DepositIfc {
}
