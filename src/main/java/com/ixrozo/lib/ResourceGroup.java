/*
 * Declares no fields or methods; the public class is empty.
 */
package com.ixrozo.lib;

public final class ResourceGroup {
}
