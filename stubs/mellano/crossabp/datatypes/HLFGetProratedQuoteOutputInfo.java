// Stand-in for the host platform's HLFGetProratedQuoteOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.bl3g.datatypes.QPQuoteResponseInfo;

public class HLFGetProratedQuoteOutputInfo {
    private QPQuoteResponseInfo[] qpquoteresponseinfo;

    public QPQuoteResponseInfo[] getQpquoteresponseinfo() {
        return qpquoteresponseinfo;
    }
}
