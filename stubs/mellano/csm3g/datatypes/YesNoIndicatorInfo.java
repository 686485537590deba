// Stand-in for the host platform's YesNoIndicatorInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class YesNoIndicatorInfo {
    private int yesNoIndicator;

    public int getYesNoIndicator() {
        return yesNoIndicator;
    }

    public void setYesNoIndicator(byte arg0) {
        yesNoIndicator = arg0;
    }
}
