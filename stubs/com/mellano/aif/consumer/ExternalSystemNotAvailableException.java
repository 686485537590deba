// Stand-in for the host platform's ExternalSystemNotAvailableException; derived from this project's calls.
package com.mellano.aif.consumer;

public class ExternalSystemNotAvailableException extends Exception {
}
