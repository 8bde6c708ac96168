package unnamed;

/** A value of an element of an array that a report table column stands for: the value and the element's scope. */
class LinkedEntity {

	private final ValueEntity entity;
	private final ElementScope scope;

	LinkedEntity(ValueEntity entity, ElementScope scope) {
		this.entity = entity;
		this.scope = scope;
	}
}
