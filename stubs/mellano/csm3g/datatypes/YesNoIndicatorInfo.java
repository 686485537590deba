// Stand-in for the host platform's YesNoIndicatorInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class YesNoIndicatorInfo {
    public int getYesNoIndicator() {
        return 0;
    }

    public void setYesNoIndicator(byte arg0) {
    }
}
