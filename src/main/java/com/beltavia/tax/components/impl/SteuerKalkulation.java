package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

/**
 * A tax calculation, built part by part.
 */
public class SteuerKalkulation extends AbstractKalkulation<ISteuerKalkulationTeil> implements ISteuerKalkulation
{
}
