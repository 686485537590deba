// Stand-in for the host platform's BaseHolder; derived from this project's calls.
package mellano.oms.ahi;

public class BaseHolder {
    public BaseHolder_value value;
}
