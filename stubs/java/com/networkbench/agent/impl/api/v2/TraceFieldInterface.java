// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench.agent.impl), which no registry serves: only the members this app calls.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
