// Stand-in for the host platform's GetMakeAndModelRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetMakeAndModelRequest {
    private String makeX9;

    public String getMakeX9() {
        return makeX9;
    }
}
