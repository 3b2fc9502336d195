package org.valnerio.phalanx.binding.condition.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * Objects that can be marshalled and validated should implement this interface.
 * 
 * An object who implements this interface does not nessecary has 
 * to create a validator. In fact validators for many of application specific
 * classes can be shared one.
 */
public interface ValidatableObject extends XMLSerializable
{
	// DocumentDeclaration can be null than no validation is beeing performed
	public DocumentDeclaration createRawValidator();

	/**
	 * The content interface the object implements, such as ResultSet for ResultSetImpl.
	 */
	public Class getPrimaryInterface();
}
