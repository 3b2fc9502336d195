package org.valnerio.phalanx.binding.condition.impl.runtime;

/**
 * Objects that can be unmarshalled should implement this interface.
 */
public interface UnmarshallableObject {
    /**
     * Returns the handler that turns SAX events into this object's content.
     */
    UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context );
}
