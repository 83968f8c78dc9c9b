/*
 * Public int constants that other code can refer to by name.
 */
package com.ixrozo.lib;

public final class ResourceIds {
	
	public static final int
	resource1 = 0x7f050001,
	resource3 = 0x7f050003,
	resource4 = 0x7f050004;

}
