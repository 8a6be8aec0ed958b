/*
 * Declares nothing beyond Serializable, so instances can be written to and read from object
 * streams.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class SocialNetwork implements Serializable{
}
