// Stand-in for the host platform's GetMakeAndModelRequest; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class GetMakeAndModelRequest {
    public String getMakeX9() {
        return null;
    }
}
