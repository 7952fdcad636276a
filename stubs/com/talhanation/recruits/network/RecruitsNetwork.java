// Stand-in for Recruits' com.talhanation.recruits.network.RecruitsNetwork: Recruits' client-to-server channel.
package com.talhanation.recruits.network;

import java.util.ArrayList;
import java.util.List;

public final class RecruitsNetwork {
    /** Messages sent to the server, in order (the stand-in has no Recruits server side to run them). */
    public static final List<Object> SENT = new ArrayList<>();

    private RecruitsNetwork() {
    }

    public static void sendToServer(Object message) { SENT.add(message); }
}
