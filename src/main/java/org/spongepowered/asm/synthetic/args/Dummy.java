/*
 * Declares a final, memberless class that other code cannot instantiate.
 */
package org.spongepowered.asm.synthetic.args;

public final class Dummy {
	/**
	 * Private, so only this class could create instances.
	 */
	private Dummy() {
	}
}
