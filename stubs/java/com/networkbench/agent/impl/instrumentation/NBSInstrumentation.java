// Stand-in for the NetworkBench/Tingyun APM agent (com.networkbench.agent.impl), which no registry serves: only the members this app calls.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
