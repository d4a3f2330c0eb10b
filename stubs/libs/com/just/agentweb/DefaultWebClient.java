// Stand-in for AgentWeb DefaultWebClient (its OpenOtherPageWays setting).
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
