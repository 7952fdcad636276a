// Stand-in for Recruits' com.talhanation.recruits.network.MessageBackToMountEntity: back-to-mount message.
package com.talhanation.recruits.network;

import java.util.*;

public record MessageBackToMountEntity(UUID uuid, UUID group) {
}
