// Stand-in for the host platform's ReplaceOfferRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class ReplaceOfferRequestLine extends MassRequestLine {
    private String pcnIDX1;

    public String getPcnIDX1() {
        return pcnIDX1;
    }
}
