// Stand-in for the host platform's Conversation; derived from this project's calls.
package com.mellano.aif.consumer;

public class Conversation {
}
