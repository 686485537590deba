// Stand-in for the host platform's ExternalSystemSecurityException; derived from this project's calls.
package com.mellano.aif.consumer;

public class ExternalSystemSecurityException extends Exception {
}
