// Stand-in for Epic Fight's yesman.epicfight.api.animation.LivingMotions: built-in motion states.
package yesman.epicfight.api.animation;

public enum LivingMotions implements LivingMotion {
  ALL, INACTION, IDLE, WALK, RUN, SNEAK, SWIM, FLOAT, FALL, MOUNT, DEATH, JUMP, BLOCK, AIM, SHOT, RELOAD, DRINK,
  EAT, DIGGING
}
