// Stand-in for the host platform's getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoResults; derived from this project's calls.
package com.amx.mellano.getprivateapninfo;

public class getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoResults {
    private Object mResponse;

    public Object getMResponse() {
        return mResponse;
    }
}
