// Stand-in for the host platform's XmlElementCls; derived from this project's calls.
package mellano.epi.xml.internal;

public class XmlElementCls {
}
