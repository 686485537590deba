// Stand-in for the host platform's PayChannelIdInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class PayChannelIdInfo {
}
