package com.beltavia.tax.components.interfaces;

/**
 * A child of the taxpayers.
 */
public interface IKind extends IPerson
{
}
