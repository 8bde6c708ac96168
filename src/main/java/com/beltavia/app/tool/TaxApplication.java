package com.beltavia.app.tool;

import unnamed.GemeindeDirectory;

/**
 * The application context as the person data see it: the directory of the communes of the
 * module's canton.
 */
public interface TaxApplication {

    GemeindeDirectory getGemeindeDirectory();
}
