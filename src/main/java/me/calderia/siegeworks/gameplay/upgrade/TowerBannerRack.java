package me.calderia.siegeworks.gameplay.upgrade;

/**
 * Banner rack belonging to a tower entity. The interact dispatch itself is the shared one in
 * {@link SiegeBannerInteraction}.
 */
public final class TowerBannerRack extends SiegeBannerRack {

    /** The rack's needs of its tower entity. */
    public interface Host extends SiegeBannerRack.Host {}

    /**
     * The tower chooses the size; the name passed to the base is fixed.
     */
    public TowerBannerRack(Host host, int size) {
        super(host, size, "TowerBanners");
    }
}
