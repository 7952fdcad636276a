// Stand-in for Recruits' com.talhanation.recruits.network.RecruitsNetwork: client-to-server channel.
package com.talhanation.recruits.network;

import java.util.*;

public final class RecruitsNetwork {
  public static final List<Object> SENT = new ArrayList<>();

  public static void sendToServer(Object message) { SENT.add(message); }
}
