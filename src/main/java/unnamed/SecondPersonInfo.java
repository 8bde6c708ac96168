/*
 * Wraps the second person of a tax case. Religion, gender and birth date are read through the P2
 * composite from the given data context on every call, while the marital state and its since-date
 * are fixed values passed in at construction.
 */
package unnamed;

import java.util.Date;

final class SecondPersonInfo implements PersonData {

	public SecondPersonInfo(TaxDataContext context, DataContext ds, MaritalStatus maritalState,
			Date maritalStateSince) {
		this.context = context;
		this.dataContext = ds;
		this.maritalState = maritalState;
		this.maritalStateSince = maritalStateSince;
		// The composite is looked up once here; the caller-supplied data context decides which
		// element its reads resolve against.
		personSchema = context.getCompositeParameter(FieldKeys.P2);
	}

	@Override
	public Religion getReligion() {
		return Religion.fromValue(
				personSchema.getString(dataContext,FieldKeys.P2_RELIGION));
	}

	@Override
	public Gender getGender() {
		return Gender.fromValue(
				personSchema.getString(dataContext,FieldKeys.P2_GENDER));
	}

	@Override
	public MaritalStatus getMaritalStatus() {
		return maritalState;
	}

	@Override
	public Date getBirthDate() {
		return personSchema.getDate(dataContext
				,FieldKeys.P2_DATEOFBIRTH);
	}

	@Override
	public Date getStatusChangeDate() {
		return this.maritalStateSince;
	}

	private final DataContext dataContext;
	private final MaritalStatus maritalState;
	private final Date maritalStateSince;
	private final CompositeParameter personSchema;
	final TaxDataContext context;

}
