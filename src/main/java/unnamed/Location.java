/*
 * Identifies a repartition target by canton, commune and object type, any of which may be null.
 * Equality and hashing use all three fields and treat nulls safely. The ordering sorts by canton,
 * then commune, then object type, with nulls last and canton AU after every other non-null canton.
 * isEmpty tells whether all three are unset.
 */
package unnamed;

/**
 * Location of a repartition.
 */
class Location implements Comparable {

	private final String canton;
	private final String commune;
	private final String objectType;


	public Location(final String canton, final String commune, final String objectType) {
		this.canton = canton;
		this.commune = commune;
		this.objectType = objectType;
	}


	public String getCanton() {
		return canton;
	}


	public String getCommune() {
		return commune;
	}


	public String getObjectType() {
		return objectType;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields contribute 0, and equals treats two nulls as equal, so equal locations
		// always get the same hash.
		result = prime * result + (canton == null ? 0 : canton.hashCode());
		result = prime * result + (commune == null ? 0 : commune.hashCode());
		result = prime * result + (objectType == null ? 0 : objectType.hashCode());
		return result;
	}


	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Location other = (Location) obj;
		if (canton == null) {
			if (other.canton != null) {
				return false;
			}
		} else if (!canton.equals(other.canton)) {
			return false;
		}
		if (commune == null) {
			if (other.commune != null) {
				return false;
			}
		} else if (!commune.equals(other.commune)) {
			return false;
		}
		if (objectType == null) {
			if (other.objectType != null) {
				return false;
			}
		} else if (!objectType.equals(other.objectType)) {
			return false;
		}
		return true;
	}


	/**
	 * Compare two locations.
	 *
	 * @param other
	 * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the
	 *         specified object.
	 */
	public int compareLocation(final Location other) {
		// Example: cantons BE, null, AU and VD sort as BE, VD, AU, null. The AU test ignores case,
		// but the final tie-break uses case-sensitive compareTo. Other must be non-null, or a
		// NullPointerException follows from its getCanton call.
		int result;
		// AU toujours en dernier
		if (canton == null && other.getCanton() == null) {
			result = 0;
		} else if (canton == null) {
			result = 1;
		} else if (other.getCanton() == null) {
			result = -1;
		} else if (canton.equalsIgnoreCase("AU") && !other.getCanton().equalsIgnoreCase("AU")) {
			result = 1;
		} else if (!canton.equalsIgnoreCase("AU") && other.getCanton().equalsIgnoreCase("AU")) {
			result = -1;
		} else {
			result = canton.compareTo(other.getCanton());
		}

		// Commune and then object type are compared only when the earlier keys tie, each again
		// with null sorting after any value.
		if (result == 0) {
			if (commune == null && other.getCommune() == null) {
				result = 0;
			} else if (commune == null) {
				result = 1;
			} else if (other.getCommune() == null) {
				result = -1;
			} else {
				result = commune.compareTo(other.getCommune());
			}
		}

		if (result == 0) {
			if (objectType == null && other.getObjectType() == null) {
				result = 0;
			} else if (objectType == null) {
				result = 1;
			} else if (other.getObjectType() == null) {
				result = -1;
			} else {
				result = objectType.compareTo(other.getObjectType());
			}
		}
		return result;
	}


	public boolean isEmpty() {
		return canton == null && commune == null && objectType == null;
	}


	@Override
	public String toString() {
		return "Location [canton=" + canton + ", commune=" + commune + ", objectType=" + objectType + "]";
	}


	@Override
	public int compareTo(final Object o) {
		// The raw Comparable accepts any Object, so the cast throws ClassCastException for any
		// argument that is not a Location.
		return compareLocation((Location) o);
	}

}
