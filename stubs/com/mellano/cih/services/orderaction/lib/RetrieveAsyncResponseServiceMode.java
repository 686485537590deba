// Stand-in for the host platform's RetrieveAsyncResponseServiceMode; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class RetrieveAsyncResponseServiceMode {
    public static Object ACTIVITY_MODEX1 = new mellano.epi.host.Constant("RetrieveAsyncResponseServiceMode.ACTIVITY_MODEX1");
    public static RetrieveAsyncResponseServiceMode ORDER_ACTION_MODEX1 = new RetrieveAsyncResponseServiceMode();
}
