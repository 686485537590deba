// Stand-in for the host platform's ConnectionError; derived from this project's calls.
package com.mellano.aif.consumer;

public class ConnectionError extends RuntimeException {
}
