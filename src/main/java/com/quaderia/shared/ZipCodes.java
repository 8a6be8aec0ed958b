/*
 * Declares nothing beyond Serializable, so instances can be written to and read from object
 * streams.
 */
package com.quaderia.shared;

import java.io.Serializable;

public class ZipCodes implements Serializable{
}
