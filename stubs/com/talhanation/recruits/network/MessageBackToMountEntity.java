// Stand-in for Recruits' com.talhanation.recruits.network.MessageBackToMountEntity: "recruits, back to your mounts".
package com.talhanation.recruits.network;

import java.util.UUID;

public record MessageBackToMountEntity(UUID uuid, UUID group) {
}
