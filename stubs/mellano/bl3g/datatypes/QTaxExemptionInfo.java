// Stand-in for the host platform's QTaxExemptionInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QTaxExemptionInfo {
}
