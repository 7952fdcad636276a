// Stand-in for Recruits' com.talhanation.recruits.network.RecruitsNetwork: Recruits' client-to-server channel.
package com.talhanation.recruits.network;

import java.util.*;

public final class RecruitsNetwork {
  public static final List<Object> SENT = new ArrayList<>();

  private RecruitsNetwork() {
  }

  public static void sendToServer(Object message) { SENT.add(message); }
}
