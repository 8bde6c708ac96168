/*
 * Orders Location keys so the primary location sorts first, then locations sharing the primary's
 * canton, then all others by Location.compareLocation. Equal locations compare as 0, which a
 * TreeMap using this comparator treats as the same key.
 */
package unnamed;

import java.util.Comparator;

class LocationComparator implements Comparator<Location> {
    private final Location primary;

    public LocationComparator(Location primary) {
        this.primary = primary;
    }

    public int compareKeys(Location loc1, Location loc2) {
        if (loc1.equals(loc2)) {
            return 0;
        }

        if (primary.equals(loc1)) {
            return -1;
        }

        if (primary.equals(loc2)) {
            return 1;
        }

        // if one of the locations is in the same canton, the other comes behind
        if (primary.getCanton() != null) {
            if (primary.getCanton().equals(loc1.getCanton()) && !primary.getCanton().equals(loc2.getCanton())) {
                return -1;
            }

            if (primary.getCanton().equals(loc2.getCanton()) && !primary.getCanton().equals(loc1.getCanton())) {
                return 1;
            }
        }

        return loc1.compareLocation(loc2);
    }

    @Override
    public int compare(Location loc1, Location loc2) {
        return compareKeys(loc1, loc2);
    }
}
