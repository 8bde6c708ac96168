/*
 * Builds a tax registry from the default data provider and one securities service factory, then
 * checks how it is looked up by year and module.
 */
package com.beltavia.utc.calc.core;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.beltavia.utc.calc.factory.SecuritiesServiceFactory;
import com.beltavia.utc.domain.ModuleType;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import unnamed.DefaultTaxDataProvider;
import unnamed.RoundingService;

class TaxRegistryTest {

    @Test
    void servicesAreRegisteredOncePerYearAndModule() {
        ITaxRegistry registry = new TaxRegistry(new DefaultTaxDataProvider(),
                Collections.<TaxCalcServiceFactory> singletonList(new SecuritiesServiceFactory()));
        // For 2015 and NE the registry yields a service registry that holds a RoundingService.
        TaxCalcServiceRegistry ne = registry.get(2015, ModuleType.NE);
        assertNotNull(ne.getTaxCalcService(RoundingService.class));
        // A lookup by a TaxRegistryId of the same year and module returns the very same instance.
        assertSame(ne, registry.get(new TaxRegistryId(2015, ModuleType.NE)));
        // Asking for a type that no factory provides gives null, not an exception.
        assertNull(ne.getTaxCalcService(String.class));
    }
}
