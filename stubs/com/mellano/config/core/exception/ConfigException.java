// Stand-in for the host platform's ConfigException; derived from this project's calls.
package com.mellano.config.core.exception;

public class ConfigException extends RuntimeException {
}
