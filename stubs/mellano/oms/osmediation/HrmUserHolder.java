// Stand-in for the host platform's HrmUserHolder; derived from this project's calls.
package mellano.oms.osmediation;

public class HrmUserHolder {
    public HrmUser value;

    public HrmUserHolder(Object arg0) {
        value = (HrmUser) arg0;
    }
}
