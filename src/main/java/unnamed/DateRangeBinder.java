package unnamed;

/**
 * Key of a formatted number value (value DateValueTarget, type 1).
 */
public class DateRangeBinder extends FieldKey {

	public DateRangeBinder(FormContainer parent, String name, String refCode) {
		super(parent, name, refCode, (byte) 1);
	}
}
