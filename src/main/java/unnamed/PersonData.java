package unnamed;

import java.util.Date;

/**
 * A person of a declaration as the tax calculation sees it.
 */
public interface PersonData {

	Religion getReligion();

	Gender getGender();

	Date getBirthDate();

	MaritalStatus getMaritalStatus();

	/** The day the marital status last changed, or null. */
	Date getStatusChangeDate();
}
