/*
 * Round-trips a declaration's data model through its file form. Rows are added to the license-fee
 * list of a freshly initialized model, and ModelWriter writes the document into memory.
 * StreamDocumentLoader then reads it into a new ModelBuilder, which finishLoad binds to a second
 * model opened from the same registry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * The values that live in the data model (rows of a list such as the license fees) as the
 * declaration file keeps them: written by ModelWriter, read back by StreamDocumentLoader.
 */
class ModelWriterTest {

	/**
	 * Opens the registered domain; it is called again for the reopened document rather than
	 * reusing the first model.
	 */
	private static DomainModel open(DomainRegistry registry) throws Exception {
		return registry.openDomainModel("domain", false);
	}

	@Test
	void rowsAndTheirValuesComeBackWithTheModel() throws Exception {
		DomainRegistry registry = new DomainRegistry();
		registry.register("domain", "com/beltavia/app/NE/domainModel/domain.xml");
		// Both opens use this one registry, so these registrations serve the written model and the
		// reopened model alike.
		registry.getBuilderFactory().register("securitiesNumber", SecuritiesNumberProcessor.class);
		registry.getClassRegistry().register("expandToYear", ExpandToYear.class);
		registry.put("taxDataProvider", ModuleDataLoader.create());
		DomainModel model = open(registry);
		ModelBuilder document = new ModelBuilder();
		DataContext root = new DataContextImpl(document, document.getRootScope(), new HashMap<String, Object>());
		model.initialize(root);
		// The scope of the license fees group, derived from the root scope; rows are inserted and
		// the total is read within it.
		DataContext fees = root.forScope(model.findEntity("/licenseFees/grossRevenue").adjustScopeId(root.getScopeId()));
		ArrayEntity rows = (ArrayEntity) model.findEntity("/licenseFees/licenseFee");
		ValueEntity revenue = (ValueEntity) model.findEntity("/licenseFees/licenseFee/grossRevenue");
		// Two rows are inserted at index 0 and 1, with gross revenue 2000 and 500, both recorded
		// as user changes.
		revenue.updateValue(fees.forScope(rows.insertNewElementScope(fees, 0, ChangeOrigin.USER)), "2000", ChangeOrigin.USER);
		revenue.updateValue(fees.forScope(rows.insertNewElementScope(fees, 1, ChangeOrigin.USER)), "500", ChangeOrigin.USER);

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		ModelWriter writer = new ModelWriter(file, "domain", document.getVersion());
		document.accept(writer);
		// finish completes the output after the visitor pass, and the bytes are read only after
		// it.
		writer.finish();
		ModelBuilder reopened = new ModelBuilder();
		new StreamDocumentLoader(new ByteArrayInputStream(file.toByteArray())).load(reopened);
		DomainModel reopenedModel = open(registry);
		DataContext reopenedRoot = new DataContextImpl(reopened, reopened.getRootScope(), new HashMap<String, Object>());
		// finishLoad, not initialize, binds the model to a document that already holds the loaded
		// values.
		reopenedModel.finishLoad(reopenedRoot);

		DataContext reopenedFees = reopenedRoot.forScope(
				reopenedModel.findEntity("/licenseFees/grossRevenue").adjustScopeId(reopenedRoot.getScopeId()));
		ArrayEntity reopenedRows = (ArrayEntity) reopenedModel.findEntity("/licenseFees/licenseFee");
		assertEquals(2, reopenedRows.getElementScopes(reopenedFees).size());
		// The group total must be 2000 + 500 = 2500; compareTo ignores scale, so a value of
		// 2500.00 also passes.
		assertEquals(0, new BigDecimal("2500").compareTo(
				(BigDecimal) ((ValueEntity) reopenedModel.findEntity("/licenseFees/grossRevenue")).getValue(reopenedFees)));
	}
}
