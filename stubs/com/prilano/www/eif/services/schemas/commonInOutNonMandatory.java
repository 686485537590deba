// Stand-in for the host platform's commonInOutNonMandatory; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class commonInOutNonMandatory {
    public commonInOutNonMandatory(long arg0, long arg1, long arg2, String arg3, String arg4, String arg5, short arg6, long arg7, long arg8, long arg9, String arg10) {
    }
}
