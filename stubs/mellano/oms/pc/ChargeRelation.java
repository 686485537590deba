// Stand-in for the host platform's ChargeRelation; derived from this project's calls.
package mellano.oms.pc;

public class ChargeRelation extends Relation {
}
