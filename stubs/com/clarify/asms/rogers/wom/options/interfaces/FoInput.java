// Stand-in for the host platform's FoInput; derived from this project's calls.
package com.clarify.asms.rogers.wom.options.interfaces;

public class FoInput {
    public FoInput() {
    }
}
