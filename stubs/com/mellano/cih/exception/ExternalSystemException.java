// Stand-in for the host platform's ExternalSystemException; derived from this project's calls.
package com.mellano.cih.exception;

public class ExternalSystemException extends RuntimeException {
}
