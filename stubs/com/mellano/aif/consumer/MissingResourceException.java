// Stand-in for the host platform's MissingResourceException; derived from this project's calls.
package com.mellano.aif.consumer;

public class MissingResourceException extends RuntimeException {
    public MissingResourceException(String arg0, Object arg1) {
    }
}
