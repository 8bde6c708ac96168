package com.beltavia.core.domain.export.forms.impl;

/**
 * An element of a forms export definition: a field, a table or a group (each a PathNode).
 */
public interface INode {
}
