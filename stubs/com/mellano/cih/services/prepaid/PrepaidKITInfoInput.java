// Stand-in for the host platform's PrepaidKITInfoInput; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class PrepaidKITInfoInput {
    private String inputNumberX9;

    public String getInputNumberX9() {
        return inputNumberX9;
    }

    private String inputTypeX9;

    public String getInputTypeX9() {
        return inputTypeX9;
    }
}
