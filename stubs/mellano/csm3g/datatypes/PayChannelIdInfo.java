// Stand-in for the host platform's PayChannelIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class PayChannelIdInfo {
}
