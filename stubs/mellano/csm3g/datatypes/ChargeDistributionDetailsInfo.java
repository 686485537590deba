// Stand-in for the host platform's ChargeDistributionDetailsInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChargeDistributionDetailsInfo {
}
