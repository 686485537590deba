// Stand-in for the host platform's XmlElementHolder; derived from this project's calls.
package mellano.oms.epiholders;

public class XmlElementHolder {
}
