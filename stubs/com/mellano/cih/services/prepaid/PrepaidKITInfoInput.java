// Stand-in for the host platform's PrepaidKITInfoInput; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class PrepaidKITInfoInput {
    public String getInputNumberX9() {
        return null;
    }

    public String getInputTypeX9() {
        return null;
    }
}
