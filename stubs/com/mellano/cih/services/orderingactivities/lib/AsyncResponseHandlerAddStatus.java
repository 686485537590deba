// Stand-in for the host platform's AsyncResponseHandlerAddStatus; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AsyncResponseHandlerAddStatus {
    public static AsyncResponseHandlerAddStatus ADDEDX1 = new AsyncResponseHandlerAddStatus();
    public static Object ILLEGALX1 = new mellano.epi.host.Constant("AsyncResponseHandlerAddStatus.ILLEGALX1");
    public static AsyncResponseHandlerAddStatus REPLACEDX1 = new AsyncResponseHandlerAddStatus();
    public static AsyncResponseHandlerAddStatus SKIPPEDX1 = new AsyncResponseHandlerAddStatus();
}
