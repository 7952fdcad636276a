// Stand-in for Epic Fight's yesman.epicfight.api.animation.LivingMotions: motions.
package yesman.epicfight.api.animation;

public enum LivingMotions implements LivingMotion { IDLE, AIM, RELOAD }
