// Stand-in for AgentWeb JsAccessEntrace (only handed out by the app).
package com.just.agentweb;

public interface JsAccessEntrace {
}
