/*
 * Builds a full declaration and a data session over the NE domain model, then checks both
 * directions of the annex 5 binding. A street typed on the card must show up in the first element
 * of the model's property array. A taxable value written into that element must come back as the
 * card's tax value. The domain is registered before the session is opened on it, and the session
 * is reset before bindings are built. Each round of updates ends with finishUpdates, and the
 * binder is registered again before the model's changes are applied to the form.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.InstanceContext;

import unnamed.AbstractBinder;
import unnamed.ArrayHandle;
import unnamed.BaseField;
import unnamed.Binding;
import unnamed.ChangeOrigin;
import unnamed.DataContext;
import unnamed.DataSession;
import unnamed.DataSessionImpl;
import unnamed.DomainRegistry;
import unnamed.ExpandToYear;
import unnamed.ModuleDataLoader;
import unnamed.SecuritiesNumberProcessor;
import unnamed.TableModel;
import unnamed.ValueEntity;

/**
 * A building of annex 5 as the declaration binds it to its data model: the card list binds each
 * card to an element of /properties/privatePropertyNE, and the property mapper binds the card's
 * fields to the values of that element, both ways.
 */
class SchemaBindingBuilderTest {

	@AfterEach
	void reset() {
		// Clears the shared configuration installed by the test, so later tests do not run with
		// it.
		OutsideCantonAnnexTest.Config.install(null);
	}

	@Test
	void aBuildingsFieldsReachItsElementOfTheModelAndBack() throws Exception {
		OutsideCantonAnnexTest.Config.install(new OutsideCantonAnnexTest.Config());
		TaxData declaration = new TaxData(new InstanceContext(null));
		declaration.rebuild();
		DomainRegistry registry = new DomainRegistry();
		// The session below is opened on the name "domain", so this registration has to come
		// before it.
		registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
		registry.getBuilderFactory().register("securitiesNumber", SecuritiesNumberProcessor.class);
		registry.getClassRegistry().register("expandToYear", ExpandToYear.class);
		registry.put("taxDataProvider", ModuleDataLoader.create());
		DataSession session = new DataSessionImpl(registry, "domain", false);
		session.resetModel();
		// The anonymous binder lists no bindings of its own; the bindings exercised here come from
		// buildBindings on the property section.
		AbstractBinder binder = new AbstractBinder(session, declaration) {
			@Override
			public List<Binding> listBindings(DataContext context) {
				return Collections.emptyList();
			}
		};

		PropertySection buildings = (PropertySection) declaration.getModule((byte) 27);
		Annexe5Neuchatel building = (Annexe5Neuchatel) buildings.addEntry();
		building.addValuesFrom(Collections.<BaseField>singletonList(new TableModel("A5N.MAINTENANCE_TABLE")));
		DataContext root = session.createRootContext();
		binder.registerBinding(declaration);
		// Builds the section's bindings under the root context, after the binder has been
		// registered with the declaration.
		buildings.buildBindings(session, binder, root);
		binder.finishUpdates();

		building.bindField(NeFields.STREET).setText("Rue du Lac 1");
		ArrayHandle elements = session.resolveArrayHandle(session.resolveReference("/properties/privatePropertyNE"));
		// Only one card was added, so the array holds exactly one element, at index 0.
		assertEquals(1, elements.size());
		assertEquals("Rue du Lac 1", elements.valueAt(0, "street").getValue());

		// Scopes the root context to that element, so the value update below lands in the element
		// and not at the root.
		DataContext element = root.forScope(elements.elementScopeAt(0));
		((ValueEntity) session.getDomainModel().findEntity("/properties/privatePropertyNE/taxableValue"))
				.updateValue(element, "123456", ChangeOrigin.USER);
		// Second round of updates: register, apply the element's tracked changes to the
		// declaration, then finishUpdates.
		binder.registerBinding(declaration);
		binder.applyUpdates(element.getChangeTracker(), declaration);
		binder.finishUpdates();
		assertEquals(123456.0, building.bindField(NeFields.TAX_VALUE).getAmount());
	}
}
