package me.calderia.siegeworks.gameplay.firearm;

/// The immutable loading state of a muzzleloader. Every operation either
/// returns a new value or is rejected with an exception.
/// Firing is a consuming operation: it empties the charge and, on a matchlock,
/// burns one match shot.
public record FirearmLoad(Charge charge, int matchShots, boolean matchLit) {
    public static final int SHOTS_PER_MATCH = 16;
    public static final FirearmLoad EMPTY = new FirearmLoad(Charge.EMPTY, 0, false);

    /// The saved-NBT names are the `Charge.name()` values.
    public enum Charge {
        EMPTY,
        POWDER,
        BALL,
        READY
    }

    public enum Operation {
        POWDER, BALL, RAM, INSERT_MATCH, LIGHT_MATCH, EXTINGUISH_MATCH, FIRE
    }

    public FirearmLoad {
        // The record enforces these rules, so every instance has a non-null charge and
        // 0..SHOTS_PER_MATCH match shots, and is lit only while shots remain.
        if (charge == null || matchShots < 0 || matchShots > SHOTS_PER_MATCH || (matchLit && matchShots == 0)) {
            throw new IllegalArgumentException("Invalid firearm load");
        }
    }

    public boolean accepts(Operation operation, boolean matchlock) {
        return switch (operation) {
            case POWDER -> charge == Charge.EMPTY;
            case BALL -> charge == Charge.POWDER;
            case RAM -> charge == Charge.BALL;
            case INSERT_MATCH -> matchlock && matchShots == 0;
            case LIGHT_MATCH -> matchlock && matchShots > 0 && !matchLit;
            case EXTINGUISH_MATCH -> matchlock && matchLit;
            // A matchlock fires from a lit match alone; other locks need only a READY charge here,
            // and the igniter is checked by fireRequirement instead.
            case FIRE -> charge == Charge.READY && (!matchlock || matchLit);
        };
    }

    /// Returns the prerequisite that prevents firing, or NONE when it can
    /// proceed.
    public FireRequirement fireRequirement(boolean matchlock, boolean hasIgniter) {
        if (charge != Charge.READY) return FireRequirement.CHARGE;
        // Checks run in loading order: charge first, then a match, then lighting it.
        if (matchlock)  return matchShots == 0 ? FireRequirement.MATCH
                : !matchLit ? FireRequirement.LIGHT : FireRequirement.NONE;
        return hasIgniter ? FireRequirement.NONE : FireRequirement.IGNITER;
    }

    public FirearmLoad complete(Operation operation, boolean matchlock) {
        if (!accepts(operation, matchlock)) {
            throw new IllegalStateException("Cannot " + operation + " with " + this);
        }
        return switch (operation) {
            case POWDER -> new FirearmLoad(Charge.POWDER, matchShots, matchLit);
            case BALL -> new FirearmLoad(Charge.BALL, matchShots, matchLit);
            case RAM -> new FirearmLoad(Charge.READY, matchShots, matchLit);
            // A new match is accepted only once the old one is spent, and it always starts unlit.
            case INSERT_MATCH -> new FirearmLoad(charge, SHOTS_PER_MATCH, false);
            case LIGHT_MATCH -> new FirearmLoad(charge, matchShots, true);
            case EXTINGUISH_MATCH -> extinguish();
            // The last shot of a match puts it out, because a lit load with zero shots would be
            // rejected. For example, 1 lit shot fires to 0 unlit shots, and 5 lit shots fire to 4
            // lit shots.
            case FIRE -> new FirearmLoad(Charge.EMPTY, matchlock ? matchShots - 1 : 0, matchlock && matchShots > 1);
        };
    }

    public FirearmLoad extinguish() {
        return new FirearmLoad(charge, matchShots, false);
    }

    public enum FireRequirement { CHARGE, MATCH, LIGHT, IGNITER, NONE }
}
