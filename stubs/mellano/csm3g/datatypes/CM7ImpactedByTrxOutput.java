// Stand-in for the host platform's CM7ImpactedByTrxOutput; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7ImpactedByTrxOutput {
}
